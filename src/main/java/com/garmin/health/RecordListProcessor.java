/*
 * Post-processes a list of decoded messages in place. It works mainly on messages numbered 55 and
 * reads their field 253 as a timestamp in seconds. process stores the list in the messages field
 * and runs fixed passes: expand compressed timestamps, rebuild accumulated fields per activity
 * type from wrapping counters, insert per-minute CycleRecord entries between cycle samples, shift
 * field 27 forward, spread values back over the preceding minute records, and copy fields 24, 5
 * and 28 backwards. Several passes insert records into the shared list, so later passes see them
 * and any index held across an insertion shifts. fillTimestamps reads hasEventMarker, so
 * processRecord must see the records before process runs for the flag to count.
 */
package com.garmin.health;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Fills in timestamps and derived field values in a list of messages
 */
public class RecordListProcessor implements MessageBufferListener
{
    private static final int UINT8_MASK = 0xFF;
    private static final int UINT16_MASK = 0xFFFF;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * Set by processRecord when a message 55 carries field 25. fillTimestamps then gives a message
     * 55 that has no compressed timestamp the timestamp_min_8 fallback instead of the timestamp_16
     * one.
     */
    private boolean hasEventMarker = false;
    /**
     * Set in insertCycleRecords when any message with cycles also has intensity and active_time;
     * it turns on the intensity interpolation for the records inserted there.
     */
    private boolean hasIntensityCycles = false;
    private static final int ZERO = 0x00;
    private static final int ONE = 0x01;
    private static final int FIELD_TWO = 0x02;

    /**
     * Message numbers whose timestamp fields fillTimestamps leaves alone, and whose timestamps
     * insertCycleRecords does not use when it places inserted records.
     */
    private static final List<Integer> IGNORED_MESSAGE_TYPES = Arrays.asList(
            21,
            407,
            408
    );
    /**
     * The list handed to process. Every pass reads and edits it in place, including inserting
     * records, so it is the state they all share.
     */
    private List<Mesg> messages;

    /**
     * {@inheritDoc}
     */
    @Override
    public void process(List<Mesg> messages)
    {
        this.messages = messages;

        // Runs first because every later pass reads field 253, which this fills for messages that
        // only carry a compressed timestamp.
        fillTimestamps();
        // Source 9 is rebuilt into 3 with 16-bit wraparound and a divisor of 2, then 10 into 4
        // with 16-bit wraparound, then 40 into 4 with 8-bit wraparound. A record that already got
        // field 4 from 10 only becomes a baseline for the third call and is not changed.
        applyCumulativeField(9, 3, UINT16_MASK, FIELD_TWO);
        applyCumulativeField(10, 4, UINT16_MASK, ONE);
        applyCumulativeField(40, 4, UINT8_MASK, ONE);
        // The inserted minute records must exist before finalizeLastEntry and the distribution
        // passes so that they can receive values.
        insertCycleRecords();
        finalizeLastEntry();
        // The mask constant is passed as theCycleField, so field number 255 is what stops a record
        // from taking the spread value. With theAdjustFac true, values are scoped to the activity
        // type and decrease per minute.
        distributeValues(2, UINT8_MASK, true);
        distributeValues(19, UINT8_MASK, true);

        // Spreads the count in field 34 back one per minute; the mask constant again acts as the
        // blocking destination field number 255.
        propagateField(34, UINT8_MASK);
        distributeValues(38, UINT8_MASK, false);
        // Runs after field 34 has been spread, so records that gained field 34 there are not given
        // field 33.
        propagateField(33, 34);

        // With theAdjustFac false the step stays 1.0 and no type scoping applies. Field 37 counts
        // down by one per minute back from each value and skips records that have field 38.
        distributeValues(37, 38, false);

        // Walks from newest to oldest so that each record lacking current_activity_type_intensity
        // takes defaults from the nearest later record that has it. Records after the last such
        // record get nothing, because nextRecord is still null.
        int lastIndex = messages.size() - 1;
        Mesg nextRecord = null;
        while (lastIndex >= 0)
        {
            Mesg message = messages.get(lastIndex);
            if (message.getFieldValueByName("current_activity_type_intensity") != null)
            {
                nextRecord = message;
            }
            else
            {
                copyDefaults(message, nextRecord);
            }
            --lastIndex;
        }
    }

