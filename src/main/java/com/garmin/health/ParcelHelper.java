/*
 * Converts values to and from an Android Parcel, one static write/read pair per type. Each reader
 * must be called in the same order as its writer, because the Parcel is a flat stream with no
 * field tags. Boxed numbers and dates use the MAX_VALUE sentinel described below. Sets and lists
 * write a size or a list header so that null, empty and filled collections can be told apart.
 */
package com.garmin.health;

import android.os.Parcel;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Parcel read/write helpers. Null boxed numbers and dates are written as the MAX_VALUE of the
 * underlying primitive and read back as null.
 */
public final class ParcelHelper {

    /**
     * A boolean is carried as the string "true" or "false", so it takes a string slot in the
     * stream, not an int. A null string or any other text reads back as false.
     */
    public static boolean readBoolean(Parcel in) {
        String str = in.readString();
        return str != null && Boolean.parseBoolean(str);
    }

    public static void writeBoolean(Parcel out, boolean val) {
        out.writeString(String.valueOf(val));
    }

    /**
     * The constant's name() is stored as a string. Enum.valueOf throws if the name is not a
     * constant of clazz.
     */
    public static <T extends Enum<T>> T readEnum(Parcel in, Class<T> clazz) {
        String name = in.readString();
        return name == null ? null : Enum.valueOf(clazz, name);
    }

    public static <T extends Enum<T>> void writeEnum(Parcel out, T val) {
        out.writeString(val == null ? null : val.name());
    }

    /**
     * A null set is written as a null list. Otherwise each constant's name() is written as a
     * string element.
     */
    public static <T extends Enum<T>> void writeEnumSet(Parcel out, Set<T> set) {
        ArrayList<String> list = null;
        if (set != null) {
            list = new ArrayList<>();
            for (Enum<T> e : set) {
                list.add(e.name());
            }
        }
        out.writeList(list);
    }

    /**
     * Every stored name is mapped back through Enum.valueOf into a fresh EnumSet. Iteration order
     * is the enum's declaration order, whatever the writer's order was.
     */
    public static <T extends Enum<T>> Set<T> readEnumSet(Parcel in, Class<T> clazz) {
        ArrayList<String> list = in.readArrayList(null);
        if (list == null) {
            return null;
        }
        Set<T> set = EnumSet.noneOf(clazz);
        for (String name : list) {
            set.add(Enum.valueOf(clazz, name));
        }
        return set;
    }

    /**
     * Null becomes Integer.MAX_VALUE. A real value of Integer.MAX_VALUE is therefore read back as
     * null.
     */
    public static void writeInteger(Parcel out, Integer val) {
        if (val == null) {
            out.writeInt(Integer.MAX_VALUE);
            return;
        }
        out.writeInt(val);
    }

    /**
     * This reverses writeInteger. For example, a stored 5 returns 5, and a stored 2147483647
     * returns null.
     */
    public static Integer readInteger(Parcel in) {
        int val = in.readInt();
        return val == Integer.MAX_VALUE ? null : val;
    }

    /**
     * The set is copied into a list and written with writeList. A null set is written as a null
     * list.
     */
    public static void writeIntegerSet(Parcel out, Set<Integer> set) {
        ArrayList<Integer> list = null;
        if (set != null) {
            list = new ArrayList<>(set);
        }
        out.writeList(list);
    }

    /**
     * A null list gives null. Otherwise the result is a new HashSet, built from the list's elements.
     */
    public static Set<Integer> readIntegerSet(Parcel in) {
        ArrayList<Integer> list = in.readArrayList(Integer.class.getClassLoader());
        if (list == null) {
            return null;
        }
        Set<Integer> set = new HashSet<>();
        set.addAll(list);
        return set;
    }

    /**
     * A size header is written with writeInteger: null gives the sentinel and empty gives 0. The
     * strings follow only when the header is positive, so an empty set writes no list at all.
     */
    public static void writeStringSet(Parcel out, Set<String> set) {
        if (set == null) {
            writeInteger(out, null);
            return;
        }
        if (set.isEmpty()) {
            writeInteger(out, 0);
            return;
        }
        writeInteger(out, set.size());
        out.writeStringList(new ArrayList<>(set));
    }

    /**
     * The header decides how much to read. Sentinel returns null, 0 returns an empty set without
     * touching the stream, and any other value makes the reader consume one string list.
     */
    public static Set<String> readStringSet(Parcel in) {
        Integer size = readInteger(in);
        if (size == null) {
            return null;
        }
        if (size == 0) {
            return new HashSet<>();
        }
        // The element count comes from the string list itself. The header only chooses between
        // null, empty and filled.
        ArrayList<String> list = in.createStringArrayList();
        return new HashSet<>(list);
    }

