package com.valdanix.das.common;

import java.util.HexFormat;

/**
 * 字节与十六进制字符串互转
 */
public class ByteUtil {

    private static final HexFormat HEX = HexFormat.of().withUpperCase();

    /**
     * "0A1B" 转为 { 0x0A, 0x1B }
     */
    public static byte[] hexStringToBytes(String hex) {
        return HEX.parseHex(hex);
    }

    /**
     * { 0x0A, 0x1B } 转为 "0A1B"
     */
    public static String bytesToHexString(byte[] bytes) {
        return HEX.formatHex(bytes);
    }
}
