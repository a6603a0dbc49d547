/*
 * Converts between byte arrays and two-digit hex text.
 */
package cn.renlario.aonicardv.blue.utils;

/**
 * 字节与十六进制字符串互转
 */
public class ByteUtils {

    /**
     * {0x0a, 0x01} gives "0a01".
     */
    public static String bytes2HexStr(byte[] bytes) {
        // A null array gives null rather than "".
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The & 0xff mask turns a negative byte into 0–255, so -1 prints "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * "0a01" (either case) gives {0x0a, 0x01}.
     */
    public static byte[] hexStr2Bytes(String hex) {
        // An odd length drops the last digit ("abc" gives {0xab}); a non-hex pair throws
        // NumberFormatException, and null throws at length().
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
