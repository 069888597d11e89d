/*
 * The FIT decoder. decode takes a file one byte at a time: the file header (size, protocol and
 * profile versions, data size, ".FIT", header CRC), then records (definition messages, data
 * messages and compressed-timestamp data messages) until the header's data size is used up, then
 * the file CRC. Each data message becomes a Mesg made by MessageFactory for its global number,
 * holding the values of the fields that its local definition gives. read runs a whole stream and
 * hands each message on; isValidFitFile checks the header and isDecodable the whole file.
 */
package com.garmin.health;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FitStreamDecoder {

    public enum DecodeResult {
        CONTINUE,
        MESG,
        MESG_DEF,
        END_OF_FILE
    }

    private enum State {
        FILE_HEADER,
        RECORD,
        DEFINITION,
        DEFINITION_FIELDS,
        DEVELOPER_COUNT,
        DEVELOPER_FIELDS,
        DATA,
        FILE_CRC
    }

    /** One local message type's definition: global number, byte order and (num, size, type) triples. */
    private static final class LocalDefinition {
        int globalNum;
        boolean bigEndian;
        final List<int[]> fields = new ArrayList<>();
        int developerSize;

        int dataSize() {
            int size = developerSize;
            for (int[] field : fields) {
                size += field[1];
            }
            return size;
        }
    }

    private static final int TIMESTAMP_FIELD = 253;

    private final LocalDefinition[] localDefinitions = new LocalDefinition[16];
    private final ByteArrayOutputStream unit = new ByteArrayOutputStream();
    private State state;
    private int needed;
    private int crc;
    private long dataRemaining;
    private int headerSize;
    private boolean invalidDataSize;
    private int localNum;
    private boolean developerData;
    private LocalDefinition pending;
    private Long timeOffset;
    private long lastTimestamp = -1;
    private Mesg mesg;
    /** Set by start: records follow one another with no file header, data size or file CRC. */
    private boolean streaming;
    /** Last accumulated value of each (message number, field number) that a component accumulates into. */
    private final Map<Long, Long> accumulated = new HashMap<>();

    public FitStreamDecoder() {
        reset();
    }

    /** Starts over at a file header; a data size found invalid before stays so. */
    public void reset() {
        for (int i = 0; i < localDefinitions.length; i++) {
            localDefinitions[i] = null;
        }
        unit.reset();
        state = State.FILE_HEADER;
        needed = 1;
        crc = 0;
        headerSize = 0;
        lastTimestamp = -1;
        mesg = null;
        accumulated.clear();
    }

    /** Readies the decoder for a new stream: no local definitions, nothing read. */
    public void initialize() {
        streaming = false;
        reset();
    }

    /**
     * Switches to a stream of bare records, as a device sends them in its FIT definition and data
     * payloads: local definitions read from one payload stay for the records of the next ones.
     */
    public void start() {
        streaming = true;
        dataRemaining = Long.MAX_VALUE;
        expect(State.RECORD, 1, DecodeResult.CONTINUE);
    }

    /** True when the last read failed on a header whose data size was 0, which a re-read ignores. */
    public boolean canRetry() {
        return invalidDataSize;
    }

    public Mesg getMesg() {
        return mesg;
    }

    public DecodeResult decode(byte b) {
        crc = BitwiseCrc16.update(crc, b);
        unit.write(b);
        if (state != State.FILE_HEADER && state != State.FILE_CRC) {
            dataRemaining--;
        }
        if (unit.size() < needed) {
            return DecodeResult.CONTINUE;
        }
        byte[] bytes = unit.toByteArray();
        unit.reset();
        switch (state) {
            case FILE_HEADER:
                return fileHeader(bytes);
            case RECORD:
                return recordHeader(bytes[0] & 0xFF);
            case DEFINITION:
                return definition(bytes);
            case DEFINITION_FIELDS:
                for (int i = 0; i < bytes.length; i += 3) {
                    pending.fields.add(new int[] {bytes[i] & 0xFF, bytes[i + 1] & 0xFF, bytes[i + 2] & 0xFF});
                }
                if (developerData) {
                    return expect(State.DEVELOPER_COUNT, 1, DecodeResult.CONTINUE);
                }
                return definitionDone();
            case DEVELOPER_COUNT:
                if ((bytes[0] & 0xFF) == 0) {
                    return definitionDone();
                }
                return expect(State.DEVELOPER_FIELDS, 3 * (bytes[0] & 0xFF), DecodeResult.CONTINUE);
            case DEVELOPER_FIELDS:
                for (int i = 1; i < bytes.length; i += 3) {
                    pending.developerSize += bytes[i] & 0xFF;
                }
                return definitionDone();
            case DATA:
                return data(bytes);
            case FILE_CRC:
            default:
                if (crc != 0) {
                    throw new HealthRuntimeException("FIT decode error: file CRC mismatch");
                }
                reset();
                return DecodeResult.END_OF_FILE;
        }
    }

    private DecodeResult fileHeader(byte[] bytes) {
        if (headerSize == 0) {
            headerSize = bytes[0] & 0xFF;
            if (headerSize != 12 && headerSize != 14) {
                throw new HealthRuntimeException("FIT decode error: invalid header size " + headerSize);
            }
            unit.write(bytes, 0, 1);
            needed = headerSize;
            return DecodeResult.CONTINUE;
        }
        if (bytes[8] != '.' || bytes[9] != 'F' || bytes[10] != 'I' || bytes[11] != 'T') {
            throw new HealthRuntimeException("FIT decode error: file is not a FIT file");
        }
        if ((bytes[1] & 0xF0) > 0x20) {
            throw new HealthRuntimeException("FIT decode error: protocol version not supported");
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        dataRemaining = buffer.getInt(4) & 0xFFFFFFFFL;
        if (dataRemaining == 0 && !invalidDataSize) {
            invalidDataSize = true;
            throw new HealthRuntimeException("FIT decode error: header data size is 0");
        }
        if (invalidDataSize) {
            dataRemaining = Long.MAX_VALUE;
        }
        // A header CRC of 0 means none was written; otherwise it covers the first 12 bytes.
        crc = 0;
        for (byte b : bytes) {
            crc = BitwiseCrc16.update(crc, b);
        }
        if (headerSize == 14) {
            int headerCrc = buffer.getShort(12) & 0xFFFF;
            int computed = 0;
            for (int i = 0; i < 12; i++) {
                computed = BitwiseCrc16.update(computed, bytes[i]);
            }
            if (headerCrc != 0 && headerCrc != computed) {
                throw new HealthRuntimeException("FIT decode error: header CRC mismatch");
            }
        }
        return nextRecord(DecodeResult.CONTINUE);
    }

    private DecodeResult nextRecord(DecodeResult result) {
        if (dataRemaining <= 0) {
            return expect(State.FILE_CRC, 2, result);
        }
        return expect(State.RECORD, 1, result);
    }

    private DecodeResult expect(State next, int count, DecodeResult result) {
        state = next;
        needed = count;
        return result;
    }

    private DecodeResult recordHeader(int header) {
        timeOffset = null;
        if ((header & 0x80) != 0) {
            localNum = (header >> 5) & 0x03;
            timeOffset = (long) (header & 0x1F);
            return startData();
        }
        localNum = header & 0x0F;
        if ((header & 0x40) != 0) {
            developerData = (header & 0x20) != 0;
            pending = new LocalDefinition();
            return expect(State.DEFINITION, 5, DecodeResult.CONTINUE);
        }
        return startData();
    }

    private DecodeResult startData() {
        LocalDefinition definition = localDefinitions[localNum];
        if (definition == null) {
            throw new HealthRuntimeException("FIT decode error: missing definition for local message " + localNum);
        }
        int size = definition.dataSize();
        if (size == 0) {
            return data(new byte[0]);
        }
        return expect(State.DATA, size, DecodeResult.CONTINUE);
    }

    private DecodeResult definition(byte[] bytes) {
        pending.bigEndian = bytes[1] == 1;
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(pending.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        pending.globalNum = buffer.getShort(2) & 0xFFFF;
        int count = bytes[4] & 0xFF;
        if (count == 0) {
            return developerData ? expect(State.DEVELOPER_COUNT, 1, DecodeResult.CONTINUE) : definitionDone();
        }
        return expect(State.DEFINITION_FIELDS, 3 * count, DecodeResult.CONTINUE);
    }

    private DecodeResult definitionDone() {
        localDefinitions[localNum] = pending;
        return nextRecord(DecodeResult.MESG_DEF);
    }

    private DecodeResult data(byte[] bytes) {
        LocalDefinition definition = localDefinitions[localNum];
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(definition.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        Mesg message = MessageFactory.createMesg(definition.globalNum);
        message.localNum = localNum;
        for (int[] fieldDef : definition.fields) {
            int num = fieldDef[0];
            int size = fieldDef[1];
            int type = fieldDef[2];
            int start = buffer.position();
            FieldDefinition field = message.getField(num);
            if (field == null) {
                field = new FieldDefinition("unknown", num, type, 1.0, 0.0, "", false, null);
                message.addField(field);
            }
            if (type == FieldDefinition.STRING) {
                readStrings(field, bytes, start, size);
            } else {
                int typeSize = FieldDefinition.sizeOf(type);
                for (int i = 0; i + typeSize <= size; i += typeSize) {
                    field.values.add(FieldDefinition.read(buffer, type));
                }
            }
            buffer.position(start + size);
            if (num == TIMESTAMP_FIELD && field.getRawValue(0) instanceof Number) {
                lastTimestamp = ((Number) field.getRawValue(0)).longValue();
            }
        }
        if (timeOffset != null && lastTimestamp >= 0) {
            long offset = timeOffset;
            long timestamp = (lastTimestamp & ~0x1FL) + offset;
            if (offset < (lastTimestamp & 0x1F)) {
                timestamp += 0x20;
            }
            lastTimestamp = timestamp;
            message.setFieldValue(TIMESTAMP_FIELD, 0, timestamp, Mesg.SUBFIELD_INDEX_MAIN_FIELD);
        }
        expandComponents(message);
        mesg = message;
        return nextRecord(DecodeResult.MESG);
    }

    /**
     * Unpacks the components that the profile gives a field: its values, least significant bits
     * first, are cut into each component's bit count in turn; each piece, accumulated when the
     * component says so, is scaled by the component and stored in the target field.
     */
    private void expandComponents(Mesg message) {
        for (FieldDefinition field : new ArrayList<>(message.fields)) {
            if (field.components.isEmpty() || field.getNumValues() == 0 || field.type == FieldDefinition.STRING) {
                continue;
            }
            int typeBits = FieldDefinition.sizeOf(field.type) * 8;
            BigInteger bits = BigInteger.ZERO;
            for (int i = field.getNumValues() - 1; i >= 0; i--) {
                Object value = field.getRawValue(i);
                long raw = value instanceof Number ? ((Number) value).longValue() : 0;
                bits = bits.shiftLeft(typeBits).or(BigInteger.valueOf(raw).and(BigInteger.ONE.shiftLeft(typeBits).subtract(BigInteger.ONE)));
            }
            int available = typeBits * field.getNumValues();
            Map<Integer, Integer> nextIndex = new HashMap<>();
            for (ComponentDefinition component : field.components) {
                if (available < component.bits) {
                    break;
                }
                long mask = (1L << component.bits) - 1;
                long value = bits.longValue() & mask;
                bits = bits.shiftRight(component.bits);
                available -= component.bits;
                if (component.accumulate) {
                    long key = ((long) message.num << 16) | component.fieldNum;
                    Long last = accumulated.get(key);
                    if (last != null) {
                        value = last + ((value - last) & mask);
                    }
                    accumulated.put(key, value);
                }
                int index = nextIndex.merge(component.fieldNum, 1, Integer::sum) - 1;
                message.setFieldValue(component.fieldNum, index, value / component.scale - component.offset,
                        Mesg.SUBFIELD_INDEX_MAIN_FIELD);
            }
        }
    }

    private static void readStrings(FieldDefinition field, byte[] bytes, int start, int size) {
        int from = start;
        for (int i = start; i < start + size; i++) {
            if (bytes[i] == 0) {
                if (i > from) {
                    field.values.add(new String(bytes, from, i - from, StandardCharsets.UTF_8));
                }
                from = i + 1;
            }
        }
        if (from < start + size) {
            field.values.add(new String(bytes, from, start + size - from, StandardCharsets.UTF_8));
        }
    }

    /**
     * Decodes the whole stream, handing each data message to sink; files that follow one another
     * in the stream are all read.
     */
    public void read(InputStream in, MessageSink sink) {
        try {
            if (invalidDataSize && !streaming) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) >= 0) {
                    all.write(chunk, 0, n);
                }
                in = new ByteArrayInputStream(all.toByteArray());
            }
            int b;
            boolean inFile = false;
            while ((b = in.read()) >= 0) {
                inFile = true;
                DecodeResult result = decode((byte) b);
                if (invalidDataSize && !streaming && state == State.RECORD && dataRemaining == Long.MAX_VALUE) {
                    // The records run up to the file CRC, the last two bytes of the stream.
                    dataRemaining = in.available() - 2;
                    nextRecord(DecodeResult.CONTINUE);
                }
                if (result == DecodeResult.MESG && sink != null) {
                    sink.dispatch(mesg);
                } else if (result == DecodeResult.END_OF_FILE) {
                    inFile = false;
                }
            }
            if (streaming) {
                if (state != State.RECORD || unit.size() > 0) {
                    throw new HealthRuntimeException("FIT decode error: end of stream inside a record");
                }
                return;
            }
            if (inFile && !(invalidDataSize && state == State.RECORD)) {
                throw new HealthRuntimeException("FIT decode error: end of stream inside a file");
            }
        } catch (IOException e) {
            throw new HealthRuntimeException(e);
        }
    }

    /** Whether the stream starts with a FIT file header whose CRC (when given) is right. */
    public boolean isValidFitFile(InputStream in) {
        FitStreamDecoder header = new FitStreamDecoder();
        try {
            for (int i = 0; i < 14; i++) {
                int b = in.read();
                if (b < 0) {
                    return false;
                }
                header.decode((byte) b);
                if (header.state != State.FILE_HEADER) {
                    return true;
                }
            }
            return header.state != State.FILE_HEADER;
        } catch (IOException | HealthRuntimeException e) {
            return false;
        }
    }

    /** Whether the whole stream decodes, its file CRC included. */
    public boolean isDecodable(InputStream in) {
        try {
            new FitStreamDecoder().read(in, null);
            return true;
        } catch (HealthRuntimeException e) {
            return false;
        }
    }

    public boolean checkFileIntegrity(InputStream in) {
        return isDecodable(in);
    }
}
