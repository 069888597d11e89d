/*
 * Reads a device's info pages one at a time and gathers them into a single MultiLinkServiceInfo result.
 * loadInfo registers a data receiver and requests the first page. Each reply reaches onResponse,
 * which matches it to the read held in pendingRead, parses it, and then requests the next page or
 * completes resultFuture. requestPage adds a timeout and sends failures to retryRequest, which
 * requests the same page again or fails resultFuture. Any completion of resultFuture triggers
 * cleanup.
 */
package com.garmin.health;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FluentFuture;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the multi-link info pages of a device and collects the response
 */
class RegistrationServiceRequest extends MultiLinkInfoReader {

    private final BleDevice             device;
    private final UUID                  serviceUuid;
    private final UUID                  requestUuid;
    private final byte                  header;

    /**
     * Holds at most one per-page future. onResponse takes it with getAndSet(null), so each read is
     * completed at most once and a reply that arrives with no read pending is dropped.
     */
    private AtomicReference<SettableFuture<MultiLinkServiceInfo>> pendingRead = new AtomicReference<>();          // Active read we are waiting on
    /**
     * Set to getInfo() after the last page, or failed by retryRequest once a page runs out of
     * retries; its listener runs cleanup.
     */
    private SettableFuture<MultiLinkServiceInfo>                  resultFuture = SettableFuture.create();

    /**
     * Ctor
     *
     * @param device Device we are reading from
     * @param serviceUuid UUID the responses are received on
     * @param requestUuid UUID the page requests are written to
     * @param header Header for the page requests
     * @param pagesToRead Collection of info page we need to read
     */
    public RegistrationServiceRequest(BleDevice device, UUID serviceUuid, UUID requestUuid, byte header, Collection<InfoPage> pagesToRead) {
        super(device.getMacAddress(), pagesToRead);

        this.device = device;
        this.serviceUuid = serviceUuid;
        this.requestUuid = requestUuid;
        this.header = header;
    }

    /**
     * Load the info pages
     *
     * @return Multi-link info based on the info pages that we were able to read
     */
    @Override
    public ListenableFuture<MultiLinkServiceInfo> loadInfo() {
        if (verbose) {
            log.info("Start info page read");
        }
        // With nothing to read, the current info is returned at once and no receiver or scheduler
        // is created, so there is nothing to clean up.
        if (pagesToRead.isEmpty()) {
            return Futures.immediateFuture(getInfo());
        }

        // Setup single thread timer for cancellation and timeouts
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

        // Register for info page responses
        DataReceiver subscription = (sourceDevice, responseService, responseCharacteristic, response) ->
                onResponse(scheduler, sourceDevice, responseService, responseCharacteristic, response);
        // The receiver is added before the first request is written, so a reply cannot arrive
        // before anything listens for it.
        device.addCharacteristicListener(LogTags.SERVICE_UUID, serviceUuid, subscription);

        // Start first info page read
        requestPage(scheduler, 5, pagesToRead.iterator().next());

        // Add resources cleanup on completion
        resultFuture.addListener(() -> cleanup(subscription, scheduler), MoreExecutors.directExecutor());

        return resultFuture;
    }

    // -----------------------------------------------------------------------------------------
    // Internals
    // -----------------------------------------------------------------------------------------

