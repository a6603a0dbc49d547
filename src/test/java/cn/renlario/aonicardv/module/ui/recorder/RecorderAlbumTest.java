package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.mediastore.MediaStoreManager;
import cn.renlario.aonicardv.util.mediastore.MediaStoreSaveCallBack;
import cn.renlario.aonicardv.widget.RecorderEditLayout;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.cache.CacheManager;

/** The recorder album lists, selects, deletes and downloads the recorder's files. */
@RunWith(RobolectricTestRunner.class)
public class RecorderAlbumTest extends AlbumStandIn {

    @Test
    public void albumOpensFromLiveViewListsEachTabInTheChipsOrderAndLeaves() throws Exception {
        // The switch mode is changed on the recorder and then read again, so
        // CarControl.DeviceInfo.switch_mode is already 1 before the live view starts.
        recorder.info.put("switch_mode", "1");
        CarControl.doGetDeviceInfo((i, info) -> { });
        // doGetDeviceInfo answers asynchronously, so the test waits for the field instead of
        // reading it straight away.
        idleUntil(() -> CarControl.DeviceInfo.switch_mode == 1);
        RecorderActivity live = start(RecorderActivity.class, null);
        click(live.findViewById(R.id.tv_recorder_album));
        RecorderAlbumActivity album = start(RecorderAlbumActivity.class, nextScreen(live));
        RecorderVideoFragment normal = page(album, RecorderVideoFragment.class);
        // Only the three Normal clips belong on this page; the Event clip is not counted.
        idleUntil(() -> normal.getVideoNum() == 3);
        // chip "LT": newest first
        assertEquals(Arrays.asList("/Normal/20240102080000.MP4", "/Normal/20240101120100.MP4", "/Normal/20240101120000.MP4"), paths(normal.decorationBeanList));
        // Pausing and resuming the album must not register another network callback, so the count
        // taken before resume() has to match the count taken after.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        int requests = shadowOf(connectivity).getNetworkCallbacks().size();
        resume(album);
        assertEquals(requests, shadowOf(connectivity).getNetworkCallbacks().size());
        // the photo list fails (no card) while the user is back on the listed tab, which keeps its list
        TabLayout tabs = album.findViewById(R.id.tl_album);
        // With the card gone, the photo tab's request fails; switching back to tab 0 straight away
        // checks that the failure only raises a toast and leaves the three listed videos alone.
        recorder.sdCardPresent = false;
        tabs.getTabAt(2).select();
        tabs.getTabAt(0).select();
        idleUntil(() -> album.getString(R.string.recorder_no_sd_card).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, normal.getVideoNum());
        recorder.sdCardPresent = true;
        tabs.getTabAt(2).select();
        // The photo fragment may not exist until its tab has been shown, so the null check comes
        // before getPhotoNum().
        idleUntil(() -> page(album, RecorderPhotoFragment.class) != null && page(album, RecorderPhotoFragment.class).getPhotoNum() == 2);
        RecorderPhotoFragment photos = page(album, RecorderPhotoFragment.class);
        assertEquals(Arrays.asList("/Photo/20240101130000.JPG", "/Photo/20240101120010.JPG"), paths(photos.decorationBeanList));
        // A cell's time and resolution are filled in only after its thumbnail info arrives, so the
        // test waits for the text to appear.
        idleUntil(() -> ((TextView) cell(photos, 0).findViewById(R.id.tv_time)).getText().length() > 0);
        // The photos are 320x240, and the cell shows that as "240P".
        assertEquals("240P", text(cell(photos, 0), R.id.tv_resolution));
        // The expected time keeps its leading space, as the cell shows it.
        assertEquals(" 13:00:00", text(cell(photos, 0), R.id.tv_time));
        // a camera time without a space is shown whole
        CarControl.CarDvThumbnailMediaInfo info = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath("/Photo/20240101130000.JPG"));
        info.file_time = "20240101";
        CacheManager.saveMediaInfoToExif(info, CacheManager.getCachePath("/Photo/20240101130000.JPG"));
        ((RecyclerView) photos.getView().findViewById(R.id.rv_album)).getAdapter().notifyItemChanged(0);
        idleUntil(() -> "20240101".equals(text(cell(photos, 0), R.id.tv_time)));

