package dolphin.tools.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
