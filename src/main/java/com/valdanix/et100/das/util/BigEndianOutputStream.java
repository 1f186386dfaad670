/*
 * Builds a byte array in memory by writing values high byte first through a DataOutputStream that
 * wraps a ByteArrayOutputStream; callers write bytes, shorts, ints or raw arrays in the order they
 * must appear, then call toByteArray to get everything written so far.
 */
package com.valdanix.et100.das.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 字节流写入,大端模式, 也就是高字节存放在低地址上,那占用4字节的整形来说也就是高字节放在4个字节的首字节
 */
public class BigEndianOutputStream
{

    /**
     * 数据输出流
     */
    private DataOutputStream outStream = null;
    /**
     * Receives every byte written through outStream; buffSize only sets its starting capacity, and
     * it grows as needed.
     */
    private ByteArrayOutputStream byteArrayStream = null;

    /**
     * @param buffSize 缓冲区初始大小
     */
    public BigEndianOutputStream(int buffSize)
    {
        byteArrayStream = new ByteArrayOutputStream( buffSize );
        outStream = new DataOutputStream( byteArrayStream );
    }

    /**
     * 写入1字节
     *
     * @param val 字节值
     * @throws IOException
     */
    public final void writeByte(int val) throws IOException
    {
        outStream.writeByte( val );
    }

    /**
     * 写入2字节
     *
     * @param val 2字节的int值
     * @throws IOException
     */
    public final void writeShort(int val) throws IOException
    {
        //大端模式写入
        int b0 = val >> 8 & 0xFF;
        // Only the low 16 bits of val are kept, so 0x1234 gives b0 0x12 and b1 0x34, written in
        // that order.
        int b1 = val & 0xFF;
        outStream.writeByte( b0 );
        outStream.writeByte( b1 );
    }

    /**
     * 写入4字节,按高字节在低地址存放的方式存放4字节
     * @param val 4字节的int值
     * @throws IOException
     */
    public final void writeInt(int val) throws IOException
    {
        // Splits val into four bytes with b0 lowest; for 0x12345678, b3 is 0x12 and b0 is 0x78, so
        // the output is 12 34 56 78.
        int b0 = val & 0x000000FF;
        int b1 = (val >> 8) & 0x000000FF;
        int b2 = (val >> 16) & 0x000000FF;
        int b3 = (val >> 24) & 0x000000FF;
        //高字节放入低地址
        outStream.writeByte( b3 );
        outStream.writeByte( b2 );
        outStream.writeByte( b1 );
        outStream.writeByte( b0 );
    }

    public final void write(byte val) throws IOException
    {
        outStream.write( val );
    }

    /**
     * 字节数组直接写入
     * @param val
     * @throws IOException
     */
    public final void write(byte[] val) throws IOException
    {
        outStream.write( val );
    }

    /**
     * 刷新流
     * @throws IOException
     */
    public void flush() throws IOException
    {
        outStream.flush();
    }

    /**
     * 关闭流
     * @throws IOException
     */
    public void close() throws IOException
    {
        outStream.close();
    }

    /**
     * 转字节数组
     * @return
     */
    public byte[] toByteArray()
    {
        // Returns a new array holding all bytes written so far, and later writes still append
        // after them.
        return byteArrayStream.toByteArray();
    }
}