    void onResponse(ScheduledExecutorService scheduler, BleDevice device, UUID serviceUuid, UUID requestUuid, byte[] response) {

        // Here serviceUuid and requestUuid hold the reply's service and characteristic, so the
        // characteristic is compared with the field serviceUuid. A reply is ignored when no read
        // is pending or when its first byte is not header; a null or empty reply skips the header
        // check.
        if (!LogTags.SERVICE_UUID.equals(serviceUuid) || (!this.serviceUuid.equals(requestUuid)) || (response != null && response.length >= 1 && response[0] != header)) {
            return;
        }

        // Get and null pendingRead, we will restart the timer as needed
        SettableFuture<MultiLinkServiceInfo> future = pendingRead.getAndSet(null);
        if (future == null) {
            return;
        }

        // A null reply or one of at most two bytes fails the pending read, which leads to a retry
        // of the same page; for example, a reply of header plus one byte has length 2 and fails.
        if ((response == null) || (response.length <= 2)) {
            if (verbose) {
                log.warn("Device failed to change multi-link info page");
            }
            future.setException(new DeviceException("Device failed to change multi-link info page", null));
            return;
        }

        InfoPage responsePage = parsePage(Arrays.copyOfRange(response, 1, response.length));

        if (responsePage != null) {
            // The page removed is the one parsed from the reply, and the next request takes
            // whichever page the iterator now yields first.
            pagesToRead.remove(responsePage);

            // Completing the per-page future ends its timeout and retry chain before requestPage
            // stores the next page's future.
            future.set(getInfo());
            Iterator<InfoPage> iterator = pagesToRead.iterator();
            if (iterator.hasNext()) {
                requestPage(scheduler, 5, iterator.next());
            } else {
                if (verbose) {
                    log.info("Info page reads complete");
                }
                resultFuture.set(getInfo());
            }
        } else {
            log.warn("Device failed to provide valid multi-link info page: " + HexDump.toHexString(response));
            future.setException(new DeviceException("Device failed to provide valid multi-link info page", null));
        }
    }

    void cleanup(DataReceiver listener, ScheduledExecutorService scheduler) {
        if (verbose) {
            log.debug("Cleanup info page listener");
        }
        // Runs once, from the listener on resultFuture; removing the receiver stops further
        // onResponse calls.
        device.removeCharacteristicListener(listener);
        scheduler.shutdown();
    }

    private ListenableFuture<MultiLinkServiceInfo> requestPage(ScheduledExecutorService scheduler, final int numRetriesLeft, final InfoPage page) {
        byte[] request = new byte[] {this.header, page.code};
        SettableFuture<MultiLinkServiceInfo> readFuture = SettableFuture.create();
        // pendingRead is set before the write, so a reply that arrives while the write is in
        // progress still finds its future.
        pendingRead.set(readFuture);

        if (verbose) {
            log.debug("Requesting info page " + page);
        }
        ListenableFuture<Void> writeFuture = device.writeCharacteristic(LogTags.SERVICE_UUID, this.requestUuid, request);

        FluentFuture<Void> immediateFuture = FluentFuture.from(writeFuture);

        // If the read fails or times out, try again while retries remain
        AsyncFunction<Exception, MultiLinkServiceInfo> retry = exception ->
                retryRequest(numRetriesLeft, page, scheduler, exception);

        // The write's own value is dropped and the chain continues with readFuture, which only
        // onResponse completes.
        ListenableFuture res = Futures.transformAsync(immediateFuture, unused -> readFuture, scheduler);

        // Fail the read if no response arrives within the timeout
        FluentFuture timed = (FluentFuture) Futures.withTimeout(res, 1L, TimeUnit.SECONDS, scheduler);

        // Any other failure ends the whole read
        AsyncFunction<Exception, MultiLinkServiceInfo> fail = failure -> {
            resultFuture.setException(failure);
            throw failure;
        };

        return Futures.catchingAsync(Futures.catchingAsync(Futures.catchingAsync(timed, DeviceException.class, retry, scheduler), TimeoutException.class, retry, scheduler), Exception.class, fail, scheduler);
    }

    private ListenableFuture<MultiLinkServiceInfo> retryRequest(int numRetriesLeft, InfoPage page, ScheduledExecutorService scheduler, Exception device) throws Exception {

        // The parameter named device is the failure being handled. A page that starts with 5
        // retries is tried with 5, 4, 3, 2, 1 and 0 left, six writes in all, before the failure
        // reaches resultFuture; rethrowing keeps the per-page chain failed too.
        if (cancelled.get() || numRetriesLeft == 0) {
            log.error(device.getMessage(), device);
            resultFuture.setException(device);
            throw device;
        }

        log.warn("Remaining retries " + (numRetriesLeft - 1) + " for page " + page);

        return requestPage(scheduler, numRetriesLeft - 1, page);
    }
}
