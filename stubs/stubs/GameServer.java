package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.report.ErrorReporter;

/**
 * Stand-in for the game's server, a host that is not rebuilt here: on 127.0.0.1, it answers the
 * login switch for the games it knows and takes the library's error reports, keeping every request.
 */
public class GameServer {

    /**
     * A request the server took: its path, its form fields and its headers.
     */
    public static class Request {
        public final String path;
        public final Map<String, String> form;
        public final Headers headers;

        Request(String path, Map<String, String> form, Headers headers) {
            this.path = path;
            this.form = form;
            this.headers = headers;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> policies = new HashMap<>();
    private final Map<String, Integer> validities = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts on the given port, or on a free one for 0.
     */
    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Request request = new Request(exchange.getRequestURI().getPath(),
                        parseForm(exchange.getRequestBody()), exchange.getRequestHeaders());
                requests.add(request);
                byte[] body;
                try {
                    body = answer(request).getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                exchange.close();
            }
        });
        server.start();
    }

    /**
     * Makes a game known, with its policy (HTML) and the days a consent stays valid.
     */
    public GameServer addGame(String gameId, String policyHtml, int validityDays) {
        policies.put(gameId, policyHtml);
        validities.put(gameId, validityDays);
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs the main looper, where the library's answers arrive, until done or five seconds pass.
     */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private String answer(Request request) throws JSONException {
        if (request.path.equals("/game/init/loginSwitch")) {
            String gameId = request.form.get("gameId");
            if (!policies.containsKey(gameId)) {
                return new JSONObject().put("code", 1101).put("msg", "unknown game " + gameId).toString();
            }
            JSONObject data = new JSONObject().put("status", 1).put("content", "").put("contentNet", policies.get(gameId))
                    .put("validity", validities.get(gameId));
            return new JSONObject().put("code", 1000).put("msg", "ok").put("data", data).toString();
        }
        if (request.path.equals("/" + ErrorReporter.REPORT_PATH)) {
            return new JSONObject().put("code", 1000).put("msg", "ok").toString();
        }
        return "";
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
