/*
 * Keeps the app-wide list of device settings and turns the recorder's JSON setting text into
 * CarSettingsDataBean trees. parseAllSettings clears the shared list and rebuilds it, and
 * addAttachSetting appends fixed items such as SD card formatting and the firmware version, so
 * calling them in the reverse order loses the fixed items. The getters return that live list, find
 * one item by name, or copy out the items whose system_type matches a group code. Static helpers
 * split comma-separated option strings, merge selected and offered values for the "stamp" setting,
 * and map an option value to its valueText.
 */
package cn.renlario.aonicardv.util.carsetting;

import android.util.Log;

import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSettingsManager {

    /**
     * Created on the first getInstance call and held in a static field, so allSettingItems is
     * shared by every caller.
     */
    private static CarSettingsManager mManager = null;
    /**
     * The single list that every getter and parser reads or writes; getAllSetting hands out this
     * same object.
     */
    private List<CarSettingsDataBean> allSettingItems = new ArrayList<>();


    private String TAG = "CarSettingsManager";

    private CarSettingsManager() {
    }

    public static CarSettingsManager getInstance() {
        if (mManager == null) {
            mManager = new CarSettingsManager();
        }
        return mManager;
    }

    public int getSettingSize() {
        return allSettingItems.size();
    }

    /**
     * Scans the list in order, skips null entries and returns the first bean whose name equals the
     * argument; returns null for a null or empty name, an empty list or no match.
     */
    public CarSettingsDataBean getSettingItem(String name) {
        if (!StringUtils.isEmptyOrNull(name) && allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the valueText of the first option whose non-empty value equals value, or -1 when
     * value is empty, the list is null or empty, or nothing matches. A match whose valueText is
     * still the default -1 gives the same result as no match.
     */
    public static int getValueNameOfSimpleOptions(String value, List<CarSettingsDataBean.SimpleOptionsBean> list) {
        if (!StringUtils.isEmptyOrNull(value) && list != null && list.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean optionsBean : list) {
                if (!StringUtils.isEmptyOrNull(optionsBean.getValue()) && optionsBean.getValue().equals(value)) {
                    return optionsBean.getValueText();
                }
            }
        }
        return -1;
    }

    /**
     * Same lookup as getValueNameOfSimpleOptions, applied to the choices of one sub-setting.
     */
    public static int getValueNameOfOptions(String value, List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> list) {
        if (!StringUtils.isEmptyOrNull(value) && list != null && list.size() > 0) {
            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : list) {
                if (!StringUtils.isEmptyOrNull(optionsBean.getValue()) && optionsBean.getValue().equals(value)) {
                    return optionsBean.getValueText();
                }
            }
        }
        return -1;
    }

    /**
     * Appends seven fixed items, or six when the SN item is left out, after whatever the list
     * already holds; it does not clear first, so a second call without parseAllSettings or
     * clearAllSetting adds them again.
     */
    public void addAttachSetting() {
        CarSettingsDataBean formatSetting = new CarSettingsDataBean("format_sd_card", null);
        CarSettingsDataBean resetSetting = new CarSettingsDataBean("restore_factory_settings", null);
        CarSettingsDataBean wifiSetting = new CarSettingsDataBean("wifi_password_modify", null);

        CarSettingsDataBean sdCardSizeSetting = new CarSettingsDataBean("sd_card_size", null);//sd_card_size     用途：显示sd卡容量

        // 显示固件版本号；SN号
        CarSettingsDataBean firmwareVersionSetting = new CarSettingsDataBean("fw_version", CarControl.DeviceInfo.fw_version);
        // The firmware version and SN are read from CarControl.DeviceInfo at call time; the other
        // fixed items carry a null value.
        CarSettingsDataBean snSetting = new CarSettingsDataBean("sn", CarControl.DeviceInfo.device_sn);
        CarSettingsDataBean firmwareUpdateSetting = new CarSettingsDataBean("setting_item_firmware_update", null);

        // initGuiResource also runs for snSetting even when the model check below keeps it out of
        // the list.
        formatSetting = CarSettingGuiResource.initGuiResource(formatSetting);
        resetSetting = CarSettingGuiResource.initGuiResource(resetSetting);
        wifiSetting = CarSettingGuiResource.initGuiResource(wifiSetting);
        sdCardSizeSetting = CarSettingGuiResource.initGuiResource(sdCardSizeSetting);
        firmwareVersionSetting = CarSettingGuiResource.initGuiResource(firmwareVersionSetting);
        snSetting = CarSettingGuiResource.initGuiResource(snSetting);
        firmwareUpdateSetting = CarSettingGuiResource.initGuiResource(firmwareUpdateSetting);


        // The order of these adds is the order in which the items appear in getAllSetting and in
        // the group filters.
        allSettingItems.add(formatSetting);
        allSettingItems.add(resetSetting);
        allSettingItems.add(wifiSetting);
        allSettingItems.add(sdCardSizeSetting);


        allSettingItems.add(firmwareVersionSetting);
        //部分机型不显示SN
        if (!StringUtils.notShowSnModels(CarControl.DeviceInfo.model)) {
            allSettingItems.add(snSetting);
        }

        // Firmware update always comes last, after the optional SN item.
        allSettingItems.add(firmwareUpdateSetting);
    }

    public void clearAllSetting() {
        allSettingItems.clear();
    }

    /**
     * Returns the live list, not a copy: a caller's changes alter the manager's state, and a later
     * parseAllSettings or clearAllSetting empties the list the caller is holding.
     */
    public List<CarSettingsDataBean> getAllSetting() {
        return allSettingItems;
    }

    /**
     * Copies the items with system_type 0 in list order into a new list; when nothing matches it
     * returns an empty list, not null.
     */
    public List<CarSettingsDataBean> getSystemSetting() {
        List<CarSettingsDataBean> settingsDataBeanList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 0) {
                    settingsDataBeanList.add(item);
                }
            }
        }
        return settingsDataBeanList;
    }

    /**
     * Same filter as getSystemSetting for group 1; getWifiSetting and getRecorderMsgSetting do the
     * same for groups 2 and 3.
     */
    public List<CarSettingsDataBean> getCarSetting() {
        List<CarSettingsDataBean> settingsDataBeanList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 1) {
                    settingsDataBeanList.add(item);
                }
            }
        }
        return settingsDataBeanList;
    }

    public List<CarSettingsDataBean> getWifiSetting() {
        List<CarSettingsDataBean> settingsDataBeanList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 2) {
                    settingsDataBeanList.add(item);
                }
            }
        }
        return settingsDataBeanList;
    }

    public List<CarSettingsDataBean> getRecorderMsgSetting() {
        List<CarSettingsDataBean> settingsDataBeanList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 3) {
                    settingsDataBeanList.add(item);
                }
            }
        }
        return settingsDataBeanList;
    }

    /**
     * Makes four passes, so the result is ordered by group 0, 1, 2, 3 and keeps list order within
     * each group; items with any other system_type are dropped. Example: items in groups [1, 0, 3,
     * 1] come out as 2nd, 1st, 4th, 3rd.
     */
    public List<CarSettingsDataBean> getAll() {
        List<CarSettingsDataBean> settingsDataBeanList = new ArrayList<>();
        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 0) {
                    settingsDataBeanList.add(item);
                }
            }
        }

        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 1) {
                    settingsDataBeanList.add(item);
                }
            }
        }

        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 2) {
                    settingsDataBeanList.add(item);
                }
            }
        }

        if (allSettingItems.size() > 0) {
            for (CarSettingsDataBean item : allSettingItems) {
                if (item != null && item.getSystem_type() == 3) {
                    settingsDataBeanList.add(item);
                }
            }
        }
        return settingsDataBeanList;
    }

    /**
     * Expects a JSON array of objects, each holding one setting key with its current value plus an
     * "options" entry. For example, [{"mic":"on","options":"on,off"}] yields a GROUP_TYPE_SIMPLE
     * bean named mic with "on" selected and "off" unselected. Returns the shared list on success,
     * and null on an empty message or any exception.
     */
    public List<CarSettingsDataBean> parseAllSettings(String message) {
        LogUtil.e("settingsTest", "--------------parseAllSettings:" + message);

        try {
            // The list is cleared before the empty check, so a null or empty message also wipes
            // the previous settings. If an exception comes later, the items added before it stay
            // in the list while null is returned.
            allSettingItems.clear();
            if (message == null || message.length() <= 0) {
                return null;
            }
            JSONArray settings = new JSONArray(message);
            for (int i = 0; i < settings.length(); i++) {
                CarSettingsDataBean settingItem = new CarSettingsDataBean();
                JSONObject item = settings.getJSONObject(i);
                Iterator<String> it = item.keys();
                String key = null;
                String value = null;
                String options = null;
                // Every key other than "options" overwrites key and value, so an object with
                // several such keys keeps only the last one the iterator returns.
                while (it.hasNext()) {
                    String jsonKey = it.next();
                    if (jsonKey.equals("options")) {
                        options = item.getString(jsonKey);
                    } else {
                        key = jsonKey;
                        value = item.getString(jsonKey);
                    }
                }
                // When the object held no setting key, this block is skipped and a nameless bean
                // with default fields is still added below.
                if (key != null) {
                    // 没有备选项的设置项目直接跳过
                    if (options == null || options.length() <= 0) {
                        // An object that has a key but no options is not added at all, unlike an
                        // object that has no key.
                        continue;
                    }
                    settingItem.setName(key);
                    settingItem.setValue(value);
                    // A leading "[" marks nested sub-settings: the options text is parsed again as
                    // a JSON array of objects with the same key-plus-options shape, one level
                    // deep.
                    if (options.startsWith("[")) {
                        //multiplySetting
                        settingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE);
                        // A malformed nested array is logged and swallowed, so the outer bean is
                        // still added; multipleOptions then stays null because parentList is
                        // stored only after the loop finishes.
                        try {
                            JSONArray parentOptions = new JSONArray(options);
                            List<CarSettingsDataBean.MultipleOptionsBean> parentList = new ArrayList<>();
                            for (int m = 0; m < parentOptions.length(); m++) {
                                CarSettingsDataBean.MultipleOptionsBean parsentItem = new CarSettingsDataBean.MultipleOptionsBean();
                                JSONObject parsentOptionsItem = parentOptions.getJSONObject(m);
                                Iterator<String> parsentIt = parsentOptionsItem.keys();
                                String parsentKey = null;
                                String parsentValue = null;
                                String parsentOptionsValue = null;
                                while (parsentIt.hasNext()) {
                                    String parsentJsonKey = parsentIt.next();
                                    if (parsentJsonKey.equals("options")) {
                                        parsentOptionsValue = parsentOptionsItem.getString(parsentJsonKey);
                                    } else {
                                        parsentKey = parsentJsonKey;
                                        parsentValue = parsentOptionsItem.getString(parsentJsonKey);
                                    }
                                }
                                // Same rules as the outer level: a nested object without options
                                // is skipped, while one without a key is still added as an empty
                                // MultipleOptionsBean.
                                if (parsentKey != null) {
                                    if (parsentOptionsValue == null || parsentOptionsValue.length() <= 0) {
                                        continue;
                                    }
                                    parsentItem.setName(parsentKey);
                                    parsentItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SIMPLE);
                                    parsentItem.setValue(parsentValue);

                                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> parentValueList = new ArrayList<>();
                                    // Nested options are always split as a comma list, so a deeper
                                    // array would be treated as plain text.
                                    List<String> parentValueArr = parseSettingOptions(parsentOptionsValue);
                                    for (String value1 : parentValueArr) {
                                        CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = new CarSettingsDataBean.MultipleOptionsBean.OptionsBean();
                                        optionsBean.setValue(value1);
                                        // Selection uses exact string equality, and
                                        // parseSettingOptions trims only the whole string, so an
                                        // option piece " on" does not match a value "on".
                                        if (parsentValue != null && value1 != null && parsentValue.equals(value1)) {
                                            optionsBean.setSelect(true);
                                        }
                                        parentValueList.add(optionsBean);
                                    }
                                    parsentItem.setOptions(parentValueList);
                                }
                                parentList.add(parsentItem);
                            }
                            settingItem.setMultipleOptions(parentList);
                        } catch (JSONException e) {
                            Log.e("settingsTest0928", "parseAllSettings JSONException:" + e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        //simpleSetting
                        if (isAssembleSettingOptions(key)) {
                            List<String> all = parseSettingOptions(value);//全部选中的
                            List<String> optionAll = parseSettingOptions(options);//所有选项

                            //组合保存到all（组合的选项）
                            settingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_ASSEMBLE_SWITCH);
                            // getAssembleAllList merges the selected values into the offered
                            // options, so a selected value that is missing from options still
                            // appears.
                            settingItem.setSimpleOptions(getAssembleAllList(all, optionAll));
                        } else {
                            List<CarSettingsDataBean.SimpleOptionsBean> list = new ArrayList<>();
                            List<String> optionValue = parseSettingOptions(options);

                            settingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SIMPLE);
                            for (String value1 : optionValue) {
                                CarSettingsDataBean.SimpleOptionsBean optionsBean = new CarSettingsDataBean.SimpleOptionsBean();
                                optionsBean.setValue(value1);
                                if (value != null && value1 != null && value.equals(value1)) {
                                    optionsBean.setSelect(true);
                                }
                                list.add(optionsBean);
                            }
                            settingItem.setSimpleOptions(list);
                        }
                    }
                }
                // Runs for every bean that reaches this point, nameless ones included, before the
                // bean joins the shared list.
                CarSettingGuiResource.initGuiResource(settingItem);
                allSettingItems.add(settingItem);
            }
        } catch (Exception e) {
            Log.e("settingsTest0928", "parseAllSettings Exception:" + e.getMessage());
            return null;
        }
        return allSettingItems;
    }

    /**
     * 获取全部的选项
     */
    private static List<CarSettingsDataBean.SimpleOptionsBean> getAssembleAllList(List<String> subValue, List<String> allValue) {
        // Offered values come first and selected ones after, and removeDuplicate keeps first
        // occurrences, so a value in both lists stays at its options position. Example: allValue
        // [date, time] and subValue [time, logo] give [date, time, logo], with time and logo
        // selected and only logo defaultEnabled.
        List<String> all = new ArrayList<>();
        all.addAll(allValue);
        all.addAll(subValue);
        removeDuplicate(all);

        List<CarSettingsDataBean.SimpleOptionsBean> list = new ArrayList<>();
        int i;
        for (i = 0; i < all.size(); i++) {
            CarSettingsDataBean.SimpleOptionsBean optionsBean = new CarSettingsDataBean.SimpleOptionsBean();
            optionsBean.setDefaultEnabled(false);
            optionsBean.setSelect(false);
            optionsBean.setValue(all.get(i));

            if (subValue.contains(all.get(i))) {
                optionsBean.setSelect(true);
            }
            // defaultEnabled marks values that exist only in the current selection and not in the
            // offered options.
            if (!allValue.contains(all.get(i))) {
                optionsBean.setDefaultEnabled(true);
            }
            list.add(optionsBean);
        }
        return list;
    }


    /**
     * 移除List中重复的数据项
     *
     * @param list 需要具有互异性的 ArrayList
     */
    private static void removeDuplicate(List<String> list) {
        // Each contains call scans resultList, so the cost grows with the square of the size; the
        // caller's list object is refilled in place and keeps the first-occurrence order.
        List<String> resultList = new ArrayList<>(list.size());
        //遍历原列表
        for (String o : list) {
            //如果临时列表中不存在该元素，就将其添加访临时列表中
            if (!resultList.contains(o)) {
                resultList.add(o);
            }
        }
        //清空原列表，然后将目的ArrayList中的数据添置到原始列表中
        list.clear();
        list.addAll(resultList);
    }

    /**
     * Trims the whole string and then splits on commas, so the pieces keep their inner spaces: "
     * a, b " gives ["a", " b"]. Returns an empty list for null or empty input. String.split drops
     * trailing empty pieces, so "a,b," gives ["a", "b"], while ",a" gives ["", "a"].
     */
    public static List<String> parseSettingOptions(String options) {
        List<String> optionValue = new ArrayList<>();
        if (StringUtils.isEmptyOrNull(options)) {
            return optionValue;
        }
        // A string with no comma becomes a single trimmed option.
        if (!options.contains(",")) {
            optionValue.add(options.trim());
        } else {
            String[] single = options.trim().split(",");
            optionValue.addAll(Arrays.asList(single));
        }

        return optionValue;
    }

    /**
     * Only the "stamp" key takes the multi-select path; any other key, including null, returns
     * false.
     */
    public static boolean isAssembleSettingOptions(String key) {
        if ("stamp".equals(key)) {
            return true;
        }
        return false;
    }
}
