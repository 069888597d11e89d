/*
 * Declares file operations on a device, keyed by numeric file type: reading, plain and verified
 * writing, fetching from a URL, existence checks, deletion by name, and storing device info with
 * connection keys. fetch reports failures through ErrorCallback and, like delete, can also throw
 * InterruptedException or ExecutionException.
 */
package com.garmin.health;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

public interface PairedDeviceDatabase {

   /**
    * Returns the file bytes paired with a UUID in a single result.
    */
   kotlin.Pair<byte[], UUID> read(long fileType) ;

   void write(long fileType, byte[] bytes);

   void store(final DeviceInfo deviceInfo, final ConnectionKeys connectionKeys);

   /**
    * Fetches the file at the given URL and sends it to the device.
    *
    * @param fileUrl The url where the file lives
    * @param fileType The target file type
    * @param errorHandler receives errors raised while fetching
    */
   void fetch(final String fileUrl, final Long fileType, final ErrorCallback errorHandler) throws InterruptedException, ExecutionException;
   /**
    * Writes data to a specific file to the device, specifying an optional file UUID.
    * @param fileType  The target file type to write.
    * @param bytes  The file content.
    * @param fileIdentifier the UUID associated with an AppConnect file.
    * @return true if the file is written and false otherwise.
    */
   boolean writeVerified(long fileType, byte[] bytes, UUID fileIdentifier);

   boolean exists(Long fileType);

   boolean delete(String fileName) throws InterruptedException, ExecutionException;

   interface ErrorCallback {
      void onError(Throwable res);
   }

   String nameOf(long direction);

}
