/*
 * Checks the code tables' lookups between numeric codes and names in both directions, and what
 * each returns on a miss. Short-keyed tables answer an unknown name with 255 or
 * Constants.INVALID_SHORT. An unknown code, including a combined mask, gives an empty string.
 * StatusCodes maps int codes, lets two constants share a code, and matches names case-sensitively.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Lookups of the code tables between codes and names, and their fallbacks. */
public class CodeTablesTest {

    @Test
    public void shortKeyedTablesLookUpBothWays() {
        // Tables filled through ShortKeyPredicate.putShortPair hold Short keys.
        assertEquals("RIGHT", BodySide.nameOf((short) 1));
        // Short.valueOf boxes the expected value so that it compares equal to the Short the table
        // returns.
        assertEquals(Short.valueOf(BodySide.RESERVED), BodySide.codeOf("RESERVED"));
        assertEquals("DEADLIFT", ExerciseCategory.nameOf(ExerciseCategory.DEADLIFT));
        assertEquals("DECREASED", AdjustmentCodes.getLabel(AdjustmentCodes.DECREASED_CODE));
        assertEquals(Short.valueOf(TimeFormatFlags.MILITARY_FLAG), TimeFormatFlags.flagOf("MILITARY"));
        assertEquals("READ", AccessType.toName(AccessType.READ));
        // A combined mask is not a key of its own.
        assertEquals("", AccessType.toName((short) (AccessType.READ | AccessType.WRITE)));
    }

    @Test
    public void unknownNamesFallBackToTheInvalidMarker() {
        assertEquals(Short.valueOf((short) 255), BodySide.codeOf("UPSIDE"));
        // A null name falls back the same way as an unknown one.
        assertEquals(Short.valueOf((short) 255), ExerciseCategory.codeOf(null));
        assertEquals(Short.valueOf((short) 255), AccessType.fromName("EXECUTE"));
        assertEquals(Short.valueOf(Constants.INVALID_SHORT), AdjustmentCodes.getCode("NOPE"));
    }

    @Test
    public void statusCodesHoldTheMergedPiece() {
        assertEquals("NOT_SUPPORTED", StatusCodes.nameOf(StatusCodes.NOT_SUPPORTED));
        assertEquals(Integer.valueOf(4095), StatusCodes.codeOf("NOT_SUPPORTED"));
        // 0 keeps its band name; UNINITIALIZED shares the code.
        assertEquals("EARLY_MORNING_UNKNOWN", StatusCodes.nameOf(StatusCodes.UNINITIALIZED));
        assertEquals("MORNING_BALANCED_AND_INACTIVE", StatusCodes.nameOf(307));
        assertEquals("", StatusCodes.nameOf(150));
        // A lowercase spelling of an existing name is not found and yields DEFAULT_CODE.
        assertEquals(Integer.valueOf(StatusCodes.DEFAULT_CODE), StatusCodes.codeOf("morning_balanced_and_inactive"));
    }

    @Test
    public void protocolVersionsMapTheirCodes() {
        // fromValue maps code 2 to V1, and 19, which no entry has, to INVALID.
        assertEquals(ProtocolVersion.V1, ProtocolVersion.fromValue((short) 2));
        assertEquals(ProtocolVersion.INVALID, ProtocolVersion.fromValue((short) 19));
        assertEquals(0x20, Constants.ProtocolVersion.V2_0.getCode());
    }
}
