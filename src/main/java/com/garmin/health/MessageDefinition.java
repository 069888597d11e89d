/*
 * Holds the definition record of a Fit message: its global and local message numbers plus ordered
 * lists of field entries and developer-field entries. A definition starts empty or is built from a
 * Mesg, whose fields and developer fields are wrapped one by one in source order. write serialises
 * the header, the numbers, the counts and each entry to a stream. isCompatible and matches report
 * whether every field of another definition is present here at no larger size. equals and hashCode
 * use the numbers and the ordered field entries.
 */
package com.garmin.health;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

// Contains the information contained in the definition record for a given Fit message.
public class MessageDefinition {
    /**
     * Starts at FitConstants.MESG_NUM_INVALID, so a definition made with the no-argument
     * constructor keeps that value until it is replaced; the Mesg constructor overwrites it.
     */
    protected int globalMesgNum = FitConstants.MESG_NUM_INVALID;
    /**
     * Only the low 4 bits reach the header byte in write; the Mesg constructor rejects values of
     * 16 and above.
     */
    protected int localMesgNum = 0;
    /**
     * No shown method changes this from 1.
     */
    protected int version = 1;
    /**
     * Ordered entries, one per field. write emits them in this order and equals compares them in
     * this order.
     */
    protected ArrayList<RgbColor> fieldDefinitions = new ArrayList();
    protected ArrayList<DeveloperFieldDefinition> devFieldDefinitions = new ArrayList();

    public int getVersion() {
        return this.version;
    }

