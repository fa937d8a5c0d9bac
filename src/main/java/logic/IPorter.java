/*
 * Raw byte link that sends messages and reads replies of a requested length.
 */
package logic;

public interface IPorter
{
    void send(byte[] data);
    byte[] receive(int count);
}
