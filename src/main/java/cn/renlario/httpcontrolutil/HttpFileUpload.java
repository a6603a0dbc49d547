/*
 * Uploads one local file as a multipart form POST on its own thread and reports progress and
 * outcome to a listener on the Activity's UI thread. run() hashes the file and posts START. It
 * then streams the file through ProgressRequestBody, which emits 0–100 progress per 2048-byte
 * chunk. On HTTP 200 it hands the reply to fileUploadOkHandler, which parses the JSON and posts
 * SUCCESS only when the server's md5 matches the local one. stopThread clears the volatile _run
 * flag, which the write loop checks between chunks, and cancels calls carrying this upload's
 * request tag; that tag exists only once run() has begun.
 */
package cn.renlario.httpcontrolutil;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.renlario.aonicardv.util.EncrytUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSink;

import org.json.JSONObject;

/**
 * Each instance serves one upload: a Thread can be started once, and run() reads the fields the
 * constructor set.
 */
public class HttpFileUpload extends Thread {
    private Activity activity = null;                    //依赖的Activity

    /**
     * 上传结果 如果需要自定义上传结果更换这里的属性名称
     */
    public class HttpFileUploadResult {
        /**
         * Stays -1 when the reply has no "rval" key; the string fields likewise stay null when
         * their keys are absent.
         */
        public int rval = -1;            //响应码
        public String video_url = null;  //视频地址
        public String thumb_url = null;  //缩略图地址
        public String md5 = null;        //md5
        @Override
        public String toString() {
            return "HttpFileUploadResult{" +
                    "rval=" + rval +
                    ", video_url='" + video_url + '\'' +
                    ", thumb_url='" + thumb_url + '\'' +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }


    //事件
    public static class HttpFileUploadEvent {
        /**
         * Passed as nEvent to OnEvent; START, FAIL and CANCEL are posted with a null result, and
         * only SUCCESS carries a filled HttpFileUploadResult.
         */
        public final static int HTTP_FILE_UPLOAD_START = 0;
        public final static int HTTP_FILE_UPLOAD_SUCCESS = 1;
        public final static int HTTP_FILE_UPLOAD_FAIL = 2;
        public final static int HTTP_FILE_UPLOAD_CANCEL = 3;
    }

    //HttpFileUpload Listener
    public interface HttpFileUploadListener {
        /* 视频上传进度回调（单位：百分比 0~100 ）*/
        void OnUploadProgress(int nProgress);
        /* 事件回调 */
        void OnEvent(int nEvent, HttpFileUploadResult uploadResult);  //nEvent 参考 HttpFileUploadEvent 定义
    }
    /**
     * Null when the four-argument constructor is used; then no callback is posted and
     * fileUploadOkHandler does not read the reply body.
     */
    private HttpFileUploadListener listener = null;      //接口调用

    private static String TAG = "HttpFileUpload";
    private String upload_url;      //上传地址
    private String upload_key;      //上传key
    private String local_path;      //本地路径
    /**
     * Computed at the start of run() and compared with the md5 the server reports after a 200
     * reply.
     */
    private String localMd5;      //本地文件md5

