/*
 * Checks that both GpsTimeUtil parsers read six bytes as year since 2000, month, day, hour, minute
 * and second: parseBytes6 in the system zone, parseBytes6New in UTC. Both reject null with
 * IllegalArgumentException and a short array with IndexOutOfBoundsException.
 */
package com.valdanix.et100.das.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

class GpsTimeUtilTest {

    @Test
    void parsesLocalTimeAndNewReadsUtc() {
        // The seventh byte, 99, does not change the expected result.
        byte[] bytes = { 24, 12, 31, 20, 15, 30, 99 };

        assertEquals(local(2024, 12, 31, 20, 15, 30), GpsTimeUtil.parseBytes6(bytes));
        assertEquals(Date.from(Instant.parse("2024-12-31T20:15:30Z")), GpsTimeUtil.parseBytes6New(bytes));
        assertThrows(IllegalArgumentException.class, () -> GpsTimeUtil.parseBytes6(null));
        assertThrows(IllegalArgumentException.class, () -> GpsTimeUtil.parseBytes6New(null));
        assertThrows(IndexOutOfBoundsException.class, () -> GpsTimeUtil.parseBytes6(new byte[5]));
        assertThrows(IndexOutOfBoundsException.class, () -> GpsTimeUtil.parseBytes6New(new byte[5]));
    }

    private static Date local(int year, int month, int day, int hour, int minute, int second) {
        LocalDateTime time = LocalDateTime.of(year, month, day, hour, minute, second);
        // Builds the expected value in the system default zone, to match parseBytes6.
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }
}
