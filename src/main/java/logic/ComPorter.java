/*
 * Opens a serial port in the constructor and then sends and receives raw bytes through it, so send
 * and receive need a successfully built instance. Reads block for at most READ_TIMEOUT
 * milliseconds and can return fewer bytes than asked for.
 */
package logic;

import java.util.Arrays;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

/**
 * IPorter over a serial port: 8 data bits, 1 stop bit, no parity.
 */
public class ComPorter implements IPorter
{
    private final static int READ_TIMEOUT = 200;
    private SerialPort port;

    public ComPorter(String portName, int portSpeed)
    {
        try
        {
            port = SerialPort.getCommPort(portName);
            port.setComPortParameters(portSpeed, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
            // Reads block until the requested count arrives or 200 ms pass; the write timeout is
            // 0.
            port.setComPortTimeouts(SerialPort.TIMEOUT_READ_BLOCKING, READ_TIMEOUT, 0);
            if (port.openPort())
                return;
        }
        catch (SerialPortInvalidPortException e)
        {
        }
        // Reached both when the name is rejected and when openPort returns false, so either
        // failure gives the same message with the port name.
        throw new IllegalStateException("Не удалось открыть порт " + portName);
    }

    @Override
    public void send(byte[] data)
    {
        port.writeBytes(data, data.length);
    }

    @Override
    public byte[] receive(int count)
    {
        byte[] data = new byte[count];
        int read = port.readBytes(data, count);
        // readBytes can return a negative count, which is clamped to 0; after a timeout the result
        // is shorter than count, for example 2 bytes when 5 were requested and only 2 arrived.
        return Arrays.copyOf(data, Math.max(read, 0));
    }
}
