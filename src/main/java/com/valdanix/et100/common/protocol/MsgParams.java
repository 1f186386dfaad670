/*
 * Names the string keys for message fields, grouped by message type in the section markers. Each
 * constant's value is the key text itself, so renaming a constant is harmless but changing its
 * value changes the key.
 */
package com.valdanix.et100.common.protocol;

/**
 * 0x22  位置汇报字段名集；
 * 0x01  签到字段名集
 * 0x13  心跳字段名集
 */
public interface MsgParams {
    //.......公用.........
    public static final String SEQ_NUM 			= "seqNum";				//帧序号
    public static final String TERMINAL_ID	 	= "terminalId"; 		//终端ID
    public static final String TERMINAL_TYPE_CODE = "terminalTypeCode"; 	//车型设备类型码
    //.......0x01.........
    public static final String TIME_ZONE_LAN 	= "timeZoneLan"; 		//时区语言

    //.......0x13  0x22.........
    public static final String TERMINAL_STATUS 	= "terminalStatus";
    public static final String ENERGY_LEVEL 	= "energyLevel";
    public static final String SIGNAL_LEVEL 	= "signalLevel";
    public static final String OTHER_STATUS 	= "otherStatus";
    public static final String GPS_TIME 		= "gpsTime";
    public static final String GPS_INFO_LEN 	= "gpsInfoLen";
    public static final String GPS_COUNT 		= "gpsCount";
    public static final String GPS_LATITUDE 	= "gpsLatitude";
    public static final String GPS_LONGITUDE 	= "gpsLongitude";
    public static final String GPS_SPEED 		= "gpsSpeed";
    public static final String GPS_VALID 		= "gpsValid";		//定位状态
    public static final String GPS_DIRECTION 	= "gpsDirection";
    /**
     * The cell-location keys use bare names without the gps prefix carried by the keys above.
     */
    public static final String LBS_MCC 			= "mcc";
    public static final String LBS_MNC 			= "mnc";
    public static final String LBS_LAC 			= "lac";
    public static final String LBS_CELL_ID 		= "cellId";
    public static final String ACC_STATE 		= "accState";
    public static final String DATA_UPLOAD_MODE = "dataUploadMode";
    /**
     * All key values in this interface are distinct; a new key must keep them so, or two fields
     * would share one key.
     */
    public static final String REALTIME_OR_REPAIR = "realtimeOrRepair";
}
