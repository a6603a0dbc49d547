/*
 * Gathers the int type codes that CarSettingsManager writes into setting beans.
 */
package cn.renlario.aonicardv.util.carsetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsTypeStates {
    /**
     * SOURCE retention drops the annotation from compiled classes, while the constants stay usable
     * as compile-time ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeStatus {

        int GROUP_TYPE_SIMPLE = 520;                    //单选
        int GROUP_TYPE_MULTIPLE = 521;                  //组合选择
        int GROUP_TYPE_SWITCH = 522;                    //开关
        int GROUP_TYPE_WORD = 523;                      //文字
        int GROUP_TYPE_OTA = 524;                       //OTA
        int GROUP_TYPE_CLICK = 525;                     //整项可点
        int GROUP_TYPE_ASSEMBLE_SWITCH = 526;           //多开关
    }
}
