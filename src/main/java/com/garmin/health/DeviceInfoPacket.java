/*
 * Decodes a fixed-layout byte packet into a little-endian timestamp and a device index, returning
 * null whenever the length, first byte or packet type does not match.
 */
package com.garmin.health;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DeviceInfoPacket extends BaseMessage
{
    public static final byte PACKET_TYPE = 0x06;
    public static final int HEADER_VERSION = 0x00;
    public static final int PAYLOAD_VERSION = 0x01;

    private final int deviceIndex;
    
    public static DeviceInfoPacket parse( byte[] data )
    {
        // 13 bytes is the minimum: 2 check bytes, 8 for the timestamp, 2 skipped and 1 for the
        // index; bytes past the 13th are ignored.
        if( data == null || data.length < 13 )
        {
            return null;
        }

        if( data[0] != HEADER_VERSION )
        {
            return null;
        }

        if( data[1] != PACKET_TYPE )
        {
            return null;
        }

        // Wrapping at offset 2 starts the reads at data[2], so getLong consumes data[2..9],
        // getShort data[10..11] and get data[12].
        ByteBuffer buffer = ByteBuffer.wrap( data, 2, data.length - 2 );
        buffer.order( ByteOrder.LITTLE_ENDIAN );

        long timeStamp = buffer.getLong();

        // Skip the two bytes between the timestamp and the device index
        buffer.getShort();

        // The byte is sign-extended, so an index byte of 0xFF becomes -1.
        int deviceIndex = buffer.get();
        
        DeviceInfoPacket packet = new DeviceInfoPacket( timeStamp, deviceIndex );

        return packet;
    }

    private DeviceInfoPacket( long timestamp, int deviceIndex )
    {
        super( (int)PACKET_TYPE, timestamp, 0 );
        this.deviceIndex = deviceIndex;
    }

    /**
     * @return the device index
     */
    public int getDeviceIndex()
    {
        return this.deviceIndex;
    }
}
