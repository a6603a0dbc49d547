/*
 * Fills in the display data for one car-device setting: given a CarSettingsDataBean whose name
 * identifies the setting, it sets a label string id, a mipmap icon, a system_type group number,
 * string ids for the current value and for each offered option, and marks two-option on/off lists
 * as switches. initGuiResource is the entry point for beans; it compares the name against a fixed
 * chain of texts and hands the bean to one private init method, which calls a matching
 * get…OptionsResource mapper that returns an R.string id, or -1 for a value it does not list. Many
 * labels depend on the connected model, read from the static CarControl.DeviceInfo.model and
 * tested with StringUtils.isD157, isD203 or isSingleModel on every call, so the result follows
 * whatever model is set at that moment. getStampAssembleOptionsText and getTimeOptionsResource are
 * public helpers that turn raw values into text outside the bean flow. The class keeps no mutable
 * state; it only mutates the beans passed in.
 */
package cn.renlario.aonicardv.util.carsetting;

import android.content.Context;
import android.text.TextUtils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.List;

public  class CarSettingGuiResource {

    /**
     * Name text for the iagree item. The dispatcher compares names with String.equals against the
     * literal "iagree", which holds the same text, so case and spelling must match what the device
     * sends.
     */
    public static final String SETTING_ITEM_IAGREE = "iagree";


    /**
     * Item names from here to SETTING_ITEM_FIRMWARE_UPDATE are the keys initGuiResource matches
     * against CarSettingsDataBean.getName(). Many dispatcher branches use the same text as a
     * literal instead of the constant, so changing a value here alone does not change which init
     * method a bean reaches.
     */
    public static final String SETTING_ITEM_ADAS = "adas";                      //   ADAS
    public static final String SETTING_ITEM_FCW = "fcw";                        //   FCW（前碰撞预警功能）
    /**
     * "dis", like "ldc", "fcw" and "ldws", is routed to an init method that gives the item system
     * type 1 rather than 0.
     */
    public static final String SETTING_ITEM_DIS = "dis";
    /**
     * "mirror" reaches initMirrorResource; the separate video mirror item uses the name
     * "mirror_image" and a different init method.
     */
    public static final String SETTING_ITEM_MIRROR = "mirror";
    public static final String SETTING_ITEM_GPS = "gps";
    public static final String SETTING_ITEM_MIC = "mic";
    public static final String SETTING_ITEM_EV = "ev";                          //   EV 环境曝光

    public static final String SETTING_ITEM_OVERSPEED = "overspeed";            //   超速预警
    public static final String SETTING_ITEM_EDOG = "edog";                      //   电子狗
    public static final String SETTING_ITEM_EDOG_VOICE = "edog_voice";          //   电子狗语音
    public static final String SETTING_ITEM_EDOG_TYPES = "edog_types";          //   电子狗类型

    /**
     * "ldc" items get system type 1 and the setting_icon_ldc icon in initLdcResource.
     */
    public static final String SETTING_ITEM_LDC = "ldc";

    /**
     * The text is spelled "blueteeth" and the dispatcher branch uses that same spelling, so a bean
     * named "bluetooth" would not reach initBlueteethResource and would fall to
     * initUnknownResource instead.
     */
    public static final String SETTING_ITEM_BLUETOOTH = "blueteeth";            //   Bluetooth 蓝牙
    public static final String SETTING_ITEM_RECORD_MODE = "record_mode";        //   Recording Mode 录制模式
    public static final String SETTING_ITEM_POWER_OFF_DELAY = "power_off_delay";//   Power off delay 关闭电源延迟时间
    public static final String SETTING_ITEM_POWER_OFF_SOUND = "power_off_sound";
    /**
     * The resolution item is the first name the dispatcher tests; its handler can treat the bean
     * either as a single option list or as a group of per-camera sub-items.
     */
    public static final String SETTING_ITEM_RESOLUTION = "resolution";          //   Resolution 分辨率

    public static final String SETTING_ITEM_HDR = "hdr";
    /**
     * IR LED items may offer "on", "off" and "auto"; with three options the list is not a switch
     * and keeps the type it arrived with.
     */
    public static final String SETTING_ITEM_IR_LED = "ir_led";                  //   红外灯设置
    public static final String SETTING_ITEM_OPEN_LIGHT = "open_light";          //   自动开灯设置
    public static final String SETTING_ITEM_FLICKER = "flicker";                //   防闪烁设置
    public static final String SETTING_ITEM_GSENSOR = "gsensor";

    /**
     * fw_version, like sn, sd_card_size and setting_item_firmware_update, gets system type 3 and a
     * fixed word or OTA type from its init method, whatever options the bean carries.
     */
    public static final String SETTING_ITEM_FW_VERSION = "fw_version";

    public static final String SETTING_ITEM_FORMAT_REMIND = "format_remind";
    /**
     * format_sd_card becomes a click-type item; its init method sets no value text and does not
     * read the bean's value.
     */
    public static final String SETTING_ITEM_FORMAT_SD_CARD = "format_sd_card";
    /**
     * driver_id is labelled with R.string.my_driver_number_setting and its options are mapped as
     * plain on/off values.
     */
    public static final String SETTING_ITEM_DRIVER_ID = "driver_id";

    public static final String SETTING_ITEM_BEEP_SOUND = "beep_sound";
    public static final String SETTING_ITEM_BUTTON_SOUND = "button_sound";
    /**
     * Values for this item are "sfine", "fine" and "normal"; getImageQualityOptionsResource maps
     * those three texts and nothing else.
     */
    public static final String SETTING_ITEM_IMAGE_QUALITY = "image_quality";    //   Image Quanlity 图像质量
    public static final String SETTING_ITEM_LDWS = "ldws";
    /**
     * Loop recording is labelled with model-dependent strings: on a model accepted by
     * StringUtils.isD157 both the item name and each minute option get their _d157 variants.
     */
    public static final String SETTING_ITEM_LOOP_RECORDING = "loop_recording";    //   Loop Recording 循环记录器
    public static final String SETTING_ITEM_OVER_SPEED_ALERT = "over_speed_alert";  //   超速警报
    /**
     * The text is "rec_led"; the dispatcher matches exactly this spelling for initRecLedResource.
     */
    public static final String SETTING_ITEM_RECORD_LED = "rec_led";         //   录制灯
    public static final String SETTING_ITEM_LCD_AUTO_OFF = "lcd_auto_off";        //   LCD自动关闭
    /**
     * lcd_screen_off and lcd_auto_off offer the same option texts but go through different
     * mappers; only the lcd_auto_off mapper switches labels by model.
     */
    public static final String SETTING_ITEM_LCD_SCREEN_OFF = "lcd_screen_off";
    public static final String SETTING_ITEM_LCD_DISPLAY = "lcd_display";         //   LCD Display LCD显示屏
    /**
     * Language values arrive in mixed spellings such as "French" and "french";
     * getLanguageOptionsResource maps both forms to one label.
     */
    public static final String SETTING_ITEM_LANGUAGE = "language";

    public static final String SETTING_ITEM_CABIN_CAMERA = "cabin_camera";
    /**
     * "motion_detect" is both an item name here and an option value of record_mode and
     * parking_mode, each handled by a different mapper.
     */
    public static final String SETTING_ITEM_MOTION_DETECT = "motion_detect";
    /**
     * "parking_mode" is also an option value of record_mode; as an item name it reaches
     * initParkingModeResource with system type 1.
     */
    public static final String SETTING_ITEM_PARKING_MODE = "parking_mode";

    public static final String SETTING_ITEM_INDICATOR_LIGHT = "indicator_light";
    public static final String SETTING_ITEM_GPS_SETTING = "gps_setting";

    /**
     * Deleting reminder items carry on/off options and turn into switches when exactly those two
     * are offered.
     */
    public static final String SETTING_ITEM_DELETING_REMINDER = "deleting_reminder";
    public static final String SETTING_ITEM_AUTO_POWER_OFF = "auto_power_off";
    public static final String SETTING_ITEM_AUTO_MUTE = "auto_mute";

    /**
     * Unlike the other item names, the text itself carries the setting_item_ prefix, and the
     * dispatcher matches the full text "setting_item_firmware_update".
     */
    public static final String SETTING_ITEM_FIRMWARE_UPDATE = "setting_item_firmware_update";

    //   ============================= item ================================================
    public static final String SETTING_ITEM_OVERSPEED_OFF = "off";
    /**
     * Overspeed thresholds from "70KM" to "150KM" in steps of 10, plus "off", are the eleven
     * values getOverspeedOptionsResource maps; matching is exact, so a lowercase "70km" yields -1.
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
     * Over-speed alert offsets include the leading plus sign; getOverSpeedAlertOptionsResource
     * matches "+0", "+5", "+10", "+20" and "+30", so "5" or "+15" give -1.
     */
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_0 = "+0";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_5 = "+5";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_10 = "+10";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_20 = "+20";
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_30 = "+30";

    /**
     * Many option constants share the texts "on" and "off"; isSimpleOptionsSwitch and
     * isOptionsSwitch test exactly these two texts when deciding to make an item a switch.
     */
    public static final String SETTING_ITEM_LDWS_ON = "on";
    public static final String SETTING_ITEM_LDWS_OFF = "off";

    /**
     * ADAS sub-item names inside a multiple-type "adas" bean; initAsasResource labels these four.
     * "fcw" and "open_light" equal top-level item names too, so the same text also routes a
     * standalone bean.
     */
    public static final String SETTING_ITEM_ADAS_LDW = "ldw";
    public static final String SETTING_ITEM_ADAS_FCW = "fcw";
    public static final String SETTING_ITEM_ADAS_SNG = "sng";
    public static final String SETTING_ITEM_ADAS_OPEN_LIGHT = "open_light";

    /**
     * FCW items with exactly "on" and "off" options become switches; the item is given system type
     * 1.
     */
    public static final String SETTING_ITEM_FCW_ON = "on";
    public static final String SETTING_ITEM_FCW_OFF = "off";

    public static final String SETTING_ITEM_LDC_ON = "on";
    public static final String SETTING_ITEM_LDC_OFF = "off";

    /**
     * Resolution values are compared exactly, including "*" and the uppercase "P" and "FPS"; a
     * value missing from the resolution mappers gives -1.
     */
    public static final String SETTING_ITEM_RESOLUTION_2560_1600P30FPS = "2560*1600P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1920_1080P30FPS = "1920*1080P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1296P30FPS = "1296P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1296P720P = "1296P720P";
    public static final String SETTING_ITEM_RESOLUTION_1296P720PR = "1296P720PR";
    public static final String SETTING_ITEM_RESOLUTION_1080P30FPS = "1080P30FPS";
    //   R/B 双目参数
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P30 = "1080P1080P30";
    /**
     * "1080P1080PR" maps to its own multistage label, separate from "1080P1080P".
     */
    public static final String SETTING_ITEM_RESOLUTION_1080P1080PR = "1080P1080PR";
    /**
     * On a model accepted by isD157, "1080P1080P" shows a _d157 label; otherwise it shows the
     * multistage label.
     */
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P = "1080P1080P";


    /**
     * Two-camera values such as "1080P720P" and "720P1080P" each map to a distinct multistage
     * label.
     */
    public static final String SETTING_ITEM_RESOLUTION_1080P720P = "1080P720P";
    public static final String SETTING_ITEM_RESOLUTION_1080P60FPS = "1080P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P120FPS = "1080P120FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P120FPS = "720P120FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P1080P = "720P1080P";
    public static final String SETTING_ITEM_RESOLUTION_720P720P = "720P720P";
    /**
     * Three-camera values like this one and "1440P1080P1080P" have no model-dependent labels.
     */
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P1080P = "1080P1080P1080P";

    /**
     * "1440P1080P" takes a _d157 label first, then a _d203 label, then the multistage label,
     * depending on the model.
     */
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P = "1440P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P1080P = "1440P1080P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P720P = "1440P720P";
    public static final String SETTING_ITEM_RESOLUTION_720P30FPS = "720P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P60FPS ="720P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1600P1080P = "1600P1080P";
    /**
     * "4KP30FPS" maps to a multistage label regardless of model, unlike "4K30FPS", which maps only
     * on isD157 or isD203 models.
     */
    public static final String SETTING_ITEM_RESOLUTION_4KP30FPS = "4KP30FPS";
    public static final String SETTING_ITEM_RESOLUTION_3840_2160P30FPS = "3840*2160P30FPS";
    /**
     * "4K30FPS" yields a label only when isD157 or isD203 accepts the model; on other models the
     * mappers fall through to -1.
     */
    public static final String SETTING_ITEM_RESOLUTION_4K30FPS = "4K30FPS";
    public static final String SETTING_ITEM_RESOLUTION_2560_1440P30FPS = "2560*1440P30FPS";
    /**
     * "4K1080P" behaves like "4K30FPS": a label on isD157 or isD203 models, -1 otherwise.
     */
    public static final String SETTING_ITEM_RESOLUTION_4K1080P = "4K1080P";
    /**
     * The values ending in "30" without "FPS" map to single-camera labels in the resolution
     * mappers.
     */
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P30 = "1440P1080P30";
    public static final String SETTING_ITEM_RESOLUTION_1600P30FPS = "1600P30FPS";
    /**
     * "front" and "front_inside" here, and "rear", "front_rear", "front_inside_rear" and "inside"
     * below, are sub-item names in a multiple-type resolution bean, not resolution values.
     */
    public static final String SETTING_ITEM_RESOLUTION_FRONT = "front";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_INSIDE = "front_inside";

