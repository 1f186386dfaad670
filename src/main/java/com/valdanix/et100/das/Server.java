/*
 * Runs the TCP server from AbsSimpleTcpServer and splits the inbound stream into frames with an
 * Et100SplitDecoder.
 */
package com.valdanix.et100.das;

import com.valdanix.das.simple.tcp.AbsSimpleTcpServer;

import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteOrder;

import org.springframework.stereotype.Component;

@Component
public class Server extends AbsSimpleTcpServer {

    private static final int FRAME_MAX_LENGTH = 2000;

    @Override
    protected ByteToMessageDecoder getFrameDecoder() {
        // Big-endian, matching FrameCodec's byte order.
        return new Et100SplitDecoder(ByteOrder.BIG_ENDIAN, FRAME_MAX_LENGTH, 2, 1, 2,
                0, false);
    }

}
