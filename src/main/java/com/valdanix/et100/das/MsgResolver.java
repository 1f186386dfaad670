/*
 * Turns decoded frames into platform messages. bufToMsg runs FrameCodec.decode, which calls back
 * onDecodeMsg with the parsed MsgWrap. onDecodeMsg picks a packet parser by command code through
 * unPackByMsgCode, adds the frame's sequence number to the parsed parameters, resolves the
 * terminal id and wraps the parameters in one or two messages for the cloud. msgToBuf goes the
 * other way through FrameCodec.encode.
 */
package com.valdanix.et100.das;

import com.google.common.collect.Lists;
import com.valdanix.common.model.DeviceGuid;
import com.valdanix.das.DasConfig;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;
import com.valdanix.et100.das.packet.BasePacket;
import com.valdanix.et100.das.packet.Packet0x01;
import com.valdanix.et100.das.packet.Packet0x13;
import com.valdanix.et100.das.packet.Packet0x22;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MsgResolver extends FrameCodec implements ISimpleMsgResolver {

    @Autowired
    DasConfig dasConfig;

    public List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer buf) {

        return super.decode(ctx, buf);
    }

    @Override
    protected List<IMsg> onDecodeMsg(ChannelHandlerContext ctx, MsgWrap wrap) {

        List<IMsg> msgList = Lists.newArrayList();

        // Unknown command codes yield null here and an empty list, so the frame produces no
        // message.
        BasePacket bPacket = unPackByMsgCode(wrap);
        if (bPacket == null) {
            return msgList;
        }
        Map<String, Object> paramMap = bPacket.getParamMap();
        // Stored under the same seqNum key that MsgProcessor and encode read.
        paramMap.put("seqNum", wrap.runningNumber);

        String msgCode = getMsgCodeStr(wrap.msgType);
        String terminalID = null;
        // Only a login frame carries its own id, the 8-byte terminalId as hex text; other frames
        // take the id associated with the channel through NettyUtil.getClientId.
        if ("01".equalsIgnoreCase(msgCode)) {
            terminalID = (String) paramMap.get("terminalId");
        } else {
            terminalID = NettyUtil.getClientId(ctx.channel());
        }

        DeviceMsg deviceMsg = null;

        switch (msgCode) {
            // A login produces two messages: a connection event marking the device connected on
            // this DAS node, then an ordinary ET100 message with the same parameter map.
            case "01": {
                // 登陆包、校时包，其实还是登陆包
                DeviceConnectionMsg dcMsg = new DeviceConnectionMsg();
                dcMsg.setSourceDevice("ET100", terminalID);
                dcMsg.setTargetDevice(DeviceGuid.getCloudType(),
                        DeviceGuid.getCloudNum());
                dcMsg.setConnected(true);
                dcMsg.setDasNodeId(dasConfig.getDasNodeId());
                dcMsg.setParams(paramMap);
                msgList.add(dcMsg);

                deviceMsg = DeviceMsg.newMsgToCloud(msgCode);
                deviceMsg.setSourceDevice("ET100", terminalID);
                deviceMsg.setParams(paramMap);
                msgList.add(deviceMsg);
                break;
            }
            case "22": {
                // 心跳包和信息一起上来的gps
                deviceMsg = DeviceMsg.newMsgToCloud(msgCode);
                deviceMsg.setSourceDevice("ET100", terminalID);
                deviceMsg.setParams(paramMap);
                msgList.add(deviceMsg);
                // TODO 实时状态入库
                break;
            }
            case "13": {
                // 状态信息
                deviceMsg = DeviceMsg.newMsgToCloud(msgCode);
                deviceMsg.setSourceDevice("ET100", terminalID);
                deviceMsg.setParams(paramMap);
                msgList.add(deviceMsg);
                break;
            }
            default:
                break;
        }

        return msgList;
    }

    /**
     * 根据协议号来解析成各个协议包
     * 
     * @param wrap
     * @return 返回各个协议包
     */
    private BasePacket unPackByMsgCode(MsgWrap wrap) {
        String msgCode = getMsgCodeStr(wrap.msgType);
        BasePacket bPacket = null;
        switch (msgCode) {
            case "01":
                bPacket = new Packet0x01();
                break;
            case "22":
                bPacket = new Packet0x22();
                break;
            case "13":
                bPacket = new Packet0x13();
                break;
            default:
                return null;
        }
        // wrap.content was allocated at exactly contentLen, so its array holds just the body.
        bPacket.setMessageBody(wrap.content.array());
        bPacket.unPacket();

        return bPacket;
    }

    /**
     * msgType holds the command byte sign-extended to short, and casting back to byte restores it:
     * byte 0x8A read as short -118 returns to 0x8A before hex formatting.
     */
    private String getMsgCodeStr(short msgCode) {
        return ByteUtil.bytesToHexString(new byte[] { (byte) msgCode });
    }

    public ByteBuffer msgToBuf(IMsg msg) {
        return super.encode(msg);
    }

    @Override
    protected void onEncodeMsg(ByteBuffer buf, IMsg msg) {

    }



}
