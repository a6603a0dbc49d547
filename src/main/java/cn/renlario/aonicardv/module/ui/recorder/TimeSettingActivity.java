/*
 * Replaces the base options with a fixed pair, auto and manual. It also replaces select: auto
 * sends at once, while manual runs a date picker and then a time picker before sending. Both paths
 * end in sendTime, which goes through the inherited send. Only after a good reply does it record
 * whether manual was chosen, mark that option and close the screen.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingGuiResource;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Recorder clock ("time"): auto or manual. The recorder takes the clock only as
 * "auto,yyyy-MM-dd_HH:mm:ss", so auto sends the phone's time and manual sends a date and time
 * picked here; manual is remembered in "is_sett_time_of_manual", which RecorderSettingActivity
 * reads to show the recorder's "auto" as "manual".
 */
public class TimeSettingActivity extends SettingSimpleSelectActivity {
    /**
     * Built once, on the first call, and reused afterwards. The select flags that setSelected
     * changes later stay on the same objects the adapter shows.
     */
    private List<CarSettingsDataBean.SimpleOptionsBean> options;

    @Override
    protected List<CarSettingsDataBean.SimpleOptionsBean> getOptions() {
        if (options == null) {
            options = new ArrayList<>();
            // An option starts selected only when the stored value equals its text. For example,
            // the stored value "auto" checks the auto row.
            for (String value : new String[]{"auto", "manual"}) {
                CarSettingsDataBean.SimpleOptionsBean option = new CarSettingsDataBean.SimpleOptionsBean(value, false, CarSettingGuiResource.getTimeOptionsResource(value), -1);
                option.setSelect(value.equals(settingBean.getValue()));
                options.add(option);
            }
        }
        return options;
    }

    @Override
    protected void select(final String value) {
        // For auto, the phone's time at the moment of the tap is sent.
        if ("auto".equals(value)) {
            sendTime(value, new Date());
            return;
        }
        // Both pickers open on the current date and time.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker gives a zero-based month, as Calendar expects, so the month is passed
                // straight through.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(TimeSettingActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // The time picker gives only hours and minutes, so seconds are zeroed. For
                        // example, picking 14:05 sends 14:05:00.
                        calendar.set(Calendar.SECOND, 0);
                        sendTime(value, calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(TimeSettingActivity.this)).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void sendTime(final String mode, Date date) {
        // The string sent always starts with "auto,". mode only decides what is remembered and
        // which option is marked.
        send("auto," + DateUtils.formatDateTime(date, DateUtils.DF_YYYY_MM_DD_HH_MM_SS_2), new Runnable() {
            @Override
            public void run() {
                // Written only after rval 0, so a failed send leaves the remembered mode
                // unchanged.
                SpUtils.putBoolean("is_sett_time_of_manual", "manual".equals(mode));
                setSelected(mode);
                finish();
            }
        });
    }
}
