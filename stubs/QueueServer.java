import java.util.Scanner;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

/**
 * Stand-in for the queue server: publishes each line typed on standard input, "topic json", as a
 * topic frame and a JSON frame on port 5555.
 */
public class QueueServer {

    public static void main(String[] args) {
        try (ZContext ctx = new ZContext(); Scanner in = new Scanner(System.in)) {
            ZMQ.Socket pub = ctx.createSocket(SocketType.PUB);
            pub.bind("tcp://*:5555");
            while (in.hasNextLine()) {
                String[] line = in.nextLine().split(" ", 2);
                pub.sendMore(line[0]);
                pub.send(line[1]);
            }
        }
    }
}
