package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.List;

/**
 * Turns setting values reported by the device into string and icon resource ids for the settings
 * list. Every lookup matches with String.equals, so matching is exact and case-sensitive. A null
 * value throws NullPointerException. Any value not listed gives -1, and that -1 is stored on the
 * item unchanged.
 */
public class CarSettingGuiResource {

    private static int getLoopRecordingOptionsResource(String options) {
        if (options.equals("1min")) {
            // The model is read from CarControl.DeviceInfo on every call, so the label depends on
            // the model set at that moment. If the model changes, items built earlier keep their
            // old labels.
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_loop_recording_1min_d157;
            }

            return R.string.car_setting_loop_recording_1min;
        } else if (options.equals("3min")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_loop_recording_3min_d157;
            }

            return R.string.car_setting_loop_recording_3min;
        } else if (options.equals("5min")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_loop_recording_5min_d157;
            }

            return R.string.car_setting_loop_recording_5min;
        }
        // Values other than "1min", "3min" and "5min" end up here.
        return -1;
    }


    /**
     * Changes the item in place. Name, icon and value label are written to the bean that was
     * passed in, and each of its options is changed as well.
     */
    private static void initWdrResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        // The default name has to be set before the D157 override. If these two steps are swapped,
        // the default name overwrites the D157 one.
        carSettingItem.setNameText(R.string.car_setting_name_wdr);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_wdr_d157);
        }
        carSettingItem.setPhoto(R.mipmap.setting_icon_wdr);
        carSettingItem.setValueText(getWdrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        // The type is set to 522 only when isSimpleOptionsSwitch accepts the list. Otherwise the
        // type already on the item is kept.
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        // A null or empty option list is skipped, so the item keeps only its own value label. Each
        // option is labelled with the same lookup as the current value, so the selected value and
        // its matching option show the same string.
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getWdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getWdrOptionsResource(String options) {
        if (options.equals("1min")) {

            return R.string.car_setting_loop_recording_1min;


        } else if (options.equals("3min")) {

            return R.string.car_setting_loop_recording_3min;


        } else if (options.equals("5min")) {

            return R.string.car_setting_loop_recording_5min;


        }
        return -1;
    }

    private static void initTsrResource(CarSettingsDataBean carSettingItem) {
        // Overspeed, TSR, SNG, record mode, FCW and LDWS set System_type to 1. Every other item
        // here sets it to 0.
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_tsr);
        carSettingItem.setPhoto(R.mipmap.setting_icon_speed_limit_sign);
        carSettingItem.setValueText(getTsrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTsrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getTsrOptionsResource(String options) {
        // These keys are "voice", "warning_tone" and "off", not the on/off pair used by most
        // switches. "warning_tone" gets the beep string.
        if (options.equals("voice")) {

            return R.string.car_setting_tsr_voice;


        } else if (options.equals("warning_tone")) {

            return R.string.car_setting_tsr_beep;


        } else if (options.equals("off")) {

            return R.string.car_setting_tsr_off;


        }
        return -1;
    }

    private static void initSngResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_sng);
        carSettingItem.setPhoto(R.mipmap.setting_icon_vehicle_ahead_start);
        carSettingItem.setValueText(getSngOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSngOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getSngOptionsResource(String options) {
        // Only "on" and "off" are recognised. Values such as "ON" or "1" return -1.
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //录像模式
    private static void initRecordModeResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_record_code);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_record_code_d157);
        }
        carSettingItem.setPhoto(R.mipmap.setting_icon_monitor_mode);
        carSettingItem.setValueText(getRecordModeOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRecordModeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getRecordModeOptionsResource(String options) {
        // "1fps" and "1f1s" both map to the same 1fps string, so either value from the device
        // shows the same label.
        if (options.equals("1fps")) {

            return R.string.car_setting_record_mode_1fps;


        }else if (options.equals("1f1s")) {
            return R.string.car_setting_record_mode_1fps;


        } else if (options.equals("motion_detection")) {

            return R.string.car_setting_record_mode_motion_detection;


        } else if (options.equals("motion_detect")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_record_mode_motion_detection_d157;
            }

            return R.string.car_setting_record_motion_detect;


        } else if (options.equals("off")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_record_mode_off_d157;
            }

            return R.string.car_setting_record_mode_off;


        } else if (options.equals("slow_recording")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_record_mode_1fps_d157;
            }

            return R.string.car_setting_name_slow_recording;


        } else if (options.equals("parking_mode")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_record_parking_mode_d157;
            }

            return R.string.car_setting_record_parking_mode;


        } else if (options.equals("lowbirate_mode")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_record_lowbirate_mode_d157;
            }

            return R.string.car_setting_record_lowbirate_mode;


        }
        return -1;
    }

    //格式化提醒
    private static void initFormatRemindResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_format_remind);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_format_remind_d157);
        }

        carSettingItem.setPhoto(R.mipmap.setting_icon_format_prompt);
        carSettingItem.setValueText(getFormatRemindOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getFormatRemindOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getFormatRemindOptionsResource(String options) {
        // Every reminder value, including "off", has its own D157 string.
        if (options.equals("15days")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_format_remind_15days_d157;
            }

            return R.string.car_setting_format_remind_15days;
        } else if (options.equals("30days")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_format_remind_30days_d157;
            }

            return R.string.car_setting_format_remind_30days;
        } else if (options.equals("60days")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_format_remind_60days_d157;
            }

            return R.string.car_setting_format_remind_60days;
        } else if (options.equals("off")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_format_remind_off_d157;
            }

            return R.string.car_setting_format_remind_off;
        }
        return -1;
    }

    //时间格式
    private static void initTimeFormatResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_time_format);
        carSettingItem.setPhoto(R.mipmap.setting_icon_time_format);
        carSettingItem.setValueText(getTimeFormatOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimeFormatOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getTimeFormatOptionsResource(String options) {
        // Matched literally, slashes and upper case included. For example, "yyyy/mm/dd" or
        // "YYYY-MM-DD" returns -1.
        if (options.equals("YYYY/MM/DD")) {

            return R.string.car_setting_time_format_yyyy_mm_dd;


        } else if (options.equals("MM/DD/YYYY")) {

            return R.string.car_setting_time_format_mm_dd_yyyy;


        } else if (options.equals("DD/MM/YYYY")) {

            return R.string.car_setting_time_format_dd_mm_yyyy;


        }
        return -1;
    }

    //慢录模式
    private static void initSlowRecordingResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_slow_recording);
        carSettingItem.setPhoto(R.mipmap.setting_icon_slow_recording);
        carSettingItem.setValueText(getSlowRecordingOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSlowRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getSlowRecordingOptionsResource(String options) {
        // HDR, beep sound, FCW and LDWS use the same on/off lookup as this one.
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //HDR
    private static void initHdrResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_hdr);
        carSettingItem.setPhoto(R.mipmap.setting_icon_hdr);
        carSettingItem.setValueText(getHdrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getHdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getHdrOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //喇叭声音
    private static void initBeepSoundResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_beep_sound);
        carSettingItem.setPhoto(R.mipmap.setting_icon_beep_sound);
        carSettingItem.setValueText(getBeepSoundOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getBeepSoundOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getBeepSoundOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //图片质量
    private static void initImageQualityResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_image_quality);
        carSettingItem.setPhoto(R.mipmap.setting_icon_image_quality);
        carSettingItem.setValueText(getImageQualityOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getImageQualityOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getImageQualityOptionsResource(String options) {
        // The three quality keys are "sfine", "fine" and "normal". Any other value returns -1.
        if (options.equals("sfine")) {

            return R.string.car_setting_image_quality_sfine;


        } else if (options.equals("fine")) {

            return R.string.car_setting_image_quality_fine;


        } else if (options.equals("normal")) {

            return R.string.car_setting_image_quality_normal;


        }
        return -1;
    }

    //白平衡
    private static void initWbResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_wb);
        carSettingItem.setPhoto(R.mipmap.setting_icon_wb);
        carSettingItem.setValueText(getWbOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getWbOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getWbOptionsResource(String options) {
        // Five white balance presets are recognised. Any other value returns -1.
        if (options.equals("auto")) {

            return R.string.car_setting_wb_auto;


        } else if (options.equals("cloudy")) {

            return R.string.car_setting_wb_cloudy;


        } else if (options.equals("fluorescent")) {

            return R.string.car_setting_wb_fluorescent;


        } else if (options.equals("incandescent")) {

            return R.string.car_setting_wb_incandescent;


        } else if (options.equals("sunny")) {

            return R.string.car_setting_wb_sunny;


        }
        return -1;
    }

    //开机延时录像
    private static void initPowerOnDelayResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_power_on_delay);
        carSettingItem.setPhoto(R.mipmap.setting_icon_power_on_delay);
        carSettingItem.setValueText(getPowerOnDelayOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPowerOnDelayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getPowerOnDelayOptionsResource(String options) {
        // Only the four delays are listed. There is no "off" entry, so "off" returns -1 here,
        // while the power-off delay accepts it.
        if (options.equals("60sec")) {

            return R.string.car_setting_power_on_delay_60s;


        } else if (options.equals("30sec")) {

            return R.string.car_setting_power_on_delay_30s;


        } else if (options.equals("20sec")) {

            return R.string.car_setting_power_on_delay_20s;


        } else if (options.equals("10sec")) {

            return R.string.car_setting_power_on_delay_10s;


        }
        return -1;
    }

    //关机延时
    private static void initPowerOffDelayResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_power_off_delay);
        carSettingItem.setPhoto(R.mipmap.setting_icon_power_off_delay);
        carSettingItem.setValueText(getPowerOffDelayOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPowerOffDelayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getPowerOffDelayOptionsResource(String options) {
        // The keys are all different, so the order of the branches does not change the result.
        // "off" uses the generic off string rather than a delay-specific one.
        if (options.equals("off")) {

            return R.string.car_setting_option_off;


        } else if (options.equals("10sec")) {

            return R.string.car_setting_power_off_delay_10s;


        } else if (options.equals("20sec")) {

            return R.string.car_setting_power_off_delay_20s;


        } else if (options.equals("30sec")) {

            return R.string.car_setting_power_off_delay_30s;


        } else if (options.equals("60sec")) {

            return R.string.car_setting_power_off_delay_60s;


        }
        return -1;
    }

    //超速报警
    private static void initOverspeedResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_overspeed);
        carSettingItem.setPhoto(R.mipmap.setting_icon_overspeed);
        carSettingItem.setValueText(getOverspeedOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getOverspeedOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getOverspeedOptionsResource(String options) {
        // Speeds need the upper-case "KM" suffix and go in steps of 10 from 70 to 150. For
        // example, "70km" or "75KM" returns -1.
        if (options.equals("off")) {

            return R.string.setting_item_overspeed_off;


        } else if (options.equals("70KM")) {

            return R.string.setting_item_overspeed_70km;


        } else if (options.equals("80KM")) {

            return R.string.setting_item_overspeed_80km;


        } else if (options.equals("90KM")) {

            return R.string.setting_item_overspeed_90km;


        } else if (options.equals("100KM")) {

            return R.string.setting_item_overspeed_100km;


        } else if (options.equals("110KM")) {

            return R.string.setting_item_overspeed_110km;


        } else if (options.equals("120KM")) {

            return R.string.setting_item_overspeed_120km;


        } else if (options.equals("130KM")) {

            return R.string.setting_item_overspeed_130km;


        } else if (options.equals("140KM")) {

            return R.string.setting_item_overspeed_140km;


        } else if (options.equals("150KM")) {

            return R.string.setting_item_overspeed_150km;


        }
        return -1;
    }

    //前撞预警
    private static void initFcwResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_fcw);
        carSettingItem.setPhoto(R.mipmap.firmware_update);
        carSettingItem.setValueText(getFcwOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getFcwOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getFcwOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //车道偏移预警
    private static void initLdwsResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_ldws);
        carSettingItem.setPhoto(R.mipmap.firmware_update);
        carSettingItem.setValueText(getLdwsOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLdwsOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getLdwsOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //GPS 格式
    private static void initGpsFormatResource(CarSettingsDataBean carSettingItem) {
        // The item and each of its options use getGpsFormatOptionsResource, so both show the same
        // string for the same value.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_gps_format);
        carSettingItem.setPhoto(R.mipmap.setting_icon_gps_format);
        carSettingItem.setValueText(getGpsFormatOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(522);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getGpsFormatOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

}
