/*
 * Checks that BigEndianOutputStream writes the high byte first, keeps only the low bits that fit
 * each width, and grows past its initial size of 2.
 */
package com.valdanix.et100.das.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.IOException;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class BigEndianOutputStreamTest {

    @Test
    void writesHighByteFirstKeepsLowBitsAndGrowsPastItsSize() throws IOException {
        BigEndianOutputStream out = new BigEndianOutputStream(2);
        out.writeByte(0x1AB);
        out.writeShort(0x11234);
        out.writeInt(0x12345678);
        out.writeInt(-2);
        out.write((byte) 0x7F);
        out.write(new byte[] { 1, 2 });
        out.close();

        // 0x1AB keeps AB, 0x11234 keeps 1234 and -2 as an int is FFFFFFFE, giving 14 bytes in all.
        assertArrayEquals(HexFormat.of().parseHex("AB123412345678FFFFFFFE7F0102"), out.toByteArray());
    }
}
