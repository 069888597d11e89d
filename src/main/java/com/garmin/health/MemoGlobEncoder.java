/*
 * Turns a string into MemoGlobMesg segments tied to a parent message. The string's UTF-8 bytes
 * plus a trailing zero are split into chunks of up to 255 entries. Each chunk records its part
 * index, the parent's message number, the parent's field 254 index and localNum as the field
 * number. dispatchMessage builds every segment first and then passes them in order to the
 * observer, announcing a message definition whenever the segment's local number differs from the
 * previous one.
 */
package com.garmin.health;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MemoGlobEncoder {
    private static final int MAX_SEGMENT_SIZE = 255;
    private static final short DEFAULT_FLAGS = 0;

    // Announces a new definition whenever the segment's local number changes, then hands over the segment.
    private static void emitSegment(AtomicInteger lastLocalNum, FitMesgListener observer, MemoGlobMesg segment) {
        // The cast requires the observer to also be a MesgDefinitionListener. dispatchMessage's type bound
        // guarantees this; a direct caller of forwardSegment must guarantee it, or a
        // ClassCastException follows.
        if (segment.getLocalNum() != lastLocalNum.get()) {
            ((MesgDefinitionListener) observer).onMesgDefinition(new MessageDefinition(segment));
            lastLocalNum.set(segment.getLocalNum());
        }
        observer.onMesg(segment);
    }

    public static void forwardSegment(AtomicInteger lastLocalNum, FitMesgListener observer, MemoGlobMesg segment) {
        emitSegment(lastLocalNum, observer, segment);
    }

    public static <T extends FitMesgListener & MesgDefinitionListener> void dispatchMessage(T observer, Mesg mesg, int localNum, String string) {
        if (observer == null) {
            throw new NullPointerException("Mesg Observer is null.");
        }
        List<MemoGlobMesg> segments = toSegments(mesg, localNum, string);
        // Starts at -1, so a definition is announced before the first segment unless that
        // segment's local number is itself -1.
        AtomicInteger times = new AtomicInteger(-1);
        segments.forEach(segment -> forwardSegment(times, observer, segment));
    }

    public static List<MemoGlobMesg> toSegments(Mesg mesg, int localNum, String string) {
        if (mesg == null) {
            throw new NullPointerException("Mesg is null.");
        }
        if (string == null) {
            throw new NullPointerException("String is null.");
        }
        if (string.length() == 0) {
            throw new HealthRuntimeException("String to be converted to a MemoGlob should not be empty.");
        }
        ArrayList<MemoGlobMesg> memoGlobs = new ArrayList<>();
        byte[] stringBytes = string.getBytes(StandardCharsets.UTF_8);
        int numberBytes = stringBytes.length + 1;
        if (numberBytes == 1) {
            throw new HealthRuntimeException("String could not be encoded as a byte array.");
        }
        // The count includes room for the terminator. For 254 bytes it is 1 segment (254 bytes
        // plus the zero). For 255 bytes it is 2 segments, the second holding only the zero. For
        // 300 bytes it is 2 segments: 255 bytes, then 45 bytes plus the zero.
        int segments = (stringBytes.length + MAX_SEGMENT_SIZE) / MAX_SEGMENT_SIZE;
        for (int currSegment = 0; currSegment < segments; currSegment++) {
            MemoGlobMesg memoGlob = new MemoGlobMesg();
            memoGlob.setPartIndex(Long.valueOf(currSegment));
            memoGlob.setMesgNum(Integer.valueOf(mesg.num));
            memoGlob.setParentIndex(getMessageIndex(mesg));
            memoGlob.setFieldNum(Short.valueOf((short) localNum));
            int segmentLength = Math.min(MAX_SEGMENT_SIZE, numberBytes);
            for (int i = 0; i < segmentLength; i++) {
                if (numberBytes == 1) {
                    // Trailing zero terminator after the last string byte.
                    memoGlob.setData(i, Short.valueOf((short) 0));
                    numberBytes--;
                    break;
                } else {
                    // Masking with 255 turns Java's signed byte into 0 to 255; for example, byte
                    // -61 is stored as 195.
                    memoGlob.setData(i, Short.valueOf((short) (((short) stringBytes[(currSegment * MAX_SEGMENT_SIZE) + i]) & 255)));
                    numberBytes--;
                }
            }
            memoGlobs.add(memoGlob);
        }
        return memoGlobs;
    }

    private static Integer getMessageIndex(Mesg mesg) {
        // Read for every segment. A missing index throws on the first segment, so no list is
        // returned and dispatchMessage sends nothing.
        Integer index = mesg.getFieldIntegerValue(254, 0, Mesg.SUBFIELD_INDEX_MAIN_FIELD);
        if (index == null) {
            throw new HealthRuntimeException("Message does not contain a message index.");
        }
        return index;
    }

    private MemoGlobEncoder() {
    }
}
