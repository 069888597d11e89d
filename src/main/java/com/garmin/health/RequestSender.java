/*
 * Sends one request from method, paths, body, two code bytes and content type, reporting results
 * to a listener.
 */
package com.garmin.health;

/**
 * Sends a request.
 * 
 */
public interface RequestSender {
    void sendRequest(String method, String path, String contextPath,
                     String data, byte firstCode, byte secondCode, String contentType, FileTransferApi.TransferCallback listener)
            throws ServiceUnavailableException, DeviceSyncException;

}
