package gui;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import logic.RobotStandIn;

public class MyFrameTest {
    private RobotStandIn robot;
    private MyFrame frame;

    @Before
    public void open() throws Exception {
        robot = new RobotStandIn();
        frame = new MyFrame(robot.port, 9600);
    }

    @After
    public void close() {
        // The frame's timer keeps polling after dispose, so the stand-in is left to end with the JVM.
        frame.dispose();
    }

    /**
     * Calls the frame's key listeners directly with a press and then a release, so the test does
     * not depend on keyboard focus.
     */
    private void key(int code, char c) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (KeyListener listener : frame.getKeyListeners()) {
                listener.keyPressed(new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, code, c));
                listener.keyReleased(new KeyEvent(frame, KeyEvent.KEY_RELEASED, 0, 0, code, c));
            }
        });
    }

    /**
     * Paints the point off screen and samples pixel (20,20). That pixel lies inside the circle
     * drawn at 5..35, so it shows the fill colour and not the border or the background.
     */
    private Color colorOf(PointPanel point) throws Exception {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> point.paint(image.getGraphics()));
        return new Color(image.getRGB(20, 20));
    }

    /**
     * Polls up to 20 times at 100 ms, about two seconds, because colours change only after the
     * frame's timer polls the robot.
     */
    private void waitForColor(Color expected, PointPanel point) throws Exception {
        for (int i = 0; i < 20 && !colorOf(point).equals(expected); i++)
            Thread.sleep(100);
        assertEquals(expected, colorOf(point));
    }

    @Test
    public void keysSendFrames() throws Exception {
        key(KeyEvent.VK_Q, 'q');
        assertEquals("s", robot.nextLine());
        key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED);
        assertEquals("f 1", robot.nextLine());
        assertEquals("s", robot.nextLine());
        key(KeyEvent.VK_I, 'i');
        assertEquals("i", robot.nextLine());
        assertEquals("s", robot.nextLine());
    }

    @Test
    public void secondTabSwitchesToAutoMode() throws Exception {
        JTabbedPane tabs = (JTabbedPane) ((BorderLayout) frame.getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.CENTER);
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        assertEquals("q 49", robot.nextLine());
    }

    @Test
    public void pointsFollowSensorsAgainstLevel() throws Exception {
        Container south = (Container) ((BorderLayout) frame.getContentPane().getLayout())
                .getLayoutComponent(BorderLayout.SOUTH);
        // The south area holds the row of points first and the level slider second.
        Container points = (Container) south.getComponent(0);
        PointPanel left = (PointPanel) points.getComponent(0);
        PointPanel center = (PointPanel) points.getComponent(1);
        JSlider level = (JSlider) south.getComponent(1);
        // At the slider's starting level, 10 paints black and 50 white, so that level is above 10
        // and at most 50; raising it to 60 turns 50 black.
        robot.tell("sensors 10 50 10");
        waitForColor(PointPanel.BLACK, left);
        waitForColor(PointPanel.WHITE, center);
        SwingUtilities.invokeAndWait(() -> level.setValue(60));
        waitForColor(PointPanel.BLACK, center);
    }
}
