package cn.renlario.aonicardv.util.carsetting;

import android.text.TextUtils;

/**
 * Setting item name and option constants, and a dispatcher that routes a settings bean to the
 * init method matching its name.
 */
public class CarSettingGuiResource {
    /**
     * Option values are plain words that several items reuse ("mute", "off", "on", "low"), so a
     * value alone never identifies its item; always compare it together with the item name.
     */
    public static final String SETTING_ITEM_VOLUME_MUTE = "mute";
    /**
     * These four strings are identical to the system and playback volume OFF/LOW/MEDIUM/HIGH
     * constants, so code matching any one family also matches the others.
     */
    public static final String SETTING_ITEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VOLUME_OPTION_HIGH = "high";

    //total volume
    public static final String SETTING_ITEM_VOLUME_SETTING = "volume_setting";
    // volume
    public static final String SETTING_ITEM_VOLUME = "volume";
    /**
     * Each level exists as a bare number and with a percent sign; "50" does not equal "50%", so a
     * check meant for one level has to test both forms.
     */
    public static final String SETTING_ITEM_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VOLUME_100_PER = "100%";

    //timelapse
    public static final String SETTING_ITEM_TIMELAPSE = "timelapse";

    //system volume
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME = "system_volume";
    /**
     * Same strings as the volume family above; only the item name ("system_volume" here) tells
     * them apart.
     */
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_MUTE = "mute";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_100_PER = "100%";

    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_HIGH = "high";

    //viewing mode
    public static final String SETTING_ITEM_VIEWING_MODE = "viewing_mode";
    /**
     * Matched with exact, case-sensitive equality, so the capitals and underscores must stay as
     * they are; "big_speedo" would not match.
     */
    public static final String SETTING_ITEM_VIEWING_MODE_ITEM_BIG_SPEEDO = "Big_Speedo";
    public static final String SETTING_ITEM_VIEWING_MODE_ITEM_LIVE_VIEW = "Live_View";

    //voice play
    public static final String SETTING_ITEM_VOICE_PLAY = "voice_play";

    // stamp
    public static final String SETTING_ITEM_STAMP = "stamp";
    /**
     * Some stamp option values equal item names: "driver_id", "gps" and "time" would each be
     * routed by initGuiResource to their own item if passed in as a name.
     */
    public static final String SETTING_ITEM_STAMP_OPTION_LOGO = "logo";
    public static final String SETTING_ITEM_STAMP_OPTION_DRIVER_ID = "driver_id";
    public static final String SETTING_ITEM_STAMP_OPTION_SPEED = "speed";
    public static final String SETTING_ITEM_STAMP_OPTION_GPS = "gps";
    public static final String SETTING_ITEM_STAMP_OPTION_DATE = "date";
    public static final String SETTING_ITEM_STAMP_OPTION_TIME = "time";

    //sn
    public static final String SETTING_ITEM_SN = "sn";
    /**
     * "sng" is a separate item from "sn" and has its own branch in initGuiResource; equality is
     * exact, so neither matches the other.
     */
    public static final String SETTING_ITEM_SNG = "sng";

    public static final String SETTING_ITEM_SPEED_UNIT = "speed_unit";
    /**
     * The slash is part of the value; comparisons must use the full "km/h".
     */
    public static final String SETTING_ITEM_SPEED_UNIT_KM = "km/h";
    public static final String SETTING_ITEM_SPEED_UNIT_MPH = "mph";

    /**
     * "rear" and "inside" are also screen display and mirror option values, and "front_rear" is
     * also a screen display value.
     */
    public static final String SETTING_ITEM_RESOLUTION_REAR = "rear";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_REAR = "front_rear";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_INSIDE_REAR = "front_inside_rear";
    public static final String SETTING_ITEM_RESOLUTION_INSIDE = "inside";

    //Voice
    public static final String SETTING_ITEM_SPEECH = "speech";
    public static final String SETTING_ITEM_SPEECH_ON = "on";
    public static final String SETTING_ITEM_SPEECH_OFF = "off";

