/*
 * Keeps a two-way link between a terminal id and its Netty channel. setClientId stores the id on
 * the channel as an attribute and the channel in a shared concurrent map keyed by id, both in one
 * call.
 */
package com.valdanix.das;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 终端ID与连接的绑定：登录后按连接查终端ID，按终端ID查连接
 */
public class NettyUtil {

    private static final AttributeKey<String> CLIENT_ID = AttributeKey.valueOf("clientId");

    private static final Map<String, Channel> CHANNELS = new ConcurrentHashMap<>();

    public static void setClientId(Channel channel, String clientId) {
        channel.attr(CLIENT_ID).set(clientId);
        CHANNELS.put(clientId, channel);
    }

    public static String getClientId(Channel channel) {
        return channel.attr(CLIENT_ID).get();
    }

    public static Channel getChannel(String clientId) {
        // ConcurrentHashMap rejects null keys, so a null id returns null here instead of throwing.
        return clientId == null ? null : CHANNELS.get(clientId);
    }
}
