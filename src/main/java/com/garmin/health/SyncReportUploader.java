/*
 * Talks to a remote log-capture service chosen by environment. getLoggingStatus sends a GET to ask
 * whether logging is on for a timestamp. uploadLogMessage POSTs a gzip-compressed JSON report
 * holding the caller's message, a header line and the text collected by DeviceLogger and
 * GdiLogger. Both methods first check network availability and send the header map built by
 * buildHeaders. The constructor fixes the base URL from the sync data callback's environment.
 * Network and parse failures are logged rather than thrown, so callers see false or nothing at
 * all.
 */
package com.garmin.health;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.nio.charset.MalformedInputException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.garmin.health.Logging.Logger;

public class SyncReportUploader {

    private static final String TAG = "SyncReportUploader";
    private Context context;
    private final Logger logger;
    UploadEnvironment environment;

    /**
     * Separator placed between the caller's message and the collected logs; resetLogHeader assigns
     * the same text again.
     */
    private String logHeader = "********************* GFDI & GDI log ************************ \n";

    public boolean getLoggingStatus(long timeStamp) {
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            logger.debug("No Network connection");
            return false;
        }
        try {
            // Base URLs end in a slash, so the path is appended directly; timestamp 42 gives the
            // base followed by DeviceLogCapture/BluetoothLog/LoggingStatus/42.
            URL url = new URL(environment.getUrl() + "DeviceLogCapture/BluetoothLog/LoggingStatus/" + timeStamp);
            return fetchBoolean(url, buildHeaders());
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    public void uploadLogMessage(long timeStamp, String msg) {
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            logger.debug("No Network connection");
            return;
        }
        try {
            URL url = new URL(environment.getUrl() + "DeviceLogCapture/BluetoothLog/LogMessage/" + timeStamp);
            postLog(url, timeStamp + "", buildHeaders(), msg);
        } catch (MalformedURLException e) {
            logger.error(e.getMessage(), e);
        }

    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>(5);
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("Garmin-Client-Name", "ConnectMobile");
        String resultName = "UNKNOWN";
        try {
            // The version stays "UNKNOWN" when the package is not found.
            resultName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        // Drops everything from the first hyphen, so "abc-def" sends "abc"; a hyphen at index 0
        // leaves the name whole because the test is greater than 0.
        if (resultName.indexOf("-") > 0) {
            headers.put("Garmin-Client-Version", resultName.substring(0, resultName.indexOf("-")));
        } else {
            headers.put("Garmin-Client-Version", resultName);
        }
        headers.put("Garmin-Client-Platform", "Android");
        return headers;
    }

    /** Reads the whole response; the last non-empty line decides the result. */
    private boolean fetchBoolean(URL url, Map<String, String> headers) {
        InputStream input = null;

        boolean msg = false;

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            Tls12Helper.configureTls(conn);
            conn.setRequestMethod("GET");
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            input = conn.getInputStream();

            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            String readLine = null;
            while ((readLine = in.readLine()) != null) {
                String l = readLine.trim();
                if (l.length() > 0) {
                    // Boolean.parseBoolean is true only for "true", ignoring case, so a line such
                    // as "yes" or "1" reads as false.
                    msg = Boolean.parseBoolean(l);
                }
            }

        } catch (MalformedInputException e) {
            logger.error("MalformedInputException", e);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        } catch (Throwable t) {
            // Any other failure is also only logged, and the result stays whatever an earlier line
            // set, which can be true if the failure came mid-read.
            logger.error(t.getMessage(), t);
        } finally {
            closeQuietly(input);
        }
        return msg;
    }

