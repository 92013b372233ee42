/*
 * Copies a record with the copy constructor and checks that the copy is equal and has the same
 * hash code. It also checks that toString indents the second line of a multi-line value by four
 * spaces and prints a null field as null.
 */
package com.selvavik.labs.sessions.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnstructuredDataRecordTest
{
    @Test
    public void copyEqualsOriginalAndPrintsAsIndentedText()
    {
        UnstructuredDataRecord original = new UnstructuredDataRecord("s1", "web", 1, null, null, "first\nsecond", 5L);
        UnstructuredDataRecord copy = new UnstructuredDataRecord(original);

        assertEquals(original, copy);
        assertEquals(original.hashCode(), copy.hashCode());
        String text = copy.toString();
        assertTrue(text, text.contains("    record: first\n    second\n"));
        assertTrue(text, text.contains("    lastUpdateDate: null\n"));
    }
}
