/*
 * Wraps a DeveloperFieldDescription delegate and forwards nearly every getter straight to one of its methods, with no
 * caching, so each call reflects the delegate's current values. The child lookups never consult
 * the delegate and always return null. getUuid reads the same raw bytes that getRawBytes returns.
 */
package com.garmin.health;

import java.nio.ByteBuffer;
import java.util.UUID;

public class DeveloperField extends FitFieldBase {
    private DeveloperFieldDescription delegate;

    @Override
    public MesgFilter getSubItem(int index) {
        // Always null: this record reports no sub-items for any index.
        return null;
    }

    @Override
    public double getScore() {
        return delegate.getScale();
    }

    public DeveloperField(DeveloperFieldDescription proto) {
        delegate = proto;
    }
    public DeveloperField(DeviceContext deviceRecord, DeveloperDataIdMesg mesgFilter) {
        delegate = new DeveloperFieldDescription(deviceRecord, mesgFilter);
    }
    public DeveloperField(DeveloperField proto) {
        super(proto);
        // The copy shares the same delegate object, so both records read the same underlying
        // values.
        delegate = proto.delegate;
    }

    public Byte[] getRawBytes() {
        return delegate.getApplicationId();
    }

    public UUID getUuid() {
        Byte[] bytes = delegate.getApplicationId();
        byte[] bytesInv = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            bytesInv[i] = (byte) bytes[i];
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytesInv);
        // ByteBuffer reads big-endian, so bytes 0 to 7 form the high half and bytes 8 to 15 the
        // low half. Fewer than 16 bytes throws BufferUnderflowException, and any extra bytes are
        // ignored.
        long hi = byteBuffer.getLong();
        long low = byteBuffer.getLong();
        return new UUID(hi, low);
    }

    public long getTimestamp() {
        return delegate.getApplicationVersion();
    }

    public short getType() {
        return delegate.getDeveloperDataIndex();
    }

    public DeveloperFieldDescription getDelegate() { return delegate; }

    public short getStatus() {
        return delegate.getBaseTypeId();
    }

    public boolean isEnabled() {
        return delegate.isDefined();
    }

    public int getCount() {
        return delegate.getArraySize();
    }

    @Override
    public String getLabel() {
        return delegate.getFieldName();
    }

    @Override
    public MesgFilter getChildByName(String name) {
        return null;
    }

    @Override
    public double getRatio() {
        return delegate.getOffset();
    }

    @Override
    public int getLevel() {
        return delegate.getFieldDefinitionNumber();
    }

    @Override
    public String getNote() {
        return delegate.getUnits();
    }
}
