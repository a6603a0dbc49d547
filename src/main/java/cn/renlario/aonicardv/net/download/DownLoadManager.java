/*
 * Holds one shared download setup and maps camera file paths to local storage. Callers set baseUrl
 * and optionally a Network, then call settingOk to build the NetRequestClient and ApiManager;
 * download uses both, so settingOk must run first. download splits the target path, creates the
 * folders it needs and subscribes a DownLoadSubscriber through the client's execute. The path
 * helpers pick a folder under DOWNLOAD_PATH_ROOT by type and keep the remote file name.
 */
package cn.renlario.aonicardv.net.download;

import android.net.Network;
import android.text.TextUtils;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;

import rx.Subscription;

public class DownLoadManager {
    private static DownLoadManager downLoadManager;
    public static final int DOWNLOAD_STATE_DOWMLOAD = 0;
    public static final int DOWNLOAD_STATE_SAVE = 1;
    /**
     * Computed once, when the class loads.
     */
    public static final String DOWNLOAD_PATH_ROOT = FileUtils.getSDPath(MyApplication.getInstance())+"/z3g/download";
    public static final String PHOTO_DIR = "/DCIM";//存放照片
    public static final String NORMAL_VIDEO_DIR = "/REC";//存放普通视频
    public static final String URGENT_VIDEO_DIR = "/EVENT";//存放紧急情况视频
    public static String PHOTO_PATH = DOWNLOAD_PATH_ROOT + PHOTO_DIR;
    public static String NORMAL_VIDEO_PATH = DOWNLOAD_PATH_ROOT + NORMAL_VIDEO_DIR;
    public static String URGENT_VIDEO_PATH = DOWNLOAD_PATH_ROOT + URGENT_VIDEO_DIR;
    private Network network;
    public String baseUrl;
    private ApiManager apiManager;
    private NetRequestClient netRequestClient;
    /**
     * One Builder is reused by every settingOk call, so its OkHttp and Retrofit settings carry
     * over between calls.
     */
    private NetRequestClient.Builder builder = new NetRequestClient.Builder();
    public static synchronized DownLoadManager getInstance() {
        if (downLoadManager == null) {
            downLoadManager = new DownLoadManager();
        }
        return downLoadManager;
    }

    /**
     * Ignores empty URLs and returns the singleton for chaining.
     */
    public  DownLoadManager baseUrl(String url){
        if(!TextUtils.isEmpty(url)){
            this.baseUrl = url;
        }
        return downLoadManager;
    }

    public  DownLoadManager setNetwork(Network network){
        if(network != null){
            this.network = network;
        }
        return downLoadManager;
    }

    private ApiManager getApiManager(){
        return netRequestClient.getRetrofit().create(ApiManager.class);
    }

    /**
     * Must run after baseUrl and before download; if the builder never received a non-empty base
     * URL, Retrofit's build throws here.
     */
    public void settingOk(){
        netRequestClient = builder.baseUrl(baseUrl).setNetwork(network).build();
        apiManager = getApiManager();
    }

    public Subscription download(final String url, final String fileName, final DownLoadCallBack responseCallBack) {
        // An empty url returns null instead of a Subscription, so callers must check for it.
        if(TextUtils.isEmpty(url)){
            return null;
        }
        // Splits at the last slash, so "/a/REC/clip.mp4" gives path "/a/REC/" and name "clip.mp4";
        // without a slash, path is "" and name is the whole string.
        String path = fileName.substring(0,fileName.lastIndexOf("/")+1);
        String cachePath = CacheManager.CACHE_CONVERT_ROOT_DIR;
        String name = fileName.substring(fileName.lastIndexOf("/")+1,fileName.length());
        // Both the cache folder and the target folder are created up front, because
        // DownLoadSubscriber may write to either.
        File cacheRoot = new File(cachePath);
        if(!cacheRoot.exists()){
            cacheRoot.mkdirs();
        }
        File pathFile = new File(path);
        if(!pathFile.exists()){
            pathFile.mkdirs();
        }
        return executeDownload(url,cachePath,path,name, responseCallBack);
    }
    private Subscription executeDownload(String url,String cachePath,String path,String name, DownLoadCallBack responseCallBack) {
        LogUtil.e("llcTest","------------:download executeDownload:"+url);
        return netRequestClient.execute(apiManager.downloadFile(url), new DownLoadSubscriber<>(url,cachePath,path,name,responseCallBack,MyApplication.getInstance()));
    }
    //根据文件类型获取下载路径
    public String getGpsDownloadPathByRemotePath(int type,String remotePath) {
        String downloadPath = null;
        // Returns "" for an empty path, a path with no slash, or a type other than 0, 1 or 2.
        if (TextUtils.isEmpty(remotePath) || !remotePath.contains("/")){
            return "";
        }
        String[] str = remotePath.split("/");
        switch (type) {
            case 1:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + NORMAL_VIDEO_DIR;
                break;
            case 2:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + URGENT_VIDEO_DIR;
                break;
            case 0:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + PHOTO_DIR;
                break;
            default:
                return "";
        }
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Keeps only the last path segment and swaps its extension, so "/x/clip.mp4" with type 1
        // ends as "clip.map" under the normal-video folder.
        downloadPath = downloadPath + "/" + getGpsPathPathByDownloadPath(str[str.length-1]);
        return downloadPath;
    }
    public String getDownloadPathByRemotePath(int type,String remotePath) {
        String downloadPath = null;
        if (TextUtils.isEmpty(remotePath) || !remotePath.contains("/")){
            return "";
        }
        String[] str = remotePath.split("/");
        switch (type) {
            case 1:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + NORMAL_VIDEO_DIR;
                break;
            case 2:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + URGENT_VIDEO_DIR;
                break;
            case 0:
                downloadPath = DOWNLOAD_PATH_ROOT + "/" + PHOTO_DIR;
                break;
            default:
                return "";
        }
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Unlike the GPS variant, this keeps the remote file name as it is.
        downloadPath = downloadPath + "/" + str[str.length-1];
        return downloadPath;
    }
    //根据下载地址获取gps路径
    public String getGpsPathPathByDownloadPath(String downloadPath) {
        // Replaces everything after the last dot with ".map", e.g. "clip.mp4" becomes "clip.map";
        // a name with no dot makes substring throw, because lastIndexOf returns -1.
        if (TextUtils.isEmpty(downloadPath)) {
            return "";
        }
        return downloadPath.substring(0,downloadPath.lastIndexOf(".")) + ".map";
    }
}
