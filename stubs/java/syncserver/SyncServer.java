/*
 * Stand-in for the SDK's device sync servers (upload configuration, file upload and the device
 * message queue), which this machine cannot reach. A small HTTP server on 127.0.0.1: for each unit
 * it names the upload location of every data type it accepts, keeps the files uploaded there, and
 * keeps a queue of files for the device that the sync downloads, each removed when the sync
 * acknowledges it.
 */
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class SyncServer implements AutoCloseable {
    private static final String CONFIG_PATH = "/UploadConfigurationService/UnitUploadSettings/";
    private static final String UPLOAD_PATH = "/upload-service/upload/";
    private static final String MESSAGES_PATH = "/device-service/devicemessage/messages";
    private static final String MESSAGE_PATH = "/device-service/devicemessage/message/";
    private static final String FILES_PATH = "/device-service/files/";

    /** One file uploaded for a data type. */
    public static final class Upload {
        public final String dataType;
        public final String fileName;
        public final byte[] content;

        Upload(String dataType, String fileName, byte[] content) {
            this.dataType = dataType;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** One file queued for a device. */
    private static final class Message {
        final long id;
        final long unitId;
        final String messageType;
        final byte[] content;

        Message(long id, long unitId, String messageType, byte[] content) {
            this.id = id;
            this.unitId = unitId;
            this.messageType = messageType;
            this.content = content;
        }
    }

    private final HttpServer server;
    private final List<String> dataTypes;
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final Map<Long, Message> queue = new ConcurrentHashMap<>();
    private final Map<Long, String> acknowledged = new ConcurrentHashMap<>();
    private final AtomicLong nextMessageId = new AtomicLong(1);

    /** Starts a server that accepts uploads of the given data types. */
    public SyncServer(String... dataTypes) throws IOException {
        this.dataTypes = Arrays.asList(dataTypes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(CONFIG_PATH, this::uploadConfiguration);
        server.createContext(UPLOAD_PATH, this::upload);
        server.createContext(MESSAGES_PATH, this::messages);
        server.createContext(MESSAGE_PATH, this::acknowledge);
        server.createContext(FILES_PATH, this::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The server's root, with scheme and port. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The upload configuration service's base URL. */
    public String configurationAddress() {
        return address() + CONFIG_PATH;
    }

    /** The files uploaded so far, oldest first. */
    public List<Upload> uploads() {
        return uploads;
    }

    /** Queues a file of the given message type for the device; returns its message id. */
    public long queue(long unitId, String messageType, byte[] content) {
        long id = nextMessageId.getAndIncrement();
        queue.put(id, new Message(id, unitId, messageType, content));
        return id;
    }

    /** The status the device's sync acknowledged the message with, or null. */
    public String acknowledgement(long messageId) {
        return acknowledged.get(messageId);
    }

    private void uploadConfiguration(HttpExchange exchange) throws IOException {
        String unit = exchange.getRequestURI().getPath().substring(CONFIG_PATH.length());
        if (!unit.matches("\\d+")) {
            respond(exchange, 404, new byte[0]);
            return;
        }
        try {
            JSONArray types = new JSONArray();
            for (String dataType : dataTypes) {
                JSONObject location = new JSONObject().put("Url", address() + UPLOAD_PATH + dataType);
                types.put(new JSONObject().put("DataTypeName", dataType)
                        .put("UploadLocations", new JSONArray().put(location)));
            }
            respond(exchange, 200, new JSONObject().put("DataTypes", types).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            respond(exchange, 500, new byte[0]);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        String dataType = exchange.getRequestURI().getPath().substring(UPLOAD_PATH.length());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (!"POST".equals(exchange.getRequestMethod()) || !dataTypes.contains(dataType)
                || contentType == null || !contentType.contains("boundary=")) {
            respond(exchange, 400, new byte[0]);
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        // The one part: headers up to the blank line, then the file up to the closing boundary.
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        int end = headerEnd < 0 ? -1 : indexOf(body, boundary, headerEnd);
        if (end < 0) {
            respond(exchange, 400, new byte[0]);
            return;
        }
        String headers = new String(body, 0, headerEnd, StandardCharsets.ISO_8859_1);
        int nameStart = headers.indexOf("filename=\"");
        String fileName = nameStart < 0 ? null : headers.substring(nameStart + 10, headers.indexOf('"', nameStart + 10));
        uploads.add(new Upload(dataType, fileName, Arrays.copyOfRange(body, headerEnd + 4, end - 2)));
        respond(exchange, 201, "{}".getBytes(StandardCharsets.UTF_8));
    }

    private void messages(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long unitId;
        try {
            unitId = Long.parseLong(query.replaceAll(".*device_id=(\\d+).*", "$1"));
        } catch (RuntimeException e) {
            respond(exchange, 400, new byte[0]);
            return;
        }
        try {
            JSONArray messages = new JSONArray();
            for (Message message : new ArrayList<>(queue.values())) {
                if (message.unitId != unitId) {
                    continue;
                }
                JSONObject metaData = new JSONObject()
                        .put("longValue", message.content.length)
                        .put("modelName", FILES_PATH + message.id)
                        .put("primaryText", message.messageType + "_" + message.id);
                messages.put(new JSONObject()
                        .put("messageId", message.id)
                        .put("messageType", message.messageType)
                        .put("messageStatus", "new")
                        .put("deviceId", message.unitId)
                        .put("metaData", metaData));
            }
            JSONObject reply = new JSONObject()
                    .put("serviceHost", address())
                    .put("numOfMessages", messages.length())
                    .put("messages", messages);
            respond(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            respond(exchange, 500, new byte[0]);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        Message message;
        try {
            message = queue.get(Long.parseLong(exchange.getRequestURI().getPath().substring(FILES_PATH.length())));
        } catch (NumberFormatException e) {
            message = null;
        }
        if (message == null) {
            respond(exchange, 404, new byte[0]);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            respond(exchange, 200, message.content);
        }
    }

    private void acknowledge(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long id;
        try {
            id = Long.parseLong(exchange.getRequestURI().getPath().substring(MESSAGE_PATH.length()));
        } catch (NumberFormatException e) {
            id = -1;
        }
        if (!"PUT".equals(exchange.getRequestMethod()) || query == null || !query.startsWith("status=")
                || queue.remove(id) == null) {
            respond(exchange, 404, new byte[0]);
            return;
        }
        acknowledged.put(id, query.substring(7));
        respond(exchange, 200, new byte[0]);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void respond(HttpExchange exchange, int code, byte[] body) throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
