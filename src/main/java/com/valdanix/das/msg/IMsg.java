/*
 * Read-only view of a message: its code, its source and target device, and its named fields.
 */
package com.valdanix.das.msg;

/**
 * DAS与云平台、终端之间传递的消息
 */
public interface IMsg {

    String getMsgCode();

    Object get(String key);

    String getSourceDeviceType();

    String getSourceDeviceId();

    String getTargetDeviceType();

    String getTargetDeviceId();
}
