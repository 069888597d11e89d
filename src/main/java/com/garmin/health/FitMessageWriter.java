/*
 * Turns FIT messages into rows of the key/value table inherited from FitEncoderBase, one row per
 * writeMessage call. Each field is stored under its message name and field name, with an optional
 * array index, and developer fields use a separate developer key. Switches from the base class
 * control hiding unknowns, preparing messages, blanking earlier values and resolving setting
 * names.
 */
package com.garmin.health;

import java.io.ByteArrayOutputStream;

public class FitMessageWriter extends FitEncoderBase implements FitMesgListener {
  /**
   * Relies on every table key containing a '.', as all keys written by writeMessage do; a key
   * without one would make substring throw.
   */
  public void clearPreviousFields(Mesg msg) {
    String msgName = msg.getName();
    // blank every key whose prefix before the first '.' is this message's name
    for (String key : table.getKeys()) {
      String keyMsgName = key.substring(0, key.indexOf("."));
      if (keyMsgName.equals(msgName)) {
        table.put(key, "");
      }
    }
  }

  @Override
  public void writeMessage(Mesg msg) {
    // skip unknown messages
    if (msg.getName().equals("unknown") && hideUnknown) {
      return;
    }

    if (prepareMessages) {
      msg.prepareForOutput();
    }

    // clear the previous data values for this msg
    if (clearPreviousValues) {
      // Runs before any field is written, so in the new row only the keys this message fills are
      // non-blank.
      clearPreviousFields(msg);
    }

    for (FieldDefinition fd : msg.getFields()) {
      // skip unknown fields
      if (hideUnknown && fd.getName().equals("unknown")) {
        continue;
      }

      int fieldId = msg.getFieldIndex(fd.getNum());
      String enumValue = null;

      // message 217, field 2: write the name of the referenced setting
      if (resolveSettingNames && msg.getNum() == 217 && fd.getNum() == 2) {
        SettingsChangeProfile setting = new SettingsChangeProfile(msg);
        Integer settingId = setting.getSettingId();
        Short value = setting.getValue();
        // Falls back to the formatted raw value when either the setting id or its value is
        // missing.
        if (settingId != null && value != null) {
          enumValue = MesgUtils.getSettingField(settingId.intValue(), value.shortValue())
              .getName()
              .toUpperCase();
        }
      }

      // otherwise format the field's own value
      if (enumValue == null) {
        enumValue = formatFieldValue(fd, fieldId);
      }

      String fieldKey = msg.getName() + "." + fd.getSubFieldName(fieldId);

      // get array index ([]) if needed
      String index = formatArrayIndex(fd.getArraySize(fieldId), fd.getType().name());
      if (!index.isEmpty()) {
        fieldKey = Strings.BooleanHashing.concat(fieldKey, "[", index, "]");
      }

      table.put(fieldKey, enumValue);
    }

    for (DeveloperField df : msg.getDeveloperFields()) {
      // skip developer fields that are not enabled when unknowns are hidden
      if (!df.isEnabled() && hideUnknown) {
        continue;
      }

      String enumValue = formatDeveloperFieldValue(df, 65535);

      // Writes the type as an int, so for message "record", type 0 and name "power" the key is
      // "record.developer.0.power".
      String fieldKey = msg.getName() + ".developer." + (int) df.getType() + "." +
        df.getName();
      String index = formatDeveloperArrayIndex(df.getArraySize());
      if (index != null && !index.isEmpty()) {
        fieldKey = Strings.BooleanHashing.concat(fieldKey, "[", index, "]");
      }

      table.put(fieldKey, enumValue);
    }

    // Closes the row only after both standard and developer fields are written, so they all land
    // in the same row.
    table.endRow();
  }

  public void setLocalMessageType(int localNum) {
    table.setLocalMessageType(localNum);
  }

  public FitMessageWriter(ByteArrayOutputStream output) {
    super(output);
  }
}
