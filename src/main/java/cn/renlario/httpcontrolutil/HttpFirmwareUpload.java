/*
 * Uploads a firmware file on its own thread to upload_url with the file's upper-case MD5 appended.
 * It reports start, progress, success, error and cancel through a listener on the Activity's UI
 * thread. run() builds a multipart body with one hand-written Content-Disposition part wrapping
 * FileProgressRequestBody. That body's writeTo streams the file in segments of up to 2048 bytes
 * and posts progress as a 0–1 fraction. stopThread clears the volatile _run flag, which is checked
 * between segments, and cancels calls tagged with this run's tag in the shared client's
 * dispatcher.
 */
package cn.renlario.httpcontrolutil;

import android.app.Activity;
import android.util.Log;

import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.LogUtil;

import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 固件升级: posts a firmware file on its own thread. Success means only an HTTP 200; the reply
 * body is logged but not checked.
 */
public class HttpFirmwareUpload extends Thread {
    private Activity activity = null;                    //依赖的Activity

    //HttpFileUpload Listener
    public interface HttpFileUploadListener {
        /* 开始 */
        void onStart();

        /* 成功 */
        void onSuccess();

        /* 错误 */
        void onError(String errorMsg);

        /* 取消 */
        void onCancel();

        /* 上传进度*/
        void onUploadProgress(float percent);
    }

    public class HttpFileUploadResult {
        public int rval = -1;
        public String video_url = null;
        public String thumb_url = null;
        public String md5 = null;
    }

    public static class HttpFileUploadEvent {
        public static final int HTTP_FILE_UPLOAD_FAIL = 2;
    }

    /**
     * May be null, in which case each gui* helper posts nothing.
     */
    private HttpFileUploadListener listener = null;      //接口调用

    private static String TAG = "HttpFirmwareUpload";
    private String upload_url;      //上传地址
    private String upload_key;      //上传key
    private String local_path;      //本地路径

    private String mRequestTag;
    /**
     * Volatile because stopThread writes it from the caller's thread while writeTo and run()'s
     * exception handler read it on the upload thread.
     */
    private volatile boolean _run = true;
    private static OkHttpClient mOkHttpClient;

