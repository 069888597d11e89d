/*
 * Tracks start and stop events per slot and forwards them to registered listeners, adding
 * synthetic stop events when a newer event closes an older one. onResult copies each incoming
 * record, picks a slot from its index, rewrites deprecated payloads, updates that slot's list of
 * open START records, and then calls dispatch, which fans out to every listener. The constructor
 * must fill all 256 slot lists before any record arrives, because onResult reads slots.get(i)
 * without checking for a missing list.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class EventDispatcher implements DeviceRecordListener {
    /**
     * slotCount bounds the accepted index range 0..255. defaultSlot 255 takes records with no
     * index or an out-of-range index, and stopSlot 254 takes the deprecated begin, end and end-all
     * events.
     */
    private int slotCount = 256;
    private int defaultSlot = 255;
    private int stopSlot = 254;
    private ArrayList<DeviceRecordListener> listeners = new ArrayList();
    /**
     * Holds one LinkedList per slot index; each list keeps copies of START records that have not
     * yet been stopped.
     */
    private ArrayList<LinkedList<DeviceRecord>> slots = new ArrayList();
    
    public void addListener(DeviceRecordListener listener) {
        this.listeners.add(listener);
    }
    
    public void removeListener(DeviceRecordListener listener) {
        this.listeners.remove(listener);
    }
    
    /**
     * Listeners are called in the order they were added, on the calling thread.
     */
    private void dispatch(DeviceRecord record) {
        Iterator<DeviceRecordListener> iterator = ((Iterable)this.listeners).iterator();

        while (iterator.hasNext()) {
            iterator.next().onResult(record);
        }

    }


    @Override
    public void onResult(DeviceRecord record) {
        // Works on a copy so that payload rewrites and the stored slot entries never touch the
        // caller's record.
        DeviceRecord copyRecord = (DeviceRecord) MesgUtils.copyMesg(record);
        int i = defaultSlot;
        if (copyRecord.getIndex() != null) {
            // The index is narrowed with shortValue and used only if it lies in 0..255. For
            // example, index 3 selects slot 3, while 300 or -1 leaves slot 255.
            int index = copyRecord.getIndex().shortValue();
            if (index >= 0 && index < slotCount) {
                i = index;
            }
        }
        // A record without a payload is dropped here, so no listener sees it.
        if (copyRecord.getPayload() == null) {
            return;
        }
        // Deprecated event types are mapped onto their current equivalents
        switch (copyRecord.getPayload()) {
            // These deprecated types are also moved to slot 254; CONSECUTIVE keeps the slot chosen
            // from its index.
            case BEGIN_DEPRECIATED:
                i = stopSlot;
                copyRecord.setPayload(StartStopEventType.START);
                break;
            case END_DEPRECIATED:
                i = stopSlot;
                copyRecord.setPayload(StartStopEventType.STOP);
                break;
            case CONSECUTIVE_DEPRECIATED:
                copyRecord.setPayload(StartStopEventType.STOP);
                break;
            case END_ALL_DEPRECIATED:
                i = stopSlot;
                copyRecord.setPayload(StartStopEventType.STOP_ALL);
                break;
            default:
                break;
        }
        switch (copyRecord.getPayload()) {
            case STOP:
            case STOP_DISABLE:
                // Drops stored records in this slot whose header is the same object reference as
                // the incoming one; header identity is compared with ==.
                for (int index = 0; index < slots.get(i).size(); index++) {
                    DeviceRecord existing = slots.get(i).get(index);
                    if (existing.getHeader() == copyRecord.getHeader()) {
                        slots.get(i).remove(index);
                    }
                }
                break;
            // A new START closes any stored record with the same header in the slot. A STOP copy,
            // stamped with the new record's timestamp when it has one, is dispatched before the
            // new START itself.
            case START:
                for (int index = 0; index < slots.get(i).size(); index++) {
                    DeviceRecord existing = slots.get(i).get(index);
                    if (existing.getHeader() == copyRecord.getHeader()) {
                        DeviceRecord stopped = (DeviceRecord) MesgUtils.copyMesg(existing);
                        DateTime timestamp = copyRecord.getTimestamp();
                        stopped.setPayload(StartStopEventType.STOP);
                        if (timestamp != null) {
                            stopped.setTimestamp(timestamp);
                        }
                        dispatch(stopped);
                        slots.get(i).remove(index);
                    }
                }
                // A separate copy is stored, so the later final dispatch and any listener changes
                // do not alter the slot entry.
                slots.get(i).add((DeviceRecord) MesgUtils.copyMesg(copyRecord));
                break;
            // Every stored record with a different header gets its own STOP dispatched, the whole
            // slot is emptied, and the incoming record itself goes out as a plain STOP.
            case STOP_ALL:
                for (int index = 0; index < slots.get(i).size(); index++) {
                    DeviceRecord existing = slots.get(i).get(index);
                    if (existing.getHeader() != copyRecord.getHeader()) {
                        DeviceRecord stopped = (DeviceRecord) MesgUtils.copyMesg(existing);
                        DateTime timestamp = copyRecord.getTimestamp();
                        stopped.setPayload(StartStopEventType.STOP);
                        if (timestamp != null) {
                            stopped.setTimestamp(timestamp);
                        }
                        dispatch(stopped);
                    }
                }
                slots.get(i).clear();
                copyRecord.setPayload(StartStopEventType.STOP);
                break;
            // Same as STOP_ALL, but the closing events and the incoming record are sent as
            // STOP_DISABLE.
            case STOP_DISABLE_ALL:
                for (int index = 0; index < slots.get(i).size(); index++) {
                    DeviceRecord existing = slots.get(i).get(index);
                    if (existing.getHeader() != copyRecord.getHeader()) {
                        DeviceRecord stopped = (DeviceRecord) MesgUtils.copyMesg(existing);
                        DateTime timestamp = copyRecord.getTimestamp();
                        stopped.setPayload(StartStopEventType.STOP_DISABLE);
                        if (timestamp != null) {
                            stopped.setTimestamp(timestamp);
                        }
                        dispatch(stopped);
                    }
                }
                slots.get(i).clear();
                copyRecord.setPayload(StartStopEventType.STOP_DISABLE);
                break;
            default:
                break;
        }
        // Runs for every payload type, after any synthetic stops, so listeners always see the
        // closing events first.
        dispatch(copyRecord);
    }
    
    public EventDispatcher() {
        for (int i = 0; i < this.slotCount; i++) {
            this.slots.add(new LinkedList());
        }
    }
}
