// Stand-in for the input server at the other end of the app's bridge, written from the app's calls: a loopback server
// that speaks the bridge's JSON lines; it injects nothing and passes no licence check.
package app.stub;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the input server at the other end of the app's bridge (app.bridge.BridgeClient,
 * CoreService): the process that runs on the device and injects touches. It listens on loopback
 * (port 8704 unless told otherwise; the app tries 8704-8707), takes one app connection at a time
 * and speaks the bridge's protocol: one JSON object a line, every value a string.
 * <ul>
 * <li>On a connection it starts the session as the app expects: "displayInfo" (1080x2400),
 * "appInfoUpdated" and "inputDevicesUpdated" with the api version the app checks, then "check".</li>
 * <li>It keeps every line the app sends (commands(), awaitCommand()), answers the heartbeat "ping"
 * with a "pong" event (the app ignores it) and ends the session on {"command":"exit"} as the real
 * server does.</li>
 * <li>It sends the app any event: sendEvent("sceneChanged", "sceneName", "Scene2"),
 * "shortcut", "updateCursor", "notice", "showFloat" ...; dropConnection() breaks the connection.</li>
 * <li>The licence check stays in force: the app's answer to "check" ({"command":"pass"}) is only
 * recorded. This stand-in verifies no licence and never treats a session as verified; it injects
 * nothing.</li>
 * </ul>
 * Start it alone with {@code java -cp <classes and gson> app.stub.InputStandInServer [port]}: it
 * prints each line the app sends, and each line typed on its input goes to the app (a JSON
 * object as it is, or "event key value ..."; "drop" breaks the connection, "quit" stops it).
 */
public final class InputStandInServer implements Closeable {
    /** The api version that the app's BridgeClientHandler.checkApiVersion accepts. */
    public static final String API_VERSION = "0.4.1000-01";
    public static final int DEFAULT_PORT = 8704;

    public final int port;
    /** Every line the app sent, in order. */
    public final List<String> lines = new CopyOnWriteArrayList<>();
    /** The app's messages that parsed as JSON objects, in order. */
    public final List<Map<String, String>> commands = new CopyOnWriteArrayList<>();
    /** Called with each line the app sends (main() prints them). */
    public volatile Consumer<String> onLine;
    /** Events sent to every new connection before anything else. */
    public final List<Map<String, String>> sessionStart = new ArrayList<>();
    public volatile int sessions;
    public volatile int heartbeats;
    /** Stays false: no answer of the app makes this stand-in verify its licence. */
    public final boolean verified = false;

    private final Gson gson = new Gson();
    private final ServerSocket server;
    private volatile Socket client;
    private volatile boolean closed;

    public InputStandInServer(int port) throws IOException {
        this.server = new ServerSocket();
        this.server.setReuseAddress(true);
        this.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.port = this.server.getLocalPort();
        this.sessionStart.add(event("displayInfo", "packageName", "", "displayId", "0", "rotation", "0",
                "orientation", "0", "screenWidth", "1080", "screenHeight", "2400"));
        this.sessionStart.add(event("appInfoUpdated", "api", API_VERSION));
        this.sessionStart.add(event("inputDevicesUpdated", "api", API_VERSION));
        this.sessionStart.add(event("check"));
        Thread acceptor = new Thread(this::acceptLoop, "InputStandInServer-" + this.port);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static Map<String, String> event(String name, String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("event", name);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void acceptLoop() {
        while (!this.closed) {
            Socket socket;
            try {
                socket = this.server.accept();
            } catch (IOException e) {
                return;
            }
            if (isConnected()) {
                // One app connection at a time, as the app itself keeps one.
                closeQuietly(socket);
                continue;
            }
            this.client = socket;
            this.sessions++;
            Thread reader = new Thread(() -> readLoop(socket), "InputStandInServer-reader");
            reader.setDaemon(true);
            reader.start();
            for (Map<String, String> message : this.sessionStart) {
                send(this.gson.toJson(message));
            }
        }
    }

    private void readLoop(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                this.lines.add(line);
                Consumer<String> listener = this.onLine;
                if (listener != null) {
                    listener.accept(line);
                }
                handle(line.trim());
            }
        } catch (IOException e) {
            // The connection ended.
        } finally {
            closeQuietly(socket);
            if (this.client == socket) {
                this.client = null;
            }
        }
    }

    private void handle(String line) {
        Map<String, String> message = parse(line);
        String command = message != null ? message.get("command") : line;
        if (message != null) {
            this.commands.add(message);
        }
        if ("ping".equals(command)) {
            this.heartbeats++;
            sendEvent("pong");
        } else if ("exit".equals(command)) {
            dropConnection();
        }
    }

    private Map<String, String> parse(String line) {
        if (!line.startsWith("{")) {
            return null;
        }
        try {
            Map<?, ?> raw = this.gson.fromJson(line, Map.class);
            Map<String, String> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : raw.entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
            return map;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public boolean isConnected() {
        Socket socket = this.client;
        return socket != null && !socket.isClosed();
    }

    /** Sends one line to the app; false when no app is connected. */
    public synchronized boolean send(String line) {
        Socket socket = this.client;
        if (socket == null || socket.isClosed()) {
            return false;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Sends {"event": name, key: value ...}, e.g. sendEvent("sceneChanged", "sceneName", "Scene2"). */
    public boolean sendEvent(String name, String... keyValues) {
        return send(this.gson.toJson(event(name, keyValues)));
    }

    /** Breaks the connection, as a server that stops or crashes does. */
    public void dropConnection() {
        Socket socket = this.client;
        this.client = null;
        if (socket != null) {
            closeQuietly(socket);
        }
    }

    /** The app's messages with this "command", in order. */
    public List<Map<String, String>> commands(String command) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> message : this.commands) {
            if (command.equals(message.get("command"))) {
                found.add(message);
            }
        }
        return found;
    }

    /** Waits up to timeoutMs for the app to send this command; null if it does not. */
    public Map<String, String> awaitCommand(String command, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            List<Map<String, String>> found = commands(command);
            if (!found.isEmpty()) {
                return found.get(found.size() - 1);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Waits up to timeoutMs until the number of sessions reaches count. */
    public boolean awaitSessions(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (this.sessions < count) {
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    @Override
    public void close() {
        this.closed = true;
        dropConnection();
        closeQuietly(this.server);
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        InputStandInServer server = new InputStandInServer(port);
        server.onLine = line -> System.out.println("app> " + line);
        System.out.println("Input server stand-in on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            } else if (line.equals("drop")) {
                server.dropConnection();
            } else if (line.startsWith("{")) {
                System.out.println(server.send(line) ? "sent" : "no app connected");
            } else if (!line.isEmpty()) {
                String[] words = line.split("\\s+");
                String[] keyValues = new String[words.length - 1];
                System.arraycopy(words, 1, keyValues, 0, keyValues.length);
                System.out.println(server.sendEvent(words[0], keyValues) ? "sent" : "no app connected");
            }
        }
        server.close();
    }
}
