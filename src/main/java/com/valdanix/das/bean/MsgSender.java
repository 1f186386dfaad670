/*
 * Routes an outgoing message by its target. One addressed to the cloud type is logged at INFO and
 * goes no further. Any other is looked up by target device id in NettyUtil, framed by the resolver
 * and written to that terminal's channel, or dropped with a warning when no channel is bound to
 * that id.
 */
package com.valdanix.das.bean;

import com.valdanix.common.model.DeviceGuid;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 消息发送：发给终端的消息组帧后写到终端的连接；发给云平台的消息只记一行INFO日志，
 * 这行日志是云平台的替身（云平台是本程序之外的主机，这里没有）
 */
@Component
public class MsgSender {

    private static final Logger log = LoggerFactory.getLogger(MsgSender.class);

    @Autowired
    ISimpleMsgResolver msgResolver;

    public void sendMsg(IMsg msg) {
        if (DeviceGuid.getCloudType().equals(msg.getTargetDeviceType())) {
            log.info("to cloud: {}", msg);
            return;
        }
        Channel channel = NettyUtil.getChannel(msg.getTargetDeviceId());
        if (channel == null) {
            log.warn("no connection for device {}/{}, dropped: {}", msg.getTargetDeviceType(),
                    msg.getTargetDeviceId(), msg);
            return;
        }
        ByteBuffer buf = msgResolver.msgToBuf(msg);
        // msgToBuf leaves the position at the frame end; flip makes 0..end readable, so exactly
        // the frame bytes are wrapped and sent.
        buf.flip();
        channel.writeAndFlush(Unpooled.wrappedBuffer(buf));
    }
}
