/*
 * Draws a sensor indicator as a filled circle in the stored colour, with a grey outline; new
 * points start white.
 */
package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * One sensor indicator: a round point in its current colour.
 */
public class PointPanel extends JPanel {
    public static final Color BLACK = Color.BLACK;
    public static final Color WHITE = Color.WHITE;

    private Color color;

    public PointPanel() {
        this(WHITE);
    }

    public PointPanel(Color color) {
        this.color = color;
        // The 40×40 size leaves a 5-pixel margin around the 30-pixel circle drawn in
        // paintComponent.
        setPreferredSize(new Dimension(40, 40));
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(color);
        // setColor only stores the colour, so the new colour shows at the next repaint.
        g.fillOval(5, 5, 30, 30);
        g.setColor(Color.GRAY);
        g.drawOval(5, 5, 30, 30);
    }
}
