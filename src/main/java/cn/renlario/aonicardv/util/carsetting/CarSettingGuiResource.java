package cn.renlario.aonicardv.util.carsetting;

/**
 * Setting keys and their option values, all as String constants. Being compile-time constants,
 * they are copied into the classes that use them, so changing a literal here only takes effect in
 * code that is recompiled. Matching with equals is exact and case-sensitive, so every literal must
 * be kept character for character.
 */
public  class CarSettingGuiResource {

    public static final String SETTING_ITEM_IAGREE = "iagree";


    /**
     * The keys below name settings. Several of them share their text with option values further
     * down, so a bare string does not tell whether it is a key or an option.
     */
    public static final String SETTING_ITEM_ADAS = "adas";                      //   ADAS
    public static final String SETTING_ITEM_FCW = "fcw";                        //   FCW（前碰撞预警功能）
    public static final String SETTING_ITEM_DIS = "dis";
    public static final String SETTING_ITEM_MIRROR = "mirror";
    public static final String SETTING_ITEM_GPS = "gps";
    public static final String SETTING_ITEM_MIC = "mic";
    public static final String SETTING_ITEM_EV = "ev";                          //   EV 环境曝光

    public static final String SETTING_ITEM_OVERSPEED = "overspeed";            //   超速预警
    public static final String SETTING_ITEM_EDOG = "edog";                      //   电子狗
    public static final String SETTING_ITEM_EDOG_VOICE = "edog_voice";          //   电子狗语音
    public static final String SETTING_ITEM_EDOG_TYPES = "edog_types";          //   电子狗类型

    public static final String SETTING_ITEM_LDC = "ldc";

    /**
     * The key is spelled "blueteeth". Code comparing with equals matches only this exact spelling,
     * not "bluetooth".
     */
    public static final String SETTING_ITEM_BLUETOOTH = "blueteeth";            //   Bluetooth 蓝牙
    public static final String SETTING_ITEM_RECORD_MODE = "record_mode";        //   Recording Mode 录制模式
    public static final String SETTING_ITEM_POWER_OFF_DELAY = "power_off_delay";//   Power off delay 关闭电源延迟时间
    public static final String SETTING_ITEM_POWER_OFF_SOUND = "power_off_sound";
    public static final String SETTING_ITEM_RESOLUTION = "resolution";          //   Resolution 分辨率

    public static final String SETTING_ITEM_HDR = "hdr";
    public static final String SETTING_ITEM_IR_LED = "ir_led";                  //   红外灯设置
    public static final String SETTING_ITEM_OPEN_LIGHT = "open_light";          //   自动开灯设置
    public static final String SETTING_ITEM_FLICKER = "flicker";                //   防闪烁设置
    public static final String SETTING_ITEM_GSENSOR = "gsensor";

    public static final String SETTING_ITEM_FW_VERSION = "fw_version";

    public static final String SETTING_ITEM_FORMAT_REMIND = "format_remind";
    public static final String SETTING_ITEM_FORMAT_SD_CARD = "format_sd_card";
    public static final String SETTING_ITEM_DRIVER_ID = "driver_id";

    public static final String SETTING_ITEM_BEEP_SOUND = "beep_sound";
    public static final String SETTING_ITEM_BUTTON_SOUND = "button_sound";
    public static final String SETTING_ITEM_IMAGE_QUALITY = "image_quality";    //   Image Quanlity 图像质量
    public static final String SETTING_ITEM_LDWS = "ldws";
    public static final String SETTING_ITEM_LOOP_RECORDING = "loop_recording";    //   Loop Recording 循环记录器
    public static final String SETTING_ITEM_OVER_SPEED_ALERT = "over_speed_alert";  //   超速警报
    public static final String SETTING_ITEM_RECORD_LED = "rec_led";         //   录制灯
    public static final String SETTING_ITEM_LCD_AUTO_OFF = "lcd_auto_off";        //   LCD自动关闭
    public static final String SETTING_ITEM_LCD_SCREEN_OFF = "lcd_screen_off";
    public static final String SETTING_ITEM_LCD_DISPLAY = "lcd_display";         //   LCD Display LCD显示屏
    public static final String SETTING_ITEM_LANGUAGE = "language";

    public static final String SETTING_ITEM_CABIN_CAMERA = "cabin_camera";
    public static final String SETTING_ITEM_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_PARKING_MODE = "parking_mode";

    public static final String SETTING_ITEM_INDICATOR_LIGHT = "indicator_light";
    public static final String SETTING_ITEM_GPS_SETTING = "gps_setting";

