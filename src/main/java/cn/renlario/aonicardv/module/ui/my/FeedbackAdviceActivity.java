/*
 * Collects feedback text and an optional contact, then uploads them as a log file. submit checks
 * the length and storage permission, and upLoadGo checks the network and shows the progress
 * dialog. mRunnable then builds the file at upLoadPath on a pool thread, from a copy of the local
 * log if one exists plus a block of describe, contact, app and device fields. The runnable posts
 * to handler, which starts beginToUploadFile on the main looper; its listener retries one failure,
 * reports the result and finishes the activity on success. Dismissing the progress dialog cancels
 * the runnable and stops any running upload.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ThreadManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.DialogProgressBar;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.HttpFileUpload;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 意见反馈
 */
public class FeedbackAdviceActivity extends BaseActivity implements DialogInterface.OnKeyListener{

    /**
     * Posted after a failed attempt to start the retry; pending copies are removed once the upload
     * succeeds, is cancelled or gives up.
     */
    private static final int MSG_UPLOAD_FILE = 521;
    /**
     * Posted by mRunnable once the upload file is prepared, or after a failed copy, so the first
     * attempt starts on the main thread.
     */
    private static final int MSG_PROCESS_UPLOAD_FILE = 525;
    /**
     * Written by mRunnable on a pool thread and read by the handler and beginToUploadFile; always
     * the cache root plus upLoadName.
     */
    private String upLoadPath;
    private String upLoadName;
    /**
     * Attempt counter shared by the handler and the upload listener; reset to 0 in upLoadGo and on
     * every final outcome.
     */
    private int uploadNumber = 0;
    /**
     * Uploader started last, kept so dismissing the progress dialog can stop its thread.
     */
    private HttpFileUpload mHttpFileUpload;

