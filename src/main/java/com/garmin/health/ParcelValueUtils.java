/*
 * Static helpers that write values to an Android Parcel and read them back. A Parcel is read
 * sequentially, so each reader must consume exactly what its writer produced, in the same order.
 * Nulls are encoded with sentinels: Integer.MAX_VALUE, Short.MAX_VALUE, Long.MAX_VALUE, a null
 * string or a null list. String sets and date-time lists carry a nullable size prefix, and date
 * times are stored as UTC epoch seconds plus nanoseconds.
 */
package com.garmin.health;

import android.os.Parcel;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Provides a number of parcel read and write helpers.
 */
@SuppressWarnings("WeakerAccess")
public final class ParcelValueUtils {

    /**
     * Writes a boolean as a string.
     */
    public static void writeBoolean(Parcel out, boolean value) {
        // Stored as the text "true" or "false", which readBoolean parses back.
        out.writeString(String.valueOf(value));
    }

    /**
     * Reads a set of enum values and return an EnumSet.
     */
    public static <T extends Enum<T>> Set<T> readEnumSet(final Parcel in, final Class<T> klass) {
        // Names are mapped with Enum.valueOf, which throws IllegalArgumentException for a name not
        // in klass; duplicate names collapse in the EnumSet.
        ArrayList<String> out = in.readArrayList(null);
        if (out == null) {
            return null;
        }
        Set<T> set = EnumSet.noneOf(klass);
        for (String s : out) {
            T value = Enum.valueOf(klass, s);
            set.add(value);
        }
        return set;
    }

    /**
     * Reads a null-able integer value.
     */
    public static Integer readNullableInt(final Parcel in) {
        final int value = in.readInt();
        // Integer.MAX_VALUE is the null marker, so a real Integer.MAX_VALUE written with
        // writeNullableInt also reads back as null.
        return Integer.MAX_VALUE == value
                ? null
                : value;
    }

    /**
     * Reads a boolean written as a string; a missing value reads as false.
     */
    public static boolean readBoolean(Parcel in) {
        String value = in.readString();
        // A null string reads as false, and so does any text other than "true" in any letter case.
        return value != null && Boolean.parseBoolean(value);
    }

    /**
     * Write a set of {@link String} values.
     */
    public static void writeStringSet(final Parcel out, final Set<String> value) {
        // A null set writes only the null marker and no list, and readStringSet stops after the
        // marker, so the two stay aligned.
        if (value == null) {
            writeNullableInt(out, (Integer) null);
            return;
        }
        if (value.isEmpty()) {
            // An empty set writes size 0 and no list; the string list follows the prefix only when
            // the set has elements.
            writeNullableInt(out, 0);
            return;
        }
        writeNullableInt(out, value.size());
        out.writeStringList(new ArrayList<>(value));
    }

    /**
     * Writes the enum.
     */
    public static <T extends Enum<T>> void writeEnum(final Parcel out, final T value) {
        // A null enum writes a null string, which readEnum turns back into null.
        out.writeString(value == null ? null : value.name());
    }

    /**
     * Writes the enum set as a collection.
     */
    public static <T extends Enum<T>> void writeEnumSet(final Parcel out, final Set<T> states) {
        // A null set is written as a null list, while an empty set becomes an empty list.
        ArrayList<String> list = states != null ? new ArrayList<>() : null;
        if (list != null) {
            for (Enum<T> state : states) {
                list.add(state.name());
            }
        }
        out.writeList(list);
    }

    /**
     * Reads a set of {@link Integer} values.
     */
    public static Set<Integer> readIntegerSet(Parcel in) {
        // Copying into the HashSet collapses duplicates and drops list order; a null list gives null.
        ArrayList<Integer> out = in.readArrayList(Integer.class.getClassLoader());
        if (out == null) {
            return null;
        }
        Set<Integer> entries = new HashSet<>();
        entries.addAll(out);
        return entries;
    }

    /**
     * Writes a {@link UUID} value.
     */
    public static void writeUuid(final Parcel out, final UUID value) {
        // Requires a non-null value since toString is called on it, although readUuid accepts a
        // null string.
        out.writeString(value.toString());
    }

    /**
     * Reads an enum value.
     */
    public static <T extends Enum<T>> T readEnum(final Parcel in, final Class<T> klass) {
        final String value = in.readString();
        return value == null
                ? null
                : Enum.valueOf(klass, value);
    }

    /**
     * Write a set of {@link Integer} values.
     */
    public static void writeIntegerSet(final Parcel out, final Set<Integer> value) {
        out.writeList(value != null
                ? new ArrayList<>(value)
                : null);

    }

    /**
     * Writes a null-able integer value.
     */
    public static void writeNullableInt(final Parcel out, final Integer value) {
        if (value == null) {
            out.writeInt(Integer.MAX_VALUE);
            return;
        }
        out.writeInt(value);
    }

