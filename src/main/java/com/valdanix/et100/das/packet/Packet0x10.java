/*
 * Parses a GPS block into the parameter map. It reads six timestamp bytes, turned into epoch
 * milliseconds by GpsTimeUtil, and a byte packing info length and satellite count. Latitude,
 * longitude and speed follow, and a status word gives validity and direction when the length
 * allows it.
 */
package com.valdanix.et100.das.packet;

import com.valdanix.das.common.util.BigEndianInputStream;
import com.valdanix.et100.das.util.GpsTimeUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

/**
 * GPS内容
 * 
 * 
 */
public class Packet0x10 extends BasePacket {
    private byte messageCode = 0x10;
    @Override
    public byte getMessageCode() {
        return this.messageCode;
    }

    @Override
    public void unPacket() {

        BigEndianInputStream inputStream = new BigEndianInputStream(getMessageBody());

        try {
            Map<String, Object> pMap = super.getParamMap();

            // 时间戳
            Date gpsTime = GpsTimeUtil.parseBytes6New(inputStream.readByteArray(6));
            pMap.put("gps_datetime", gpsTime.getTime());

            // GPS信息总长、卫星数
            int gpsLenCount = inputStream.readUnsignedByte();
            // High nibble is the length and low nibble the satellite count: 0xC5 gives length 12
            // and 5 satellites.
            int length = gpsLenCount >> 4;
            int gpsCount = gpsLenCount & 0x0f;
            pMap.put("gpsInfoLen", length);
            pMap.put("gps_num", gpsCount);    

            // 纬度
            double gpsLatitude = inputStream.readInt() / 18.0 * 0.00001;
            // 经度
            double gpsLongitude = inputStream.readInt() / 18.0 * 0.00001;
            pMap.put("gps_latitude", gpsLatitude);
            pMap.put("gps_longitude", gpsLongitude); 

            // 速度
            double gpsSpeed = inputStream.readUnsignedByte();
            pMap.put("gps_speed", gpsSpeed); 

            // 定位和方向
            int status = 0;// GPS信息总长不小于9时才有状态和方向
            // With length below 9 no status is read and status stays 0, so gpsValid is false and
            // the direction is 0.
            if (length >= 9) {
                status = inputStream.readShort();
            }

            boolean isValid = (status & 0x1000) != 0;
            // Bit 0x1000 sets validity, and the low 10 bits give the direction, 0 to 1023.
            double gpsDirection = status & 0x03ff;
            pMap.put("gpsValid", isValid);
            pMap.put("gps_direction", gpsDirection);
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
