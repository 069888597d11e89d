/*
 * Downloads a device message's content from a server into a local file and reports the outcome to
 * a FileTransferListener. download builds an absolute or relative request from the message's model
 * name and sends it through SyncInitializer's server delegate. It then
 * maps the response code and body type either to a SyncFailureException failure code or to bytes written
 * with Downloader. Every exception is caught at the end, logged with the message's ids and
 * passed to the listener with its failure code, so nothing escapes to the caller.
 */
package com.garmin.health;

import android.content.Context;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;

import java.io.File;
import java.nio.charset.StandardCharsets;

class LegacySyncFitDownloadStrategy {
   private static final String TAG = "SYNC#FitDownloadStrategy";
   private final Downloader fileWriter = new Downloader("SYNC#");
   private final Logging.Logger logger = new Logging.Logger(LogFacade.getLogger(TAG));

   public void download(DeviceMessage deviceMessage, File file, FileTransferListener listener, Context context) {
      long deviceId = deviceMessage.getDeviceIdOrDefault();
      long messageId = deviceMessage.getMessageIdOrDefault();

      try {
         DownloadResult data = new DownloadResult();
         // When the converted string starts with "http", it is requested as an absolute URL;
         // otherwise it is sent as a relative path.
         String url = Downloader.toHttps(deviceMessage.getModelName()).trim();
         if (url.startsWith("http")) {
            SyncInitializer.getSyncServerDelegate().getBinaryFile(deviceId, url, data);
         } else {
            StringBuilder sb = new StringBuilder();
            // The slash test looks at the converted url, but the path that gets appended is the
            // trimmed raw model name; if a model name "a/b" comes back unchanged, the request path
            // is "/a/b".
            if (!url.startsWith("/")) {
               sb.append("/");
            }

            sb.append(deviceMessage.getModelName().trim());
            SyncInitializer.getSyncServerDelegate().getFitDeviceMessage(deviceId, sb.toString(), data);
         }

         // Waits for the server's answer before its status or data are read.
         data.await();
         if (data.hasException()) {
            int responseCode = data.getResponseCode();
            // -1 means no response at all, so the message adds the underlying exception text when
            // one is available.
            if (responseCode == -1) {
               throw new SyncFailureException(
                  SyncFailureCode.DEFAULT, ("Unable to make server request. " + this.extractErrorMessage(data)).trim()
               );
            } else if (responseCode != 204 && responseCode != 404) {
               throw new SyncFailureException(
                  SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, "Unexpected server response (" + data.getResponseCode() + ")."
               );
            } else {
               throw new SyncFailureException(SyncFailureCode.CONTENT_DOES_NOT_EXIST, "No content found at " + url);
            }
         } else {
            // These codes can also arrive without the error flag, so they are rejected here as
            // well.
            if (data.getResponseCode() == 204 || data.getResponseCode() == 404) {
               throw new SyncFailureException(SyncFailureCode.CONTENT_DOES_NOT_EXIST, "No content found at " + url);
            }

            Object response = data.getData();
            if (response == null) {
               throw new SyncFailureException(SyncFailureCode.EMPTY_SERVER_RESPONSE, "null response");
            } else {
               byte[] contentBytes = null;
               if (response instanceof String) {
                  String contentString = (String)response;
                  // A string body counts as content only for JSON payloads (case-insensitive) or
                  // ULFConfig data; otherwise the text itself becomes the error message.
                  if (!deviceMessage.getPayloadValue().equalsIgnoreCase("JSON")
                     && !"ULFConfig".equals(deviceMessage.getDeviceXmlDataTypeString())) {
                     throw new SyncFailureException(SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, contentString);
                  }

                  contentBytes = contentString.getBytes(StandardCharsets.UTF_8);
               } else {
                  if (!(response instanceof byte[])) {
                     throw new SyncFailureException(SyncFailureCode.UNEXPECTED_SERVER_RESPONSE, "Unexpected response data type");
                  }

                  contentBytes = (byte[])response;
               }

               if (contentBytes != null) {
                  String filePath = file.getAbsolutePath();
                  this.logger
                     .info(
                        "Downloading file content for deviceId=" + deviceId + " from deviceMessageId=" + messageId + " to " + filePath
                     );
                  this.fileWriter.writeBytesToFile(contentBytes, file, context);
                  if (listener != null) {
                     // Reports the size read back from disk after the write.
                     listener.onFileReady(messageId, file.getParent(), file.getName(), file.length(), null);
                  }
               }
            }
         }
      } catch (Exception exception) {
         StringBuilder logMessage = new StringBuilder();
         logMessage.append("Unable to download file content for messageName=").append(deviceMessage.getPrimaryText());
         logMessage.append(" for messageId=").append(deviceMessage.getMessageIdOrDefault());
         logMessage.append(" for deviceId=").append(deviceId).append(". ").append(exception.getMessage());
         this.logger.error(logMessage.toString(), exception);
         if (listener != null) {
            listener.onTransferError(
               messageId,
               exception instanceof SyncFailureException
                  ? ((SyncFailureException)exception).errorCode
                  : SyncFailureCode.DEVICE_MESSAGE_DOWNLOAD_FAILED,
               logMessage.toString(),
               exception
            );
         }
      }
   }

   private String extractErrorMessage(DownloadResult result) {
      try {
         // A response of some other type throws ClassCastException, which is caught and treated
         // as having no message.
         ApiResponse httpResult = result.response;
         if (httpResult != null && httpResult.getException() != null && httpResult.getException().getMessage() != null) {
            return httpResult.getException().getMessage();
         }
      } catch (ClassCastException ignored) {
      }

      // With this empty result, the caller's trim leaves only its fixed prefix text.
      return "";
   }

   public LegacySyncFitDownloadStrategy() {
   }
}
