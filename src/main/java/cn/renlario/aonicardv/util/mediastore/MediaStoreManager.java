/*
 * Copies files from the given paths into the device's shared media collections on a background
 * thread, and reports start, progress and the end to a callback on the main thread. Each batch
 * call creates a single-thread pool, queues one task that walks the paths in order, and shuts the
 * pool down at once, so its thread ends after that task. Videos are first remuxed by FFmpeg into a
 * cache path and then handed to MediaStoreUtils, while pictures are handed over directly. Files
 * that do not exist, or whose name already appears in the collection, are counted in progress but
 * skipped.
 */
package cn.renlario.aonicardv.util.mediastore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.renlario.httpcontrolutil.cache.CacheManager;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaStoreManager {
    private String TAG = "MediaStoreManager";
    private Context context;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread, in the
     * order the worker posted it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());// 内部持有Looper(消息循环)

    // 线程池
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
    /**
     * Keep-alive only applies to threads above the core size, so with core and max both 1 it does
     * not affect the single worker.
     */
    private static final long KEEP_ALIVE_TIME = 0;
    /**
     * Replaced by each batch call, so cancelAll only reaches the pool of the latest call.
     */
    private ThreadPoolExecutor mDecodeThreadPool;

    private static MediaStoreManager mManager;

    /**
     * Lazily creates one shared instance; the context from the first call is kept, and contexts
     * passed on later calls are ignored.
     */
    public static MediaStoreManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new MediaStoreManager(context);
        }
        return mManager;
    }

    private MediaStoreManager(Context context) {
        this.context = context;
    }

    /**
     * Wraps one path in a list so single and batch saves share the same flow.
     */
    public void addVideoToAlbum(String path, MediaStoreSaveCallBack callback) {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(path);
        addVideoToAlbum(arrayList, callback);
    }

    public void addVideoToAlbum(List<String> paths, MediaStoreSaveCallBack callback) {
        // A null or empty list returns without any callback, unlike the picture batch, which
        // reports onFailed(null).
        if (paths == null || paths.size() == 0) {
            return;
        }
        // A fresh single-thread pool with an unbounded queue per batch; the one task below runs on
        // its worker thread.
        mDecodeThreadPool = new ThreadPoolExecutor(1, 1,
                KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingQueue<>());

        final int total = paths.size();
        // The message of the last conversion that failed; null while every one went through.
        final String[] error = new String[1];

        Runnable decodeRunnable = new Runnable() {
            @Override
            public void run() {
                // onStart and onProgress(0, total) are posted first, so the UI sees them before
                // any per-file progress.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStart();
                            callback.onProgress(0, total);
                        }
                    }
                });
                for (int i = 0; i < total; i++) {
                    File file = new File(paths.get(i));
                    final int current = i;
                    // Progress is posted before the file is handled, so it marks the item as
                    // starting: with 3 paths the callback sees 0/3, 1/3, 2/3, 3/3 and then the
                    // end.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(current + 1, total);
                            }
                        }
                    });


                    // Missing files and names already in the video collection are skipped without
                    // touching the error slot, so they still end in onSuccess.
                    if (file.exists()) {
                        // 相册中已有同名视频则跳过，否则先转码再加入相册
                        if (!MediaStoreUtils.getVideoExists(context, file.getName())) {
                            // The conversion output goes to a cache path that CacheManager builds
                            // from the file name; MediaStoreUtils.addVideoToAlbum copies it into
                            // the album and then deletes it.
                            String mOutPath = CacheManager.getCacheConvertPath(file.getName());
                            // A failed or cancelled conversion turns the batch's end into
                            // onFailed; the other files are still handled.
                            RxFFmpegInvoke.getInstance().runCommand(getFFmpeg(file.getAbsolutePath(), mOutPath), new RxFFmpegSubscriber() {
                                @Override
                                public void onFinish() {
                                    // Only a finished conversion is copied into the album; the
                                    // boolean result of the copy is not checked, so a failed copy
                                    // does not set the error.
                                    MediaStoreUtils.addVideoToAlbum(context, mOutPath);
                                }

                                @Override
                                public void onProgress(int progress, long progressTime) {
                                }

                                @Override
                                public void onCancel() {
                                    error[0] = "cancel";
                                }

                                @Override
                                public void onError(String message) {
                                    error[0] = message;
                                }
                            });
                        }
                    }
                }

                // Posted after the loop and reads the error slot when it runs, so onFailed carries
                // the message recorded last.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null && error[0] != null) {
                            callback.onFailed(error[0]);
                        } else if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        };
        // The pool was just created, so this check passes; the shutdown right after still lets the
        // queued task run, and then lets the worker thread end.
        if (!mDecodeThreadPool.isShutdown())
            mDecodeThreadPool.execute(decodeRunnable);
        mDecodeThreadPool.shutdown();
    }

    /**
     * Builds ffmpeg arguments that copy the video stream unchanged and re-encode the audio to AAC,
     * with trace-level logging; ffmpeg picks the container from the output file name.
     */
    private String[] getFFmpeg(String input, String output) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i").append(input);
        cmdlist.append("-loglevel").append("trace");
        cmdlist.append("-c:v").append("copy");//编码  可重新编码
        cmdlist.append("-c:a").append("aac");//-acodec aac
        cmdlist.append(output);

        return cmdlist.build();
    }

    /**
     * 添加图片
     *
     * @param path
     */
    public void addPictureToAlbum(String path, MediaStoreSaveCallBack callback) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        addPictureToAlbum(paths, callback);
    }

    /**
     * Same flow as the video batch but without conversion. A null or empty list posts
     * onFailed(null) on the main thread, and a non-empty batch always ends in onSuccess, since the
     * boolean result of MediaStoreUtils.addPictureToAlbum is ignored.
     */
    public void addPictureToAlbum(List<String> paths, MediaStoreSaveCallBack callback) {
        if (paths == null || paths.size() == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailed(null);
                    }
                }
            });
            return;
        }
        final int total = paths.size();
        mDecodeThreadPool = new ThreadPoolExecutor(1, 1,
                KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT,
                new LinkedBlockingQueue<>());

        Runnable decodeRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onStart();
                            callback.onProgress(0, total);
                        }
                    }
                });
                for (int i = 0; i < total; i++) {

                    File file = new File(paths.get(i));
                    final int current = i;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(current + 1, total);
                            }
                        }
                    });
                    // Skipped when the file is missing or a picture with the same display name is
                    // already indexed.
                    if (file.exists()) {
                        if (!MediaStoreUtils.getPictureExists(context, file.getName())) {
                            MediaStoreUtils.addPictureToAlbum(context, file);
                        }
                    }
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        };
        if (!mDecodeThreadPool.isShutdown())
            mDecodeThreadPool.execute(decodeRunnable);
        mDecodeThreadPool.shutdown();
    }

    /**
     * shutdown stops new tasks but does not interrupt one already running, so a batch in progress
     * still goes on to its end callback.
     */
    public void cancelAll() {
        if (mDecodeThreadPool != null) {
            mDecodeThreadPool.shutdown();
        }
    }
}
