package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.List;

/**
 * Static helpers that fill in the display resources of a CarSettingsDataBean: the name string, the
 * icon, and the label for the current value and for each option. Each lookup matches the raw value
 * string exactly and case-sensitively. If no string matches, the lookup returns -1 in place of a
 * resource id.
 */
public class CarSettingGuiResource {

    /**
     * Volume settings come in two shapes. Type 521 carries a list of named sub-settings in
     * multipleOptions. Any other type carries a flat simpleOptions list.
     */
    private static void initVolumeSettingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_volume_setting);
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        // For type 521 each sub-setting is labelled by its own name, and the outer bean keeps type
        // 521.
        if (carSettingsDataBean.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptionsBeans = carSettingsDataBean.getMultipleOptions();
            if (multipleOptionsBeans != null && multipleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptionsBeans) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    // The switch check is made per sub-setting, so only that sub-setting becomes
                    // type 522. The outer bean's type is not touched here.
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(522);
                    }
                    // getName() is dereferenced, so every sub-setting needs a non-null name. A
                    // name that matches none of the four branches gets no name text or value
                    // labels.
                    if (multipleOptionsBean.getName().equals("button_sound")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_button_sound);
                        // The current value and every option go through the same lookup, so the
                        // summary and the choice list show matching labels.
                        multipleOptionsBean.setValueText(getButtonSoundOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getButtonSoundOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("system_volume")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    }else if (multipleOptionsBean.getName().equals("volume")) {
                        // "volume" is handled exactly like "system_volume": same name string and
                        // same value table.
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("video_playback_volume")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_play_back_volume);
                        multipleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getPlayBackVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
            // The type becomes 522 only when isSimpleOptionsSwitch accepts the list. Otherwise the
            // incoming type is kept.
            if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
                carSettingsDataBean.setType(522);
            }
            // A null or empty option list leaves the options unlabelled and raises no error.
            if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                    simpleOptionsBean.setValueText(getResolutionOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Fills name, icon and labels for the system volume setting. The bean's value must be non-null
     * because the lookup calls equals on it.
     */
    private static void initSystemVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_play_back_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        // An unknown value yields -1 as the value text.
        carSettingsDataBean.setValueText(getSystemVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSystemVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Same table as getPlayBackVolumeOptionsResource and getVolumeOptionsResource, so a new value
     * has to be added to all three to keep labels consistent. "100%", "75%" and "50%" are accepted
     * as aliases of the bare numbers. "80%" and "60%" have no alias and return -1.
     */
    private static int getSystemVolumeOptionsResource(String systemVolume) {
        if (systemVolume.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (systemVolume.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (systemVolume.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (systemVolume.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (systemVolume.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (systemVolume.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (systemVolume.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (systemVolume.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (systemVolume.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (systemVolume.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (systemVolume.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (systemVolume.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (systemVolume.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            // -1 is not a resource id that the build assigns, so callers need to test for it
            // before resolving the string.
            return -1;
        }
    }


    /**
     * Fills name, icon and labels for the playback volume setting. The value must be non-null.
     */
    private static void initPlayBackVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_play_back_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        carSettingsDataBean.setValueText(getPlayBackVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Identical mapping to getSystemVolumeOptionsResource. For example, "75%" gives
     * setting_item_volume_75 and "70" gives -1.
     */
    private static int getPlayBackVolumeOptionsResource(String systemVolume) {
        if (systemVolume.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (systemVolume.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (systemVolume.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (systemVolume.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (systemVolume.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (systemVolume.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (systemVolume.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (systemVolume.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (systemVolume.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (systemVolume.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (systemVolume.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (systemVolume.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (systemVolume.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            return -1;
        }
    }

    /**
     * Fills name, icon and labels for the plain volume setting. The value must be non-null.
     */
    private static void initVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        carSettingsDataBean.setValueText(getVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Identical mapping to the other two volume tables. The parameter is dereferenced, so null
     * throws.
     */
    private static int getVolumeOptionsResource(String volume) {
        if (volume.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (volume.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (volume.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (volume.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (volume.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (volume.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (volume.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (volume.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (volume.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (volume.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (volume.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (volume.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (volume.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            return -1;
        }
    }


    /**
     * Daylight saving is an on/off setting. Other values get -1 as their label.
     */
    private static void initDayLightSavingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_daylight_saving);
        carSettingsDataBean.setPhoto(R.mipmap.setting_daylight_saving);
        carSettingsDataBean.setValueText(getDayLightSavingOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getDayLightSavingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only lowercase "on" and "off" match, so "ON" returns -1.
     */
    private static int getDayLightSavingOptionsResource(String daylight) {
        if (daylight.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (daylight.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    /**
     * The cabin camera setting uses the shared on/off labels.
     */
    private static void initCabinCameraResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_cabin_camera);
        carSettingsDataBean.setPhoto(R.mipmap.setting_cabin_camera);
        carSettingsDataBean.setValueText(getCabinCameraOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getCabinCameraOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getCabinCameraOptionsResource(String cabinCamera) {
        if (cabinCamera.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (cabinCamera.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    /**
     * Viewing mode has two known values. Anything else is labelled -1.
     */
    private static void initViewingModeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_viewing_mode);
        carSettingsDataBean.setPhoto(R.mipmap.setting_viewing_mode);
        carSettingsDataBean.setValueText(getViewingModeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getViewingModeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Matching is exact, underscores and capitals included, so "live_view" returns -1.
     */
    private static int getViewingModeOptionsResource(String viewingMode) {
        if (viewingMode.equals("Live_View")) {
            return R.string.car_setting_name_viewing_modeitem_live_view;
        } else if (viewingMode.equals("Big_Speedo")) {
            return R.string.car_setting_name_viewing_modeitem_big_speedo;
        } else {
            return -1;
        }
    }

    /**
     * This setting accepts both plain on/off and three output modes. A device reporting either
     * form still gets labels.
     */
    private static void initEdogResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog);
        carSettingsDataBean.setValueText(getEdogOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "on" and "off" reuse the generic option strings. The three mode values have their own
     * strings.
     */
    private static int getEdogOptionsResource(String edog) {
        if (edog.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (edog.equals("off")) {
            return R.string.car_setting_option_off;
        } else if (edog.equals("sounds_display")) {
            return R.string.setting_item_edog_option_sounds_display;
        } else if (edog.equals("sounds_only")) {
            return R.string.setting_item_edog_option_sounds_only;
        } else if (edog.equals("display_only")) {
            return R.string.setting_item_edog_option_display_only;
        } else {
            return -1;
        }
    }

    /**
     * Fills name, icon and on/off labels for the edog status setting. The icon is shared with
     * initEdogResource.
     */
    private static void initEdogStatusResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_status);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog);
        carSettingsDataBean.setValueText(getEdogStatusOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogStatusOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getEdogStatusOptionsResource(String edog) {
        if (edog.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (edog.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    /**
     * Distance options are labelled from fixed strings. Values outside the six listed get -1.
     */
    private static void initEdogDistanceResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_distance);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_distance);
        carSettingsDataBean.setValueText(getEdogDistanceOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();

        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogDistanceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Values are uppercase with an "M" suffix. For example, "300M" matches, while "300m" or "300"
     * return -1.
     */
    private static int getEdogDistanceOptionsResource(String edogDistance) {
        if (edogDistance.equals("AUTO")) {
            return R.string.setting_item_edog_distance_item_auto;
        } else if (edogDistance.equals("100M")) {
            return R.string.setting_item_edog_distance_item_100m;
        } else if (edogDistance.equals("200M")) {
            return R.string.setting_item_edog_distance_item_200m;
        } else if (edogDistance.equals("300M")) {
            return R.string.setting_item_edog_distance_item_300m;
        } else if (edogDistance.equals("400M")) {
            return R.string.setting_item_edog_distance_item_400m;
        } else if (edogDistance.equals("500M")) {
            return R.string.setting_item_edog_distance_item_500m;
        } else {
            return -1;
        }
    }

    /**
     * Fills name, icon and on/off labels for the edog voice setting.
     */
    private static void initEdogVoiceResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_voice);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_voice);
        carSettingsDataBean.setValueText(getEdogVoiceOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogVoiceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getEdogVoiceOptionsResource(String edogVoice) {
        if (edogVoice.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (edogVoice.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    /**
     * Each type value has its own label, but "off" reuses the generic off string.
     */
    private static void initEdogTypesResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_types);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_types);
        carSettingsDataBean.setValueText(getEdogTypesOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogTypesOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Matching is exact and case-sensitive. Values other than the seven listed return -1.
     */
    private static int getEdogTypesOptionsResource(String edogTypes) {
        if (edogTypes.equals("static_camera")) {
            return R.string.setting_item_edog_types_item_static_camera;
        } else if (edogTypes.equals("mobile_camera")) {
            return R.string.setting_item_edog_types_item_mobile_camera;
        } else if (edogTypes.equals("traffic_light")) {
            return R.string.setting_item_edog_types_item_traffic_light;
        } else if (edogTypes.equals("police_post")) {
            return R.string.setting_item_edog_types_item_police_post;
        } else if (edogTypes.equals("kcc")) {
            return R.string.setting_item_edog_types_item_kcc;
        } else if (edogTypes.equals("off")) {
            return R.string.car_setting_option_off;
        } else if (edogTypes.equals("redlight_check")) {
            return R.string.setting_item_edog_types_redlight_check;
        } else {
            return -1;
        }
    }

    /**
     * Screen display uses the video mode icon. Many raw values share a label, as listed below.
     */
    private static void initScreenDisplayResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_screen_display);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_video_mode);
        carSettingsDataBean.setValueText(getScreenDisplayOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getScreenDisplayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Different raw spellings collapse onto the same label, and the first matching branch wins.
     * "front_rear", "both_front_full", "RearMajor" and "front_cabin" all give both_front_full.
     * "rear_front" and "both_rear_full" give both_rear_full. "inside" and "cabin" give inside.
     * "cabin_front", "both_inside_full" and "both_cabin_full" give both_inside_full.
     */
    private static int getScreenDisplayOptionsResource(String screenDisplay) {
        if (screenDisplay.equals("front")) {
            return R.string.car_setting_screen_display_front;
        } else if (screenDisplay.equals("rear")) {
            return R.string.car_setting_screen_display_rear;
        } else if (screenDisplay.equals("both")) {
            return R.string.car_setting_screen_display_both;
        } else if (screenDisplay.equals("front_rear")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (screenDisplay.equals("both_front_full")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (screenDisplay.equals("both_rear_full")) {
            return R.string.car_setting_screen_display_both_rear_full;
        } else if (screenDisplay.equals("rear_front")) {
            return R.string.car_setting_screen_display_both_rear_full;
        } else if (screenDisplay.equals("both_rear_full")) {
            return R.string.car_setting_screen_display_both_rear_full;
        } else if (screenDisplay.equals("cabin_front")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (screenDisplay.equals("RearMajor")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (screenDisplay.equals("front_cabin")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (screenDisplay.equals("inside")) {
            return R.string.car_setting_screen_display_inside;
        } else if (screenDisplay.equals("cabin")) {
            return R.string.car_setting_screen_display_inside;
        } else if (screenDisplay.equals("both_inside_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (screenDisplay.equals("both_cabin_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (screenDisplay.equals("both_cabin_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (screenDisplay.equals("front_inside")) {
            return R.string.car_setting_screen_display_front_and_inside;
        } else if (screenDisplay.equals("multiple_front_cabin_rear")) {
            return R.string.car_setting_screen_display_multiple_front_cabin_rear;
        } else if (screenDisplay.equals("multiple_front_cabin")) {
            return R.string.car_setting_screen_display_multiple_front_cabin;
        } else if (screenDisplay.equals("multiple_front_rear")) {
            return R.string.car_setting_screen_display_multiple_front_rear;
        } else {
            return -1;
        }
    }

    /**
     * Loop recording gets a model-specific name when the connected model is a D157.
     */
    private static void initLoopRecordingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_loop_recording);
        // This overrides the name set just above, so it has to stay after the default setNameText
        // call. It reads the model from the static CarControl.DeviceInfo.model at the time of the
        // call.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_loop_recording_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_loop_video);
        carSettingsDataBean.setValueText(getLoopRecordingOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        // Same switch rule as the other settings: the type becomes 522 only when the options are
        // accepted as a switch.
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(522);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLoopRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

}
