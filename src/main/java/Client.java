import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Client window with the queue and the supervisors online, kept up to date by a ListenerThread.
 */
public class Client extends JFrame {

    static String name;
    static Client frame;
    JTextArea queueTextArea = new JTextArea();
    JTextArea supervisorsTextArea = new JTextArea();

    Client() {
        super(name);
        setLayout(new GridLayout(1, 2));
        add(area("Queue", queueTextArea));
        add(area("Supervisors", supervisorsTextArea));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(600, 400);
        setVisible(true);
    }

    private static JScrollPane area(String title, JTextArea textArea) {
        JScrollPane pane = new JScrollPane(textArea);
        pane.setBorder(BorderFactory.createTitledBorder(title));
        return pane;
    }

    /** Starts the client with its name, the first argument. */
    public static void main(String[] args) {
        name = args[0];
        frame = new Client();
        new ListenerThread().start();
    }
}