    /**
     * Maximum content length; the text watcher deletes characters past it and the counter label
     * shows it after the slash.
     */
    private static final int FEEDBACK_CONTENT_LENGTH_LIMITED = 200;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.et_feedback_content)
    EditText feedBackContentEd;
    @BindView(R.id.et_feedback_contacts)
    EditText feedBackContactsEd;
    @BindView(R.id.tv_feedback_content_num)
    TextView feedBackNumTv;
    @BindView(R.id.iv_clear)
    ImageView mClearIv;

    /**
     * Trimmed content read on the main thread in upLoadGo; the pool thread uses this snapshot as
     * the describe field.
     */
    private String mFeedback;

    private ProgressDialog progressDialog;
    private DialogUtils dialogUtils;
    private Dialog roundProgressDialog;

    private Handler handler;

    private DialogProgressBar dialogProgressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_advice);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initVariable() {
        // Bound to the main looper so uploads start, toasts show and the dialog is touched on the
        // UI thread even when messages come from the pool thread.
        handler = new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case MSG_UPLOAD_FILE:
                        // Trace: a first failure raises the counter from 0 to 1 in the listener
                        // and posts this message; here it becomes 2, so the next failure reaches 3
                        // and is not retried.
                        uploadNumber++;
                        File file = new File(upLoadPath);
                        if (file.exists()) {
                            beginToUploadFile(upLoadPath);
                        }
                        break;
                    case MSG_PROCESS_UPLOAD_FILE:
                        LogUtil.e(TAG, "submit upLoadPath 33333333333");
                        File f = new File(upLoadPath);
                        // A missing file covers a failed copy, where the runnable deletes it, and
                        // any case where nothing was written.
                        if (!f.exists()) {
                            if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                dialogProgressBar.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), getString(R.string.tip_upload_file_fail), Toast.LENGTH_LONG).show();
                        } else {
                            beginToUploadFile(upLoadPath);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };

        dialogUtils = new DialogUtils();
        roundProgressDialog = dialogUtils.getCustomProgressDialog(this);
        roundProgressDialog.setCancelable(false);
        progressDialog = dialogUtils.getProgressDialog(this);
        roundProgressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.saving_video));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setOnKeyListener(this);

        dialogProgressBar = new DialogProgressBar(this, android.R.style.Theme_Translucent_NoTitleBar);
        // Runs on every dismissal, whether by the user or by the listener after success or final
        // failure, cancelling a queued runnable and stopping the running upload.
        dialogProgressBar.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ThreadManager.getThreadPool().cancel(mRunnable);
                if (mHttpFileUpload != null){
                    mHttpFileUpload.stopThread(true);
                }
            }
        });

        titleTv.setText(getString(R.string.my_feedback));
        // Only the content field gets the length watcher; both fields get the emoji filter.
        feedBackContentEd.addTextChangedListener(mTextWatcher);
        feedBackContentEd.setFilters(new InputFilter[]{filter});
        feedBackContactsEd.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.iv_clear)
    public void clear(){
        feedBackContentEd.setText("");
    }

    @OnClick(R.id.tv_back)
    public void back(){
        finish();
    }

    private CustomDialog mStorageDialog;

    private final String[] mExternalStoragePremission = new String[] {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The dialog is built only on the first call and then reused, so its negative button keeps the
     * permissions list from that call and opens the permission settings page, while the positive
     * button just closes the dialog.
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
                            XXPermissions.startPermissionActivity(FeedbackAdviceActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    @OnClick(R.id.tv_submit)
    public void submit(){
        String content = feedBackContentEd.getText().toString().trim();
        // Content is trimmed first, so at least 10 characters must remain; for example "  short  "
        // trims to 5 characters and is refused.
        if (StringUtils.isEmptyOrNull(content) || content.length() < 10) {
            Toast.makeText(getApplicationContext(), getString(R.string.my_feedback_questions_describe), Toast.LENGTH_SHORT).show();
        } else {
            // Without storage access XXPermissions asks for it: a grant goes on to upLoadGo, a
            // permanent denial shows the settings dialog, and a plain denial does nothing.
            if (PermissionUtil.checkExternalStorage(this)) {
                upLoadGo();
            } else {
                XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        upLoadGo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showStorageDialog(permissions);
                        }
                    }
                });
            }
        }
    }

    private void upLoadGo() {
        // Resetting here gives each submission its own single retry.
        uploadNumber = 0;
        mFeedback = feedBackContentEd.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(mFeedback)) {
            Toast.makeText(this, getString(R.string.my_feedback_questions_describe_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // If either NetUtils check returns true, the method stops here with the same network error
        // toast, before any dialog or thread work.
        if (NetUtils.getNetwork(this)) {
            Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetUtils.isConnectedDevices(this)) {
            Toast.makeText(this, getString(R.string.my_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        dialogProgressBar.setText(getString(R.string.tip_upload_file_start));
        dialogProgressBar.show();
        // The file work runs on the pool; the progress dialog stays up until the upload listener
        // or the missing-file branch dismisses it.
        ThreadManager.getThreadPool().execute(mRunnable);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The name is fixed, so each run deletes the previous file first and the append below
            // starts from the copied log or from nothing.
            upLoadName = "Android_Test.log";
            upLoadPath = CacheManager.CACHE_ROOT_DIR + upLoadName;
            File f = new File(upLoadPath);
            if (f.exists()) {
                f.delete();
            }
            LogUtil.e(TAG, "submit upLoadPath:" + upLoadPath);
            File logFile = new File(LogLocalUtil.LOG_FILE_PATH);
            // Without a local log, the upload holds only the device info written below. A copy
            // that fails leaves no file, which the handler reports as a failed upload.
            if (logFile.exists()) {
                try {
                    FileUtils.copyFile(LogLocalUtil.LOG_FILE_PATH, upLoadPath);
                } catch (IOException e) {
                    LogUtil.e(TAG, "copyFile IOException:" + e.getMessage());
                    new File(upLoadPath).delete();
                    handler.sendEmptyMessage(MSG_PROCESS_UPLOAD_FILE);
                    return;
                }
            }
            // The contact is read from the field here, on the pool thread, unlike the content,
            // which was captured earlier.
            String contact = feedBackContactsEd.getText().toString().trim();
            String logInfo = getDevicesInfo(mFeedback, contact);
            LogUtil.e(TAG, "submit upLoadPath1111111111111111");
            try {
                // Append mode puts the info block after any copied log; a write failure is only
                // printed, and the handler then acts on whatever file exists.
                FileUtils.writeFile(upLoadPath, logInfo + "\n", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            LogUtil.e(TAG, "submit upLoadPath 22222222222");
            // Hands over to the main thread, which checks the file and starts the upload.
            handler.sendEmptyMessage(MSG_PROCESS_UPLOAD_FILE);
        }
    };

    /**
     * Builds lines such as "-describe : ...", each later field starting on a new line; if the
     * package lookup fails, only the app line is left out.
     */
    private String getDevicesInfo(String describe, String  contact) {
        StringBuffer sb = new StringBuffer();
        sb.append("-describe : " + describe);
        sb.append("\n-contact_us : " + contact);

        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // 当前应用的版本名称
            String versionName = packInfo.versionName;
            sb.append("\n-app: " + getResources().getText(R.string.app_name) + " V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sb.append("\n-device_brand : " + DeviceUtils.getDeviceBrand());
        sb.append("\n-system_model : " + DeviceUtils.getSystemModel());
        sb.append("\n-operator_name : " + NetUtils.getOperatorName(getApplicationContext()));
        sb.append("\n-system_version : " + DeviceUtils.getSystemVersion());
        LogUtil.e(TAG, "submit upLoadPath logInfo:" + sb.toString());
        return sb.toString();
    }

    private void beginToUploadFile(String path) {
        Log.e(TAG, "beginToUploadFile:" + upLoadPath);
        // HOUR is the 12-hour field and no field is zero-padded, so the length of the key varies
        // with the time.
        Calendar c = Calendar.getInstance();
        // The fields are joined as digits after the empty string; MONTH is zero-based, hence the
        // +1.
        String name = "" + c.get(Calendar.YEAR) + (c.get(Calendar.MONTH) + 1) + c.get(Calendar.DATE) + c.get(Calendar.HOUR)
                + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND);
        Log.e(TAG, "beginToUploadFile key:" + name);
        // A new uploader replaces the field on each attempt; its listener codes are 0 for start, 1
        // for success, 2 for failure and 3 for cancel, as the log messages mark them.
        mHttpFileUpload = new HttpFileUpload(this, "http://feedback.example/upload", name, path, new HttpFileUpload.HttpFileUploadListener() {
            @Override
            public void OnEvent(int what, HttpFileUpload.HttpFileUploadResult result) {
                switch (what) {
                    case 0://上传开始
                        Log.e(TAG, "run: 开始上传");
                        // Reshows the dialog only if it is not already up, so a retry keeps a
                        // single dialog.
                        if (!dialogProgressBar.isShowing()) {
                            dialogProgressBar.setText(getString(R.string.tip_upload_file_start));
                            dialogProgressBar.show();
                        }
                        break;
                    case 2:
                        // The counter rises here and again in the handler, so a failed first
                        // attempt is retried once.
                        uploadNumber++;
                        if (uploadNumber < 2) {
                            Log.e(TAG, "run: 上传失败重新上传:" + uploadNumber);
                            handler.sendEmptyMessage(MSG_UPLOAD_FILE);
                        } else {
                            uploadNumber = 0;
                            // Drops any pending retry so a late message cannot start another
                            // upload.
                            handler.removeMessages(MSG_UPLOAD_FILE);
                            Log.e(TAG, "run: 上传失败弹出提示:" + uploadNumber);
                            Toast.makeText(getApplicationContext(), getString(R.string.tip_upload_file_fail), Toast.LENGTH_LONG).show();
                            if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                                dialogProgressBar.dismiss();
                            }
                        }
                        break;
                    case 1:
                        uploadNumber = 0;
                        handler.removeMessages(MSG_UPLOAD_FILE);
                        Toast.makeText(getApplicationContext(), getString(R.string.tip_upload_file_ok), Toast.LENGTH_LONG).show();
                        Log.e(TAG, "run: 上传成功:" + result.toString());
                        if (dialogProgressBar != null && dialogProgressBar.isShowing()) {
                            dialogProgressBar.dismiss();
                        }
                        // Success closes the feedback screen; failure and cancel leave it open
                        // with the text intact.
                        finish();
                        break;
                    case 3:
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

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Matches characters in two surrogate-pair blocks and in the U+2600 to U+27FF symbol range.
     */
    private Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * If any part of the inserted text matches, the whole insertion is replaced by an empty
     * string, so a paste holding one emoji inserts nothing; returning null keeps the input
     * unchanged.
     */
    private InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return "";
        }
        return null;
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // 先去掉监听器，否则会出现栈溢出
            editStart = feedBackContentEd.getSelectionStart();
            editEnd = feedBackContentEd.getSelectionEnd();
            feedBackContentEd.removeTextChangedListener(mTextWatcher);

            // The Editable is the field's own text, so each delete shortens it. For example, 199
            // characters plus a 5-character paste at the end leaves the cursor at 204, and four
            // passes delete the characters just before the cursor to reach 200.
            while (feedBackContentEd.getText().toString().length() > FEEDBACK_CONTENT_LENGTH_LIMITED) {
                editable.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            feedBackContentEd.setText(editable);
            feedBackContentEd.setSelection(editStart);
            // 恢复监听器
            feedBackContentEd.addTextChangedListener(mTextWatcher);
            int length = feedBackContentEd.getText().toString().length();
            mClearIv.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            // This final selection moves the cursor to the end, overriding the position set above.
            feedBackContentEd.setSelection(length);
            // The counter reads like "37/200".
            feedBackNumTv.setText(length + "/" + FEEDBACK_CONTENT_LENGTH_LIMITED);
        }
    };
}
