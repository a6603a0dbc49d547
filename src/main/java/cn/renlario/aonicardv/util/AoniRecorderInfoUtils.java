package cn.renlario.aonicardv.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.renlario.aonicardv.bean.RecorderConnectListBean;

/**
 * 连接过的记录仪: the list kept as JSON in the preference "recorder_connect_list", newest first;
 * the entry of the last connected recorder has isLast set.
 */
public class AoniRecorderInfoUtils {
    public static final String KEY_RECORDER_CONNECT_LIST = "recorder_connect_list";

    public static List<RecorderConnectListBean> getConnectedRecorderList() {
        String json = SpUtils.getString(KEY_RECORDER_CONNECT_LIST, null);
        List<RecorderConnectListBean> list = json == null ? null
                : new Gson().<List<RecorderConnectListBean>>fromJson(json, new TypeToken<List<RecorderConnectListBean>>() {
        }.getType());
        return list == null ? new ArrayList<RecorderConnectListBean>() : list;
    }

    private static void save(List<RecorderConnectListBean> list) {
        SpUtils.putString(KEY_RECORDER_CONNECT_LIST, new Gson().toJson(list));
    }

    /**
     * Puts the recorder at the top of the list as the last connected one, replacing an older
     * entry with the same SSID.
     */
    public static void saveConnectedRecorderInfo(String ssid, String pwd, String model) {
        if (ssid == null) {
            return;
        }
        List<RecorderConnectListBean> list = getConnectedRecorderList();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (ssid.equals(list.get(i).getWifiSSID())) {
                list.remove(i);
            } else {
                list.get(i).setLast(false);
            }
        }
        list.add(0, new RecorderConnectListBean(ssid, model, true, pwd));
        save(list);
    }

    /**
     * Sets one field (by its name in the bean, e.g. "wifiPassword") of the saved entry with this
     * SSID; does nothing if there is none.
     */
    public static void modifyConnectedRecorderInfo(String ssid, String field, String value) {
        List<RecorderConnectListBean> list = getConnectedRecorderList();
        Gson gson = new Gson();
        for (int i = 0; i < list.size(); i++) {
            if (ssid != null && ssid.equals(list.get(i).getWifiSSID())) {
                JsonObject obj = gson.toJsonTree(list.get(i)).getAsJsonObject();
                obj.addProperty(field, value);
                list.set(i, gson.fromJson(obj, RecorderConnectListBean.class));
                save(list);
                return;
            }
        }
    }
}