    /**
     * Scans from the end for the message whose field 253 equals the timestamp, then keeps going
     * back to the nearest earlier message 55 with field 5 and returns its timestamp. Messages
     * sharing the searched timestamp are passed over. A result of 0 means no match, which
     * insertCycleRecords treats as having no previous record.
     */
    private long findTimestampBefore(long timestamp)
    {
        long ret = 0;
        boolean foundIndex = false;
        for (int i = messages.size() - 1; i >= 0; --i) {
            Long currentTimestamp = (Long)messages.get(i).getFieldValue(253);
            if ((currentTimestamp != null) && (currentTimestamp == timestamp)) {
                foundIndex = true;
            }
            else if (foundIndex && (messages.get(i).getNum() == CycleRecord.MESG_NUM) && (messages.get(i).getFieldValue(5) != null))
            {
                return (Long)messages.get(i).getFieldValue(253);
            }
        }
        return ret;
    }

    // Rebuilds an accumulated field per activity type from a rolling (masked) source field
    private void applyCumulativeField(int theSrc, int theDst, int theMask, int theAvgs)
    {
        // Holds the last destination value seen per activity type (field 5). Records without field
        // 5 are skipped entirely, so each type accumulates on its own.
        HashMap<Short, Integer> prevByType = new HashMap<Short, Integer>();

        for (Mesg aCurrent : messages) {
            if (CycleRecord.MESG_NUM != aCurrent.getNum()) {
                continue;
            }

            Short type = aCurrent.getFieldShortValue(5);

            if (type == null) {
                continue;
            }

            // A record that already carries the destination becomes the new baseline for its type
            // and is not changed.
            if (aCurrent.hasField(theDst)) {
                prevByType.put(type, aCurrent.getFieldIntegerValue(theDst, 0, UINT16_MASK));
                continue;
            }

            if (aCurrent.hasField(theSrc)) {
                // The first source value of a type is measured from 0.
                if (!prevByType.containsKey(type)) {
                    prevByType.put(type, 0);
                }

                int cumulative = prevByType.get(type) * theAvgs;
                int lastValue = aCurrent.getFieldIntegerValue(theSrc);
                // Adds the source's wrapped distance from the baseline's low bits. Example with
                // factor 1 and mask 0xFFFF: baseline 65530 and source 5 give (5 - 65530) & 0xFFFF
                // = 11, so the result is 65541. With factor 2, baseline 10 becomes 20; source 26
                // adds 6 to reach 26, which divides back to 13. Source 27 also gives 13 because
                // the division truncates.
                int current = ((cumulative + (( (lastValue - (cumulative & theMask)) & theMask)))) / theAvgs;
                aCurrent.setFieldValue(theDst, current);
                prevByType.put(type, current);
            }
        }
    }

