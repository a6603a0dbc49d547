/*
 * Lets the user put background music over a video clip whose path arrives in the "file_path"
 * extra, preview the result, and save it. Clicks on the option views set the selection state in
 * lastSelectedPosition, srcAudioPath and isDoSound, while the on-screen video and a second,
 * off-screen player preview the mix. Saving stops both players and starts a worker thread. That
 * thread either copies the clip or posts a message to mHandler, which builds an ffmpeg argument
 * array and runs it through RxFFmpegInvoke. Every successful path ends in a MSG_GET_VIDEO media
 * scan, whose callback clears the transcode cache and then closes the screen or opens
 * VideoShareActivity with the new file.
 */
package cn.renlario.aonicardv.module.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.MediaScanner;
import cn.renlario.aonicardv.util.ToastUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.UiTool;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.SelectTextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every option view and as the key listener of the progress dialog,
 * so the back key during processing can stop ffmpeg.
 */
public class AddMusicToVideoActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnKeyListener {

    @BindView(R.id.tv_default_sound)
    SelectTextView soundDefaultTv;//原声
    @BindView(R.id.tv_custom_music)
    SelectTextView customMusicTv;//自定义
    @BindView(R.id.player)
    MediaPlayerVideoView playerVV;
    @BindView(R.id.tv_music1)
    SelectTextView music1Tv;
    @BindView(R.id.tv_music2)
    SelectTextView music2Tv;
    @BindView(R.id.tv_music3)
    SelectTextView music3Tv;
    @BindView(R.id.tv_music4)
    SelectTextView music4Tv;
    @BindView(R.id.tv_music5)
    SelectTextView music5Tv;
    @BindView(R.id.tv_music6)
    SelectTextView music6Tv;
    @BindView(R.id.tv_music7)
    SelectTextView music7Tv;
    @BindView(R.id.tv_music8)
    SelectTextView music8Tv;
    @BindView(R.id.tv_music9)
    SelectTextView music9Tv;
    @BindView(R.id.tv_music10)
    SelectTextView music10Tv;
    @BindView(R.id.tv_music_name)
    TextView musicNameTv;//当前音乐名

    @BindView(R.id.tv_sound_switch)
    TextView soundSwitchTv;//声音开关

    /**
     * Off-screen player used only for the music track; playerVV shows the video, and the two are
     * started and muted separately.
     */
    private MediaPlayerVideoView mediaPlayer;
    /**
     * Raw music resources in the order of the ten preset buttons: position 0 is music1 and
     * position 9 is music10, matching the selectedPosition values set in onClick. In save, their
     * resource entry names also become the file names of the cached .mp3 copies.
     */
    private int[] musics = new int[]{R.raw.affect, R.raw.exciting, R.raw.fresh,
            R.raw.memory, R.raw.missing, R.raw.relax,
            R.raw.sentimental, R.raw.sexy, R.raw.sunshine,
            R.raw.sweet};
    /**
     * Current choice: -2 keeps the original sound, -1 is a custom track from local storage, and 0
     * to 9 index musics. It starts at -2 to match the original-sound button that initData marks as
     * selected.
     */
    private int lastSelectedPosition = -2;

