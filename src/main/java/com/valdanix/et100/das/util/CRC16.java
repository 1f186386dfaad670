package com.valdanix.et100.das.util;

/**
 * CRC-ITU (X.25) 校验
 */
public class CRC16 {

    /**
     * 计算从包长度到信息序列号的CRC-ITU，高字节在前写入帧尾0D 0A之前的两个字节
     * 
     * @param frame 整帧：78 78 LEN CMD 内容 序列号 CRC 0D 0A
     */
    public static void CRC16_Format(byte[] frame) {
        int crcIndex = frame.length - 4;
        int crc = 0xFFFF;
        for (int i = 2; i < crcIndex; i++) {
            crc ^= frame[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
            }
        }
        crc ^= 0xFFFF;
        frame[crcIndex] = (byte) (crc >> 8);
        frame[crcIndex + 1] = (byte) crc;
    }
}
