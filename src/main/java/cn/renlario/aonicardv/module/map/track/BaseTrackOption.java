/*
 * Gives track-drawing subclasses shared state: a track state from the STATE_ constants, a
 * draw-complete callback, a Handler and the last location. It also supplies helpers. Some read GPS
 * text logs line by line, either the phone's per-day file under TrackSaveManager.TRACK_INFO_DIR or
 * a cached or downloaded GPS file. Others test whether such a file holds at least one row with a
 * position. getAngle turns two points into an angle in degrees from their latitude/longitude
 * slope. The real-time start and stop hooks are empty here, and subclasses may override them.
 */
package cn.renlario.aonicardv.module.map.track;

import android.content.Context;
import android.os.Handler;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public abstract class BaseTrackOption implements TrackOption {

    public static final int STATE_IDLE = 0;//空闲
    public static final int STATE_TRACK_START = 1;//开始绘制
    public static final int STATE_TRACK_END = 2;//绘制结束

    /**
     * Holds one of the STATE_ values; nothing in this class changes it, so subclasses own its
     * transitions.
     */
    protected int mTrackState;
    protected OnTrackCallBack mOnTrackCallBack;
    /**
     * Built with the object, so it is bound to the Looper of the constructing thread.
     */
    protected Handler handler = new Handler();

    /**
     * Single hook that subclasses call when a track has been fully drawn.
     */
    public interface OnTrackCallBack{
        void onDrawComplete();
    }

    protected Location lastLocation;//最新定位

    protected Context mContext = MyApplication.getInstance();


    protected List<String> readGpsInfoFromLocal(Date date) throws IOException {
        LogUtil.e("llcTest0203","readGpsInfoFromLocal");
        // The per-day file name uses the same date formatting as isExitTrackRecord, so both point
        // at the same file for a given day; a read failure reaches the caller as IOException.
        String gpsInfoFilePath = TrackSaveManager.TRACK_INFO_DIR + "/" + DateUtils.getDate(date, true, true, false, false,DateUtils.FORMAT_ONE,true) + ".txt";
        return FileUtils.readFileToList(gpsInfoFilePath);
    }

    protected List<String> readGpsInfoFromLocalMap(String gpsInfoPath) throws IOException {//本地文件
        List<String> gpsInfoList = FileUtils.readFileToList(gpsInfoPath);
        // The lines are joined only for the log below; the returned list is the one read from the
        // file, unchanged.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < gpsInfoList.size(); i++) {
            String s = gpsInfoList.get(i);
            stringBuffer.append("\n" + s);
        }
        LogUtil.e("llcTest0203", "readGpsInfoFromLocalMap:" +stringBuffer.toString());
        return gpsInfoList;
    }

    public boolean fileIsExists(String strFile)
    {
        try
        {
            // Any exception, such as a null path rejected by the File constructor, is treated as
            // the file not existing.
            File f=new File(strFile);
            if(!f.exists())
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }


    //判断缓存地图文件是否存在
    public boolean isExistCacheMapFile(int  cacheType, String savePath) {
        try {
            // The local copy is looked up from the cache type and remote path; a missing file, an
            // unreadable one or any other exception all give false.
            String gpsPathPathByDownloadPath = CacheManager.getMapCachePathByRemotePath(cacheType,savePath);
            boolean result = fileIsExists(gpsPathPathByDownloadPath);
            if (result) {
                List<String> gpsInfoList = readGpsInfoFromLocalMap(gpsPathPathByDownloadPath);
                LogUtil.e("llcTest", "------20191022--------list:" + gpsInfoList.size());
                if (gpsInfoList != null && gpsInfoList.size() != 0) {
                    for (int i = 0; i < gpsInfoList.size(); i++) {
                        // Spaces are stripped, and only lines with exactly 11 comma fields count.
                        // Fields 4 and 6 hold N/S and E/W, or "0" without a fix, as the track
                        // parser reads them; one row with a fix is enough to return true.
                        String[] spText = gpsInfoList.get(i).replace(" ", "").split(",");
                        if (spText.length == 11) {
                            for (int j = 0; j < spText.length; j++) {
                                LogUtil.e("llcTest", "------20191022--------list4:" + spText[4]);
                                LogUtil.e("llcTest", "------20191022--------list6:" + spText[6]);
                                if (!spText[4].equals("0") && !spText[6].equals("0")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isExistMapFile(String savePath) {
        try {
            // Maps a download path to its GPS file path; only IOException is caught here, so other
            // runtime exceptions reach the caller.
            String gpsPathPathByDownloadPath = DownLoadManager.getInstance().getGpsPathPathByDownloadPath(savePath);
            boolean result = fileIsExists(gpsPathPathByDownloadPath);
            if (result) {
                List<String> gpsInfoList = readGpsInfoFromLocalMap(gpsPathPathByDownloadPath);
                LogUtil.e("llcTest", "------20191022--------list:" + gpsInfoList.size());
                if (gpsInfoList != null && gpsInfoList.size() != 0) {
                    for (int i = 0; i < gpsInfoList.size(); i++) {
                        String[] spText = gpsInfoList.get(i).replace(" ", "").split(",");
                        if (spText.length == 11) {
                            for (int j = 0; j < spText.length; j++) {
                                LogUtil.e("llcTest", "------20191022--------list4:" + spText[4]);
                                LogUtil.e("llcTest", "------20191022--------list6:" + spText[6]);

                                // Text comparison, so "0.0" counts as non-zero here; unlike
                                // isExistCacheMapFile, one of the two fields is enough.
                                if (!spText[4].equals("0") || !spText[6].equals("0")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected double getAngle(Location startPoint, Location endPoint){
        double slope = getSlope(startPoint, endPoint);
        double fgAngle;
        // Equal longitudes produce the MAX_VALUE sentinel from getSlope, so a move due north
        // returns 0 and any other such move returns 180.
        if (slope == Double.MAX_VALUE) {
            if (endPoint.getLatitude() > startPoint.getLatitude()) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        // 180 is added when the latitude change and the slope have opposite signs. Example: from
        // (lat 0, lon 0) to (1, 1) the slope is 1 and the product positive, atan gives 45 degrees,
        // and the result is 45 − 90 = −45. To (−1, −1) the slope is also 1 but the product is
        // negative, so the result is 45 + 180 − 90 = 135.
        if (((endPoint.getLatitude() - startPoint.getLatitude()) * slope) < 0) {
            deltAngle = 180;
        }
        double radian = Math.atan(slope);
        fgAngle = 180 * (radian / Math.PI) + deltAngle - 90;

        return fgAngle;
    }

    private double getSlope(Location startPoint , Location endPoint){
        // Returning MAX_VALUE avoids dividing by a zero longitude change; getAngle checks for
        // exactly this value.
        if (endPoint.getLongitude() == startPoint.getLongitude()) {
            return Double.MAX_VALUE;
        }

        // The slope is the latitude change over the longitude change.
        return (endPoint.getLatitude() - startPoint.getLatitude())
                / (endPoint.getLongitude() - startPoint.getLongitude());
    }

    /**
     * Whether the phone's track log has a file for the day of the given "yyyy-MM-dd HH:mm:ss" time.
     */
    public boolean isExitTrackRecord(String fileTime){
        Date date = DateUtils.getDate(fileTime, true, true, true, true, DateUtils.FORMAT_ONE);
        // An unparseable time gives a null date and returns false before any path is built.
        return date != null && fileIsExists(TrackSaveManager.TRACK_INFO_DIR + "/" + DateUtils.getDate(date, true, true, false, false,DateUtils.FORMAT_ONE,true) + ".txt");
    }

    @Override
    public void startRealTimeTrackDraw() {

    }

    @Override
    public void stopRealTimeTrackDraw() {

    }
}
