package com.valdanix.das.simple;

import com.valdanix.das.msg.IMsg;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 帧与消息互转
 */
public interface ISimpleMsgResolver {

    /**
     * 一帧解析为消息，不能解析时返回null或空列表
     */
    List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer buf);

    /**
     * 消息组成一帧，返回的buffer位置在帧尾
     */
    ByteBuffer msgToBuf(IMsg msg);
}
