/*
 * Checks that SamlUtils.parseDateTime turns zoned xs:dateTime text into a Date and returns null
 * for null or unparseable text.
 */
package com.ibm.tscc.rtss.protocols.saml.assertion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class SamlUtilsTest
{
    @Test
    public void parsesDateTimes()
    {
        assertEquals(new Date(1797501600000L), SamlUtils.parseDateTime("2026-12-17T10:00:00Z"));
        // The fraction .25 s adds 250 ms.
        assertEquals(new Date(1797501600250L), SamlUtils.parseDateTime("2026-12-17T10:00:00.25Z"));
        // 11:00 at +01:00 is 10:00 UTC, so this is the same instant as the first case.
        assertEquals(new Date(1797501600000L), SamlUtils.parseDateTime("2026-12-17T11:00:00+01:00"));
        assertNull(SamlUtils.parseDateTime(null));
        // Unparseable text gives null rather than an exception.
        assertNull(SamlUtils.parseDateTime("17.12.2026"));
    }
}