        // Leaving the album sends commands to the recorder, and the recorder records each one.
        click(album.findViewById(R.id.tv_back));
        idleUntil(album::isFinishing);
        // indexOf gives -1 for a command that was never sent, so this one check proves that 31 was
        // sent and that its first sending came before the first 9 (a missing 9 fails as well).
        assertTrue(recorder.commands.indexOf(31) >= 0 && recorder.commands.indexOf(31) < recorder.commands.indexOf(9));
        // 13 must be the very last command the recorder received.
        assertEquals(13, (int) recorder.commands.get(recorder.commands.size() - 1));
    }

    @Test
    public void selectedFilesAreDeletedOnTheRecorder() throws Exception {
        // With a null intent the album opens on its own, without going through the live view.
        RecorderAlbumActivity album = start(RecorderAlbumActivity.class, null);
        RecorderVideoFragment normal = page(album, RecorderVideoFragment.class);
        shown(normal, 3);
        TextView title = album.findViewById(R.id.tv_title);
        // The right text enters edit mode; tv_left then selects every file (title count 3), and a
        // second tap clears the selection (count 0).
        click(album.findViewById(R.id.tv_right_text));
        click(album.findViewById(R.id.tv_left));
        assertEquals(album.getString(R.string.selected) + 3, title.getText().toString());
        click(album.findViewById(R.id.tv_left));
        assertEquals(album.getString(R.string.selected) + 0, title.getText().toString());
        // Tapping cells 0 and 2 selects the newest and the oldest clip, so only 20240101120100 is
        // left unselected.
        cell(normal, 0).findViewById(R.id.iv_photo).performClick();
        cell(normal, 2).findViewById(R.id.iv_photo).performClick();
        assertEquals(album.getString(R.string.selected) + 2, title.getText().toString());

        editBar().deleteTv.performClick();
        // Deleting waits for the confirmation dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> normal.getVideoNum() == 1);
        assertEquals(Arrays.asList("/Normal/20240101120100.MP4"), paths(normal.decorationBeanList));
        // Each deleted clip's .map GPS file goes from the card with it, so only the kept clip and
        // its map remain.
        assertEquals(Arrays.asList("20240101120100.MP4", "20240101120100.map"), sorted(new File(sd, "Normal").list()));
        assertEquals(album.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectedFilesDownloadWithTheirGpsFilesAndCancelledOnesDoNot() throws Exception {
        RecorderAlbumActivity album = start(RecorderAlbumActivity.class, null);
        RecorderVideoFragment normal = page(album, RecorderVideoFragment.class);
        shown(normal, 3);
        click(album.findViewById(R.id.tv_right_text));
        click(album.findViewById(R.id.tv_left));
        // All three clips are selected; the dialog then has one row for each, and cancelling row 2
        // (the oldest, 20240101120000) must keep that clip out.
        editBar().downloadTv.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_download);
        // The rows are laid out asynchronously, so the cancel tap waits until all three exist.
        idleUntil(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> !dialog.isShowing());

        File rec = new File(DownLoadManager.NORMAL_VIDEO_PATH);
        // Each finished clip arrives together with its .map file, giving four files for two clips.
        assertEquals(Arrays.asList("20240101120100.MP4", "20240101120100.map", "20240102080000.MP4", "20240102080000.map"),
                sorted(rec.list()));
        // the clips are remuxed (video copied, sound AAC) into playable MP4s, and scanned into the gallery
        assertEquals("h264\naac", ffprobe(new File(rec, "20240102080000.MP4")));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().anyMatch(p -> p.endsWith("/REC/20240102080000.MP4")));
        // A status of 3 marks the two downloaded clips; the cancelled clip keeps 0.
        assertEquals(Arrays.asList(3, 3, 0), statuses(normal.decorationBeanList));
        assertEquals(View.VISIBLE, cell(normal, 0).findViewById(R.id.tv_download_status).getVisibility());
        // the next start of the app keeps the finished GPS files
        MyApplication.initAndPermissions();
        assertEquals(4, rec.list().length);
        // sharing one downloaded clip opens it for editing
        click(album.findViewById(R.id.tv_right_text));
        cell(normal, 0).findViewById(R.id.iv_photo).performClick();
        editBar().shareTv.performClick();
        Intent edit = nextScreen(album);
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The expected URL is the download path with "/REC" doubled into "//REC", matching the
        // exact string the album passes.
        assertEquals(new File(rec, "20240102080000.MP4").getPath().replace("/REC", "//REC"), edit.getStringExtra("video_url"));
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndSaysSo() throws Exception {
        RecorderAlbumActivity album = start(RecorderAlbumActivity.class, null);
        RecorderVideoFragment normal = page(album, RecorderVideoFragment.class);
        shown(normal, 3);
        // the remux cannot write the first clip; the download cannot write the second one's cache copy
        File blockedTarget = new File(DownLoadManager.NORMAL_VIDEO_PATH, "20240102080000.MP4");
        File blockedCache = new File(CacheManager.CACHE_CONVERT_ROOT_DIR, "20240101120100.MP4");
        blockedTarget.mkdirs();
        blockedCache.mkdirs();
        try {
            for (int position = 0; position < 2; position++) {
                // The toast history is cleared on each pass, so the assertion sees only this
                // download's toast.
                ShadowToast.reset();
                click(album.findViewById(R.id.tv_right_text));
                cell(normal, position).findViewById(R.id.iv_photo).performClick();
                editBar().downloadTv.performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                idleUntil(() -> !dialog.isShowing());
                assertEquals(album.getString(R.string.recorder_album_download_fail), ShadowToast.getTextOfLatestToast());
                // A failed download leaves the file's status at 0, as though it had never been
                // downloaded.
                assertEquals(0, normal.decorationBeanList.get(position).getDownloadStatus());
            }
        } finally {
            // the app's folders outlive a test (their paths are static), so the blockers go
            blockedTarget.delete();
            blockedCache.delete();
        }
    }

    @Test
    public void aFileBiggerThanTheFreeSpaceIsNotDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(folder.getRoot().toPath().resolve("full-card")); // no room left
        List<String> heard = new ArrayList<>();
        File target = new File(DownLoadManager.NORMAL_VIDEO_PATH, "20240101120000.map");
        // The manager is used directly here, without the album, so it is given the recorder's base
        // URL first.
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).settingOk();
        DownLoadManager.getInstance().download(ParamManager.CarServerParam.http_base_url + "/Normal/20240101120000.map", target.getPath(), new DownLoadCallBack() {
            public void onError(String url, String msg) { heard.add(msg); }

            public void onProgress(long done, long total) { heard.add("progress"); }

            public void onCompleted(String path, Uri uri) { heard.add("completed"); }
        });
        // After the first message, the extra sleep and looper run give any late progress or
        // completion callback time to arrive, so the list must still hold the storage error alone.
        idleUntil(() -> !heard.isEmpty());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(app.getString(R.string.recorder_album_not_enough_storage_available)), heard);
        assertFalse(target.exists());
    }

    @Test
    public void galleryCopyPutsAClipAndAPhotoIntoTheSystemAlbum() throws Exception {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream clipCopy = new ByteArrayOutputStream(), photoCopy = new ByteArrayOutputStream();
        // The shadow resolver writes each insert's data to the stream registered for its URI; the
        // test expects the video insert to get id 1 and the photo insert id 2, in call order.
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), clipCopy);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), photoCopy);
        boolean[] done = new boolean[2];
        // The two saves run one after the other, so the inserts land in order: video at index 0,
        // photo at index 1.
        MediaStoreManager.getInstance(app).addVideoToAlbum(new File(sd, "Event/20240101120030.MP4").getPath(), saved(done, 0));
        idleUntil(() -> done[0]);
        MediaStoreManager.getInstance(app).addPictureToAlbum(new File(sd, "Photo/20240101120010.JPG").getPath(), saved(done, 1));
        idleUntil(() -> done[1]);

        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        assertEquals("Movies/z3g", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("20240101120030.MP4", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        File copied = folder.newFile("copied.mp4");
        Files.write(copied.toPath(), clipCopy.toByteArray());
        // The bytes written to the media store must decode with ffprobe as H.264 video and AAC
        // sound.
        assertEquals("h264\naac", ffprobe(copied));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(1).getUri());
        assertEquals("Pictures/z3g", inserts.get(1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The photo is copied byte for byte, with no re-encoding.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(sd, "Photo/20240101120010.JPG").toPath()), photoCopy.toByteArray()));
        // The converted copy made in the convert cache for the gallery save is gone once the save
        // ends.
        assertFalse(new File(CacheManager.getCacheConvertPath("20240101120030.MP4")).exists());

        // a file ffmpeg cannot read is not reported as saved
        String[] end = new String[1];
        // newFile creates an empty file, which ffmpeg cannot read, so the save must end in
        // onFailed and not in onSuccess.
        MediaStoreManager.getInstance(app).addVideoToAlbum(folder.newFile("20240101000000.MP4").getPath(), new MediaStoreSaveCallBack() {
            public void onStart() { }

            public void onProgress(int current, int total) { }

            public void onSuccess() {
                end[0] = "saved";
            }

            public void onFailed(String msg) {
                end[0] = "failed";
            }
        });
        idleUntil(() -> end[0] != null);
        assertEquals("failed", end[0]);
    }

    /**
     * Only onSuccess sets the flag; a failure leaves it false, so the caller's idleUntil times out
     * and fails the test.
     */
    static MediaStoreSaveCallBack saved(boolean[] done, int index) {
        return new MediaStoreSaveCallBack() {
            public void onStart() { }

            public void onProgress(int current, int total) { }

            public void onSuccess() {
                done[index] = true;
            }

            public void onFailed(String msg) { }
        };
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife drops a second tap in the same turn). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the page lists its files with their thumbnails, as the user sees them before tapping. */
    static void shown(RecorderAlbumFragment<?> page, int count) throws InterruptedException {
        // A page counts as shown only when it has the expected number of beans and every bean's
        // thumbnail is in the cache; waiting on the count alone could let a tap land before the
        // cells are bound.
        idleUntil(() -> page.decorationBeanList.size() == count && page.decorationBeanList.stream().allMatch(b -> CacheManager.checkCacheExist(b.getPath())));
    }

    /**
     * The class must match exactly, so a subclass fragment is not returned; null means the
     * fragment is not attached yet.
     */
    static <T extends Fragment> T page(RecorderAlbumActivity album, Class<T> type) {
        for (Fragment f : album.getSupportFragmentManager().getFragments()) {
            if (type == f.getClass()) return type.cast(f);
        }
        return null;
    }

    static View cell(Fragment page, int position) {
        // Only positions that are laid out have a view holder, so the position must be on screen.
        RecyclerView grid = page.getView().findViewById(R.id.rv_album);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static RecorderEditLayout editBar() {
        // The edit bar is the content of the most recent popup window the application showed,
        // which is the one edit mode opened.
        return (RecorderEditLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static List<String> paths(List<? extends FileBean> list) {
        List<String> p = new ArrayList<>();
        for (FileBean b : list) p.add(b.getPath());
        return p;
    }

    static List<Integer> statuses(List<? extends FileBean> list) {
        List<Integer> p = new ArrayList<>();
        for (FileBean b : list) p.add(b.getDownloadStatus());
        return p;
    }

    static List<String> sorted(String[] names) {
        // The list is sorted because File.list() does not guarantee any order.
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /** The codecs of a media file's streams, one a line. */
    static String ffprobe(File file) throws Exception {
        // csv=p=0 prints one bare codec name per stream in stream order, so a clip with video then
        // sound gives "h264\naac".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", file.getPath()).start();
        // The output is read in full before waitFor(), and trim() drops the final newline.
        String out = new String(IOUtils.toByteArray(p.getInputStream())).trim();
        p.waitFor();
        return out;
    }
}
