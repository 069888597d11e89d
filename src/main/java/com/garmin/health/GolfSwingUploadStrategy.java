/*
 * Receives swing data files through doUpload, moves each into a cache directory, checks and
 * decodes it into the swing collector, saves the decoded swings to the swing database, then
 * uploads. A file with exactly one swing is joined with its counterpart before upload, sensor data
 * first and remote sensor data appended. A sensor file whose counterpart is not yet known waits in
 * the upload directory as .pending. The pending timer renames .pending files older than 30 seconds
 * to .fit and restarts the upload timer, which runs UploadTask on that directory at once and then
 * hourly.
 */
package com.garmin.health;

import android.content.Context;
import android.text.TextUtils;

import com.garmin.android.lib.connectdevicesync.DeviceSyncFailure.SyncFailureCode;
import com.garmin.health.Tuples.BytesUuidPair;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GolfSwingUploadStrategy extends FileUploader
{

	/**
	 * Passed to the superclass and built into both timer thread names and the success broadcast.
	 */
	private static final String LOG_TAG = "GolfSwingServerUploadStrategy";

	/**
	 * Joined to the app files directory; copies placed here are what uploadToServer sends and what
	 * both timers scan.
	 */
	protected static final String UPLOAD_DIR_PATH = "/upload/truswing";
	protected static final String CACHE_DIR_PATH = "/cache/truswing";
	/**
	 * Counts every attempt including the first, so one call makes at most three uploads.
	 */
	protected static final int MAX_UPLOAD_ATTEMPTS = 3;
	protected static final int RETRY_DELAY_MS = 5000;
	/**
	 * Upload timer period: 60 × 60 × 1000 = 3,600,000 ms, one hour.
	 */
	private static final int DEFAULT_TIMEOUT_MINUTES = 60;
	private static final int NO_ERROR_CODE = 0;
	/**
	 * Both the pending timer's delay and the minimum age, measured from last modification, before
	 * a .pending file is renamed to .fit.
	 */
	private static final int PENDING_FILE_AGE_MS = 30000; // 30 seconds
	private static final int UPLOAD_STATE_IDLE = 0;
	private static final int UPLOAD_STATE_PENDING = 1;
	private static final int UPLOAD_STATE_RETRY = 2;
	private static final int UPLOAD_STATE_DONE = 3;
	private static final long NO_TIMESTAMP = -1;
	/**
	 * Null whenever stopped, which uploadToServer checks before restarting it.
	 */
	private Timer uploadTimer = null;
	private Timer pendingTimer = null;

	private long lastUploadTimeMillis = 0;

	@Override
	public String getSubdirectory()
	{
		return null;
	}

	/**
	 * Splits a name at its first two underscores and takes two two-character pieces after the
	 * second: "ab_cd_efgh.fit" gives ab, cd, ef, gh. Any out-of-range substring, such as a name
	 * with no underscore, returns four nulls, because parts is copied to result only after all
	 * four succeed.
	 */
	private String[] parseFileName(File file)
	{
		final String[] parts = new String[4];
		String filename = null;
		if (file == null)
		{
			return parts;
		}
		String[] result = new String[4];
		filename = file.getName();
		int index1 = filename.indexOf("_");
		int index2 = filename.indexOf("_", index1 + 1);
		try
		{
			parts[0] = filename.substring(0, index1);
			parts[1] = filename.substring(index1 + 1, index2);
			parts[2] = filename.substring(index2 + 1, index2 + 3);
			parts[3] = filename.substring(index2 + 3, index2 + 5);

			result = parts;

		} catch (IndexOutOfBoundsException e)
		{
			// ignore
		}
		return result;
	}

	/**
	 * Cancelling and purging drops tasks not yet run, and the null lets startUploadTimer and
	 * uploadToServer see that no timer exists.
	 */
	private synchronized void stopUploadTimer()
	{
		if (uploadTimer != null)
		{
			uploadTimer.cancel();
			uploadTimer.purge();
			uploadTimer = null;
			logger.info("stopGuaranteedUploadTimer: UploadTimer cancelled");
		}
	}

	private void stopPendingTimer()
	{
		if (pendingTimer != null)
		{
			pendingTimer.cancel();
			pendingTimer.purge();
			pendingTimer = null;
			logger.info("stopPendingTimer: pendingTimer cancelled");
		}
	}

	@Override
	public void clearTempDirectory()
	{
		// Clears the swing database cache, deletes each direct child of the upload directory, then
		// stops both timers; uploadToServer restarts the upload timer when it finds it null.
		SwingDatabase.getInstanceOrNull().clearCache();

		// Delete a bunch of files
		File fileDir = new File(context.getFilesDir() + UPLOAD_DIR_PATH);
		for (File file : fileDir.listFiles())
		{
			file.delete();
		}

		stopUploadTimer();
		stopPendingTimer();
	}

	private synchronized void startUploadTimer()
	{

		File fileDir = new File(context.getFilesDir(), UPLOAD_DIR_PATH);
		if (!fileDir.exists())
		{
			fileDir.mkdirs();
		}

		stopUploadTimer();
		uploadTimer = new Timer("SYNC_" + LOG_TAG + "_UploadTimer");
		long uploadPeriodInMillis = DEFAULT_TIMEOUT_MINUTES * 60 * 1000;
		// Delay 0 runs UploadTask at once, then every hour.
		uploadTimer.schedule(new UploadTask(this, fileDir), 0, uploadPeriodInMillis);
	}

	private void startPendingTimer()
	{
		File fileDir = new File(context.getFilesDir(), UPLOAD_DIR_PATH);
		if (!fileDir.exists())
		{
			fileDir.mkdirs();
		}

		if (pendingTimer == null)
		{
			pendingTimer = new Timer("SYNC_" + LOG_TAG + "_PendingTimer");
		}

		// Scheduled once, 30,000 ms from now, with no repeat; each startPendingTimer call adds one
		// more sweep to the same timer.
		pendingTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				FileFilter filter = new FileFilter()
				{
					@Override
					public boolean accept(File pathname)
					{
						return pathname.getAbsolutePath().toLowerCase().endsWith(".pending");
					}
				};

				// Release pending files that have waited long enough
				File fileDir = new File(context.getFilesDir() + UPLOAD_DIR_PATH);
				for (File file : fileDir.listFiles(filter))
				{
					// Example: a file last modified at 100,000 ms is skipped by a sweep at 125,000
					// (threshold 95,000) and renamed by one at 131,000 (threshold 101,000).
					if (file.lastModified() < System.currentTimeMillis() - PENDING_FILE_AGE_MS)
					{
						File fitFile = new File(file.getAbsolutePath().replace(".pending", ".fit"));
						file.renameTo(fitFile);
						logger.info("Triggering upload for pending file " + fitFile.getName());
					}
				}
				// Restarting the upload timer runs UploadTask immediately, so released files need
				// not wait up to an hour; it runs even when nothing was renamed.
				startUploadTimer();
			}
		}, PENDING_FILE_AGE_MS);
	}

	public GolfSwingUploadStrategy(Context context)
	{
		super(LOG_TAG);

		// context must be set before the timers start, since both build their directories from
		// context.getFilesDir().
		this.context = context;
		// Start timer for periodic upload attempt
		startUploadTimer();
		pendingTimer = new Timer("SYNC_" + LOG_TAG + "_PendingTimer");
		// The first sweep runs 30 seconds after construction and releases .pending files already
		// old enough.
		startPendingTimer();
	}

	@Override
	public UploadResult doUpload(long activityType, File originalFile, String filePath,
			byte vid, byte pid, boolean resetTimeStamp) throws SyncFailureException
	{
		logger.info("Uploading file from original path: " + originalFile.getAbsolutePath());
		UploadResult result = new UploadResult();
		result.setEndpoint(filePath);

		GolfSwingFile file = null;

		// Any other File type returns the result with no exception set and nothing uploaded.
		if (originalFile instanceof GolfSwingFile)
		{
			GolfSwingFile temp = (GolfSwingFile)originalFile;
			int separatorIndex = temp.getAbsolutePath().lastIndexOf(File.separatorChar);
			String parent = separatorIndex != -1 ? temp.getAbsolutePath().substring(0, separatorIndex) : null;
			// The parent is compared as a string against the files dir plus CACHE_DIR_PATH; files
			// already there are used in place.
			if (parent != null && !parent.equals(context.getFilesDir() + CACHE_DIR_PATH))
			{
				GolfSwingFile temp2 = new GolfSwingFile(context.getFilesDir() + CACHE_DIR_PATH, temp.getName());

				// The new GolfSwingFile is marked explicitly, carrying the sensor or remote sensor
				// flag over from the original.
				if (temp.isSwingSensorFile())
				{
					logger.info("File is a swing sensor file.");
					temp2.markAsSwingSensorFile();
				}
				else
				{
					logger.info("File is a swing sensor remote file");
					temp2.markAsRemoteSwingSensorFile();
				}

				// The original is deleted only after a successful copy; if copying fails, the
				// original file is used where it is.
				if (FileCopier.copy(temp, temp2))
				{
					temp.delete();
					temp = temp2;
				}
			}

			file = temp;
		}
		else
		{
			String error = "Invalid File object passed to uploadFile.   Should have been a GolfSwingFile";
			logger.error(error);

			return result;
		}

		logger.info("Received request to upload swing data file: " + file.getAbsolutePath());

		// Extract the swing data
		SwingCollector appContext = null;
		FitStreamDecoder config = new FitStreamDecoder();
		MesgBroadcaster broadcaster = new MesgBroadcaster(config);

		try
		{
			// Any exception here, including a failed cast of the file provider, is stored in the
			// result and ends the upload.
			appContext = ((BaseFileProvider)SyncInitializer.getFileProvider()).getSwingCollector();
			appContext.associateFile(file);
		} catch (Exception e)
		{
			logger.warn("Something went wrong associating Golf Swing file", e);
			result.setException(e);

			return result;
		}

		FileInputStream in = null;
		try
		{
			in = new FileInputStream(file);
		} catch (IOException e)
		{
			logger.warn("Unable to open file " + file.getName(), e);
		}

		if (in == null)
		{
			logger.error("Unable to open input file " + file.getName());
			return result;
		}

		try
		{
			// checkFileIntegrity reads the stream, so the file is opened again below for decoding;
			// a failed check throws into the catch so both failures share one return.
			boolean intact = config.checkFileIntegrity(in);

			if (!intact)
			{
				logger.error("FIT file integrity failed " + file.getName());
				// Reported through the integrity exception handler below
				throw new RuntimeException("FIT file integrity failed");
			}
		} catch (RuntimeException r)
		{
			logger.warn("Exception Checking File Integrity " + file.getName(), r);
			return result;
		} finally
		{
			try
			{
				in.close();
			} catch (IOException e)
			{
			}
		}

		logger.info("Validated integrity of file " + file.getName());

		try
		{
			in = new FileInputStream(file);
		} catch (IOException e)
		{
			logger.warn("Unable to open file " + file.getName(), e);
		}

		// The collector listens to the broadcaster, so broadcasting the file fills the list
		// returned by getSwings.
		broadcaster.addListener(appContext);

		try
		{
			broadcaster.broadcast(in);
		} catch (HealthRuntimeException e)
		{
			logger.warn("Error decoding file " + file.getName(), e);
			return result;
		} finally
		{
			try
			{
				in.close();
			} catch (IOException e)
			{
			}
		}

		logger.info("Finished parsing swing file " + file.getName());

		// Save to database
		List<BikeInfo> swingData = appContext.getSwings();
		// Every swing is saved before the branch below, so handleSwingFile can look its swing up
		// again by id.
		for (int i = 0; i < swingData.size(); i++)
		{
			BikeInfo swing = swingData.get(i);
			SwingDatabase.getInstanceOrNull().saveSwing(swing);
		}

		logger.info("Number of swings in file " + file.getName() + "(" + swingData.size() + ")");

		// Zero or several swings skip pairing: a three-swing file is copied under its lowercased
		// name to the upload directory and sent now. Exactly one swing goes to handleSwingFile.
		if (swingData.size() == 0 || swingData.size() > 1)
		{
			logger.info("Immediately uploading multi-swing file " + file.getName());
			// Copy it over to the uploads folder
			File destFile = new File(context.getFilesDir() + UPLOAD_DIR_PATH, file.getName().toLowerCase());
			if (FileCopier.copy(file, destFile))
			{
				result = uploadToServer(destFile, filePath, vid, pid, result);
			}
		}
		else
		{
			try
			{
				logger.info("Handling single swing file " + file.getName());
				// Exceptions here, including SyncFailureException from uploadToServer, are logged and
				// stored in the result, while the branch above lets SyncFailureException reach the caller.
				result = handleSwingFile(file, swingData.get(0), filePath, vid, pid, result);
			} catch (Exception e)
			{
				logger.warn("Failed to handle uploading swing file " + file.getName(), e);
				result.setException(e);
			}
		}

		return result;
	}

	private UploadResult handleSwingFile(GolfSwingFile file, BikeInfo swingData, String filePath, byte vid, byte pid, UploadResult resultIn)
			throws SyncFailureException
	{
		UploadResult result = resultIn;
		logger.info("Handling file upload " + file.getName());

		// A sensor file is sent at once only if the database already holds the remote sensor path;
		// otherwise a copy such as "Swing.FIT" → "swing.pending" waits for the pending timer.
		// Lowercasing first lets ".FIT" match.
		if (file.isSwingSensorFile())
		{
			logger.info("This is a swing sensor file " + file.getName());

			// Is there a remote sensor?
			File destFile = new File(context.getFilesDir() + UPLOAD_DIR_PATH, file.getName().toLowerCase());
			BikeInfo swing = SwingDatabase.getInstanceOrNull().findSwing(swingData.getSwingId());
			if (swing != null && swing.getRemoteSensorFilePath() != null)
			{
				logger.info("Found remote swing sensor data, appending and initiating upload " + file.getName());
				result = appendAndUpload(file, new File(swing.getRemoteSensorFilePath()), destFile, filePath, vid, pid, result);
			}
			else
			{

				String tempName = file.getName().toLowerCase().replace(".fit", ".pending");
				File tempFile = new File(context.getFilesDir() + UPLOAD_DIR_PATH, tempName);
				boolean result2 = FileCopier.copy(file, tempFile);
				if (result2)
				{
					logger.info("Pending this file upload waiting for S6 data " + file.getName());
					startPendingTimer();
				}
			}
		}
		else if (file.isRemoteSwingSensorFile())
		{
			logger.info("This is a remote swing sensor file " + file.getName());

			BikeInfo swing = SwingDatabase.getInstanceOrNull().findSwing(swingData.getSwingId());
			if (swing != null && swing.getSensorFilePath() != null)
			{
				logger.info("Found associated swing sensor file, appending and initiating upload " + file.getName());
				File destFile = new File(context.getFilesDir() + UPLOAD_DIR_PATH, file.getName().toLowerCase());
				result = appendAndUpload(new File(swing.getSensorFilePath()), file, destFile, filePath, vid, pid, result);
			}
			else
			{
				logger.info("No associated swing sensor file found, so not uploading " + file.getName());
			}
		}

		return result;
	}

	private UploadResult appendAndUpload(File file1, File file2, File destFile, String filePath, byte vid, byte pid, UploadResult resultIn)
			throws SyncFailureException
	{
		UploadResult result = resultIn;
		// Only file1's own path is used: if it ends in .fit in any case, a file in the upload
		// directory with its lowercased name and .pending in place of .fit is deleted.
		String path = file1.getAbsolutePath().toLowerCase();

		if (path.endsWith(".fit"))
		{
			String pendingName = file1.getName().toLowerCase().replace(".fit", ".pending");
			File pendingFile = new File(context.getFilesDir() + UPLOAD_DIR_PATH, pendingName);
			if (pendingFile.exists())
			{
				pendingFile.delete();
			}
		}

		// destFile starts as a copy of file1 and file2 is appended, so the sensor data always
		// comes first.
		boolean copyResult = FileCopier.copy(file1, destFile);

		if (!copyResult)
		{
			logger.error("Failed to copy file to upload folder");
			return result;
		}

		FileInputStream in1 = null;
		FileOutputStream out = null;

		try
		{
			in1 = new FileInputStream(file2);
			out = new FileOutputStream(destFile, true);

			int read = 0;
			byte[] bytes = new byte[4096];
			while ((read = in1.read(bytes)) >= 0)
			{
				out.write(bytes, 0, read);
			}
			out.flush();

		} catch (FileNotFoundException e)
		{
			logger.error("Swing Sensor Remote file not found!");
		} catch (IOException e)
		{
			logger.error("IOException appending remote swing to file.");
		} finally
		{
			if (in1 != null)
			{
				try
				{
					in1.close();
				} catch (IOException e)
				{
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
				}
			}
		}

		result = uploadToServer(destFile, filePath, vid, pid, result);

		return result;
	}

	private UploadResult uploadToServer(File destFile, String filePath, byte vid, byte pid, UploadResult resultIn) throws SyncFailureException
	{
		logger.info("Performing upload");
		UploadResult result = resultIn;

		String errorMessage = "";
		// A missing or non-regular file and an empty endpoint throw SyncFailureException before any
		// network work.
		if (destFile == null || !destFile.isFile())
		{
			String fileName = (destFile != null) ? destFile.getName() : "null";
			errorMessage = String.format(UploadManager.UploadError.INVALID_INPUT_FILE.getMessage(), fileName);
			logger.info(errorMessage);
			throw new SyncFailureException(SyncFailureCode.TEMP_FILE_READ_FAILED, errorMessage);
		}
		if (TextUtils.isEmpty(filePath))
		{
			errorMessage = String.format(UploadManager.UploadError.INVALID_SERVER_ENDPOINT.getMessage(), filePath);
			logger.info(errorMessage);
			throw new SyncFailureException(SyncFailureCode.INVALID_SERVER_ENDPOINT, errorMessage);
		}
		// Ensures files left in the upload directory are retried hourly even if the timer was
		// stopped.
		if (uploadTimer == null)
		{
			logger.info("Guaranteed upload timer not started.   Starting now.");
			startUploadTimer();
		}

		byte[] fileBytes = null;
		File file = destFile;

		boolean useAuthHeader = EndpointResolver.getInstance(context).matchesMarker(vid, pid);

		boolean attempt = true;
		int i = 1;
		fileBytes = readFileBytes(file);
		List<BytesUuidPair<String, String>> authHeaderParams = ConnectHeaders.getHeaders();

		// i counts attempts 1 to 3; after a failed third attempt i becomes 4 and the loop ends,
		// returning the last result.
		while (attempt && i <= MAX_UPLOAD_ATTEMPTS)
		{
			// Credentials are checked before every attempt; losing them throws instead of
			// retrying.
			if (!SyncInitializer.getCredentialManager().hasValidCredentials())
			{
				errorMessage = UploadManager.UploadError.INVALID_USER_CREDENTIAL.getMessage();
				logger.info(errorMessage);
				throw new SyncFailureException(SyncFailureCode.INVALID_USER_CREDENTIAL, errorMessage);
			}

			lastUploadTimeMillis = System.currentTimeMillis();
			logger.info("uploadFile: Uploading " + file.getAbsolutePath() + " to " + filePath + " (attempt #" + i + ")");

			final long NO_ACTIVITY_ID = 0;
			SyncInitializer.getUploadService().uploadFile(NO_ACTIVITY_ID, file.getName(), fileBytes, vid, pid, filePath, authHeaderParams, useAuthHeader,
					result);
			result.markCompleted();

			if (result.isSuccess())
			{
				attempt = false;
				try
				{
					logger.info("Handling upload result");
					// If handling the response throws, the file is kept, no broadcast is sent and
					// the whole upload is tried again.
					result = handleUploadResponse(result, lastUploadTimeMillis, file.getName(), NO_TIMESTAMP);

					// If there have been no exceptions, delete the file and get
					// out
					deleteFile(file);
					BroadcastUtils.sendPermittedBroadcast(
							"com.garmin.android.lib.connectdevicesync.ACTION_GOLF_SWING_UPLOAD_STRATEGY_SUCCESS", null, LOG_TAG, context);
				} catch (Exception e)
				{
					attempt = true;
				}
			}
			else
			{
				// The response of result from gconnect upload is not
				// success, retry depending on the upload result
				String errorDetails = String.format(UploadManager.UploadError.GC_EXCEPTION.getMessage(), file.getName(),
						result.getResponseCode(), result.getException());
				logger.error(errorDetails);

				// An exception retries only when it is an IOException or a retry was requested; a
				// rejection deletes the file and stops; any other failure retries.
				if (result.hasException())
				{
					// Retry only on an IOException or when a retry is requested
					if (result.getException() instanceof IOException || result.isRetryRequested())
					{
						attempt = true;
					}
					else
					{
						attempt = false;
					}
				}
				else if (result.isRejected())
				{
					deleteFile(file);
					attempt = false;
				}
				else
				{
					// Retry on any other failure
					attempt = true;
				}
			}

			// The counter rises and the sleep runs before the loop test, so a third failure still
			// sleeps 5000 ms before returning.
			if (attempt)
			{
				// Retry
				logger.info("Trying to upload " + file.getName() + " again in " + RETRY_DELAY_MS + "ms");
				i++;
				try
				{
					Thread.sleep(RETRY_DELAY_MS);
				} catch (InterruptedException ex)
				{
				}
			}
		}

		return result;
	}

}
