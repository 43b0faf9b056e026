/*
 * Checks the fixed-width encoding in CysMessage. buildData writes each layout field in key order
 * by its type rule. getMessage puts a header of padded text and zero-padded numbers before the
 * data and fills defaults for null header values.
 */
package com.ellalor.connector.controller;

import com.ellalor.connector.model.MsgField;
import org.junit.jupiter.api.Test;

import java.util.GregorianCalendar;
import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CysMessageTests {

    /**
     * Package-private so CysConnectorTests can import it statically.
     */
    static MsgField field(String backName, String type, double length, Object value) {
        MsgField field = new MsgField();
        field.setBackName(backName);
        field.setType(type);
        field.setLength(length);
        field.setValue(value);
        return field;
    }

    /** Builds a record of the fields, keyed 1..n in the order given, from a request holding their values. */
    private static String buildData(MsgField... fields) {
        HashMap<Integer, MsgField> layout = new HashMap<>();
        HashMap<String, Object> request = new HashMap<>();
        for (MsgField field : fields) {
            // Keys come from the current size, giving 1..n; null-valued fields stay out of the
            // request so they count as missing.
            layout.put(layout.size() + 1, field);
            if (field.getValue() != null) request.put(field.getBackName(), field.getValue());
        }
        return CysMessage.buildData(layout, request);
    }

    @Test
    void buildDataWritesEachTypeByItsRule() {
        // Trace: 12.345 × 100 = 1234.5 rounds to 00001235; the missing field becomes eight zeros;
        // integer 5 gives 000005; 1.5 × 100 gives 000150; the string "AB" is left-justified to "AB
        // "; "12.34" becomes 001234; "XY" is padded to "XY  ".
        assertEquals("00001235" + "00000000" + "000005" + "000150" + "AB   " + "001234" + "XY  ",
                buildData(field("AMOUNT", "N", 8.2, "12.345"),
                        field("MISSING", "J", 8.2, null),
                        field("COUNT", "S", 6, 5),
                        field("RATE", "S", 6.2, 1.5d),
                        field("CODE", "S", 5, "AB"),
                        field("BALANCE", "B", 5.2, "12.34"),
                        field("NAME", "A", 4, "XY")));
    }

    @Test
    void buildDataRoundsAScaledFloatToAWholeNumber() {
        // 1.5f × 100 = 150, zero-padded to width 6.
        assertEquals("000150", buildData(field("RATE", "K", 6.2, 1.5f)));
    }

    @Test
    void getMessageLaysOutTheHeaderBeforeTheData() {
        // The date renders as 18 characters, user and terminal pad to 8 and 4, 60 becomes 00060,
        // the last argument 10 becomes 0010, and the source pads to 40.
        String message = CysMessage.getMessage(new GregorianCalendar(2026, 0, 2, 3, 4, 5).getTime(),
                "User", "t1", 60, "X", "PAY", "01", "source1", "L", "DATA", 10L);
        assertEquals("2026/01/0203:04:05" + "User    " + "t1  " + "00060" + "X" + "0010" + "PAY     " + "01"
                + String.format("%-40s", "source1") + "L" + "DATA", message);
    }

    @Test
    void getMessageFillsDefaultsForMissingHeaderValues() {
        String message = CysMessage.getMessage(null, null, null, null, null, null, null, null, "L", "DATA", null);
        // Null text values become blanks, the number defaults to 00100 and the flag to D. The
        // count becomes 0004, the length of "DATA".
        assertEquals(" ".repeat(18 + 8 + 4) + "00100" + "D" + "0004" + " ".repeat(8 + 2 + 40) + "L" + "DATA", message);
    }
}
