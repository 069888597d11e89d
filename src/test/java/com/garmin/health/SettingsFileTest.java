/*
 * Checks FIT round trips. The generated settings file and a hand-built training settings message
 * are written and read back through FitStreamDecoder into a list. Their messages and fields are
 * then compared with the values put in. Each temporary file is deleted once its bytes are in
 * memory.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class SettingsFileTest {

    /**
     * The settings file that SettingsTransferOperation sends is a whole FIT file: its file_id,
     * user profile and display settings decode back with the values and scales written.
     */
    @Test
    public void settingsFileDecodesToItsMessages() throws Exception {
        File file = SettingsFileGenerator.createSettingsFile();
        List<Mesg> messages = new ArrayList<>();
        // The decoder calls messages::add once for each decoded message, in file order, and the
        // indexes below rely on that order.
        new FitStreamDecoder().read(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), messages::add);
        file.delete();

        // File id, user profile and display settings, in that order.
        assertEquals(3, messages.size());
        assertEquals(FitFileType.SETTINGS, new FileIdMessage(messages.get(0)).getType());
        Mesg profile = messages.get(1);
        // Global message 3, the user profile in the FIT profile.
        assertEquals(3, profile.getNum());
        // getFieldDoubleValue applies the field's scale, so the stored integer comes back as the
        // written value within 1e-9.
        assertEquals(1.65, profile.getFieldDoubleValue(3, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD), 1e-9);
        assertEquals(77.0, profile.getFieldDoubleValue(4, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD), 1e-9);
        // Computed from the running year, so the check holds in any year: the written value is
        // thirty years before now.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30,
                profile.getFieldLongValue(24, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        assertEquals(79200L, profile.getFieldLongValue(29, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        Mesg display = messages.get(2);
        // Global message 2, the device settings in the FIT profile.
        assertEquals(2, display.getNum());
        // Enum fields are compared by their codes, since getFieldLongValue returns the stored
        // number.
        assertEquals(DateOrder.MONTH_DAY.getValue(), display.getFieldLongValue(47, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        assertEquals(TimeFormat.HOUR12.getValue(), display.getFieldLongValue(4, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
    }

    /**
     * Training settings (message 13) written the way the settings file is and read back through
     * the decoder: scaled, enum, boolean and uint8 fields keep their values.
     */
    @Test
    public void trainingSettingsSurviveTheirEncodedForm() throws Exception {
        TrainingSettings settings = new TrainingSettings();
        // 1609.34 m stored in centimetres is 160934, the raw value checked after decoding.
        settings.setAutolapDistance(1609.34f);
        settings.setAutopauseMode(StopCondition.ASCEND_STOP);
        settings.setAutopauseSpeed(1.25f);
        settings.setAutoStartPrompt(TriBool.TRUE);
        // 200 is above the signed byte range, so reading back 200 shows the field is handled as
        // unsigned.
        settings.setNumTrainingPages((short) 200);
        File file = File.createTempFile("training", ".fit");
        FitEncoder encoder = new FitEncoder(file, Constants.ProtocolVersion.V1_0);
        encoder.write(settings);
        // The encoder is closed before the file's bytes are read back.
        encoder.close();
        List<Mesg> messages = new ArrayList<>();
        new FitStreamDecoder().read(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), messages::add);
        file.delete();

        assertEquals(1, messages.size());
        TrainingSettings read = new TrainingSettings(messages.get(0));
        assertEquals("training_settings", read.getName());
        // autolap_distance is a uint32 of centimetres.
        assertEquals(160934L, read.getField(TrainingSettings.AUTOLAP_DISTANCE).getRawValue(0));
        // A tolerance is needed because the scaled float read back may not equal 1609.34 exactly.
        assertEquals(1609.34f, read.getAutolapDistance(), 0.001f);
        assertEquals(StopCondition.ASCEND_STOP, read.getAutopauseMode());
        assertEquals(1.25f, read.getAutopauseSpeed(), 0.0f);
        assertEquals(TriBool.TRUE, read.getAutoStartPrompt());
        assertEquals(Short.valueOf((short) 200), read.getNumTrainingPages());
        // A field that was never set stays out of the message and reads back as null.
        assertEquals(null, read.getVirtualpartnerAlert());
    }
}
