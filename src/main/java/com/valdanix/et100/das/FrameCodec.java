/*
 * Parses and builds frames made of a 0x78 0x78 head, a one-byte length, a command byte, content, a
 * two-byte sequence number, a two-byte checksum and a CR LF tail, all big-endian. decode reads one
 * frame from the buffer's current position through matchedFrame and hands the resulting MsgWrap to
 * the subclass's onDecodeMsg. encode lets the subclass write content through onEncodeMsg, then
 * wraps it in a frame. The size fields dataLength, contentLen and frameLen are instance state that
 * each decode or encode call overwrites.
 */
package com.valdanix.et100.das;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.msg.IMsg;
import com.valdanix.et100.das.util.CRC16;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public abstract class FrameCodec {
    final ByteOrder ORDER = ByteOrder.BIG_ENDIAN;
    final int MaxBufferSize = 2048;

    final byte[] HEAD = new byte[] { (byte) 0x78, (byte) 0x78 };
    final byte[] TAIL = new byte[] { 13, 10 };
    final int HEAD_SIZE = HEAD.length;

    final int PACKET_LEN_SIZE = 1;
    final int CMD_SIZE = 1;
    final int MSG_SEQ_NUM_LEN_SIZE = 2;
    final int CRC_SIZE = 2;
    final int TAIL_SIZE = TAIL.length;

    /**
     * Smallest frame, with empty content: 2+1+1+0+2+2+2 = 10 bytes.
     */
    final int minFrameLen = HEAD_SIZE + PACKET_LEN_SIZE + CMD_SIZE + 0
            + MSG_SEQ_NUM_LEN_SIZE + CRC_SIZE + TAIL_SIZE;

    int dataLength;
    int contentLen;
    int frameLen;
    private short checkNumber;
    private boolean crcCheck = false;

    protected List<IMsg> decode(ChannelHandlerContext ctx, ByteBuffer buf) {
        buf.order(ORDER);

        MsgWrap wrap = matchedFrame(buf);
        if (wrap == null) {
            return null;
        }

        return onDecodeMsg(ctx, wrap);
    }

    private MsgWrap matchedFrame(ByteBuffer buf) {
        if (buf.capacity() < minFrameLen) {
            return null;
        }

        // 如果取到的数据不对，那么让重新取
        byte[] tmp = new byte[HEAD_SIZE];
        buf.get(tmp);
        if (!Arrays.equals(HEAD, tmp)) {
            return null;
        }

        // Masking with 0xFF keeps lengths above 127 positive, so the length byte covers 0 to 255.
        dataLength = buf.get() & 0xFF;
        // 组包数据长度
        frameLen = HEAD_SIZE + PACKET_LEN_SIZE + dataLength + TAIL_SIZE;

        MsgWrap wrap = new MsgWrap();
        wrap.msgType = buf.get(); 
        /**
         * 内容就是协议去除协议号、流水号、错误校验，
         * 剩下的内容长度(dataLength - CMD_SIZE -MSG_SEQ_NUM_LEN_SIZE - CRC_SIZE)，
         * 所以前面的length字段不包括自己，也不算上尾巴
         */
        contentLen = dataLength - CMD_SIZE - MSG_SEQ_NUM_LEN_SIZE - CRC_SIZE;
        // Example: length byte 5 gives contentLen 5-1-2-2 = 0 and needs 6 bytes left for sequence,
        // checksum and tail; a length below 5 makes contentLen negative and the frame is rejected
        // with null.
        if (contentLen < 0
                || buf.remaining() < contentLen + MSG_SEQ_NUM_LEN_SIZE + CRC_SIZE + TAIL_SIZE) {
            return null;
        }
        tmp = new byte[contentLen];
        buf.get(tmp);
        // Content is copied into its own exact-size buffer and flipped for reading, so its backing
        // array holds only the content bytes.
        wrap.content = ByteBuffer.allocate(contentLen).order(ORDER);
        wrap.content.put(tmp);
        wrap.content.flip();
        wrap.runningNumber = buf.getShort(); 
        this.checkNumber = buf.getShort(); 
        tmp = new byte[TAIL_SIZE];
        buf.get(tmp);
        if (!Arrays.equals(TAIL, tmp)) {
            return null;
        }

        // TODO 做CRC校验

        return wrap;
    }

    protected abstract List<IMsg> onDecodeMsg(ChannelHandlerContext ctx,
            MsgWrap wrap);

    class MsgWrap {
        short msgType; // 消息的命令字
        ByteBuffer content; // 包体内容
        short runningNumber; // 消息的序列号
    }

    protected ByteBuffer encode(IMsg msg) {
        ByteBuffer buf = ByteBuffer.allocate(MaxBufferSize).order(ORDER);
        onEncodeMsg(buf, msg);
        
        // Whatever onEncodeMsg wrote from position 0 defines the content length, which must fit in
        // MaxBufferSize (2048) bytes.
        contentLen = buf.position();
        byte[] content = new byte[contentLen];
        System.arraycopy(buf.array(), 0, content, 0, contentLen);

        frameLen = minFrameLen + contentLen;

        buf = ByteBuffer.allocate(frameLen).order(ORDER);
        buf.put(HEAD);
        // 5 agrees with decode's rule for empty content: command 1 + sequence 2 + checksum 2.
        buf.put((byte) 5);
        buf.put(ByteUtil.hexStringToBytes(msg.getMsgCode()));
        // The message must carry a Number under seqNum; a missing value fails with
        // NullPointerException and another type fails with ClassCastException.
        Number seqNum = (Number) msg.get("seqNum");
        buf.putShort(seqNum.shortValue());
        // The two zero bytes fill the checksum slot before the whole array is passed to
        // CRC16_Format.
        buf.put((byte) 0);
        buf.put((byte) 0);
        buf.put(TAIL);
        CRC16.CRC16_Format(buf.array());
        return buf;
    }

    protected abstract void onEncodeMsg(ByteBuffer buf, IMsg msg);
}
