package cn.renlario.aonicardv.module.map.track;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.module.map.location.LocationClient;
import cn.renlario.aonicardv.module.map.location.OnLocationListener;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import it.sephiroth.android.library.exif2.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide singleton that appends each location it receives to a per-day text file and stores
 * or reads track summaries in image EXIF.
 */
public class TrackSaveManager implements OnLocationListener {
    private static TrackSaveManager trackSaveManager = null;
    /**
     * 存储轨迹的信息的文件夹
     */
    public static final String TRACK_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/z3g/track_info";
    /**
     * 轨迹写入到图片的保存路径
     */
    public static final String TRACK_IMAGE_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/z3g/track_image";

    /**
     * The instance is created lazily on first call and reused afterwards.
     */
    public static TrackSaveManager getInstance() {
        if (trackSaveManager == null) {
            trackSaveManager = new TrackSaveManager();
        }
        return trackSaveManager;
    }

    private TrackSaveManager() {

    }

    public LocationClient locationClient;

    /**
     * Must be called before startTrackRecord, which uses locationClient without a null check. It
     * registers this object for location callbacks and applies the client's settings.
     */
    public void setLocationClient(LocationClient locationClient) {
        this.locationClient = locationClient;
        this.locationClient.addLocationListener(this);
        this.locationClient.locationSetting();
    }

    //开始追踪轨迹
    public void startTrackRecord() {
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            // The track time must contain a space. Everything before the last space names the
            // file, so "A B" is written to "A.txt".
            String currentTime = location.getCurrentTrackTime();
            String fileName = currentTime.substring(0, currentTime.lastIndexOf(" "));//取最后一个空格之前的部分作为文件名
            Gson gson = new Gson();
            // The file is opened in append mode with one JSON object per line. Readers rely on
            // these lines staying in time order.
            FileUtils.writeFile(TRACK_INFO_DIR + "/" + fileName + ".txt", gson.toJson(location) + "\n", true);
            // The first-location flag is cleared once, in memory and in SharedPreferences, and
            // only after a successful write.
            if (MyApplication.isFirstLocation) {
                MyApplication.isFirstLocation = false;
                SpUtils.putBoolean("is_first_location", false);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将轨迹结果保存到图片
     */
    public static void saveTrackInfoToImage(String filePath, TrackInfoBean data) {
        try {
            File file = new File(filePath);
            // A missing image is ignored. Otherwise the serialised bean replaces the user comment
            // tag, and the image's other tags are read first so they are written back with it.
            if (file.exists()) {
                ExifInterface exifInterface = new ExifInterface();
                exifInterface.readExif(filePath, ExifInterface.Options.OPTION_ALL);
                exifInterface.setTag(exifInterface.buildTag(ExifInterface.TAG_USER_COMMENT, new Gson().toJson(data)));
                exifInterface.writeExif(filePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从图片中拿到轨迹数据
     *
     * @param filePath 指定图片的全路径
     * @return 返回轨迹结果，如果没有则返回null
     */
    public static TrackInfoBean getTrackInfoFromImage(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface();
            exifInterface.readExif(filePath, ExifInterface.Options.OPTION_ALL);//读取全部exif内容
            // If the tag is absent, Gson returns null for a null string, and a comment that is not
            // JSON (another camera's text) is caught, so the caller gets null either way.
            String userComment = exifInterface.getTagStringValue(ExifInterface.TAG_USER_COMMENT);
            return new Gson().fromJson(userComment, TrackInfoBean.class);
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
}
