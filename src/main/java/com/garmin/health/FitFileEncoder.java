/*
 * Builds a complete FIT byte image in memory. The constructor and every reset write a 14-byte
 * header whose size and CRC bytes are left zero. Messages and definitions are then appended
 * through a DataOutputStream over the same buffer, and finish patches the header, appends the file
 * CRC and starts over. A data message is preceded by a definition whenever its local slot holds
 * none or one that does not match. Every write is first checked against the feature set of the
 * chosen protocol version.
 */
package com.garmin.health;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Encodes FIT messages and message definitions into an in-memory FIT file.
 */
public class FitFileEncoder implements FitMesgListener, MesgDefinitionListener {
    private Constants.ProtocolVersion protocolVersion;
    private ByteArrayOutputStream bufferStream;
    private DataOutputStream dataStream;
    /**
     * Holds the last definition written for each local message number, so localMesgNum must be 0
     * to 15 to index it.
     */
    private MessageDefinition[] localMessageTypes = new MessageDefinition[16];
    private FeatureChecker featureChecker;

    @Deprecated
    public FitFileEncoder() {
        this(Constants.ProtocolVersion.V1_0);
    }

    public FitFileEncoder(Constants.ProtocolVersion protocolVersion) {
        this.protocolVersion = protocolVersion;
        this.featureChecker = FeatureCheckerFactory.create(protocolVersion);
        this.bufferStream = new ByteArrayOutputStream();
        this.dataStream = new DataOutputStream(this.bufferStream);
        this.reset();
    }

    /**
     * Writes a FIT message to the byte array.
     *
     * @param mesg Message to write.
     */
    @Override
    public void onMesg(Mesg mesg) {
        this.writeMessage(mesg);
    }

    public void writeMessage(Mesg message) {
        if (!featureChecker.isValid(message)) {
            throw new HealthRuntimeException("Incompatible Protocol Features");
        }

        // Writing the definition first means a data record always follows a matching definition in
        // the stream. The slot is then read again, rather than reusing definition, so a definition
        // just added for it is picked up.
        MessageDefinition definition = this.localMessageTypes[message.localNum];
        if (definition == null || !definition.matches(message)) {
            this.addDefinition(new MessageDefinition(message));
        }

        message.writeTo(this.dataStream, this.localMessageTypes[message.localNum]);
    }

    public void writeAll(List<? extends Mesg> messages) {
        for (Mesg message : messages) {
            this.writeMessage(message);
        }

    }

    @Override
    public void onMesgDefinition(MessageDefinition definition) {
        this.addDefinition(definition);
    }

    public void addDefinition(MessageDefinition definition) {
        if (!featureChecker.isValid(definition)) {
            throw new HealthRuntimeException("Incompatible Protocol Features");
        }

        definition.write(this.dataStream);
        this.localMessageTypes[definition.localMesgNum] = definition;
    }

    /**
     * Calculates and writes the data size, the header CRC16 and the file CRC16 into the buffer,
     * returns its content and resets the encoder.
     *
     * @return The encoded FIT bytes.
     */
    public byte[] finish() {
        // Two placeholder bytes reserve room for the file CRC, which keeps the data-size and CRC
        // positions below fixed.
        this.bufferStream.write(0);
        this.bufferStream.write(0);

        byte[] buf = this.bufferStream.toByteArray();

        // The header is 14 bytes and the CRC 2, so a 116-byte buffer gives dataSize 100, stored
        // little-endian in bytes 4 to 7 as 100, 0, 0, 0.
        long dataSize = (long)buf.length - 16L;
        buf[4] = (byte)((int)(dataSize & 255L));
        buf[5] = (byte)((int)(dataSize >> 8 & 255L));
        buf[6] = (byte)((int)(dataSize >> 16 & 255L));
        buf[7] = (byte)((int)(dataSize >> 24 & 255L));
        int crc = 0;

        // The header CRC covers the first 12 bytes. It must be written before the file CRC is
        // computed, since the file CRC also spans bytes 12 and 13.
        for(int i = 0; i < 12; ++i) {
            crc = BitwiseCrc16.update(crc, buf[i]);
        }

        buf[12] = (byte)(crc & 255);
        buf[13] = (byte)(crc >> 8 & 255);
        crc = 0;

        for(int i = 0; i < buf.length - 2; ++i) {
            crc = BitwiseCrc16.update(crc, buf[i]);
        }

        buf[buf.length - 2] = (byte)(crc & 255);
        buf[buf.length - 1] = (byte)(crc >> 8 & 255);
        this.reset();
        return buf;
    }

    private void writeHeader() {
        this.bufferStream.write(14);
        this.bufferStream.write(this.protocolVersion.getCode());
        this.bufferStream.write(150);
        this.bufferStream.write(82);
        this.bufferStream.write(0);
        this.bufferStream.write(0);
        this.bufferStream.write(0);
        this.bufferStream.write(0);
        this.bufferStream.write(46);
        this.bufferStream.write(70);
        this.bufferStream.write(73);
        this.bufferStream.write(84);
        this.bufferStream.write(0);
        this.bufferStream.write(0);
    }

    public void reset() {
        this.bufferStream.reset();
        Arrays.fill(this.localMessageTypes, null);
        this.writeHeader();
    }
}