    // Spreads a minute count backwards as one per preceding minute record
    private void propagateField(int theSrcField, int theDstField)
    {
        // Only records after findLastFieldIndex are touched. value holds the count still to hand
        // out while walking from the end of the list.
        int i = messages.size();
        Integer value = null;
        int idxEnd = findLastFieldIndex();

        --i;
        while (i > idxEnd)
        {
            Mesg aCurrent = messages.get(i);
            // A fully spent count is dropped so that the next message 55 can supply a fresh one.
            if (value != null && value == 0)
            {
                value = null;
            }
            if (value == null && aCurrent.getNum() == CycleRecord.MESG_NUM)
            {
                value = (Integer) messages.get(i).getFieldValue(theSrcField);
            }
            if (value != null && value > 0)
            {
                // A record with the destination field loses its source field and uses up none of
                // the count.
                if (aCurrent.hasField(theDstField))
                {
                    aCurrent.removeField(aCurrent.getField(theSrcField));
                }
                else
                {
                    aCurrent.setFieldValue(theSrcField, 1);
                    --value;
                }

                // Each step looks one minute further back. findIndexAtTimestamp returns the record
                // at that minute or inserts a CycleRecord there, so the list grows as gaps are
                // filled.
                Long tsBack = ((Long)aCurrent.getFieldValue(253)) - SECONDS_PER_MINUTE;
                while (value > 0 && i >= 0)
                {
                    long localValue = tsBack;
                    i = findIndexAtTimestamp(tsBack, i);
                    // Stops at the lower bound. A -1 from findIndexAtTimestamp also ends here,
                    // because idxEnd is never negative.
                    if (idxEnd >= i) { break; }
                    aCurrent = messages.get(i);
                    // A record already holding the source field ends the walk. ++i cancels the
                    // decrement below, so the outer loop visits that record next while the rest of
                    // the count is still pending.
                    if (aCurrent.hasField(theSrcField))
                    {
                        ++i;
                        break;
                    }
                    else if (aCurrent.hasField(theDstField) != true)
                    {
                        aCurrent.setFieldValue(theSrcField, 1);
                        --value;
                    }
                    tsBack = localValue - SECONDS_PER_MINUTE;
                }
            }
            --i;
        }
        // Any count left after reaching the lower bound is added to the first message 55 after
        // idxEnd that has the source field; a null value there counts as 0.
        if (value != null && value > 0)
        {
            for (i = idxEnd + 1; i < messages.size(); ++i)
            {
                if (messages.get(i).getNum() == CycleRecord.MESG_NUM)
                {
                    if (messages.get(i).hasField(theSrcField))
                    {
                        Integer current = (Integer) messages.get(i).getFieldValue(theSrcField);
                        if (current == null)
                        {
                            current = 0;
                        }
                        current += value;
                        messages.get(i).setFieldValue(theSrcField, current);
                        break;
                    }
                }
            }
        }
    }

