/*
 * Drives the album's viewer screens end to end. Each test opens the album on a tab, taps a cell,
 * starts whichever activity the resulting intent names, and then works that screen's edit bar,
 * dialogs and map. Two helpers read state the screens don't expose: the player's private url
 * field, read by reflection, and the map, obtained by waiting for its async callback on the main
 * looper. Titles follow the file names on the card, so 20240101120010.JPG shows as 2024-01-01
 * 12:00:10. The "n/total" counter is checked before and after each delete.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.RecorderAlbumTest.cell;
import static cn.renlario.aonicardv.module.ui.recorder.RecorderAlbumTest.page;
import static cn.renlario.aonicardv.module.ui.recorder.RecorderAlbumTest.shown;
import static cn.renlario.aonicardv.module.ui.recorder.RecorderAlbumTest.sorted;
import static cn.renlario.aonicardv.module.ui.recorder.RecorderAlbumTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.widget.RecorderEditLayout;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

/** The album's photo viewer and video player, against the recorder stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecorderViewerTest extends AlbumStandIn {

    /** Opens the album on a tab and taps a file, as the user does; returns the screen it opens. */
    @SuppressWarnings("unchecked")
    private Activity open(int tab, int position) throws Exception {
        RecorderAlbumActivity album = start(RecorderAlbumActivity.class, null);
        ((TabLayout) album.findViewById(R.id.tl_album)).getTabAt(tab).select();
        // Tab 2 is the photo page, tab 1 the event clips and any other tab the normal clips; e.g.
        // open(2, 1) waits for RecorderPhotoFragment.
        Class<? extends RecorderAlbumFragment<?>> type = tab == 2 ? RecorderPhotoFragment.class : tab == 1 ? RecorderUrgentFragment.class : RecorderVideoFragment.class;
        // The page's fragment may not exist right after the tab is selected, so its lookup is
        // polled before it is used.
        idleUntil(() -> page(album, type) != null);
        // The per-tab counts 3, 1 and 2 match the totals the tests later see in the counter, e.g.
        // "2/3" on the normal clips and "2/2" on the photos.
        shown(page(album, type), tab == 0 ? 3 : tab == 1 ? 1 : 2);
        cell(page(album, type), position).findViewById(R.id.iv_photo).performClick();
        Intent intent = nextScreen(album);
        // The tapped index travels as a string extra, so position 1 must arrive as "1"; the
        // screen's counter then shows it one-based, as "2/…".
        assertEquals(String.valueOf(position), intent.getStringExtra("position"));
        // The class comes from the intent's component, so the same helper yields the photo viewer
        // or the video player, and each test checks which one it got.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Presses the positive button of the most recent alert, which in both delete flows is the
     * delete confirmation; the alert must already be shown.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the url field declared on StandardGSYVideoPlayer from the player view, so the test
     * sees exactly what the player was told to load; null means nothing was set.
     */
    private static String url(Activity player) throws Exception {
        Field url = StandardGSYVideoPlayer.class.getDeclaredField("url");
        url.setAccessible(true);
        return (String) url.get(player.findViewById(R.id.player));
    }

    private static GoogleMap mapOf(Activity screen) {
        // A one-element array, because the callback lambda can only write through an effectively
        // final holder.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) ((ViewGroup) screen.findViewById(R.id.rl_map_container)).getChildAt(0)).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers on the main looper, so idling it lets the callback fire before the
        // value is returned; if the callback has not fired, the result is null.
        ShadowLooper.idleMainLooper();
        return map[0];
    }

    @Test
    public void photoOpensWithItsDataThenDownloadsSharesAndDeletes() throws Exception {
        // Position 1 on the photo tab is the second of two photos, hence "2/2".
        Activity viewer = open(2, 1);
        assertEquals(RecorderBigImageActivity.class, viewer.getClass());
        assertEquals("2024-01-01 12:00:10", text(viewer.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_right_text));
        RecorderEditLayout edit = viewer.findViewById(R.id.rl_edit_layout);

        edit.downloadTv.performClick();
        File local = new File(DownLoadManager.PHOTO_PATH, "20240101120010.JPG");
        // A result code of 200 on the viewer marks the finished download; the EXIF time of the
        // copy must then equal the title.
        idleUntil(() -> shadowOf(viewer).getResultCode() == 200);
        assertEquals("2024-01-01 12:00:10", CacheManager.getMediaInfoFromExif(local.getPath()).file_time);
        edit.shareTv.performClick();
        // Only the popup's type is checked, not its contents.
        assertTrue(shadowOf(app).getLatestPopupWindow() instanceof SharePopupwindow);

        edit.deleteTv.performClick();
        confirm();
        // Polled, because the viewer's list and counter do not change at the click; after the
        // delete it moves to the remaining photo, shown as "1/1".
        idleUntil(() -> "1/1".equals(text(viewer.getWindow().getDecorView(), R.id.tv_right_text)));
        assertEquals("2024-01-01 13:00:00", text(viewer.getWindow().getDecorView(), R.id.tv_title));
        // The card's Photo folder lists only the other photo, so the delete reached the recorder
        // as well as the viewer's list.
        assertEquals(Arrays.asList("20240101130000.JPG"), sorted(new File(sd, "Photo").list()));
    }

    @Test
    public void clipStreamsThenDownloadsWithItsGpsFilePlaysTheCopyAndDeletes() throws Exception {
        // The second of three normal clips, hence "2/3".
        Activity player = open(0, 1);
        assertEquals(RecorderPlayVideoActivity.class, player.getClass());
        View screen = player.getWindow().getDecorView();
        assertEquals("2024-01-01 12:01:00", text(screen, R.id.tv_title));
        assertEquals("2/3", text(screen, R.id.tv_right_text));
        // Before any download, the player streams the clip's HTTP path on the recorder through the
        // app's proxy URL.
        assertEquals(MyApplication.getProxy(app).getProxyUrl("http://" + IP + ":80/Normal/20240101120100.MP4", false), url(player));
        // the track from the clip's GPS file on the recorder; the speed follows playback
        GoogleMap track = mapOf(player);
        idleUntil(() -> !track.getPolylines().isEmpty());
        // Two points in the clip's GPS file become two polyline points, in file order.
        assertEquals(Arrays.asList(new LatLng(39.7, -104.9), new LatLng(39.7, -104.899)), track.getPolylines().get(0).getPoints());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // one second into the clip, then the clock stands
        // Up to 60 rounds of 50 ms, about 3 s of wall time, before the assertion below reports a
        // miss.
        for (int i = 0; i < 60 && !"42.00km/h".equals(text(screen, R.id.tv_speed)); i++) {
            Thread.sleep(50); // the marker's timer ticks by the wall clock
            ShadowLooper.idleMainLooper();
        }
        assertEquals("42.00km/h", text(screen, R.id.tv_speed));
        RecorderEditLayout edit = player.findViewById(R.id.rl_edit_layout);

        edit.downloadTv.performClick();
        File local = new File(DownLoadManager.NORMAL_VIDEO_PATH, "20240101120100.MP4");
        // Waits for the result code and the clip's .map file together, so the GPS file is known to
        // be saved next to the copy.
        idleUntil(() -> shadowOf(player).getResultCode() == 200 && new File(DownLoadManager.NORMAL_VIDEO_PATH, "20240101120100.map").exists());
        // The player now holds the local copy's path; the expected value doubles the slash before
        // REC, as the player's url does.
        assertEquals(local.getPath().replace("/REC", "//REC"), url(player));

        edit.deleteTv.performClick();
        confirm();
        // With the newest clip listed first, removing the middle clip leaves 12:00:00 at the same
        // index, now shown as "2/2".
        idleUntil(() -> "2/2".equals(text(screen, R.id.tv_right_text)));
        assertEquals("2024-01-01 12:00:00", text(screen, R.id.tv_title));
        // Each remaining clip keeps its .map file on the card, while the deleted clip's .map is
        // gone with it.
        assertEquals(Arrays.asList("20240101120000.MP4", "20240101120000.map", "20240102080000.MP4", "20240102080000.map"),
                sorted(new File(sd, "Normal").list()));
    }

    @Test
    public void eventClipWithoutOnlinePlayAsksToDownloadShowsItsTrackAndTheAskGoesWithThePlayer() throws Exception {
        // The recorder reports online_play 0, and a device-info request copies it into the static
        // CarControl.DeviceInfo before the player opens; the callback ignores the answer.
        recorder.info.put("online_play", "0");
        CarControl.doGetDeviceInfo((i, info) -> { });
        idleUntil(() -> CarControl.DeviceInfo.online_play == 0);
        Activity player = open(1, 0);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Nothing is streamed while the ask is open.
        assertEquals(null, url(player));
        // The track still loads without streaming.
        idleUntil(() -> !mapOf(player).getPolylines().isEmpty());
        close(player);
        // Closing the player must dismiss its dialog, checked through the reference kept above.
        assertFalse(ask.isShowing());
    }
}
