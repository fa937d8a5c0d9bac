/*
 * Main window of the controller. It opens a Commands link from a port name and speed, puts the
 * manual panel on tab 0 and the auto panel on tab 1, and sends the selected tab index as the mode
 * whenever the tab changes. Key presses on the frame are turned into clicks on the manual panel's
 * buttons. A 100 ms Swing timer polls the sensor state, colours three indicator panels, and on tab
 * 1 shows the image for the current state. A level slider pushes its value into SensorsState.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import logic.Commands;
import logic.IMovement;
import logic.SensorsState;

public class MyFrame extends JFrame {
    /**
     * Timer period in milliseconds for sensor polling.
     */
    private final int DELAY = 100;
    private IMovement writer;
    /**
     * Initial sensor level. It is used both as the slider's start value and as the value pushed to
     * SensorsState at construction.
     */
    private byte level = 40;

    private PointPanel p1 = new PointPanel(PointPanel.BLACK);
    private PointPanel p2 = new PointPanel();
    private PointPanel p3 = new PointPanel(PointPanel.WHITE);

    private JTabbedPane jtp = new JTabbedPane();

    private AutoPanel autoPanel;
    private ManualPanel manualPanel;
    private JSlider levelSlider;

    private JButton lastButton;

    private KeyListener keyListener = new KeyAdapter()  {
        // Toggle that lets each physical press send exactly one command. keyPressed acts only
        // while this is false and then sets it. Auto-repeated presses while the key is held are
        // therefore ignored until keyReleased clears it. For example, holding Up sends one
        // moveForward, and releasing it sends stop.
        private boolean lastKeyUp = false;
        public void keyPressed(KeyEvent e) {
            // Keys act only while the manual tab (index 0) is selected.
            if(!lastKeyUp && jtp.getSelectedIndex() == 0) {
                if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                    lastButton = manualPanel.arrowL;
                    manualPanel.arrowL.doClick();
                }
                if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                    lastButton = manualPanel.arrowR;
                    manualPanel.arrowR.doClick();
                }
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    lastButton = manualPanel.arrowU;
                    manualPanel.arrowU.doClick();
                }
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    lastButton = manualPanel.arrowD;
                    manualPanel.arrowD.doClick();
                }
                if (e.getKeyChar() == 's' || e.getKeyChar() == 'S' || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    lastButton = manualPanel.stopB;
                    manualPanel.stopB.doClick();
                }
                if (e.getKeyChar() == 'i' || e.getKeyChar() == 'I') {
                    lastButton = manualPanel.infoB;
                    manualPanel.infoB.doClick();
                }
                if (e.getKeyChar() == 'q' || e.getKeyChar() == 'Q') {
                    // JSlider clamps the value to its 0..7 range, so pressing Q at 7 leaves it at
                    // 7 and pressing A at 0 leaves it at 0.
                    manualPanel.sb.setValue(manualPanel.sb.getValue()+1);
                }
                if (e.getKeyChar() == 'a' || e.getKeyChar() == 'A') {
                    manualPanel.sb.setValue(manualPanel.sb.getValue()-1);
                }
                // The toggle flips for every key handled on tab 0, mapped or not. This means the
                // release of any such key, including Q or A, also sends stop.
                lastKeyUp = !lastKeyUp;
            }
        }
        public void keyReleased(KeyEvent e) {
            if(lastKeyUp) {
                lastKeyUp = !lastKeyUp;
                // Releasing the key always stops motion, so movement lasts only while a key is
                // held.
                writer.stop();
            }
        }
    };

    private Timer timer = new Timer(DELAY, new ActionListener() {
        public void actionPerformed (ActionEvent e) {
            // Sensor readings are fetched fresh on every tick, which runs on the Swing event
            // thread.
            SensorsState senStates = writer.getSensorsState();

            // A reading of 1 shows black, and any other value shows white.
            p1.setColor(senStates.getLeftSensor() == 1 ? PointPanel.BLACK : PointPanel.WHITE);
            p2.setColor(senStates.getCenterSensor() == 1 ? PointPanel.BLACK : PointPanel.WHITE);
            p3.setColor(senStates.getRightSensor() == 1 ? PointPanel.BLACK : PointPanel.WHITE);
            p1.repaint();
            p2.repaint();
            p3.repaint();
            repaint();
            // The auto image is updated only while tab 1 is visible. The current state from the
            // controller is used directly as the image index, and seven images are loaded.
            if (jtp.getSelectedIndex() == 1)
                autoPanel.setStateNumber(writer.getCurrentState());
        }
    });
    public MyFrame(String portName, int portSpeed) {
        super();
        setName("Chucky");
        writer = new Commands(portName,portSpeed);
        manualPanel = new ManualPanel(writer);
        autoPanel = new AutoPanel();
        File[] imageFiles  = {new File ("state_0.jpg"),
                new File ("state_1.jpg"),
                new File ("state_2.jpg"),
                new File ("state_3.jpg"),
                new File ("state_4.jpg"),
                new File ("state_5.jpg"),
                new File ("state_6.jpg")};
        autoPanel.setImages(imageFiles);
        jtp.addTab("1", manualPanel);
        jtp.addTab("2", autoPanel);
        jtp.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The tab index doubles as the mode value: 0 for manual, 1 for auto.
                byte curMode = (byte) jtp.getSelectedIndex();
                System.out.print("mode " + curMode);
                writer.setMode(curMode);
            }
        });
        levelSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, level);
        levelSlider.setPaintTicks(true);
        levelSlider.setSnapToTicks(true);
        levelSlider.setMajorTickSpacing(10);
        levelSlider.setMinorTickSpacing(5);
        levelSlider.setPaintLabels(true);
        levelSlider.setBorder(new TitledBorder("Level"));
        levelSlider.setFocusable(false);
        levelSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The slider range 0..100 always fits in a byte.
                level = (byte)levelSlider.getValue();
                SensorsState.setLevel(level);
            }
        });
        // The change listener fires only on later changes, so the initial level is pushed here.
        SensorsState.setLevel(level);
////Сенсоры
        Box boxV=Box.createVerticalBox();
        Box boxH=Box.createHorizontalBox();
        boxH.add(p1);
        boxH.add(p2);
        boxH.add(p3);
        boxV.add(boxH);
        boxV.add(levelSlider);

        // Keeps focus off the tab strip so arrow keys reach the frame's key listener instead of
        // switching tabs.
        jtp.setFocusable(false);
        this.getContentPane().add("Center", jtp);
        this.getContentPane().add("South", boxV);
        setSize(800,640);
        setResizable(false);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
        // The listener is on the frame itself, so the frame must hold focus. This is why
        // requestFocus follows and why the child controls are non-focusable.
        addKeyListener(keyListener);
        requestFocus();
        // The timer starts last because its ticks use writer, autoPanel and the indicator panels,
        // which are all set up above.
        timer.start();
    }
}
