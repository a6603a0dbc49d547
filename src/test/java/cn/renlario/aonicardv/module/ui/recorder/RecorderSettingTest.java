package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.recorder.RecorderServer;

/** The recorder settings screen and its sub-screens, against the recorder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecorderSettingTest {
    /**
     * A fresh SD card root for each test. The format test fills it and reads it back.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RecorderServer recorder;
    private Application app;
    /**
     * Set by openSettings and reused by each reload, so a rebuilt screen gets the same extras.
     */
    private Intent settingsIntent;
    /**
     * The most recent settings screen. reload replaces it, and back pauses and resumes it.
     */
    private ActivityController<RecorderSettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager.getConnectionInfo()).setSSID("DASHCAM_0001");
        // This class uses the 127.0.10.x addresses, apart from the other recorder test classes.
        shadowOf(wifiManager.getConnectionInfo()).setInetAddress(InetAddress.getByName("127.0.10.2"));
        recorder = new RecorderServer(folder.newFolder("sd"), "127.0.10.1", 80, 3333, 9999, 554);
        // Unlike the other recorder test classes, the server runs for every test here, because
        // every test connects.
        recorder.start();
    }

    @After
    public void tearDown() {
        CarControl.HeartBeatStop();
        recorder.stop();
    }

    /** Runs the main looper until the condition holds, or 30 s pass. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round checks the condition, fails the test through assertTrue once 30 s of real
        // time have passed, advances the looper 100 ms, then sleeps 50 ms.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the intent, which getNextStartedActivity gives out only
        // once.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view; ButterKnife and dialog buttons act on the main looper, which runs right after. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The home tab connects, the live view opens and its settings button is tapped. */
    private RecorderSettingActivity openSettings() throws Exception {
        // From the inside out: MainActivity is built, the intent it starts is awaited, and
        // RecorderActivity is built from that intent.
        Activity live = Robolectric.buildActivity(RecorderActivity.class, nextScreen(Robolectric.buildActivity(MainActivity.class).setup().get())).setup().get();
        // The settings button on the live view.
        click(live.findViewById(R.id.tv_right_image));
        settingsIntent = nextScreen(live);
        assertEquals(RecorderSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        return reload();
    }

    /** A new settings screen, which reads all settings from the recorder again. */
    private RecorderSettingActivity reload() throws Exception {
        // The manager is a singleton that outlives activities. Without this clear, items from an
        // earlier screen would meet the wait below at once.
        CarSettingsManager.getInstance().clearAllSetting();
        controller = Robolectric.buildActivity(RecorderSettingActivity.class, settingsIntent).setup();
        waitFor(() -> CarSettingsManager.getInstance().getSettingItem("sd_card_size") != null);
        return controller.get();
    }

    /** The row of a list (settings or options) whose name or option text reads text. */
    private static View row(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // A fixed 1080 by 20000 px layout makes the list bind rows that a real screen would only
        // reach by scrolling. A row lying past 20000 px would still not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Setting rows carry tv_setting_name and option rows carry tv_option_value, so the
            // name view is picked by which one the row has.
            TextView name = row.findViewById(row.findViewById(R.id.tv_setting_name) != null ? R.id.tv_setting_name : R.id.tv_option_value);
            if (name.getText().toString().equals(text)) return row;
        }
        // Returns null when no row shows the text; settingsShowFourTabs relies on this to prove a
        // row is absent.
        return null;
    }

    private View row(Activity activity, int nameId) {
        // Looks in the main settings list, matching the localised name string.
        return row(activity, R.id.rv_recorder_setting, app.getString(nameId));
    }

    private String value(Activity activity, int nameId) {
        // Reads the value text shown at the right of the named settings row.
        return ((TextView) row(activity, nameId).findViewById(R.id.tv_value)).getText().toString();
    }

    private static boolean switchedOn(View row) {
        // The switch state is read from the drawable resource the ImageView was set from:
        // switch_btn_open means on.
        return shadowOf(((ImageView) row.findViewById(R.id.switch_button)).getDrawable()).getCreatedFromResId() == R.drawable.switch_btn_open;
    }

    /** Taps a settings row and starts the sub-screen it asks for. */
    private <T extends Activity> T openRow(RecorderSettingActivity settings, int nameId, Class<T> screen, boolean selectMode) throws Exception {
        click(row(settings, nameId));
        Intent intent = nextScreen(settings);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of true means a missing extra counts as select mode. Passing false therefore
        // checks that the extra is present and false.
        assertEquals(selectMode, intent.getBooleanExtra("select_mode", true));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for a sub-screen to close after the recorder took the change; the list then shows it. */
    private void back(Activity screen) throws Exception {
        // The sub-screen finishes on its own once the recorder has taken the change. The pause and
        // resume then let the settings list show the new value.
        waitFor(screen::isFinishing);
        controller.pause().resume();
    }

    private void confirm() {
        // Taps the positive button of the newest AlertDialog and runs the looper, so its handler
        // runs.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void waitForToast(int textId) throws InterruptedException {
        waitFor(() -> app.getString(textId).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing after a match means a later wait for the same text needs a new toast. This
        // matters when the same message comes twice.
        ShadowToast.reset();
    }

    @Test
    public void settingsShowFourTabs() throws Exception {
        RecorderSettingActivity settings = openSettings();
        // English is the language the server reports at first.
        assertEquals(app.getString(R.string.car_setting_language_option_english), value(settings, R.string.car_setting_name_language));
        assertTrue(switchedOn(row(settings, R.string.car_setting_name_mic)));
        // The G-sensor row is not on the first tab; it appears after switching to the car tab.
        assertNull(row(settings, R.string.car_setting_name_gsensor));
        click(settings.findViewById(R.id.rb_car_setting));
        assertEquals(app.getString(R.string.car_setting_gsensor_option_medium), value(settings, R.string.car_setting_name_gsensor));
        assertTrue(row(settings, R.string.car_setting_name_adas) != null);
        click(settings.findViewById(R.id.rb_wifi_setting));
        assertTrue(row(settings, R.string.car_setting_name_wifi_setting) != null);
        click(settings.findViewById(R.id.rb_recorder_setting));
        assertEquals("V1.0.0", value(settings, R.string.car_setting_name_fw_version));
        assertEquals("SN0001", value(settings, R.string.car_setting_name_device_sn));
        // The value is polled until it reads like "12.3G/64.0G", because the size may arrive after
        // the rest.
        waitFor(() -> value(settings, R.string.car_setting_name_sd_card_size).matches("[0-9.]+G/[0-9.]+G"));
    }

    @Test
    public void singleChoiceAndStampGoToTheRecorder() throws Exception {
        RecorderSettingActivity settings = openSettings();
        Activity language = openRow(settings, R.string.car_setting_name_language, SettingSimpleSelectActivity.class, true);
        // Picks the option by its shown label. The server then stores and the list shows "Polish".
        click(row(language, R.id.rv_setting_select, app.getString(R.string.car_setting_language_option_slask)));
        back(language);
        assertEquals("Polish", recorder.setting("language"));
        assertEquals("Polish", value(settings, R.string.car_setting_name_language));

        // The stamp screen opens with select_mode false.
        SettingSimpleSelectActivity stamp = openRow(settings, R.string.car_setting_name_stamp, SettingSimpleSelectActivity.class, false);
        click(row(stamp, R.id.rv_setting_select, app.getString(R.string.car_setting_stamp_option_gps)).findViewById(R.id.switch_button));
        // Turning on GPS changes "time,speed" into "time,speed,gps". Turning time off next leaves
        // "speed,gps". Each step also waits for the progress dialog to close.
        waitFor(() -> "time,speed,gps".equals(recorder.setting("stamp")) && !stamp.progressDialog.isShowing());
        click(row(stamp, R.id.rv_setting_select, app.getString(R.string.car_setting_stamp_option_time)).findViewById(R.id.switch_button));
        waitFor(() -> "speed,gps".equals(recorder.setting("stamp")) && !stamp.progressDialog.isShowing());
        // The stamp screen does not close by itself after a change; it closes on its back button.
        click(stamp.findViewById(R.id.tv_back));
        back(stamp);
        // The shown order is GPS then speed, unlike the server's "speed,gps".
        String shown = app.getString(R.string.car_setting_stamp_option_gps) + "," + app.getString(R.string.car_setting_stamp_option_speed);
        assertEquals(shown, value(settings, R.string.car_setting_name_stamp));
        // A reload reads both values from the server again, proving they were stored there and not
        // only in the cache.
        settings = reload();
        assertEquals(shown, value(settings, R.string.car_setting_name_stamp));
        assertEquals("Polish", value(settings, R.string.car_setting_name_language));
    }

    @Test
    public void groupedSettingSendsSubValues() throws Exception {
        RecorderSettingActivity settings = openSettings();
        Activity volume = openRow(settings, R.string.car_setting_name_volume_setting, SettingMultipleSelectActivity.class, true);
        click(row(volume, R.id.rv_setting_select, app.getString(R.string.car_setting_name_button_sound)).findViewById(R.id.switch_button));
        // Index 1 of the volume_setting entry holds the group's sub-values as JSON text; this
        // waits for button_sound to become off there.
        waitFor(() -> recorder.settings.get("volume_setting")[1].contains("{\"button_sound\":\"off\""));
        click(row(volume, R.id.rv_setting_select, app.getString(R.string.car_setting_name_volume)));
        // Picks the third entry in the volume dialog's list, which is high.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> recorder.settings.get("volume_setting")[1].contains("{\"system_volume\":\"high\""));
        // The sub-screen shows the new level once the server has accepted it.
        waitFor(() -> app.getString(R.string.car_setting_volume_option_high).equals(subValue(volume, R.string.car_setting_name_volume)));

        // After a reload, the grouped setting is reopened to check that both sub-values came back
        // from the server.
        Activity reloaded = openRow(reload(), R.string.car_setting_name_volume_setting, SettingMultipleSelectActivity.class, true);
        assertFalse(switchedOn(row(reloaded, R.id.rv_setting_select, app.getString(R.string.car_setting_name_button_sound))));
        assertEquals(app.getString(R.string.car_setting_volume_option_high), subValue(reloaded, R.string.car_setting_name_volume));

        // a refused switch shows the value the recorder kept
        recorder.settings.remove("volume_setting");
        click(row(reloaded, R.id.rv_setting_select, app.getString(R.string.car_setting_name_button_sound)).findViewById(R.id.switch_button));
        // The refused change shows the general error toast.
        waitForToast(R.string.my_error);
        assertFalse(switchedOn(row(reloaded, R.id.rv_setting_select, app.getString(R.string.car_setting_name_button_sound))));
    }

    private String subValue(Activity screen, int nameId) {
        return ((TextView) row(screen, R.id.rv_setting_select, app.getString(nameId)).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void listSwitchesGoToTheRecorderAndCabinCameraReloads() throws Exception {
        RecorderSettingActivity settings = openSettings();
        click(row(settings, R.string.car_setting_name_mic).findViewById(R.id.switch_button));
        waitFor(() -> "off".equals(recorder.setting("mic")) && !settings.progressDialog.isShowing());
        // Counts how many times command 6 was logged so far. The cabin camera switch must cause at
        // least one more, after which the list is read from the server again.
        int reads = Collections.frequency(recorder.commands, 6);
        click(row(settings, R.string.car_setting_name_cabin_camera).findViewById(R.id.switch_button));
        waitFor(() -> Collections.frequency(recorder.commands, 6) > reads && !settings.progressDialog.isShowing());
        assertEquals("on", recorder.setting("cabin_camera"));
        assertTrue(switchedOn(row(settings, R.string.car_setting_name_cabin_camera)));
        // A reload still shows the mic switch off, so the change was stored on the server.
        assertFalse(switchedOn(row(reload(), R.string.car_setting_name_mic)));
    }

    @Test
    public void listSwitchKeepsItsValueWhenTheRecorderRefusesOrTheScreenCloses() throws Exception {
        RecorderSettingActivity settings = openSettings();
        // Without a beep_sound entry, the server refuses the change.
        recorder.settings.remove("beep_sound");
        click(row(settings, R.string.car_setting_name_beep_sound).findViewById(R.id.switch_button));
        waitForToast(R.string.my_error);
        // The cached value stays "on" after the refusal, and the switch below still shows on.
        assertEquals("on", CarSettingsManager.getInstance().getSettingItem("beep_sound").getValue());
        assertTrue(switchedOn(row(settings, R.string.car_setting_name_beep_sound)));

        click(row(settings, R.string.car_setting_name_cabin_camera).findViewById(R.id.switch_button));
        // The screen is destroyed right after the tap, before the reply comes. The server must
        // still receive the change.
        controller.pause().stop().destroy();
        waitFor(() -> "on".equals(recorder.setting("cabin_camera")));
        Thread.sleep(500);
        // Gives the late reply real time and 4 s of looper time to reach the destroyed screen. The
        // test passes as long as nothing throws here.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void timeManualThenAuto() throws Exception {
        RecorderSettingActivity settings = openSettings();
        Activity time = openRow(settings, R.string.car_setting_name_time, TimeSettingActivity.class, true);
        click(row(time, R.id.rv_setting_select, app.getString(R.string.car_setting_time_option_manual)));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MAY is month 4 counted from zero, which is why the check below reads "05".
        date.updateDate(2023, Calendar.MAY, 6);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(7, 8);
        click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
        back(time);
        // The server's device time, formatted to the minute in the default time zone, must equal
        // the date and time picked in the dialogs.
        assertEquals("2023-05-06 07:08", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(recorder.deviceTime())));
        // The server's time setting stays "auto" after a manual set. The manual choice is kept in
        // the SpUtils flag checked next.
        assertEquals("auto", recorder.setting("time"));
        assertTrue(SpUtils.getBoolean("is_sett_time_of_manual", false));
        assertEquals(app.getString(R.string.car_setting_time_option_manual), value(reload(), R.string.car_setting_name_time));

        // controller.get() is the screen rebuilt by the reload just above.
        time = openRow(controller.get(), R.string.car_setting_name_time, TimeSettingActivity.class, true);
        click(row(time, R.id.rv_setting_select, app.getString(R.string.car_setting_time_option_auto)));
        back(time);
        // Choosing auto sets the server clock back to within 5 s of real time and clears the flag.
        assertTrue(Math.abs(recorder.clockOffsetMillis) < 5000);
        assertFalse(SpUtils.getBoolean("is_sett_time_of_manual", true));
        assertEquals(app.getString(R.string.car_setting_time_option_auto), value(reload(), R.string.car_setting_name_time));
    }

    @Test
    public void evDriverNumberAndWifi() throws Exception {
        RecorderSettingActivity settings = openSettings();
        Activity ev = openRow(settings, R.string.car_setting_name_ev, EVActivity.class, true);
        // EV options are matched by their raw text, for example "+1".
        click(row(ev, R.id.rv_setting_select, "+1"));
        back(ev);
        assertEquals("+1", recorder.setting("ev"));

        Activity driver = openRow(settings, R.string.my_driver_number_setting, DriverNumberActivity.class, true);
        ((EditText) driver.findViewById(R.id.et_driver_number)).setText("B0042");
        // Saving the driver number closes the screen once the server has taken it.
        click(driver.findViewById(R.id.tv_save));
        back(driver);
        assertEquals("B0042", recorder.setting("driver_id"));

        // A reload proves that both values were stored on the server.
        settings = reload();
        assertEquals("+1", value(settings, R.string.car_setting_name_ev));
        assertEquals("B0042", value(settings, R.string.my_driver_number_setting));

        click(settings.findViewById(R.id.rb_wifi_setting));
        Activity wifi = openRow(settings, R.string.car_setting_name_wifi_setting, WifiSettingActivity.class, true);
        ((EditText) wifi.findViewById(R.id.et_wifi_name)).setText("MYCAR");
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("short");
        // The five-character password "short" is refused with a toast, and the screen stays open.
        click(wifi.findViewById(R.id.tv_save));
        assertEquals(app.getString(R.string.wifi_setting_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.findViewById(R.id.et_wifi_password)).setText("secret99");
        // The eight-character password "secret99" is accepted, and the screen closes.
        click(wifi.findViewById(R.id.tv_save));
        waitFor(wifi::isFinishing);
        assertEquals("MYCAR", recorder.setting("wifi_name"));
        // The password is checked through the server's wifiPassword field, not through setting().
        assertEquals("secret99", recorder.wifiPassword);
    }

    @Test
    public void formatEmptiesTheCardAndTellsEachFailure() throws Exception {
        // Files placed on the card before the format: one clip in Normal and one file at the top
        // level.
        File clip = new File(recorder.sd, "Normal/20240101120000.MP4");
        clip.createNewFile();
        new File(recorder.sd, "firmware.bin").createNewFile();
        RecorderSettingActivity settings = openSettings();
        click(row(settings, R.string.car_setting_name_format_sd_card));
        confirm();
        waitForToast(R.string.my_format_sd_card_hint2);
        // After formatting, only the three folders remain and Normal is empty.
        assertEquals(Arrays.asList("Event", "Normal", "Photo"), sorted(recorder.sd.list()));
        assertEquals(0, new File(recorder.sd, "Normal").list().length);

        // Each pair is a fault code the server is set to, and the toast the app must show for it.
        // Code 0 is used with no card present.
        int[][] failures = {{-32, R.string.recorder_format_error_sd_card}, {-44, R.string.recorder_format_error_new_sd_card},
                {-5, R.string.my_format_sd_card_hint3}, {0, R.string.recorder_no_sd_card}};
        for (int[] failure : failures) {
            recorder.sdCardFault = failure[0];
            // The card counts as present for every code except 0.
            recorder.sdCardPresent = failure[0] != 0;
            click(row(settings, R.string.car_setting_name_format_sd_card));
            confirm();
            waitForToast(failure[1]);
        }
    }

    private static List<String> sorted(String[] names) {
        // Sorts in place, because the order of File.list() is not fixed.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void resetRestoresDefaultsAndStopsTheHeartbeat() throws Exception {
        // Index 0 of the gsensor entry is set to "high" before the screen opens. The reset must
        // bring it back to "medium".
        recorder.settings.get("gsensor")[0] = "high";
        RecorderSettingActivity settings = openSettings();
        click(row(settings, R.string.car_setting_name_restore_factory_settings));
        confirm();
        waitForToast(R.string.my_restore_factory_settings_hint2);
        assertEquals("medium", recorder.setting("gsensor"));
        // After the reset the heartbeat stops, and IsConnected turns false.
        waitFor(() -> !CarControl.IsConnected.get());
    }

    @Test
    public void settingsNamesAndLabels() {
        CarSettingsManager manager = CarSettingsManager.getInstance();
        // Parsed without any activity. The first object has only an options key, and the three
        // items after it must still be found by name.
        manager.parseAllSettings("[{\"options\":\"a,b\"},{\"auto_mute\":\"on\",\"options\":\"on,off\"},"
                + "{\"volume_setting\":\"low\",\"options\":\"low,high\"},{\"wdr\":\"on\",\"options\":\"on,off\"}]");
        assertEquals(R.string.setting_item_auto_mute, manager.getSettingItem("auto_mute").getNameText());
        CarSettingsDataBean volume = manager.getSettingItem("volume_setting");
        // Option 1 of "low,high" is "high", so it maps to the high volume label.
        assertEquals(R.string.car_setting_volume_option_high, volume.getSimpleOptions().get(1).getValueText());
        assertEquals(R.string.car_setting_volume_option_low, volume.getValueText());
        // A plain "on" value maps to the shared on label.
        assertEquals(R.string.car_setting_option_on, manager.getSettingItem("wdr").getValueText());
    }
}
