/*
 * Decodes three two-byte sensor readings from a six-byte reply. Each getter reports 1 when its
 * reading is below a threshold level, and that level is static, so it is shared by every instance.
 */
package logic;

public class SensorsState
{
    private int leftSensor;
    private int centerSensor;
    private int rightSensor;
    private static int level;

    public SensorsState(byte[] state)
    {
        // The top bit of each low byte is saved here and masked off below, then 128 is added back,
        // so the low byte counts as unsigned: bytes 1 and 0x90 give 256 + 16 + 128 = 400. The
        // masking also changes the caller's array.
        int addToLeft = ((state[1] & 0x80) == 0) ? 0 : 256 / 2;
        int addToRight = ((state[5] & 0x80) == 0) ? 0 : 256 / 2;
        int addToCenter = ((state[3] & 0x80) == 0) ? 0 : 256 / 2;
        state[1] &= 0x7F;
        state[3] &= 0x7F;
        state[5] &= 0x7F;
        leftSensor = state[0] * 256 + state[1];
        centerSensor = state[2] * 256 + state[3];
        rightSensor = state[4] * 256 + state[5];
        leftSensor += addToLeft;
        rightSensor += addToRight;
        centerSensor += addToCenter;
    }

    public static void setLevel(int level)
    {
        SensorsState.level = level;
    }

    public int getRightSensor()
    {
        return rightSensor < level ? 1 : 0;
    }

    public int getCenterSensor()
    {
        return centerSensor < level? 1 : 0;
    }

    public int getLeftSensor()
    {
        return leftSensor < level? 1 : 0;
    }

    @Override
    public String toString()
    {
        return ("----\n" +
                "left: " + leftSensor + "\n" +
                "center : " + centerSensor + "\n" +
                "right : " + rightSensor + "\n" +
                "----");
    }
}
