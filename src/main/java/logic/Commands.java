/*
 * Drives a device over a port link by turning each call into a short byte message: one ASCII
 * command letter, sometimes followed by one argument byte, sent through a ComPorter opened on the
 * given port name and speed. Query methods send their letter, spin-wait DELAY milliseconds, then
 * read a fixed-size reply: six bytes become a SensorsState, and one byte comes back as a signed
 * int.
 */
package logic;

public class Commands implements IMovement
{
    private IPorter porter;
    /**
     * Milliseconds a query waits between sending its request and reading the reply.
     */
    private final static int DELAY = 10;

    public Commands(String portName, int portSpeed)
    {
        porter = new ComPorter(portName, portSpeed);
    }

    /**
     * Busy-waits on the wall clock instead of sleeping, so the calling thread spins for the whole
     * delay.
     */
    private void delay(long delay)
    {
        long st = System.currentTimeMillis();
        while (System.currentTimeMillis() - st < delay) {}
    }

    @Override
    public void stop()
    {
        byte[] stop_mess = {'s'};
        porter.send(stop_mess);
    }

    @Override
    public void getInfo()
    {
        byte[] info_mess = {'i'};
        porter.send(info_mess);
    }

    @Override
    public void setFirstCrawlerSpeed(byte speed, boolean direction)
    {
        // Direction goes in the top bit of the speed byte: for speeds 0 to 127, adding 128 sets
        // that bit, so speed 5 becomes 0x85.
        if (direction) speed += 128;
        byte[] first_mess = {'1', speed};
        porter.send(first_mess);
    }

    @Override
    public void setSecondCrawlerSpeed(byte speed, boolean direction)
    {
        if (direction) speed += 128;
        byte[] second_mess = {'2', speed};
        porter.send(second_mess);
    }

    @Override
    public void moveForward(byte speed)
    {
        byte[] forward_mess = {'f', speed};
        porter.send(forward_mess);
    }

    @Override
    public void moveBackward(byte speed)
    {
        byte[] backward_mess = {'b', speed};
        porter.send(backward_mess);
    }

    @Override
    public void turnLeft(byte speed)
    {
        byte[] left_mess = {'l', speed};
        porter.send(left_mess);
    }

    @Override
    public void turnRight(byte speed)
    {
        byte[] right_mess = {'r', speed};
        porter.send(right_mess);
    }

    @Override
    public SensorsState getSensorsState()
    {
        byte[] sensors_mess = {'d'};
        porter.send(sensors_mess);
        delay(DELAY);
        byte[] answer = porter.receive(6);
        if (answer.length != 6)
        { }
        return new SensorsState(answer);
    }

    @Override
    public int getCurrentState()
    {
        byte[] state_mess = {'c'};
        porter.send(state_mess);
        delay(DELAY);
        byte[] answer = porter.receive(1);
        if (answer.length != 1)
        {}
        return answer[0];
    }

    @Override
    public int getMode()
    {
        byte[] mode_mess = {'m'};
        porter.send(mode_mess);
        delay(DELAY);
        byte[] answer = porter.receive(1);
        if (answer.length != 1)
        {}
        System.out.println(answer[0]);
        return answer[0];
    }

    @Override
    public void setMode(byte mode)
    {
        // Only mode 1 is sent as the character '1'; every other value is sent as '0'.
        char modeChar = ((mode == 1) ? '1' : '0');
        byte[] mode_mess = {'q', (byte) modeChar};
        porter.send(mode_mess);
    }

    @Override
    public void setLevel(byte level)
    {
        byte[] level_mess = {'w', level};
        porter.send(level_mess);
    }
}
