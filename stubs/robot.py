#!/usr/bin/env python3
"""Stand-in for the line-following robot, which these machines lack.

Opens a pseudo-terminal, prints `port /dev/pts/N`, then plays the robot's side of the frames:
each command frame is printed as a line (the letter, and the second byte as an unsigned number),
the queries d, c and m are answered without a line. Lines on standard input set the answers:
`sensors L C R` and `state N`. End of standard input ends it.
"""
import os
import select
import tty

TWO_BYTES = b"12fblrwq"


def main():
    master, slave = os.openpty()
    tty.setraw(slave)
    # The slave stays open here, so the port keeps working while the program reopens it.
    print("port " + os.ttyname(slave), flush=True)
    sensors, state, mode = [0, 0, 0], 0, 0
    frame, pending = b"", b""
    while True:
        ready = select.select([0, master], [], [])[0]
        # Standard input first: a setting written before a query is in place when the query comes.
        if 0 in ready:
            data = os.read(0, 4096)
            if not data:
                return
            pending += data
            while b"\n" in pending:
                line, pending = pending.split(b"\n", 1)
                words = line.split()
                if words[:1] == [b"sensors"]:
                    sensors = [int(w) for w in words[1:4]]
                elif words[:1] == [b"state"]:
                    state = int(words[1])
        if master in ready:
            for byte in os.read(master, 4096):
                frame += bytes([byte])
                letter = frame[:1]
                if letter in b"dcm":
                    if letter == b"d":
                        answer = b"".join(v.to_bytes(2, "big") for v in sensors)
                    else:
                        answer = bytes([state if letter == b"c" else mode])
                    os.write(master, answer)
                elif letter in TWO_BYTES and len(frame) < 2:
                    continue
                elif len(frame) == 2:
                    if letter == b"q":
                        mode = 1 if frame[1:] == b"1" else 0
                    print(letter.decode() + " " + str(frame[1]), flush=True)
                else:
                    print(letter.decode("latin-1"), flush=True)
                frame = b""


if __name__ == "__main__":
    main()
