/*
 * Cuts a TCP byte stream into whole frames using a length field. Every setting goes unchanged to
 * Netty's LengthFieldBasedFrameDecoder, so one frame spans lengthFieldOffset + lengthFieldLength +
 * field value + lengthAdjustment bytes.
 */
package com.valdanix.et100.das;

import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.ByteOrder;

/**
 * 按包长度字段拆包、粘包：一帧为包长度字段的值加上长度字段之前和之后的固定字节
 */
public class Et100SplitDecoder extends LengthFieldBasedFrameDecoder {

    public Et100SplitDecoder(ByteOrder byteOrder, int maxFrameLength, int lengthFieldOffset,
            int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(byteOrder, maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment,
                initialBytesToStrip, failFast);
    }
}