    // Spreads a cumulative value backwards over the minutes since the previous value
    private void distributeValues(int theField, int theCycleField, boolean theAdjustFac)
    {
        // Walks from the end toward the bound given by findLastFieldIndex. lastType and
        // expectedNextType start as ALL, so nothing is scoped until a value sets them.
        int i = messages.size() - 1;
        FitActivityType lastType = FitActivityType.ALL;
        FitActivityType expectedNextType = lastType;
        int idxEnd = findLastFieldIndex();

        // If no message 55 after the bound has field 28, i reaches idxEnd and nothing is
        // distributed.
        while (i > idxEnd)
        {
            Mesg aCurrent = messages.get(i);
            if (CycleRecord.MESG_NUM == aCurrent.getNum())
            {
                // start from the last record carrying field 28
                if (aCurrent.hasField(28))
                {
                    break;
                }
            }
            --i;
        }

        // cvlLast is the value being spread and adjFacAccum the amount taken off per minute; it
        // stays 1.0 when theAdjustFac is false. tsEnd is the earliest time the spread may reach.
        Float cvlLast = null;
        Float adjFacAccum = 1.0f;
        Long tsEnd = null;

        while (i > idxEnd)
        {
            Mesg aCurrent = messages.get(i);

            if (CycleRecord.MESG_NUM == aCurrent.getNum())
            {
                // A new value is picked up only when none is pending or the pending one has
                // reached 0. With adjustment, this record's field 5 type becomes the only type
                // that receives it.
                if (cvlLast == null || cvlLast == 0.0f)
                {
                    Number val = (Number) aCurrent.getFieldValue(theField);
                    if (val != null)
                    {
                        cvlLast = val.floatValue();
                        if (theAdjustFac)
                        {
                            expectedNextType = FitActivityType.fromCode((Short) aCurrent.getFieldValue(5));
                        }
                    }
                }
                if (cvlLast != null && cvlLast > 0.0f)
                {
                    if (theAdjustFac && aCurrent.hasField(5))
                    {
                        lastType = FitActivityType.fromCode((Short) aCurrent.getFieldValue(5));
                    }
                    // The previous value of the same type (any type when the scope is ALL) is the
                    // floor the spread runs down to; with no earlier record the floor is 0.
                    Mesg pre = findPreviousRecordWithScope(theField, i, lastType);
                    float pvl = pre == null ? 0.0f : (((Number) pre.getFieldValue(theField)).floatValue());
                    Long currentTime = (Long) aCurrent.getFieldValue(253);
                    if (theAdjustFac)
                    {
                        // With adjustment, the time bound comes from the nearest earlier record
                        // with any field 5 rather than from the record that gave the floor.
                        pre = findPreviousRecordWithScope(5, i, FitActivityType.ALL);
                    }
                    // Without a previous record, the bound is the timestamp of the first message
                    // 55 in the list.
                    if (pre == null)
                    {
                        for (int e = 0; e < messages.size(); ++e)
                        {
                            if (messages.get(e).getNum() == CycleRecord.MESG_NUM)
                            {
                                tsEnd = messages.get(e).getFieldLongValue(253);
                                break;
                            }
                        }
                    }
                    else
                    {
                        tsEnd = (Long) pre.getFieldValue(253);
                    }
                    if (theAdjustFac)
                    {
                        // A gap over a day or of zero length skips this record, and the pending
                        // value carries on to the next message 55. Example: value 50, floor 20 and
                        // a 600-second gap give a step of 30 * 60 / 600 = 3. The minutes back from
                        // the record then get 50, 47, 44 and so on down to 23, and the walk stops
                        // when tsBack reaches tsEnd.
                        Long secondsBack = currentTime - tsEnd;
                        if (SECONDS_PER_DAY < secondsBack || 0 == secondsBack)
                        {
                            --i;
                            continue;
                        }
                        // decrement per minute so that the spread values run down to the previous value
                        adjFacAccum = ((cvlLast - pvl) * SECONDS_PER_MINUTE) / secondsBack;
                    }
                    if (expectedNextType == lastType || !theAdjustFac)
                    {
                        // A record that has theCycleField loses theField instead of receiving the
                        // value; otherwise it gets the value and the step is taken off.
                        if (aCurrent.hasField(theCycleField))
                        {
                            aCurrent.removeField(aCurrent.getField(theField));
                        }
                        else
                        {
                            aCurrent.setFieldValue(theField, cvlLast);
                            cvlLast -= adjFacAccum;
                        }
                    }

                    long tsBack = currentTime - SECONDS_PER_MINUTE;
                    // Continues one minute at a time while still after tsEnd and above the floor,
                    // inserting CycleRecords at empty minutes. A record that already has theField
                    // ends the walk, and via ++i the outer loop processes it next.
                    while (tsBack > tsEnd && cvlLast > pvl && i >= 0)
                    {
                        i = findIndexAtTimestamp(tsBack, i);
                        if (i <= idxEnd)
                        {
                            break;
                        }
                        aCurrent = messages.get(i);
                        if (aCurrent.hasField(theField))
                        {
                            ++i;
                            break;
                        }
                        else if (aCurrent.getFieldValue(5) != null)
                        {
                            // Records passed on the way update lastType from their field 5. With
                            // adjustment, only minutes whose latest known type equals
                            // expectedNextType are written.
                            lastType = FitActivityType.fromCode((Short) aCurrent.getFieldValue(5));
                        }
                        if (aCurrent.hasField(theCycleField) != true && (!theAdjustFac || lastType == expectedNextType && lastType != null))
                        {
                            aCurrent.setFieldValue(theField, cvlLast);
                            cvlLast -= adjFacAccum;
                        }
                        tsBack -= SECONDS_PER_MINUTE;
                    }
                    // Clearing the value makes the next message 55 with theField start a new run.
                    cvlLast = null;
                }
            }
            --i;
        }
    }

