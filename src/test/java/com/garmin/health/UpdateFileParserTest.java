/*
 * Checks the update-file XML reader. parseAll turns every UpdateFile element into an entry whose
 * five getters give PartNumber, Path, FileName, Major and Minor in that order. parseFirst returns
 * the first entry whose part number matches, or null when none does.
 */
package com.garmin.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class UpdateFileParserTest {

    /**
     * The first Minor is padded with spaces and the second is empty, so the test covers both
     * trimming and the empty case.
     */
    private static final String ENTRIES =
            "<UpdateFile><PartNumber>006-B1</PartNumber><Path>fw/a</Path><FileName>GUPDATE.GCD</FileName>"
            + "<Major>12</Major><Minor> 5 </Minor></UpdateFile>"
            + "<UpdateFile><PartNumber>006-B2</PartNumber><Path>fw/b</Path><FileName>B.GCD</FileName>"
            + "<Major>3</Major><Minor></Minor></UpdateFile>";

    @Test
    public void readsEveryUpdateEntry() throws Exception {
        byte[] xml = ("<Updates>" + ENTRIES + "</Updates>").getBytes(StandardCharsets.UTF_8);
        List<UpdateFileXmlEntry> all = XmlRecordParser.parseAll(xml);
        assertEquals(2, all.size());
        assertEquals("006-B1", all.get(0).getFirst());
        assertEquals("fw/a", all.get(0).getSecond());
        assertEquals("GUPDATE.GCD", all.get(0).getThird());
        assertEquals("12", all.get(0).getFourth());
        // The text " 5 " comes back trimmed to "5".
        assertEquals("5", all.get(0).getFifth());
        // An empty Minor element gives null, not an empty string.
        assertNull(all.get(1).getFifth());
    }

    @Test
    public void stopsAtTheRequestedProduct() throws Exception {
        // The document is cut off after the match: parsing ends before the broken tail is read.
        byte[] xml = ("<Updates>" + ENTRIES + "<UpdateFile><PartNumber>").getBytes(StandardCharsets.UTF_8);
        UpdateFileXmlEntry found = XmlRecordParser.parseFirst(xml, "006-B2");
        assertEquals("fw/b", found.getSecond());
        // A part number absent from a complete document yields null.
        assertNull(XmlRecordParser.parseFirst(("<Updates>" + ENTRIES + "</Updates>").getBytes(StandardCharsets.UTF_8), "006-X"));
    }
}
