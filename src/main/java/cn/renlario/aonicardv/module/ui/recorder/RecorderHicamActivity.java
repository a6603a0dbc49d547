package cn.renlario.aonicardv.module.ui.recorder;

/**
 * Live view for dash cams on the HiSilicon chip (IpUtil.isHuaweiChip). Those cams speak the same
 * commands, notifications and RTSP stream as the others, so the screen is RecorderActivity's
 * (layout and bindings included); it is a class of its own so the chip gets its own screen.
 */
public class RecorderHicamActivity extends RecorderActivity {
}
