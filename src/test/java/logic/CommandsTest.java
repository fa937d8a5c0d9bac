package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest {
    private RobotStandIn robot;
    private Commands commands;

    @Before
    public void connect() throws Exception {
        robot = new RobotStandIn();
        commands = new Commands(robot.port, 9600);
    }

    @After
    public void disconnect() {
        robot.stop();
    }

    @Test
    public void framesArriveAsSent() throws Exception {
        commands.moveForward((byte) 3);
        assertEquals("f 3", robot.nextLine());
        commands.setFirstCrawlerSpeed((byte) 10, true);
        // The true flag adds 128 to the speed, so 10 becomes 138; with false, as below, the speed
        // stays 10.
        assertEquals("1 138", robot.nextLine());
        commands.setSecondCrawlerSpeed((byte) 10, false);
        assertEquals("2 10", robot.nextLine());
        commands.setLevel((byte) 40);
        assertEquals("w 40", robot.nextLine());
    }

    @Test
    public void modeIsSetAndReadBack() throws Exception {
        commands.setMode((byte) 1);
        assertEquals("q 49", robot.nextLine());
        assertEquals(1, commands.getMode());
        commands.setMode((byte) 0);
        assertEquals("q 48", robot.nextLine());
        assertEquals(0, commands.getMode());
    }

    @Test
    public void queriesReturnTheRobotsAnswers() throws Exception {
        robot.tell("sensors 400 10 32767");
        robot.tell("state 5");
        // The level is static and shared by all SensorsState objects, so it is set here instead of
        // relying on a value left by another test. With level 401, readings 400 and 10 are below
        // it and give 1, while 32767 gives 0.
        SensorsState.setLevel(401);
        SensorsState sensors = commands.getSensorsState();
        assertEquals(1, sensors.getLeftSensor());
        assertEquals(1, sensors.getCenterSensor());
        assertEquals(0, sensors.getRightSensor());
        assertEquals(5, commands.getCurrentState());
    }

    @Test
    public void missingPortFailsWithItsName() {
        try {
            new Commands("/dev/no-such-port", 9600);
            fail();
        } catch (IllegalStateException e) {
            // The message comes from the port constructor and includes the requested name.
            assertTrue(e.getMessage().contains("/dev/no-such-port"));
        }
    }
}