    /**
     * Returns the nearest earlier message 55 with theField whose field 5 type matches
     * theScopeType; ALL or a missing field 5 matches anything. Inserted CycleRecords are skipped,
     * so they never supply a floor or a time bound. Returns null when there is none.
     */
    private Mesg findPreviousRecordWithScope(int theField, int theStartIdx, FitActivityType theScopeType)
    {
        int localValue = theStartIdx - 1;
        while (localValue >= 0)
        {
            Mesg aPre = messages.get(localValue);

            if (CycleRecord.MESG_NUM == aPre.getNum() && aPre.hasField(theField)
                    && !(aPre instanceof CycleRecord) && (FitActivityType.ALL == theScopeType
                        || aPre.getFieldValue(5) == null || FitActivityType.fromCode((Short) aPre.getFieldValue(5)) == theScopeType))
            {
                return aPre;
            }
            --localValue;
        }
        return null;
    }

    // Searches backwards for the record at the timestamp; inserts an empty record when there is none
    private int findIndexAtTimestamp(Long theTimestamp, int theStartIdx)
    {
        // Checks positions below theStartIdx down to 0. A message 55 at exactly the timestamp is
        // returned unless it has field 27. Otherwise the first earlier message 55 with a smaller
        // timestamp gets a new CycleRecord inserted right after it, and the index of that record
        // is returned; this shifts the start record up by one. Example: searching for 1000 from
        // index 10, with 1060 at 9 and 940 at 8, inserts at 9. -1 means nothing was found, and a
        // start of 0 returns -1 at once.
        int idxCurrent = theStartIdx;
        while (idxCurrent != 0)
        {
            --idxCurrent;
            Mesg aCurrent = messages.get(idxCurrent);

            if (CycleRecord.MESG_NUM == aCurrent.getNum() && aCurrent.hasField(253))
            {
                Long cts = (Long) aCurrent.getFieldValue(253);
                if (cts.longValue() == theTimestamp.longValue())
                {
                    if (!aCurrent.hasField(27))
                    {
                        return idxCurrent;
                    }
                }
                else if (cts < theTimestamp)
                {
                    CycleRecord pcr = new CycleRecord();
                    pcr.setTimestamp(new DateTime(theTimestamp.longValue()));
                    messages.add(idxCurrent + 1, pcr);
                    return idxCurrent + 1;
                }
            }
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processRecord(Mesg theRecord)
    {
        // Only a message 55 with field 25 sets the flag, and nothing in this class clears it.
        if ((CycleRecord.MESG_NUM == theRecord.getNum()) && (theRecord.hasField(25)))
        {
            hasEventMarker = true;
        }
    }

    /**
     * timestamp carries the last full time forward through the list; compressed timestamps are
     * expanded relative to it and written back as the timestamp field.
     */
    private void fillTimestamps()
    {
        int messageCount = messages.size();
        long timestamp = 0;
        for (int i = 0; i < messageCount; i += 1) {
            Mesg aCurrent = messages.get(i);
            // The first message 103 seen while the running time is still 0 seeds it from field
            // 253.
            if (timestamp == 0 && aCurrent.getNum() == 103) {
                timestamp = (Long) aCurrent.getFieldValue(253);
            }
            else if (!IGNORED_MESSAGE_TYPES.contains(aCurrent.getNum()))
            {
                Long ts32 = (Long) aCurrent.getFieldValueByName("timestamp");
                if (ts32 != null)
                {
                    timestamp = ts32;
                }
                else
                {
                    Integer ts = (Integer) aCurrent.getFieldValueByName("timestamp_16");
                    Short ptsh = (Short) aCurrent.getFieldValueByName("timestamp_min_8");
                    // A message 55 with no timestamp of any kind receives a fallback compressed
                    // value, chosen by hasEventMarker.
                    if (aCurrent.getNum() == CycleRecord.MESG_NUM && ts == null && ptsh == null)
                    {
                        if (hasEventMarker)
                        {
                            ptsh = Constants.FALLBACK_TIMESTAMP_MIN_8;
                        }
                        else
                        {
                            ts = Constants.FALLBACK_TIMESTAMP_16;
                        }
                    }
                    if (ts != null)
                    {
                        // Adds the forward distance within 16 bits. Example: running time
                        // 0x1234FFF0 and timestamp_16 0x0010 give (0x10 - 0xFFF0) & 0xFFFF = 0x20,
                        // so the result is 0x12350010, carrying into the upper bits.
                        timestamp += ( ts - (timestamp & 0xFFFF)) & 0xFFFF;
                        aCurrent.setFieldValueByName("timestamp", timestamp);
                    }
                    else if (ptsh != null)
                    {
                        // Same idea in whole minutes over 8 bits. Example: running time 6030 s is
                        // minute 100, and timestamp_min_8 103 adds 3 * 60 to give 6210; the
                        // seconds within the minute are kept.
                        timestamp += (((ptsh - ((timestamp / SECONDS_PER_MINUTE) & UINT8_MASK)) & UINT8_MASK) * SECONDS_PER_MINUTE);
                        aCurrent.setFieldValueByName("timestamp", timestamp);
                    }
                }
            }
        }
    }

    /**
     * Copies fields 24, 5 and 28 from theSrc only when both messages are message 55 and theTarget
     * has none of fields 5, 28 and 27. Field 24 is copied even if theTarget already has one.
     */
    private void copyDefaults(Mesg theTarget, Mesg theSrc)
    {
        if (theTarget != null && theSrc != null
                && theTarget.getNum() == CycleRecord.MESG_NUM
                && theSrc.getNum() == CycleRecord.MESG_NUM
                && theTarget.getFieldValue(5) == null
                && theTarget.getFieldValue(28) == null
                && theTarget.getFieldValue(27) == null)
        {
            theTarget.setFieldValue(24, theSrc.getFieldValue(24));
            theTarget.setFieldValue(5, theSrc.getFieldValue(5));
            theTarget.setFieldValue(28, theSrc.getFieldValue(28));
        }
    }

    /**
     * Once a different timestamp appears, returns the index of the last message 55 sharing the
     * first timestamp seen. If every timestamped message 55 shares one time, or there are none, it
     * returns 0. Example: equal timestamps at indices 0, 1 and 3 and a different one at 4 give 3.
     * The passes only work on records after this index.
     */
    private int findLastFieldIndex()
    {
        int idxEnd = 0;
        Long batchTs = null;
        for (int i = 0; i < messages.size(); ++i)
        {
            Mesg aMsg = messages.get(i);
            if (aMsg.getNum() == CycleRecord.MESG_NUM)
            {
                if (aMsg.hasField(253))
                {
                    if (batchTs == null)
                    {
                        batchTs = (Long) aMsg.getFieldValue(253);
                    }
                    else if (batchTs.longValue() != aMsg.getFieldLongValue(253).longValue())
                    {
                        return idxEnd;
                    }
                    idxEnd = i;
                }
            }
        }
        return 0;
    }

    // Inserts one record per missing minute between cycle records, spreading the cycle difference
    private void insertCycleRecords()
    {
        // count is taken before any insertion. The scan wraps each message that has a cycles value
        // in a CycleRecord, in list order, and prevCycleRecordIndex ends on the last of them.
        int count = messages.size();
        ArrayList<CycleRecord> cycleRecords = new ArrayList<>();
        int prevCycleRecordIndex = ZERO;
        for (int index = 0; index < count; ++index)
        {
            Mesg currentMessage = messages.get(index);
            if (currentMessage.getFieldValueByName("cycles") != null)
            {
                CycleRecord currentCycleRecord = new CycleRecord(currentMessage);
                cycleRecords.add(currentCycleRecord);

                if (currentMessage.getFieldValueByName("intensity") != null &&
                        currentMessage.getFieldValueByName("active_time") != null)
                {
                    hasIntensityCycles = true;
                }

                prevCycleRecordIndex = index;
            }
        }

        // Nothing is inserted unless a cycles message exists past index 0. prevCycleRecordIndex
        // then serves as the insertion cursor; cycle records are handled newest first, so the
        // cursor only moves down.
        if (prevCycleRecordIndex != ZERO)
        {
            for(int cycleIndex = cycleRecords.size() - 1; cycleIndex >= 0; --cycleIndex)
            {
                long currentTimestamp = cycleRecords.get(cycleIndex).getTimestamp().getTimestamp();
                // The gap runs back to the previous message 55 with field 5. Gaps over a day count
                // as 0 minutes, and at least 2 minutes are needed for anything to be inserted.
                long prevTimestamp = findTimestampBefore(currentTimestamp);
                long differenceInSeconds = currentTimestamp - prevTimestamp;
                int differenceInMinutes = differenceInSeconds <= SECONDS_PER_DAY ?
                        (int)(differenceInSeconds / SECONDS_PER_MINUTE) :
                        0;
                if (differenceInMinutes > 1 && prevTimestamp != 0)
                {
                    FitActivityType activityType = cycleRecords.get(cycleIndex).getActivityType();
                    float insertCount = ZERO;
                    double insertIntensityCount = ZERO;
                    // Looks back for the nearest cycle record of the same activity type at a
                    // different time, and spreads the difference in cycles. Same-type records at
                    // the same time move cycleIndex back onto them, so the outer loop skips them.
                    int previousIndex = cycleIndex - 1;
                    for (; previousIndex >= 0; --previousIndex)
                    {
                        CycleRecord currentCycleRecord = cycleRecords.get(previousIndex);
                        if (currentCycleRecord.getActivityType() == activityType) {
                            if (currentCycleRecord.getTimestamp().getTimestamp().longValue() != currentTimestamp) {
                                insertCount = cycleRecords.get(cycleIndex).getCycles() - currentCycleRecord.getCycles();
                                if (hasIntensityCycles) {
                                    insertIntensityCount = cycleRecords.get(cycleIndex).getIntensity() - currentCycleRecord.getIntensity();
                                }
                                break;
                            }

                            cycleIndex = previousIndex;
                        }
                    }

                    // With no earlier record of the type and a start marker present, the full
                    // cycle count is spread.
                    if ((previousIndex < 0) && (cycleRecords.get(cycleIndex).getStartMarker() != null))
                    {
                        insertCount = cycleRecords.get(cycleIndex).getCycles();
                        if (hasIntensityCycles)
                        {
                            insertIntensityCount = cycleRecords.get(cycleIndex).getIntensity().floatValue();
                        }
                    }

                    long insertDeltaTime = currentTimestamp - SECONDS_PER_MINUTE;
                    // Example: 10 cycles now, 4 before and a 6-minute gap give a step of 1.0 and a
                    // first inserted value of 9. Five records, 1 to 5 minutes back, get 9, 8, 7, 6
                    // and 5.
                    float insertDeltaValue = insertCount / differenceInMinutes;
                    float previousValueOrCycles = cycleRecords.get(cycleIndex).getCycles() - insertDeltaValue;
                    double previousIntensity = ZERO;
                    double insertIntensityDeltaValue = ZERO;
                    if (hasIntensityCycles)
                    {
                        insertIntensityDeltaValue = insertIntensityCount / differenceInMinutes;
                        previousIntensity = cycleRecords.get(cycleIndex).getIntensity().floatValue() - insertIntensityDeltaValue;
                    }

                    int previousValueInsertionCount = differenceInMinutes - 1;
                    double cumulativeFractionalPart = 0.0;

                    if (insertDeltaValue > ZERO)
                    {
                        // Moves the cursor down until the message there is at or after the target
                        // minute and the nearest earlier non-ignored message with a timestamp is
                        // before it. The new record is then inserted at the cursor, just before
                        // that message. The cursor stays put after an insert, so the next minute
                        // back is tested against the new record.
                        while (previousValueInsertionCount > ZERO && prevCycleRecordIndex > ZERO)
                        {
                            Mesg currentMessage = messages.get(prevCycleRecordIndex);
                            boolean currentMessageHasTimestamp = !IGNORED_MESSAGE_TYPES.contains(currentMessage.getNum());
                            Long currentMessageTimestamp = currentMessageHasTimestamp ? (Long) currentMessage.getFieldValueByName("timestamp") : null;

                            Mesg previousMessage = null;
                            int i = ONE;
                            Long previousMessageTimestamp = null;
                            while (previousMessageTimestamp == null && (prevCycleRecordIndex - i) >= ZERO)
                            {
                                previousMessage = messages.get(prevCycleRecordIndex - i);
                                if (!IGNORED_MESSAGE_TYPES.contains(previousMessage.getNum()))
                                {
                                    previousMessageTimestamp = (Long) previousMessage.getFieldValueByName("timestamp");
                                }
                                ++i;
                            }

                            if ((currentMessageTimestamp != null) &&
                                (previousMessageTimestamp != null) &&
                                (currentMessageTimestamp >= insertDeltaTime) &&
                                (previousMessageTimestamp < insertDeltaTime))
                            {
                                CycleRecord newCycleRecord = new CycleRecord();
                                newCycleRecord.setTimestamp(new DateTime(insertDeltaTime));
                                newCycleRecord.setCycles(previousValueOrCycles);

                                if (hasIntensityCycles)
                                {
                                    // Intensity is stored as whole numbers, with the dropped
                                    // fractions summed and carried. For 4.5 and then 3.5 the
                                    // records get 4 and 4, because the second fraction brings the
                                    // sum to 1.
                                    int intPart = (int)previousIntensity;
                                    double fractionalPart = previousIntensity - intPart;
                                    cumulativeFractionalPart += fractionalPart;

                                    if (cumulativeFractionalPart >= 1.0)
                                    {
                                        cumulativeFractionalPart -= 1.0;
                                        intPart++;
                                    }
                                    newCycleRecord.setIntensity((float)intPart);
                                }

                                // Inserted records take the subtype, type and start marker of the
                                // cycle record being filled back from.
                                newCycleRecord.setActivitySubtype(cycleRecords.get(cycleIndex).getActivitySubtype());
                                newCycleRecord.setActivityType(cycleRecords.get(cycleIndex).getActivityType());
                                newCycleRecord.setStartMarker(cycleRecords.get(cycleIndex).getStartMarker());

                                messages.add(prevCycleRecordIndex, newCycleRecord);

                                previousValueOrCycles -= insertDeltaValue;
                                if (hasIntensityCycles)
                                {
                                    previousIntensity -= insertIntensityDeltaValue;
                                }

                                insertDeltaTime -= SECONDS_PER_MINUTE;
                                previousValueInsertionCount--;
                            }
                            else
                            {
                                prevCycleRecordIndex--;
                            }
                        }
                    }
                }
            }
        }
    }

    // Shifts field 27 values one record forward and appends a record carrying the last one
    private void finalizeLastEntry()
    {
        // scope holds the previous field 27 value and lastTS the last message 55 timestamp.
        // Example: field 27 values A, B, C become A, A, B, and a record carrying C is appended at
        // the end of the list with lastTS.
        Short scope = null;
        DateTime lastTS = null;
        for (int i = 0; i < messages.size(); ++i)
        {
            Mesg aMessage = messages.get(i);

            if (aMessage.getNum() == CycleRecord.MESG_NUM)
            {
                Long valTS = (Long)aMessage.getFieldValue(253);
                if (valTS != null)
                {
                    lastTS = new DateTime(valTS.longValue());
                }

                Short scopeByValue = (Short)aMessage.getFieldValue(27);
                if (scopeByValue != null)
                {
                    if (scope != null)
                    {
                        aMessage.setFieldValue(27, scope);
                    }
                    scope = scopeByValue;
                }
            }
        }

        if (scope != null && lastTS != null)
        {
            CycleRecord pcr = new CycleRecord();
            pcr.setTimestamp(lastTS);
            pcr.setScope(scope);
            messages.add(pcr);
        }
    }

}
