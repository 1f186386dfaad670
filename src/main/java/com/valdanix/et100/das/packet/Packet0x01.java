/*
 * Parses a login body into the parameter map: an 8-byte terminal id stored as a hex string, then
 * two shorts for the terminal type code and the time zone and language, 12 bytes in all.
 */
package com.valdanix.et100.das.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.util.BigEndianInputStream;

import java.io.IOException;
import java.util.Map;

/**
 * 登录包（上送）
 * 
 */
public class Packet0x01 extends BasePacket {
    private byte messageCode = 0x01;

    @Override
    public byte getMessageCode() {
        return messageCode;
    }

    @Override
    public void unPacket() {
        BigEndianInputStream inputStream = new BigEndianInputStream(this.getMessageBody());
        try {
            Map<String, Object> pMap = super.getParamMap();
            // 终端ID
            pMap.put("terminalId", ByteUtil.bytesToHexString(inputStream.readByteArray(8)));
            // 终端型号代码
            pMap.put("terminalTypeCode", inputStream.readShort());
            // 时区和语言
            pMap.put("timeZoneLan", inputStream.readShort());
        } catch (IOException e) {
            // A short body only prints the IOException, and keys after the failed read stay
            // absent, so MsgResolver then finds a null terminalId.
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
