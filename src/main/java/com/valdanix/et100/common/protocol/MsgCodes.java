package com.valdanix.et100.common.protocol;

/**
 * 消息码定义接口
 */
public interface MsgCodes {

    /** 终端/车机登录 */
    short MSG_LOGIN = 0x0001;

    /** 心跳包 */
    short MSG_HB = 0x0013;

    /** 位置信息上报 */
    short MSG_POSITION = 0x0022;
}
