/*
 * Writes a streamed download to disk and reports start, progress, completion, cancel and error to
 * a DownLoadCallBack. onNext first checks free space. Names ending in MP4, MOV or JPG are written
 * to the cache folder and remuxed by FFmpeg into the target path; other names go straight to the
 * target. The finished file is passed to the media scanner, whose callback reports completion.
 * Every callback is posted to the Handler, so it runs on the thread that created this subscriber,
 * and a preference key holds the target path while a download is in progress.
 */
package cn.renlario.aonicardv.net.download;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.SpUtils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

import rx.Subscriber;

/**
 * The type parameter is named ResponseBody and bounded by okhttp3.ResponseBody, so inside this
 * class that name refers to the parameter.
 */
public class DownLoadSubscriber<ResponseBody extends okhttp3.ResponseBody> extends Subscriber<ResponseBody> {
    private static String TAG = "DownLoadSubscriber";
    private String url;
    private String cachePath;
    private String path;
    private String name;
    private DownLoadCallBack callBack;
    /**
     * A Handler created with no Looper binds to the constructing thread's Looper, which must exist
     * or construction throws.
     */
    final Handler handler = new Handler();
    private Context context;
    public DownLoadSubscriber(String url,String cachePath,String path,String name,DownLoadCallBack callBack,Context context) {
        this.url = url;
        this.cachePath = cachePath;
        this.path = path;
        this.name = name;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack !=null) {
                    callBack.onStart();
                }
            }
        });
    }

    /**
     * Left empty because success is reported from the media scanner callback in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack !=null) {
                    // Passes the throwable's message, which may be null.
                    callBack.onError(url,e.getMessage());
                }
            }
        });
    }

    @Override
    public void onNext(final ResponseBody responseBody) {
        // Reads 2048 bytes at a time, and totelLength counts the bytes written so far.
        byte[] bytes = new byte[2048];
        int len;
        int totelLength =0;
        boolean needConvert = false;
        String filePath = path +name;
        // contentLength() is -1 when the size is unknown, in which case this check never fires.
        // A file that does not fit is not downloaded at all.
        if(Environment.getExternalStorageDirectory().getFreeSpace() < responseBody.contentLength()){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack !=null) {
                        callBack.onError(url, MyApplication.getInstance().getString(R.string.recorder_album_not_enough_storage_available));
                    }
                }
            });
            responseBody.close();
            return;
        }
        // The check is on the name suffix without a dot and ignores case, so "CLIP.MP4" is
        // converted too.
        if(name.toLowerCase().endsWith("mp4") || name.toLowerCase().endsWith("mov") || name.toLowerCase().endsWith("jpg")){
            filePath =cachePath+name;
            needConvert = true;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Records the final target before writing. It is cleared once the file is complete.
            SpUtils.putString("last_cache_download_path",path + name);
            final InputStream inputStream = responseBody.byteStream();
            fileOutputStream = new FileOutputStream(filePath);
            while ((len = inputStream.read(bytes,0,2048)) != -1) {
                totelLength =totelLength+len;
                fileOutputStream.write(bytes,0,len);
                // Every chunk is flushed and posts its own progress message, so a 10 MB file posts
                // at least 5,120 Handler messages (10,485,760 / 2048).
                fileOutputStream.flush();
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final values.
                final int finalTotelLength = totelLength;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            // The total comes from contentLength(), which is -1 when the server
                            // gave no size.
                            callBack.onProgress(finalTotelLength, responseBody.contentLength());
                        }
                    }
                });
            }
            if(needConvert){
                startTime = System.nanoTime();
                // Remuxes cachePath+name into path+name; only onFinish clears the in-progress key
                // and triggers the scan, so a conversion that never finishes leaves the key set.
                RxFFmpegInvoke.getInstance()
                        .runCommand(getFFmpeg(cachePath+name,path + name),
                                new RxFFmpegSubscriber() {

                                    @Override
                                    public void onFinish() {
                                        SpUtils.putString("last_cache_download_path",null);
                                        endTime = System.nanoTime();

                                        MediaScannerConnection.scanFile(context,
                                                new String[]{path + name}, null,
                                                new MediaScannerConnection.OnScanCompletedListener() {

                                                    // The path and uri here come from the scanner, and
                                                    // this path parameter shadows the outer path field.
                                                    @Override
                                                    public void onScanCompleted(final String path, final Uri uri) {
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (callBack != null) {
                                                                    callBack.onCompleted(path,uri);
                                                                }
                                                            }
                                                        });

                                                    }
                                                });
                                    }

                                    @Override
                                    public void onProgress(int progress, long progressTime) {

                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancel and error both delete the cache copy and any
                                        // partial output, then report the generic download-failed
                                        // message.
                                        new File(cachePath+name).delete();
                                        new File(path + name).delete();
                                        postError();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        new File(cachePath+name).delete();
                                        new File(path + name).delete();
                                        postError();
                                    }
                                });
            }else {
                // A direct download is complete once the loop ends, so the in-progress key is
                // cleared before scanning.
                SpUtils.putString("last_cache_download_path",null);
                MediaScannerConnection.scanFile(context,
                        new String[] {  path + name }, null,
                        new MediaScannerConnection.OnScanCompletedListener() {

                            @Override
                            public void onScanCompleted(final String path, final Uri uri) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callBack != null) {
                                            callBack.onCompleted(path,uri);
                                        }
                                    }
                                });

                            }
                        });
            }
            // The streams are closed here only on the success path; the catch block closes the
            // output stream and the response body itself.
            inputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            IOUtils.closeQuietly(fileOutputStream);
            responseBody.close();
            // Both possible output locations are deleted, whichever one the write was using.
            new File(cachePath+name).delete();
            new File(path + name).delete();
            e.printStackTrace();
            // Unsubscribed means the caller cancelled; anything else is a failure.
            if (!isUnsubscribed()) {
                postError();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Reports a failure with the localized download-failed string instead of the exception text.
     */
    private void postError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(url, MyApplication.getInstance().getString(R.string.recorder_album_download_fail));
                }
            }
        });
    }

    /**
     * Nanosecond timestamps taken when the FFmpeg run starts and when it finishes.
     */
    private long startTime,endTime;
    /**
     * Builds: -i <inPath> -loglevel trace -c:v copy -c:a aac <outPath>. The video stream is
     * copied unchanged, and the audio is re-encoded to AAC.
     */
    private String[] getFFmpeg(String inPath , String outPath) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(inPath);
        cmdlist.append("-loglevel");
        cmdlist.append("trace");
        cmdlist.append("-c:v");
        cmdlist.append("copy");
        cmdlist.append("-c:a");
        cmdlist.append("aac");//aac mp3 faac
        cmdlist.append(outPath);
        return cmdlist.build();
    }
}
