/*
 * System commands: reading the sensors, current state and mode, and setting mode and level.
 */
package logic;

public interface ISysCommands {
    SensorsState getSensorsState();
    int getCurrentState();
    int getMode();
    void setMode(byte mode);
    void setLevel(byte level);
}
