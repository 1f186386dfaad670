/*
 * Plain message holding a code, source and target device type and id, and an ordered map of named
 * fields. The two factories preset the cloud as either the target or the source.
 */
package com.valdanix.das.msg;

import com.valdanix.common.model.DeviceGuid;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设备消息：消息码、来源设备、目标设备及字段
 */
public class DeviceMsg implements IMsg {
    private String msgCode;
    private String sourceDeviceType;
    private String sourceDeviceId;
    private String targetDeviceType;
    private String targetDeviceId;
    /**
     * LinkedHashMap keeps insertion order, so toString lists fields in the order they were put.
     */
    private Map<String, Object> params = new LinkedHashMap<>();

    /**
     * 上送云平台的消息
     */
    public static DeviceMsg newMsgToCloud(String msgCode) {
        DeviceMsg msg = new DeviceMsg();
        msg.setMsgCode(msgCode);
        // Only the target is preset; the source and fields stay empty until the caller sets them.
        msg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
        return msg;
    }

    /**
     * 云平台下发的消息，消息码由调用者设置
     */
    public static DeviceMsg newMsgFromCloud() {
        DeviceMsg msg = new DeviceMsg();
        // The cloud becomes the source; the target and msgCode remain null.
        msg.setSourceDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
        return msg;
    }

    public void setSourceDevice(String deviceType, String deviceId) {
        this.sourceDeviceType = deviceType;
        this.sourceDeviceId = deviceId;
    }

    public void setTargetDevice(String deviceType, String deviceId) {
        this.targetDeviceType = deviceType;
        this.targetDeviceId = deviceId;
    }

    @Override
    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    @Override
    public Object get(String key) {
        // Returns null both for an absent key and for a key stored with null.
        return params.get(key);
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void setParams(Map<String, Object> params) {
        // Stores the given map itself, so later put calls write into the caller's map.
        this.params = params;
    }

    @Override
    public String getSourceDeviceType() {
        return sourceDeviceType;
    }

    @Override
    public String getSourceDeviceId() {
        return sourceDeviceId;
    }

    @Override
    public String getTargetDeviceType() {
        return targetDeviceType;
    }

    @Override
    public String getTargetDeviceId() {
        return targetDeviceId;
    }

    @Override
    public String toString() {
        // The target device is left out of the text.
        return "msgCode=" + msgCode + ", source=" + sourceDeviceType + "/" + sourceDeviceId
                + ", params=" + params;
    }
}
