/*
 * Starts every activity the app's manifest declares under Robolectric, one by one, and fails once
 * at the end with one line per activity that threw. Each activity gets the same intent extras and
 * a freshly posted sticky PlayVideoDataEvent holding one video before it is built, so screens that
 * read either find data. After setup the main looper is drained so work the activity posted also
 * runs, then the activity is finished.
 */
package cn.renlario.aonicardv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.PlayVideoDataEvent;

/**
 * Every activity the manifest declares starts without a missing view or resource, given what its
 * callers hand it (a video list and position, a video file).
 */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // Every activity receives all of these extras whether it reads them or not;
                // position travels as a string, not an int.
                Intent intent = new Intent(app, Class.forName(info.name))
                        .putExtra("position", "0").putExtra("type", "type_normal")
                        .putExtra("video_url", app.getFilesDir() + "/clip.mp4").putExtra("file_path", app.getFilesDir() + "/clip.mp4");
                VideoBean video = new VideoBean();
                video.setPath("/Normal/20240101120000.MP4");
                video.setName("2024-01-01 12:00:00");
                // Posted sticky so a subscriber that registers during onCreate still receives it;
                // each round's post replaces the previous sticky event of this class.
                EventBus.getDefault().postSticky(new PlayVideoDataEvent(Collections.singletonList(video)));
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), intent).setup().get();
                ShadowLooper.idleMainLooper();
                activity.finish();
            } catch (Throwable t) {
                // The whole cause chain goes into the line, so the root of a wrapped failure shows
                // in the report.
                StringBuilder sb = new StringBuilder(info.name + ": " + t);
                for (Throwable c = t.getCause(); c != null; c = c.getCause()) sb.append(" / ").append(c);
                failed.add(sb.toString());
            }
        }
        // Failures are collected rather than thrown at once, so a single run lists every activity
        // that fails to start.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