    //voice commands
    public static final String SETTING_ITEM_VOICE_COMMANDS = "voice_commands";

    // restore factory settings
    public static final String SETTING_ITEM_RESTORE_FACTORY_SETTINGS = "restore_factory_settings";

    //TSR

    public static final String SETTING_ITEM_TSR = "tsr";
    public static final String SETTING_ITEM_TSR_OFF = "off";
    public static final String SETTING_ITEM_TSR_VOICE = "voice";
    /**
     * The constant is named BEEP but its value is "warning_tone"; comparisons use the value.
     */
    public static final String SETTING_ITEM_TSR_BEEP = "warning_tone";

    public static final String SETTING_ITEM_WDR = "wdr";
    public static final String SETTING_ITEM_WDR_1MIN = "1min";
    public static final String SETTING_ITEM_WDR_3MIN = "3min";
    public static final String SETTING_ITEM_WDR_5MIN = "5min";

    public static final String SETTING_ITEM_SCREEN_SAVER_INFO = "screen_saver_info";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_SPEED_EDOG_NOTIFICATIONS = "speed_edog_notifications";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_EDOG_NOTIFICATIONS_ONLY = "edog_notifications_only";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_DISPLAY_OFF = "display_off";

    //scenario mode
    public static final String SETTING_ITEM_SCENARIO_MODE = "scenario_mode";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_PARK = "park";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_SCENIC = "scenic";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DEFAULT = "default";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DRIVE = "drive";

    //screen display
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONTMAJOR = "FrontMajor";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REARMAJOR = "RearMajor";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR = "rear";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT = "front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_CABIN = "cabin";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_INSIDE = "inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH = "both";

    /**
     * Word order is significant: "rear_front" and "front_rear" are different options, as are
     * "cabin_front" and "front_cabin".
     */
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR_FRONT = "rear_front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_INSIDE_FULL = "both_inside_full";
    /**
     * Despite the BOTH prefix, the value carries no "both_" part.
     */
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FRONT = "cabin_front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_REAR_FULL = "both_rear_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_FULL = "both_front_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FULL = "both_cabin_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_CABIN = "front_cabin";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_MULTIPLE_FRONT_CABIN = "multiple_front_cabin";//front + cabin
    public static final String SETTING_ITEM_SCREEN_DISPLAY_MULTIPLE_FRONT_REAR = "multiple_front_rear";//front + rear
    public static final String SETTING_ITEM_SCREEN_DISPLAY_MULTIPLE_FRONT_CABIN_REAR = "multiple_front_cabin_rear";//front + cabin + rear
    public static final String SETTING_ITEM_SCREEN_DISPLAY = "screen_display";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT_REAR = "front_rear";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT_INSIDE = "front_inside";

    //date format
    public static final String SETTING_ITEM_YYYY_MM_DD = "YYYY/MM/DD";

    // wb
    public static final String SETTING_ITEM_WB = "wb";
    /**
     * "auto" is also the automatic option of the "time" item.
     */
    public static final String SETTING_ITEM_WB_AUTO = "auto";
    public static final String SETTING_ITEM_WB_SUNNY = "sunny";
    public static final String SETTING_ITEM_WB_INCANDESCENT = "incandescent";
    public static final String SETTING_ITEM_WB_FLUORESCENT = "fluorescent";
    public static final String SETTING_ITEM_WB_CLOUDY = "cloudy";

    //wifi password
    public static final String SETTING_ITEM_WIFI_PASSWORD_MODIFY = "wifi_password_modify";

    public static final String SETTING_ITEM_SPEED_LIMIT_TONE = "speed_limit_tone";
    /**
     * Same "on"/"off" strings as most switch-type items; the item name decides which setting they
     * belong to.
     */
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_OFF = "off";

    /**
     * The options are declared above the item name they belong to, "speed_camera_alert".
     */
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_OFF = "off";

    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT = "speed_camera_alert";

    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE = "speed_camera_alert_tone";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_OFF = "off";