    private void postLog(URL url, String timeStamp, Map<String, String> headers, String msg) {

        // The message comes first, then the header, then the DeviceLogger text and then the
        // GdiLogger text.
        String fullMsg = msg + "\n" + logHeader;
        fullMsg += DeviceLogger.getInstance().getLog();
        fullMsg += GdiLogger.getInstance().getLog();

        LogReport logReport = new LogReport(timeStamp, fullMsg);
        InputStream input = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            Tls12Helper.configureTls(conn);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Declares the gzip encoding that the writer below produces; the header map already
            // sends Content-Type application/json.
            conn.addRequestProperty("content-Encoding", "gzip");

            OutputStream os = conn.getOutputStream();
            GZIPOutputStream writer = null;
            try {
                writer = new GZIPOutputStream(new BufferedOutputStream(os));
                writer.write(logReport.toJson().getBytes());
                writer.flush();
            } finally {
                if (writer != null) {
                    // Closing the GZIP stream writes its trailer and closes the connection's
                    // output stream; this has to happen before the response is read, or the body
                    // is incomplete.
                    writer.close();
                }
            }

            try {
                int responseCode = conn.getResponseCode();
                // A reply outside 2xx is read from the error stream, so the server's answer is logged
                // either way.
                input = responseCode >= HttpURLConnection.HTTP_OK && responseCode < HttpURLConnection.HTTP_MULT_CHOICE
                        ? conn.getInputStream() : conn.getErrorStream();
                logger.info("BluetoothLog : " + readStream(input));
            } finally {
                closeQuietly(input);
            }
        } catch (MalformedInputException e) {
            logger.error(e.getMessage(), e);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    private static long copyStream(Readable from, Appendable to) throws IOException {
        CharBuffer buffer = CharBuffer.allocate(1024);
        long total = 0;
        // On each pass flip limits the buffer to the chars just read, and StringBuilder's append
        // copies them without moving the position, so remaining still counts them; clear then
        // readies the buffer. For example, 2500 chars arrive as 1024, 1024 and 452, for a total of
        // 2500.
        while (from.read(buffer) != -1) {
            ((Buffer) buffer).flip();
            to.append(buffer);
            total += buffer.remaining();
            ((Buffer) buffer).clear();
        }
        return total;
    }

    private static String readStream(InputStream input) throws IOException {
        StringBuilder builder = new StringBuilder();
        copyStream(new InputStreamReader(input, "UTF-8"), builder);
        return builder.toString();
    }

    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Throwable t) {
            // A failure to close is only logged as a warning, so cleanup never replaces the result
            // of the main work.
            Log.w(TAG, "Cannot close stream", t);
        }
    }

    /**
     * An inner class, so each instance holds a reference to its SyncReportUploader.
     */
    public class LogReport {
        String unitId;
        String syncGuid;
        String body;

        public LogReport(String s, String b) {
            super();
            unitId = s;
            // Each report gets a fresh random UUID, so two uploads of the same text carry
            // different SyncGUID values.
            syncGuid = UUID.randomUUID().toString();
            body = b;
        }

        public String toJson() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UnitID", unitId);
                jsonObject.put("SyncGUID", syncGuid);
                jsonObject.put("Body", body);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On JSONException the empty string is returned, and postLog then compresses and posts
            // it as the body.
            return "";
        }
    }

    public SyncReportUploader(Context context) {
        this.context = context;
        logger = new Logger(LogFacade.getLogger(TAG));
        // Any environment other than PROD, CHINA and CHINA_TEST maps to TEST.
        switch (SyncInitializer.dataCallback().getEnvironment()) {
            case PROD:
                environment = UploadEnvironment.PROD;
                break;
            case CHINA:
                environment = UploadEnvironment.CHINA;
                break;
            case CHINA_TEST:
                environment = UploadEnvironment.CHINA_TEST;
                break;
            default:
                environment = UploadEnvironment.TEST;
                break;
        }
    }

    public enum UploadEnvironment {
        PROD("https://logs.example/"),
        CHINA("https://logs-cn.example/"),
        /**
         * CHINA and CHINA_TEST share one base URL.
         */
        CHINA_TEST("https://logs-cn.example/"),
        TEST("https://logs-staging.example/");

        private final String url;

        UploadEnvironment(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public void resetLogHeader() {
        logHeader = "********************* GFDI & GDI log ************************ \n";
    }

    public void flushLogs() {
        // Calls start() on both loggers, the same two whose text postLog reads.
        DeviceLogger.getInstance().start();
        GdiLogger.getInstance().start();
    }
}
