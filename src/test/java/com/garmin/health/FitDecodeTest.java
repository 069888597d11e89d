/*
 * Builds FIT files byte by byte, decodes them with FitStreamDecoder and checks the decoded
 * messages. fitFile writes one definition and one data record per message in either byte order,
 * and withHeaderAndCrc wraps the records in the 14-byte header and both CRCs. Tests that need
 * unusual files, such as compressed timestamps or a zero data size, edit those bytes and then
 * reapply withHeaderAndCrc or recompute the CRC. decode keeps its MesgBroadcaster in a static
 * field so a test can query it afterwards. The last two tests drive the decoder directly, through
 * initialize and start or through canRetry and reset.
 */
package com.garmin.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FitDecodeTest {

    /** Writes a FIT file: header, then for each message a definition (from its fields) and its data. */
    static byte[] fitFile(boolean bigEndian, Mesg... messages) {
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        for (Mesg mesg : messages) {
            // Only fields holding at least one value go into the definition, so unset profile
            // fields take no bytes.
            List<FieldDefinition> fields = new ArrayList<>();
            for (FieldDefinition field : mesg.getFields()) {
                if (field.getNumValues() > 0) {
                    fields.add(field);
                }
            }
            // 0x40 marks a definition for this local number; then come a reserved zero, the
            // architecture byte (1 for big-endian) and the global number in that byte order.
            records.write(0x40 | mesg.getLocalNum());
            records.write(0);
            records.write(bigEndian ? 1 : 0);
            records.write(bigEndian ? mesg.getNum() >> 8 : mesg.getNum());
            records.write(bigEndian ? mesg.getNum() : mesg.getNum() >> 8);
            // Each field entry takes three bytes (number, size, base type), so a one-field
            // definition is 6 + 3 = 9 bytes.
            records.write(fields.size());
            for (FieldDefinition field : fields) {
                records.write(field.getNum());
                records.write(field.getSize());
                records.write(field.getType());
            }
            // The data record header is just the local number, and the values follow in the byte
            // order the definition declared.
            records.write(mesg.getLocalNum());
            for (FieldDefinition field : fields) {
                field.writeValues(records, bigEndian);
            }
        }
        return withHeaderAndCrc(records.toByteArray());
    }

    private static byte[] withHeaderAndCrc(byte[] records) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = records.length;
        // Bytes 4 to 7 carry the record length, low byte first, and bytes 8 to 11 the .FIT tag;
        // the last two bytes receive the header CRC.
        byte[] header = {14, 0x20, (byte) 0x96, 0x52, (byte) size, (byte) (size >> 8), (byte) (size >> 16),
                (byte) (size >> 24), '.', 'F', 'I', 'T', 0, 0};
        int crc = 0;
        // The header CRC covers the 12 bytes before it.
        for (int i = 0; i < 12; i++) {
            crc = BitwiseCrc16.update(crc, header[i]);
        }
        header[12] = (byte) crc;
        header[13] = (byte) (crc >> 8);
        out.write(header, 0, header.length);
        out.write(records, 0, records.length);
        crc = 0;
        // The file CRC covers the header and the records, and is appended low byte first.
        for (byte b : out.toByteArray()) {
            crc = BitwiseCrc16.update(crc, b);
        }
        out.write(crc);
        out.write(crc >> 8);
        return out.toByteArray();
    }

    /**
     * Replaced on every decode call, so getMaxSize reports on the latest decode only.
     */
    private static MesgBroadcaster broadcaster;

    /** Decodes into a MesgBroadcaster, whose clear hands the messages to a registered listener. */
    private static List<Mesg> decode(byte[] file) {
        broadcaster = new MesgBroadcaster();
        new FitStreamDecoder().read(new ByteArrayInputStream(file), broadcaster::onMesg);
        List<Mesg> messages = new ArrayList<>();
        broadcaster.onResult(messages::add);
        broadcaster.clear();
        return messages;
    }

    @Test
    public void decodesMessagesIntoTheirClassesWithScalesAndTypes() {
        HrvValueMessage hrv = new HrvValueMessage();
        hrv.setTimestamp(new DateTime(1_000_000_000L));
        hrv.setValue(42.5f);
        SkinTempMessage skin = new SkinTempMessage();
        skin.setLocalNum(1);
        skin.setDeviation(-0.75f);
        skin.setLocalTimestamp(999_996_400L);

        for (boolean bigEndian : new boolean[] {false, true}) {
            List<Mesg> decoded = decode(fitFile(bigEndian, hrv, skin));
            assertEquals(2, decoded.size());
            // The larger message, local_timestamp (uint32) and deviation (float32), takes 8 bytes.
            assertEquals(8, broadcaster.getMaxSize());

            HrvValueMessage hrvRead = new HrvValueMessage(decoded.get(0));
            assertEquals("hrv_value", hrvRead.getName());
            // value is a uint16 with scale 128: 42.5 ms is stored as 5440 and read back scaled.
            assertEquals(42.5f, hrvRead.getValue(), 0.0f);
            assertEquals(5440L, hrvRead.getField(HrvValueMessage.VALUE_FIELD).getRawValue(0));
            assertEquals("ms", hrvRead.getField(HrvValueMessage.VALUE_FIELD).getUnits());
            assertEquals(1_000_000_000L, (long) hrvRead.getTimestamp().getTimestamp());
            // No checksum was set, so the field was never written and reads back as null.
            assertNull(hrvRead.getChecksum());

            SkinTempMessage skinRead = new SkinTempMessage(decoded.get(1));
            assertEquals(-0.75f, skinRead.getDeviation(), 0.0f);
            assertEquals(999_996_400L, (long) skinRead.getLocalTimestamp());
            assertEquals(1, skinRead.getLocalNum());
        }
    }

    @Test
    public void compressedTimestampHeadersAdvanceTheLastTimestamp() {
        HrvValueMessage first = new HrvValueMessage();
        first.setTimestamp(new DateTime(0x1000003EL));
        first.setValue(1.0f);
        HrvValueMessage noTime = new HrvValueMessage();
        noTime.setLocalNum(1);
        noTime.setValue(1.0f);
        byte[] file = fitFile(false, first, noTime);
        // Strip header and CRC, then append two compressed-timestamp records for local message 1,
        // whose definition holds only value (2 bytes).
        int size = file.length - 16;
        // Room for two 3-byte records, each a compressed header byte plus the 2-byte value.
        byte[] records = new byte[size + 2 * 3];
        // Without the 14-byte header and 2-byte CRC, size = length - 16 bytes of records remain,
        // copied from offset 14.
        System.arraycopy(file, 14, records, 0, size);
        // Offset 0x1F (> 0x1E) stays in the current 32 s window; offset 0x01 then wraps into the next.
        records[size] = (byte) (0x80 | 0x20 | 0x1F);
        // Value bytes 128, 0 read little-endian as raw 128, which is 1.0 at scale 128.
        records[size + 1] = (byte) 128;
        // 0x01 is below the previous offset 0x1F, so the 32-second window rolls over: 0x10000040 +
        // 0x01 = 0x10000041.
        records[size + 3] = (byte) (0x80 | 0x20 | 0x01);
        records[size + 4] = (byte) 128;
        List<Mesg> decoded = decode(withHeaderAndCrc(records));
        assertEquals(4, decoded.size());
        // The plain record for local message 1 has no timestamp field and is given none.
        assertNull(new HrvValueMessage(decoded.get(1)).getTimestamp());
        assertEquals(0x1000003FL, (long) new HrvValueMessage(decoded.get(2)).getTimestamp().getTimestamp());
        assertEquals(0x10000041L, (long) new HrvValueMessage(decoded.get(3)).getTimestamp().getTimestamp());
    }

    @Test
    public void rejectsCorruptFilesAndForeignData() {
        HrvValueMessage hrv = new HrvValueMessage();
        hrv.setValue(3.0f);
        byte[] file = fitFile(false, hrv);
        assertTrue(new FitStreamDecoder().isValidFitFile(new ByteArrayInputStream(file)));
        assertTrue(new FitStreamDecoder().isDecodable(new ByteArrayInputStream(file)));

        byte[] corrupt = file.clone();
        // The byte just before the 2-byte file CRC is the last record byte, so the CRC check fails
        // while the header stays valid.
        corrupt[corrupt.length - 3] ^= 0x01;
        assertFalse(new FitStreamDecoder().isDecodable(new ByteArrayInputStream(corrupt)));
        assertTrue(new FitStreamDecoder().isValidFitFile(new ByteArrayInputStream(corrupt)));

        byte[] notFit = file.clone();
        // Byte 9 is the F of the .FIT tag, so the header no longer marks a FIT file.
        notFit[9] = 'X';
        assertFalse(new FitStreamDecoder().isValidFitFile(new ByteArrayInputStream(notFit)));

        // Dropping 5 bytes removes the CRC and cuts into the records, and decode must throw rather
        // than return.
        byte[] truncated = new byte[file.length - 5];
        System.arraycopy(file, 0, truncated, 0, truncated.length);
        try {
            decode(truncated);
            fail("a truncated file decoded");
        } catch (HealthRuntimeException expected) {
        }
    }

    @Test
    public void stringAndArrayFieldsKeepEachValue() {
        Mesg mesg = MessageFactory.createMesg(new CsvInfoMessage().getNum());
        FieldDefinition stringField = null;
        // Takes the profile's first string-typed field, whatever its number, and stores two values
        // in it.
        for (FieldDefinition field : MessageFactory.getProfile(mesg.getNum()).getFields()) {
            if (field.getType() == FieldDefinition.STRING) {
                stringField = field;
                break;
            }
        }
        mesg.setFieldValue(stringField.getNum(), 0, "heart", 65535);
        mesg.setFieldValue(stringField.getNum(), 1, "rate", 65535);
        Mesg read = decode(fitFile(false, mesg)).get(0);
        // Each array element comes back as its own string, in index order.
        assertArrayEquals(new String[] {"heart", "rate"}, read.getFieldStringValues(stringField.getNum(), 65535));
    }

    @Test
    public void componentsExpandIntoTheirTargetFields() {
        // debug_event's time256 (uint8, scale 256) carries 8 bits of fractional_timestamp
        // (uint16, scale 32768): 0.5 s read as time256 is also 0.5 s of fractional_timestamp.
        DebugEventMessage event = new DebugEventMessage();
        // Raw 128 at scale 256 is 0.5 s, and the same 0.5 s at scale 32768 is raw 16384, which is
        // checked on field 3.
        event.setTime256(0.5f);
        DebugEventMessage read = new DebugEventMessage(decode(fitFile(false, event)).get(0));
        assertEquals(0.5f, read.getTime256(), 0.0f);
        assertEquals(0.5f, read.getFractionalTimestamp(), 0.0f);
        assertEquals(16384L, read.getField(3).getRawValue(0));
    }

    @Test
    public void accumulatedComponentsCarryAcrossRollover() {
        // A profile whose 4-bit packed counter accumulates into a uint32 total.
        Mesg profile = new Mesg("accumulating_test", 65280);
        profile.addField(new FieldDefinition("packed", 0, FieldDefinition.UINT8, 1.0, 0.0, "", false, Profile.BaseType.UINT8));
        profile.addField(new FieldDefinition("total", 1, FieldDefinition.UINT32, 1.0, 0.0, "", true, Profile.BaseType.UINT32));
        profile.getField(0).components.add(new ComponentDefinition(1, true, 4, 1.0, 0.0));
        Mesg first = MessageFactory.createMesg(65280);
        first.setFieldValue(0, 0, 14, 65535);
        Mesg second = MessageFactory.createMesg(65280);
        // In 4 bits, 3 after 14 gives (3 − 14) mod 16 = 5, the step the decoder adds to the total.
        second.setFieldValue(0, 0, 3, 65535);
        List<Mesg> read = decode(fitFile(false, first, second));
        // Nothing comes before the first value, so the total starts at 14.
        assertEquals(14L, (long) read.get(0).getFieldLongValue(1, 0, 65535));
        // 3 after 14 in 4 bits has rolled over: 14 + 5 = 19.
        assertEquals(19L, (long) read.get(1).getFieldLongValue(1, 0, 65535));
    }

    /**
     * A device's FIT payloads (FitHandler's 5011 and 5012) are bare records: a definition read in
     * one payload serves the data of the next; a payload that ends inside a record fails.
     */
    @Test
    public void startedDecoderReadsBareRecordsAcrossPayloads() {
        Mesg record = new DecodedRecordMesg(DecodedRecordMesg.PROFILE);
        record.setFieldValue(253, 0, 1000L, Mesg.SUBFIELD_INDEX_MAIN_FIELD);
        byte[] file = fitFile(true, record);
        // Without the 14-byte header and 2-byte CRC, the first 9 bytes are the one-field
        // definition and bytes 9 to 14 the data record.
        byte[] bare = Arrays.copyOfRange(file, 14, file.length - 2);
        FitStreamDecoder config = new FitStreamDecoder();
        MesgBroadcaster decoder = new MesgBroadcaster(config);
        List<DecodedRecordMesg> records = new ArrayList<>();
        decoder.addListener((DecodedRecordListener) records::add);
        // The decoder is initialized and started before any payload is broadcast, which is what
        // lets it read bare records.
        config.initialize();
        config.start();

        decoder.broadcast(new ByteArrayInputStream(Arrays.copyOfRange(bare, 0, 9)));
        assertTrue(records.isEmpty());
        // The data record is decoded with the definition kept from the previous payload.
        decoder.broadcast(new ByteArrayInputStream(Arrays.copyOfRange(bare, 9, 14)));
        assertEquals(1, records.size());
        assertEquals(1000L, records.get(0).getTimestamp().getSeconds().longValue());

        try {
            // Only three of the data record's five bytes: decoding must throw and deliver nothing.
            decoder.broadcast(new ByteArrayInputStream(Arrays.copyOfRange(bare, 9, 12)));
            fail("a payload cut inside a record decodes");
        } catch (HealthRuntimeException expected) {
            assertEquals(1, records.size());
        }
    }

    /**
     * A file whose header gives a data size of 0 fails once; read again after canRetry, as
     * FitSyncProcessor does, its records run up to the file CRC.
     */
    @Test
    public void aFileWithDataSizeZeroDecodesOnRetry() {
        HrvValueMessage hrv = new HrvValueMessage();
        hrv.setValue(42.5f);
        byte[] file = fitFile(false, hrv);
        // Data size 0 and no header CRC, with the file CRC written again.
        Arrays.fill(file, 4, 8, (byte) 0);
        Arrays.fill(file, 12, 14, (byte) 0);
        int crc = 0;
        // The file CRC is recomputed over everything before it, so the edited file is otherwise
        // intact.
        for (int i = 0; i < file.length - 2; i++) {
            crc = BitwiseCrc16.update(crc, file[i]);
        }
        file[file.length - 2] = (byte) crc;
        file[file.length - 1] = (byte) (crc >> 8);
        FitStreamDecoder config = new FitStreamDecoder();
        List<Mesg> messages = new ArrayList<>();
        try {
            config.read(new ByteArrayInputStream(file), messages::add);
            fail("a data size of 0 decodes");
        } catch (HealthRuntimeException expected) {
            assertTrue(config.canRetry());
        }
        // The same decoder object is reused, and only reset separates the two reads.
        config.reset();
        config.read(new ByteArrayInputStream(file), messages::add);
        assertEquals(1, messages.size());
        assertEquals(42.5f, new HrvValueMessage(messages.get(0)).getValue(), 0.0f);
    }
}
