/*
 * Starts the GUI on the port named by the first argument at the speed given by the second.
 */
package gui;

public class Main {
    public static void main(String[] args) {
        new MyFrame(args[0], Integer.parseInt(args[1]));
    }
}
