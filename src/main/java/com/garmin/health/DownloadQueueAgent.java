/*
 * Fetches a device's pending download queue from the server, filters and orders it, and lets
 * callers download or acknowledge single messages from it. browseQueue is the entry point: it
 * parses the JSON reply, keeps only messages whose type bit is set in the download bitmask and
 * that the current connection allows, stores them in messagesById and passes index-aligned arrays
 * to the listener. download and acknowledge look messages up in that map, so they only find ids
 * returned by an earlier browse. Downloads are written to files named
 * deviceId_messageId_typeHex.tmp under the app's files directory, and a background pass deletes
 * files of this kind whose message is no longer queued.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncFailureCode;
import com.garmin.android.lib.connectdevicesync.DeviceSyncConstants.SyncStatus;
import com.garmin.device.datatypes.DeviceProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadQueueAgent {
	/**
	 * Shared by every instance; when false, software update messages skip the isDownloadable check
	 * in shouldDownloadMessage.
	 */
	public static boolean validateMessages = true;
	/**
	 * Appended to Context.getFilesDir() by getDownloadDirectory to form the download directory.
	 */
	private static String syncDirPath = "/gcsync";
	/**
	 * Ends every name built by buildFileName; deleteExpiredFiles strips it again before splitting
	 * a name into its parts.
	 */
	private static String tempFileSuffix = ".tmp";    	
	
	private static final String logTag = "SYNC#GcDownloadQueueAgent";

    private final Context context;
    /**
     * Maps message id to message. browseQueue fills it, and download and acknowledge read it,
     * possibly from other threads, which is why a concurrent map is used.
     */
    private final ConcurrentHashMap<Long, DeviceMessage> messagesById = new ConcurrentHashMap<>();

    private final SoftwareUpdateDownloadStrategy softwareUpdateDownloader;
    private final LegacySyncFitDownloadStrategy fileDownloader;
    private final Logging.Logger logger;

    public DownloadQueueAgent(Context context) {
        this.softwareUpdateDownloader = new SoftwareUpdateDownloadStrategy();
        this.fileDownloader = new LegacySyncFitDownloadStrategy();
        this.context = context;
        this.logger = new Logging.Logger(LogFacade.getLogger(logTag));
    }

    /**
     * Queries the server for the queued items and filters them by status, message type and connection.
     */
    public void browseQueue(
            final DeviceProfile profile,
            final long downloadBitMask,
            final boolean shouldContinueSyncAfterSoftwareUpdate,
            String softwareUpdateMode,
            DownloadQueueBrowseListener listener
    ) {
        logger.debug("Browsing queue for device " + profile.getUnitId());
        // The server call fills this object, and await blocks the calling thread until the reply
        // is in, so browseQueue returns only after the listener has been called.
        SyncCall call = new DownloadResult();
        SyncInitializer.getSyncServerDelegate().getDeviceMessages(profile.getUnitId(), call);
        call.await();
        // On a failed request the listener gets onError and never onData.
        if (call.hasException()) {
            listener.onError(SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED,
                    "Unexpected server response: " + call.getResponseCode(),
                    call.getException()
            );
            return;
        }
        String jsonString = call.getBody();
        logger.debug(jsonString);
        ServiceMessages serviceMessages = new ServiceMessages();
        try {
            serviceMessages.parseJson(new JSONObject(jsonString));
            logger.debug("DONE PARSING " + serviceMessages.getNumOfMessages());
        } catch (JSONException e) {
            logger.error(e.getMessage());
            listener.onError(SyncFailureCode.DOWNLOAD_QUEUE_BROWSE_FAILED, "Invalid JSON response", e);
            return;
        }
        // These start empty so that onData is still called, with zero entries, when the queue is
        // empty or nothing survives filtering.
        long[] messageIds = new long[0];
        long[] longValues = new long[0];
        WorkoutSyncType[] workoutSyncTypes = new WorkoutSyncType[0];
        String[] modelNames = new String[0];
        String[] strValues = new String[0];

        final List<DeviceMessage> list = serviceMessages.getMessages();
        
        logDeviceMessages(list, "GC RAW LIST OF DEVICE MESSAGES IN THE QUEUE");

        // Ids from the previous browse are dropped here, before any new set is stored.
        messagesById.clear();

        if (list != null) {
            final List<DeviceMessage> filteredList
                    = filterDownloadList(list, downloadBitMask, shouldContinueSyncAfterSoftwareUpdate, softwareUpdateMode, profile);

            if (filteredList != null && !filteredList.isEmpty()) {
                // Sorting uses DeviceMessage's own ordering and runs after filtering, so the
                // software update cut-off in filterDownloadList works on the server's order, not
                // this one.
                Collections.sort(filteredList);
                
                logDeviceMessages(filteredList, "GC FILTERED LIST OF DEVICE MESSAGES IN THE QUEUE (DownloadBitMask="+downloadBitMask+")");
                
                // The five arrays are index-aligned: entry i of each one describes the i-th
                // message of the sorted list.
                messageIds = new long[filteredList.size()];
                longValues = new long[filteredList.size()];
                workoutSyncTypes = new WorkoutSyncType[filteredList.size()];
                modelNames = new String[filteredList.size()];
                strValues = new String[filteredList.size()];
                
                for (int i = 0; i < filteredList.size(); i++) {
                    messageIds[i] = filteredList.get(i).getMessageIdOrDefault();
                    longValues[i] = filteredList.get(i).getLongValue();
                    workoutSyncTypes[i] = filteredList.get(i).getMessageType();
                    modelNames[i] = filteredList.get(i).getModelName();
                    strValues[i] = filteredList.get(i).getPrimaryText(); 
                    messagesById.put(messageIds[i], filteredList.get(i));
                }
                
            }

            // Cleanup runs on its own thread so the listener does not wait on disk work; it
            // may still be running when onData is called.
            new Thread(new Runnable() {
					@Override
					public void run() {
						deleteExpiredFiles(DownloadQueueAgent.this, String.valueOf(profile.getUnitId()), list, downloadBitMask);
					}
				}, "DownloadQueueAgent-deleteExpiredFiles").start();
        }

        listener.onData(messageIds, longValues, workoutSyncTypes, modelNames, strValues);
    }

    /**
     * Static entry point that takes the agent explicitly and only forwards to the private
     * overload; the raw list is passed on unchecked as a list of DeviceMessage.
     */
    public static void deleteExpiredFiles(DownloadQueueAgent agent, String unitId, List downloadList, long downloadBitMask) {
    	agent.deleteExpiredFiles(unitId, downloadList, downloadBitMask);
    }
    
	/**
	 * Deletes a file only if its name starts with unitId plus an underscore, its message id is not
	 * in downloadList, and its type bit is set in downloadBitMask. Files of other devices, or of
	 * types missing from the mask, are kept, and an empty unitId skips the whole pass.
	 */
	private void deleteExpiredFiles(String unitId, List<DeviceMessage> downloadList, long downloadBitMask) {
		logger.verbose("deleteExpiredMessageFilesFromLocalStorage "+unitId+" "+downloadBitMask);
		
		if (!TextUtils.isEmpty(unitId)) {
            final String syncDirPath = getDownloadDirectory(this.context);
			final File[] downloadDirFiles = new File(syncDirPath).listFiles();
			// Ids are held as decimal strings because they are compared with the middle part of
			// file names.
			final HashSet<String> downloadIds = new HashSet<>();
            if (downloadList != null) {
				for (DeviceMessage mess : downloadList) {
					downloadIds.add(String.valueOf(mess.getMessageIdOrDefault()));
				}
			}
			
			for (File file : downloadDirFiles) {
				try {
					logger.verbose("deleteExpiredMessageFilesFromLocalStorage: found file: "
							+file.getName()+" "+file.length());

                    // Check only files belonging to this device; delete only if ALL the conditions below are verified.
					if (file.getName().startsWith(unitId+"_")) {
						// Example: with unitId "123", the file "123_456_0a.tmp" becomes
						// "123_456_0a" and splits into ["123", "456", "0a"]; if 456 is not queued
						// and bit 10 of the mask is set, the file is deleted.
						String sfx = file.getName().replace(tempFileSuffix, "");
						String[] split = sfx.split("_");
						
						//   unit_id _ msgId _ type (1 byte hex) .tmp
						
						if (split.length>=3) {											// unit_id + msgId + type
							if (!(downloadIds.contains(split[1]))) {					//		No more queued && 
								// Byte.parseByte with radix 16 only accepts values up to 7f. A
								// larger or non-hex type throws, the catch below logs it, and the
								// file stays.
								byte type = Byte.parseByte(split[2], 16);
								if (isBitSet(downloadBitMask, type)) {										//		Supported on the current device
									logger.info("Delete no longer queued file "+file.getName());
									file.delete();
								}
							}
						}
					}
				} catch (Exception ex) {
					// A failure on one file is logged and the loop goes on to the next file.
					logger.errorWithCause("Failed to check/delete file " + file.getName(), ex);
				}
			}
		}
	}

    /**
     * Downloads a file from the server and stores it in a temporary file in the app's private storage.
     */
    public void download(final long messageId, final FileTransferListener listener) {
        // Ids that were not stored by browseQueue are reported to the listener as
        // INTERNAL_EXCEPTION with a null cause.
        final DeviceMessage deviceMessage = messagesById.get(messageId);
        if (deviceMessage != null) {
            final String downloadDirectoryPath = getDownloadDirectory(context);
            
            // Software updates and all other types use the same file name and directory but
            // different downloader strategies; the update branch logs the message fields first.
            if (deviceMessage.getMessageType() == WorkoutSyncType.SOFTWARE_UPDATE) {
                String fileName = buildFileName(
                        deviceMessage.getDeviceIdOrDefault(),
                        messageId,
                        deviceMessage.getMessageType()
                );
                // tempFile.length() in the log below shows how much of the file is already on
                // disk, or 0 if it does not exist yet.
                final File tempFile = new File(downloadDirectoryPath, fileName);
                
    			//print the software update info
    			logger.info("\n"+
    					 "FOUND SOFTWARE UPDATE!!!"+"\n"+
    					 "* device_id = "+deviceMessage.getDeviceIdOrDefault()+"\n"+
    					 "* message_id = "+deviceMessage.getMessageIdOrDefault()+"\n"+
    					 "* part_number = "+deviceMessage.getRegionCode()+"\n"+
    					 "* version = "+deviceMessage.getUnitName()+"\n"+
    					 "* path = "+deviceMessage.getSerialText()+"\n"+
    					 "* file_size (bytes) = "+deviceMessage.getLongValue()+"\n"+
    					 "* destination_file_size (bytes) = "+tempFile.length()+"\n"+
    					 "* server_path = "+deviceMessage.getDeviceDisplayName()+"\n"+
    					 "* file_name_on_device = "+deviceMessage.getFirmwareBuild()+"\n"+
    					 "* product_name = "+deviceMessage.getHardwareRevision()+"\n"+
    					 "* data_type = "+deviceMessage.getSkuCode()+"\n"+
    					 "* file_name = "+deviceMessage.getPayloadName()+"\n"+
    					 "* instructions = "+deviceMessage.getVendorName()+""
    			);
    			
                softwareUpdateDownloader.download(deviceMessage, tempFile, listener, context);
            } else {
                String fileName = buildFileName(
                        deviceMessage.getDeviceIdOrDefault(),
                        messageId,
                        deviceMessage.getMessageType()
                );
                final File tempFile = new File(downloadDirectoryPath, fileName);
                fileDownloader.download(deviceMessage, tempFile, listener, context);
            }
        } else {
            String errorMsg = "download: Error downloading " +
                    messageId +
                    ". Device message not found in the internal dictionary";

            logger.debug(errorMsg);
            listener.onTransferError(
                    messageId,
                    SyncFailureCode.INTERNAL_EXCEPTION,
                    errorMsg,
                    null
            );
        }
    }

	/**
	 * Sends an ack for the given message to the server.
	 * 
	 * @param messageId id of the message to acknowledge
	 */
	public void acknowledge(final long messageId, SyncStatus action) {
		// Unlike download, an unknown id here is only logged, and the caller gets no error signal.
		DeviceMessage deviceMessage = messagesById.get(messageId);
        if (deviceMessage == null) {
            final String errorMsg = "download: Error acknowledging " +
                    messageId +
                    ". Device message not found in the internal dictionary";

            logger.debug(errorMsg);
            return;
        }

        // The ack uses the device id stored on the message, because the caller passes only the
        // message id.
        long deviceId = deviceMessage.getDeviceIdOrDefault();
        SyncCall call = new DownloadResult();
        SyncInitializer.getSyncServerDelegate().ackDeviceMessage(
                deviceId,
                messageId,
                action.getValue(),
                call
        );
		// Blocks until the server replies. The result is only logged and is not returned to the
		// caller.
		call.await();
		if (call.hasException()) {
			logger.error("Error sending [received] ACK message for message ID [ " + messageId + "].");
		} else {
			logger.info("acknowledge: Successfully ACKed message ID [" + messageId + "] with " +
				 "action [" + action.name() + "].");
		}
	}

	/**
	 * Acknowledges that a message was received
	 */
	public void acknowledgeReceived(long messageId) {
		// Fixed RECEIVED action, with the same lookup and blocking behaviour as acknowledge.
		acknowledge(messageId, SyncStatus.RECEIVED);
	}

    /**
     * Returns a new list, in input order, of the messages to download; it is never null, so
     * browseQueue's later null check always passes.
     */
    private List<DeviceMessage> filterDownloadList(
            List<DeviceMessage> inputList,
            long downloadBitMask,
            boolean shouldContinueSyncAfterSoftwareUpdate,
            String softwareUpdateMode,
            DeviceProfile profile
    ) {
        final ArrayList<DeviceMessage> list = new ArrayList<>();
        // The mask is logged on every browse, even when the input list is empty.
        logSupportedDownloadTypes(downloadBitMask);

        if (inputList == null || inputList.isEmpty()) {
            return list;
        }
        
        // A negative mask means no downloads. This check is needed because isBitSet alone would
        // still accept types whose bit is set in a negative mask, for example every type when the
        // mask is -1.
        if (downloadBitMask < 0) {
        	return list; // download NO file at all
        }
        
        for (DeviceMessage message : inputList) {
        	// Both ids feed the map key and the file name, so messages missing either one are
        	// skipped.
        	if (message != null && message.hasDeviceId() && message.hasMessageId()) {
        		// Only messages in NEW or UNKNOWN_STATUS status are considered
        		DeviceMessage.MessageStatus status = message.getMessageStatus();
        		
        		if (status == DeviceMessage.MessageStatus.NEW || status == DeviceMessage.MessageStatus.UNKNOWN_STATUS) {
        			if (shouldDownloadMessage(message, downloadBitMask, softwareUpdateMode, profile)) {
        				list.add(message);
        				if (message.getMessageType() == WorkoutSyncType.SOFTWARE_UPDATE) {
        					logger.debug("filterDownloadList: Found SOFTWARE_UPDATE");
        					// Without continuation, the first accepted software update ends the
        					// scan, and later messages in server order are left out even if they
        					// qualify.
        					if (!shouldContinueSyncAfterSoftwareUpdate) {
        						logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=false. vivofit!");
        						break;
        					} else {
        						logger.debug("filterDownloadList: shouldContinueSyncAfterSoftwareUpdate()=true. vivosmart!");
        						// continue the sync and send all the files.
				            }
        				}
        			}
        		}
        	}
        }

        return list;
    }
    
    /**
     * Writes one log entry with a line per message: the id and type, plus the primary text,
     * payload name, byte size and status when present. A null or empty list gives "No item".
     */
    private void logDeviceMessages(List<DeviceMessage> list, String description) {
        StringBuilder builder = new StringBuilder(description);
        builder.append(": ");
        if (list != null && !list.isEmpty()) {
            builder.append("\n");
            for (DeviceMessage message : list) {
                builder.append("  ");
                builder.append(message.getMessageIdOrDefault());
                builder.append(" ");
                builder.append(message.getMessageType());
                if (message.hasPrimaryText()) {
                    builder.append(" ");
                    builder.append(message.getPrimaryText());
                }
                if (message.hasDeviceXmlText()) {
                    builder.append(" ");
                    builder.append(message.getPayloadName());
                }
                if (message.isFlagged()) {
                    builder.append(" (");
                    builder.append(message.getLongValue());
                    builder.append(" bytes)");
                }
                if (message.hasStatus()) {
                    builder.append(" [");
                    builder.append(message.getMessageStatus());
                    builder.append("]"); 
                }
                builder.append("\n");
            }
        } else {
        	builder.append("No item\n");
        }
        logger.info(builder.toString());
    }

	/**
	 * A message passes when its type bit is set in the mask and the connection allows it, and
	 * software updates face further checks. softwareUpdateMode must be non-null because equals is
	 * called on it. Only "Force" and "Block" change the result; any other value keeps the normal
	 * rules.
	 */
	private boolean shouldDownloadMessage(DeviceMessage message, long downloadBitMask, String softwareUpdateMode, DeviceProfile profile) {
		if (message != null && (downloadBitMask >= 0)) {
			if (softwareUpdateMode.equals("Force")) {
				logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is FORCE, aDownloadBitMask is overridden to mimic software only sync.");
				// Force swaps the caller's mask for one with only the software update bit set, so
				// every other type fails the bit test. The change stays local to this call.
				downloadBitMask = (1 << WorkoutSyncType.SOFTWARE_UPDATE.getNumber()); // only software updates are accepted
			}
			
			final WorkoutSyncType type = message.getMessageType();
			if (type != null) {
				boolean shouldBeDownloaded = isBitSet(downloadBitMask, (byte) type.getNumber()) && isFileAllowedForConnection(message, profile.getConnectionType());
				if (shouldBeDownloaded) {
					// The update checks run only after the bit and connection tests have passed,
					// so they can only reject a message, never admit one those tests refused.
					if (type == WorkoutSyncType.SOFTWARE_UPDATE) {
						if (softwareUpdateMode.equals("Block")) {
							logger.warn("shouldBeDownloaded(): SoftwareUpdateMode is BLOCK, this update will NOT be downloaded.");
							shouldBeDownloaded = false;
						} else if (!validateMessages || softwareUpdateDownloader.isDownloadable(message)) {
							// do the message validity check here to also include the FORCE CASE
							shouldBeDownloaded = true;
						} else {
							logger.warn("shouldBeDownloaded(): invalid message ["+message.getMessageIdOrDefault()+"]. This update will NOT be downloaded!");
							shouldBeDownloaded = false;
						}
					}
				}
				
				return shouldBeDownloaded;
			}
		}
		
		return false;
	}
	
	/**
	 * Tests bit messageTypeNb of the mask, and any negative type gives false. Example: mask 10
	 * (binary 1010) with type 3 gives 10 & 8 = 8, so true; with type 2 it gives 10 & 4 = 0, so
	 * false.
	 */
	public static boolean isBitSet(final long downloadBitMask, final byte messageTypeNb) { 
		if (messageTypeNb >= 0) {
			final long typeLong = (1L << messageTypeNb);
			final boolean has = (downloadBitMask & typeLong) == typeLong; 
			if (has) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A data list containing "BLE" blocks the message on connection type 1, and one containing
	 * "BTC" blocks it on types 1 and 2. A missing or empty data list, or any other connection
	 * type, always allows it.
	 */
	private boolean isFileAllowedForConnection(DeviceMessage message, int currentConnectionType) {
		if (message.hasDataList() && !message.getDataList().isEmpty()) {
			List<String> dataList = message.getDataList();
			switch (currentConnectionType) {
				case 1:
					if (dataList.contains("BLE")) {
						logger.debug("isFileAllowedForConnection: File is restricted over BLE");
						return false;
					}
					// falls through to the BTC check
				case 2:
					if (dataList.contains("BTC")) {
						logger.debug("isFileAllowedForConnection: File is restricted over BTC");
						return false;
					}
			}
		}

		return true;
	}

	/**
	 * Example: device 123, message 456 and a type numbered 10 give "123_456_0a.tmp". The hex is
	 * lowercase and at least two digits, the layout that deleteExpiredFiles parses back.
	 */
	private static String buildFileName(long deviceId, long messageId, WorkoutSyncType fileType) {
		return new StringBuilder()
				.append(deviceId)
				.append("_")
				.append(messageId)
				.append("_")
				.append(String.format("%02x", fileType.getNumber()))
				.append(tempFileSuffix)
				.toString();
	}

    /**
     * Builds the sync directory path under the app's private files directory and creates it with
     * any missing parents; the mkdirs result is not checked.
     */
    private String getDownloadDirectory (Context context) {
        String downloadDirectoryPath = context.getFilesDir().getAbsolutePath() + syncDirPath;
        File f = new File(downloadDirectoryPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return downloadDirectoryPath;
    }

    /**
     * Logs every WorkoutSyncType whose bit is set in the mask as wireName(number); a zero or
     * negative mask logs NONE.
     */
    private void logSupportedDownloadTypes(long downloadBitMask) {
    	StringBuilder builder = new StringBuilder("Device supported download types: ");
        if (downloadBitMask > 0) {
            WorkoutSyncType[] workoutSyncTypes = WorkoutSyncType.values();
        	for (WorkoutSyncType workoutSyncType : workoutSyncTypes) {
        		if (isBitSet(downloadBitMask, (byte) workoutSyncType.getNumber())) {
        			builder.append(workoutSyncType.getWireName());
        			builder.append("(");
        			builder.append(workoutSyncType.getNumber());
        			builder.append("), ");
        		}
        	}
        } else {
        	builder.append("NONE");
        }
        
        logger.info(builder.toString());
    }
}