    /**
     * "1524P30FPS" maps to a multistage label whose resource name keeps the uppercase "P30FPS".
     */
    public static final String SETTING_ITEM_RESOLUTION_1524P30FPS = "1524P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P30FPS = "1440P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P60FPS = "1440P60FPS";
    /**
     * "2160P25FPS" maps to a single-camera label on every model.
     */
    public static final String SETTING_ITEM_RESOLUTION_2160P25FPS = "2160P25FPS";

    /**
     * Record mode values: "1f1s" and "1fps" show the same 1fps label, while "motion_detect" and
     * "motion_detection" map to different strings.
     */
    public static final String SETTING_ITEM_RECORD_MODE_1F1S = "1f1s";
    public static final String SETTING_ITEM_RECORD_MODE_1FPS = "1fps";
    public static final String SETTING_ITEM_RECORD_MODE_OFF = "off";
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_RECORD_MODE_PARKING_MODE = "parking_mode";
    public static final String SETTING_ITEM_RECORD_MODE_SLOW_RECORDING = "slow_recording";   // 慢记录,延时摄影
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECTION = "motion_detection";
    /**
     * The value is spelled "lowbirate_mode", and getRecordModeOptionsResource matches that
     * spelling.
     */
    public static final String SETTING_ITEM_RECORD_MODE_LOWBIRATE_MODE = "lowbirate_mode";
    /**
     * Power-off delay values; getPowerOffDelayOptionsResource gives "off" the generic off label
     * and each second count its own label.
     */
    public static final String SETTING_ITEM_POWER_OFF_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_60SEC = "60sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_OFF = "off";
    /**
     * Power-off sound on/off options make the item a switch when exactly these two are offered.
     */
    public static final String SETTING_ITEM_POWER_OFF_SOUND_ON = "on";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_OFF = "off";
    /**
     * iagree on/off options; the item becomes a switch when it offers exactly these two.
     */
    public static final String SETTING_ITEM_IAGREE_ITEM_ON = "on";
    public static final String SETTING_ITEM_IAGREE_ITEM_OFF = "off";
    /**
     * Deleting reminder option texts, mapped by getDeletingReminderOptionsResource to the generic
     * on/off labels.
     */
    public static final String SETTING_ITEM_DELETING_REMINDER_ON = "on";
    public static final String SETTING_ITEM_DELETING_REMINDER_OFF = "off";

    /**
     * Edog option values: on/off plus three sound/display modes. An edog bean offering all five is
     * not a switch because the list holds more than two entries.
     */
    public static final String SETTING_ITEM_EDOG_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_ITEM_OFF = "off";
    public static final String SETTING_ITEM_EDOG_ITEM_SOUNDS_DISPLAY = "sounds_display";
    public static final String SETTING_ITEM_EDOG_ITEM_SOUNDS_ONLY = "sounds_only";
    public static final String SETTING_ITEM_EDOG_ITEM_DISPLAY_ONLY = "display_only";


    /**
     * edog_status is its own item name, separate from "edog", with on/off values only.
     */
    public static final String SETTING_ITEM_EDOG_STATUS = "edog_status";
    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_OFF = "off";
    /**
     * Distance values are uppercase, "AUTO" and "100M" to "500M"; getEdogDistanceOptionsResource
     * does not map "auto" in lowercase.
     */
    public static final String SETTING_ITEM_EDOG_DISTANCE = "edog_distance";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_AUTO = "AUTO";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_100M = "100M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_200M = "200M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_300M = "300M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_400M = "400M";
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_500M = "500M";
    /**
     * Edog type values; "off" shares the generic off label while the others have dedicated
     * strings.
     */
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_OFF = "off";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_STATIC_CAMERA = "static_camera";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_MOBILE_CAMERA = "mobile_camera";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_POLICE_POST = "police_post";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_TRAFFIC_LIGHT= "traffic_light";
    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_KCC = "kcc";
    /**
     * "redlight_check" maps to its own label in getEdogTypesOptionsResource.
     */
    public static final String SETTING_ITEM_EDOG_TYPES_REDLIGHT_CHECK = "redlight_check";

    /**
     * Mirror option texts, mapped to the generic on/off labels by getMirrorOptionsResource.
     */
    public static final String SETTING_ITEM_MIRROR_ON = "on";
    public static final String SETTING_ITEM_MIRROR_OFF = "off";

    /**
     * Language values; capitalised and lowercase variants, for example "German" and "german", are
     * both recognised and show the same label.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_SIMPLE = "ChineseSimple";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_COMPLEX = "ChineseComplex";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ENGLISH = "English";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH = "French";
    /**
     * Lowercase twin of "French"; both texts map to car_setting_language_option_french.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH_UPPERCASE = "french";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN = "German";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN_UPPERCASE = "german";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH = "Spanish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH_UPPERCASE = "spanish";
    /**
     * "Russia" is the text the language mapper compares, so a device value "Russian" would give
     * -1.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_RUSSIA = "Russia";
    /**
     * "portugal" exists only in lowercase, and the mapper matches only that form.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_PORTUGAL = "portugal";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN = "Italian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN_UPPERCASE = "italian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN = "Japan";  // 日文
    /**
     * Lowercase twin of "Japan", mapped to the same language label.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN_UPPERCASE = "japan";


    /**
     * Arabic and Hebrew have their own labels in the language mapper.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ARABIC =  "Arabic";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_HUNGARY = "Hungary";
    /**
     * "Slask" maps to car_setting_language_option_slask, as does "Polish".
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLASK = "Slask";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_HEBREW = "Hebrew";


    /**
     * These languages map to labels whose ids start with setting_item_ rather than car_setting_.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_LITHUANIAN = "Lithuanian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ROMANIAN = "Romanian";
    /**
     * The language mapper shows "Polish" with the slask label, the same one used for "Slask".
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_POLISH = "Polish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_UKRAINIAN = "Ukrainian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BULGARIAN = "Bulgarian";
    /**
     * The value is written as one word, "CzechRepublic", and matched exactly.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CZECHREPUBLIC = "CzechRepublic";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_LATVIAN = "Latvian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BELARUSIAN = "Belarusian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ESTONIAN = "Estonian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLOVAKIAN = "Slovakian";


    /**
     * With "auto" as a third option, an ir_led list is longer than two and is not made a switch.
     */
    public static final String SETTING_ITEM_IR_LED_ON = "on";
    public static final String SETTING_ITEM_IR_LED_OFF = "off";
    public static final String SETTING_ITEM_IR_LED_AUTO = "auto";

    /**
     * Generic on/off texts; mappers map them to car_setting_option_on and car_setting_option_off,
     * the labels most switch-like items share.
     */
    public static final String SETTING_ITEM_OPTION_ON = "on";
    public static final String SETTING_ITEM_OPTION_OFF = "off";

    /**
     * GPS on/off texts, used both for a standalone "gps" item and for the "gps" sub-item inside
     * gps_setting.
     */
    public static final String SETTING_ITEM_GPS_ON = "on";
    public static final String SETTING_ITEM_GPS_OFF = "off";

    /**
     * DIS on/off texts; the dis item gets system type 1.
     */
    public static final String SETTING_ITEM_DIS_ON = "on";
    public static final String SETTING_ITEM_DIS_OFF = "off";


    /**
     * Bluetooth on/off texts for the item named "blueteeth".
     */
    public static final String SETTING_ITEM_BLUETOOTH_ON = "on";


    public static final String SETTING_ITEM_BLUETOOTH_OFF = "off";

    /**
     * Cabin camera on/off texts mapped by getCabinCameraOptionsResource.
     */
    public static final String SETTING_ITEM_CABIN_CAMERA_ITEM_ON = "on";
    public static final String SETTING_ITEM_CABIN_CAMERA_ITEM_OFF = "off";

    /**
     * Date format values; together with SETTING_ITEM_YYYY_MM_DD these are the three texts
     * getTimeFormatOptionsResource maps, with uppercase letters and slashes as written.
     */
    public static final String SETTING_ITEM_MM_DD_YYYY = "MM/DD/YYYY";
    public static final String SETTING_ITEM_DD_MM_YYYY = "DD/MM/YYYY";


    /**
     * "sfine" is a distinct value from "fine" and maps to its own label.
     */
    public static final String SETTING_ITEM_IMAGE_QUALITY_SFINE = "sfine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_FINE = "fine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_NORMAL= "normal";



    /**
     * Loop recording lengths; each of the three maps to a _d157 label on isD157 models.
     */
    public static final String SETTING_ITEM_LOOP_RECORDING_1MIN = "1min";
    public static final String SETTING_ITEM_LOOP_RECORDING_3MIN = "3min";
    public static final String SETTING_ITEM_LOOP_RECORDING_5MIN = "5min";


    /**
     * Auto power-off values; "off" maps to a dedicated auto-power-off label rather than the
     * generic off label.
     */
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_5MIN ="5min";

    /**
     * Auto mute on/off texts.
     */
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_ON ="on";
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_OFF ="off";


    /**
     * LCD auto-off values; on isD157 models both "off" and "never" show the never_d157 label.
     */
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_NEVER ="never";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_30SEC ="30sec";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_2MIN ="2min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_5MIN ="5min";


    /**
     * Same texts as the lcd_auto_off set, but mapped by getLcdScreenOffOptionsResource with no
     * model checks.
     */
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_NEVER ="never";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_OFF ="off";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_30SEC ="30sec";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_1MIN ="1min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_2MIN ="2min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_3MIN ="3min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_5MIN ="5min";

    /**
     * LCD display options choose between a camera view and a speed view.
     */
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_CAMERA_VIEW ="camera_view";
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_MY_SPEED_VIEW ="my_speed_view";


    /**
     * Parking mode options share texts with record mode values; the parking mode mapper shows
     * "slow_recording" with the 1fps record-mode label.
     */
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_PARKING_MODE ="parking_mode";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_MOTION_DETECT ="motion_detect";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_SLOW_RECORDING ="slow_recording";

    /**
     * Edog voice on/off texts.
     */
    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_ON = "on";
    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_OFF = "off";

    /**
     * daylight_saving item name and its on/off values.
     */
    public static final String SETTING_ITEM_DAYLIGHT_SAVING ="daylight_saving";
    public static final String SETTING_ITEM_DAYLIGHT_SAVING_ITEM_ON ="on";
    public static final String SETTING_ITEM_DAYLIGHT_SAVING_ITEM_OFF ="off";

    /**
     * GPS format item and its two values "dd" and "dmm".
     */
    public static final String SETTING_ITEM_GPS_FORMAT ="gps_format";
    public static final String SETTING_ITEM_GPS_FORMAT_DD ="dd";
    public static final String SETTING_ITEM_GPS_FORMAT_DMM ="dmm";

    /**
     * Power-on delay values; unlike power-off delay there is no "off" among the mapped values.
     */
    public static final String SETTING_ITEM_POWER_ON_DELAY ="power_on_delay";
    public static final String SETTING_ITEM_POWER_ON_DELAY_10SEC ="10sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_20SEC ="20sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_30SEC ="30sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_60SEC ="60sec";

    /**
     * Flicker values are lowercase with "hz", so "50Hz" would give -1.
     */
    public static final String SETTING_ITEM_FLICKER_OPTION_AUTO ="auto";
    public static final String SETTING_ITEM_FLICKER_OPTION_50HZ ="50hz";
    public static final String SETTING_ITEM_FLICKER_OPTION_60HZ ="60hz";

    /**
     * G-sensor levels; each of the four has a _d157 label used on isD157 models.
     */
    public static final String SETTING_ITEM_GSENSOR_OPTION_OFF ="off";
    public static final String SETTING_ITEM_GSENSOR_OPTION_LOW ="low";
    public static final String SETTING_ITEM_GSENSOR_OPTION_MEDIUM ="medium";
    public static final String SETTING_ITEM_GSENSOR_OPTION_HIGH ="high";

    /**
     * Format reminder intervals; each of the four has a _d157 variant.
     */
    public static final String SETTING_ITEM_FORMAT_REMIND_OFF ="off";
    public static final String SETTING_ITEM_FORMAT_REMIND_15DAYS ="15days";
    public static final String SETTING_ITEM_FORMAT_REMIND_30DAYS ="30days";
    public static final String SETTING_ITEM_FORMAT_REMIND_60DAYS ="60days";

