/*
 * Base for a protocol packet. A subclass names its message code and, in unPacket, parses the
 * stored body bytes into the ordered field map that getParamMap returns live.
 */
package com.valdanix.et100.das.packet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 协议包基类：包体字节及解析出的字段
 */
public abstract class BasePacket {
    private byte[] messageBody;
    private Map<String, Object> paramMap = new LinkedHashMap<>();

    public abstract byte getMessageCode();

    /**
     * 把包体解析到paramMap
     */
    public abstract void unPacket();

    public byte[] getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(byte[] messageBody) {
        this.messageBody = messageBody;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }
}
