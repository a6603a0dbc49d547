package cn.renlario.aonicardv.util.carsetting;

import android.content.Context;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns raw setting values reported by the device into display resources by filling name, icon and
 * value-text fields of each CarSettingsDataBean in place. Every get*OptionsResource lookup returns
 * -1 for an unrecognised value, which is not a valid resource ID, so anything that later resolves
 * valueText must check for -1 first.
 */
public class CarSettingGuiResource {

    private static void initTimeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_time);
        // The D157 check runs after the default name is set, so it replaces that name. If the two
        // calls are swapped, D157 devices show the generic label.
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_time_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.time);
        // getValue() must not be null, because the lookup calls equals on it and would throw.
        carSettingsDataBean.setValueText(getTimeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        // isSimpleOptionsSwitch is called before the null check below, so it receives the list
        // exactly as the bean holds it, null included. The type is overwritten with 522 only when
        // it returns true; otherwise the type already in the bean is kept.
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        // A null or empty options list leaves nothing to label, and the bean keeps only its name,
        // icon and value text.
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * This is the only option lookup that is public. It recognises just "auto" and "manual", with
     * exact, case-sensitive matching.
     */
    public static int getTimeOptionsResource(String optionsValue){
        if(optionsValue.equals("auto")) {
            return R.string.car_setting_time_option_auto;
        } else if(optionsValue.equals("manual")) {
            return R.string.car_setting_time_option_manual;
        }
        return -1;
    }


    /**
     * Language has no D157 name variant. Both the current value and every option go through the
     * same case-sensitive table.
     */
    private static void initLanguageResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_language);
        carSettingsDataBean.setPhoto(R.mipmap.language_setting);
        carSettingsDataBean.setValueText(getLanguageOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLanguageOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. Values the device may send in either case, such as
     * "French"/"french", "German"/"german", "Italian"/"italian", "Japan"/"japan" and
     * "Spanish"/"spanish", each need their own branch. A new spelling needs a new branch, or it
     * falls through to -1.
     */
    private static int getLanguageOptionsResource(String optionsValue){
        if (optionsValue.equals("Belarusian")){
            return R.string.setting_item_language_option_belarusian;
        } else if(optionsValue.equals("Russia")) {
            return R.string.car_setting_language_option_russia;
        } else if(optionsValue.equals("ChineseComplex")) {
            return R.string.car_setting_language_option_china_complex;
        } else if(optionsValue.equals("ChineseSimple")) {
            return R.string.car_setting_language_option_china_simple;
        } else if(optionsValue.equals("Italian")) {
            return R.string.car_setting_language_option_italian;
        } else if(optionsValue.equals("French")) {
            return R.string.car_setting_language_option_french;
        } else if(optionsValue.equals("Spanish")) {
            return R.string.car_setting_language_option_spanish;
        } else if(optionsValue.equals("English")) {
            return R.string.car_setting_language_option_english;
        } else if(optionsValue.equals("German")) {
            return R.string.car_setting_language_option_german;
        } else if(optionsValue.equals("Japan")) {
            return R.string.car_setting_language_option_japan;
        } else if(optionsValue.equals("Hungary")) {
            return R.string.car_setting_language_option_hungary;
        } else if(optionsValue.equals("Slovakian")) {
            return R.string.car_setting_language_option_slovakian;
        } else if(optionsValue.equals("french")) {
            return R.string.car_setting_language_option_french;
        } else if(optionsValue.equals("german")) {
            return R.string.car_setting_language_option_german;
        } else if(optionsValue.equals("italian")) {
            return R.string.car_setting_language_option_italian;
        } else if(optionsValue.equals("Polish")) {
            return R.string.car_setting_language_option_portugal;
        } else if(optionsValue.equals("Slask")) {
            return R.string.car_setting_language_option_slask;
        } else if(optionsValue.equals("CzechRepublic")) {
            return R.string.car_setting_language_option_czechrepublic;
        } else if(optionsValue.equals("Ukrainian")) {
            return R.string.setting_item_language_option_ukrainian;
        } else if(optionsValue.equals("Romanian")) {
            return R.string.setting_item_language_option_romanian;
        } else if(optionsValue.equals("Latvian")) {
            return R.string.setting_item_language_option_latvian;
        } else if(optionsValue.equals("Lithuanian")) {
            return R.string.setting_item_language_option_lithuanian;
        } else if(optionsValue.equals("Estonian")) {
            return R.string.setting_item_language_option_estonian;
        } else if(optionsValue.equals("Bulgarian")) {
            return R.string.setting_item_language_option_bulgarian;
        }else if(optionsValue.equals("portugal")) {
            return R.string.car_setting_language_option_portugal;
        }else if(optionsValue.equals("japan")) {
            return R.string.car_setting_language_option_japan;
        }else if(optionsValue.equals("spanish")) {
            return R.string.car_setting_language_option_spanish;
        }else if(optionsValue.equals("Hebrew")) {
            return R.string.car_setting_language_option_hebrew;
        } else if(optionsValue.equals("Arabic")) {
            return R.string.car_setting_language_option_arabic;
        }
        // Any language string not listed above, including a different capitalisation of a listed
        // one, ends here with -1.
        return -1;
    }

    private static void initButtonSoundResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_button_sound);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_button_sound_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        carSettingsDataBean.setValueText(getButtonSoundOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getButtonSoundOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * This on/off lookup, and the identical ones for voice play, voice commands, mic, timelapse,
     * REC LED, indicator light, RTSP switch and driver ID, each recognise only the exact lowercase
     * "on" and "off". Anything else gives -1.
     */
    private static int getButtonSoundOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }



    /**
     * Voice play reuses the button-sound icon and has no D157 name variant.
     */
    private static void initVoicePlayResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_voice_play);
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        carSettingsDataBean.setValueText(getVoicePlayOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVoicePlayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getVoicePlayOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    private static void initVoiceCommandsResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_voice_commands);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_voice_commands_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.mic);
        carSettingsDataBean.setValueText(getVoiceCommandsOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVoiceCommandsOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getVoiceCommandsOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Same on/off flow as the other switch settings. The D157 name override must stay after the
     * default name.
     */
    private static void initMicResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_mic);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_mic_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.mic);
        carSettingsDataBean.setValueText(getMicOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getMicOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getMicOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    private static void initTimelapseResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_timelapse);
        carSettingsDataBean.setPhoto(R.mipmap.timelapse_setting);
        carSettingsDataBean.setValueText(getTimelapseOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimelapseOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getTimelapseOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    private static void initRecLedResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rec_led);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getRecLedOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRecLedOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getRecLedOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * The indicator light shares the REC LED icon. Only the name text tells the two rows apart.
     */
    private static void initIndicatorLightResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_indicator_light);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getIndicatorLightOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getIndicatorLightOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getIndicatorLightOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Method for the ADAS setting. It handles both the flat list and the 521 multi-level form.
     */
    private static void initAsasResource(CarSettingsDataBean carSettingsDataBean) {
        // This is the only init method here that sets system_type to 1. All the others set 0.
        carSettingsDataBean.setSystem_type(1);
        carSettingsDataBean.setNameText(R.string.car_setting_name_adas);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_adas_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_adas);
        carSettingsDataBean.setValueText(getAdasOptionsResource(carSettingsDataBean.getValue()));
        // Type 521 carries its sub-settings in getMultipleOptions, and the flat simple-options
        // list is not read on this path. On this path only the sub-beans may be changed to type
        // 522; the parent bean keeps 521.
        if (carSettingsDataBean.getType() == 521){
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptionsBeans = carSettingsDataBean.getMultipleOptions();
            if (multipleOptionsBeans != null && multipleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptionsBeans) {
                    // Only ldw, fcw, sng and open_light get a name and value text. A sub-option
                    // with any other name keeps its existing nameText and valueText, but its
                    // options are still mapped below. A null name throws here.
                    if (multipleOptionsBean.getName().equals("ldw")){
                        multipleOptionsBean.setNameText(R.string.car_setting_name_adas_ldw);
                        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                            multipleOptionsBean.setNameText(R.string.car_setting_name_adas_ldw_d157);
                        }
                        multipleOptionsBean.setValueText(getMultistageAdasOptionsResource(multipleOptionsBean.getValue()));
                    }else if (multipleOptionsBean.getName().equals("fcw")){
                        multipleOptionsBean.setNameText(R.string.car_setting_name_adas_fcw);
                        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                            multipleOptionsBean.setNameText(R.string.car_setting_name_adas_fcw_d157);
                        }
                        multipleOptionsBean.setValueText(getMultistageAdasOptionsResource(multipleOptionsBean.getValue()));
                    }else if (multipleOptionsBean.getName().equals("sng")){
                        multipleOptionsBean.setNameText(R.string.car_setting_name_adas_sng);
                        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                            multipleOptionsBean.setNameText(R.string.car_setting_name_adas_sng_d157);
                        }
                        multipleOptionsBean.setValueText(getMultistageAdasOptionsResource(multipleOptionsBean.getValue()));
                    }else if (multipleOptionsBean.getName().equals("open_light")){
                        multipleOptionsBean.setNameText(R.string.car_setting_name_adas_open_light);
                        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                            multipleOptionsBean.setNameText(R.string.car_setting_name_adas_open_light_d157);
                        }
                        multipleOptionsBean.setValueText(getMultistageAdasOptionsResource(multipleOptionsBean.getValue()));
                    }

                    // This runs for every sub-option, including names not matched above, so an
                    // unknown sub-option can still be switched to type 522.
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();

                    boolean isSwitch = isOptionsSwitch(optionsBeans);
                    if (isSwitch) {
                        multipleOptionsBean.setType(522);
                    }
                    if (optionsBeans != null && optionsBeans.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                            optionsBean.setValueText(getAdasOptionsResource(optionsBean.getValue()));
                        }
                    }
                }
            }
        }else {
            // Used for every type other than 521. It follows the same flat-list handling as the
            // other init methods.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
            boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
            if (isSwitch) {
                carSettingsDataBean.setType(522);
            }
            if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                    simpleOptionsBean.setValueText(getAdasOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Used for the names of the 521 sub-options themselves, while getAdasOptionsResource labels
     * each sub-option's choices. Both map only "on" and "off".
     */
    private static int getMultistageAdasOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    private static int getAdasOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    private static void initRtspSwitchResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rtsp_switch);
        carSettingsDataBean.setPhoto(R.mipmap.rtsp_switch);
        carSettingsDataBean.setValueText(getRtspSwitchOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRtspSwitchOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getRtspSwitchOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Format SD card entry. Only its name (with the D157 variant), icon and fixed type are set.
     */
    private static void initFormatSdCardResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.format_sd_card);
        // Formatting has no options and no value text. The type is always set to 525, whatever the
        // device reported.
        carSettingsDataBean.setType(525);
    }

    /**
     * Driver ID uses the my_driver_number_setting string for its name rather than a
     * car_setting_name_* entry, and has no D157 variant.
     */
    private static void initDriverIdResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.my_driver_number_setting);
        carSettingsDataBean.setPhoto(R.mipmap.driver_id);
        carSettingsDataBean.setValueText(getDriverIdOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getDriverIdOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getDriverIdOptionsResource(String optionsValue){
        if (optionsValue.equals("on")){
            return R.string.car_setting_option_on;
        }else if (optionsValue.equals("off")){
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Value text comes from a single-value lookup. A combined stamp value such as "date,time"
     * matches no branch there and gives -1. getStampAssembleOptionsText produces the joined label
     * for that case.
     */
    private static void initStampResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_stamp);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_stamp_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.stamp);
        carSettingsDataBean.setValueText(getStampOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        boolean isSwitch = isSimpleOptionsSwitch(simpleOptionsBeans);
        if (isSwitch) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getStampOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only "date" and "speed" have D157-specific labels. The other stamp keys use the same string
     * on every model.
     */
    private static int getStampOptionsResource(String optionsValue){
        if (optionsValue.equals("date")){
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_stamp_option_date_d157;
            }
            return R.string.car_setting_stamp_option_date;
        }else if (optionsValue.equals("time")){
            return R.string.car_setting_stamp_option_time;
        }else if (optionsValue.equals("gps")){
            return R.string.car_setting_stamp_option_gps;
        }else if (optionsValue.equals("logo")){
            return R.string.car_setting_stamp_option_logo;
        }else if (optionsValue.equals("speed")){
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_stamp_option_speed_d157;
            }
            return R.string.car_setting_stamp_option_speed;
        }else if (optionsValue.equals("driver_id")){
            return R.string.car_setting_stamp_option_driver_id;
        }
        return -1;
    }

    /**
     * Builds the comma-joined label for a multi-select stamp value. It needs a Context because it
     * returns resolved strings, unlike the get*OptionsResource methods, which return resource IDs.
     */
    public static String getStampAssembleOptionsText(Context mContext, String value) {
        // Calling toString() on value means a null value throws here, before any matching.
        LogUtil.e("llcTest0418","------------------value:" + value.toString());
        List<String> showOptions = new ArrayList<>();// 要显示的option
        StringBuffer stringBuffer = new StringBuffer();
        // Keys are found with contains(), so this is substring matching: "driver_id" is detected
        // wherever it appears, and no separator is required between keys. Output order is always
        // date, time, gps, logo, speed, driver_id, whatever order the keys have in value. For
        // example, "speed,date" gives "<date label>,<speed label>".
        if (value.contains("date")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_date_d157));
            }else {
                showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_date));
            }
        }
        if (value.contains("time")) {
            showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_time));
        }
        if (value.contains("gps")) {
            showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_gps));
        }
        if (value.contains("logo")) {
            showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_logo));
        }
        if (value.contains("speed")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_speed_d157));
            }else {
                showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_speed));
            }
        }
        if (value.contains("driver_id")) {
            showOptions.add(mContext.getResources().getString(R.string.car_setting_stamp_option_driver_id));
        }

        if (showOptions.size() > 0) {
            for (int i = 0; i < showOptions.size(); i++) {
                // The first label is written bare and each later label gets a leading comma, so
                // the result has no leading or trailing separator.
                if (i == 0) {
                    stringBuffer.append(showOptions.get(i));
                } else {
                    stringBuffer.append("," + showOptions.get(i));
                }
            }
            return stringBuffer.toString();
        }
        // No key matched, so the raw device value is shown unchanged rather than an empty label.
        return value;
    }

}
