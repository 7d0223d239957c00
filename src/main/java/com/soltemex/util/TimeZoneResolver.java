/*
 * Supplies Joda-Time zones from the platform's time zone data. Each returned zone is a fixed
 * offset taken at the moment of the call, so it does not follow later daylight-saving changes.
 */
package com.soltemex.util;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * Resolves time zones from the platform's {@link TimeZone} data, using the current offset.
 */
public class TimeZoneResolver implements org.joda.time.tz.Provider {

    /**
     * Filled once at class load; getAvailableIDs returns this same mutable instance.
     */
    public static final Set<String> ZONE_IDS = new HashSet<String>();

    static {
        ZONE_IDS.addAll(Arrays.asList(TimeZone.getAvailableIDs()));
    }

    @Override
    public org.joda.time.DateTimeZone getZone(final String id) {
        if (id == null) {
            return org.joda.time.DateTimeZone.UTC;
        }
        final TimeZone timeZone = TimeZone.getTimeZone(id);
        if (timeZone == null) {
            return org.joda.time.DateTimeZone.UTC;
        }
        // Example: a one-hour raw offset during daylight time with one hour of savings gives
        // 7,200,000 ms, that is UTC+02:00.
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        return org.joda.time.DateTimeZone.forOffsetMillis(offset);
    }

    @Override
    public Set<String> getAvailableIDs() {
        return ZONE_IDS;
    }
}
