/*
 * Declares sending a byte buffer to a device and fetching a file by path. Each of these returns
 * Object and takes a trailing $completion argument, and the interface also exposes resumability
 * and timeout settings.
 */
package com.garmin.health;

/**
 * An interface for transferring files to or from a connected device.
 */
public interface ServerRegistrationDelegate {
   
   /**
    * Transfers data in the buffer to the target device.
    * 
    * @param deviceInfo The {@link DeviceInfo} of the target device.
    * @param buffer 
    */
   Object transfer(DeviceInfo deviceInfo, byte[] buffer, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
   
   /**
    * Fetches the file at the given path.
    * 
    * @param filePath 
    */
   Object fetch(String filePath, Long fileSize, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
   
   /**
    * Whether a file transfer is resumable.
    */
   boolean isResumable();
   
   /**
    * Timeout in seconds for the file transfer.
    */
   long getTimeoutSeconds();
   
   /**
    * Static fallbacks that implementations can delegate to: resumable true and a timeout of 180
    * seconds.
    */
   public static final class FileTransferDefaults {
      public static boolean defaultResumable(ServerRegistrationDelegate $this) {
         return true;
      }
      
      public static long defaultTimeoutSeconds(ServerRegistrationDelegate $this) {
         return 180L;
      }
   }
}
