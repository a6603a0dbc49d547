/*
 * Drives the app's location features under Robolectric: phone fixes written to the day log, the
 * live trip track on the recorder screen, a played video's track taken from its map file or else
 * from the phone log, and a photo's place on the map. Before each test, location and storage
 * permissions are granted, consent is set, initAndPermissions is rerun and the track, track-image
 * and cache folders are deleted. Helpers feed simulated fixes, write log lines and thumbnails the
 * way the app does, open the player through a sticky event, fetch a screen's GoogleMap and poll
 * until background threads have posted their results.
 */
package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import it.sephiroth.android.library.exif2.ExifInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.BigImageDataEvent;
import cn.renlario.aonicardv.event.PlayVideoDataEvent;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.ui.recorder.NewTrackDetailActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderBigImageActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderPlayVideoActivity;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import cn.renlario.recorder.RecorderServer;

/** The phone's GPS log, the live trip track, a video's track, a photo's place. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackTest.MediaScanner.class)
public class TrackTest {

    /** The phone's media scanner: reports each file scanned, as the system service does. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            // Every path is answered at once on the calling thread, with a file Uri.
            for (String path : paths) done.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }

    /**
     * Remote path of the one clip the player tests open; its thumbnail and map cache are looked up
     * by this path.
     */
    private static final String CLIP = "/Normal/20240101120000.MP4";
    private LocationManager lm;

    @Before
    public void gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SpUtils.putBoolean("is_agree_map_privacy", true);
        MyApplication.initAndPermissions();
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Deleted after initAndPermissions, so nothing that startup or an earlier test wrote
        // counts toward the assertions.
        for (String dir : new String[]{TrackSaveManager.TRACK_INFO_DIR, TrackSaveManager.TRACK_IMAGE_DIR, CacheManager.CACHE_ROOT_DIR}) {
            org.apache.commons.io.FileUtils.deleteQuietly(new File(dir));
        }
    }

    private void fix(double lat, double lon, float speed) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setSpeed(speed);
        // A 5 m accuracy and a current elapsed-realtime stamp make the fix look precise and fresh;
        // idling the looper delivers it before the helper returns.
        fix.setAccuracy(5f);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** A day-log line as the app writes it. */
    private static void log(String time, double lat, double lon, double speed, float accuracy) throws Exception {
        // The file is named by the first ten characters of the time, the yyyy-MM-dd day, and lines
        // are appended, one JSON object each.
        FileUtils.writeFile(TrackSaveManager.TRACK_INFO_DIR + "/" + time.substring(0, 10) + ".txt",
                new Gson().toJson(new Location("", lat, lon, speed, time, accuracy)) + "\n", true);
    }

    /** The cached thumbnail of a recorder file, with its media info in EXIF, as the album leaves it. */
    private static void thumbnail(String remotePath, String fileTime, long duration) throws Exception {
        // Writes an 8×8 JPEG at the cache path for the remote file, then stores the path, file
        // time and duration in its EXIF.
        File jpg = new File(CacheManager.getCachePath(remotePath));
        jpg.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(jpg);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        CarControl.CarDvThumbnailMediaInfo info = new CarControl.CarDvThumbnailMediaInfo();
        info.raw_path = remotePath;
        info.file_time = fileTime;
        info.duration = duration;
        CacheManager.saveMediaInfoToExif(info, jpg.getPath());
    }

    private static Activity startPlayer() {
        VideoBean video = new VideoBean();
        video.setPath(CLIP);
        video.setName("2024-01-01 12:00:00");
        // Posted sticky so the player still receives the list after it registers.
        EventBus.getDefault().postSticky(new PlayVideoDataEvent(Collections.singletonList(video)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecorderPlayVideoActivity.class)
                .putExtra("position", "0").putExtra("type", "type_normal");
        return Robolectric.buildActivity(RecorderPlayVideoActivity.class, intent).setup().get();
    }

    private static GoogleMap mapOf(Activity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) ((ViewGroup) activity.findViewById(R.id.rl_map_container)).getChildAt(0)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    /** Lets the app's worker threads (track reading, downloads, playback timer) reach the main thread. */
    private static void await(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of a 25 ms sleep and a looper drain, about 5 s; on timeout it returns
        // and the caller's assertions report the failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Marker marker(GoogleMap map, int icon) {
        for (Marker marker : map.getMarkers()) {
            // Markers are told apart by icon resource id; the first match is returned, or null.
            if (marker.getIcon().getResourceId() == icon) return marker;
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void phoneFixesGoConvertedIntoTheDailyLogOnce() throws Exception {
        MyApplication.initAndPermissions(); // again, as after a permission grant
        fix(31.2304, 121.4737, 10f);

        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        List<String> lines = FileUtils.readFileToList(TrackSaveManager.TRACK_INFO_DIR + "/" + day + ".txt");
        assertEquals(1, lines.size());
        Location logged = new Gson().fromJson(lines.get(0), Location.class);
        // The logged point must equal GpsUtil's converted coordinates; the inequality proves the
        // conversion moved this point, so an unconverted value cannot pass.
        double[] gcj = GpsUtil.gps84_To_Gcj02(31.2304, 121.4737);
        assertTrue(gcj[0] != 31.2304);
        assertEquals(gcj[0], logged.getLatitude(), 1e-9);
        assertEquals(gcj[1], logged.getLongitude(), 1e-9);
        // 10 m/s is logged as 36 km/h, that is 10 × 3.6.
        assertEquals(36.0, logged.getSpeed(), 1e-6);
        assertTrue(logged.getCurrentTrackTime().startsWith(day + " "));
    }

    @Test
    public void liveViewDrawsSavesAndShowsTheTrip() throws Exception {
        Activity live = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GoogleMap map = mapOf(live);
        // Traffic starts on, and the toggle must both turn it off and store false.
        assertTrue(map.isTrafficEnabled());
        click(live, R.id.tv_real_time_traffic);
        assertFalse(map.isTrafficEnabled());
        assertFalse(SpUtils.getBoolean("is_open_real_time_traffic", true));

        fix(48.0, 11.0, 10f);
        // 10 m/s is shown as 36.00 km/h; tapping the speed switches the unit to miles per hour.
        assertEquals("36.00 km/h", text(live, R.id.tv_speed));
        assertEquals(new LatLng(48.0, 11.0), map.getCameraPosition().target);
        click(live, R.id.tv_speed);
        assertEquals("22.32 mph", text(live, R.id.tv_speed));

        click(live, R.id.tv_track_record);
        // Each fix follows a second of looper time and steps 0.001° east; the trip's line holds
        // these four fixes but not the one taken before recording started, and the car icon turns
        // to 90°, due east.
        for (double lon : new double[]{11.001, 11.002, 11.003, 11.004}) { // eastwards
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            fix(48.0, lon, 10f);
        }
        List<LatLng> line = map.getPolylines().get(map.getPolylines().size() - 1).getPoints();
        assertEquals(Arrays.asList(new LatLng(48.0, 11.001), new LatLng(48.0, 11.002), new LatLng(48.0, 11.003), new LatLng(48.0, 11.004)), line);
        assertEquals(90f, marker(map, R.mipmap.google_location_icon).getRotation(), 0.01f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1100); // the button's debounce and the trip's duration go by the wall clock
        click(live, R.id.tv_track_record);
        assertNotNull(marker(map, R.mipmap.google_end));
        fix(48.0, 11.006, 10f); // after the stop: not part of the trip
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The camera centre is the middle of the trip's span: (11.001 + 11.004) / 2 = 11.0025.
        assertEquals(11.0025, map.getCameraPosition().target.longitude, 1e-6); // zoomed to the whole trip
        File[] images = new File(TrackSaveManager.TRACK_IMAGE_DIR).listFiles();
        // Stopping saves exactly one track image; its trip info holds about 0.2235 km, three steps
        // of 0.001° longitude at latitude 48, each about 111.32 km × cos 48° × 0.001 ≈ 74.5 m.
        assertEquals(1, images.length);
        TrackInfoBean saved = TrackSaveManager.getTrackInfoFromImage(images[0].getPath());
        assertEquals(0.2235f, saved.getDistance(), 0.001f);
        // a photo whose comment another camera wrote holds no trip
        ExifInterface exif = new ExifInterface();
        exif.setTag(exif.buildTag(ExifInterface.TAG_USER_COMMENT, "Dash cam photo"));
        exif.writeExif(images[0].getPath());
        assertNull(TrackSaveManager.getTrackInfoFromImage(images[0].getPath()));

        // Confirming the dialog starts the detail screen, which is built here from the intent the
        // live screen started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity detail = Robolectric.buildActivity(NewTrackDetailActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // 0.2235 km shows as 0.14 mi, since 0.2235 / 1.609 ≈ 0.139.
        assertEquals("Distance: 0.14 mi", text(detail, R.id.tv_track_distance));
        assertEquals("Duration: " + saved.getTotalTime(), text(detail, R.id.tv_track_total_time));
    }

    @Test
    public void videoTrackFromItsMapFileFollowsPlayback() throws Exception {
        thumbnail(CLIP, "2024-01-01 12:00:00", 10000);
        String map = CacheManager.getMapCachePathByRemotePath(1, CLIP);
        // Map-file records; as the expected points show, a west hemisphere makes the longitude
        // negative, and the last record, all zeros, adds no point to the line.
        FileUtils.writeFile(map, "$GPRMC,010124,120000,39.7000,N,104.9000,W,30.5,0,0,0\n"
                + "$GPRMC,010124,120001,39.7000,N,104.8990,W,31.0,0,0,0\n"
                + "$GPRMC,010124,120002,39.7000,N,104.8980,W,32.0,0,0,0\n"
                + "$GPRMC,010124,120003,0,0,0,0,0,0,0,0\n", false);

        Activity player = startPlayer();
        final GoogleMap track = mapOf(player);
        await(() -> !track.getPolylines().isEmpty());
        assertEquals(Arrays.asList(new LatLng(39.7, -104.9), new LatLng(39.7, -104.899), new LatLng(39.7, -104.898)),
                track.getPolylines().get(0).getPoints());
        assertEquals(new LatLng(39.7, -104.9), marker(track, R.mipmap.google_start).getPosition());

        // Two seconds into the clip the car must sit on the third record's point, face east at 90°
        // and show that record's speed of 32.0.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // two seconds into the clip
        await(() -> marker(track, R.mipmap.google_location_icon) != null
                && marker(track, R.mipmap.google_location_icon).getPosition().longitude > -104.899);
        Marker car = marker(track, R.mipmap.google_location_icon);
        assertEquals(new LatLng(39.7, -104.898), car.getPosition());
        assertEquals(90f, car.getRotation(), 0.01f);
        assertEquals("32.00km/h", text(player, R.id.tv_speed));
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_map_container).getVisibility());
    }

    @Test
    public void phoneLogGivesTheVideoTrackWithoutMapFileAndThePhotoMarker() throws Exception {
        // Only moving, accurate entries inside the clip's 20 s from its start are kept, so the
        // line holds just the entries at the fifth and the fifteenth second.
        log("2024-01-01 11:59:59", 48.0, 11.0, 20, 5);
        log("2024-01-01 12:00:00", 48.0, 11.001, 0, 5);     // standing: not a track point
        log("2024-01-01 12:00:05", 48.0, 11.002, 20, 5);
        log("2024-01-01 12:00:10", 48.0, 11.003, 20, 30);   // inaccurate
        log("2024-01-01 12:00:15", 48.0, 11.004, 20, 5);
        log("2024-01-01 12:00:25", 48.0, 11.005, 20, 5);    // after the clip
        thumbnail(CLIP, "2024-01-01 12:00:00", 20000);
        // A recorder that holds no map file for the clip, so the player has to fall back to the
        // phone log.
        RecorderServer recorder = new RecorderServer(new File(RuntimeEnvironment.getApplication().getCacheDir(), "sd"), "127.0.6.1", 80, 3333, 9999, 554);
        recorder.start(); // it holds no .map for the clip
        String baseUrl = ParamManager.CarServerParam.http_base_url;
        try {
            // http_base_url is a shared static, so it is restored and the recorder stopped in
            // finally even when an assertion fails.
            ParamManager.CarServerParam.http_base_url = "http://127.0.6.1:80";
            final GoogleMap track = mapOf(startPlayer());
            await(() -> !track.getPolylines().isEmpty());
            assertEquals(Arrays.asList(new LatLng(48.0, 11.002), new LatLng(48.0, 11.004)), track.getPolylines().get(0).getPoints());
        } finally {
            ParamManager.CarServerParam.http_base_url = baseUrl;
            recorder.stop();
        }

        // The photo's time equals the entry at the fifth second, so the marker must land at 11.002
        // with the camera zoomed to 19.
        thumbnail("/Photo/20240101120005.JPG", "2024-01-01 12:00:05", 0);
        EventBus.getDefault().postSticky(new BigImageDataEvent(Collections.singletonList(
                new PhotoBean("2024-01-01 12:00:05", "/Photo/20240101120005.JPG", "2024-01-01"))));
        Activity photo = Robolectric.buildActivity(RecorderBigImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecorderBigImageActivity.class).putExtra("position", "0")).setup().get();
        final GoogleMap place = mapOf(photo);
        await(() -> !place.getMarkers().isEmpty());
        assertEquals(new LatLng(48.0, 11.002), marker(place, R.mipmap.icon_gcoding).getPosition());
        assertEquals(19f, place.getCameraPosition().zoom, 0f);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.rl_map_container).getVisibility());
    }
}
