/*
 * Reads fixed-width values high byte first from a byte array by delegating to DataInputStream.
 * Every read advances one shared cursor, so fields must be read in frame order.
 */
package com.valdanix.das.common.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 字节流读取,大端模式, 也就是高字节存放在低地址上; 数据不够时抛出EOFException
 */
public class BigEndianInputStream {

    /**
     * 数据输入流
     */
    private DataInputStream inStream = null;

    public BigEndianInputStream(byte[] bytes) {
        inStream = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    /**
     * 读取length个字节
     */
    public final byte[] readByteArray(int length) throws IOException {
        byte[] bytes = new byte[length];
        // readFully either fills all length bytes or throws EOFException; a length of 0 returns an
        // empty array.
        inStream.readFully(bytes);
        return bytes;
    }

    /**
     * Returns 0..255, while readByte returns the same byte signed: 0xFF gives 255 here and -1
     * there.
     */
    public final int readUnsignedByte() throws IOException {
        return inStream.readUnsignedByte();
    }

    public final byte readByte() throws IOException {
        return inStream.readByte();
    }

    public final short readShort() throws IOException {
        return inStream.readShort();
    }

    public final int readInt() throws IOException {
        return inStream.readInt();
    }

    public void close() throws IOException {
        inStream.close();
    }
}
