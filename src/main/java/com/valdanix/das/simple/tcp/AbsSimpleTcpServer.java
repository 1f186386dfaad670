/*
 * Runs a Netty TCP server. On each connection, a decoder supplied by the subclass splits the bytes
 * into frames and passes them to FrameHandler. FrameHandler turns each frame into messages with
 * the resolver, binds the terminal id on a connect message, and forwards to MsgSender what the
 * inbound processor accepts.
 */
package com.valdanix.das.simple.tcp;

import com.valdanix.das.NettyUtil;
import com.valdanix.das.bean.MsgSender;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.nio.ByteBuffer;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * TCP服务：每个连接先由getFrameDecoder()拆帧，再把每帧交给解析器，解析出的消息处理后上送云平台
 */
public abstract class AbsSimpleTcpServer {

    private static final Logger log = LoggerFactory.getLogger(AbsSimpleTcpServer.class);

    @Value("${das.port}")
    private int port;

    @Autowired
    ISimpleMsgResolver msgResolver;

    @Autowired
    InboundMsgProcessor inboundMsgProcessor;

    @Autowired
    MsgSender msgSender;

    /**
     * 每个连接新建一个拆帧解码器
     */
    protected abstract ByteToMessageDecoder getFrameDecoder();

    /**
     * 绑定端口，监听后返回
     */
    public void start() {
        ServerBootstrap bootstrap = new ServerBootstrap();
        // One thread accepts connections; the second group, with Netty's default thread count,
        // runs each connection's I/O and handlers.
        bootstrap.group(new NioEventLoopGroup(1), new NioEventLoopGroup())
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // A fresh decoder per channel, since a ByteToMessageDecoder holds that
                        // connection's partial bytes and Netty will not share it between
                        // pipelines.
                        ch.pipeline().addLast(getFrameDecoder(), new FrameHandler());
                    }
                });
        // Blocks until bound and throws if the bind fails; the server then keeps running on the
        // event loop threads.
        bootstrap.bind(port).syncUninterruptibly();
        log.info("DAS listening on port {}", port);
    }

    private class FrameHandler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            // The bytes are copied out because SimpleChannelInboundHandler releases the frame once
            // channelRead0 returns.
            List<IMsg> msgList = msgResolver.bufToMsg(ctx, ByteBuffer.wrap(ByteBufUtil.getBytes(frame)));
            if (msgList == null) {
                return;
            }
            for (IMsg msg : msgList) {
                if (msg instanceof DeviceConnectionMsg dcMsg && dcMsg.isConnected()) {
                    // 终端ID绑定到连接
                    NettyUtil.setClientId(ctx.channel(), msg.getSourceDeviceId());
                    // Binding happens before the later messages in the list are handled, so
                    // anything then sent to this terminal id is found by MsgSender instead of
                    // being dropped with a warning.
                    msgSender.sendMsg(msg);
                } else if (msg.getMsgCode() != null && inboundMsgProcessor.processInboundMsg(msg)) {
                    msgSender.sendMsg(msg);
                }
            }
        }
    }
}
