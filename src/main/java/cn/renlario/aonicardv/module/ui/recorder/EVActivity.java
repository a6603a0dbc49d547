package cn.renlario.aonicardv.module.ui.recorder;

/**
 * Exposure value ("ev"): a single choice among the recorder's EV steps, shown as they come
 * (their labels are the raw values).
 */
public class EVActivity extends SettingSimpleSelectActivity {
}