    /**
     * The UUID is written in its standard string form, and value is dereferenced with no null
     * check.
     */
    public static void writeUuid(Parcel out, UUID value) {
        out.writeString(value.toString());
    }

    /**
     * A null string gives null. Otherwise UUID.fromString parses it and throws on a malformed
     * string.
     */
    public static UUID readUuid(Parcel in) {
        String str = in.readString();
        return str == null ? null : UUID.fromString(str);
    }

    /**
     * Same sentinel scheme as writeInteger, using Long.MAX_VALUE.
     */
    public static void writeLong(Parcel out, Long val) {
        if (val == null) {
            out.writeLong(Long.MAX_VALUE);
            return;
        }
        out.writeLong(val);
    }

    public static Long readLong(Parcel in) {
        long val = in.readLong();
        return val == Long.MAX_VALUE ? null : val;
    }

    /**
     * The value is treated as UTC: whole epoch seconds, then the nano field. Null writes only the
     * sentinel long and no int.
     */
    public static void writeLocalDateTime(Parcel out, LocalDateTime val) {
        if (val == null) {
            out.writeLong(Long.MAX_VALUE);
            return;
        }
        out.writeLong(val.toEpochSecond(ZoneOffset.UTC));
        out.writeInt(val.getNano());
    }

    /**
     * The nano int is read only when the seconds are not the sentinel, which mirrors the writer.
     * For example, 1970-01-01T00:00:01.5 is stored as 1 and 500000000.
     */
    public static LocalDateTime readLocalDateTime(Parcel in) {
        long seconds = in.readLong();
        if (seconds == Long.MAX_VALUE) {
            return null;
        }
        return LocalDateTime.ofEpochSecond(seconds, in.readInt(), ZoneOffset.UTC);
    }

    /**
     * The count goes through writeInteger, so a null list becomes the sentinel. Each element is a
     * bare seconds/nanos pair with no per-element null marker.
     */
    public static void writeLocalDateTimeList(Parcel out, List<LocalDateTime> list) {
        if (list != null) {
            writeInteger(out, list.size());
            for (LocalDateTime localDateTime : list) {
                out.writeLong(localDateTime.toEpochSecond(ZoneOffset.UTC));
                out.writeInt(localDateTime.getNano());
            }
        } else {
            writeInteger(out, null);
        }
    }

    /**
     * A count of 0 returns the immutable Collections.emptyList(). A positive count reads exactly
     * that many seconds/nanos pairs into a new ArrayList.
     */
    public static List<LocalDateTime> readLocalDateTimeList(Parcel in) {
        Integer size = readInteger(in);
        if (size == null) {
            return null;
        } else if (size == 0) {
            return Collections.emptyList();
        }
        List<LocalDateTime> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(LocalDateTime.ofEpochSecond(in.readLong(), in.readInt(), ZoneOffset.UTC));
        }
        return list;
    }

    /**
     * The instant is stored as epoch seconds and nanos, plus the offset's string ID. Only the
     * offset is kept, not a region zone.
     */
    public static void writeZonedDateTime(Parcel out, ZonedDateTime zonedDateTime) {
        if (zonedDateTime == null) {
            out.writeLong(Long.MAX_VALUE);
            return;
        }
        out.writeLong(zonedDateTime.toEpochSecond());
        out.writeInt(zonedDateTime.getNano());
        out.writeString(zonedDateTime.getOffset().toString());
    }

    /**
     * Stream order is seconds, nanos, offset ID. The result is rebuilt in a fixed ZoneOffset, so a
     * value written with a region zone comes back with only its offset at that instant.
     */
    public static ZonedDateTime readZonedDateTime(Parcel in) {
        long epochSecond = in.readLong();
        if (epochSecond == Long.MAX_VALUE) {
            return null;
        }

        int nanoSecond = in.readInt();
        String offsetId = in.readString();

        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond, nanoSecond), ZoneOffset.of(offsetId));
    }

    /**
     * A short is widened to a full int slot. Null becomes Short.MAX_VALUE, which is 32767.
     */
    public static void writeShort(Parcel out, Short value) {
        if (value == null) {
            out.writeInt(Short.MAX_VALUE);
        } else {
            out.writeInt(value.shortValue());
        }
    }

    /**
     * The int is narrowed back to short before the sentinel test. A stored 32767 gives null, and
     * any other value gives that short.
     */
    public static Short readShort(Parcel in) {
        short value = (short) in.readInt();
        return value == Short.MAX_VALUE ? null : value;
    }
}