    private  String mRequestTag;
    /**
     * Volatile because stopThread writes it from the caller's thread while run() and
     * ProgressRequestBody.writeTo read it on the upload thread.
     */
    private volatile boolean _run = true;
    private static OkHttpClient.Builder okHttpBuilder;
    /**
     * Built once for the class and shared by every instance, so all uploads use one dispatcher,
     * whose call lists cancelTag searches.
     */
    private static OkHttpClient mOkHttpClient;
    //所有上传共用的静态OkHttpClient
    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i(TAG, message);
            }
        });
        // At NONE the logger above is never called; raising the level routes OkHttp's log lines to
        // Log.i.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);    //日志
        okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new NetInterceptor())     //请求不保持连接
                .connectTimeout(5, TimeUnit.SECONDS)    //连接超时
                .writeTimeout(30, TimeUnit.SECONDS)     //写入
                .readTimeout(30, TimeUnit.SECONDS)      //读取
                .retryOnConnectionFailure(true)         //断线重连
                .addInterceptor(logging);
        mOkHttpClient = okHttpBuilder.build();          //锁定配置
    }

    /* 构造函数 */
    public HttpFileUpload(Activity act, String url, String key, String path) {
        activity = act;
        upload_url = url;
        upload_key = key;
        local_path = path;
    }
    public HttpFileUpload(Activity act, String url, String key, String path, HttpFileUploadListener l) {
        activity = act;
        upload_url = url;
        upload_key = key;
        local_path = path;
        listener = l;
    }

    /**
     * Rebuilds each request with a Connection: close header, so the server closes the socket after
     * the reply instead of keeping it for reuse.
     */
    public static class NetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder()
                    .addHeader("Connection", "close")
                    .build();          // 不保持socket连接
            return chain.proceed(request);
        }
    }


    /* 设置停止线程开关 */
    public void stopThread(boolean stop) {
        Log.d(TAG, "stopThread:"+stop);
        // Clearing _run ends the chunk loop in ProgressRequestBody and makes run()'s exception
        // handler report CANCEL rather than FAIL.
        _run = !stop;
        cancelTag();
    }

    /**
     * Cancels the queued and running calls on the shared dispatcher whose tag equals this upload's
     * tag; the synchronous call made in run() is listed among the running calls while it executes.
     */
    public void cancelTag() {
        Log.d(TAG, "cancelTag mRequestTag:");
        // Null until run() has set it, so before that there is no call to cancel.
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

    /* Event通知 */
    private void guiOnEvent(final int nEvent, final HttpFileUploadResult uploadResult) {
        // Needs both a listener and an Activity; the callback is posted to the UI thread, so it
        // runs after this method returns, possibly after the worker has moved on.
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.OnEvent(nEvent, uploadResult);
                }
            });
        }
    }
    private void guiOnProgress(final int nProgress) {
        if (listener != null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.OnUploadProgress(nProgress);
                }
            });
        }
    }

    /* RUN线程运行 */
    @Override
    public void run() {
        super.run();

        try {
            // The start time in milliseconds becomes the tag that cancelTag matches against.
            mRequestTag = String.valueOf(System.currentTimeMillis());

            // Hashing reads the whole file before START is posted, so a large file delays that
            // event; an error here lands in the catch below as FAIL.
            localMd5 = EncrytUtils.getMd5ByFile(new File(local_path));

            File file = new File(local_path);
            String mFileName = file.getName();

            Log.d(TAG, "upload local_path:"+local_path);

            //事件通知
            guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_START, null);

            // Wrapping the file lets writeTo report progress and stop between 2048-byte chunks
            // once _run is cleared.
            ProgressRequestBody fileBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), file);

            // upload_key is the form field name, and the file's own name is sent as that part's
            // filename.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(upload_key, mFileName, fileBody)
                    .build();

            Log.d(TAG, "upload upload_key:"+upload_key);
            //发送上传请求
            Request request = new Request.Builder().url(upload_url).post(requestBody).tag(mRequestTag).build();
            Log.d(TAG, "upload request:" + request.toString());
            // newBuilder() derives a client that keeps the shared client's settings, interceptors
            // and dispatcher, so cancelTag still finds this call. execute() blocks this thread
            // until the reply headers arrive or a timeout or cancel throws.
            Response response = mOkHttpClient.newBuilder()
                    .addInterceptor(new NetInterceptor())     //请求不保持连接
                    .build().newCall(request).execute();
            Log.d(TAG, "upload code:" + response.code());
            //处理响应
            if (response != null && (response.code() == 200)) {         //成功
                Log.d(TAG, "upload: ok");
                fileUploadOkHandler(response, listener);
            } else {                                                            //失败
                if (response != null)
                    Log.d(TAG, "upload code:" + response.code());
                Log.e(TAG, "Exception upload code null: ");
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
            }
            // Releases the connection; when a listener exists, fileUploadOkHandler has already
            // consumed the body on the success path.
            response.close();
        } catch (Exception e) {
            Log.e(TAG, "Exception upload: " + e.getMessage());
            // An exception while _run is still true is a real failure; after stopThread it comes
            // from the cancel, so CANCEL is reported.
            if(_run)
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
            else
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_CANCEL, null);
        }
    }

    /**
     * Reads the body once as a string and parses it as a JSON object; a non-JSON body or a wrongly
     * typed field throws and posts FAIL.
     */
    private void fileUploadOkHandler(Response response, HttpFileUploadListener listener) {
        if (listener != null) {
            try {
                HttpFileUploadResult result = new HttpFileUploadResult();

                //解析json结果 如果需要自定义上传成功响应格式更换这里的属性
                JSONObject obj = new JSONObject(response.body().string());
                Log.w(TAG, "onResponse: ----obj:" + obj);
                //解析Json响应的数据获取所需信息
                if (obj.has("rval")) {
                    result.rval = obj.getInt("rval");
                }

                if (obj.has("path")) {
                    result.video_url = obj.getString("path");
                }

                if (obj.has("thumb")) {
                    result.thumb_url = obj.getString("thumb");
                }

                if (obj.has("md5")) {
                    result.md5 = obj.getString("md5");
                }
                Log.e(TAG, "本地 md5 :"+localMd5);
                Log.e(TAG, "服务器 md5 :"+result.md5);
                // Case is ignored, so a lower-case local hash matches an upper-case server hash. A
                // reply without an md5 key leaves result.md5 null, which TextUtils.isEmpty treats
                // as empty, so the upload is reported as FAIL despite the 200.
                if(TextUtils.isEmpty(localMd5) || TextUtils.isEmpty(result.md5) || !localMd5.equalsIgnoreCase(result.md5)){
                    Log.e(TAG, "onResponse: md5错误");
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
                }else {
                    // 事件通知
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_SUCCESS, result);
                }
            } catch (Exception ei) {
                Log.e(TAG, "onResponse: " + ei.getMessage());
                guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_FAIL, null);
            }
        }
    }
    //上传文件请求体的包装，回调上传进度
    private class ProgressRequestBody extends RequestBody {
        private MediaType mediaType;
        private File file;
        private BufferedSink bufferedSink;

        public ProgressRequestBody(MediaType mediaType, File file) {
            this.mediaType = mediaType;
            this.file = file;
        }
        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() throws IOException {
            // Reports the file size as this part's length, so the multipart body has a known total
            // length.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {

            // Opened read-only on each call and closed in the finally block, however the loop
            // ends.
            RandomAccessFile raFile = new RandomAccessFile(this.file, "r");
            //get the file length
            long fileLength = raFile.length();
            //set buf to cache
            byte[] buf = new byte[2048];

            long currentWriteLength = 0L;
            try {
                while (true) {
                    // 读到缓存区
                    int readLength = raFile.read(buf);
                    // An empty file returns -1 on the first read, so the division below never sees
                    // a zero length; a cleared _run ends the loop without writing the remaining
                    // chunks.
                    if (readLength == -1||!_run) {
                        break;
                    }
                    sink.write(buf, 0, readLength);
                    currentWriteLength += readLength;
                    // Multiplies before dividing to keep integer precision. For a 10,000-byte
                    // file, the first chunk gives 204800 / 10000 = 20. The fifth chunk is only
                    // 1808 bytes, which brings the total to 10,000 and the value to 100.
                    int progress = (int) ((currentWriteLength * 100) / fileLength);
                    Log.w(TAG, "writeBytes4: " + currentWriteLength + ",progress:" + progress);
                    guiOnProgress(progress);
                }
            } catch (Exception e) {
                // Write errors, including those from a cancelled call, are logged and not rethrown
                // from here.
                Log.e(TAG, "上传中断");
            } finally {
                raFile.close();
                Log.e(TAG, "流关闭");
                // A cleared flag means stopThread ended the write, so CANCEL is posted from here;
                // run()'s handler can post CANCEL too if the call then throws.
                if(!_run)
                    guiOnEvent(HttpFileUploadEvent.HTTP_FILE_UPLOAD_CANCEL, null);
            }
        }
    }
}
