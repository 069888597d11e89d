/*
 * Runs a batch of FIT files through registered SessionTask processors and turns each file into
 * sync data, built by the subclass and keyed by file uid. For each file, syncFiles calls the
 * beforeFile hook and then processFile. processFile wires every processor to a fresh broadcaster
 * through runProcessor, decodes the bytes and resets the processors, and buildSyncData then
 * collects what they gathered. Progress and errors go to the SyncAudit reporter at each stage.
 * syncedFiles and failures persist across calls, so removeFile, markFileFailed and reportFailures
 * act on files from earlier runs, and processors must be added before syncing.
 */
package com.garmin.health;

import com.garmin.health.database.dtos.FitFile;
import com.garmin.health.database.dtos.FitFileRecord;
import com.garmin.health.sync.SyncException;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LongSummaryStatistics;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.zip.DataFormatException;

public abstract class FitSyncProcessor<SD extends DatabaseRecord, PR extends SessionProvider> {
   protected static final int FIELD_PROCESSOR_COUNT = 14;
   protected static final byte[] MAGIC;
   protected final String address;
   protected final ClassLogger log;
   protected final SyncAudit reporter;
   protected final SyncService.FitSyncCallbacks fileStore;
   /**
    * Optional; when null, syncFiles skips progress updates.
    */
   protected Consumer<Integer> progressListener;
   protected List<SessionTask<SD>> processors = new ArrayList<>();
   /**
    * Files whose sync data was built; markFileFailed moves entries out of this list into failures.
    */
   private final List<FitFile> syncedFiles = new ArrayList<>();
   /**
    * Accumulates until reportFailures hands the entries to fileStore; nothing here clears it.
    */
   private final List<FitFileRecord> failures = new ArrayList<>();

   public abstract PR createResult(
      long deviceId,
      SyncService.FitSyncObserver fitParseObserver,
      ServiceContracts.FitFileDao dao,
      Consumer<Integer> progressListener
   );

   /**
    * Called once per file after processing, even when processing failed; throwing SyncException
    * leaves that file out of the result.
    */
   public abstract SD buildSyncData() throws SyncException;

   public abstract void beforeFile();

   /**
    * Hook that attaches one processor to the file's broadcaster; it is called for each processor
    * before decoding starts.
    */
   public abstract void runProcessor(MesgBroadcaster broadcaster, FitFile fitFile, SessionTask<SD> processor);

   public FitSyncProcessor(String address, SyncAudit reporter, SyncService.FitSyncCallbacks fileStore) {
      this.address = address;
      this.log = ClassLogger.forClass(this.getClass());
      this.reporter = reporter;
      this.fileStore = fileStore;
   }

   public Map<Long, SD> syncFiles(List<FitFile> fitFiles) {
      this.reporter.updateState(SyncAudit.ProcessingState.DATABASE_QUERIED.withFileCount(fitFiles.size()));
      Map<Long, SD> result = new HashMap<>();
      int fileNumber = 0;

      for (FitFile file : fitFiles) {
         fileNumber++;
         this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_STARTED.withCounter(fileNumber));
         this.beforeFile();
         Throwable error = this.processFile(file, fileNumber);
         this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_FINISHED.withCounter(fileNumber));
         // A processing error is recorded but does not skip the build step below, so a failed file
         // can still get result data and appear in both syncedFiles and failures.
         if (error != null) {
            this.reporter
               .updateStateWithFile(
                  SyncAudit.ProcessingState.FILE_PROCESSING_ERROR.withCounter(fileNumber).setError(error).withFileData(file.toString()), file
               );
            this.failures.add(new FitFileRecord(file, error));
         }

         try {
            SD syncData = this.buildSyncData();
            // Keyed by uid, so a later file with the same uid replaces the earlier entry.
            result.put(file.getUid(), syncData);
            this.syncedFiles.add(file);
         } catch (SyncException syncException) {
            this.reporter
               .updateStateWithFile(
                  SyncAudit.ProcessingState.SYNC_DATA_CONCAT_ERROR
                     .withCounter(fileNumber)
                     .setError(syncException)
                     .withFileData(file.toString()),
                  file
               );
         }

