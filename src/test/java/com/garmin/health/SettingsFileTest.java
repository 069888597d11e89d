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
        new Config().read(new ByteArrayInputStream(Files.readAllBytes(file.toPath())), messages::add);
        file.delete();

        assertEquals(3, messages.size());
        assertEquals(FileType2.SETTINGS, new FileIdMessage(messages.get(0)).getType());
        Mesg profile = messages.get(1);
        assertEquals(3, profile.getNum());
        assertEquals(1.65, profile.getFieldDoubleValue(3, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD), 1e-9);
        assertEquals(77.0, profile.getFieldDoubleValue(4, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD), 1e-9);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30,
                profile.getFieldLongValue(24, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        assertEquals(79200L, profile.getFieldLongValue(29, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        Mesg display = messages.get(2);
        assertEquals(2, display.getNum());
        assertEquals(DateFormat2.MONTH_DAY.getValue(), display.getFieldLongValue(47, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
        assertEquals(TimeFormat.HOUR12.getValue(), display.getFieldLongValue(4, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD).longValue());
    }
}
