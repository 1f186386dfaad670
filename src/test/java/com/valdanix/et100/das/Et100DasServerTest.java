/*
 * Starts the whole application on a free port and plays terminals over plain sockets. Each test
 * checks the exact reply bytes and the "to cloud" lines that MsgSender logs and
 * OutputCaptureExtension collects. frame() builds frames in hex and fills in the CRC, so tests
 * write only length, protocol number, content and serial. Cloud lines are written by Netty
 * threads, so awaitCloud polls for them, and socket reads have a timeout so that a missing reply
 * fails the test instead of hanging it.
 */
package com.valdanix.et100.das;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.et100.das.util.CRC16;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Instant;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * 启动整个程序，终端经socket发帧，检查应答字节及上送云平台（MsgSender的日志）的消息
 */
@ExtendWith(OutputCaptureExtension.class)
class Et100DasServerTest {

    private static int port;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; the socket is closed before the application binds
        // it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Et100DasApplication.main(new String[] { "--das.port=" + port });
    }

    @Test
    void loginIsAnsweredOnceBoundAndPassedUp(CapturedOutput output) throws Exception {
        try (Socket terminal = connect()) {
            // Length 0x11 = 17 covers protocol 01, the 8-byte id, type 0A28, zone 3201, serial and
            // CRC; the log shows 0x0A28 as 2600 and 0x3201 as 12801.
            send(terminal, login("0123456789012345", "0001"));

            // Answer length 05 covers the protocol, serial 0001 and CRC.
            assertEquals("787805010001D9DC0D0A", read(terminal, 10));
            String params = "params={terminalId=0123456789012345, terminalTypeCode=2600, "
                    + "timeZoneLan=12801, seqNum=1}";
            awaitCloud(output, "to cloud: connected=true, dasNodeId=das-1, msgCode=null, "
                    + "source=ET100/0123456789012345, " + params);
            awaitCloud(output, "to cloud: msgCode=01, source=ET100/0123456789012345, " + params);
            // The login gets exactly one answer.
            assertNoAnswer(terminal);
        }
    }

    @Test
    void statusIsAnsweredAndPassedUpUnderEachTerminalsOwnId(CapturedOutput output) throws Exception {
        try (Socket first = connect(); Socket second = connect()) {
            send(first, login("1000000000000001", "0001"));
            send(second, login("2000000000000002", "0001"));
            read(first, 10);
            read(second, 10);
            // The second terminal sends first, yet each answer must arrive on its own socket with
            // its own serial, so replies follow the terminal id, not the order of arrival.
            send(second, frame("0813" + "000602" + "0009"));
            send(first, frame("0813" + "440403" + "0002"));

            assertEquals("787805130002DB6A0D0A", read(first, 10));
            assertEquals("78780513000965B90D0A", read(second, 10));
            // Content 44 04 03 is logged as terminalStatus 68, energyLevel 4 and signalLevel 3.
            awaitCloud(output, "to cloud: msgCode=13, source=ET100/1000000000000001, "
                    + "params={terminalStatus=68, energyLevel=4, signalLevel=3, seqNum=2}");
            awaitCloud(output, "to cloud: msgCode=13, source=ET100/2000000000000002, "
                    + "params={terminalStatus=0, energyLevel=6, signalLevel=2, seqNum=9}");
        }
    }

    @Test
    void positionIsPassedUpDecodedWithoutAnswer(CapturedOutput output) throws Exception {
        try (Socket terminal = connect()) {
            send(terminal, login("3000000000000003", "0001"));
            read(terminal, 10);
            // Latitude 0x026ACE10 = 40554000 and longitude 0x0C3B60D0 = 205218000; the expected
            // 22.53 and 114.01 are each divided by 1800000.
            String gps = "026ACE10" + "0C3B60D0";
            // MCC 01CC = 460, MNC 00, LAC 287D = 10365; the cell id stays in hex.
            String cell = "01CC" + "00" + "287D" + "001FB8";
            // Length 0x22 = 34. Time bytes 18 0C 11 0A 1E 05 are 24-12-17 10:30:05, C9 gives
            // gpsInfoLen 12 and gps_num 9, 3C is speed 60, and word 1123 holds course 0x123 = 291.
            send(terminal, frame("2222" + "180C110A1E05" + "C9" + gps + "3C" + "1123" + cell + "010000" + "0003"));
            // Differs in satellites C4, speed 0, word 0123 (bit 0x1000 clear, with gpsValid false)
            // and the trailing ignition, upload-mode and realtime bytes 00 02 01.
            send(terminal, frame("2222" + "180C110A1E05" + "C4" + gps + "00" + "0123" + cell + "000201" + "0004"));

            // The expected time reads the frame's time bytes as UTC.
            long gpsTime = Instant.parse("2024-12-17T10:30:05Z").toEpochMilli();
            String common = "gpsInfoLen=12, %s, gps_latitude=22.53, gps_longitude=114.01, %s, "
                    + "gps_direction=291.0, mcc=460, mnc=0, lac=10365, cellId=001FB8, %s}";
            String head = "to cloud: msgCode=22, source=ET100/3000000000000003, params={gps_datetime="
                    + gpsTime + ", ";
            awaitCloud(output, head + String.format(common, "gps_num=9", "gps_speed=60.0, gpsValid=true",
                    "ignition=true, dataUploadMode=0, realtimeOrRepair=0, seqNum=3"));
            awaitCloud(output, head + String.format(common, "gps_num=4", "gps_speed=0.0, gpsValid=false",
                    "ignition=false, dataUploadMode=2, realtimeOrRepair=1, seqNum=4"));
            assertNoAnswer(terminal);
        }
    }

    @Test
    void framesAreJoinedSplitAndBadOnesSkipped(CapturedOutput output) throws Exception {
        try (Socket terminal = connect()) {
            // 一次写两帧
            send(terminal, login("4000000000000004", "0001") + frame("0813" + "440403" + "0002"));
            // Two frames in one write still yield two answers, in order.
            assertEquals("787805010001D9DC0D0A" + "787805130002DB6A0D0A", read(terminal, 20));

            // 一帧分两次写
            String status = frame("0813" + "440403" + "0003");
            send(terminal, status.substring(0, 12));
            // The pause lets the first 6 bytes arrive alone, so the decoder must hold them until
            // the rest comes.
            Thread.sleep(200);
            send(terminal, status.substring(12));
            assertEquals("787805130003CAE30D0A", read(terminal, 10));

            // 帧头不对、协议号不认识：不应答也不上送，后面的帧照常处理
            send(terminal, "7979" + frame("0813" + "440403" + "0104").substring(4));
            send(terminal, frame("0830" + "440403" + "0105"));
            send(terminal, frame("0813" + "440403" + "0006"));
            // Reading exactly this frame's answer first shows that neither bad frame, the one with
            // header 7979 nor the one with protocol 0x30, was answered.
            assertEquals("7878051300069D4E0D0A", read(terminal, 10));
            // Serials 0x0104 and 0x0105 would log as seqNum 260 and 261.
            assertFalse(output.getOut().contains("seqNum=260}"));
            assertFalse(output.getOut().contains("seqNum=261}"));
        }
    }

    private static String login(String terminalId, String serial) {
        return frame("1101" + terminalId + "0A28" + "3201" + serial);
    }

    /**
     * 78 78 + 包长度到序列号 + CRC + 0D 0A
     */
    private static String frame(String lengthToSerial) {
        // 0000 reserves the two CRC bytes, which CRC16_Format overwrites in place.
        byte[] bytes = ByteUtil.hexStringToBytes("7878" + lengthToSerial + "0000" + "0D0A");
        CRC16.CRC16_Format(bytes);
        return ByteUtil.bytesToHexString(bytes);
    }

    private static Socket connect() throws IOException {
        Socket socket = new Socket("localhost", port);
        // Without a timeout, a missing reply would block the test forever.
        socket.setSoTimeout(5000);
        return socket;
    }

    private static void send(Socket socket, String hex) throws IOException {
        socket.getOutputStream().write(ByteUtil.hexStringToBytes(hex));
        socket.getOutputStream().flush();
    }

    private static String read(Socket socket, int length) throws IOException {
        // readNBytes blocks until length bytes arrive and returns fewer only at end of stream.
        return ByteUtil.bytesToHexString(socket.getInputStream().readNBytes(length));
    }

    private static void assertNoAnswer(Socket socket) throws IOException {
        socket.setSoTimeout(300);
        // Any byte arriving within 300 ms makes read return and the assertion fail; the shorter
        // timeout stays on the socket.
        assertThrows(SocketTimeoutException.class, () -> socket.getInputStream().read());
    }

    private static void awaitCloud(CapturedOutput output, String expected) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about 5 seconds in all.
        for (int i = 0; i < 50 && !output.getOut().contains(expected); i++) {
            Thread.sleep(100);
        }
        assertTrue(output.getOut().contains(expected), "cloud did not get: " + expected);
    }
}
