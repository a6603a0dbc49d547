package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.List;

/**
 * Fills display data into CarSettingsDataBean objects in place: name, icon, value text and
 * sometimes the type, with one init method per setting. Value texts are string resource ids picked
 * by exact, case-sensitive matches on the device's value strings. An unmatched value gives -1,
 * which is stored as is.
 */
public class CarSettingGuiResource {

    /**
     * The parameter holds a coordinate format value, "dd" or "dmm", not a language. Any other
     * value returns -1, and a null value throws NullPointerException.
     */
    private static int getGpsFormatOptionsResource(String language) {

        if (language.equals("dd")) {
            return R.string.setting_item_gps_format_dd;
        } else if (language.equals("dmm")) {
            return R.string.setting_item_gps_format_dmm;
        }
        return -1;
    }

    /*
     * For IR led
     */
    private static void initIrLedResource(CarSettingsDataBean carSetting) {
        // The setting's own value text is set from its current value before the options are read.
        // That value must be non-null even when the option list is empty, or equals throws.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_ir_led);
        carSetting.setPhoto(R.mipmap.settings_icon_ir_red);
        carSetting.setValueText(getIrLedOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        // The type becomes 522 only when isSimpleOptionsSwitch accepts the list. Otherwise the
        // type the setting arrived with is kept.
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        // A null or empty list is skipped. Each option is labelled with the same mapping as the
        // current value, so the current value and its option show the same text.
        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getIrLedOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Accepts "off", "on" and "auto"; anything else gives -1. A null value throws
     * NullPointerException.
     */
    private static int getIrLedOptionsResource(String value) {

        if (value.equals("off")) {
            return R.string.setting_item_gps_ir_led_off;
        } else if (value.equals("on")) {
            return R.string.setting_item_gps_ir_led_on;
        } else if (value.equals("auto")) {
            return R.string.setting_item_gps_ir_led_auto;
        }
        return -1;
    }

    /*
     * For bluetooth setting
     */
    private static void initBlueteethResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(2);
        carSetting.setNameText(R.string.car_setting_name_bluetooth_setting);
        carSetting.setPhoto(R.mipmap.settings_icon_bluetooth);
        carSetting.setValueText(getBlueteethOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getBlueteethOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Only "on" and "off" are mapped, and they use the shared on/off strings, not
     * bluetooth-specific ones.
     */
    private static int getBlueteethOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For power off sound
     */
    private static void initPowerOffSoundResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_power_off_sound);
        carSetting.setPhoto(R.mipmap.power_off_sound);
        carSetting.setValueText(getPowerOffSoundOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getPowerOffSoundOptionsResource(option.getValue()));
            }
        }
    }

    private static int getPowerOffSoundOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For ldc
     */
    private static void initLdcResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_ldc);
        carSetting.setPhoto(R.mipmap.setting_icon_ldc);
        carSetting.setValueText(getLdcOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getLdcOptionsResource(option.getValue()));
            }
        }
    }

    private static int getLdcOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For dis
     */
    private static void initDisResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_dis);
        carSetting.setPhoto(R.mipmap.setting_icon_dis);
        carSetting.setValueText(getDisOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getDisOptionsResource(option.getValue()));
            }
        }
    }

    private static int getDisOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For GPS setting
     */
    private static void initGpsSettingResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_gps_setting);
        carSetting.setPhoto(R.mipmap.setting_icon_gps);

        // Only type 521 carries grouped options. Each group is labelled on its own, and a group
        // can become type 522 while the setting itself stays 521. Every other type is handled as a
        // flat list of simple options.
        if (carSetting.getType() == 521) {
            // A null or empty group list leaves the setting with only its name and icon.
            List<CarSettingsDataBean.MultipleOptionsBean> mulitOptions = carSetting.getMultipleOptions();

            if (mulitOptions != null && mulitOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean mulitOption : mulitOptions) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options = mulitOption.getOptions();
                    // isOptionsSwitch is checked per group against that group's own options, so
                    // groups in one setting can end up with different types.
                    if (isOptionsSwitch(options)) {
                        mulitOption.setType(522);
                    }

                    // Groups are matched by exact name. A group with any other name gets no name
                    // or value text, only the possible 522 type. A null group name throws
                    // NullPointerException here.
                    if (mulitOption.getName().equals("gps")) {
                        mulitOption.setNameText(R.string.car_setting_name_gps);
                        mulitOption.setValueText(getGpsOptionsResource(mulitOption.getValue()));

                        if (options != null && options.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean option : options) {
                                option.setValueText(getGpsOptionsResource(option.getValue()));
                            }
                        }
                    } else if (mulitOption.getName().equals("speed_display")) {
                        mulitOption.setNameText(R.string.car_setting_name_speed_display);
                        mulitOption.setValueText(getSpeedDisplayOptionsResource(mulitOption.getValue()));

                        if (options != null && options.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean option : options) {
                                option.setValueText(getSpeedDisplayOptionsResource(option.getValue()));
                            }
                        }
                    } else if (mulitOption.getName().equals("speed_unit")) {
                        mulitOption.setNameText(R.string.car_setting_name_speed_unit);
                        mulitOption.setValueText(getSpeedUnitOptionsResource(mulitOption.getValue()));

                        if (options != null && options.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean option : options) {
                                option.setValueText(getSpeedUnitOptionsResource(option.getValue()));
                            }
                        }
                    }
                }
            }
        } else {
            // Here the option labels use the on/off mapping, and the 522 switch is decided on the
            // setting itself.
            List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
            if (isSimpleOptionsSwitch(options)) {
                carSetting.setType(522);
            }

            if (options != null && options.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                    option.setValueText(getGpsSettingOptionsResource(option.getValue()));
                }
            }
        }
    }

    /**
     * The same on/off mapping as the other binary settings, used only for the flat form of the GPS
     * setting.
     */
    private static int getGpsSettingOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    private static int getGpsOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    private static int getSpeedDisplayOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /**
     * The parameter holds a speed unit value, "km/h" or "mph", not a language. Any other value
     * gives -1.
     */
    private static int getSpeedUnitOptionsResource(String language) {

        if (language.equals("km/h")) {
            return R.string.setting_item_speed_unit_km;

        } else if (language.equals("mph")) {
            return R.string.setting_item_speed_unit_mph;
        }
        return -1;
    }

    /*
     * For GPS
     */
    private static void initGpsResource(CarSettingsDataBean carSetting) {
        // This uses the same mapping as the "gps" group in the grouped GPS setting, so both forms
        // show the same labels.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_gps);
        carSetting.setPhoto(R.mipmap.setting_icon_gps);
        carSetting.setValueText(getGpsOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getGpsOptionsResource(option.getValue()));
            }
        }
    }

    /*
     * For speed display
     */
    private static void initSpeedDisplayResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speed_display);
        // Speed display uses the speed unit icon, so both rows share one image.
        carSetting.setPhoto(R.mipmap.setting_icon_speed_unit);
        carSetting.setValueText(getSpeedDisplayOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getSpeedDisplayOptionsResource(option.getValue()));
            }
        }
    }

    /*
     * For speed unit
     */
    private static void initSpeedUnitResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speed_unit);
        carSetting.setPhoto(R.mipmap.setting_icon_speed_unit);
        // This uses the same mapping as the "speed_unit" group in the grouped GPS setting.
        carSetting.setValueText(getSpeedUnitOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getSpeedUnitOptionsResource(option.getValue()));
            }
        }
    }

    /*
     * For speech
     */
    private static void initSpeechResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speech);
        carSetting.setPhoto(R.mipmap.setting_icon_speech);
        carSetting.setValueText(getSpeechOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getSpeechOptionsResource(option.getValue()));
            }
        }
    }

    private static int getSpeechOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For deleting reminder
     */
    private static void initDeletingReminderResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_deleting_reminder);
        carSetting.setPhoto(R.mipmap.setting_icon_deleting_reminder);
        carSetting.setValueText(getDeletingReminderOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getDeletingReminderOptionsResource(option.getValue()));
            }
        }
    }

    private static int getDeletingReminderOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For restore factory settings
     */
    private static void initRestoreFactorySettingsResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_restore_factory_settings);
        // The D157 name has to be set after the default so that it replaces it. Swapping the two
        // calls would show the default name on every model.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_restore_factory_settings_d157);
        }

        carSetting.setPhoto(R.mipmap.restore_factory_settings);
        carSetting.setValueText(getRestoreFactorySettingsOptionsResource(carSetting.getValue()));

        // Type 525 is set in every case and the options are never examined, so this setting never
        // becomes 522.
        carSetting.setType(525);
    }

    /*
     * For parking mode
     */
    private static void initParkingModeResource(CarSettingsDataBean carSetting) {
        // The label mapping here covers only the three parking values. Every option the device
        // sends that is outside them is shown with -1.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_parking_mode);
        carSetting.setPhoto(R.mipmap.parking_mode);
        carSetting.setValueText(getParkingModeOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getParkingModeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * The device values do not match the string names. "slow_recording" maps to the 1fps
     * record-mode text, and the other two map to their record-mode texts.
     */
    private static int getParkingModeOptionsResource(String value) {

        if (value.equals("slow_recording")) return R.string.car_setting_record_mode_1fps;
        else if (value.equals("motion_detect")) return R.string.car_setting_record_motion_detect;
        else if (value.equals("parking_mode")) return R.string.car_setting_record_parking_mode;
        return -1;
    }

    /*
     * For gsensor
     */
    private static void initGsensorResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_gsensor);
        // The model override has to follow the default name, as in the other D157 checks.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_gsensor_d157);
        }

        carSetting.setPhoto(R.mipmap.gsensor);
        carSetting.setValueText(getGsensorOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getGsensorOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Accepts "off", "low", "medium" and "high", each with a separate D157 string. Any other value
     * gives -1.
     */
    private static int getGsensorOptionsResource(String value) {

        // The model is read on every call for every level. The label follows
        // CarControl.DeviceInfo.model at the moment of the call, not when the setting was first
        // built.
        if (value.equals("off")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_gsensor_option_off_d157;
            } else {
                return R.string.car_setting_gsensor_option_off;
            }

        } else if (value.equals("low")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_gsensor_option_low_d157;
            } else {
                return R.string.car_setting_gsensor_option_low;
            }

        } else if (value.equals("medium")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_gsensor_option_medium_d157;
            } else {
                return R.string.car_setting_gsensor_option_medium;
            }

        } else if (value.equals("high")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_gsensor_option_high_d157;
            } else {
                return R.string.car_setting_gsensor_option_high;
            }
        }

        return -1;
    }

    /*
     * For open big light
     */
    private static void initOpenLightResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_open_light);
        carSetting.setPhoto(R.mipmap.open_big_light);
        carSetting.setValueText(getOpenLightOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getOpenLightOptionsResource(option.getValue()));
            }
        }
    }

    private static int getOpenLightOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For tired tip
     */
    private static void initTiredTipResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_tired_tip);
        // The model override has to follow the default name, as in the other D157 checks.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_tired_tip_d157);
        }

        carSetting.setPhoto(R.mipmap.tired_tip);
        carSetting.setValueText(getTiredTipOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getTiredTipOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Accepts "off", "30m", "1h", "2h", "3h" and "4h". Matching is exact, so a value such as
     * "30min" gives -1.
     */
    private static int getTiredTipOptionsResource(String value) {

        if (value.equals("off")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_off_d157;
            } else {
                return R.string.car_setting_tired_tip_option_off;
            }

        } else if (value.equals("30m")) {
            // Only this value has no D157 variant, so both models get the same text.
            return R.string.car_setting_tired_tip_option_30m;

        } else if (value.equals("1h")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_1h_d157;
            } else {
                return R.string.car_setting_tired_tip_option_1h;
            }

        } else if (value.equals("2h")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_2h_d157;
            } else {
                return R.string.car_setting_tired_tip_option_2h;
            }

        } else if (value.equals("3h")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_3h;
            } else {
                return R.string.car_setting_tired_tip_option_3h;
            }

        } else if (value.equals("4h")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_4h_d157;
            } else {
                return R.string.car_setting_tired_tip_option_4h;
            }
        }

        return -1;
    }

    /*
     * For motion detect
     */
    private static void initMotionDetectResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_motion_detect);
        carSetting.setPhoto(R.mipmap.move_detect);
        carSetting.setValueText(getMotionDetectOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(522);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getMotionDetectOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Only "on" and "off" are mapped, through the shared on/off strings.
     */
    private static int getMotionDetectOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For wifi setting
     */
    private static void initWifiResource(CarSettingsDataBean carSetting) {
        carSetting.setSystem_type(2);
        carSetting.setNameText(R.string.car_setting_name_wifi_setting);
        // The model override has to follow the default name, as in the other D157 checks.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_wifi_setting_d157);
        }

        carSetting.setPhoto(R.mipmap.wifi_setting);
        carSetting.setValueText(getWifiOptionsResource(carSetting.getValue()));

        // Type 525 is set in every case and the options are never examined, so this setting never
        // becomes 522.
        carSetting.setType(525);
    }

}
