/*
 * A device message that also carries whether the device connected and which DAS node it is on.
 * toString puts both before the base fields, e.g. "connected=true, dasNodeId=das-1, msgCode=null,
 * ...".
 */
package com.valdanix.das.msg;

/**
 * 设备连接消息：设备连上或断开本DAS节点
 */
public class DeviceConnectionMsg extends DeviceMsg {
    private boolean connected;
    private String dasNodeId;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setDasNodeId(String dasNodeId) {
        this.dasNodeId = dasNodeId;
    }

    @Override
    public String toString() {
        return "connected=" + connected + ", dasNodeId=" + dasNodeId + ", " + super.toString();
    }
}
