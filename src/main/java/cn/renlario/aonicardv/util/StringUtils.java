/*
 * Static string helpers for device models, Wi-Fi names and general text. They cover
 * case-insensitive substring matches of a model or SSID against small fixed lists, platform checks
 * by manufacturer name or file extension, and text checks, parsing, list joining and path
 * handling. Most checks call isEmptyOrNull first, so null, the empty string and the literal text
 * "null" all count as absent and give false. A debug logger writes timestamped lines to a local
 * file only while LogLocalUtil.DEBUG is set.
 */
package cn.renlario.aonicardv.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Entries are matched as lower-cased substrings of the lower-cased input, so each entry may be
     * written in any case; adding a model here changes every caller of the matching check.
     */
    private static String[] notShowSnModels = {"NT D015"};        // 不显示SN号的型号
    private static String[] singleModels = {"d125", "NT M26 EN COOAU", "NT D172 EN COOAU","NT D171 INSIGNIA"};         // 单路录像的型号
    private static String[] needDelaySsids = {"lynk", "t4-"};   // 需要延迟才能扫描到的SSID集合

    private static String[] d157s = {"D157"};
    private static String[] d203 = {"D203"};


    /**
     * Returns true when the lower-cased model contains any listed entry; for example "NT D015 Pro"
     * matches "NT D015". Blank input, including the text "null", returns false without matching.
     */
    public static boolean notShowSnModels(String model) {
        for (int i = 0; i < notShowSnModels.length; i++) {
            if (!isEmptyOrNull(model)
                    && model.toLowerCase().contains(notShowSnModels[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uses the same substring rule against the single D203 entry, so a model such as "xd203b" also
     * matches.
     */
    public static boolean isD203(String model) {
        for (int i = 0; i < d203.length; i++) {
            if (!isEmptyOrNull(model)
                    && model.toLowerCase().contains(d203[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isD157(String model) {
        for (int i = 0; i < d157s.length; i++) {
            if (!isEmptyOrNull(model)
                    && model.toLowerCase().contains(d157s[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是单路录像的型号
     *
     * @param model 型号
     * @return
     */
    public static boolean isSingleModel(String model) {
        LogUtil.e("debugTest0907", "------isSingleModel------model:" + model);

        // A model such as "JL D125 Woscher" matches through the "d125" entry, because both sides
        // are lower-cased before the contains test.
        for (int i = 0; i < singleModels.length; i++) {
            if (!isEmptyOrNull(model)
                    && model.toLowerCase().contains(singleModels[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是需要延迟才能扫描到的SSID
     *
     * @param ssid
     * @return
     */
    public static boolean isNeedDelaySsids(String ssid) {
        LogUtil.e("debugTest0907", "------isNeedDelaySsids------ssid:" + ssid);
        LogUtil.e("debugTest0907", "------isNeedDelaySsids------ssid.toLowerCase():" + (ssid == null ? null : ssid.toLowerCase()));

        // Matching is by substring anywhere in the name, so an SSID like "MyLynk_01" counts as
        // well as one that starts with "lynk".
        for (int i = 0; i < needDelaySsids.length; i++) {
            if (!isEmptyOrNull(ssid)
                    && ssid.toLowerCase().contains(needDelaySsids[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是MSTAR平台
     *
     * @param manufacturer 平台名称
     * @return
     */
    public static boolean isMstar(String manufacturer) {
        // The comparison is exact and case-sensitive, so "mstar" or " MSTAR" returns false.
        if (!TextUtils.isEmpty(manufacturer)
                && manufacturer.equals("MSTAR")) {
            return true;
        } else {
            return false;
        }
    }

    public static void printLog(String TAG, String content) {
        // Returns before reading the clock or touching the file when local debug logging is off.
        if (!LogLocalUtil.DEBUG) {
            return;
        }
        String currentTime = DateUtils.getCurrentDateTime();
        try {
            // Each call writes one line of the form "[time] TAG content"; an IOException is
            // printed and dropped, so logging never throws to the caller.
            FileUtils.writeFile(LogLocalUtil.LOG_FILE_PATH, "[" + currentTime + "] " + TAG + " " + content + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 文件路径是否是MSTAR平台的
     *
     * @param path 文件路径
     * @return
     */
    public static boolean isMstarOfPath(String path) {
        // Only the extension decides: any path ending in ".mov", in any case, counts as MSTAR, so
        // "A.MOV" is true and "a.mp4" is false.
        if (!TextUtils.isEmpty(path)
                && path.toLowerCase().endsWith(".mov")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断字符串是否为null或者空
     *
     * @param str
     * @return
     */
    public static boolean isEmptyOrNull(String str) {
        // The literal text "null" also counts as empty, so values that were turned into strings
        // from null still read as absent; whitespace-only strings are not empty here.
        return str == null || "null".equals(str) || "".equals(str);
    }

    /**
     * 判断字符串是否为数字，为null时返回false
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        // For example "-12.5", "+7" and "0.5" match, while "1." and ".5" do not. Null returns
        // false.
        return str == null ? false : str.matches("[+-]?[0-9]+(\\.[0-9]+)?");
    }

    /**
     * 判断字符串是否只由英文字母大小写组成，为null时返回false
     *
     * @param str
     * @return
     */
    public static boolean isAlpha(String str) {
        // Only ASCII letters pass; the empty string fails because of the + quantifier, and
        // accented letters fail too.
        return str == null ? false : str.matches("[a-zA-Z]+");
    }

    /**
     * 字符串是否只由字母和数字组成
     *
     * @param str
     * @return
     */
    public static boolean isContainNumberAndLetter(String str) {
        // Null input throws NullPointerException, and an empty string returns true because the
        // loop never runs. Only ASCII letters and digits pass, so "abc123" is true and "abc-123"
        // is false.
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            char c = str.charAt(i);
            if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && (c < '0' || c > '9')) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串中否存在中文
     *
     * @param content
     * @return true 包含中文字符
     * false 不包含中文字符
     */
    public static boolean isContainChinese(String content) {
        // The range covers the common CJK unified ideographs block; find() succeeds on the first
        // such character anywhere, and null content throws from matcher().
        String regEx = "[\u4e00-\u9fa5]"; // 中文范围
        Pattern pat = Pattern.compile(regEx);
        Matcher matcher = pat.matcher(content);
        if (matcher.find())
            return true;
        else
            return false;
    }

    /**
     * 从字符串中获取数字，把数字转成Int类型
     *
     * @param s
     * @return
     * @throws NumberFormatException
     */
    public static int convertToInt(String s) throws NumberFormatException {
        // Skips non-digits from the front, then from the back, and parses what lies between. For
        // "abc42km", start stops at index 3 and end at 5, giving 42. Signs are dropped, so "-5"
        // gives 5, and inner non-digits such as "1.5" make parseInt fail.
        int start = 0;
        int end = s.length();
        while (start < s.length()) {
            char c = s.charAt(start);
            if (Character.isDigit(c)) {
                break;
            }
            start++;
        }
        while (end > 0) {
            char c = s.charAt(end - 1);
            if (Character.isDigit(c)) {
                break;
            }
            end--;
        }
        // Input with no digit at all, including the empty string, leaves end at or before start.
        if (end <= start) {
            throw new NumberFormatException();
        }
        try {
            return Integer.parseInt(s.substring(start, end));
        } catch (NumberFormatException e) {
            Log.e("convertToInt", e.getMessage());
            throw new NumberFormatException();
        }
    }

    /**
     * 指定的字符串是否存在指定的集合中
     *
     * @param list
     * @param str
     * @return
     */
    public static boolean existInList(List<String> list, String str) {
        // Comparison is exact and case-sensitive; blank list entries are skipped, and a blank str
        // never matches.
        if (list == null || list.size() <= 0 || isEmptyOrNull(str))
            return false;
        for (int i = 0; i < list.size(); i++) {
            if (isEmptyOrNull(list.get(i)))
                continue;
            if (str.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将列表中的值，转成以指定符号分开的字符串
     *
     * @param list List
     * @param sign 间隔符
     * @return
     */
    public static String getStringOfList(List<String> list, String sign) {
        String result = "";
        if (list == null || list.size() <= 0) {
            return result;
        } else if (list.size() == 1) {
            return list.get(0);
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Empty and "null" entries are left out, adding neither a value nor a separator.
                if (isEmptyOrNull(list.get(i)))
                    continue;
                result += sign + list.get(i);
            }
        }
        return result;
    }

    /**
     * 获取路径中的文件名称
     *
     * @param path 路径
     * @return 文件名称
     */
    public static String getNameOfPath(String path) {
        if (isEmptyOrNull(path))
            return "";

        if (!path.contains("/")) {
            return path;
        } else {
            // For "/a/b/c.mp4" the split gives ["", "a", "b", "c.mp4"] and the last part is
            // returned. Trailing empty parts are dropped, so "/a/b/" gives "b", and "/" alone
            // gives an empty array, which returns "/".
            String[] names = path.split("/");
            if (names.length <= 0) {
                return path;
            } else {
                return names[names.length - 1];
            }
        }
    }

    /**
     * 设置输入框的过滤器和最大长度
     *
     * @param editText  输入框
     * @param maxLength 最大长度
     */
    public static void setEditTextInputSpace(EditText editText, int maxLength) {
        //按照不同语言系统的输入法会有不同的表情符
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // setFilters replaces any filters the field already had, and the length filter caps the
        // text at maxLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return null;
            }
        }, new InputFilter.LengthFilter(maxLength)});
    }

}
