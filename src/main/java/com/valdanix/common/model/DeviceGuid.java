/*
 * Supplies the fixed type "CLOUD" and number "0" that mark the cloud platform as a message
 * endpoint.
 */
package com.valdanix.common.model;

/**
 * 设备标识：云平台作为消息的目标设备时的类型与编号
 */
public class DeviceGuid {
    private static final String CLOUD_TYPE = "CLOUD";
    private static final String CLOUD_NUM = "0";

    public static String getCloudType() {
        return CLOUD_TYPE;
    }

    public static String getCloudNum() {
        return CLOUD_NUM;
    }
}
