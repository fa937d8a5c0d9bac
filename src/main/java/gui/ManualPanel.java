/*
 * Builds the manual-control tab. The arrow, stop and info buttons each call one IMovement method,
 * and the four motion buttons pass the speed slider's current value. A picture panel below the
 * controls draws an image loaded once from a file. The controls are public so another class can
 * click them in code or change the slider.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import logic.IMovement;

public class ManualPanel extends JPanel {
    private IMovement writer;
    /**
     * Speed ranges from 0 to 7 and snaps to whole ticks, so the value always fits the byte cast
     * used by the motion listeners.
     */
    public JSlider sb = new JSlider(JSlider.HORIZONTAL,0,7,0);
    public JButton stopB = new JButton ("Stop");
    public JButton arrowL = new JButton ("<");
    public JButton arrowR = new JButton (">");
    public JButton arrowU = new JButton ("^");
    public JButton arrowD = new JButton ("v");
    public JButton infoB = new JButton("Info");

    public JPanel picture = new JPanel() {

        // Loaded once in the instance initializer and scaled to a fixed 580x450. If reading fails,
        // the error is printed and the field stays null.
        private Image image;

        {
            try {
                image = ImageIO.read(new File("робот.jpg")).getScaledInstance(580, 450, Image.SCALE_DEFAULT);
            } catch (IOException e) {
                System.err.println("Не удалось загрузить картинку!");
            }
        }

        public void paint (Graphics g) {
            g.drawImage(image, 0, 0, null);
        }
    };

    public ManualPanel(IMovement writer)	{
        // No control here takes keyboard focus, so key presses keep reaching the listener on the
        // enclosing window instead of being consumed by a button or the slider.
        stopB.setFocusable(false);
        arrowL.setFocusable(false);
        arrowR.setFocusable(false);
        arrowU.setFocusable(false);
        arrowD.setFocusable(false);
        sb.setFocusable(false);
        picture.setFocusable(false);
        this.writer = writer;
        BorderLayout bl= new BorderLayout();
        setLayout(bl);
        ActionListener stop_al= new ActionListener()	{
            public void actionPerformed(ActionEvent e)	{
                writer.stop();
            }
        };

        ActionListener info_al = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                writer.getInfo();
            }
        };

        ActionListener up_al= new ActionListener()	{
            public void actionPerformed(ActionEvent e)	{
                // The speed is read at the moment of the click, so a slider change affects only
                // later commands. For example, with the slider at 5, Up sends moveForward(5).
                writer.moveForward((byte) sb.getValue());
            }
        };
        ActionListener down_al= new ActionListener()	{
            public void actionPerformed(ActionEvent e)	{
                writer.moveBackward((byte) sb.getValue());
            }
        };
        ActionListener left_al= new ActionListener()	{
            public void actionPerformed(ActionEvent e)	{
                writer.turnLeft((byte) sb.getValue());
            }
        };
        ActionListener right_al= new ActionListener()	{
            public void actionPerformed(ActionEvent e)	{
                writer.turnRight((byte) sb.getValue());
            }
        };
        sb.setPaintTicks(true);
        sb.setSnapToTicks(true);
        sb.setMajorTickSpacing(2);
        sb.setMinorTickSpacing(1);
        sb.setPaintLabels(true);
        sb.setBorder(new TitledBorder("Speed"));
        stopB.addActionListener(stop_al);
        infoB.addActionListener(info_al);
        arrowD.addActionListener(down_al);
        arrowU.addActionListener(up_al);
        arrowL.addActionListener(left_al);
        arrowR.addActionListener(right_al);
        // The vertical box stacks five rows: Up, then Left/Stop/Right, then Down, then the speed
        // slider, then the picture.
        Box bh1=Box.createHorizontalBox();
        Box bh2=Box.createHorizontalBox();
        Box bh3=Box.createHorizontalBox();
        Box bh4=Box.createHorizontalBox();
        Box bh5=Box.createHorizontalBox();
        Box bv=Box.createVerticalBox();
        bh1.add(arrowU);
        bh2.add(arrowL);
        bh2.add(stopB);
        bh2.add(arrowR);
        bh3.add(arrowD);
        bv.add(bh1);
        bv.add(bh2);
        bv.add(bh3);
        bv.add(bh4);
        bv.add(bh5);
        sb.setPreferredSize(new Dimension(200, 30));
        bh4.add(sb); //Спид
        bh5.add(picture);
        add(bv, BorderLayout.CENTER);
    }

    /**
     * This issues a stop command when the garbage collector finalizes the panel. Finalization
     * timing is not guaranteed, so this only happens if and when collection occurs.
     */
    protected void finalize() throws Throwable {
        writer.stop();
        super.finalize();
    }
}
