/*
 * Runs a background ZeroMQ subscriber that receives queue and supervisor updates and writes them
 * into the client window's text areas. The server address comes from the "server" system property,
 * with a default. Each topic frame is followed by one payload frame, which every branch reads so
 * frames stay paired. Queue updates also move an extra subscription onto the client's own name
 * once it appears in the queue.
 */
import org.json.JSONArray;
import org.json.JSONObject;
import org.zeromq.SocketType;
import org.zeromq.ZContext;
import org.zeromq.ZMQ;

public class ListenerThread extends Thread{

    /**
     * Topic currently subscribed for this client's name; it starts empty and is replaced each time
     * the client's name is found in a queue update.
     */
    private String subscribedName = "";
    @Override
    public void run() {
        try (ZContext ctx = new ZContext()) {
            ZMQ.Socket sub = ctx.createSocket(SocketType.SUB);
            sub.connect(System.getProperty("server", "tcp://queue-server.example:5555"));
            sub.subscribe("queue");
            sub.subscribe("supervisors");
            while (!Thread.currentThread().isInterrupted()) {
                // Each message is a topic frame followed by a JSON payload frame
                String msg = new String(sub.recv(), ZMQ.CHARSET);
                // Topics are matched with contains, so any topic holding "queue" takes this branch
                // before the supervisors check.
                if (msg.contains("queue")) {
                    msg = new String(sub.recv(), ZMQ.CHARSET);
                    System.out.println(msg);

                    JSONArray jsonArr = new JSONArray(msg);
                    String temp = "";
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObject = jsonArr.getJSONObject(i);
                        String name = jsonObject.getString("name");

                        // The client's own entry is wrapped in asterisks, e.g. position 2 shows as
                        // "*2 - name*"; the old name subscription is dropped before the new one is
                        // added.
                        if (Client.name.equals(name)){
                            sub.unsubscribe(subscribedName);
                            subscribedName = name;
                            temp += "*" + (i + 1) + " - " + name + "*\n";
                            sub.subscribe(name);
                        }else {
                            temp += (i + 1) + " - " + name + "\n";
                        }
                    }
                    Client.frame.queueTextArea.setText(temp);
                } else if(msg.contains("supervisors")) {
                    msg = new String(sub.recv(), ZMQ.CHARSET);
                    System.out.println(msg);

                    JSONArray jsonArr = new JSONArray(msg);
                    String temp = "";
                    if (jsonArr.length() != 0){
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObject = jsonArr.getJSONObject(i);
                            String name = jsonObject.getString("name");
                            String status = jsonObject.getString("status");
                            JSONObject client = jsonObject.getJSONObject("client");
                            String clientName = client.getString("name");

                            // Each line shows the 1-based position, supervisor name and status.
                            temp += (i + 1) + " - " + name + " - " + status + "\n";
                        }
                    } else {
                        // An empty array replaces the whole text with a fixed notice.
                        temp = "no supervisors online";
                    }
                    Client.frame.supervisorsTextArea.setText(temp);
                } else {
                    // A message on the client's own name: its payload frame is read and printed.
                    msg = new String(sub.recv(), ZMQ.CHARSET);
                    System.out.println(msg);
                }

            }
        }
    }
}
