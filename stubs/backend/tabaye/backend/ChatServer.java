package tabaye.backend;

import com.corundumstudio.socketio.AuthTokenResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.namespace.Namespace;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The chat server the app reaches at https://chat.example: socket.io (netty-socketio, protocol
 * v5) on a private port, authenticated by the token in the CONNECT packet's auth. One front port on 127.0.0.1 takes
 * every connection and pipes it on by its request line: /socket.io/ to the chat server, all else to the HTTP API,
 * so one tabaye.host setting serves the API, the media and the chat.
 */
final class ChatServer {
    private static final String USER = "user";
    /** the front URL of each backend */
    static final Map<Backend, String> FRONT = new java.util.concurrent.ConcurrentHashMap<>();

    private ChatServer() {
    }

    static void start(Backend b) {
        try {
            Configuration config = new Configuration();
            config.setHostname("127.0.0.1");
            config.setPort(freePort());
            SocketIOServer io = new SocketIOServer(config);
            Namespace ns = (Namespace) io.getNamespace(Namespace.DEFAULT_NAME);
            ns.addAuthTokenListener((auth, client) -> {
                Object token = auth instanceof Map ? ((Map<?, ?>) auth).get("token") : null;
                Backend.User user = token instanceof String ? b.userOf((String) token) : null;
                if (user == null) return new AuthTokenResult(false, Map.of("message", "token is invalid or expired"));
                client.set(USER, user.mobile);
                client.joinRoom(USER + user.mobile);
                return AuthTokenResult.AuthTokenResultSuccess;
            });
            io.addEventListener("chat message", Map.class, (client, data, ack) -> {
                Sender ctx = chat(b, client, data);
                if (ctx == null) return;
                String type = String.valueOf(data.get("type")), text = data.get("message") == null ? "" : String.valueOf(data.get("message"));
                if (ctx.chat.status.equals("finished")) {
                    error(client, "این مشاوره پایان یافته است");
                } else if (type.equals("text") && text.isBlank()) {
                    error(client, "پیام خالی ارسال نمی شود");
                } else {
                    ChatRoutes.Message m = ChatRoutes.add(b, ctx.chat, ctx.role, type, text);
                    both(io, ctx.chat, "chat message", m.json());
                }
            });
            io.addEventListener("seen messages", Map.class, (client, data, ack) -> {
                Sender ctx = chat(b, client, data);
                if (ctx == null) return;
                for (ChatRoutes.Message m : ctx.chat.messages) if (!m.role.equals(ctx.role)) m.seen = true;
            });
            io.addEventListener("delete message", Map.class, (client, data, ack) -> {
                Sender ctx = chat(b, client, data);
                if (ctx == null) return;
                Object id = data.get("messageId");
                ChatRoutes.Message m = ctx.chat.messages.stream()
                        .filter(x -> id instanceof Number && x.id == ((Number) id).intValue()).findFirst().orElse(null);
                if (m == null || !m.role.equals(ctx.role)) {
                    error(client, "این پیام قابل حذف نیست");
                    return;
                }
                ctx.chat.messages.remove(m);
                both(io, ctx.chat, "delete message", Map.of("chat_id", ctx.chat.id, "messageId", m.id));
            });
            io.addEventListener("close chat", Map.class, (client, data, ack) -> {
                Sender ctx = chat(b, client, data);
                if (ctx == null) return;
                if (!ctx.role.equals("consultant")) {
                    error(client, "فقط مشاور می تواند گفتگو را پایان دهد");
                    return;
                }
                ctx.chat.status = "finished";
                both(io, ctx.chat, "close chat", Map.of("chat_id", ctx.chat.id));
            });
            io.start();
            front(b, config.getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sender's chat and role, after checking membership. */
    private static Sender chat(Backend b, SocketIOClient client, Map<?, ?> data) {
        Backend.User user = b.users.get((String) client.get(USER));
        Object id = data.get("chat_id");
        ChatRoutes.Chat chat = id instanceof Number ? ChatRoutes.chats(b).get(((Number) id).intValue()) : null;
        if (user == null || chat == null || chat.roleOf(user) == null) {
            error(client, "گفتگو یافت نشد");
            return null;
        }
        return new Sender(chat, chat.roleOf(user));
    }

    private record Sender(ChatRoutes.Chat chat, String role) {
    }

    private static void both(SocketIOServer io, ChatRoutes.Chat chat, String event, Object data) {
        io.getRoomOperations(USER + chat.patient.mobile, USER + chat.consultant.mobile).sendEvent(event, data);
    }

    private static void error(SocketIOClient client, String message) {
        client.sendEvent("error", Map.of("message", message));
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** The one port the app is pointed at: each connection goes whole to the chat server or to the HTTP API. */
    private static void front(Backend b, int chatPort) throws IOException {
        ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        int httpPort = Integer.parseInt(b.url().substring(b.url().lastIndexOf(':') + 1));
        FRONT.put(b, "http://127.0.0.1:" + front.getLocalPort());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket in = front.accept();
                    new Thread(() -> route(in, chatPort, httpPort), "chat-front").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "chat-front-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private static void route(Socket in, int chatPort, int httpPort) {
        try {
            InputStream from = in.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int c;
            while ((c = from.read()) >= 0 && c != '\n') head.write(c);
            if (c < 0) {
                in.close();
                return;
            }
            head.write('\n');
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split(" ");
            boolean chat = line.length > 1 && line[1].startsWith("/socket.io/");
            Socket out = new Socket(InetAddress.getLoopbackAddress(), chat ? chatPort : httpPort);
            out.getOutputStream().write(head.toByteArray());
            Thread back = new Thread(() -> pipe(out, in), "chat-front-back");
            back.setDaemon(true);
            back.start();
            pipe(in, out);
            back.join();
            in.close();
            out.close();
        } catch (IOException | InterruptedException e) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
