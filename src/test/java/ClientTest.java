import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.BeforeClass;
import org.junit.Test;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * Starts the client as "Ann" against a publisher of the test's own and checks what its areas show.
 */
public class ClientTest {

    private static ZMQ.Socket pub;

    @BeforeClass
    public static void start() {
        pub = new ZContext().createSocket(SocketType.PUB);
        System.setProperty("server", "tcp://127.0.0.1:" + pub.bindToRandomPort("tcp://127.0.0.1"));
        Client.main(new String[] {"Ann"});
    }

    @Test
    public void opensWindowWithBothAreas() {
        assertEquals("Ann", Client.frame.getTitle());
        assertTrue(Client.frame.isVisible());
        assertTrue(SwingUtilities.isDescendingFrom(Client.frame.queueTextArea, Client.frame));
        assertTrue(SwingUtilities.isDescendingFrom(Client.frame.supervisorsTextArea, Client.frame));
    }

    @Test
    public void queueMarksOwnEntryAndEmptyClears() throws InterruptedException {
        publish("queue", "[{\"name\":\"Bob\"},{\"name\":\"Ann\"}]", Client.frame.queueTextArea, "1 - Bob\n*2 - Ann*\n");
        // A message on the client's own name, now subscribed, must not be taken for a topic
        for (int i = 0; i < 10; i++) {
            pub.sendMore("Ann");
            pub.send("Your turn in the queue");
            Thread.sleep(50);
        }
        publish("queue", "[]", Client.frame.queueTextArea, "");
    }

    @Test
    public void supervisorsListedAndEmptyShowsPlaceholder() throws InterruptedException {
        publish("supervisors", "[{\"name\":\"Sue\",\"status\":\"busy\",\"client\":{\"name\":\"Bob\"}}]",
                Client.frame.supervisorsTextArea, "1 - Sue - busy\n");
        publish("supervisors", "[]", Client.frame.supervisorsTextArea, "no supervisors online");
    }

    /** Republishes until the area shows what is expected, as a late subscriber misses the first. */
    private static void publish(String topic, String json, JTextArea area, String expected)
            throws InterruptedException {
        for (int i = 0; i < 100 && !area.getText().equals(expected); i++) {
            pub.sendMore(topic);
            pub.send(json);
            Thread.sleep(50);
        }
        assertEquals(expected, area.getText());
    }
}
