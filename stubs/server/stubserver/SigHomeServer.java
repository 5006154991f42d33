package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (what SigHomeService and PublicService call): an HTTPS server on
 * loopback, port 17443, with its own in-memory state. Each request is "POST cmdid=NNNN" (or a
 * path such as "user/login/unsubscribe") with the header md5 = MD5 of the JSON body; each command
 * does the real work on {@link ServerState} and answers JSON in the shape the app's result classes
 * read (errcode "0" for success). The TLS key is made at build time by keytool (see pom.xml); the
 * JVM that runs the app trusts it through javax.net.ssl.trustStore. The app reaches it through its
 * config (contral_address/contral_port) and, for its fixed public host, through a hosts-file line.
 */
public final class SigHomeServer {

    public static final int PORT = Integer.getInteger("stub.server.port", 17443);

    /** One command: the JSON body in, the JSON answer out. */
    public interface Command {
        JsonObject run(JsonObject body, ServerState state);
    }

    private static SigHomeServer sServer;

    public final ServerState state = new ServerState();
    private final Map<String, Command> mCommands = new HashMap<>();
    private final HttpsServer mHttps;

    private SigHomeServer() throws Exception {
        AccountCommands.register(mCommands);
        MainCommands.register(mCommands);
        LockCommands.register(mCommands);
        BindCommands.register(mCommands);
        PlaceCommands.register(mCommands);
        AirPlugCommands.register(mCommands);
        MeterCommands.register(mCommands);
        KeyRecordCommands.register(mCommands);
        CodeKeyCommands.register(mCommands);
        PortableKeyCommands.register(mCommands);
        TerminalCommands.register(mCommands);
        GatewayCommands.register(mCommands);
        GateBanCommands.register(mCommands);
        mHttps = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        mHttps.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        mHttps.setExecutor(Executors.newCachedThreadPool());
        mHttps.createContext("/", this::handle);
        mHttps.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized SigHomeServer start() {
        if (sServer == null) {
            try {
                sServer = new SigHomeServer();
            } catch (Exception e) {
                throw new IllegalStateException("server stand-in did not start", e);
            }
        }
        return sServer;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("stub.server.keystore", "target/stub-server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] file = "GET".equals(exchange.getRequestMethod()) ? state.files.get(path) : null;
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                exchange.getResponseBody().write(file);
                exchange.close();
                return;
            }
            Command command = mCommands.get(exchange.getRequestMethod() + " " + path);
            if (command == null) {
                command = mCommands.get(path);
            }
            if (command == null) {
                answer = error("404", "unknown command " + path);
            } else if (!md5(body).equals(exchange.getRequestHeaders().getFirst("md5"))) {
                answer = error("401", "md5 mismatch");
            } else {
                JsonObject json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                synchronized (state) {
                    answer = command.run(json, state);
                }
            }
        } catch (RuntimeException e) {
            answer = error("500", String.valueOf(e));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", "0");
        json.addProperty("errmsg", "");
        return json;
    }

    static JsonObject error(String errcode, String errmsg) {
        JsonObject json = new JsonObject();
        json.addProperty("errcode", errcode);
        json.addProperty("errmsg", errmsg);
        return json;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
