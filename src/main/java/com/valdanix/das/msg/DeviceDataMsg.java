package com.valdanix.das.msg;

/**
 * 设备数据消息
 */
public class DeviceDataMsg extends DeviceMsg {
}
