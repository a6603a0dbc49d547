/*
 * Drives the recorder-video edit, add-music and share screens on real clips made and measured with
 * external ffmpeg and ffprobe processes. A shadow of MediaScannerConnection records every scanned
 * path and calls back. A content provider registered under the MediaStore authority answers id
 * lookups from that same list, so scannedVideo can predict the content URIs the app shares. Tests
 * click through the screens, idle the main looper and poll with waitUntil while background work
 * finishes. The upload test also runs a MakerServer on a temporary folder.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.maker.MakerServer;

/** After a download, edit and share the video, add music with ffmpeg, upload and share it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoEditShareTest.ScanCallsBack.class)
public class VideoEditShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The host's media scanner: it notes each file in MediaStore and calls back (Robolectric's never does). */
    @Implements(MediaScannerConnection.class)
    public static class ScanCallsBack {
        /**
         * Static and never cleared, so it keeps paths across all tests in the class. Ids come from
         * the last index of a path, so a path that is scanned again gets a new id.
         */
        static final List<String> scanned = new ArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                scanned.add(path);
                // The callback receives a file URI; content ids come only from the ScannedMedia
                // query.
                if (callback != null) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /** The host's MediaStore, as far as the app reads it: the id of a scanned file, looked up by its path. */
    public static class ScannedMedia extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Only args[0] is read, so the path must be the first selection argument. The id is
            // the 1-based last index, matching scannedVideo: a path last scanned as the third
            // entry gets id 3. An unknown path gives an empty cursor.
            if (ScanCallsBack.scanned.contains(args[0])) cursor.addRow(new Object[]{ScanCallsBack.scanned.lastIndexOf(args[0]) + 1});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void hostMediaStore() {
        // Registered before each test, so every test's MediaStore queries reach ScannedMedia.
        Robolectric.setupContentProvider(ScannedMedia.class, MediaStore.AUTHORITY);
    }

    private static String run(String... command) throws Exception {
        // Merges stderr into stdout, because ffmpeg prints its volumedetect report to stderr.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads to the end of the stream before waitFor, so a full output pipe cannot stall the
        // child process.
        for (int n; (n = p.getInputStream().read(buf)) > 0; ) out.write(buf, 0, n);
        p.waitFor();
        return out.toString("UTF-8");
    }

    /** A 2 s clip with a silent sound track where the download dialog puts a recorder video. */
    private static File downloadedClip() throws Exception {
        // Puts the clip where DownLoadManager maps this remote recorder path, so the screens treat
        // it as a downloaded file.
        File clip = new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(1, "/Normal/20240101120000.MP4"));
        clip.getParentFile().mkdirs();
        // Builds a lavfi test-pattern video with a silent mono 8 kHz AAC track, both cut to 2 s.
        // The -y flag overwrites the clip each time it is made.
        run("ffmpeg", "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-f", "lavfi", "-i",
                "anullsrc=sample_rate=8000:channel_layout=mono", "-c:v", "mpeg4", "-c:a", "aac", "-t", "2", clip.getPath());
        return clip;
    }

    /** "RATE sound|silent" of the file's audio as ffprobe and ffmpeg see it, "" when it has none. */
    private static String audio(File f) throws Exception {
        // Prints only the sample rate of the audio streams, or nothing when there is no audio
        // stream.
        String rate = run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=sample_rate", "-of", "csv=p=0", f.getPath()).trim();
        if (rate.isEmpty()) return "";
        Matcher max = Pattern.compile("max_volume: (\\S+) dB").matcher(run("ffmpeg", "-nostdin", "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        // A peak above -60 dB counts as sound, and a missing max_volume line counts as silent. For
        // example, a 22050 Hz track peaking at -20 dB gives "22050 sound".
        return rate + (max.find() && Double.parseDouble(max.group(1)) > -60 ? " sound" : " silent");
    }

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        // Polls up to 1000 times at 20 ms, roughly 20 s. It idles the main looper each time so
        // callbacks posted by background work can run. The final assert fails the test on timeout.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    private static void click(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
            // Idles after each click so posted work and debounced clicks settle before the next id
            // is clicked.
            ShadowLooper.idleMainLooper();
        }
    }

    private static Intent next() {
        // Reads from the application's queue, so it sees starts made by any activity and consumes
        // them in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps "system share" in the share menu and returns the file the chooser's send intent carries. */
    private static Uri sharedFile() {
        // Takes the share menu as the latest popup the application shadow saw, and casts every row
        // of its content view to TextView.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            // Matches the row by its localized label, so the row's position in the menu does not
            // matter.
            if (row.getText().toString().equals(row.getContext().getString(R.string.system_share))) row.performClick();
        }
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and the file travels in that
        // inner intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private static Uri scannedVideo(File f) {
        // Rebuilds the content URI from the same last-index-plus-one rule that ScannedMedia.query
        // uses.
        return Uri.parse("content://media/external/video/media/" + (ScanCallsBack.scanned.lastIndexOf(f.getPath()) + 1));
    }

    private static AddMusicToVideoActivity addMusic(File clip) {
        // Passes the file_path and recorder-type extras in the form the edit screen sends them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMusicToVideoActivity.class).putExtra("file_path", clip.getPath()).putExtra("type", "recorder");
        return Robolectric.buildActivity(AddMusicToVideoActivity.class, intent).setup().get();
    }

    @Test
    public void downloadedVideoOpensEditWhichSharesItOrAddsMusic() throws Exception {
        File clip = downloadedClip();
        // Scans the clip up front so it already has a MediaStore id when the edit screen shares
        // it.
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{clip.getPath()}, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class).putExtra("video_url", clip.getPath()).putExtra("type", "recorder");
        Activity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        click(edit, R.id.tv_share_video);
        // Expects the share to carry the clip's MediaStore content URI rather than a file URI.
        assertEquals(scannedVideo(clip), sharedFile());

        click(edit, R.id.tv_add_music);
        Intent music = next();
        assertEquals(AddMusicToVideoActivity.class.getName(), music.getComponent().getClassName());
        // Expects the add-music screen to receive the same path the edit screen opened.
        assertEquals(clip.getPath(), music.getStringExtra("file_path"));
    }

    @Test
    public void addMusicMixesReplacesStripsOrCopiesTheSound() throws Exception {
        File clip = downloadedClip();
        // Baseline check: the source clip has an 8 kHz silent track.
        assertEquals("8000 silent", audio(clip));
        // Four runs, paired by index with the expected sounds. Music alone is mixed into the 8 kHz
        // track. Switching the sound off and then picking music leaves the music's own 22050 Hz
        // track. Switching the sound off alone strips the audio. With no choice, the silent
        // original is copied.
        int[][] choices = {{R.id.tv_music1}, {R.id.tv_sound_switch, R.id.tv_music1}, {R.id.tv_sound_switch}, {}};
        String[] sounds = {"8000 sound", "22050 sound", "", "8000 silent"};
        for (int i = 0; i < choices.length; i++) {
            AddMusicToVideoActivity screen = addMusic(clip);
            // Builds a fresh screen for each choice so toggles from an earlier run do not carry
            // over.
            click(screen, choices[i]);
            click(screen, R.id.tv_right_text);
            waitUntil(screen::isFinishing);
            assertEquals(screen.getString(R.string.video_saved), ShadowToast.getTextOfLatestToast());
            // The saved output is the last path scanned, which is why the order of the scan list
            // matters.
            File saved = new File(ScanCallsBack.scanned.get(ScanCallsBack.scanned.size() - 1));
            assertEquals(new File(DownLoadManager.NORMAL_VIDEO_PATH), saved.getParentFile());
            assertEquals("choice " + i, sounds[i], audio(saved));
            saved.delete();
        }
    }

    @Test
    public void customMusicAsksForTheAudioPermissionOnlyWhereItExists() {
        AddMusicToVideoActivity screen = addMusic(new File("clip.mp4"));
        click(screen, R.id.tv_custom_music);
        // Under the default Robolectric SDK, tapping custom music requests READ_MEDIA_AUDIO first
        // instead of opening the picker.
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to R (API 30), where READ_MEDIA_AUDIO does not exist, and restores the
        // old value in finally so later tests see the real SDK.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            screen = addMusic(new File("clip.mp4"));
            click(screen, R.id.tv_custom_music);
            // At that level no permission request comes first, and the picker opens directly for a
            // result.
            Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            // a picked file without an extension is named whole
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/sdcard/Music/song"))));
            assertEquals("song", ((TextView) screen.findViewById(R.id.tv_music_name)).getText().toString());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void musicVideoIsUploadedToTheShareServerAndSharedAndKept() throws Exception {
        // The server keeps its files in a per-test temporary folder and is stopped in finally,
        // even when an assertion fails.
        MakerServer maker = new MakerServer(tmp.newFolder());
        maker.start();
        try {
            AddMusicToVideoActivity music = addMusic(downloadedClip());
            // Music and then share: the screen saves the mix, finishes, and hands the saved path
            // to the share screen.
            click(music, R.id.tv_music1, R.id.tv_share_video);
            waitUntil(music::isFinishing);
            Intent intent = next();
            assertEquals(VideoShareActivity.class.getName(), intent.getComponent().getClassName());
            File video = new File(intent.getStringExtra("file_path"));
            // The saved mix was scanned, so it has a MediaStore id for the share at the end.
            assertTrue(ScanCallsBack.scanned.contains(video.getPath()));

            ActivityController<VideoShareActivity> share = Robolectric.buildActivity(VideoShareActivity.class, intent).setup();
            click(share.get(), R.id.tv_right_text);
            // The share popup appearing marks the end of the upload.
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            File uploaded = maker.uploads.get(0);
            // The MD5 comparison shows the uploaded file is byte-identical to the saved video.
            assertEquals(EncrytUtils.getMd5ByFile(video), EncrytUtils.getMd5ByFile(uploaded));
            // The server stores the upload in a folder whose name starts with the current year.
            assertTrue(uploaded.getParentFile().getName().startsWith("" + Calendar.getInstance().get(Calendar.YEAR)));
            // A non-empty .jpg next to the upload shows a thumbnail was sent with it.
            assertTrue(new File(uploaded.getPath() + ".jpg").length() > 0);
            assertEquals(scannedVideo(video), sharedFile());

            // Tearing the share screen down must leave the saved video in place.
            share.pause().stop().destroy();
            assertTrue(video.exists());
        } finally {
            maker.stop();
        }
    }
}
