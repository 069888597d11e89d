/*
 * Stand-in for the SDK's analytics (OMT) server, reached at the base URL that the upload is given
 * (the worker's key_omt_url input). A small HTTP server on this machine that takes product
 * support log uploads at Rce/ProtobufApi/analytics/logs/{referenceCode}: the JSON body's "Data"
 * array of unsigned bytes is kept as the log file under its reference code, with the client
 * headers it came with. A request without a Garmin-Client-Name header or a Data array is
 * answered with 400. It also takes analytics event batches (a GenericAnalyticEvents protobuf) at
 * Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents, keeping each event, and answers
 * 204; a batch without a Garmin-Client-Name header or that does not parse is answered with 400.
 */
package omtserver;

import com.garmin.health.AnalyticEventsProto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class OmtServer implements AutoCloseable {
    private static final String LOGS_PATH = "/Rce/ProtobufApi/analytics/logs/";
    private static final String EVENTS_PATH = "/Rce/ProtobufApi/ApplicationService/ReportGenericAnalyticEvents";

    /** One received log file and the client headers sent with it. */
    public static final class Upload {
        public final byte[] logFile;
        public final Map<String, String> clientHeaders;

        Upload(byte[] logFile, Map<String, String> clientHeaders) {
            this.logFile = logFile;
            this.clientHeaders = clientHeaders;
        }
    }

    private final HttpServer server;
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final List<AnalyticEventsProto.AnalyticEvent> events = new CopyOnWriteArrayList<>();

    public OmtServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(LOGS_PATH, this::uploadLogs);
        server.createContext(EVENTS_PATH, this::reportEvents);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The base URL to give the uploader. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The upload received under the reference code, or null. */
    public Upload upload(String referenceCode) {
        return uploads.get(referenceCode);
    }

    private void uploadLogs(HttpExchange exchange) throws IOException {
        try {
            String referenceCode = exchange.getRequestURI().getPath().substring(LOGS_PATH.length());
            String clientName = exchange.getRequestHeaders().getFirst("Garmin-Client-Name");
            if (!"POST".equals(exchange.getRequestMethod()) || referenceCode.isEmpty() || clientName == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            JSONArray data = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("Data");
            byte[] logFile = new byte[data.length()];
            for (int i = 0; i < logFile.length; i++) {
                logFile[i] = (byte) data.getInt(i);
            }
            Map<String, String> headers = new HashMap<>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                if (name.toLowerCase().startsWith("garmin-client-")) {
                    headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
                }
            }
            uploads.put(referenceCode, new Upload(logFile, headers));
            exchange.sendResponseHeaders(200, -1);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** The analytics events received so far, in arrival order. */
    public List<AnalyticEventsProto.AnalyticEvent> events() {
        return events;
    }

    private void reportEvents(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())
                    || exchange.getRequestHeaders().getFirst("Garmin-Client-Name") == null) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            events.addAll(AnalyticEventsProto.GenericAnalyticEvents
                    .parseFrom(exchange.getRequestBody().readAllBytes()).getEventsList());
            exchange.sendResponseHeaders(204, -1);
        } catch (InvalidProtocolBufferException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