    public static final String SETTING_ITEM_WIFI_AUTO = "wifi_auto";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_ON = "on";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_OFF = "off";
    /**
     * "time" is both an item name and a stamp option value; initGuiResource only ever sees names,
     * so here it selects the time item.
     */
    public static final String SETTING_ITEM_TIME = "time";
    public static final String SETTING_ITEM_TIME_OPTION_AUTO = "auto";
    public static final String SETTING_ITEM_TIME_OPTION_MANUAL = "manual";

    public static final String SETTING_ITEM_VIDEO_MIRROR = "mirror_image";
    public static final String SETTING_ITEM_VIDEO_MIRROR_ON = "on";
    public static final String SETTING_ITEM_VIDEO_MIRROR_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_MIRROR_FRONT = "front";
    public static final String SETTING_ITEM_VIDEO_MIRROR_REAR = "rear";
    public static final String SETTING_ITEM_VIDEO_MIRROR_INSIDE = "inside";

    /**
     * Shares every option string with the volume and system volume families; only this item name
     * separates them.
     */
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME = "video_playback_volume";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_MUTE = "mute";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100_PER = "100%";

    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_HIGH = "high";

    public static final String SETTING_ITEM_SPEED_DISPLAY = "speed_display";
    public static final String SETTING_ITEM_SPEED_DISPLAY_ON = "on";
    public static final String SETTING_ITEM_SPEED_DISPLAY_OFF = "off";


    public static final String SETTING_ITEM_TIRED_TIP = "tired_tip";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_OFF = "off";
    /**
     * Durations are held as text and matched as whole strings; nothing in this class parses them
     * into numbers.
     */
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_30M = "30m";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_1H = "1h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_2H = "2h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_3H = "3h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_4H = "4h";

    public static final String SETTING_ITEM_TIME_FORMAT = "time_format";

    public static final String SETTING_ITEM_RTSP_SWITCH = "rtsp_switch";

    public static final String SETTING_ITEM_SLOW_RECORDING = "slow_recording";

    public static final String SETTING_ITEM_SD_CARD_SIZE = "sd_card_size";

    /**
     * The constant is named SMART_MUTE but its value is "auto_mute", and that value is what the
     * dispatcher matches.
     */
    public static final String SETTING_ITEM_SMART_MUTE = "auto_mute";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_OFF = "off";