    /**
     * Linear search that returns the first entry whose red equals i, or null when none does; with
     * duplicates, the earliest added entry wins.
     */
    public RgbColor getField(int i) {
        ArrayList<RgbColor> arrayList = this.fieldDefinitions;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object next = arrayList.get(i2);
            i2++;
            RgbColor RgbColor = (RgbColor) next;
            if (RgbColor.red == i) {
                return RgbColor;
            }
        }
        return null;
    }

    public void addField(RgbColor RgbColor) {
        this.fieldDefinitions.add(RgbColor);
    }

    public void addDevField(DeveloperFieldDefinition developerFieldDefinition) {
        this.devFieldDefinitions.add(developerFieldDefinition);
    }

    /**
     * Emits the header byte, two fixed bytes 0 and 1, the global number, the field count and each
     * field entry. The developer-field count and its entries follow only when there are any.
     * OutputStream.write keeps only the low 8 bits of each int argument.
     */
    public void write(OutputStream outputStream) {
        try {
            // The header is 96 when developer fields exist and 64 otherwise, OR-ed with the low 4
            // bits of localMesgNum; local number 3 with no developer fields gives 64 | 3 = 67.
            outputStream.write((!this.devFieldDefinitions.isEmpty() ? 96 : 64) | (this.localMesgNum & 15));
            outputStream.write(0);
            outputStream.write(1);
            // Written as two bytes, high byte first, so global number 404 is written as 1 and then
            // 148.
            outputStream.write(this.globalMesgNum >> 8);
            outputStream.write(this.globalMesgNum);
            outputStream.write(this.fieldDefinitions.size());
            Iterator<RgbColor> it = this.fieldDefinitions.iterator();
            while (it.hasNext()) {
                it.next().writeTo(outputStream);
            }
            // Uses the same emptiness test as the header choice, so the count byte appears only
            // when the header used 96.
            if (!this.devFieldDefinitions.isEmpty()) {
                outputStream.write(this.devFieldDefinitions.size());
                Iterator<DeveloperFieldDefinition> it2 = this.devFieldDefinitions.iterator();
                while (it2.hasNext()) {
                    it2.next().writeTo(outputStream);
                }
            }
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked HealthRuntimeException; any bytes
            // already written stay in the stream.
            throw new HealthRuntimeException(e);
        }
    }

    /**
     * Copies both numbers, then wraps each FieldDefinition in an RgbColor and each DeveloperField
     * in a DeveloperFieldDefinition, keeping source order. A local number of 16 or more throws
     * HealthRuntimeException before any entries are added.
     */
    public MessageDefinition(Mesg mesg) {
        this.globalMesgNum = mesg.num;
        int i = mesg.localNum;
        this.localMesgNum = i;
        this.version = 1;
        if (i < 16) {
            this.fieldDefinitions = new ArrayList();
            this.devFieldDefinitions = new ArrayList();
            Iterator<FieldDefinition> it = mesg.fields.iterator();
            while (it.hasNext()) {
                this.fieldDefinitions.add(new RgbColor(it.next()));
            }
            Iterator<DeveloperField> it2 = mesg.developerFields.iterator();
            while (it2.hasNext()) {
                this.devFieldDefinitions.add(new DeveloperFieldDefinition(it2.next()));
            }
            return;
        }
        throw new HealthRuntimeException(MessageFormatter.StringJoiner.concat(new StringBuilder("Invalid local message number "), this.localMesgNum, ".  Local message number must be < 16."));
    }

    /**
     * True only when other has the same global and local numbers, every one of its fields exists
     * here (matched by red) with a green no larger than ours, and every developer field exists
     * here (matched by developer data index and field number) with no larger size. Extra fields
     * here are allowed, so a.isCompatible(b) and b.isCompatible(a) can differ. Null gives false.
     */
    public boolean isCompatible(MessageDefinition messageDefinition) {
        if (messageDefinition == null || this.globalMesgNum != messageDefinition.globalMesgNum || this.localMesgNum != messageDefinition.localMesgNum) {
            return false;
        }
        Iterator<RgbColor> it = messageDefinition.fieldDefinitions.iterator();
        while (it.hasNext()) {
            RgbColor next = it.next();
            RgbColor field = getField(next.red);
            if (field == null || next.green > field.green) {
                return false;
            }
        }
        Iterator<DeveloperFieldDefinition> it2 = messageDefinition.devFieldDefinitions.iterator();
        while (it2.hasNext()) {
            DeveloperFieldDefinition next2 = it2.next();
            DeveloperFieldDefinition devField = getDevField(next2.getDeveloperDataIndex(), next2.getFieldNum());
            if (devField == null || next2.getSize() > devField.getSize()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a temporary definition from mesg and tests it with isCompatible, so a local number of
     * 16 or more throws instead of returning false.
     */
    public boolean matches(Mesg mesg) {
        return isCompatible(new MessageDefinition(mesg));
    }

    /**
     * Keeps the initialiser values: MESG_NUM_INVALID, local number 0, version 1 and empty lists.
     */
    public MessageDefinition() {
    }

    /**
     * Compares the global and local numbers and the field entries pairwise in order. Developer
     * fields and version are not compared, so definitions that differ only there are equal.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageDefinition)) {
            return false;
        }
        MessageDefinition messageDefinition = (MessageDefinition) obj;
        if (this.globalMesgNum != messageDefinition.globalMesgNum || this.localMesgNum != messageDefinition.localMesgNum || !(this.fieldDefinitions.size() == messageDefinition.fieldDefinitions.size())) {
            return false;
        }
        for (int i = 0; i < this.fieldDefinitions.size(); i++) {
            if (!this.fieldDefinitions.get(i).equals(messageDefinition.fieldDefinitions.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes the same three parts that equals compares, and an Integer's hash is its value. Global
     * 404 and local 3 give ((404+31)*47 + 3)*19 = 388512, plus the list's hash.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return this.fieldDefinitions.hashCode() + ((new Integer(this.localMesgNum).hashCode() + ((new Integer(this.globalMesgNum).hashCode() + 31) * 47)) * 19);
    }

    /**
     * Returns the first developer field whose field number and developer data index both match, or
     * null.
     */
    private DeveloperFieldDefinition getDevField(short s, int i) {
        ArrayList<DeveloperFieldDefinition> arrayList = this.devFieldDefinitions;
        int size = arrayList.size();
        int i2 = 0;
        while (i2 < size) {
            Object next = arrayList.get(i2);
            i2++;
            DeveloperFieldDefinition developerFieldDefinition = (DeveloperFieldDefinition) next;
            if (developerFieldDefinition.getFieldNum() == i && developerFieldDefinition.getDeveloperDataIndex() == s) {
                return developerFieldDefinition;
            }
        }
        return null;
    }

    /**
     * Sums getSize over all developer fields; the result is 0 when there are none.
     */
    public int getDevFieldsSize() {
        ArrayList<DeveloperFieldDefinition> arrayList = this.devFieldDefinitions;
        int size = arrayList.size();
        int i = 0;
        int i2 = 0;
        while (i < size) {
            Object next = arrayList.get(i);
            i++;
            i2 += ((DeveloperFieldDefinition) next).getSize();
        }
        return i2;
    }

    /**
     * Returns the backing list itself, so changes made through it alter this definition and what
     * write emits.
     */
    public Iterable<DeveloperFieldDefinition> getDevFields() {
        return this.devFieldDefinitions;
    }

    /**
     * Also the live list: entries added here are seen by getField, isCompatible, equals and write.
     */
    public ArrayList<RgbColor> getFields() {
        return this.fieldDefinitions;
    }

    public int getGlobalMesgNum() {
        return this.globalMesgNum;
    }

    public int getLocalMesgNum() {
        return this.localMesgNum;
    }
}
