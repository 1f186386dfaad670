/*
 * Parses a three-byte status body into the parameter map, one byte each for terminal status,
 * battery voltage level and GSM signal strength. A read failure is printed and leaves the later
 * keys unset.
 */
package com.valdanix.et100.das.packet;

import com.valdanix.das.common.util.BigEndianInputStream;

import java.io.IOException;
import java.util.Map;

/**
 * 状态信息
 * 
 */
public class Packet0x13 extends BasePacket {
    private byte messageCode = 0x13;

    @Override
    public byte getMessageCode() {
        return messageCode;
    }

    @Override
    public void unPacket() {
        BigEndianInputStream inputStream = new BigEndianInputStream(this.getMessageBody());
        try {
            Map<String, Object> pMap = super.getParamMap();
            // 当前终端信息
            pMap.put("terminalStatus", inputStream.readByte());

            // 当前电池电压等级
            pMap.put("energyLevel", inputStream.readByte());

            // 当前GSM信号强度
            pMap.put("signalLevel", inputStream.readByte());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

}