    /**
     * Fills in the GUI resources of a setting item according to its name.
     * @param itemBeanInfo the setting item
     * @return the same item, or null if it is null or has no name
     */
    public static CarSettingsDataBean initGuiResource(CarSettingsDataBean itemBeanInfo){
        // TextUtils.isEmpty is true for both null and "", so a bean with either kind of name gets
        // null back and is never passed to any init method.
        if(itemBeanInfo == null || TextUtils.isEmpty(itemBeanInfo.getName())){
            return null;
        }
        // Branches are tested top to bottom and only the first equal name runs. Adding a name that
        // already appears above has no effect, and a new branch must not reuse an existing value.
        // Matching is exact and case-sensitive, with no trimming.
        if(itemBeanInfo.getName().equals("resolution")){
            initResolutionResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME_SETTING)){
            initVolumeSettingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME)){
            initVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME)){
            initVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_SYSTEM_VOLUME)){
            initSystemVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("button_sound")){
            initButtonSoundResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOICE_PLAY)){
            initVoicePlayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TIME)){
            initTimeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("language")){
            initLanguageResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("mic")){
            initMicResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TIMELAPSE)){
            initTimelapseResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("indicator_light")){
            initIndicatorLightResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("rec_led")){
            initRecLedResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("adas")){
            initAsasResource(itemBeanInfo);
        } else if(itemBeanInfo.getName().equals(SETTING_ITEM_RTSP_SWITCH)){
            initRtspSwitchResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("format_sd_card")){
            initFormatSdCardResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("driver_id")){
            initDriverIdResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_STAMP)){
            initStampResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ev")){
            initEvResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("flicker")){
            initFlickerResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("auto_power_off")){
            initAutoPowerOffResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SCREEN_SAVER_INFO)){
            initScreenSaverInfoResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("lcd_auto_off")){
            initLcdAutoOffResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("lcd_screen_off")){
            initLcdScreenOffResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SCENARIO_MODE)){
            initScenarioModeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("iagree")){
            initIagreeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SMART_MUTE)){
            initSmartMuteResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_CAMERA_ALERT)){
            initSpeedCameraAlertResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_CAMERA_ALERT_TONE)){
            initSpeedCameraAlertToneResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_LIMIT_TONE)){
            initSpeedLimitToneResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("over_speed_alert")){
            initOverSpeedAlertResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("lcd_display")){
            initLcdDisplayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("mirror")){
            initMirrorResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SD_CARD_SIZE)){
            initSdCardSizeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("setting_item_firmware_update")){
            initFirmwareUpdateResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SN)){
            initSnResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("fw_version")){
            initFwVersionResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WIFI_AUTO)){
            initWifiAutoResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WIFI_PASSWORD_MODIFY)){
            initWifiResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("motion_detect")){
            initMotionDetectResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TIRED_TIP)){
            initTiredTipResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("open_light")){
            initOpenLightResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gsensor")){
            initGsensorResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("parking_mode")){
            initParkingModeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_RESTORE_FACTORY_SETTINGS)){
            initRestoreFactorySettingsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("deleting_reminder")){
            initDeletingReminderResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEECH)){
            initSpeechResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gps")){
            initGpsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("dis")){
            initDisResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ldc")){
            initLdcResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("power_off_sound")){
            initPowerOffSoundResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("blueteeth")){
            initBlueteethResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ir_led")){
            initIrLedResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gps_format")){
            initGpsFormatResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_UNIT)){
            initSpeedUnitResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ldws")){
            initLdwsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("fcw")){
            initFcwResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("overspeed")){
            initOverspeedResource(itemBeanInfo);
        } else if(itemBeanInfo.getName().equals("power_off_delay")){
            initPowerOffDelayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("power_on_delay")){
            initPowerOnDelayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WB)){
            initWbResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("image_quality")){
            initImageQualityResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("beep_sound")){
            initBeepSoundResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SLOW_RECORDING)){
            initSlowRecordingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TIME_FORMAT)){
            initTimeFormatResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("format_remind")){
            initFormatRemindResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("record_mode")){
            initRecordModeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SNG)){
            initSngResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TSR)){
            initTsrResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WDR)){
            initWdrResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("loop_recording")){
            initLoopRecordingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SCREEN_DISPLAY)){
            initScreenDisplayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog_types")){
            initEdogTypesResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog_types")){
            initEdogTypesResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog_voice")){
            initEdogVoiceResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog_distance")){
            initEdogDistanceResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog_status")){
            initEdogStatusResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("edog")){
            initEdogResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("daylight_saving")){
            initDayLightSavingResource(itemBeanInfo);
        }else if (itemBeanInfo.getName().equals(SETTING_ITEM_VIEWING_MODE)){
            initViewingModeResource(itemBeanInfo);
        }else if (itemBeanInfo.getName().equals("cabin_camera")){
            initCabinCameraResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("hdr")){
            initHdrResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_DISPLAY)){
            initSpeedDisplayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SMART_MUTE)){
            initAutoMuteResource(itemBeanInfo);
        }else if (itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_MIRROR)){
            initVideoMirrorResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gps_setting")){
            initGpsSettingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOICE_COMMANDS)){
            initVoiceCommandsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_PLAYBACK_VOLUME)){
            initPlayBackVolumeResource(itemBeanInfo);
        } else{
            initUnknownResource(itemBeanInfo);
        }
        // The same instance that was passed in is returned after the init method has changed it,
        // so callers may use either reference. Only a null or nameless input yields null.
        return itemBeanInfo;
    }
}
