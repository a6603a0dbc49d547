/*
 * Screen that previews a recorded video, uploads the file to a remote server when Share is tapped,
 * then opens a share panel with the video and thumbnail URLs the server returns. Uploads go
 * through the handler: share() queues MSG_UPLOAD_FILE, the handler calls beginToUploadFile, and
 * the upload listener reports start, success, failure or cancel by event code. A failure requeues
 * the message until uploadNumber reaches its limit. A successful upload caches both URLs, so later
 * taps share directly without uploading again. Dismissing the progress dialog stops the running
 * upload thread.
 */
package cn.renlario.aonicardv.module.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.ShareHelper;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.LanguageUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.ui.DialogProgressBar;
import cn.renlario.aonicardv.util.ui.UiTool;
import cn.renlario.httpcontrolutil.HttpFileUpload;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.Calendar;

public class VideoShareActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    private DialogProgressBar dialogProgressBar = null;
    private TextView titleTv, rightTv, backTv;
    private EditText mTxtVideoUploadTitle = null;
    private ImageView mImgVideoUploadThumb = null;
    private HttpFileUpload mHttpFileUpload;
    private String shareVideoTitle;
    private String shareVideoUrl;
    /**
     * 文件所在路径
     */
    private String filePath;
    /**
     * 封面路径
     */
    private String thumbPath;
    //上传失败次数
    private int uploadNumber = 0;
    private static final int MSG_UPLOAD_FILE = 521;
    //上传成功后返回的视频和封面地址
    private String mShareVideoUrl;
    private String mShareImageUrl;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language stored under app_lanuage, falling back to "en".
        String lan = SpUtils.getString("app_lanuage", "en");
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, lan));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The status bar is set black only above API 21, not on 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mTxtVideoUploadTitle = (EditText) findViewById(R.id.txtVideoUploadTitle);
        mImgVideoUploadThumb = (ImageView) findViewById(R.id.imgVideoUploadThumb);
        titleTv = (TextView) findViewById(R.id.tv_title);
        rightTv = (TextView) findViewById(R.id.tv_right_text);
        backTv = (TextView) findViewById(R.id.tv_back);
        titleTv.setText(R.string.title_activity_video_upload);
        rightTv.setText(R.string.share);
        rightTv.setOnClickListener(this);
        backTv.setOnClickListener(this);

        UiTool.setViewSize16x9(this, mImgVideoUploadThumb);
        thumbPath = getIntent().getStringExtra("thumb_path");
        filePath = getIntent().getStringExtra("file_path");
        // The preview image is loaded from file_path rather than thumb_path.
        Glide.with(this).load(filePath).into(mImgVideoUploadThumb);

        dialogProgressBar = new DialogProgressBar(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogProgressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtil.e("llcTest0822", "----------onDismiss");
                if (mHttpFileUpload != null) {
                    // Stopping the thread here lets a user who dismisses the dialog cancel the
                    // upload.
                    mHttpFileUpload.stopThread(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismissing here also runs the dismiss listener, so an upload still in progress is
        // stopped when the screen resumes.
        dialogProgressBar.dismiss();
    }

    /**
     * 开始上传文件
     */
    private void beginToUploadFile(final String filepath, final String share_titile, String thumbPath) {
        Calendar c = Calendar.getInstance();
        // The six fields joined as digits after the empty string. HOUR is the 12-hour field (0–11).
        String upload_id = "" + c.get(Calendar.YEAR)
                + (c.get(Calendar.MONTH) + 1)
                + c.get(Calendar.DAY_OF_MONTH)
                + c.get(Calendar.HOUR)
                + c.get(Calendar.MINUTE)
                + c.get(Calendar.SECOND);
        // A new HttpFileUpload replaces any previous one, so the dismiss listener only ever stops
        // the most recent upload.
        mHttpFileUpload = new HttpFileUpload(this, ParamManager.RemoteServerParam.FileUploadUrl, upload_id, filepath, new HttpFileUpload.HttpFileUploadListener() {
            @Override
            public void OnEvent(int what, HttpFileUpload.HttpFileUploadResult result) {
                switch (what) {
                    case 0://开始上传
                        Log.e(TAG, "run: 开始上传");
                        // The check keeps a retry from reopening the dialog or resetting its text
                        // while it is already showing.
                        if (!dialogProgressBar.isShowing()) {
                            dialogProgressBar.setText(getString(R.string.tip_upload_file_start));
                            dialogProgressBar.show();
                        }
                        break;
                    case 1://上传成功
                        uploadNumber = 0;
                        handler.removeMessages(MSG_UPLOAD_FILE);
                        Log.e(TAG, "run: 上传成功:" + result.toString());
                        if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                            dialogProgressBar.dismiss();
                        }

                        // A result is shared only if rval is not negative and both URLs are
                        // non-empty; otherwise the dialog closes with no share and no message.
                        if (result.rval >= 0 && !TextUtils.isEmpty(result.thumb_url) && !TextUtils.isEmpty(result.video_url)) {
                            mShareVideoUrl = result.video_url;
                            mShareImageUrl = result.thumb_url;
                            Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS" + " share_title:" + share_titile);
                            Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS" + " mShareImageUrl:" + mShareImageUrl);
                            Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS" + " mShareVideoUrl:" + mShareVideoUrl);
                            Log.e(TAG, "HTTP_FILE_UPLOAD_SUCCESS" + " filepath:" + filepath);
                            ShareHelper.getInstance(VideoShareActivity.this).showVideoShare(share_titile, mShareImageUrl, mShareVideoUrl, filepath, findViewById(R.id.layout_main_root), 1);
                        }

                        break;
                    case 2://上传失败
                        // Counting trace: share() sets 0, the handler makes it 1 and uploads, a
                        // failure makes it 2 (< 4) and requeues, the handler makes it 3 and
                        // uploads, and a second failure makes it 4, so the toast appears after two
                        // attempts.
                        uploadNumber++;
                        if (uploadNumber < 4) {
                            Log.e(TAG, "run: 上传失败重新上传:" + uploadNumber);
                            handler.sendEmptyMessage(MSG_UPLOAD_FILE);
                        } else {
                            uploadNumber = 0;
                            handler.removeMessages(MSG_UPLOAD_FILE);
                            Log.e(TAG, "run: 上传失败弹出提示:" + uploadNumber);
                            Toast.makeText(getApplicationContext(), getString(R.string.tip_upload_file_fail), Toast.LENGTH_LONG).show();
                            if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                dialogProgressBar.dismiss();
                            }
                        }
                        break;
                    case 3://上传取消
                        Log.e(TAG, "run: 上传取消:" + uploadNumber);
                        uploadNumber = 0;
                        handler.removeMessages(MSG_UPLOAD_FILE);
                        if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                            dialogProgressBar.dismiss();
                        }
                        break;
                }
            }

            @Override
            public void OnUploadProgress(int progress) {
                Log.e(TAG, "OnUploadProgress: " + progress);
            }
        });
        mHttpFileUpload.start();
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity; it handles retries and the button re-enable.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD_FILE:
                    uploadNumber++;
                    // Each attempt reads the title box again, so edits made during retries are
                    // used.
                    beginToUploadFile(filePath, mTxtVideoUploadTitle.getText().toString(), thumbPath);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right_text) {
            share();
        } else if (id == R.id.tv_back) {
            finish();
        }
    }

    private void share() {
        // With cached URLs the panel opens straight away, reusing the earlier upload even if the
        // title has changed since.
        if (!TextUtils.isEmpty(mShareVideoUrl) && !TextUtils.isEmpty(mShareImageUrl)) {
            ShareHelper.getInstance(VideoShareActivity.this).showVideoShare(mTxtVideoUploadTitle.getText().toString(), mShareImageUrl, mShareVideoUrl, filePath, findViewById(R.id.layout_main_root), 1);
        } else {
            // When getNetwork reports true, an error toast is shown and nothing is uploaded.
            if (NetUtils.getNetwork(this)) {//检查是否有网络可以用
                Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
                return;
            }

            if (NetUtils.isConnectedDevices(this) && !NetUtils.isMobileConnected(this)) {//判断连接的网络是否切换了
                Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays disabled for 500 ms, so a quick second tap can't queue another
            // upload.
            rightTv.setEnabled(false);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rightTv.setEnabled(true);
                }
            }, 500);
            // The counter is reset so each tap starts a fresh series of retries.
            uploadNumber = 0;
            handler.sendEmptyMessage(MSG_UPLOAD_FILE);
        }

    }
}
