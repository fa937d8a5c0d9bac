/*
 * Checks that sensor readings are built from unsigned bytes and count as set only when strictly
 * below the shared level.
 */
package logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SensorsStateTest {
    @Test
    public void lowByteTopBitCountsAndOnlyReadingsBelowLevelAreSet() {
        // Center reading: bytes 1 and 0x90 make 400.
        SensorsState state = new SensorsState(new byte[] {0, 0, 1, (byte) 0x90, 0, 0});
        SensorsState.setLevel(400);
        // A reading of 400 is not below level 400, so it gives 0, while the left reading of 0
        // gives 1.
        assertEquals(0, state.getCenterSensor());
        assertEquals(1, state.getLeftSensor());
        SensorsState.setLevel(401);
        assertEquals(1, state.getCenterSensor());
    }
}
