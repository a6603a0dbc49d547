package cn.renlario.aonicardv.util;

import java.util.Locale;

/**
 * 蓝牙指令帧, as hex text. A frame is
 * <pre>a5 | len | cmd | params... | sum</pre>
 * where len counts cmd and params, and sum is the low byte of len + cmd + params. Replies use
 * the same frame; their cmd names the instruction they answer.
 */
public class BlueUtils {
    public static final int FRAME_HEAD = 0xa5;

    /**
     * Builds a frame from the command byte and its parameter bytes, each two hex digits, e.g.
     * ("0d", "01") gives "a5020d0110".
     */
    public static String SplicingInstruction(String... hexBytes) {
        int sum = hexBytes.length;
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "%02x%02x", FRAME_HEAD, hexBytes.length));
        for (String b : hexBytes) {
            sum += Integer.parseInt(b, 16);
            sb.append(b.toLowerCase(Locale.US));
        }
        return sb.append(String.format(Locale.US, "%02x", sum & 0xff)).toString();
    }

    /**
     * The command of a reply frame as two hex digits (e.g. "07"), or null when the text is not a
     * whole frame with the right head, length and checksum.
     */
    public static String getNotifyName(String hexReply) {
        try {
            String hex = hexReply.trim().toLowerCase(Locale.US);
            int len = Integer.parseInt(hex.substring(2, 4), 16);
            if (Integer.parseInt(hex.substring(0, 2), 16) != FRAME_HEAD || len == 0
                    || hex.length() != (len + 3) * 2) {
                return null;
            }
            int sum = len;
            for (int i = 0; i < len; i++) {
                sum += Integer.parseInt(hex.substring(4 + 2 * i, 6 + 2 * i), 16);
            }
            return (sum & 0xff) == Integer.parseInt(hex.substring(hex.length() - 2), 16) ? hex.substring(4, 6) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