    /**
     * Input clip, output file and music file. dstVideoPath is set in save; srcAudioPath is set by
     * the audio chooser result or, for presets, by save.
     */
    private String cutVideoPath;
    private String dstVideoPath;
    private String srcAudioPath;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_right_text)
    TextView rightTv;
    @BindView(R.id.tv_left)
    TextView leftTv;
    @BindView(R.id.tv_share_video)
    TextView shareVideoTv;//分享

    /**
     * True when the result should only be saved and the screen closed; false sends the saved file
     * on to the share screen.
     */
    private boolean isOnlySave;
    private long startTime;
    private long endTime;

    /**
     * Whether the video's own soundtrack is kept. It decides between mixing and replacing the
     * audio, and, when no music is chosen, between copying and stripping.
     */
    private boolean isDoSound = true;

    /**
     * Message codes posted from the save thread to mHandler, each naming the ffmpeg job or the
     * final scan to run.
     */
    private final int MSG_MIXTURE_VIDEO_AUDIO = 90;
    private final int MSG_REPLACE_VIDEO_SOUND = 91;
    private final int MSG_STRIPPING_AUDIO = 92;
    private final int MSG_GET_VIDEO = 93;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_music_to_video);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        // Path of the clip from the caller; save stops quietly if this file no longer exists.
        cutVideoPath = getIntent().getStringExtra("file_path");
        mediaPlayer = new MediaPlayerVideoView(this);
        dialogUtils = new DialogUtils();
        // Back can cancel the progress dialog, and the key listener set here lets onKey stop a
        // running ffmpeg job at that moment.
        roundProgressDialog = dialogUtils.getCustomProgressDialog(this);
        roundProgressDialog.setCancelable(true);
        roundProgressDialog.setOnKeyListener(this);
    }

    @Override
    public void setListener() {
        soundDefaultTv.setOnClickListener(this);

        customMusicTv.setOnClickListener(this);
        music1Tv.setOnClickListener(this);
        music2Tv.setOnClickListener(this);
        music3Tv.setOnClickListener(this);
        music4Tv.setOnClickListener(this);
        music5Tv.setOnClickListener(this);
        music6Tv.setOnClickListener(this);
        music7Tv.setOnClickListener(this);
        music8Tv.setOnClickListener(this);
        music9Tv.setOnClickListener(this);
        music10Tv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        soundSwitchTv.setOnClickListener(this);// 声音开关
        shareVideoTv.setOnClickListener(this);//分享
    }

    @Override
    public void initData() {
        LogUtil.e("Trace0729", "--initData---------:");
        backTv.setVisibility(View.GONE);
        titleTv.setText(R.string.add_music);
        leftTv.setText(R.string.cancel);
        rightTv.setText(R.string.save);

        // Sizes the video to the screen width at 16:9; for example, a 1080-pixel-wide screen gives
        // 1080 by 607 (9720 / 16 with integer division).
        playerVV.setVideoSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels * 9 / 16);
        // Both players loop, so the preview keeps running while the user compares tracks.
        mediaPlayer.setLooping(true);
        playerVV.setDataSource(cutVideoPath);
        playerVV.setMediaController(null);
        playerVV.setLooping(true);
        playerVV.start();

