/*
 * Motion commands for driving, turning, per-crawler speed, stop and info, added to the system
 * commands of ISysCommands.
 */
package logic;

public interface IMovement extends ISysCommands {
    void stop();
    void getInfo();
    void setFirstCrawlerSpeed(byte speed, boolean direction);
    void setSecondCrawlerSpeed(byte speed, boolean direction);
    void moveForward(byte speed);
    void moveBackward(byte speed);
    void turnLeft(byte speed);
    void turnRight(byte speed);
}