    public static final String SETTING_ITEM_DELETING_REMINDER = "deleting_reminder";
    public static final String SETTING_ITEM_AUTO_POWER_OFF = "auto_power_off";
    public static final String SETTING_ITEM_AUTO_MUTE = "auto_mute";

    /**
     * Unlike the other keys, this one carries the "setting_item_" prefix inside its value.
     */
    public static final String SETTING_ITEM_FIRMWARE_UPDATE = "setting_item_firmware_update";

    //   ============================= item ================================================
    public static final String SETTING_ITEM_OVERSPEED_OFF = "off";
    /**
     * Threshold values carry an uppercase "KM" suffix, for example "70KM", and are compared as
     * text, not as numbers.
     */
    public static final String SETTING_ITEM_OVERSPEED_70KM = "70KM";
    public static final String SETTING_ITEM_OVERSPEED_80KM = "80KM";
    public static final String SETTING_ITEM_OVERSPEED_90KM = "90KM";
    public static final String SETTING_ITEM_OVERSPEED_100KM = "100KM";
    public static final String SETTING_ITEM_OVERSPEED_110KM = "110KM";
    public static final String SETTING_ITEM_OVERSPEED_120KM = "120KM";
    public static final String SETTING_ITEM_OVERSPEED_130KM= "130KM";
    public static final String SETTING_ITEM_OVERSPEED_140KM = "140KM";
    public static final String SETTING_ITEM_OVERSPEED_150KM = "150KM";

    /**
     * These values keep the leading "+", so "+5" is not equal to "5". Code that reads them as
     * numbers has to accept the sign.
     */
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_0 = "+0";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_5 = "+5";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_10 = "+10";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_20 = "+20";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_30 = "+30";

    public static final String SETTING_ITEM_LDWS_ON = "on";
    public static final String SETTING_ITEM_LDWS_OFF = "off";

    /**
     * These values equal other top-level keys: "fcw" matches SETTING_ITEM_FCW and "open_light"
     * matches SETTING_ITEM_OPEN_LIGHT.
     */
    public static final String SETTING_ITEM_ADAS_LDW = "ldw";
    public static final String SETTING_ITEM_ADAS_FCW = "fcw";
    public static final String SETTING_ITEM_ADAS_SNG = "sng";
    public static final String SETTING_ITEM_ADAS_OPEN_LIGHT = "open_light";

    public static final String SETTING_ITEM_FCW_ON = "on";
    public static final String SETTING_ITEM_FCW_OFF = "off";

    public static final String SETTING_ITEM_LDC_ON = "on";
    public static final String SETTING_ITEM_LDC_OFF = "off";

    /**
     * Resolution values are distinct strings even where they look alike. "4KP30FPS", "4K30FPS" and
     * "3840*2160P30FPS" are three separate values, and the "*" is part of the text.
     */
    public static final String SETTING_ITEM_RESOLUTION_2560_1600P30FPS = "2560*1600P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1920_1080P30FPS = "1920*1080P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1296P30FPS = "1296P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1296P720P = "1296P720P";
    public static final String SETTING_ITEM_RESOLUTION_1296P720PR = "1296P720PR";
    public static final String SETTING_ITEM_RESOLUTION_1080P30FPS = "1080P30FPS";
    //   R/B 双目参数
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P30 = "1080P1080P30";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080PR = "1080P1080PR";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P = "1080P1080P";


    public static final String SETTING_ITEM_RESOLUTION_1080P720P = "1080P720P";
    public static final String SETTING_ITEM_RESOLUTION_1080P60FPS = "1080P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P120FPS = "1080P120FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P120FPS = "720P120FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P1080P = "720P1080P";
    public static final String SETTING_ITEM_RESOLUTION_720P720P = "720P720P";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P1080P = "1080P1080P1080P";

    public static final String SETTING_ITEM_RESOLUTION_1440P1080P = "1440P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P1080P = "1440P1080P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P720P = "1440P720P";
    public static final String SETTING_ITEM_RESOLUTION_720P30FPS = "720P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P60FPS ="720P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1600P1080P = "1600P1080P";
    public static final String SETTING_ITEM_RESOLUTION_4KP30FPS = "4KP30FPS";
    public static final String SETTING_ITEM_RESOLUTION_3840_2160P30FPS = "3840*2160P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_4K30FPS = "4K30FPS";
    public static final String SETTING_ITEM_RESOLUTION_2560_1440P30FPS = "2560*1440P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_4K1080P = "4K1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P30 = "1440P1080P30";
    public static final String SETTING_ITEM_RESOLUTION_1600P30FPS = "1600P30FPS";
    /**
     * Unlike the entries above, these two values name a camera selection rather than a resolution
     * and frame rate.
     */
    public static final String SETTING_ITEM_RESOLUTION_FRONT = "front";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_INSIDE = "front_inside";