//原声默认被选中

        soundDefaultTv.setSelected(true);
    }

    /**
     * 请求读取音频权限
     */
    private void onRequestExternalStorage() {
        // Opens the local audio chooser only when every requested permission is granted. A denial
        // shows the settings dialog only when it is permanent; otherwise nothing happens and the
        // user can click again.
        XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_AUDIO")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ActivityUtils.chooseAudioFromLocal(AddMusicToVideoActivity.this, 10000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showStorageDialog(permissions);
                        }
                    }
                });
    }


    private CustomDialog mStorageDialog;

    /**
     * The dialog is built once and reused, so its settings button keeps the permissions list
     * passed on the first call. The negative button opens the permission settings page; the
     * positive one just closes the dialog.
     */
    private void showStorageDialog(List<String> permissions) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(AddMusicToVideoActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();

    }

    @Override
    public void onClick(View v) {
        // The sound switch flips isDoSound and applies it to the preview at once, at volume 0.5 or
        // 0. The stored flag is read later by save to choose the ffmpeg job.
        if (v.getId() == R.id.tv_sound_switch) {
            isDoSound = !isDoSound;
            if (isDoSound) {
                soundSwitchTv.setBackgroundResource(R.mipmap.add_music_icon_solo);
                if (playerVV != null) {
                    playerVV.setVolume(0.5f);
                }
                ToastUtils.toast(this, R.mipmap.open_do_sound, getString(R.string.transcode_sound_open));
            } else {
                soundSwitchTv.setBackgroundResource(R.mipmap.add_music_icon_solo_ban);
                if (playerVV != null) {
                    playerVV.setVolume(0f);
                }
                ToastUtils.toast(this, R.mipmap.close_do_sound, getString(R.string.transcode_sound_close));
            }
            return;
        }
        // Save and share both stop playback and save; only isOnlySave tells the scan callback
        // whether to finish or open the share screen.
        if (v.getId() == R.id.tv_right_text) {
            isOnlySave = true;
            stopPlayAndSave();
            return;
        }
        if (v.getId() == R.id.tv_left) {
            showSaveAlertDialog();
            return;
        }
        if (v.getId() == R.id.tv_share_video) {
            isOnlySave = false;
            stopPlayAndSave();
            return;
        }
//先全部置为不选中状态，再更改当前选中的状态，这里要注意区分原声和自定义
        resetSelectedStatus();
        // Starts at -2, so an id that no case matches is treated as the original sound.
        int selectedPosition = -2;
        switch (v.getId()) {
            case R.id.tv_default_sound:
                soundDefaultTv.setSelected(true);
                musicNameTv.setText("");
                selectedPosition = -2;
                break;
            // The custom option mutes the music player and opens the chooser here, before the
            // duplicate check below, so every click on it opens the chooser again. The chosen file
            // is played from onActivityResult.
            case R.id.tv_custom_music:
                customMusicTv.setSelected(true);
                musicNameTv.setText("");
                selectedPosition = -1;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setVolume(0f);
                }
                boolean isCheckReadMediaAudio = PermissionUtil.checkReadMediaAudio(this);
                if (isCheckReadMediaAudio) {
                    LogUtil.e("Trace0801", "-----------isCheckReadMediaAudio:" + isCheckReadMediaAudio);
                    // Request code 10000 is the one onActivityResult checks.
                    ActivityUtils.chooseAudioFromLocal(this, 10000);
                } else {
                    onRequestExternalStorage();
                }
                break;
            case R.id.tv_music1:
                musicNameTv.setText(R.string.music1);
                music1Tv.setSelected(true);
                selectedPosition = 0;
                break;
            case R.id.tv_music2:
                musicNameTv.setText(R.string.music2);
                music2Tv.setSelected(true);
                selectedPosition = 1;
                break;
            case R.id.tv_music3:
                musicNameTv.setText(R.string.music3);
                music3Tv.setSelected(true);
                selectedPosition = 2;
                break;
            case R.id.tv_music4:
                musicNameTv.setText(R.string.music4);
                music4Tv.setSelected(true);
                selectedPosition = 3;
                break;
            case R.id.tv_music5:
                musicNameTv.setText(R.string.music5);
                music5Tv.setSelected(true);
                selectedPosition = 4;
                break;
            case R.id.tv_music6:
                musicNameTv.setText(R.string.music6);
                music6Tv.setSelected(true);
                selectedPosition = 5;
                break;
            case R.id.tv_music7:
                musicNameTv.setText(R.string.music7);
                music7Tv.setSelected(true);
                selectedPosition = 6;
                break;
            case R.id.tv_music8:
                musicNameTv.setText(R.string.music8);
                music8Tv.setSelected(true);
                selectedPosition = 7;
                break;
            case R.id.tv_music9:
                musicNameTv.setText(R.string.music9);
                music9Tv.setSelected(true);
                selectedPosition = 8;
                break;
            case R.id.tv_music10:
                musicNameTv.setText(R.string.music10);
                music10Tv.setSelected(true);
                selectedPosition = 9;
                break;
            default:

                break;
        }
        // Clicking the option already chosen keeps its highlight but does not restart playback.
        if (lastSelectedPosition == selectedPosition) {
            return;
        }
        lastSelectedPosition = selectedPosition;
        // A preset restarts its music together with the video from the start. The original sound
        // rewinds the video, mutes the music player, and applies the sound switch to the video.
        if (selectedPosition >= 0) {
            LogUtil.e("Trace0729", "--onClick---------selectedPosition:" + selectedPosition);
            rePlay(musics[selectedPosition]);
        } else if (selectedPosition == -2) {//原声
            playerVV.seekTo(0);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setVolume(0f);
            }
            if (isDoSound) {
                playerVV.setVolume(0.5f);
            } else {
                playerVV.setVolume(0f);
            }
        }
    }

    private void stopPlayAndSave() {
        stopPlay();
        save();
    }

    private void stopPlay() {
        playerVV.stopPlayback();
        mediaPlayer.stopPlayback();
    }

    /**
     * Cancel and the back key both ask first. The negative button discards the work and finishes;
     * the positive one saves only, as the save button does.
     */
    private void showSaveAlertDialog() {
        dialogUtils.getAlertDialog(this).setMessage(R.string.save_video_alert)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isOnlySave = true;
                stopPlayAndSave();
            }
        }).show();
    }

    private void save() {
        // Shown on the UI thread before the worker starts. Each branch of the worker below ends
        // either by dismissing it or by posting a message whose handling dismisses it.
        roundProgressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The output is named after the current date from DateUtils and placed in the
                // normal video folder as <date>.mp4.
                String date = DateUtils.getDate(new Date().getTime());
                dstVideoPath = DownLoadManager.NORMAL_VIDEO_PATH + "/" + date + ".mp4";
                File file = new File(cutVideoPath);
                if (!file.exists()) {//TODO 找不到源文件，要在此提示
                    if (roundProgressDialog != null) {
                        roundProgressDialog.dismiss();
                    }
                    return;
                }
                // A plain copy is made when the original sound is kept, or when custom is selected
                // but no track has been picked yet (srcAudioPath is still null). A copy that fails
                // saves nothing.
                if (isDoSound && (lastSelectedPosition == -2 || (srcAudioPath == null && lastSelectedPosition == -1))) {//原声不做音频处理，只将原视频另存就好
                    try {
                        FileUtils.writeFile(dstVideoPath, new FileInputStream(cutVideoPath));
                    } catch (IOException e) {
                        e.printStackTrace();
                        new File(dstVideoPath).delete();
                        if (roundProgressDialog != null) {
                            roundProgressDialog.dismiss();
                        }
                        return;
                    }
                    mHandler.sendEmptyMessage(MSG_GET_VIDEO);

                } else if (!isDoSound && (lastSelectedPosition == -2 || (srcAudioPath == null && lastSelectedPosition == -1))) { //原声且要消声
                    mHandler.sendEmptyMessage(MSG_STRIPPING_AUDIO);

                } else if (lastSelectedPosition > -2) {// 自定义和提供的10个音乐
                    // Raw resources have no file path, so each preset is copied once into the
                    // music cache folder under its resource entry name and reused by later saves.
                    if (lastSelectedPosition > -1) {//拿出提供的10个音乐中对应的音乐
                        String musicName = getResources().getResourceEntryName(musics[lastSelectedPosition]);
                        srcAudioPath = ParamManager.VIDEO_MUSIC_RES_DIR + musicName + ".mp3";
                    }
                    file = new File(srcAudioPath);
                    if (!file.exists()) {
                        try {
                            // A missing custom file cannot be recreated, so the save stops and the
                            // dialog is dismissed on the UI thread.
                            if (lastSelectedPosition <= -1) {//自定义的不需要往缓存里拷贝
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        roundProgressDialog.dismiss();
                                    }
                                });
                                return;
                            }
                            FileUtils.writeFile(srcAudioPath, getResources().openRawResource(musics[lastSelectedPosition]));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // With the original sound kept, the two tracks are mixed; otherwise the music
                    // replaces the video's audio.
                    if (isDoSound) {//保留原声，混合音频
                        mHandler.sendEmptyMessage(MSG_MIXTURE_VIDEO_AUDIO);
                    } else {//不要原声，替换音频
                        mHandler.sendEmptyMessage(MSG_REPLACE_VIDEO_SOUND);
                    }
                } else {
                    //视频cut的逻辑错误直接跳过这里
                    mHandler.sendEmptyMessage(MSG_GET_VIDEO);
                }
            }
        }).start();

    }

    /**
     * Created on the main thread while the activity is constructed, so its messages run there. The
     * save worker posts to it, and the ffmpeg callback posts MSG_GET_VIDEO when a job finishes.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MIXTURE_VIDEO_AUDIO:
                    String amixCommand[] = mixture_video_audio(srcAudioPath, cutVideoPath, dstVideoPath);
                    mixtureVideoAudio(amixCommand);
                    break;
                case MSG_REPLACE_VIDEO_SOUND:
                    String replaceCommand[] = replaceVideoSound(cutVideoPath, srcAudioPath, dstVideoPath);
                    mixtureVideoAudio(replaceCommand);
                    break;
                case MSG_STRIPPING_AUDIO:
                    String stripCommand[] = strippingAudio(cutVideoPath, dstVideoPath);
                    mixtureVideoAudio(stripCommand);
                    break;
                case MSG_GET_VIDEO:
                    // Scanning registers the output with the media store; the saved file is only
                    // handed on once the scan callback fires.
                    MediaScannerConnection.scanFile(AddMusicToVideoActivity.this,
                            new String[]{dstVideoPath}, null, onScanCompletedListener);

                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * The scan callback may arrive off the main thread, so its work is moved to the UI thread. It
     * clears the transcode cache folder, then either shows the saved toast and finishes, or
     * forwards the new path with the incoming thumb_path and type extras to VideoShareActivity.
     */
    MediaScannerConnection.OnScanCompletedListener onScanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
        @Override
        public void onScanCompleted(String s, Uri uri) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(ParamManager.TRANS_CODE_VIDEO_TMP_DIR);
                    if (file.exists()) {
                        DataClearManager.deleteFolderFile(file.getAbsolutePath(), true);//缓存视频都清除
                    }
                    roundProgressDialog.dismiss();
                    if (isOnlySave) {
                        Toast.makeText(AddMusicToVideoActivity.this, R.string.video_saved, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String[] paramArgues = new String[]{"file_path", dstVideoPath, "thumb_path", getIntent().getStringExtra("thumb_path"), "type", getIntent().getStringExtra("type")};
                        ActivityUtils.jumpActivity(AddMusicToVideoActivity.this, VideoShareActivity.class, paramArgues);
                        finish();
                    }
                }
            });
        }
    };

    /**
     * Shared runner for all three ffmpeg jobs: any old output is deleted first, then the command
     * runs asynchronously. Success posts MSG_GET_VIDEO so the file is scanned. Cancel and error
     * only close the progress dialog, and error also shows the ffmpeg message.
     */
    private void mixtureVideoAudio(String[] commands) {
        File file = new File(dstVideoPath);
        if (file.exists()) {
            file.delete();
        }
        startTime = System.nanoTime();
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        endTime = System.nanoTime();
                        mHandler.sendEmptyMessage(MSG_GET_VIDEO);

                        roundProgressDialog.dismiss();
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                    }

                    @Override
                    public void onCancel() {
                        roundProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        UiTool.showToast(AddMusicToVideoActivity.this, "Cut onError:" + message);
                        roundProgressDialog.dismiss();
                    }
                });
    }


    private void rePlay(int musicResourceId) {
        // Builds an android.resource URI from the package name and the raw resource id, so the
        // music player can open a preset without copying it.
        Uri musicUri = Uri.parse("android.resource://" + getPackageName() + "/" + musicResourceId);
        LogUtil.e("Trace0729", "--rePlay---------tmpUri:" + musicUri.getPath());
        LogUtil.e("Trace0729", "--rePlay---------tmpUri:" + musicUri.toString());
        mediaPlayer.setDataSource(musicUri);
        resetAndPlay();
    }

    private void rePlay(String path) {
        LogUtil.e("Trace0729", "--rePlay---------path:" + path);
        mediaPlayer.setDataSource(path);
        resetAndPlay();
    }

    /**
     * Rewinds the video so music and video start together, then restarts the music player from the
     * data source just set.
     */
    private void resetAndPlay() {
        playerVV.seekTo(0);
        mediaPlayer.releasePlayer();
        mediaPlayer.start();
    }

    /**
     * Clears the highlight on all twelve options before onClick selects one, so only one stays
     * highlighted.
     */
    private void resetSelectedStatus() {
        soundDefaultTv.setSelected(false);
        customMusicTv.setSelected(false);
        music1Tv.setSelected(false);
        music2Tv.setSelected(false);
        music3Tv.setSelected(false);
        music4Tv.setSelected(false);
        music5Tv.setSelected(false);
        music6Tv.setSelected(false);
        music7Tv.setSelected(false);
        music8Tv.setSelected(false);
        music9Tv.setSelected(false);
        music10Tv.setSelected(false);
    }

    private DialogUtils dialogUtils;
    private Dialog roundProgressDialog;


    /**
     * Both players follow the activity lifecycle; only the music player is released in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        playerVV.onPause();
        mediaPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerVV.onResume();
        mediaPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.releasePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && data != null) {
            Uri uri = data.getData();
            LogUtil.e("Trace0729", "--onActivityResult---------uri:" + uri.toString());
            if (uri.toString().startsWith("content")) {
                srcAudioPath = MediaScanner.getMediaPathByUri(this, uri);
            } else if (uri.toString().startsWith("file")) {
                srcAudioPath = uri.getPath();
            }
            LogUtil.e("Trace0729", "--onActivityResult---------srcAudioPath:" + srcAudioPath);
            if (srcAudioPath != null) {
                // The shown name is the text between the last "/" and the last ".", e.g.
                // "/sdcard/Music/song.mp3" gives "song"; a name without a dot is shown whole.
                int nameStart = srcAudioPath.lastIndexOf("/") + 1;
                int nameEnd = srcAudioPath.lastIndexOf(".");
                String musicName = srcAudioPath.substring(nameStart, nameEnd > nameStart ? nameEnd : srcAudioPath.length());
                musicNameTv.setText(musicName);
                rePlay(srcAudioPath);
            }
        }
    }

    /**
     * The back key opens the same save prompt as the cancel button instead of leaving at once.
     */
    @Override
    public void onBackPressed() {

        showSaveAlertDialog();

    }

    /**
     * @return String[]
     * 音频视频合并
     * @Description 做音频视频合并
     */
    public String[] mixture_video_audio(String audioPath, String videoPath, String dstPath) {
        //动态传递参数
        String instruction = "ffmpeg -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp4 -vcodec copy %s -y";
        // The template is split on spaces before the paths are put in, so a path containing spaces
        // stays one argument. Slots 2, 4 and 11 hold the video, the music and the output.
        // duration=first keeps the length of the first input, and -vcodec copy leaves the video
        // stream unencoded.
        String[] commands = instruction.split(" ");
        commands[2] = videoPath;
        commands[4] = audioPath;
        commands[11] = dstPath;
        return commands;
    }

    /**
     * @return String[]
     * 视频音轨替换
     * @Description 替换视频音频
     */
    public String[] replaceVideoSound(String videoPath, String audioPath, String dstPath) {
        String instruction = "ffmpeg -i %s -i %s -vcodec copy -shortest %s -y";
        // Here slot 2 takes the music, slot 4 the video and slot 8 the output; -shortest ends the
        // output with the shorter input.
        String[] commands = instruction.split(" ");
        commands[2] = audioPath;
        commands[4] = videoPath;
        commands[8] = dstPath;
        return commands;
    }

    /**
     * @return String[]
     * @Note 备注 抽取音频（即消声）
     * @Description 消声
     */
    public String[] strippingAudio(String videoPath, String dstPath) {
        String instruction = "ffmpeg -i %s -an -vcodec copy %s -y";
        // Slot 2 is the clip and slot 6 the output; -an drops the audio, and the video stream is
        // copied as it is.
        String[] commands = instruction.split(" ");
        commands[2] = videoPath;
        commands[6] = dstPath;
        return commands;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back on the progress dialog asks RxFFmpeg to stop the running job. Returning false
        // leaves the key to the dialog, which is cancelable and so closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxFFmpegInvoke.getInstance().exit();
            return false;
        }
        return false;
    }
}