    /**
     * Setting item name and option constants, and a dispatcher that routes a settings bean to the
     * init method matching its name.
     */
    public static final String SETTING_ITEM_VOLUME_MUTE = "mute";
    /**
     * Level words accepted by the three volume mappers, which also accept the numeric forms below.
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
     * Numeric volume values, with and without a percent sign; "50" and "50%" map to the same
     * label, while "70" is not listed and yields -1.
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
     * The system_volume value set mirrors the volume one, and getSystemVolumeOptionsResource maps
     * it identically.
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

    /**
     * Level words for system volume, mapped to the shared car_setting_volume_option_* labels.
     */
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_HIGH = "high";

    //viewing mode
    public static final String SETTING_ITEM_VIEWING_MODE = "viewing_mode";
    /**
     * Viewing mode values include capitals and an underscore, matched exactly by
     * getViewingModeOptionsResource.
     */
    public static final String SETTING_ITEM_VIEWING_MODE_ITEM_BIG_SPEEDO = "Big_Speedo";
    public static final String SETTING_ITEM_VIEWING_MODE_ITEM_LIVE_VIEW = "Live_View";

    //voice play
    public static final String SETTING_ITEM_VOICE_PLAY = "voice_play";

    // stamp
    public static final String SETTING_ITEM_STAMP = "stamp";
    /**
     * Stamp option texts; getStampAssembleOptionsText finds them as substrings of a combined
     * value, in the order date, time, gps, logo, speed, driver_id.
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
     * "sng" is both a top-level item name, reaching initSngResource, and an ADAS sub-item name.
     */
    public static final String SETTING_ITEM_SNG = "sng";

    public static final String SETTING_ITEM_SPEED_UNIT = "speed_unit";
    /**
     * The value contains a slash, "km/h", and getSpeedUnitOptionsResource compares it as written.
     */
    public static final String SETTING_ITEM_SPEED_UNIT_KM = "km/h";
    public static final String SETTING_ITEM_SPEED_UNIT_MPH = "mph";

    /**
     * Sub-item names for multiple-type resolution beans; initResolutionResource gives each a
     * camera label.
     */
    public static final String SETTING_ITEM_RESOLUTION_REAR = "rear";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_REAR = "front_rear";
    public static final String SETTING_ITEM_RESOLUTION_FRONT_INSIDE_REAR = "front_inside_rear";
    public static final String SETTING_ITEM_RESOLUTION_INSIDE = "inside";

    //Voice
    public static final String SETTING_ITEM_SPEECH = "speech";
    /**
     * Speech on/off texts mapped by getSpeechOptionsResource.
     */
    public static final String SETTING_ITEM_SPEECH_ON = "on";
    public static final String SETTING_ITEM_SPEECH_OFF = "off";

    //voice commands
    public static final String SETTING_ITEM_VOICE_COMMANDS = "voice_commands";

    // restore factory settings
    public static final String SETTING_ITEM_RESTORE_FACTORY_SETTINGS = "restore_factory_settings";

    //TSR

    public static final String SETTING_ITEM_TSR = "tsr";
    /**
     * TSR values; "warning_tone" is shown with the car_setting_tsr_beep label.
     */
    public static final String SETTING_ITEM_TSR_OFF = "off";
    public static final String SETTING_ITEM_TSR_VOICE = "voice";
    public static final String SETTING_ITEM_TSR_BEEP = "warning_tone";

    /**
     * WDR item; among these minute values getWdrOptionsResource maps only "5min", alongside "on"
     * and "off".
     */
    public static final String SETTING_ITEM_WDR = "wdr";
    public static final String SETTING_ITEM_WDR_1MIN = "1min";
    public static final String SETTING_ITEM_WDR_3MIN = "3min";
    public static final String SETTING_ITEM_WDR_5MIN = "5min";

    /**
     * Screen saver info item and its three display choices.
     */
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO = "screen_saver_info";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_SPEED_EDOG_NOTIFICATIONS = "speed_edog_notifications";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_EDOG_NOTIFICATIONS_ONLY = "edog_notifications_only";
    public static final String SETTING_ITEM_SCREEN_SAVER_INFO_OPTION_DISPLAY_OFF = "display_off";

    //scenario mode
    public static final String SETTING_ITEM_SCENARIO_MODE = "scenario_mode";
    /**
     * Scenario mode values, each mapped to its own label.
     */
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_PARK = "park";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_SCENIC = "scenic";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DEFAULT = "default";
    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DRIVE = "drive";

    //screen display
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONTMAJOR = "FrontMajor";
    /**
     * Screen display values; several share labels in getScreenDisplayOptionsResource, for example
     * "RearMajor" and "front_rear" both show the both_front_full text, while "FrontMajor" yields
     * -1.
     */
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REARMAJOR = "RearMajor";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR = "rear";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT = "front";
    /**
     * "cabin" and "inside" show the same inside label.
     */
    public static final String SETTING_ITEM_SCREEN_DISPLAY_CABIN = "cabin";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_INSIDE = "inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH = "both";

    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR_FRONT = "rear_front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_INSIDE_FULL = "both_inside_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FRONT = "cabin_front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_REAR_FULL = "both_rear_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_FULL = "both_front_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FULL = "both_cabin_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_CABIN = "front_cabin";
    /**
     * The three multiple_* values each map to their own combined-view label.
     */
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
     * White balance values, lowercase, each mapped to a dedicated label.
     */
    public static final String SETTING_ITEM_WB_AUTO = "auto";
    public static final String SETTING_ITEM_WB_SUNNY = "sunny";
    public static final String SETTING_ITEM_WB_INCANDESCENT = "incandescent";
    public static final String SETTING_ITEM_WB_FLUORESCENT = "fluorescent";
    public static final String SETTING_ITEM_WB_CLOUDY = "cloudy";

    //wifi password
    public static final String SETTING_ITEM_WIFI_PASSWORD_MODIFY = "wifi_password_modify";

    /**
     * Speed limit tone item and its on/off values.
     */
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE = "speed_limit_tone";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_OFF = "off";

    /**
     * Speed camera alert option texts, shared with the tone item below.
     */
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_OFF = "off";

    /**
     * speed_camera_alert and speed_camera_alert_tone are separate items with separate init
     * methods.
     */
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT = "speed_camera_alert";

    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE = "speed_camera_alert_tone";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_OFF = "off";

    /**
     * wifi_auto gets system type 2, like the wifi password and bluetooth items.
     */
    public static final String SETTING_ITEM_WIFI_AUTO = "wifi_auto";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_ON = "on";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_OFF = "off";
    /**
     * "time" item; its values "auto" and "manual" are mapped by the public getTimeOptionsResource.
     */
    public static final String SETTING_ITEM_TIME = "time";
    public static final String SETTING_ITEM_TIME_OPTION_AUTO = "auto";
    public static final String SETTING_ITEM_TIME_OPTION_MANUAL = "manual";

    /**
     * Video mirror uses the item name "mirror_image"; "front", "rear" and "inside" name its
     * per-camera sub-items when the bean is multiple-type.
     */
    public static final String SETTING_ITEM_VIDEO_MIRROR = "mirror_image";
    public static final String SETTING_ITEM_VIDEO_MIRROR_ON = "on";
    public static final String SETTING_ITEM_VIDEO_MIRROR_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_MIRROR_FRONT = "front";
    public static final String SETTING_ITEM_VIDEO_MIRROR_REAR = "rear";
    public static final String SETTING_ITEM_VIDEO_MIRROR_INSIDE = "inside";

    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME = "video_playback_volume";
    /**
     * Playback volume value set, mapped the same way as the other volume sets.
     */
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_MUTE = "mute";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100_PER = "100%";

    /**
     * Playback volume level words.
     */
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_HIGH = "high";

    /**
     * speed_display can arrive as a standalone item or as a sub-item of gps_setting; both use
     * getSpeedDisplayOptionsResource.
     */
    public static final String SETTING_ITEM_SPEED_DISPLAY = "speed_display";
    public static final String SETTING_ITEM_SPEED_DISPLAY_ON = "on";
    public static final String SETTING_ITEM_SPEED_DISPLAY_OFF = "off";


    /**
     * Tired tip durations; all but "30m" have _d157 labels.
     */
    public static final String SETTING_ITEM_TIRED_TIP = "tired_tip";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_OFF = "off";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_30M = "30m";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_1H = "1h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_2H = "2h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_3H = "3h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_4H = "4h";

    /**
     * time_format items offer the three date format texts.
     */
    public static final String SETTING_ITEM_TIME_FORMAT = "time_format";

    /**
     * rtsp_switch items carry on/off options.
     */
    public static final String SETTING_ITEM_RTSP_SWITCH = "rtsp_switch";

    /**
     * "slow_recording" is also an option value of record_mode and parking_mode; as an item name it
     * reaches initSlowRecordingResource.
     */
    public static final String SETTING_ITEM_SLOW_RECORDING = "slow_recording";

    /**
     * sd_card_size items get system type 3, word type, and a value text of -1.
     */
    public static final String SETTING_ITEM_SD_CARD_SIZE = "sd_card_size";

    /**
     * Smart mute item and its on/off values.
     */
    public static final String SETTING_ITEM_SMART_MUTE = "smart_mute";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_OFF = "off";



