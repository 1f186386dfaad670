/*
 * Replies to device messages before they go upstream. For login (01) and status (13) messages it
 * sends the sending device a cloud-originated reply with the same code and the inbound seqNum.
 * Heartbeat (22) and other codes get no code set here. Every message is passed up, since the
 * method returns true on all paths.
 */
package com.valdanix.et100.das;

import com.google.common.base.Strings;
import com.valdanix.das.bean.MsgSender;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class MsgProcessor implements InboundMsgProcessor{
    
    @Autowired
    ApplicationContext ctx;
    
    @Autowired
    MsgSender msgSender;
    
    @Override
    public boolean processInboundMsg(IMsg msg) {
        // 处理内部的逻辑，非业务逻辑，比如说链路测试、心跳包、应答包等，可以直接通过后直接return true，这个结果是会被发送到上层去的
        // 返回false则不再传递到上层
        boolean needThrowUp = true;
        DeviceMsg res = DeviceMsg.newMsgFromCloud();
        res.setTargetDevice(msg.getSourceDeviceType(), msg.getSourceDeviceId());
        String msgCode = msg.getMsgCode();
        // A null message code would throw NullPointerException here, as switching on a null String
        // does.
        switch (msgCode) {
            case "01": // 登录包 、校时包的响应
                res.setMsgCode("01");
                break;
            case "22":
                // 心跳包
                break;
            case "13":
                // 状态信息
                res.setMsgCode("13");
                break;
            default:
                break;
        }
        if (!Strings.isNullOrEmpty(res.getMsgCode())) {
            res.put("seqNum", msg.get("seqNum"));
            msgSender.sendMsg(res);
        }
        return needThrowUp;
    }
    
}
