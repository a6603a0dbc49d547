package cn.renlario.aonicardv.module.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.widget.SharePopupwindow;

/**
 * Preview of a downloaded video ("video_url", a local path) before it is shared: share the file
 * as it is, or add music to it first (AddMusicToVideoActivity, which can upload and share the
 * result). "type" says where the video came from and is passed on.
 */
public class VideoEditActivity extends BaseActivity implements View.OnClickListener {
    private MediaPlayerVideoView playerVV;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_edit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        videoPath = getIntent().getStringExtra("video_url");
        playerVV = (MediaPlayerVideoView) findViewById(R.id.player);
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_add_music).setOnClickListener(this);
        findViewById(R.id.tv_share_video).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.share);
        playerVV.setVideoSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels * 9 / 16);
        playerVV.setDataSource(videoPath);
        playerVV.setLooping(true);
        playerVV.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_music) {
            ActivityUtils.jumpActivity(this, AddMusicToVideoActivity.class, new String[]{"file_path", videoPath, "type", getIntent().getStringExtra("type")});
        } else if (v.getId() == R.id.tv_share_video) {
            new SharePopupwindow(this, 1, null, videoPath, null, videoPath, 1).showPopupWindow(findViewById(R.id.ll_root));
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerVV.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerVV.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerVV.releasePlayer();
    }
}
