package com.ibm.tscc.rtss.common.util;

import java.time.OffsetDateTime;
import java.util.Date;

/** 
 * Date helpers.
 * 
 */
public class DateUtil {

    /**
     * Parse an xs:dateTime with a time zone, such as "2026-12-17T10:00:00Z",
     * "2026-12-17T10:00:00.5Z" or "2026-12-17T11:00:00+01:00".
     * 
     * @param s
     *            date/time string
     * @return date/time value as Date
     * @throws java.time.format.DateTimeParseException
     *             if s is no such dateTime
     */
    public static Date getDate(String s)
    {
        return Date.from(OffsetDateTime.parse(s).toInstant());
    }
}
