/*
 * Fills in one trip summary. Once the views are looked up, registering on the bus hands over the
 * pending trip. Its image path is used to re-read the summary from the image itself, and the text
 * fields are filled with distance and speed in the unit the user chose. The back button closes the
 * screen.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.SpUtils;

import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轨迹详情: the saved image of a trip just recorded in RecorderActivity, with its start time,
 * duration, distance and average speed. The trip comes in the sticky TrackInfoEvent; the summary
 * is read back from the image's EXIF when it is there.
 */
public class NewTrackDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView trackIv;
    private TextView startTimeTv, totalTimeTv, distanceTv, averageSpeedTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_track_detail);
        // The layout is set before super.onCreate, so it is already in place when the views are
        // looked up by id.
        super.onCreate(savedInstanceState);
        // Registering delivers any pending sticky TrackInfoEvent straight away. onMessageEvent
        // writes to the views that initVariable looks up, so those must be set before this line.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initVariable() {
        trackIv = findViewById(R.id.iv_track);
        startTimeTv = findViewById(R.id.tv_track_start_time);
        totalTimeTv = findViewById(R.id.tv_track_total_time);
        distanceTv = findViewById(R.id.tv_track_distance);
        averageSpeedTv = findViewById(R.id.tv_track_average_speed);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.view_track);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(TrackInfoEvent event) {
        // Removed first, so a later instance of this screen does not get the same trip again.
        EventBus.getDefault().removeStickyEvent(event);
        TrackInfoBean info = event.trackInfoBean;
        // With no bean, only the title is shown; the image and the four text fields stay as the
        // layout left them.
        if (info == null) return;
        TrackInfoBean saved = TrackSaveManager.getTrackInfoFromImage(info.getImagePath());
        // The summary read from the image wins; without it, the values carried by the event are
        // shown as they are.
        if (saved != null) info = saved;
        Glide.with(this).load(new File(info.getImagePath())).into(trackIv);
        startTimeTv.setText(getString(R.string.track_start_time,
                DateUtils.formatDateTime(info.getStartTime(), DateUtils.DF_YYYY_MM_DD_HH_MM_SS)));
        totalTimeTv.setText(getString(R.string.track_total_time, info.getTotalTime()));
        // Distance is in km and speed in km/h; speed_uint 1 shows miles, with the app's 0.62.
        boolean mile = SpUtils.getInt("speed_uint", 0) == 1;
        // With the setting at 1, a 12.5 km trip shows as 12.5 × 0.62 = 7.75, formatted "7.75" with
        // the mile label. Average speed uses the same factor.
        float factor = mile ? 0.62f : 1f;
        distanceTv.setText(getString(R.string.track_distance,
                String.format("%.2f", info.getDistance() * factor), getString(mile ? R.string.track_unit_mile : R.string.track_unit_km)));
        averageSpeedTv.setText(getString(R.string.track_average_speed,
                String.format("%.2f", info.getAverageSpeed() * factor), getString(mile ? R.string.mile_hour : R.string.km_hour)));
    }

    @Override
    public void onClick(View v) {
        // Only tv_back has this listener, so any click here is the back button.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
