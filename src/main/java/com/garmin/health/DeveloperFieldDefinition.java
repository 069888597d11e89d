/*
 * One developer-field entry of a definition record: the field number, its size in bytes and the
 * developer data index, written in that order as three bytes (the public FIT format's layout).
 * MessageDefinition builds one from each developer field (DeveloperField) of a Mesg: its level is
 * the field definition number, its type the developer data index, and its size the bytes its
 * values take in its base type (its status).
 */
package com.garmin.health;

import java.io.IOException;
import java.io.OutputStream;

public class DeveloperFieldDefinition {
    private final int fieldNum;
    private final int size;
    private final short developerDataIndex;

    public DeveloperFieldDefinition(DeveloperField field) {
        this.fieldNum = field.getLevel();
        this.size = field.getNumValues() * FieldDefinition.sizeOf(field.getStatus());
        this.developerDataIndex = field.getType();
    }

    public int getFieldNum() {
        return fieldNum;
    }

    public int getSize() {
        return size;
    }

    public short getDeveloperDataIndex() {
        return developerDataIndex;
    }

    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(fieldNum);
        outputStream.write(size);
        outputStream.write(developerDataIndex);
    }
}