    public static final String SETTING_ITEM_RESOLUTION_1524P30FPS = "1524P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P30FPS = "1440P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P60FPS = "1440P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_2160P25FPS = "2160P25FPS";

    public static final String SETTING_ITEM_RECORD_MODE_1F1S = "1f1s";
    public static final String SETTING_ITEM_RECORD_MODE_1FPS = "1fps";
    public static final String SETTING_ITEM_RECORD_MODE_OFF = "off";
    /**
     * "motion_detect" and "parking_mode" equal the keys SETTING_ITEM_MOTION_DETECT and
     * SETTING_ITEM_PARKING_MODE. "motion_detect" and "motion_detection" are two different values.
     */
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_RECORD_MODE_PARKING_MODE = "parking_mode";
    public static final String SETTING_ITEM_RECORD_MODE_SLOW_RECORDING = "slow_recording";   // 慢记录,延时摄影
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECTION = "motion_detection";
    public static final String SETTING_ITEM_RECORD_MODE_LOWBIRATE_MODE = "lowbirate_mode";
    /**
     * The power-off delay and power-on delay options share the same strings, for example "10sec".
     */
    public static final String SETTING_ITEM_POWER_OFF_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_60SEC = "60sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_OFF = "off";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_ON = "on";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_OFF = "off";
    public static final String SETTING_ITEM_IAGREE_ITEM_ON = "on";
    public static final String SETTING_ITEM_IAGREE_ITEM_OFF = "off";
    public static final String SETTING_ITEM_DELETING_REMINDER_ON = "on";
    public static final String SETTING_ITEM_DELETING_REMINDER_OFF = "off";

    public static final String SETTING_ITEM_EDOG_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_ITEM_OFF = "off";
    public static final String SETTING_ITEM_EDOG_ITEM_SOUNDS_DISPLAY = "sounds_display";
    public static final String SETTING_ITEM_EDOG_ITEM_SOUNDS_ONLY = "sounds_only";
    public static final String SETTING_ITEM_EDOG_ITEM_DISPLAY_ONLY = "display_only";


    public static final String SETTING_ITEM_EDOG_STATUS = "edog_status";
    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_OFF = "off";
    public static final String SETTING_ITEM_EDOG_DISTANCE = "edog_distance";
    /**
     * "AUTO" is uppercase here, while other settings use lowercase "auto". The two do not match
     * with equals.
     */
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_AUTO = "AUTO";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_100M = "100M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_200M = "200M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_300M = "300M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_400M = "400M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_500M = "500M";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_OFF = "off";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_STATIC_CAMERA = "static_camera";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_MOBILE_CAMERA = "mobile_camera";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_POLICE_POST = "police_post";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_TRAFFIC_LIGHT= "traffic_light";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_KCC = "kcc";
    /**
     * This value's name lacks the ITEM_ part used by its neighbours, but it belongs to the same
     * edog_types list.
     */
    public static final String SETTING_ITEM_EDOG_TYPES_REDLIGHT_CHECK = "redlight_check";

    public static final String SETTING_ITEM_MIRROR_ON = "on";
    public static final String SETTING_ITEM_MIRROR_OFF = "off";

    /**
     * Most language values are capitalised. The *_UPPERCASE constants actually hold the lowercase
     * spelling, so "French" and "french" are separate values, and a check must list both to accept
     * either one.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_SIMPLE = "ChineseSimple";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_COMPLEX = "ChineseComplex";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ENGLISH = "English";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH = "French";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH_UPPERCASE = "french";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN = "German";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN_UPPERCASE = "german";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH = "Spanish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH_UPPERCASE = "spanish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_RUSSIA = "Russia";
    /**
     * Only the lowercase "portugal" is defined, with no capitalised form.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_PORTUGAL = "portugal";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN = "Italian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN_UPPERCASE = "italian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN = "Japan";  // 日文
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN_UPPERCASE = "japan";


    public static final String SETTING_ITEM_LANGUAGE_OPTION_ARABIC =  "Arabic";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_HUNGARY = "Hungary";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLASK = "Slask";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_HEBREW = "Hebrew";


    public static final String SETTING_ITEM_LANGUAGE_OPTION_LITHUANIAN = "Lithuanian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ROMANIAN = "Romanian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_POLISH = "Polish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_UKRAINIAN = "Ukrainian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BULGARIAN = "Bulgarian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CZECHREPUBLIC = "CzechRepublic";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_LATVIAN = "Latvian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BELARUSIAN = "Belarusian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ESTONIAN = "Estonian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLOVAKIAN = "Slovakian";


    public static final String SETTING_ITEM_IR_LED_ON = "on";
    public static final String SETTING_ITEM_IR_LED_OFF = "off";
    public static final String SETTING_ITEM_IR_LED_AUTO = "auto";

    public static final String SETTING_ITEM_OPTION_ON = "on";
    public static final String SETTING_ITEM_OPTION_OFF = "off";

    public static final String SETTING_ITEM_GPS_ON = "on";
    public static final String SETTING_ITEM_GPS_OFF = "off";

    public static final String SETTING_ITEM_DIS_ON = "on";
    public static final String SETTING_ITEM_DIS_OFF = "off";


    public static final String SETTING_ITEM_BLUETOOTH_ON = "on";


    public static final String SETTING_ITEM_BLUETOOTH_OFF = "off";

    public static final String SETTING_ITEM_CABIN_CAMERA_ITEM_ON = "on";
    public static final String SETTING_ITEM_CABIN_CAMERA_ITEM_OFF = "off";

    /**
     * These are display values, not date patterns. Passed to SimpleDateFormat, "DD" would mean day
     * of year and "YYYY" week year.
     */
    public static final String SETTING_ITEM_MM_DD_YYYY = "MM/DD/YYYY";
    public static final String SETTING_ITEM_DD_MM_YYYY = "DD/MM/YYYY";


