package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Tap on a setting option row, or a switch row turned on/off.
 */
public interface OnSimpleSettingItemClickListener {
    void OnItemClick(int position);

    void OnItemSwitch(int position, boolean isCheck);
}
