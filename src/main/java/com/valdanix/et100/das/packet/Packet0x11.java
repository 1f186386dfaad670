/*
 * Parses an 8-byte cell block into mcc (2 bytes), mnc (1 byte), lac (2 bytes) and a cell id from 3
 * bytes kept as a hex string, storing each in the parameter map. Packet0x22 passes it its slice of
 * a combined body.
 */
package com.valdanix.et100.das.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.util.BigEndianInputStream;

import java.io.IOException;
import java.util.Map;

/**
 * 基本基站信息（上送）
 * 
 */
public class Packet0x11 extends BasePacket {
    private byte messageCode = 0x11;

    @Override
    public byte getMessageCode() {
        return messageCode;
    }

    @Override
    public void unPacket() {
        BigEndianInputStream inputStream = new BigEndianInputStream(this.getMessageBody());
        try {
            Map<String, Object> pMap = super.getParamMap();

            short mcc = inputStream.readShort();// MCC
            pMap.put("mcc", mcc);
            byte mnc = inputStream.readByte();// MNC
            pMap.put("mnc", mnc);
            short lac = inputStream.readShort();// LAC
            pMap.put("lac", lac);
            String ci = ByteUtil.bytesToHexString(inputStream.readByteArray(3));// CELLID
            pMap.put("cellId", ci);
        } catch (IOException e) {
            // Read failures are only printed; keys read before the failure stay in the map.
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