    /**
     * Writes a null-able short value.
     */
    public static void writeNullableShort(final Parcel out, final Short value) {
        if (value == null) {
            // Written as an int; readNullableShort narrows it back to short, so a real
            // Short.MAX_VALUE reads as null.
            out.writeInt(Short.MAX_VALUE);
            return;
        }
        out.writeInt(value.intValue());
    }

    /**
     * Writes a null-able long value.
     */
    public static void writeNullableLong(final Parcel out, final Long value) {
        if (value == null) {
            // Long.MAX_VALUE is the marker, so a real Long.MAX_VALUE reads back as null.
            out.writeLong(Long.MAX_VALUE);
            return;
        }
        out.writeLong(value);
    }

    /**
     * Writes a date time.
     */
    public static void writeDateTime(final Parcel out, final LocalDateTime value) {
        if (value == null) {
            // For null only the marker long is written, with no nano int; readDateTime returns
            // right after reading it.
            out.writeLong(Long.MAX_VALUE);
            return;
        }
        // write as epoch second as UTC and nano-second
        out.writeLong(value.toEpochSecond(ZoneOffset.UTC));
        out.writeInt(value.getNano());
    }

    /**
     * Writes a list of date times. These are serialized as described by
     * {@link #writeDateTime(Parcel, LocalDateTime)}.
     */
    public static void writeDateTimeList(final Parcel out, final List<LocalDateTime> value) {
        if (value == null) {
            writeNullableInt(out, null);
            return;
        }
        // Size prefix, then one long/int pair per element, the same pair layout as writeDateTime
        // but with no per-element null marker.
        writeNullableInt(out, value.size());
        for (LocalDateTime item : value) {
            // write as epoch second as UTC and nano-second
            out.writeLong(item.toEpochSecond(ZoneOffset.UTC));
            out.writeInt(item.getNano());
        }
    }

    /**
     * Reads the date time. (see above)
     */
    public static LocalDateTime readDateTime(final Parcel in) {
        final long seconds = in.readLong();
        int nanos;
        if (Long.MAX_VALUE == seconds) {
            return null;
        } else {
            nanos = in.readInt();
            // Valid nanos run from 0 to 999,999,999. Example: if the int read is 1,700,000,000 it
            // is out of range, so it becomes the epoch seconds and the long, cast to int, becomes
            // the nanosecond value.
            if ((nanos > 999999999) || (nanos < 0)) {
                // Out-of-range nano value: read the two values in swapped order.
                return LocalDateTime.ofEpochSecond(nanos, (int) seconds, ZoneOffset.UTC);
            }
        }
        return LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC);
    }

    /**
     * Reads a list of date times from the given parcel. The format is described by
     * {@link #writeDateTimeList(Parcel, List)}.
     */
    public static List<LocalDateTime> readDateTimeList(final Parcel in) {
        final Integer size = readNullableInt(in);
        if (size == null) {
            return null;
        }
        // Size 0 returns the shared Collections.EMPTY_LIST, which cannot be modified; larger sizes
        // return a new ArrayList.
        if (size == 0) {
            return Collections.EMPTY_LIST;
        }
        List<LocalDateTime> dateTimes = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Unlike readDateTime, list elements are read without the swapped-order check.
            final long seconds = in.readLong();
            final int nanos = in.readInt();
            dateTimes.add(LocalDateTime.ofEpochSecond(seconds, nanos, ZoneOffset.UTC));
        }
        return dateTimes;

    }

    /**
     * Reads a null-able value.
     */
    public static Long readNullableLong(final Parcel in) {
        final long value = in.readLong();
        return Long.MAX_VALUE == value
                ? null
                : value;
    }

    /**
     * Reads a null-able {@link Short} value.
     */
    public static Short readNullableShort(final Parcel in) {
        // The int written by writeNullableShort is narrowed to short before the marker comparison.
        final short value = (short) in.readInt();
        return Short.MAX_VALUE == value
                ? null
                : value;
    }

    /**
     * Read a set of {@link String} values.
     */
    public static Set<String> readStringSet(final Parcel in) {
        final Integer size = readNullableInt(in);
        if (size == null) {
            return null;
        }
        if (size == 0) {
            // An empty set returns a fresh modifiable HashSet, unlike readDateTimeList's shared
            // empty list.
            return new HashSet<>();
        }
        // Reached only for a positive size; the prefix is not compared with the length of the list
        // read here.
        ArrayList<String> list = in.createStringArrayList();
        return new HashSet<>(list);
    }

    /**
     * Reads an {@link UUID} value.
     */
    public static UUID readUuid(final Parcel in) {
        final String value = in.readString();
        // A null string gives null; otherwise UUID.fromString parses the text and throws for
        // malformed input.
        return value == null
                ? null
                : UUID.fromString(value);
    }
}
