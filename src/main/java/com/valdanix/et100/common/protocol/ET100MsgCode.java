/*
 * Groups the message type codes as two-character string constants, held in an interface that
 * declares nothing else.
 */
package com.valdanix.et100.common.protocol;

/**
 * 终端签到
 * 心跳
 * 位置汇报
 */
public interface ET100MsgCode {
    public static final String MSG_LOGIN 		= "01";
    public static final String MSG_HB 			= "13";
    public static final String MSG_POSITION 	= "22";
}
