// Stand-in for the RxFFmpeg library (not served by any registry): only the members this app
// calls. What the app implements to hear how an ffmpeg command went; it is passed both to
// RxFFmpegInvoke.runCommand (called back on the calling thread) and to
// runCommandRxJava(...).subscribe (called back on the main thread).
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber implements RxFFmpegInvoke.IFFmpegListener {

    /** ffmpeg exited with code 0. */
    @Override
    public abstract void onFinish();

    /** progress: percent of the first input's duration done; progressTime: output time in ms. */
    @Override
    public abstract void onProgress(int progress, long progressTime);

    /** RxFFmpegInvoke.exit() stopped the command. */
    @Override
    public abstract void onCancel();

    /** ffmpeg could not run or exited with an error; message says why. */
    @Override
    public abstract void onError(String message);
}
