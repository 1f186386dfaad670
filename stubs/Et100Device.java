/*
 * Stand-in for an ET100 GPS tracker terminal (a device this project does not hold).
 * Run: java stubs/Et100Device.java HOST PORT HEXFRAME...
 * It opens one connection, sends each frame in turn and prints each reply in hex, waiting
 * briefly where none comes.
 */

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HexFormat;

public class Et100Device {

    public static void main(String[] args) throws Exception {
        HexFormat hex = HexFormat.of().withUpperCase();
        try (Socket socket = new Socket(args[0], Integer.parseInt(args[1]))) {
            socket.setSoTimeout(1000);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            byte[] reply = new byte[2048];
            for (int i = 2; i < args.length; i++) {
                out.write(hex.parseHex(args[i]));
                out.flush();
                System.out.println("sent  " + args[i]);
                try {
                    int n = in.read(reply);
                    if (n < 0) {
                        System.out.println("connection closed");
                        return;
                    }
                    System.out.println("reply " + hex.formatHex(reply, 0, n));
                } catch (SocketTimeoutException e) {
                    System.out.println("no reply");
                }
            }
        }
    }
}
