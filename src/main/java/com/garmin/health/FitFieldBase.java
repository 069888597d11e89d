/*
 * Common base of a record field: subclasses supply the name, number, units, scale and offset and
 * the sub-field lookups, and this class keeps the raw values. getDoubleValue reads the first raw
 * value through the subclass's scale (getScore) and offset (getRatio), and isValid tells whether a
 * first value is present. The copy constructor copies the values.
 */
package com.garmin.health;

import java.util.ArrayList;

public abstract class FitFieldBase {
    protected final ArrayList<Object> values = new ArrayList<>();

    protected FitFieldBase() {
    }

    protected FitFieldBase(FitFieldBase other) {
        if (other != null) {
            values.addAll(other.values);
        }
    }

    public abstract String getLabel();

    public abstract int getLevel();

    public abstract String getNote();

    public abstract double getScore();

    public abstract double getRatio();

    public abstract MesgFilter getSubItem(int index);

    public abstract MesgFilter getChildByName(String name);

    public int getNumValues() {
        return values.size();
    }

    public boolean isValid() {
        return !values.isEmpty() && values.get(0) != null;
    }

    /**
     * Null when there is no first value or it is not a number.
     */
    public Double getDoubleValue() {
        if (!isValid() || !(values.get(0) instanceof Number)) {
            return null;
        }
        return ((Number) values.get(0)).doubleValue() / getScore() - getRatio();
    }

    public void setValue(Object value) {
        values.clear();
        values.add(value);
    }

    public static void acceptValue(FitFieldBase record, String value) {
        record.setValue(value);
    }
}
