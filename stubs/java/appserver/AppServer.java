/*
 * Stand-in for the app's server, which CompanionService reaches at the address its setting names
 * (system property com.valnevan.multi.server). A small HTTP server on this machine: init-sdk
 * issues a bearer token for the account id and secret key the server was started with, and
 * add-garmin-realtime keeps each record sent with a token it issued. A server taken down answers
 * every request with 503.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class AppServer implements AutoCloseable {
    private final String accountId;
    private final String secretKey;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<JSONObject> records = new CopyOnWriteArrayList<>();
    private volatile boolean down;

    public AppServer(String accountId, String secretKey) throws IOException {
        this.accountId = accountId;
        this.secretKey = secretKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/init-sdk", this::initSdk);
        server.createContext("/api/add-garmin-realtime", this::addRealtime);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The address to put in the app's setting. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bodies of the records accepted so far, oldest first. */
    public List<JSONObject> records() {
        return records;
    }

    /** Makes every token issued so far invalid. */
    public void revokeTokens() {
        tokens.clear();
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void initSdk(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        JSONObject body = readJson(exchange);
        if (body == null) return;
        JSONObject reply = new JSONObject();
        try {
            if (accountId.equals(body.optString("account_id")) && secretKey.equals(body.optString("secret_key"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                reply.put("errorCode", 0).put("accessToken", token);
                send(exchange, 200, reply);
            } else {
                reply.put("errorCode", 1).put("message", "unknown account or secret");
                send(exchange, 403, reply);
            }
        } catch (JSONException e) {
            send(exchange, 500, null);
        }
    }

    private void addRealtime(HttpExchange exchange) throws IOException {
        if (refused(exchange)) return;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")
                || !tokens.contains(authorization.substring("Bearer ".length()))) {
            send(exchange, 401, null);
            return;
        }
        JSONObject body = readJson(exchange);
        if (body == null) return;
        if (body.optString("user_id", "").isEmpty() || body.optJSONObject("value") == null) {
            send(exchange, 400, null);
            return;
        }
        records.add(body);
        try {
            send(exchange, 200, new JSONObject().put("errorCode", 0));
        } catch (JSONException e) {
            send(exchange, 500, null);
        }
    }

    private boolean refused(HttpExchange exchange) throws IOException {
        if (down) {
            send(exchange, 503, null);
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, null);
        } else {
            return false;
        }
        return true;
    }

    /** The request's JSON body, or null after answering 400 when it is not JSON. */
    private static JSONObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            send(exchange, 400, null);
            return null;
        }
    }

    private static void send(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
