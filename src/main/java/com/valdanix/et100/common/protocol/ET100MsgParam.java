/*
 * Gives each field of an ET100 terminal message a shared string constant that holds its key name.
 */
package com.valdanix.et100.common.protocol;

/**
 * ET100终端支持的消息字段描述<br/>
 */
public interface ET100MsgParam {
    /**
     * Interface fields are implicitly static and final, so these values are compile-time constants
     * that can be read without implementing the interface.
     */
    public static final String SEQ_NUM = "seqNum";
    public static final String TERMINAL_ID = "terminalId";
    public static final String TERMINAL_TYPE_CODE = "terminalTypeCode";
    public static final String TIME_ZONE_LAN = "timeZoneLan";

    public static final String TERMINAL_STATUS = "terminalStatus";
    public static final String ENERGY_LEVEL = "energyLevel";
    public static final String SIGNAL_LEVEL = "signalLevel";
    public static final String OTHER_STATUS = "otherStatus";

    public static final String GPS_TIME = "gpsTime";
    public static final String GPS_INFO_LEN = "gpsInfoLen";
    public static final String GPS_COUNT = "gpsCount";
    public static final String GPS_LATITUDE = "gpsLatitude";
    public static final String GPS_LONGITUDE = "gpsLongitude";
    public static final String GPS_SPEED = "gpsSpeed";
    public static final String GPS_VALID = "gpsValid";
    public static final String GPS_DIRECTION = "gpsDirection";

    /**
     * Unlike the GPS keys, these cell keys drop their LBS_ prefix in the value, so LBS_MCC maps to
     * the plain key "mcc".
     */
    public static final String LBS_MCC = "mcc";
    public static final String LBS_MNC = "mnc";
    public static final String LBS_LAC = "lac";
    public static final String LBS_CELL_ID = "cellId";

    /**
     * The values here are camel-case forms of the constant names, so ACC_STATE gives "accState".
     */
    public static final String ACC_STATE = "accState";
    public static final String DATA_UPLOAD_MODE = "dataUploadMode";
    public static final String REALTIME_OR_REPAIR = "realtimeOrRepair";
}
