/*
 * Shows one image from a set of images loaded from files, chosen by a state index and scaled to
 * fill the panel. setImages loads the set, setStateNumber switches the index and rescales, and the
 * resize listener rescales the current image whenever the panel changes size. The listener indexes
 * the images array, so setImages must run before the panel is first resized.
 */
package gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public class AutoPanel extends JPanel {
    private Image image;
    private Image[] images;
    private int imageIndex;

    public AutoPanel() {
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                int w = getWidth();
                int h = getHeight();
                // Scaling is skipped for a slot whose file failed to load, and while the panel has
                // no area, so no zero size is ever requested.
                if (images[imageIndex] != null && w > 0 && h > 0) {
                    image = images[imageIndex].getScaledInstance(w, h, Image.SCALE_DEFAULT);
                    repaint();
                }
            }
        });
    }

    boolean error = false;

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, null);
    }


    public void setImages (File[] imageFiles) {
        images = new Image[imageFiles.length];
        for (int i = 0; i < imageFiles.length; i++) {
            try {
                images[i] =  ImageIO.read(imageFiles[i]);
            } catch (IOException ex) {
                System.err.println("Не удалось загрузить картинку!");
            }
        }
        // Starts on index 1 and shows it unscaled until the next resize or state change.
        imageIndex = 1;
        image = images[imageIndex];
    }

    public void setStateNumber (int currentState) {
        imageIndex = currentState;
        if (images[imageIndex] != null) {
            image = images[imageIndex].getScaledInstance(getWidth(), getHeight(), Image.SCALE_DEFAULT);
        }
        repaint();
    }
}
