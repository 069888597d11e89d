/*
 * Reads multi-link service info pages from a device over GATT, one page at a time. It writes a
 * page selector to the multi-link characteristic and then reads that same characteristic back.
 * loadInfo begins with a read, and each response goes through dispatchWriteResponse to
 * handleWriteResponse. That method removes the page it matched and calls writeNextPage for the
 * next pending page, until none remain and the future completes with getInfo. Unparsed responses
 * are counted and stop the chain after five, while any GattException in the chain triggers retry,
 * which restarts loadInfo.
 */
package com.garmin.health;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

class LegacyInfoRequest extends MultiLinkInfoReader
{
    private final BleDevice device;
    /**
     * Counts responses that parsePage could not match. It is never reset, so five failures across
     * the whole request stop it, not five per page, and restarts through retry do not reset it
     * either.
     */
    private final AtomicInteger retryCount = new AtomicInteger();

    public LegacyInfoRequest(BleDevice device, Collection<InfoPage> pagesToRead)
    {
        super(device.getMacAddress(), pagesToRead);
        this.device = device;
    }

    @Override
    public ListenableFuture<MultiLinkServiceInfo> loadInfo()
    {
        // When no pages are requested, the future completes at once without touching the device.
        if (pagesToRead.isEmpty())
        {
            return Futures.immediateFuture(getInfo());
        }

        // Only GattException is caught for a retry; any other failure passes straight to the
        // caller's future.
        return Futures.catchingAsync(requestMultiLinkInfo(), GattException.class, this::retry, MoreExecutors.directExecutor());
    }

    private ListenableFuture<MultiLinkServiceInfo> requestMultiLinkInfo()
    {
        return Futures.transformAsync(device.readCharacteristic(LogTags.SERVICE_UUID, LogTags.CHARACTERISTIC_UUID), new DispatchingVoidFunction(this, 2), MoreExecutors.directExecutor());
    }

    /**
     * Starts over unless cancelled or out of retries.
     */
    private ListenableFuture retry(GattException error) throws GattException
    {
        // Pages removed before the failure stay removed, so a restart continues with the pages
        // that are still pending.
        if (cancelled.get() || counter.incrementAndGet() >= 5)
        {
            throw error;
        }

        return loadInfo();
    }

    private ListenableFuture handleWriteResponse(byte[] response)
    {
        InfoPage info = parsePage(response);
        if (info != null)
        {
            pagesToRead.remove(info);
        }
        else
        {
            retryCount.incrementAndGet();
        }

        return writeNextPage();
    }

    private ListenableFuture<MultiLinkServiceInfo> writeNextPage()
    {
        Iterator<InfoPage> pageIterator = pagesToRead.iterator();
        if (!pageIterator.hasNext())
        {
            return Futures.immediateFuture(getInfo());
        }

        if (retryCount.get() >= 5)
        {
            GattException e = new GattException("Device failed to change multi-link info page");
            // Returns an already-failed future, so the error reaches callers through the future
            // and is not thrown.
            SettableFuture<MultiLinkServiceInfo> error = SettableFuture.create();
            error.setException(e);
            return error;
        }

        // Only the first pending page is requested. It leaves the set only when a response parses,
        // so a page that failed is asked for again.
        InfoPage item = pageIterator.next();

        byte[] data = new byte[1];
        data[0] = item.code;

        // Wait 500-1000 ms before requesting the next page.
        try { Thread.sleep((long)(Math.random() * 500) + 500); } catch(Exception e) { }

        // This runs after the random pause above, which blocks the calling thread. The write must
        // finish before readInfoAfterWrite issues the read that fetches the selected page.
        return Futures.transformAsync(device.writeCharacteristic(LogTags.SERVICE_UUID, LogTags.CHARACTERISTIC_UUID, data), this::readInfoAfterWrite, MoreExecutors.directExecutor());
    }
    private ListenableFuture readInfoAfterWrite(Void v) { return requestMultiLinkInfo(); }

    // Entry point for DispatchingVoidFunction to hand over a read response.
    public static ListenableFuture dispatchWriteResponse(LegacyInfoRequest request, byte[] response)
    {
        return request.handleWriteResponse(response);
    }

}