    public static final String SETTING_ITEM_IMAGE_QUALITY_SFINE = "sfine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_FINE = "fine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_NORMAL= "normal";



    public static final String SETTING_ITEM_LOOP_RECORDING_1MIN = "1min";
    public static final String SETTING_ITEM_LOOP_RECORDING_3MIN = "3min";
    public static final String SETTING_ITEM_LOOP_RECORDING_5MIN = "5min";


    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_5MIN ="5min";

    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_ON ="on";
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_OFF ="off";


    /**
     * "never" and "off" are two separate values for this setting. The LCD screen-off list below
     * repeats the same strings.
     */
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_NEVER ="never";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_30SEC ="30sec";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_2MIN ="2min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_5MIN ="5min";


    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_NEVER ="never";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_30SEC ="30sec";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_2MIN ="2min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_5MIN ="5min";

    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_CAMERA_VIEW ="camera_view";
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_MY_SPEED_VIEW ="my_speed_view";


    /**
     * These three values equal record-mode values, and the first two also equal the keys
     * SETTING_ITEM_PARKING_MODE and SETTING_ITEM_MOTION_DETECT.
     */
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_PARKING_MODE ="parking_mode";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_MOTION_DETECT ="motion_detect";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_SLOW_RECORDING ="slow_recording";

    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_OFF = "off";

    /**
     * Keys for daylight saving, GPS format and power-on delay are declared here beside their
     * options, not in the key list above.
     */
    public static final String SETTING_ITEM_DAYLIGHT_SAVING ="daylight_saving";
    public static final String SETTING_ITEM_DAYLIGHT_SAVING_ITEM_ON ="on";
    public static final String SETTING_ITEM_DAYLIGHT_SAVING_ITEM_OFF ="off";

    public static final String SETTING_ITEM_GPS_FORMAT ="gps_format";
    public static final String SETTING_ITEM_GPS_FORMAT_DD ="dd";
    public static final String SETTING_ITEM_GPS_FORMAT_DMM ="dmm";

    public static final String SETTING_ITEM_POWER_ON_DELAY ="power_on_delay";
    public static final String SETTING_ITEM_POWER_ON_DELAY_10SEC ="10sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_20SEC ="20sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_30SEC ="30sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_60SEC ="60sec";

    public static final String SETTING_ITEM_FLICKER_OPTION_AUTO ="auto";
    /**
     * Values use a lowercase "hz" suffix, for example "50hz".
     */
    public static final String SETTING_ITEM_FLICKER_OPTION_50HZ ="50hz";
    public static final String SETTING_ITEM_FLICKER_OPTION_60HZ ="60hz";

    public static final String SETTING_ITEM_GSENSOR_OPTION_OFF ="off";
    public static final String SETTING_ITEM_GSENSOR_OPTION_LOW ="low";
    public static final String SETTING_ITEM_GSENSOR_OPTION_MEDIUM ="medium";
    public static final String SETTING_ITEM_GSENSOR_OPTION_HIGH ="high";

    public static final String SETTING_ITEM_FORMAT_REMIND_OFF ="off";
    /**
     * Day counts are part of the text, for example "15days", and are not stored as numbers.
     */
    public static final String SETTING_ITEM_FORMAT_REMIND_15DAYS ="15days";
    public static final String SETTING_ITEM_FORMAT_REMIND_30DAYS ="30days";
    public static final String SETTING_ITEM_FORMAT_REMIND_60DAYS ="60days";
}