    //所有上传共用的静态OkHttpClient
    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> LogUtil.e(TAG, message));
        // BODY level logs request and response bodies, routed through LogUtil.e.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);    //日志

        // Shared by all instances so cancelTag finds any upload through one dispatcher; unlike
        // HttpFileUpload's client, it adds no Connection: close header.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)    //连接超时
                .writeTimeout(60, TimeUnit.SECONDS)     //写入
                .readTimeout(60, TimeUnit.SECONDS)      //读取
                .addInterceptor(logging)
                .build();          //锁定配置
    }

    /* 构造函数 */
    public HttpFirmwareUpload(Activity act, String url, String key, String path, HttpFileUploadListener l) {
        activity = act;
        upload_url = url;
        upload_key = key;
        local_path = path;
        listener = l;
    }


    /* 设置停止线程开关 */
    public void stopThread(boolean stop) {
        Log.d(TAG, "stopThread:" + stop);
        _run = !stop;
        cancelTag();
    }

    /**
     * Each gui* helper posts to the UI thread only when both listener and activity are set; the
     * listener method runs later on that thread.
     */
    private void guiStart() {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
    }

    private void guiSuccess() {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }

    private void guiError(String error) {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }

    private void guiCancel() {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onCancel();
                }
            });
        }
    }


    /* 进度通知 */
    private void guiOnProgress(final float percent) {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onUploadProgress(percent);
                }
            });
        }
    }

    /* RUN线程运行 */
    @Override
    public void run() {
        super.run();

        try {
            File file = new File(local_path);
            String mFileName = file.getName();
            // The form field name is the current time formatted as yyyy-MM-dd HH:mm:ss.
            String fieldName = DateUtils.formatDateTime(DateUtils.getCurrentDate(), "yyyy-MM-dd HH:mm:ss");
            // The hex MD5 is upper-cased and appended with no separator, so upload_url must
            // already end where the server expects the hash; hashing reads the whole file before
            // onStart is posted.
            String url = upload_url + EncrytUtils.getMd5ByFile(file).toUpperCase();

            //事件通知
            guiStart();

            // Set after onStart is posted; a cancelTag before this point finds a null tag and
            // cancels nothing, though the cleared _run flag still stops the write loop.
            mRequestTag = String.valueOf(System.currentTimeMillis());

            FileProgressRequestBody fileBody = new FileProgressRequestBody(file, "application/octet-stream");

            //表单字段名为当前时间，文件名加 .tmp 后缀
            String head = "Content-Disposition";
            // addPart with Headers.of uses this header as given, so the field name and filename
            // are quoted exactly as concatenated here, with no escaping of the file name.
            String headerValue = "form-data; name=\"" + fieldName + "\"; filename=\"" + mFileName + ".tmp" + "\"";
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addPart(Headers.of(head, headerValue), fileBody)
                    .build();
            LogUtil.e(TAG,"mUploadUrl :" + url);
            Request request = new Request.Builder().url(url).post(requestBody).tag(mRequestTag).build();

            // Blocks this thread until the reply headers arrive, a timeout fires or cancelTag
            // cancels the call, which then throws into the catch below.
            Response response = mOkHttpClient.newCall(request).execute();

            LogUtil.e(TAG, "body :" + requestBody.toString());
            // For a multipart body this counts the file plus the boundaries and part headers, so
            // it exceeds the file size.
            LogUtil.e(TAG, "body contentLength :" + requestBody.contentLength());
            LogUtil.e(TAG, "upload code:" + response.code());
            //处理响应
            if (response != null && (response.code() == 200)) {         //成功
                LogUtil.e(TAG, "upload: ok");
                LogUtil.e(TAG, "response:" + response.body().string());
                guiSuccess();
            } else {        //失败
                if (response != null) {
                    LogUtil.e(TAG, "upload code:" + response.code());
                }
                guiError("error:code!=200");
            }
            response.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "_run:" + _run + "error: " + e.getMessage());
            LogUtil.e(TAG, "upload: ok");
            // If _run is still true, this is a real failure and onError gets the exception
            // message, which may be null; after stopThread the exception comes from the cancel, so
            // onCancel is posted instead.
            if (_run) {
                guiError(e.getMessage());
            } else {
                guiCancel();
            }
        }
    }

    /**
     * Cancels queued and running calls on the shared dispatcher whose tag equals this run's tag;
     * returns at once if run() has not set the tag yet.
     */
    public void cancelTag() {
        Log.d(TAG, "cancelTag mRequestTag:");
        if (mRequestTag == null)
            return;
        // 请求队列
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 111111111:");
                call.cancel();
            }
        }
        // 正在执行队列
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (mRequestTag.equals(call.request().tag())) {
                Log.d(TAG, "cancelTag mRequestTag 222222222222:");
                call.cancel();
            }
        }
    }

    //上传文件请求体的包装，回调上传进度
    public class FileProgressRequestBody extends RequestBody {

        /**
         * Upper bound for each read; Okio may return fewer bytes, and each read yields one
         * progress callback.
         */
        public static final int SEGMENT_SIZE = 2048;

        protected File file;
        protected String contentType;

        public FileProgressRequestBody(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }

        /**
         * Leaves file and contentType null, so a subclass using it must set both before the body
         * is written.
         */
        protected FileProgressRequestBody() {
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(contentType);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = null;
            try {
                source = Okio.source(this.file);
                long contentLength = contentLength();
                long total = 0;
                long read;
                // Reads straight from the file into the sink's buffer and flushes after each
                // segment, so progress follows bytes handed onward. An empty file returns -1 at
                // once, so no division by a zero length happens.
                while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                    // Checked after each read; a cleared flag ends the loop without counting or
                    // flushing that segment.
                    if (!_run) {
                        break;
                    }
                    total += read;
                    sink.flush();
                    LogUtil.e(TAG, "writeBytes4: " + total + ",progress:" + (total * 100) / contentLength);
                    // A fraction, not a percent: 2048 of 8192 bytes gives 0.25, while the log line
                    // above prints the integer percent 25.
                    guiOnProgress((float) total / contentLength);
                }
            } finally {
                // Closes the source while suppressing IOExceptions, after a normal end, a cancel
                // or a failure.
                Util.closeQuietly(source);
            }
        }

    }
}
