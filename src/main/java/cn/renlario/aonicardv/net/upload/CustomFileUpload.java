/*
 * Runs one file upload on its own thread by writing a hand-built multipart HTTP POST straight to a
 * TCP socket at the given host and port. The constructor picks a boundary and closing footer by
 * device chip. It creates a Handler, so it must run on a thread that has a Looper. run() sends the
 * header, streams the file in 32 KB blocks and then appends the footer. Progress and success reach
 * the callback through that Handler, while onNext and onError are called directly on the upload
 * thread; stopThread can end the streaming between blocks from another thread.
 */
package cn.renlario.aonicardv.net.upload;

import android.os.Handler;

import cn.renlario.aonicardv.util.EncrytUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.CarControl;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Locale;

/**********************************
 *自定义上传线程
 ***********************************/
public class CustomFileUpload extends Thread{

    /**
     * 上传回调
     */
    private UploadSubscriber mUploadCallback;

    /**
     * Checked after each block read in run(); once false, the copy loop ends and both the footer
     * and onSuccess are skipped.
     */
    private boolean running;
    private Handler handler;
    private String ip;
    private int port;
    private String upload_uri;
    private File file;
    /**
     * Both are set in the constructor by chip type; footer.length() also goes into the
     * Content-Length header, so the two must stay in step.
     */
    private String boundary = null;
    private String footer = null;

    public CustomFileUpload(String ip, int port, String upload_uri, File file){
        this.running = true;
        this.file = file;
        this.ip = ip;
        this.port = port;
        this.upload_uri = upload_uri;
        // An LT chip gets a boundary with its dashes built in and a footer that repeats it
        // unchanged; every other chip, a null chip included, gets the '--boundary--' closing line.
        if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("LT")) {
            this.boundary = "--Boundary------------V2ymHFg03ehbqgZCaKO6jy";
            this.footer = "\r\n"+this.boundary+"\r\n";
        }else{
            this.boundary = "---------AAAABBBBCCCCFFFFHHHH---------";
            this.footer = "\r\n--"+this.boundary+"--\r\n";
        }
        // The no-argument Handler binds to the constructing thread's Looper, so progress and
        // success callbacks later run on that thread, not on the upload thread.
        handler = new Handler();
    }

    /**
     * Passing true clears running; the loop notices only at its next read, after the current block
     * write and 50 ms sleep.
     */
    public void stopThread(boolean stop){
        running = !stop;
    }
    @Override
    public void run() {
        // Called on the upload thread before the file is checked at all.
        if (null != mUploadCallback) {
            mUploadCallback.onNext("next");
        }

        if (null == file) {
            LogUtil.e("Tester_OTA_0722", "file is null");
            if (null != mUploadCallback) {
                mUploadCallback.onError(null);
            }
            return;
        }

        // A missing or zero-length file goes to the else branch and reports onError(null) without
        // opening a socket.
        if (file.exists() && file.length() > 0){

            String header = null;
            if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")){
                // Content-Length counts file bytes plus footer characters; for a non-LT chip the
                // footer is 46 characters, so a 100000-byte file declares 100046. MSTAR posts to
                // upload_uri as given, while other chips append the file's MD5 digest in upper
                // case.
                header = String.format(Locale.US,"POST %s HTTP/1.1\r\n" +
                                "Accept: */*\r\n" +
                                "Host: %s:%d\r\n" +
                                "Accept-Language: zh-CN\r\n" +
                                "Connection: Keep-Alive\r\n" +
                                "Content-Type: %s; boundary=%s\r\n" +
                                "Content-Length: %d\r\n\r\n",
                        upload_uri, ip, port,
                        "multipart/form-data", boundary, (file.length()+footer.length()));

            }else {
                String digest = EncrytUtils.getMd5ByFile(file);
                header = String.format(Locale.US, "POST %s HTTP/1.1\r\n" +
                                "Accept: */*\r\n" +
                                "Host: %s:%d\r\n" +
                                "Accept-Language: zh-CN\r\n" +
                                "Connection: Keep-Alive\r\n" +
                                "Content-Type: %s; boundary=%s\r\n" +
                                "Content-Length: %d\r\n\r\n",
                        upload_uri + digest.toUpperCase(), ip, port,
                        "multipart/form-data", boundary, (file.length() + footer.length()));
            }
            LogUtil.e("Tester_OTA_0722", "-------------header---------:"+header);

            Socket socket = null;
            OutputStream os = null;
            FileInputStream fis = null;

            try{
                LogUtil.e("Tester_OTA_0722", "header: " + header);
                socket = new Socket(ip, port);
                os = socket.getOutputStream();
                os.write(header.getBytes("utf-8"));

                // Sleep can throw InterruptedException here and in the loop; it lands in the catch
                // below and is reported as onError.
                sleep(200);

                byte[] blocks = new byte[32*1024];
                int len;
                int totallen = 0;
                fis = new FileInputStream(file);

                // Every file that is not empty gets a body, in blocks of up to 32768 bytes.
                if (file.length() > 0){

                    // read returns -1 at end of file, which ends the loop; running is tested after
                    // the read, so a stop can leave one block read but never written.
                    while((len = fis.read(blocks, 0, blocks.length)) > 0 && running){
                        os.write(blocks, 0, len);
                        totallen += len;
                        // The anonymous Runnable needs a final copy; each post carries the total
                        // at that moment, so a 70000-byte file posts 32768, 65536 and then 70000.
                        final int finalTotalLen = totallen;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(null != mUploadCallback){
                                    mUploadCallback.onProgress(finalTotalLen, file.length());
                                }
                            }
                        });
                        sleep(50);
                    }

                    // After an early stop no footer is written and no callback is made at all; the
                    // socket is just closed in the finally block.
                    if (running){
                        os.write(footer.getBytes("utf-8"));

                        // onSuccess is posted before flush, so if the flush then throws, the
                        // callback can get both onSuccess and onError.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(null != mUploadCallback){
                                    mUploadCallback.onSuccess();
                                }
                            }
                        });

                        os.flush();
                    }
                }
            }
            catch (Exception e) {
                // Unlike progress and success, this onError runs on the upload thread.
                if(null != mUploadCallback){
                    mUploadCallback.onError(e);
                }
                LogUtil.e("Tester_OTA_0722", "CustomFileUpload: "+e.getMessage());
            }
            finally {
                // Closes the file, then the output stream, then the socket; an exception from one
                // skips the closes after it and is only logged.
                try {
                    if(null != fis) fis.close();
                    if(null != os) os.close();
                    if(null != socket) socket.close();
                } catch (Exception e) {
                    LogUtil.e("Tester_OTA_0722", e.getMessage());
                }

            }
        }else{
            LogUtil.e("Tester_OTA_0722", "invalid file");
            if(null != mUploadCallback){
                mUploadCallback.onError(null);
            }
        }
    }

    /**
     * Set this before start() so the first onNext is delivered; the field is read again at each
     * callback, so a later change affects only the calls after it.
     */
    public void setUploadCallback(UploadSubscriber callback){
        mUploadCallback = callback;
    }


}
