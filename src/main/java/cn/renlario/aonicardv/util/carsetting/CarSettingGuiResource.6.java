package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.List;

/*
 * Sets up the display name, icon, value text and type of car setting items, and
 * maps each stored option value to its string resource.
 */
public class CarSettingGuiResource {

    //wifi自动开启
    private static void initWifiAutoResource(CarSettingsDataBean bean) {
        // Wi-Fi auto is the only item here given system type 2; the device-info items use 3 and
        // the rest use 0, so changing this number moves the item to a different group of settings.
        bean.setSystem_type(2);

        bean.setNameText(R.string.setting_item_wifi_auto);
        bean.setPhoto(R.mipmap.setting_icon_wifi_auto);
        // The current value is mapped with the same lookup as the option entries below, so the
        // value text and the list entries show the same strings. A null value throws
        // NullPointerException from equals, so the bean must already hold a value.
        bean.setValueText(getWifiAutoOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        // Type 522 is set only when isSimpleOptionsSwitch accepts the option list. Otherwise the
        // bean keeps whatever type it already had, because this method sets no other type.
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        // A null or empty option list skips the loop and leaves only the bean's own value text
        // set. Each entry must have a non-null value, or the lookup throws.
        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getWifiAutoOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getWifiAutoOptionsResource(String type) {
        // Matching is exact and case-sensitive. "on" and "off" map to the shared on/off strings,
        // and anything else, such as "ON", gives -1, which is still passed to setValueText.
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //固件版本
    private static void initFwVersionResource(CarSettingsDataBean bean) {
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_fw_version);
        // The default name is set first and then replaced for D157 models. Swapping the two calls
        // would let the default overwrite the D157 name.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_fw_version_d157);
        }
        bean.setPhoto(R.mipmap.fw_version);
        bean.setValueText(getFwVersionOptionsResource(bean.getValue()));
        // Unlike the option items, type 523 is set unconditionally, without checking an option
        // list.
        bean.setType(523);
    }

    //设备 SN
    private static void initSnResource(CarSettingsDataBean bean) {
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_device_sn);
        // The same override order applies: the default name first, then the D157 name when the
        // model matches.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_device_sn_d157);
        }
        bean.setPhoto(R.mipmap.device_sn);
        bean.setValueText(getSnOptionsResource(bean.getValue()));
        bean.setType(523);
    }

    //固件更新
    private static void initFirmwareUpdateResource(CarSettingsDataBean bean) {
        // Firmware update sets only its name, icon and type 524, and never sets a value text.
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_firmware_update);
        bean.setPhoto(R.mipmap.firmware_update);
        bean.setType(524);
    }

    //SD card size
    private static void initSdCardSizeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_sd_card_size);
        bean.setPhoto(R.mipmap.sd);
        // The bean's value must be set before this call, because it is passed straight to the
        // lookup.
        bean.setValueText(getSdCardSizeOptionsResource(bean.getValue()));
        bean.setType(523);
    }

    //镜像
    private static void initMirrorResource(CarSettingsDataBean bean) {
        // The items from here on all use system type 0, and each one follows the same steps: name,
        // icon, value text, then switch type and option texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_mirror);
        bean.setPhoto(R.mipmap.mirror_setting);
        bean.setValueText(getMirrorOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getMirrorOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getMirrorOptionsResource(String type) {
        // The only accepted values are "on" and "off"; any other value gives -1.
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //lcd屏幕显示内容
    private static void initLcdDisplayResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_lcd_display);
        bean.setPhoto(R.mipmap.setting_icon_lcd_display);
        bean.setValueText(getLcdDisplayOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdDisplayOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getLcdDisplayOptionsResource(String type) {
        // The values are the exact tokens "my_speed_view" and "camera_view". A different spelling
        // or case gives -1.
        if (type.equals("my_speed_view")) return R.string.setting_item_lcd_display_item_my_speed_view;
        else if(type.equals("camera_view")) return R.string.setting_item_lcd_display_item_camera_view;
        return -1;
    }

    //超速提示
    private static void initOverSpeedAlertResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_over_speed_alert);
        bean.setPhoto(R.mipmap.setting_icon_over_speed_alert);
        bean.setValueText(getOverSpeedAlertOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getOverSpeedAlertOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getOverSpeedAlertOptionsResource(String type) {
        // Values carry a leading plus sign. For example, "+5" maps to the _item_5 string, while
        // "5" or "+15" gives -1.
        if (type.equals("+0")) return R.string.setting_item_over_speed_alert_item_0;
        else if(type.equals("+5")) return R.string.setting_item_over_speed_alert_item_5;
        else if(type.equals("+10")) return R.string.setting_item_over_speed_alert_item_10;
        else if(type.equals("+20")) return R.string.setting_item_over_speed_alert_item_20;
        else if(type.equals("+30")) return R.string.setting_item_over_speed_alert_item_30;
        return -1;
    }

    //限速提示音
    private static void initSpeedLimitToneResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_limit_tone);
        bean.setPhoto(R.mipmap.setting_icon_speed_limit_tone);
        bean.setValueText(getSpeedLimitToneOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedLimitToneOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getSpeedLimitToneOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //自动静音
    private static void initAutoMuteResource(CarSettingsDataBean bean) {
        // Auto mute, speed limit tone, speed camera tones, smart mute and I-agree all reuse the
        // shared on/off strings, so changing those strings changes every one of these items.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_auto_mute);
        bean.setPhoto(R.mipmap.setting_icon_auto_mute);
        bean.setValueText(getAutoMuteOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getAutoMuteOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getAutoMuteOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //测速提示音
    private static void initSpeedCameraAlertToneResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_camera_alert_tone);
        bean.setPhoto(R.mipmap.setting_icon_speed_camera_alert_tone);
        bean.setValueText(getSpeedCameraAlertToneOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedCameraAlertToneOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getSpeedCameraAlertToneOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //测速提示
    private static void initSpeedCameraAlertResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_camera_alert);
        bean.setPhoto(R.mipmap.setting_icon_speed_camera_alert);
        bean.setValueText(getSpeedCameraAlertOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedCameraAlertOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getSpeedCameraAlertOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //智能静音
    private static void initSmartMuteResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_smart_mute);
        bean.setPhoto(R.mipmap.setting_icon_smart_mute);
        bean.setValueText(getSmartMuteOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSmartMuteOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getSmartMuteOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //同意
    private static void initIagreeResource(CarSettingsDataBean bean) {
        // The item follows the same steps as the other switch items, and only its name and icon
        // differ.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_iagree);
        bean.setPhoto(R.mipmap.setting_icon_iagree);
        bean.setValueText(getIagreeOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getIagreeOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getIagreeOptionsResource(String type) {
        if (type.equals("on")) return R.string.car_setting_option_on;
        else if(type.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }


    //情景模式
    private static void initScenarioModeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_scenario_mode);
        bean.setPhoto(R.mipmap.scenario_mode_setting);
        bean.setValueText(getScenarioModeOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getScenarioModeOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getScenarioModeOptionsResource(String type) {
        // There are four accepted tokens: "drive", "scenic", "park" and "default". Anything else
        // gives -1.
        if (type.equals("drive")) return R.string.car_setting_name_scenario_mode_option_drive;
        else if(type.equals("scenic")){
            return R.string.car_setting_name_scenario_mode_option_scenic;
        }else if(type.equals("park"))
            return R.string.car_setting_name_scenario_mode_option_park;
        else if(type.equals("default"))
            return R.string.car_setting_name_scenario_mode_option_default;
        return -1;
    }
    //屏幕自动关闭
    private static void initLcdScreenOffResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_lcd_screen_off);
        bean.setPhoto(R.mipmap.lcd_screen_off);
        bean.setValueText(getLcdScreenOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdScreenOffOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getLcdScreenOffOptionsResource(String type) {
        // Tokens are compared exactly. For example, "5min" maps to the 5min string, while "5 min"
        // or "5MIN" gives -1. Both "off" and "never" are accepted and map to separate strings.
        if (type.equals("5min")) return R.string.car_setting_lcd_auto_off_option_5min;
        else if(type.equals("3min")){
            return R.string.car_setting_lcd_auto_off_option_3min;
        }else if(type.equals("2min"))
            return R.string.car_setting_lcd_auto_off_option_2min;
        else if(type.equals("1min"))
            return R.string.car_setting_lcd_auto_off_option_1min;
        else if(type.equals("30sec"))
            return R.string.car_setting_auto_power_off_option_30sec;
        else if(type.equals("off"))
            return R.string.car_setting_lcd_auto_off_option_off;
        else if(type.equals("never"))
            return R.string.car_setting_lcd_auto_off_option_never;
        return -1;
    }

    //屏幕休眠
    private static void initLcdAutoOffResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_lcd_auto_off);
        // On D157 models the name is replaced after the default, so the D157 text wins.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_lcd_auto_off_d157);
        }
        bean.setPhoto(R.mipmap.lcd_auto_off);
        bean.setValueText(getLcdAutoOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdAutoOffOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * This lookup depends on the device model as well as the value. It reads
     * CarControl.DeviceInfo.model on each call, so results follow the model at the time of the
     * call.
     */
    private static int getLcdAutoOffOptionsResource(String type) {
        if (type.equals("5min")){
            // For D157 models "5min" uses the _d157 variant; the default string is used otherwise.
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_5min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_5min;
        }
        else if(type.equals("3min")){
            // For "3min", the D157 variant is chosen before the default string.
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_3min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_3min;
        }else if(type.equals("2min")){
            StringUtils.isD157(CarControl.DeviceInfo.model);
            return R.string.car_setting_lcd_auto_off_option_2min;
        }
        else if(type.equals("1min")) {
            // For "1min", the D157 variant is chosen before the default string.
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_1min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_1min;
        }
        else if(type.equals("30sec"))
            return R.string.car_setting_auto_power_off_option_30sec;
        else if(type.equals("off")){
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_never_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_off;
        }
        else if(type.equals("never")) {
            // For "never", the D157 variant is chosen before the default string.
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_never_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_never;
        }
        // Unknown tokens give -1 here as well, whatever the model.
        return -1;
    }

    //屏幕显示信息
    private static void initScreenSaverInfoResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_screen_saver_info);
        bean.setPhoto(R.mipmap.screen_saver_info);
        bean.setValueText(getScreenSaverInfoOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getScreenSaverInfoOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getScreenSaverInfoOptionsResource(String type) {
        // There are three accepted tokens: "display_off", "speed_edog_notifications" and
        // "edog_notifications_only". Anything else gives -1.
        if (type.equals("display_off")) return R.string.setting_item_screen_saver_info_option_display_off;
        else if(type.equals("speed_edog_notifications")){
            return R.string.setting_item_screen_saver_info_option_speed_edog_notifications;
        }else if(type.equals("edog_notifications_only"))
            return R.string.setting_item_screen_saver_info_option_edog_notifications_only;
        return -1;
    }

    //自动关机
    private static void initAutoPowerOffResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_auto_power_off);
        bean.setPhoto(R.mipmap.auto_power_off);
        bean.setValueText(getAutoPowerOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getAutoPowerOffOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getAutoPowerOffOptionsResource(String type) {
        // The accepted values are only "off", "1min", "3min" and "5min". For example, "2min" is
        // accepted by the screen lookups above but gives -1 here.
        if (type.equals("off")) return R.string.car_setting_auto_power_off_option_off;
        else if(type.equals("1min")){
            return R.string.car_setting_auto_power_off_option_1min;
        }else if(type.equals("3min"))
            return R.string.car_setting_auto_power_off_option_3min;
        else if(type.equals("5min"))
            return R.string.car_setting_auto_power_off_option_5min;
        return -1;
    }

    //flicker
    private static void initFlickerResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_flicker);
        // The D157 name replaces the default, so the order of the two setNameText calls matters.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_flicker_d157);
        }
        bean.setPhoto(R.mipmap.flicker);
        bean.setValueText(getFlickerOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getFlickerOptionsResource(simple.getValue()));
            }
        }
    }

    private static int getFlickerOptionsResource(String type) {
        // The tokens are lowercase. "50hz" maps to the 50 Hz string, while "50Hz" or "50" gives
        // -1.
        if (type.equals("auto")) return R.string.car_setting_flicker_option_auto;
        else if(type.equals("50hz")){
            return R.string.car_setting_flicker_option_50hz;
        }else if(type.equals("60hz"))
            return R.string.car_setting_flicker_option_60hz;
        return -1;
    }

    //ev
    private static void initEvResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_ev);
        // The D157 name override is applied after the default name, as for the other items.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_ev_d157);
        }
        bean.setPhoto(R.mipmap.ev);
        bean.setValueText(getEvOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(522);
        }

        // Each option's text comes from getEvOptionsResource, the same lookup used for the bean's
        // current value, so both must accept the same tokens.
        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getEvOptionsResource(simple.getValue()));
            }
        }
    }

}