         if (this.progressListener != null) {
            // Percent of files done: file 2 of 3 gives round(66.67) = 67, and the last file always
            // gives 100. An empty list never enters the loop, so no division by zero occurs and an
            // empty map is returned.
            this.progressListener.accept(Math.round((float)fileNumber / (float)fitFiles.size() * 100.0F));
         }
      }

      return result;
   }

   public void removeFile(Long fileKey) {
      if (fileKey == null) {
         this.log.error("File Key Did Not Exist");
      } else {
         FitFile toRemove = null;

         for (FitFile fitFile : this.syncedFiles) {
            // Scanning continues after a match, so the last file with this uid wins; the file
            // stays in syncedFiles after it is deleted.
            if (fitFile.getUid() == fileKey) {
               toRemove = fitFile;
            }
         }

         if (toRemove != null) {
            this.fileStore.deleteFile(toRemove.getDeviceId(), toRemove.getUid());
         }
      }
   }

   public void markFileFailed(Long fileKey, Throwable e) {
      FitFile failedFit = null;

      // As in removeFile, the last match wins; when the uid is not found, nothing changes.
      for (FitFile fitFile : this.syncedFiles) {
         if (fitFile.getUid() == fileKey) {
            failedFit = fitFile;
         }
      }

      if (failedFit != null) {
         // The file is moved rather than copied, so this path never leaves it in both lists.
         this.syncedFiles.remove(failedFit);
         this.failures.add(new FitFileRecord(failedFit, e));
      }
   }

   public void reportFailures() {
      this.failures.stream().forEach(this.fileStore::setFailedFile);
   }

   public void addProcessor(SessionTask<SD> processor) {
      this.log.debug("setProcessor(SyncProcessor.class = %s)", new Object[]{processor.getClass().getSimpleName()});
      this.processors.add(processor);
   }

   /**
    * Returns the failure instead of throwing it, and null on success, so syncFiles can record it
    * and go on to the next file.
    */
   public Throwable processFile(FitFile fitFile, int fileNumber) {
      // This FitStreamDecoder is shared with the broadcaster, so its header-size flag reflects the real
      // decode and not the separate FitStreamDecoder objects used for the checks below.
      FitStreamDecoder config = new FitStreamDecoder();
      MesgBroadcaster broadcaster = new MesgBroadcaster(config);
      this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_SETUP_START.withCounter(fileNumber));

      for (SessionTask<SD> processor : this.processors) {
         processor.setTimeZone(TimeZone.getDefault());
         // Each processor gets the default time zone and the file uid before it is wired, and the
         // same processor objects are reused for every file.
         processor.setDuration(fitFile.getUid());
         this.runProcessor(broadcaster, fitFile, processor);
      }

      this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_SETUP_COMPLETE.withCounter(fileNumber));

      byte[] fitContent = null;

      try {
         fitContent = fitFile.getContent();
         if (fitContent == null) {
            // Returned rather than thrown, so it reaches the caller like any other failure and
            // skips decoding and finalizing.
            return new IllegalStateException("Fit file contents not available at runtime...");
         }

         if (fitFile.compressed()) {
            this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_DECOMPRESSING.withCounter(fileNumber));
            fitContent = ZipDecompressor.INSTANCE.decompress(fitContent);
         }

         // Validity is checked on the decompressed bytes; the decodability check runs only for
         // files that were not compressed.
         if (!new FitStreamDecoder().isValidFitFile(new ByteArrayInputStream(fitContent))) {
            throw new HealthRuntimeException("File is not valid FIT file at parsing time.");
         }

         if (!fitFile.compressed() && !new FitStreamDecoder().isDecodable(new ByteArrayInputStream(fitContent))) {
            throw new HealthRuntimeException("FIT file is corrupted per FIT decoder.");
         }

         this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_RUNNING.withCounter(fileNumber));
         broadcaster.broadcast(new ByteArrayInputStream(fitContent));
      } catch (HealthRuntimeException parseException) {
         // A header size flagged invalid during decoding gets one retry after the flag is reset.
         // Even when the retry succeeds, the original exception is still returned, so finalizing
         // below is skipped for this file.
         if (config.canRetry()) {
            this.log.warn("Invalid FIT file size in header. Trying again.");
            config.reset();

            try {
               broadcaster.broadcast(new ByteArrayInputStream(fitContent));
               this.reporter.addUnhandledException(parseException);
            } catch (Exception retryException) {
               this.processors.forEach(SessionTask::reset);
               return retryException;
            }
         } else {
            this.log.error("Fit file failed to parse", parseException);
         }

         this.processors.forEach(SessionTask::reset);
         return parseException;
      } catch (DataFormatException decompressException) {
         this.log.error("Fit file failed to decompress", decompressException);
         this.processors.forEach(SessionTask::reset);
         return decompressException;
      } catch (Exception otherException) {
         this.log.error("Some other FIT Parsing Exception occurred", otherException);
         this.processors.forEach(SessionTask::reset);
         return otherException;
      }

      this.reporter.updateState(SyncAudit.ProcessingState.FILE_PROCESSING_FINALIZING.withCounter(fileNumber));
      // Holds the min and max of all processor start and end times; with no timestamps at all,
      // getMax reports Long.MIN_VALUE and getMin reports Long.MAX_VALUE.
      LongSummaryStatistics longSummaryStatistics = new LongSummaryStatistics();

      for (SessionTask<SD> processor : this.processors) {
         Long startTimestamp = processor.getStartTime();
         Long endTimestamp = processor.getEndTime();
         if (startTimestamp != null) {
            longSummaryStatistics.accept(startTimestamp);
         }

         if (endTimestamp != null) {
            longSummaryStatistics.accept(endTimestamp);
         }
      }

      this.log
         .debug(
            "Wellness Proc Done! address=%s, fitFile=%d, maxTimestamp=%d, minTimestamp=%d",
            new Object[]{
               this.address, fitFile.getStartTimestamp(), longSummaryStatistics.getMax(), longSummaryStatistics.getMin()
            },
            true
         );

      for (SessionTask<SD> processor : this.processors) {
         // Clears per-file state so the next file starts with empty processors; this is reached
         // only when decoding succeeded.
         processor.reset();
      }

      return null;
   }

   static {
      MAGIC = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   }
}
