package com.valdanix.das.core;

import com.valdanix.das.msg.IMsg;

/**
 * 处理终端上来的消息
 */
public interface InboundMsgProcessor {

    /**
     * @return true则把消息传给云平台
     */
    boolean processInboundMsg(IMsg msg);
}