    /**
     * Fills in the GUI resources of a setting item according to its name.
     * @param itemBeanInfo the setting item
     * @return the same item, or null if it is null or has no name
     */
    public static CarSettingsDataBean initGuiResource(CarSettingsDataBean itemBeanInfo){
        // A null bean, or a null or empty name, returns null before any field is touched, so
        // callers must handle a null result. TextUtils.isEmpty treats both null and "" as empty.
        if(itemBeanInfo == null || TextUtils.isEmpty(itemBeanInfo.getName())){
            return null;
        }
        // Names are compared with case-sensitive equals from top to bottom, and the first match
        // runs its init method. The bean is mutated in place, so the returned reference is the
        // argument itself.
        if(itemBeanInfo.getName().equals("resolution")){
            // The resolution handler reads the device model and, for multiple-type beans, labels
            // each camera sub-item.
            initResolutionResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME_SETTING)){
            // volume_setting may arrive as a group of sub-items or as a single list;
            // initVolumeSettingResource handles both.
            initVolumeSettingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME)){
            initVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOLUME)){
            initVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_SYSTEM_VOLUME)){
            // system_volume and volume have separate init methods that use the same kind of
            // mapping.
            initSystemVolumeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("button_sound")){
            initButtonSoundResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOICE_PLAY)){
            initVoicePlayResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_TIME)){
            // SETTING_ITEM_TIME is "time"; the item offers "auto" and "manual".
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
            // The "adas" item is handled by initAsasResource, which labels the ldw, fcw, sng and
            // open_light sub-items.
            initAsasResource(itemBeanInfo);
        } else if(itemBeanInfo.getName().equals(SETTING_ITEM_RTSP_SWITCH)){
            initRtspSwitchResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("format_sd_card")){
            // format_sd_card is set up as a click item without reading its value.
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
            // The fixed-information items here and below (sd_card_size, firmware update, sn,
            // fw_version) get system type 3.
            initSdCardSizeResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("setting_item_firmware_update")){
            // This branch matches the full text "setting_item_firmware_update", the value of
            // SETTING_ITEM_FIRMWARE_UPDATE.
            initFirmwareUpdateResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SN)){
            initSnResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("fw_version")){
            initFwVersionResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WIFI_AUTO)){
            initWifiAutoResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_WIFI_PASSWORD_MODIFY)){
            // wifi_password_modify is handled by initWifiResource, which makes it a click item.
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
            // "gps" as a top-level item; a gps_setting group handles its own "gps" sub-item
            // separately.
            initGpsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("dis")){
            initDisResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ldc")){
            initLdcResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("power_off_sound")){
            initPowerOffSoundResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("blueteeth")){
            // The branch text matches the "blueteeth" spelling of SETTING_ITEM_BLUETOOTH.
            initBlueteethResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ir_led")){
            initIrLedResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gps_format")){
            initGpsFormatResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_SPEED_UNIT)){
            initSpeedUnitResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("ldws")){
            // ldws and fcw both get system type 1 and use on/off mappers.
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
            // screen_display options map through a table in which several values share one label.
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
            // Plain "edog" is tested after its longer relatives; with exact equals the order among
            // them does not change the outcome.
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
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_AUTO_MUTE)){
            initAutoMuteResource(itemBeanInfo);
        }else if (itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_MIRROR)){
            // SETTING_ITEM_VIDEO_MIRROR is "mirror_image", distinct from the "mirror" branch
            // above.
            initVideoMirrorResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals("gps_setting")){
            initGpsSettingResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VOICE_COMMANDS)){
            initVoiceCommandsResource(itemBeanInfo);
        }else if(itemBeanInfo.getName().equals(SETTING_ITEM_VIDEO_PLAYBACK_VOLUME)){
            initPlayBackVolumeResource(itemBeanInfo);
        } else{
            // A name with no branch still gets system type 0 and, when its options are exactly on
            // and off, a switch type, but no label, icon or value text.
            initUnknownResource(itemBeanInfo);
        }
        // Returned for chaining; it is the same object that was passed in, now filled in.
        return itemBeanInfo;
    }


    /**
     * Labels the volume_setting item. A multiple-type bean is a group: each sub-item named
     * button_sound, system_volume, volume or video_playback_volume gets its own label, value text
     * and option texts from the matching mapper, and the parent gets no value text. Any other bean
     * is handled as a single list through getVolumeOptionsResource.
     */
    private static void initVolumeSettingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_volume_setting);
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        // The type must be tested before choosing a list, because a group keeps its options in
        // getMultipleOptions() while a single item keeps them in getSimpleOptions().
        if (carSettingsDataBean.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptionsBeans = carSettingsDataBean.getMultipleOptions();
            if (multipleOptionsBeans != null && multipleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptionsBeans) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    // The switch test runs before the name test, so a sub-item with an
                    // unrecognised name still becomes a switch when its options are exactly on and
                    // off, though it gets no label.
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }
                    // getName() on each sub-item must not be null, or this equals call throws
                    // NullPointerException.
                    if (multipleOptionsBean.getName().equals("button_sound")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_button_sound);
                        // button_sound sub-items use the on/off mapper, so a numeric value such as
                        // "50" would give -1 here.
                        multipleOptionsBean.setValueText(getButtonSoundOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getButtonSoundOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("system_volume")) {
                        // system_volume and volume sub-items share the car_setting_name_volume
                        // label and the getVolumeOptionsResource mapping.
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    }else if (multipleOptionsBean.getName().equals("volume")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (optionsBeans != null && optionsBeans.size() > 0) {
                            for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("video_playback_volume")) {
                        // The playback sub-item gets its own label but uses a mapper whose
                        // branches match getVolumeOptionsResource.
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
            // In the single-list path the parent's value is mapped, so getValue() must be non-null
            // here.
            carSettingsDataBean.setValueText(getVolumeOptionsResource(carSettingsDataBean.getValue()));
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
            // A single list of exactly on and off becomes a switch; numeric lists such as "50",
            // "75", "100" keep their type.
            if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
                carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }
            if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                    simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Labels a system_volume item with the volume name and icon, system type 0, and value texts
     * from getSystemVolumeOptionsResource. The value and each option value must be non-null
     * because the mapper calls equals on them.
     */
    private static void initSystemVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        carSettingsDataBean.setValueText(getSystemVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        // Volume lists usually hold levels or numbers, so this test turns the item into a switch
        // only when exactly "on"/"off" texts are offered.
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSystemVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Accepts level words and numbers with or without a percent sign: "75" and "75%" both give
     * setting_item_volume_75, "70" gives -1. A null argument throws NullPointerException at the
     * first equals.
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
            // -1 is passed to setValueText unchanged for any value not listed above.
            return -1;
        }
    }


    /**
     * Labels a video_playback_volume item with the playback volume name and the volume icon,
     * system type 0; value and options use getPlayBackVolumeOptionsResource.
     */
    private static void initPlayBackVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_play_back_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        carSettingsDataBean.setValueText(getPlayBackVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Branch for branch the same table as getSystemVolumeOptionsResource: level words, "mute", and
     * numbers 50, 60, 75, 80 and 100, with "%" accepted on 50, 75 and 100.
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
     * Labels a volume item with the volume name and icon, system type 0, and maps value and
     * options through getVolumeOptionsResource.
     */
    private static void initVolumeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_volume);
        carSettingsDataBean.setPhoto(R.mipmap.volume);
        carSettingsDataBean.setValueText(getVolumeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Shared by volume items and by the system_volume and volume sub-items of a volume_setting
     * group. For example "100%" gives setting_item_volume_100 and "60%" gives -1, since only 50,
     * 75 and 100 have percent forms.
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
     * Labels the daylight_saving item, system type 0, with its own icon; on/off values map to the
     * generic labels and an exactly on/off list becomes a switch.
     */
    private static void initDayLightSavingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_daylight_saving);
        carSettingsDataBean.setPhoto(R.mipmap.setting_daylight_saving);
        carSettingsDataBean.setValueText(getDayLightSavingOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getDayLightSavingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "on" and "off" map to generic labels; other texts give -1 and null throws.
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
     * Labels the cabin_camera item, system type 0; value and option texts come from
     * getCabinCameraOptionsResource.
     */
    private static void initCabinCameraResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_cabin_camera);
        carSettingsDataBean.setPhoto(R.mipmap.setting_cabin_camera);
        carSettingsDataBean.setValueText(getCabinCameraOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getCabinCameraOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps the two cabin camera texts; anything else gives -1.
     */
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
     * Labels the viewing_mode item; its values are view names rather than on/off, so the switch
     * test normally leaves its type unchanged.
     */
    private static void initViewingModeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_viewing_mode);
        carSettingsDataBean.setPhoto(R.mipmap.setting_viewing_mode);
        carSettingsDataBean.setValueText(getViewingModeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getViewingModeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Case-sensitive: "Live_View" and "Big_Speedo" map, "live_view" gives -1.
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
     * Labels the edog item with the edog name and icon, system type 0, and maps its value and
     * options through getEdogOptionsResource.
     */
    private static void initEdogResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog);
        carSettingsDataBean.setValueText(getEdogOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Five texts are recognised: on, off, and the three sound/display modes; the on/off pair
     * reuses the generic labels.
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
     * Labels edog_status with its own name but the same edog icon as the edog item.
     */
    private static void initEdogStatusResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_status);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog);
        carSettingsDataBean.setValueText(getEdogStatusOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogStatusOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only "on" and "off" map; a sound/display mode text gives -1 here even though
     * getEdogOptionsResource maps it.
     */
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
     * Labels edog_distance, system type 0; distance lists hold up to six values, so the switch
     * test leaves them as they are.
     */
    private static void initEdogDistanceResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_distance);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_distance);
        carSettingsDataBean.setValueText(getEdogDistanceOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();

        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogDistanceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Expects uppercase units, for example "300M" gives setting_item_edog_distance_item_300m while
     * "300m" gives -1.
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
     * Labels edog_voice with its own name and icon; on/off values become generic labels.
     */
    private static void initEdogVoiceResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_voice);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_voice);
        carSettingsDataBean.setValueText(getEdogVoiceOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogVoiceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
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
     * Labels edog_types, system type 0; its value and each option go through
     * getEdogTypesOptionsResource.
     */
    private static void initEdogTypesResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_edog_types);
        carSettingsDataBean.setPhoto(R.mipmap.setting_edog_types);
        carSettingsDataBean.setValueText(getEdogTypesOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getEdogTypesOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Seven texts are recognised; "off" reuses the generic off label and "kcc" maps to its own
     * type label.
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
     * Labels screen_display with the video mode icon; its value and options are camera view names
     * mapped by getScreenDisplayOptionsResource.
     */
    private static void initScreenDisplayResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_screen_display);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_video_mode);
        carSettingsDataBean.setValueText(getScreenDisplayOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getScreenDisplayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Several values share a label: "front_rear", "both_front_full", "RearMajor" and "front_cabin"
     * show the both_front_full text; "rear_front" and "both_rear_full" the both_rear_full text;
     * "cabin_front", "both_inside_full" and "both_cabin_full" the both_inside_full text; "inside"
     * and "cabin" the inside text.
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
     * Labels loop_recording, system type 0, and maps its minute values through
     * getLoopRecordingOptionsResource.
     */
    private static void initLoopRecordingResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_loop_recording);
        // The default label is set first and then replaced on isD157 models; swapping the two
        // steps would let the default overwrite the model label.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_loop_recording_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_loop_video);
        carSettingsDataBean.setValueText(getLoopRecordingOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLoopRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }



    /**
     * Each of "1min", "3min" and "5min" picks its _d157 label when isD157 accepts the current
     * model and the plain label otherwise; other texts give -1.
     */
    private static int getLoopRecordingOptionsResource(String options) {
        if (options.equals("1min")) {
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
        return -1;
    }


    /**
     * Labels the wdr item with a model-dependent name and the wdr icon, system type 0.
     */
    private static void initWdrResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_wdr);
        // Same override order as the other model-dependent names: default first, _d157 label
        // second.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_wdr_d157);
        }
        carSettingItem.setPhoto(R.mipmap.setting_icon_wdr);
        carSettingItem.setValueText(getWdrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getWdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps "on" and "off" to the generic labels and "5min" to the loop recording 5-minute label;
     * "1min" and "3min" give -1.
     */
    private static int getWdrOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        } else if (options.equals("5min")) {

            return R.string.car_setting_loop_recording_5min;


        }
        return -1;
    }

    /**
     * TSR gets system type 1, the speed limit sign icon, and value texts from
     * getTsrOptionsResource.
     */
    private static void initTsrResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_tsr);
        carSettingItem.setPhoto(R.mipmap.setting_icon_speed_limit_sign);
        carSettingItem.setValueText(getTsrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTsrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "voice" and "warning_tone" map to the voice and beep labels, "off" to a TSR-specific off
     * label; others give -1.
     */
    private static int getTsrOptionsResource(String options) {
        if (options.equals("voice")) {

            return R.string.car_setting_tsr_voice;


        } else if (options.equals("warning_tone")) {

            return R.string.car_setting_tsr_beep;


        } else if (options.equals("off")) {

            return R.string.car_setting_tsr_off;


        }
        return -1;
    }

    /**
     * The sng item gets system type 1 and the vehicle-ahead-start icon, with on/off value texts.
     */
    private static void initSngResource(CarSettingsDataBean carSettingItem) {
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_sng);
        carSettingItem.setPhoto(R.mipmap.setting_icon_vehicle_ahead_start);
        carSettingItem.setValueText(getSngOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSngOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSngOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //录像模式
    private static void initRecordModeResource(CarSettingsDataBean carSettingItem) {
        // Record mode gets system type 1; its name and most option labels switch to _d157 variants
        // on isD157 models.
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_record_code);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_record_code_d157);
        }
        carSettingItem.setPhoto(R.mipmap.setting_icon_monitor_mode);
        carSettingItem.setValueText(getRecordModeOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRecordModeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps record mode values; for example "slow_recording" gives
     * car_setting_record_mode_1fps_d157 on an isD157 model and car_setting_name_slow_recording
     * elsewhere, while "1fps" and "1f1s" give the 1fps label on every model.
     */
    private static int getRecordModeOptionsResource(String options) {
        if (options.equals("1fps")) {

            return R.string.car_setting_record_mode_1fps;


        }else if (options.equals("1f1s")) {
            return R.string.car_setting_record_mode_1fps;


        } else if (options.equals("motion_detection")) {

            return R.string.car_setting_record_mode_motion_detection;


        } else if (options.equals("motion_detect")) {
            // On isD157 models "motion_detect" shows the motion_detection_d157 label; elsewhere it
            // shows the motion detect label, distinct from the one "motion_detection" gets.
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
            // Unlike the other branches, the isD157 case here returns a 1fps label rather than a
            // slow recording one.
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
        // Format reminder gets system type 0, the format prompt icon, and a name that switches to
        // its _d157 variant on isD157 models.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_format_remind);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)){
            carSettingItem.setNameText(R.string.car_setting_name_format_remind_d157);
        }

        carSettingItem.setPhoto(R.mipmap.setting_icon_format_prompt);
        carSettingItem.setValueText(getFormatRemindOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getFormatRemindOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Each of the four values, "15days", "30days", "60days" and "off", has a _d157 label chosen
     * per call; other texts give -1.
     */
    private static int getFormatRemindOptionsResource(String options) {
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
        // Labels time_format, system type 0; its three date patterns are not on/off, so the item
        // keeps its delivered type.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_time_format);
        carSettingItem.setPhoto(R.mipmap.setting_icon_time_format);
        carSettingItem.setValueText(getTimeFormatOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimeFormatOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "YYYY/MM/DD", "MM/DD/YYYY" and "DD/MM/YYYY" exactly; "yyyy/mm/dd" gives -1.
     */
    private static int getTimeFormatOptionsResource(String options) {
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
        // Labels slow_recording as an item, system type 0, with on/off value texts.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_slow_recording);
        carSettingItem.setPhoto(R.mipmap.setting_icon_slow_recording);
        carSettingItem.setValueText(getSlowRecordingOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getSlowRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSlowRecordingOptionsResource(String options) {
        if (options.equals("on")) {

            return R.string.car_setting_option_on;


        } else if (options.equals("off")) {

            return R.string.car_setting_option_off;


        }
        return -1;
    }

    //HDR
    private static void initHdrResource(CarSettingsDataBean carSettingItem) {
        // Labels the hdr item, system type 0, with on/off value texts.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_hdr);
        carSettingItem.setPhoto(R.mipmap.setting_icon_hdr);
        carSettingItem.setValueText(getHdrOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getHdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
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
        // Labels beep_sound, system type 0, with on/off value texts.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_beep_sound);
        carSettingItem.setPhoto(R.mipmap.setting_icon_beep_sound);
        carSettingItem.setValueText(getBeepSoundOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getBeepSoundOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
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
        // Labels image_quality; its three quality levels keep it out of switch type.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_image_quality);
        carSettingItem.setPhoto(R.mipmap.setting_icon_image_quality);
        carSettingItem.setValueText(getImageQualityOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getImageQualityOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps "sfine", "fine" and "normal" to their quality labels.
     */
    private static int getImageQualityOptionsResource(String options) {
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
        // Labels white balance, system type 0, and maps its five lighting values.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_wb);
        carSettingItem.setPhoto(R.mipmap.setting_icon_wb);
        carSettingItem.setValueText(getWbOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getWbOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "auto", "cloudy", "fluorescent", "incandescent" and "sunny" in lowercase.
     */
    private static int getWbOptionsResource(String options) {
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
        // Labels power_on_delay, system type 0, with second-count value texts.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_power_on_delay);
        carSettingItem.setPhoto(R.mipmap.setting_icon_power_on_delay);
        carSettingItem.setValueText(getPowerOnDelayOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPowerOnDelayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps "10sec", "20sec", "30sec" and "60sec"; "off" is not in this table and gives -1.
     */
    private static int getPowerOnDelayOptionsResource(String options) {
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
        // Labels power_off_delay, system type 0, with value texts from
        // getPowerOffDelayOptionsResource.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_power_off_delay);
        carSettingItem.setPhoto(R.mipmap.setting_icon_power_off_delay);
        carSettingItem.setValueText(getPowerOffDelayOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getPowerOffDelayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "off" reuses the generic off label; the four second counts map to power-off delay labels.
     */
    private static int getPowerOffDelayOptionsResource(String options) {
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
        // Overspeed gets system type 1 and the overspeed icon; its threshold list holds many
        // values, so it stays out of switch type.
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_overspeed);
        carSettingItem.setPhoto(R.mipmap.setting_icon_overspeed);
        carSettingItem.setValueText(getOverspeedOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getOverspeedOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Eleven texts map: "off" and "70KM" to "150KM" in steps of 10; for example "95KM" gives -1.
     */
    private static int getOverspeedOptionsResource(String options) {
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
        // FCW gets system type 1 and the firmware_update icon, the same icon used by the ldws and
        // firmware update items.
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_fcw);
        carSettingItem.setPhoto(R.mipmap.firmware_update);
        carSettingItem.setValueText(getFcwOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getFcwOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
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
        // LDWS gets system type 1 and the firmware_update icon, with on/off value texts.
        carSettingItem.setSystem_type(1);

        carSettingItem.setNameText(R.string.car_setting_name_ldws);
        carSettingItem.setPhoto(R.mipmap.firmware_update);
        carSettingItem.setValueText(getLdwsOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLdwsOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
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
        // Labels gps_format, system type 0, with the gps format icon; values "dd" and "dmm" are
        // mapped by getGpsFormatOptionsResource.
        carSettingItem.setSystem_type(0);

        carSettingItem.setNameText(R.string.car_setting_name_gps_format);
        carSettingItem.setPhoto(R.mipmap.setting_icon_gps_format);
        carSettingItem.setValueText(getGpsFormatOptionsResource(carSettingItem.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingItem.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingItem.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getGpsFormatOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }



    /**
     * The parameter holds a coordinate format value, "dd" or "dmm". Any other
     * value returns -1, and a null value throws NullPointerException.
     */
    private static int getGpsFormatOptionsResource(String gpsFormat) {

        if (gpsFormat.equals("dd")) {
            return R.string.setting_item_gps_format_dd;
        } else if (gpsFormat.equals("dmm")) {
            return R.string.setting_item_gps_format_dmm;
        }
        return -1;
    }

    /*
     * For IR led
     */
    private static void initIrLedResource(CarSettingsDataBean carSetting) {
        // Labels ir_led, system type 0; with three options, on, off and auto, the list is not a
        // switch.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_ir_led);
        carSetting.setPhoto(R.mipmap.settings_icon_ir_red);
        carSetting.setValueText(getIrLedOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getIrLedOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Maps "off", "on" and "auto" to the setting_item_gps_ir_led_* labels.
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
        // Bluetooth gets system type 2, like the wifi items, and on/off value texts.
        carSetting.setSystem_type(2);
        carSetting.setNameText(R.string.car_setting_name_bluetooth_setting);
        carSetting.setPhoto(R.mipmap.settings_icon_bluetooth);
        carSetting.setValueText(getBlueteethOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getBlueteethOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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
        // Labels power_off_sound, system type 0, with on/off value texts.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_power_off_sound);
        carSetting.setPhoto(R.mipmap.power_off_sound);
        carSetting.setValueText(getPowerOffSoundOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getPowerOffSoundOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getPowerOffSoundOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For ldc
     */
    private static void initLdcResource(CarSettingsDataBean carSetting) {
        // LDC gets system type 1 and the ldc icon, with on/off value texts.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_ldc);
        carSetting.setPhoto(R.mipmap.setting_icon_ldc);
        carSetting.setValueText(getLdcOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getLdcOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getLdcOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For dis
     */
    private static void initDisResource(CarSettingsDataBean carSetting) {
        // DIS gets system type 1 and the dis icon, with on/off value texts.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_dis);
        carSetting.setPhoto(R.mipmap.setting_icon_dis);
        carSetting.setValueText(getDisOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getDisOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getDisOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For GPS setting
     */
    private static void initGpsSettingResource(CarSettingsDataBean carSetting) {
        // Labels gps_setting. The parent item gets a name and icon but no value text on either
        // path, so its value is not read here.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_gps_setting);
        carSetting.setPhoto(R.mipmap.setting_icon_gps);

        // A multiple-type bean groups gps, speed_display and speed_unit sub-items; each gets its
        // own label and mapper, and any other sub-item name gets only the switch test.
        if (carSetting.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> mulitOptions = carSetting.getMultipleOptions();

            if (mulitOptions != null && mulitOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean mulitOption : mulitOptions) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options = mulitOption.getOptions();
                    // The switch test precedes the name test, so the group's type stays multiple
                    // while individual sub-items may become switches.
                    if (isOptionsSwitch(options)) {
                        mulitOption.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }

                    // getName() on each sub-item must be non-null or this equals throws.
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
                        // The speed_unit sub-item maps "km/h" and "mph"; other units give -1.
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
            // A single-list gps_setting maps its options as on/off and becomes a switch when
            // exactly those two are offered.
            List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
            if (isSimpleOptionsSwitch(options)) {
                carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }

            if (options != null && options.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                    option.setValueText(getGpsSettingOptionsResource(option.getValue()));
                }
            }
        }
    }

    /**
     * Used only for the single-list gps_setting options; recognises "on" and "off".
     */
    private static int getGpsSettingOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /**
     * Shared by the standalone gps item and the "gps" sub-item of gps_setting; recognises "on" and
     * "off".
     */
    private static int getGpsOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /**
     * Shared by the standalone speed_display item and the sub-item of gps_setting; recognises "on"
     * and "off".
     */
    private static int getSpeedDisplayOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /**
     * The parameter holds a speed unit value, "km/h" or "mph". Any other value
     * gives -1.
     */
    private static int getSpeedUnitOptionsResource(String speedUnit) {

        // The slash in "km/h" is part of the compared text.
        if (speedUnit.equals("km/h")) {
            return R.string.setting_item_speed_unit_km;

        } else if (speedUnit.equals("mph")) {
            return R.string.setting_item_speed_unit_mph;
        }
        return -1;
    }

    /*
     * For GPS
     */
    private static void initGpsResource(CarSettingsDataBean carSetting) {
        // Labels the standalone gps item, system type 0, with the gps icon and on/off value texts.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_gps);
        carSetting.setPhoto(R.mipmap.setting_icon_gps);
        carSetting.setValueText(getGpsOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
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
        // Labels speed_display with the speed unit icon, the same icon the speed_unit item uses.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speed_display);
        carSetting.setPhoto(R.mipmap.setting_icon_speed_unit);
        carSetting.setValueText(getSpeedDisplayOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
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
        // Labels speed_unit, system type 0; a km/h and mph pair is not on/off, so the item keeps
        // its delivered type.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speed_unit);
        carSetting.setPhoto(R.mipmap.setting_icon_speed_unit);
        carSetting.setValueText(getSpeedUnitOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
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
        // Labels speech, system type 0, with on/off value texts.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_speech);
        carSetting.setPhoto(R.mipmap.setting_icon_speech);
        carSetting.setValueText(getSpeechOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getSpeechOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSpeechOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For deleting reminder
     */
    private static void initDeletingReminderResource(CarSettingsDataBean carSetting) {
        // Labels deleting_reminder, system type 0, with on/off value texts.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_deleting_reminder);
        carSetting.setPhoto(R.mipmap.setting_icon_deleting_reminder);
        carSetting.setValueText(getDeletingReminderOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getDeletingReminderOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getDeletingReminderOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For restore factory settings
     */
    private static void initRestoreFactorySettingsResource(CarSettingsDataBean carSetting) {
        // Restore factory settings gets system type 0, a model-dependent name, and click type.
        carSetting.setSystem_type(0);
        carSetting.setNameText(R.string.car_setting_name_restore_factory_settings);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_restore_factory_settings_d157);
        }

        carSetting.setPhoto(R.mipmap.restore_factory_settings);
        // getRestoreFactorySettingsOptionsResource returns -1 for every input, so the value text
        // is -1; the value is still passed, though that mapper never dereferences it.
        carSetting.setValueText(getRestoreFactorySettingsOptionsResource(carSetting.getValue()));

        // Click type is set unconditionally, so any options the bean carries do not affect its
        // type.
        carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK);
    }

    /*
     * For parking mode
     */
    private static void initParkingModeResource(CarSettingsDataBean carSetting) {
        // Parking mode gets system type 1 and the parking mode icon; its three-way choice stays
        // out of switch type.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_parking_mode);
        carSetting.setPhoto(R.mipmap.parking_mode);
        carSetting.setValueText(getParkingModeOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getParkingModeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Maps "slow_recording" to the 1fps record mode label, "motion_detect" and "parking_mode" to
     * their record labels; others give -1.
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
        // G-sensor gets system type 1; name and each level switch to _d157 labels on isD157
        // models.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_gsensor);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_gsensor_d157);
        }

        carSetting.setPhoto(R.mipmap.gsensor);
        carSetting.setValueText(getGsensorOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getGsensorOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Each of "off", "low", "medium" and "high" checks the model on every call and returns the
     * _d157 or plain label; other texts give -1.
     */
    private static int getGsensorOptionsResource(String value) {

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
        // Labels open_light, system type 1, with the open_big_light icon and on/off value texts.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_open_light);
        carSetting.setPhoto(R.mipmap.open_big_light);
        carSetting.setValueText(getOpenLightOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getOpenLightOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getOpenLightOptionsResource(String value) {

        if (value.equals("on")) return R.string.car_setting_option_on;
        else if (value.equals("off")) return R.string.car_setting_option_off;
        return -1;
    }

    /*
     * For tired tip
     */
    private static void initTiredTipResource(CarSettingsDataBean carSetting) {
        // Tired tip gets system type 1 and a model-dependent name; its duration list stays out of
        // switch type.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_tired_tip);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_tired_tip_d157);
        }

        carSetting.setPhoto(R.mipmap.tired_tip);
        carSetting.setValueText(getTiredTipOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getTiredTipOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * "off" and the hour values switch to _d157 labels on isD157 models; for example "2h" gives
     * car_setting_tired_tip_option_2h_d157 there and car_setting_tired_tip_option_2h elsewhere.
     */
    private static int getTiredTipOptionsResource(String value) {

        if (value.equals("off")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_tired_tip_option_off_d157;
            } else {
                return R.string.car_setting_tired_tip_option_off;
            }

        } else if (value.equals("30m")) {
            // "30m" has one label regardless of model.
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
                return R.string.car_setting_tired_tip_option_3h_d157;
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
        // Labels motion_detect, system type 1, with the move_detect icon and on/off value texts.
        carSetting.setSystem_type(1);
        carSetting.setNameText(R.string.car_setting_name_motion_detect);
        carSetting.setPhoto(R.mipmap.move_detect);
        carSetting.setValueText(getMotionDetectOptionsResource(carSetting.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> options = carSetting.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (options != null && options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : options) {
                option.setValueText(getMotionDetectOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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
        // The wifi password item gets system type 2, a model-dependent name, and click type.
        carSetting.setSystem_type(2);
        carSetting.setNameText(R.string.car_setting_name_wifi_setting);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSetting.setNameText(R.string.car_setting_name_wifi_setting_d157);
        }

        carSetting.setPhoto(R.mipmap.wifi_setting);
        // getWifiOptionsResource returns -1 for any input, so the value text is -1.
        carSetting.setValueText(getWifiOptionsResource(carSetting.getValue()));

        // Click type is set last and overrides whatever type the bean arrived with.
        carSetting.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK);
    }


    /*
     * Sets up the display name, icon, value text and type of car setting items, and
     * maps each stored option value to its string resource.
     */

    //wifi自动开启
    private static void initWifiAutoResource(CarSettingsDataBean bean) {
        // wifi_auto gets system type 2 and on/off value texts; an exactly on/off list makes it a
        // switch.
        bean.setSystem_type(2);

        bean.setNameText(R.string.setting_item_wifi_auto);
        bean.setPhoto(R.mipmap.setting_icon_wifi_auto);
        bean.setValueText(getWifiAutoOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getWifiAutoOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getWifiAutoOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //固件版本
    private static void initFwVersionResource(CarSettingsDataBean bean) {
        // Firmware version gets system type 3, a model-dependent name, value text -1 from
        // getFwVersionOptionsResource, and word type.
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_fw_version);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_fw_version_d157);
        }
        bean.setPhoto(R.mipmap.fw_version);
        bean.setValueText(getFwVersionOptionsResource(bean.getValue()));
        // Word type is forced regardless of options, after the value text is set.
        bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD);
    }

    //设备 SN
    private static void initSnResource(CarSettingsDataBean bean) {
        // Device SN gets system type 3, a model-dependent name, value text -1 from
        // getSnOptionsResource, and word type.
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_device_sn);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_device_sn_d157);
        }
        bean.setPhoto(R.mipmap.device_sn);
        bean.setValueText(getSnOptionsResource(bean.getValue()));
        bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD);
    }

    //固件更新
    private static void initFirmwareUpdateResource(CarSettingsDataBean bean) {
        // Firmware update gets system type 3 and OTA type; no value text is set and the value is
        // not read, so a null value is accepted here.
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_firmware_update);
        bean.setPhoto(R.mipmap.firmware_update);
        bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA);
    }

    //SD card size
    private static void initSdCardSizeResource(CarSettingsDataBean bean) {
        // SD card size gets system type 3, value text -1 from getSdCardSizeOptionsResource, and
        // word type.
        bean.setSystem_type(3);

        bean.setNameText(R.string.car_setting_name_sd_card_size);
        bean.setPhoto(R.mipmap.sd);
        bean.setValueText(getSdCardSizeOptionsResource(bean.getValue()));
        bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD);
    }

    //镜像
    private static void initMirrorResource(CarSettingsDataBean bean) {
        // Each item below follows the same steps: name, icon, value text, then switch type and
        // option texts.
        bean.setSystem_type(0);

        // Mirror uses the setting_item_mirror name and the mirror_setting icon, which the video
        // mirror item also uses.
        bean.setNameText(R.string.setting_item_mirror);
        bean.setPhoto(R.mipmap.mirror_setting);
        bean.setValueText(getMirrorOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getMirrorOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getMirrorOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //lcd屏幕显示内容
    private static void initLcdDisplayResource(CarSettingsDataBean bean) {
        // Labels lcd_display, system type 0; its two view options are not on/off, so the item
        // keeps its delivered type.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_lcd_display);
        bean.setPhoto(R.mipmap.setting_icon_lcd_display);
        bean.setValueText(getLcdDisplayOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdDisplayOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Maps "my_speed_view" and "camera_view"; other texts give -1.
     */
    private static int getLcdDisplayOptionsResource(String value) {
        if (value.equals("my_speed_view")) return R.string.setting_item_lcd_display_item_my_speed_view;
        else if(value.equals("camera_view")) return R.string.setting_item_lcd_display_item_camera_view;
        return -1;
    }

    //超速提示
    private static void initOverSpeedAlertResource(CarSettingsDataBean bean) {
        // Labels over_speed_alert, system type 0, with offset value texts from
        // getOverSpeedAlertOptionsResource.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_over_speed_alert);
        bean.setPhoto(R.mipmap.setting_icon_over_speed_alert);
        bean.setValueText(getOverSpeedAlertOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getOverSpeedAlertOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Offsets must include the plus sign: "+10" gives setting_item_over_speed_alert_item_10, "10"
     * gives -1.
     */
    private static int getOverSpeedAlertOptionsResource(String value) {
        if (value.equals("+0")) return R.string.setting_item_over_speed_alert_item_0;
        else if(value.equals("+5")) return R.string.setting_item_over_speed_alert_item_5;
        else if(value.equals("+10")) return R.string.setting_item_over_speed_alert_item_10;
        else if(value.equals("+20")) return R.string.setting_item_over_speed_alert_item_20;
        else if(value.equals("+30")) return R.string.setting_item_over_speed_alert_item_30;
        return -1;
    }

    //限速提示音
    private static void initSpeedLimitToneResource(CarSettingsDataBean bean) {
        // Labels speed_limit_tone, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_limit_tone);
        bean.setPhoto(R.mipmap.setting_icon_speed_limit_tone);
        bean.setValueText(getSpeedLimitToneOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedLimitToneOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSpeedLimitToneOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //自动静音
    private static void initAutoMuteResource(CarSettingsDataBean bean) {
        // Labels auto_mute, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_auto_mute);
        bean.setPhoto(R.mipmap.setting_icon_auto_mute);
        bean.setValueText(getAutoMuteOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getAutoMuteOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getAutoMuteOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //测速提示音
    private static void initSpeedCameraAlertToneResource(CarSettingsDataBean bean) {
        // Labels speed_camera_alert_tone, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_camera_alert_tone);
        bean.setPhoto(R.mipmap.setting_icon_speed_camera_alert_tone);
        bean.setValueText(getSpeedCameraAlertToneOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedCameraAlertToneOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSpeedCameraAlertToneOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //测速提示
    private static void initSpeedCameraAlertResource(CarSettingsDataBean bean) {
        // Labels speed_camera_alert, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_speed_camera_alert);
        bean.setPhoto(R.mipmap.setting_icon_speed_camera_alert);
        bean.setValueText(getSpeedCameraAlertOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSpeedCameraAlertOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSpeedCameraAlertOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //智能静音
    private static void initSmartMuteResource(CarSettingsDataBean bean) {
        // Labels smart_mute, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_smart_mute);
        bean.setPhoto(R.mipmap.setting_icon_smart_mute);
        bean.setValueText(getSmartMuteOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getSmartMuteOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSmartMuteOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }

    //同意
    private static void initIagreeResource(CarSettingsDataBean bean) {
        // Labels iagree, system type 0, with on/off value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.setting_item_iagree);
        bean.setPhoto(R.mipmap.setting_icon_iagree);
        bean.setValueText(getIagreeOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getIagreeOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getIagreeOptionsResource(String value) {
        if (value.equals("on")) return R.string.car_setting_option_on;
        else if(value.equals("off"))
            return R.string.car_setting_option_off;
        return -1;
    }


    //情景模式
    private static void initScenarioModeResource(CarSettingsDataBean bean) {
        // Labels scenario_mode, system type 0, with the scenario mode icon and four mode value
        // texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_scenario_mode);
        bean.setPhoto(R.mipmap.scenario_mode_setting);
        bean.setValueText(getScenarioModeOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getScenarioModeOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Maps "drive", "scenic", "park" and "default" to their mode labels; others give -1.
     */
    private static int getScenarioModeOptionsResource(String value) {
        if (value.equals("drive")) return R.string.car_setting_name_scenario_mode_option_drive;
        else if(value.equals("scenic")){
            return R.string.car_setting_name_scenario_mode_option_scenic;
        }else if(value.equals("park"))
            return R.string.car_setting_name_scenario_mode_option_park;
        else if(value.equals("default"))
            return R.string.car_setting_name_scenario_mode_option_default;
        return -1;
    }
    //屏幕自动关闭
    private static void initLcdScreenOffResource(CarSettingsDataBean bean) {
        // Labels lcd_screen_off, system type 0, with value texts from
        // getLcdScreenOffOptionsResource.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_lcd_screen_off);
        bean.setPhoto(R.mipmap.lcd_screen_off);
        bean.setValueText(getLcdScreenOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdScreenOffOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Uses the lcd_auto_off labels without model checks; "30sec" takes the auto-power-off
     * 30-second label, and "2min" maps to the lcd 2-minute label.
     */
    private static int getLcdScreenOffOptionsResource(String value) {
        if (value.equals("5min")) return R.string.car_setting_lcd_auto_off_option_5min;
        else if(value.equals("3min")){
            return R.string.car_setting_lcd_auto_off_option_3min;
        }else if(value.equals("2min"))
            return R.string.car_setting_lcd_auto_off_option_2min;
        else if(value.equals("1min"))
            return R.string.car_setting_lcd_auto_off_option_1min;
        else if(value.equals("30sec"))
            return R.string.car_setting_auto_power_off_option_30sec;
        else if(value.equals("off"))
            return R.string.car_setting_lcd_auto_off_option_off;
        else if(value.equals("never"))
            return R.string.car_setting_lcd_auto_off_option_never;
        return -1;
    }

    //屏幕休眠
    private static void initLcdAutoOffResource(CarSettingsDataBean bean) {
        // Labels lcd_auto_off, system type 0, with a model-dependent name and value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_lcd_auto_off);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_lcd_auto_off_d157);
        }
        bean.setPhoto(R.mipmap.lcd_auto_off);
        bean.setValueText(getLcdAutoOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getLcdAutoOffOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * On isD157 models "5min", "3min", "1min", "off" and "never" take _d157 labels, with "off" and
     * "never" both showing the never_d157 text; "2min" and "30sec" have one label each.
     */
    private static int getLcdAutoOffOptionsResource(String value) {
        if (value.equals("5min")){
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_5min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_5min;
        }
        else if(value.equals("3min")){
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_3min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_3min;
        }else if(value.equals("2min")){
            return R.string.car_setting_lcd_auto_off_option_2min;
        }
        else if(value.equals("1min")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_1min_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_1min;
        }
        else if(value.equals("30sec"))
            return R.string.car_setting_auto_power_off_option_30sec;
        else if(value.equals("off")){
            // "off" shows the never_d157 label on isD157 models but the off label elsewhere.
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_never_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_off;
        }
        else if(value.equals("never")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)){
                return R.string.car_setting_lcd_auto_off_option_never_d157;
            }
            return R.string.car_setting_lcd_auto_off_option_never;
        }
        return -1;
    }

    //屏幕显示信息
    private static void initScreenSaverInfoResource(CarSettingsDataBean bean) {
        // Labels screen_saver_info, system type 0, with three display-choice value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_screen_saver_info);
        bean.setPhoto(R.mipmap.screen_saver_info);
        bean.setValueText(getScreenSaverInfoOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getScreenSaverInfoOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Maps "display_off", "speed_edog_notifications" and "edog_notifications_only"; others give
     * -1.
     */
    private static int getScreenSaverInfoOptionsResource(String value) {
        if (value.equals("display_off")) return R.string.setting_item_screen_saver_info_option_display_off;
        else if(value.equals("speed_edog_notifications")){
            return R.string.setting_item_screen_saver_info_option_speed_edog_notifications;
        }else if(value.equals("edog_notifications_only"))
            return R.string.setting_item_screen_saver_info_option_edog_notifications_only;
        return -1;
    }

    //自动关机
    private static void initAutoPowerOffResource(CarSettingsDataBean bean) {
        // Labels auto_power_off, system type 0, with value texts from
        // getAutoPowerOffOptionsResource.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_auto_power_off);
        bean.setPhoto(R.mipmap.auto_power_off);
        bean.setValueText(getAutoPowerOffOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getAutoPowerOffOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * "off", "1min", "3min" and "5min" map to auto-power-off labels; others give -1.
     */
    private static int getAutoPowerOffOptionsResource(String value) {
        if (value.equals("off")) return R.string.car_setting_auto_power_off_option_off;
        else if(value.equals("1min")){
            return R.string.car_setting_auto_power_off_option_1min;
        }else if(value.equals("3min"))
            return R.string.car_setting_auto_power_off_option_3min;
        else if(value.equals("5min"))
            return R.string.car_setting_auto_power_off_option_5min;
        return -1;
    }

    //flicker
    private static void initFlickerResource(CarSettingsDataBean bean) {
        // Labels flicker, system type 0, with a model-dependent name and frequency value texts.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_flicker);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_flicker_d157);
        }
        bean.setPhoto(R.mipmap.flicker);
        bean.setValueText(getFlickerOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getFlickerOptionsResource(simple.getValue()));
            }
        }
    }

    /**
     * Maps "auto", "50hz" and "60hz"; uppercase "HZ" gives -1.
     */
    private static int getFlickerOptionsResource(String value) {
        if (value.equals("auto")) return R.string.car_setting_flicker_option_auto;
        else if(value.equals("50hz")){
            return R.string.car_setting_flicker_option_50hz;
        }else if(value.equals("60hz"))
            return R.string.car_setting_flicker_option_60hz;
        return -1;
    }

    //ev
    private static void initEvResource(CarSettingsDataBean bean) {
        // EV gets system type 0 and a model-dependent name.
        bean.setSystem_type(0);

        bean.setNameText(R.string.car_setting_name_ev);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)){
            bean.setNameText(R.string.car_setting_name_ev_d157);
        }
        bean.setPhoto(R.mipmap.ev);
        // getEvOptionsResource returns -1 for any input, so the value text and each option text
        // are -1; only the switch test can change the type.
        bean.setValueText(getEvOptionsResource(bean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simple_options = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simple_options)) {
            bean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }

        if (simple_options != null && simple_options.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simple : simple_options) {
                simple.setValueText(getEvOptionsResource(simple.getValue()));
            }
        }
    }



    /**
     * Labels time, system type 0, with a model-dependent name and the auto/manual value texts.
     */
    private static void initTimeResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_time);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_time_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.time);
        carSettingsDataBean.setValueText(getTimeOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Public so other code can map a time value directly; "auto" and "manual" give their labels,
     * other texts -1, null throws.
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
     * Labels language, system type 0, with the language icon; its value and options go through
     * getLanguageOptionsResource.
     */
    private static void initLanguageResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_language);
        carSettingsDataBean.setPhoto(R.mipmap.language_setting);
        carSettingsDataBean.setValueText(getLanguageOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getLanguageOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Matches each spelling exactly; lowercase "french", "german", "italian", "japan" and
     * "spanish" reuse the capitalised labels, and "Polish" and "Slask" share the slask label. An
     * unlisted language gives -1.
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
            return R.string.car_setting_language_option_slask;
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
        return -1;
    }

    /**
     * Labels button_sound, system type 0, with a model-dependent name and on/off value texts.
     */
    private static void initButtonSoundResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_button_sound);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_button_sound_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        carSettingsDataBean.setValueText(getButtonSoundOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getButtonSoundOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Also used for the button_sound sub-item of a volume_setting group; recognises "on" and "off"
     * only.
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
     * Labels voice_play, system type 0, with the button_sound icon and on/off value texts.
     */
    private static void initVoicePlayResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_voice_play);
        carSettingsDataBean.setPhoto(R.mipmap.button_sound);
        carSettingsDataBean.setValueText(getVoicePlayOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVoicePlayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getVoicePlayOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels voice_commands with a model-dependent name and the mic icon, system type 0.
     */
    private static void initVoiceCommandsResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_voice_commands);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_voice_commands_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.mic);
        carSettingsDataBean.setValueText(getVoiceCommandsOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getVoiceCommandsOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getVoiceCommandsOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels mic with a model-dependent name and the mic icon, system type 0.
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
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getMicOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getMicOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels timelapse, system type 0, with on/off value texts.
     */
    private static void initTimelapseResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_timelapse);
        carSettingsDataBean.setPhoto(R.mipmap.timelapse_setting);
        carSettingsDataBean.setValueText(getTimelapseOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getTimelapseOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getTimelapseOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels rec_led, system type 0, with the rec_led icon and on/off value texts.
     */
    private static void initRecLedResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rec_led);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getRecLedOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRecLedOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getRecLedOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels indicator_light, reusing the rec_led icon, with on/off value texts.
     */
    private static void initIndicatorLightResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_indicator_light);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getIndicatorLightOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getIndicatorLightOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getIndicatorLightOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels the adas item, system type 1. The parent's value is mapped before the type test, so
     * it must be non-null even for a group bean; a group then has its ldw, fcw, sng and open_light
     * sub-items labelled.
     */
    private static void initAsasResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(1);
        carSettingsDataBean.setNameText(R.string.car_setting_name_adas);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_adas_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_adas);
        // For a group bean the parent value may not be on/off, in which case this value text is
        // -1.
        carSettingsDataBean.setValueText(getAdasOptionsResource(carSettingsDataBean.getValue()));
        // A multiple-type bean keeps its sub-items in getMultipleOptions(); other beans use the
        // simple list in the else branch.
        if (carSettingsDataBean.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE){
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptionsBeans = carSettingsDataBean.getMultipleOptions();
            if (multipleOptionsBeans != null && multipleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptionsBeans) {
                    // Each sub-item name selects a default label that is replaced by its _d157
                    // variant on isD157 models; an unrecognised name gets no label but still gets
                    // the switch test and option texts below.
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

                    // Options are read after labelling, so the switch type and option texts apply
                    // to every sub-item, named or not.
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();

                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }
                    if (optionsBeans != null && optionsBeans.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                            // Sub-item options use getAdasOptionsResource while the sub-item's own
                            // value uses getMultistageAdasOptionsResource; both map "on" and "off"
                            // the same way.
                            optionsBean.setValueText(getAdasOptionsResource(optionsBean.getValue()));
                        }
                    }
                }
            }
        }else {
            // A single-list adas item becomes a switch when it offers exactly on and off.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
                carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }
            if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                    simpleOptionsBean.setValueText(getAdasOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Recognises "on" and "off" only; used for the value of each ADAS sub-item.
     */
    private static int getMultistageAdasOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Recognises "on" and "off" only; used for the adas parent value and for option lists.
     */
    private static int getAdasOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels rtsp_switch, system type 0, with on/off value texts.
     */
    private static void initRtspSwitchResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rtsp_switch);
        carSettingsDataBean.setPhoto(R.mipmap.rtsp_switch);
        carSettingsDataBean.setValueText(getRtspSwitchOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getRtspSwitchOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getRtspSwitchOptionsResource(String optionsValue){
        if(optionsValue.equals("on")) {
            return R.string.car_setting_option_on;
        } else if(optionsValue.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Format SD card gets system type 0, a model-dependent name, and click type; no value text is
     * set.
     */
    private static void initFormatSdCardResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card);
        if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.format_sd_card);
        // Click type is set without checking options.
        carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK);
    }

    /**
     * Labels driver_id with the my_driver_number_setting text and driver_id icon, system type 0.
     */
    private static void initDriverIdResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.my_driver_number_setting);
        carSettingsDataBean.setPhoto(R.mipmap.driver_id);
        carSettingsDataBean.setValueText(getDriverIdOptionsResource(carSettingsDataBean.getValue()));

        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBeans = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getDriverIdOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getDriverIdOptionsResource(String optionsValue){
        if (optionsValue.equals("on")){
            return R.string.car_setting_option_on;
        }else if (optionsValue.equals("off")){
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    /**
     * Labels stamp with a model-dependent name; its value and each option go through
     * getStampOptionsResource.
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
        if (isSimpleOptionsSwitch(simpleOptionsBeans)) {
            carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
        }
        if (simpleOptionsBeans != null && simpleOptionsBeans.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptionsBeans) {
                simpleOptionsBean.setValueText(getStampOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps a single stamp field name; "date" and "speed" take _d157 labels on isD157 models. A
     * combined value such as "date,time" gives -1 here; getStampAssembleOptionsText handles
     * combined values.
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
     * Builds display text for a stamp value that may combine several fields. It checks each field
     * name as a substring, in the fixed order date, time, gps, logo, speed, driver_id, and joins
     * the labels with ",". For example "speed,date" gives the date label then the speed label. A
     * null value throws at the log line.
     */
    public static String getStampAssembleOptionsText(Context context, String value) {
        // The value is logged at error level under the tag "llcTest0418" before any matching.
        LogUtil.e("llcTest0418","------------------value:" + value.toString());
        List<String> showOptions = new ArrayList<>();// 要显示的option
        StringBuffer stringBuffer = new StringBuffer();
        // contains() matches substrings, so any value containing "date" adds the date label once,
        // even if the text repeats it.
        if (value.contains("date")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_date_d157));
            }else {
                showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_date));
            }
        }
        if (value.contains("time")) {
            showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_time));
        }
        if (value.contains("gps")) {
            showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_gps));
        }
        if (value.contains("logo")) {
            showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_logo));
        }
        if (value.contains("speed")) {
            if(StringUtils.isD157(CarControl.DeviceInfo.model)) {
                showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_speed_d157));
            }else {
                showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_speed));
            }
        }
        if (value.contains("driver_id")) {
            showOptions.add(context.getResources().getString(R.string.car_setting_stamp_option_driver_id));
        }

        // Labels are joined with "," and no space, with the separator skipped before the first
        // entry.
        if (showOptions.size() > 0) {
            for (int i = 0; i < showOptions.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(showOptions.get(i));
                } else {
                    stringBuffer.append("," + showOptions.get(i));
                }
            }
            return stringBuffer.toString();
        }
        // When no field name is found the input is returned unchanged, so the caller gets the raw
        // text instead of an empty string.
        return value;
    }


    /**
     * 每项车机设置对应的GUI信息
     */

    // *********************************************** 视频镜像 *************************************************************
    private static void initVideoMirrorResource(CarSettingsDataBean carSettingsDataBean) {
        // Labels the mirror_image item, system type 0. The parent's value is mapped before the
        // type test, so it must be non-null; a group bean then has its front, inside and rear
        // sub-items labelled.
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_video_mirror);
        carSettingsDataBean.setPhoto(R.mipmap.mirror_setting);
        carSettingsDataBean.setValueText(getVideoMirrorOptionsResource(carSettingsDataBean.getValue()));
        // Multiple-type beans keep per-camera sub-items in getMultipleOptions(); other beans use
        // the simple list in the else branch.
        if (carSettingsDataBean.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 设置每个镜头名字
                    if (multipleOptionsBean.getName().equals("front")) {
                        // Sub-item values use the same on/off mapper as the parent; a sub-item
                        // named differently gets no label.
                        multipleOptionsBean.setNameText(R.string.car_setting_video_mirror_front);
                        multipleOptionsBean.setValueText(getVideoMirrorOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("inside")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_video_mirror_inside);
                        multipleOptionsBean.setValueText(getVideoMirrorOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("rear")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_video_mirror_rear);
                        multipleOptionsBean.setValueText(getVideoMirrorOptionsResource(multipleOptionsBean.getValue()));
                    }

                    // 判断是否属于开关选项
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    // Runs for every sub-item, named or not, after its label is set.
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }

                    // 设置每个镜头的value的显示内容
                    if (optionsBeans != null && optionsBeans.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                            optionsBean.setValueText(getVideoMirrorOptionsResource(optionsBean.getValue()));
                        }
                    }
                }
            }
        } else {
            // A single-list video mirror becomes a switch when it offers exactly on and off.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();

            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }

            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    simpleOptionsBean.setValueText(getVideoMirrorOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getVideoMirrorOptionsResource(String optionName) {
        if (optionName.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (optionName.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }
    // *********************************************** 视频镜像 *************************************************************


    // *********************************************** 分辨率 *************************************************************
    private static void initResolutionResource(CarSettingsDataBean carSettingsDataBean) {
        // Labels resolution, system type 0, with a model-dependent name. The parent value is
        // mapped with getResolutionOptionsResource before the type test, so it must be non-null on
        // both paths.
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_resolution);
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_resolution_d157);
        }
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_resolution);
        carSettingsDataBean.setValueText(getResolutionOptionsResource(carSettingsDataBean.getValue()));
        // For a group bean, each camera sub-item is labelled by name and mapped with
        // getMultistageResolutionOptionsResource; a single list uses getResolutionOptionsResource.
        if (carSettingsDataBean.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 设置每个镜头名字
                    if (multipleOptionsBean.getName().equals("front")) {
                        // Sub-item names are compared exactly, so "front", "front_inside" and
                        // "front_inside_rear" each reach their own branch despite sharing a
                        // prefix.
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_front);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("front_inside_rear")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_front_inside_rear);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("front_inside")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_front_inside);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("front_rear")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_front_rear);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("rear")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_rear);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    } else if (multipleOptionsBean.getName().equals("inside")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_inside);
                        multipleOptionsBean.setValueText(getMultistageResolutionOptionsResource(multipleOptionsBean.getValue()));
                    }

                    // 判断是否属于开关选项
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    // Runs for every sub-item, so a camera that offers only on and off becomes a
                    // switch row.
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }

                    // 设置每个镜头的value的显示内容
                    if (optionsBeans != null && optionsBeans.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                            // Each option of a sub-item is mapped with the multistage table, which
                            // may log once per option.
                            optionsBean.setValueText(getMultistageResolutionOptionsResource(optionsBean.getValue()));
                        }
                    }
                }
            }
        } else {
            // The single-list path uses getResolutionOptionsResource for each option, which gives
            // the same ids as the multistage table.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();

            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }

            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    simpleOptionsBean.setValueText(getResolutionOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Maps a resolution value to a label id, checking isD157, then isD203, then isSingleModel
     * where a value has model variants. For example "1440P30FPS" gives the single_1440p30fps_d157
     * label on an isD157 model, the plain single label when only isSingleModel accepts it, and the
     * multistage label otherwise.
     */
    private static int getMultistageResolutionOptionsResource(String optionName) {
        // Each call logs the value at error level under the tag "llcTest0914".
        LogUtil.e("llcTest0914","--------getMultistageResolutionOptionsResource value:"+optionName);
        // If neither isD157 nor isD203 accepts the model, this branch returns nothing and control
        // reaches the -1 at the end; "4K30FPS" and "1080P120FPS" behave the same way.
        if (optionName.equals("4K1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_1080p30fps_d203;
            }
        } else if (optionName.equals("1440P1080P30")) {
            return R.string.car_setting_resolution_single_1440p1080p30;
        } else if (optionName.equals("1080P1080P30")) {
            return R.string.car_setting_resolution_single_1080p1080p30;
        } else if (optionName.equals("2160P25FPS")) {
            return R.string.car_setting_resolution_single_2160p25fps;
        } else if (optionName.equals("4K30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_d203;
            }
        } else if (optionName.equals("1080P120FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p120fps_d157;
            }
        } else if (optionName.equals("720P720P")) {
            return R.string.car_setting_resolution_multistage_720p720p;
        } else if (optionName.equals("2560*1440P30FPS")) {
            return R.string.car_setting_resolution_multistage_2560_1440p;
        } else if (optionName.equals("1920*1080P30FPS")) {
            return R.string.car_setting_resolution_multistage_1920_1080p;
        } else if (optionName.equals("1080P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps_1080p30fps_d157;
            }
            return R.string.car_setting_resolution_multistage_1080p1080p;
        } else if (optionName.equals("1524P30FPS")) {
            return R.string.car_setting_resolution_multistage_1524P30FPS;
        } else if (optionName.equals("1440P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                // isD157 is tested first, so if a model satisfied both checks it would get the
                // _d157 label.
                return R.string.car_setting_resolution_single_1440p30fps_d203;
            } else if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps;
            }
            return R.string.car_setting_resolution_multistage_1440p30fps;
        } else if (optionName.equals("1296P30FPS")) {
            return R.string.car_setting_resolution_multistage_1296p30fps;
        } else if (optionName.equals("1080P60FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p60fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p60fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1080p60fps;
        } else if (optionName.equals("1440P60FPS")) {
            if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p60fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1440p60fps;
        } else if (optionName.equals("1080P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps_d157;
            }else if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps;
            }
            return R.string.car_setting_resolution_multistage_1080p30fps;
        } else if (optionName.equals("720P30FPS")) {
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_720p30fps;
            }
            return R.string.car_setting_resolution_multistage_720p30fps;
        } else if (optionName.equals("720P60FPS")) {
            return R.string.car_setting_resolution_multistage_720p60fps;
        } else if (optionName.equals("720P120FPS")) {
            return R.string.car_setting_resolution_multistage_720p120fps;
        } else if (optionName.equals("1080P1080PR")) {
            return R.string.car_setting_resolution_multistage_1080p1080pr;
        } else if (optionName.equals("1080P720P")) {
            return R.string.car_setting_resolution_multistage_1080p720p;
        } else if (optionName.equals("720P1080P")) {
            return R.string.car_setting_resolution_multistage_720p1080p;
        } else if (optionName.equals("1296P720P")) {
            return R.string.car_setting_resolution_multistage_1296p720p;
        } else if (optionName.equals("1296P720PR")) {
            return R.string.car_setting_resolution_multistage_1296p720pr;
        } else if (optionName.equals("4KP30FPS")) {
            return R.string.car_setting_resolution_multistage_4kp30fps;
        } else if (optionName.equals("1440P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_1080p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1440p1080p;
        } else if (optionName.equals("1440P720P")) {
            return R.string.car_setting_resolution_multistage_1440p720p;
        } else if (optionName.equals("3840*2160P30FPS")) {
            return R.string.car_setting_resolution_multistage_3840_2160p;
        } else if (optionName.equals("2560*1600P30FPS")) {
            return R.string.car_setting_resolution_multistage_2560_1600p;
        } else if (optionName.equals("1440P1080P1080P")) {
            return R.string.car_setting_resolution_multistage_1440p1080p1080p;
        } else if (optionName.equals("1080P1080P1080P")) {
            return R.string.car_setting_resolution_multistage_1080p1080p1080p;
        } else if (optionName.equals("1600P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1600p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1600p30fps_1080p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1600p1080p;
        } else if (optionName.equals("1600P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                // The label ids for "1600P30FPS" read 1660p in their names; the value text itself
                // is "1600P30FPS".
                return R.string.car_setting_resolution_single_1660p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1660p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1600p30fps;
        } else if (optionName.equals("off")) {
            return R.string.car_setting_option_off;
        }
        // Reached for unlisted values and for the model-specific branches whose model checks all
        // fail.
        return -1;
    }

    /**
     * Branch for branch the same ids as getMultistageResolutionOptionsResource; it is used for the
     * resolution parent value and for single-list options, and logs under the same tag with a
     * different prefix.
     */
    private static int getResolutionOptionsResource(String optionName) {
        LogUtil.e("llcTest0914","--------getResolutionOptionsResource value:"+optionName);
        // Without an isD157 or isD203 model, "4K1080P" falls through to -1.
        if (optionName.equals("4K1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_1080p30fps_d203;
            }
        } else if (optionName.equals("1440P1080P30")) {
            return R.string.car_setting_resolution_single_1440p1080p30;
        } else if (optionName.equals("1080P1080P30")) {
            return R.string.car_setting_resolution_single_1080p1080p30;
        } else if (optionName.equals("2160P25FPS")) {
            return R.string.car_setting_resolution_single_2160p25fps;
        } else if (optionName.equals("4K30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_2160p30fps_d203;
            }
        } else if (optionName.equals("1440P60FPS")) {
            if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p60fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1440p60fps;
        } else if (optionName.equals("1080P120FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p120fps_d157;
            }
        } else if (optionName.equals("720P720P")) {
            return R.string.car_setting_resolution_multistage_720p720p;
        } else if (optionName.equals("2560*1440P30FPS")) {
            return R.string.car_setting_resolution_multistage_2560_1440p;
        } else if (optionName.equals("1920*1080P30FPS")) {
            return R.string.car_setting_resolution_multistage_1920_1080p;
        } else if (optionName.equals("1080P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps_1080p30fps_d157;
            }
            return R.string.car_setting_resolution_multistage_1080p1080p;
        } else if (optionName.equals("1524P30FPS")) {
            return R.string.car_setting_resolution_multistage_1524P30FPS;
        } else if (optionName.equals("1440P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_d203;
            } else if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps;
            }
            return R.string.car_setting_resolution_multistage_1440p30fps;
        } else if (optionName.equals("1296P30FPS")) {
            return R.string.car_setting_resolution_multistage_1296p30fps;
        } else if (optionName.equals("1080P60FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p60fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p60fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1080p60fps;
        } else if (optionName.equals("1080P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps_d157;
            } else if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps;
            }
            return R.string.car_setting_resolution_multistage_1080p30fps;
        } else if (optionName.equals("720P30FPS")) {
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_720p30fps;
            }
            return R.string.car_setting_resolution_multistage_720p30fps;
        } else if (optionName.equals("720P60FPS")) {
            return R.string.car_setting_resolution_multistage_720p60fps;
        } else if (optionName.equals("720P120FPS")) {
            return R.string.car_setting_resolution_multistage_720p120fps;
        } else if (optionName.equals("1080P1080PR")) {
            return R.string.car_setting_resolution_multistage_1080p1080pr;
        } else if (optionName.equals("1080P720P")) {
            return R.string.car_setting_resolution_multistage_1080p720p;
        } else if (optionName.equals("720P1080P")) {
            return R.string.car_setting_resolution_multistage_720p1080p;
        } else if (optionName.equals("1296P720P")) {
            return R.string.car_setting_resolution_multistage_1296p720p;
        } else if (optionName.equals("1296P720PR")) {
            return R.string.car_setting_resolution_multistage_1296p720pr;
        } else if (optionName.equals("4KP30FPS")) {
            return R.string.car_setting_resolution_multistage_4kp30fps;
        } else if (optionName.equals("1440P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1440p30fps_1080p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1440p1080p;
        } else if (optionName.equals("1440P720P")) {
            return R.string.car_setting_resolution_multistage_1440p720p;
        } else if (optionName.equals("3840*2160P30FPS")) {
            return R.string.car_setting_resolution_multistage_3840_2160p;
        } else if (optionName.equals("2560*1600P30FPS")) {
            return R.string.car_setting_resolution_multistage_2560_1600p;
        } else if (optionName.equals("1440P1080P1080P")) {
            return R.string.car_setting_resolution_multistage_1440p1080p1080p;
        } else if (optionName.equals("1080P1080P1080P")) {
            return R.string.car_setting_resolution_multistage_1080p1080p1080p;
        } else if (optionName.equals("1600P1080P")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1600p30fps_1080p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1600p30fps_1080p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1600p1080p;
        } else if (optionName.equals("1600P30FPS")) {
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1660p30fps_d157;
            } else if (StringUtils.isD203(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1660p30fps_d203;
            }
            return R.string.car_setting_resolution_multistage_1600p30fps;
        } else if (optionName.equals("off")) {
            return R.string.car_setting_option_off;
        }
        return -1;
    }

    // *********************************************** 分辨率 *************************************************************


    private static int getSnOptionsResource(String optionName) {

        // Returns -1 for any value; initSnResource stores that as the value text.
        return -1;
    }

    private static int getWifiOptionsResource(String optionName) {
        // Returns -1 for any value; used for the wifi password item's value text.
        return -1;
    }

    private static int getFwVersionOptionsResource(String optionName) {

        // Returns -1 for any value; used for the firmware version value text.
        return -1;
    }

    private static int getSdCardSizeOptionsResource(String optionName) {
        // Returns -1 for any value; used for the SD card size value text.
        return -1;
    }


    /**
     * True when the list has exactly two options and each value is "on" or "off". Each position is
     * checked on its own, so ["off","on"] and ["on","on"] both pass; ["on","off","auto"] fails on
     * size and null fails at once. An option with a null value throws NullPointerException.
     */
    private static boolean isSimpleOptionsSwitch(List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions) {
        if (simpleOptions != null && simpleOptions.size() == 2 &&
                (simpleOptions.get(0).getValue().equals("on") ||
                        simpleOptions.get(0).getValue().equals("off")) &&
                (simpleOptions.get(1).getValue().equals("off") ||
                        simpleOptions.get(1).getValue().equals("on"))) {
            return true;
        }
        return false;
    }

    /**
     * The same two-option on/off rule as isSimpleOptionsSwitch, applied to the option list of one
     * sub-item in a multiple-type bean.
     */
    private static boolean isOptionsSwitch(List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans) {
        if (optionsBeans != null && optionsBeans.size() == 2 &&
                (optionsBeans.get(0).getValue().equals("on") ||
                        optionsBeans.get(0).getValue().equals("off")) &&
                (optionsBeans.get(1).getValue().equals("off") ||
                        optionsBeans.get(1).getValue().equals("on"))) {
            return true;
        }
        return false;
    }

    /**
     * Fallback for names with no branch: sets system type 0 and decides switch type only, leaving
     * name, icon and value texts unset and never reading the value.
     */
    private static void initUnknownResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);

        // For a group bean each sub-item is tested on its own and the parent's type stays
        // multiple; for other beans the whole item may become a switch.
        if (carSettingsDataBean.getType() == SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 判断是否属于开关选项
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();
            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                carSettingsDataBean.setType(SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH);
            }
        }

    }

    private static int getRestoreFactorySettingsOptionsResource(String optionName) {
        // Returns -1 for any value; initRestoreFactorySettingsResource stores it as the value
        // text.
        return -1;
    }

    private static int getEvOptionsResource(String optionName) {
        // Returns -1 for any value, so EV value texts and option texts are -1.
        return -1;
    }
}
