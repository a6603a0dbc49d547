package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.List;

/**
 * 每项车机设置对应的GUI信息
 */
public class CarSettingGuiResource {

    // *********************************************** 视频镜像 *************************************************************
    private static void initVideoMirrorResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_video_mirror);
        carSettingsDataBean.setPhoto(R.mipmap.mirror_setting);
        // A value other than "on" or "off" gives -1, which is stored as the value text unchanged.
        // A null value throws NullPointerException.
        carSettingsDataBean.setValueText(getVideoMirrorOptionsResource(carSettingsDataBean.getValue()));
        // Type 521 goes through the per-lens path via getMultipleOptions, and simpleOptions is not
        // read. Every other type goes through getSimpleOptions only.
        if (carSettingsDataBean.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            // A null or empty lens list leaves the bean with only the name, icon and value text
            // set above.
            if (multipleOptions != null && multipleOptions.size() > 0) {
                // A lens whose name is not "front", "inside" or "rear" keeps its current name and
                // value text, but is still tested for a switch and still gets option texts. A null
                // name throws NullPointerException.
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 设置每个镜头名字
                    if (multipleOptionsBean.getName().equals("front")) {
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
                    if (isOptionsSwitch(optionsBeans)) {
                        // Only the lens entry gets type 522; the parent bean keeps type 521, so
                        // one setting can mix switch lenses and list lenses.
                        multipleOptionsBean.setType(522);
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
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();

            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                // The type is changed to 522 only after the 521 test above has chosen the branch,
                // so the new type has no effect on this call. Value texts are still filled in for
                // the two options below.
                carSettingsDataBean.setType(522);
            }

            // A null or empty list was already rejected by isSimpleOptionsSwitch, so the type
            // stays unchanged and no option texts are set.
            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    simpleOptionsBean.setValueText(getVideoMirrorOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Maps "on" and "off" to their string resources. Any other value, including case variants such
     * as "ON", returns -1.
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
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_resolution);
        // Runs after the generic name is set, so on D157 the D157 name replaces it.
        if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
            carSettingsDataBean.setNameText(R.string.car_setting_name_resolution_d157);
        }
        // The icon is set the same way for every model; only the name and the value texts depend
        // on the model.
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_resolution);
        // The bean's own value uses the single-value table, while its lenses below use
        // getMultistageResolutionOptionsResource.
        carSettingsDataBean.setValueText(getResolutionOptionsResource(carSettingsDataBean.getValue()));
        if (carSettingsDataBean.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 设置每个镜头名字
                    if (multipleOptionsBean.getName().equals("front")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_resolution_front);
                        // Lens names are matched exactly. "front_inside_rear", "front_inside" and
                        // "front_rear" are separate keys, not prefixes of "front".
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
                    if (isOptionsSwitch(optionsBeans)) {
                        multipleOptionsBean.setType(522);
                    }

                    // 设置每个镜头的value的显示内容
                    if (optionsBeans != null && optionsBeans.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean : optionsBeans) {
                            // Every option of the lens gets a text, including on/off options once
                            // the lens is marked 522. "off" resolves to the off string in this
                            // table; "on" is not a key and gives -1.
                            optionsBean.setValueText(getMultistageResolutionOptionsResource(optionsBean.getValue()));
                        }
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();

            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                carSettingsDataBean.setType(522);
            }

            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    // Options use the same table as the bean's value, so the selected value and
                    // the option list show the same text.
                    simpleOptionsBean.setValueText(getResolutionOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Used for per-lens values and their options. For every key it returns the same resource as
     * getResolutionOptionsResource; only the order of the checks differs. A null value throws
     * NullPointerException, and an unknown key returns -1.
     */
    private static int getMultistageResolutionOptionsResource(String optionName) {
        LogUtil.e("llcTest0914","--------getMultistageResolutionOptionsResource value:"+optionName);
        // When the model is neither D157 nor D203, this branch returns nothing and falls to the
        // final return, so "4K1080P" gives -1. "4K30FPS" behaves the same way.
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
            // Only D157 has a resource for "1080P120FPS"; every other model gets -1.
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
            // "1080P1080P" has a D157-specific text but no D203 one, so D203 gets the multistage
            // fallback.
            if (StringUtils.isD157(CarControl.DeviceInfo.model)) {
                return R.string.car_setting_resolution_single_1080p30fps_1080p30fps_d157;
            }
            return R.string.car_setting_resolution_multistage_1080p1080p;
        } else if (optionName.equals("1524P30FPS")) {
            return R.string.car_setting_resolution_multistage_1524P30FPS;
        } else if (optionName.equals("1440P30FPS")) {
            // The model checks run in a fixed order: D157, then D203, then isSingleModel, then the
            // multistage fallback. A model matching more than one test takes the first.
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

    /**
     * Used for the bean's own value and for its simple options. It returns the same mapping as
     * getMultistageResolutionOptionsResource, so a key added to one table and not the other shows
     * different text for the same value. A null value throws NullPointerException, and an unknown
     * key returns -1.
     */
    private static int getResolutionOptionsResource(String optionName) {
        LogUtil.e("llcTest0914","--------getResolutionOptionsResource value:"+optionName);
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

        return -1;
    }

    private static int getWifiOptionsResource(String optionName) {
        return -1;
    }

    private static int getFwVersionOptionsResource(String optionName) {

        return -1;
    }

    private static int getSdCardSizeOptionsResource(String optionName) {
        return -1;
    }


    /**
     * Returns true only for a list of exactly two entries whose values are each "on" or "off".
     * Order does not matter, and two entries with the same value also pass, so ["on","on"] counts
     * as a switch. A null or differently sized list returns false. A null value in the first two
     * entries throws NullPointerException.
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
     * Same test as isSimpleOptionsSwitch, applied to one lens's option list. Exactly two entries,
     * each "on" or "off", in any order; null or any other size gives false.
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
     * Sets no name, icon or value text. It only picks the branch by type and marks switch-shaped
     * option lists as 522.
     */
    private static void initUnknownResource(CarSettingsDataBean carSettingsDataBean) {
        carSettingsDataBean.setSystem_type(0);

        // Same branch rule as the named settings: type 521 reads multipleOptions, any other type
        // reads simpleOptions.
        if (carSettingsDataBean.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    // 判断是否属于开关选项
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> optionsBeans = multipleOptionsBean.getOptions();
                    if (isOptionsSwitch(optionsBeans)) {
                        // Only the lens entry is marked 522; the parent keeps type 521.
                        multipleOptionsBean.setType(522);
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions = carSettingsDataBean.getSimpleOptions();
            // 判断是否属于纯开关选项
            if (isSimpleOptionsSwitch(simpleOptions)) {
                carSettingsDataBean.setType(522);
            }
        }

    }

    private static int getRestoreFactorySettingsOptionsResource(String optionName) {
        return -1;
    }

    private static int getEvOptionsResource(String optionName) {
        return -1;
    }
}
