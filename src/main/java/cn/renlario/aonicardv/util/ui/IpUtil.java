package cn.renlario.aonicardv.util.ui;

import java.net.URL;

/**
 * 地址工具: the recorder's address from the phone's one, and the parts of the OTA upload url.
 */
public class IpUtil {

    /**
     * The network part "a.b.c." of a dotted address (the recorder is "a.b.c.1"); "" when the
     * address is missing or "0.0.0.0".
     */
    public static String getContainsIp(String ip) {
        if (ip == null || ip.equals("0.0.0.0") || ip.lastIndexOf('.') < 0) {
            return "";
        }
        return ip.substring(0, ip.lastIndexOf('.') + 1);
    }

    /**
     * HiSilicon (Huawei) recorders report a model starting with "HISI".
     */
    public static boolean isHuaweiChip(String model) {
        return model != null && model.toUpperCase().startsWith("HISI");
    }

    private static URL parse(String otaPath) {
        try {
            return otaPath == null ? null : new URL(otaPath);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Host of e.g. "http://192.168.1.1:80/?custom=1&file_upload&md5=", null if it has none.
     */
    public static String getOtaIp(String otaPath) {
        URL url = parse(otaPath);
        return url == null || url.getHost().isEmpty() ? null : url.getHost();
    }

    /**
     * Port of the url, 80 when it names none.
     */
    public static int getOtaPort(String otaPath) {
        URL url = parse(otaPath);
        return url == null || url.getPort() < 0 ? 80 : url.getPort();
    }

    /**
     * Path and query of the url ("/?custom=1&file_upload&md5="), null if it has none.
     */
    public static String getOtaUploadUri(String otaPath) {
        URL url = parse(otaPath);
        return url == null || url.getFile().isEmpty() ? null : url.getFile();
    }
}
