/*
 * Parses a combined GPS and cell body by slicing it for Packet0x10 and Packet0x11 and merging
 * their maps. It then reads three trailing bytes for ACC state, upload mode and the realtime or
 * backfill flag. Unlike the other packets, a read failure is rethrown as UncheckedIOException, so
 * it propagates out of unPacket to the caller.
 */
package com.valdanix.et100.das.packet;

import com.valdanix.das.common.util.BigEndianInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * GPS及基站信息（上送）
 * 
 */
public class Packet0x22 extends BasePacket {
    private byte messageCode = 0x22;

    @Override
    public byte getMessageCode() {
        return messageCode;
    }

    @Override
    public void unPacket() {
        BigEndianInputStream inputStream = new BigEndianInputStream(this.getMessageBody());
        try {
            Map<String, Object> pMap = super.getParamMap();

            // 时间戳
            inputStream.readByteArray(6);

            // GPS信息总长
            int gpsLenCount = inputStream.readUnsignedByte();
            // The GPS slice is the 6 timestamp bytes plus the high nibble: 0xC5 gives 6 + 12 = 18
            // bytes.
            int packet0x10Length = 6 + (gpsLenCount >> 4);
            
            //解码GPS信息
            inputStream.close();
            inputStream = new BigEndianInputStream(this.getMessageBody());
            Packet0x10 packet0x10 = new Packet0x10();
            packet0x10.setMessageBody(inputStream.readByteArray(packet0x10Length));
            packet0x10.unPacket();
            pMap.putAll(packet0x10.getParamMap());
            
            //解码基站信息
            int packet0x11Length = this.getMessageBody().length - packet0x10Length - 1 -1 - 1;
            Packet0x11 packet0x11 = new Packet0x11();
            packet0x11.setMessageBody(inputStream.readByteArray(packet0x11Length));
            packet0x11.unPacket();
            pMap.putAll(packet0x11.getParamMap());

            // ACC状态
            byte accState = inputStream.readByte();
            boolean ignition;
            // Only 1 means ignition on; 0 and any other value map to false.
            switch (accState) {
                case 0:
                    ignition = false;
                    break;
                case 1:
                    ignition = true;
                    break;
                default:
                    ignition = false;
                    break;
            }
            pMap.put("ignition", ignition);

            // 数据上传方式
            byte dataUploadMode = inputStream.readByte();
            pMap.put("dataUploadMode", dataUploadMode);

            // 实时上传或补传
            byte realtimeOrRepair = inputStream.readByte();
            pMap.put("realtimeOrRepair", realtimeOrRepair);

        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
