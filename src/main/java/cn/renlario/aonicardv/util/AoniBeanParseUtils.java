/*
 * Turns the dashcam's JSON media listings into PhotoBean and VideoBean lists. Each parser reads a
 * JSON array of objects, takes a time stamp from the file name in "path", and fills in a display
 * name, a date and the item's index in the array. The date falls back to the file-name day when
 * the object has none. Order then depends on the chip: LT lists are sorted newest first by date
 * and name, MSTAR lists are reversed, and others keep array order. Any exception stops parsing and
 * returns the beans built so far.
 */
package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AoniBeanParseUtils {

    public static List<PhotoBean> getPhotoListByPhotoMediaInfo(String result) {
        List<PhotoBean> photoList = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        String pathDate = "";
        PhotoBean photoBean;
        try {
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                photoBean = new PhotoBean();

                if (jsonObject.has("path")) {
                    photoBean.setPath(jsonObject.getString("path"));
                }

                // The stamp is the text between the last '/' and the last '.', so a path
                // 'dir/NAME.jpg' gives 'NAME'.
                int start = photoBean.getPath().lastIndexOf("/");
                int end = photoBean.getPath().lastIndexOf(".");

                // For MSTAR, '20' is put in front of the name before DateUtils.getDataString; its
                // result is then parsed with the yyyyMMddHHmmss pattern.
                if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")) {
                    pathDate = DateUtils.getDataString("20" + photoBean.getPath().substring(start+1, end));
                }else {
                    pathDate = DateUtils.getDataString(photoBean.getPath().substring(start + 1, end));

                }
                Date date = DateUtils.parseDate(pathDate, "yyyyMMddHHmmss");

                // The full stamp as yyyy-MM-dd HH:mm:ss, also used as the tie-breaker when LT
                // lists are sorted.
                String name = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                String sDate = "";

                if (jsonObject.has("date")) {
                    sDate = jsonObject.getString("date");
                }

                // A missing or empty "date" field is replaced by the day of the file-name stamp,
                // so every bean has a date string to sort on.
                if (StringUtils.isEmptyOrNull(sDate)) {
                    sDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                }

                photoBean.setName(name);
                photoBean.setDate(sDate);
                // Stores the index in the JSON array, which survives the reordering below.
                photoBean.setItemPosition(i);

                photoList.add(photoBean);
            }
            // The chip matches at most one of these branches; for MSTAR, reversing puts the last
            // listed entry first.
            if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("LT")){
                photoList = getLTPhotoList(photoList);
            }
            if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")){
                Collections.reverse(photoList);
            }
        } catch (Exception e) {
            LogUtil.e("Tester1022", "-getPhotoListByPhotoMediaInfo-----Exception:" + e.getMessage());
        }
        return photoList;

    }

    /**
     * Sorts in place by date and then name, both compared as text, which orders yyyy-MM-dd and
     * yyyy-MM-dd HH:mm:ss values by time; the reverse then puts the newest first. A JSON "date" in
     * any other format sorts by its text instead.
     */
    private static List<PhotoBean> getLTPhotoList(List<PhotoBean> photoList) {
        Collections.sort(photoList, new Comparator<PhotoBean>() {
            @Override
            public int compare(PhotoBean o1, PhotoBean o2) {
                int compareDate = o1.getDate().compareTo(o2.getDate());
                if (compareDate == 0) {
                    return o1.getName().compareTo(o2.getName());
                }else {
                    return compareDate;
                }
            }
        });
        Collections.reverse(photoList);
        return photoList;
    }

    /**
     * Follows the same steps as the photo parser but builds VideoBean items, logging the raw
     * result, each derived stamp and the final count.
     */
    public static List<VideoBean> getVideoListByVideoMediaInfo(String result) {
        LogUtil.e("AoniBeanParseUtils","----------getVideoListByVideoMediaInfo----------:"+result);
        List<VideoBean> videoList = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        VideoBean videoBean;
        String pathDate = "";
        try {
            jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                videoBean = new VideoBean();

                if (jsonObject.has("path")) {
                    videoBean.setPath(jsonObject.getString("path"));
                }

                int start = videoBean.getPath().lastIndexOf("/");
                int end = videoBean.getPath().lastIndexOf(".");

                if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")) {
                    pathDate = DateUtils.getDataString("20" + videoBean.getPath().substring(start+1, end));
                } else {
                    pathDate = DateUtils.getDataString(videoBean.getPath().substring(start + 1, end));
                }
                LogUtil.e("AoniBeanParseUtils","----------pathDate----------:"+pathDate);
                Date date = DateUtils.parseDate(pathDate, "yyyyMMddHHmmss");
                String name = DateUtils.formatDateTime(date, "yyyy-MM-dd HH:mm:ss");
                String sDate = "";

                if (jsonObject.has("date")) {
                    sDate = jsonObject.getString("date");
                }
                if (StringUtils.isEmptyOrNull(sDate)) {
                    sDate = DateUtils.formatDateTime(date, "yyyy-MM-dd");
                }

                videoBean.setDate(sDate);
                videoBean.setName(name);
                videoBean.setItemPosition(i);

                videoList.add(videoBean);
            }
            if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("LT")){
                videoList = getLTVideoList(videoList);
            }
            if (CarControl.DeviceInfo.chip != null && CarControl.DeviceInfo.chip.equals("MSTAR")){
                Collections.reverse(videoList);
            }
            LogUtil.e("AoniBeanParseUtils","--------------videoList.---:"+videoList.size());
        } catch (Exception e) {
            LogUtil.e("AoniBeanParseUtils","-----------------Exception---:"+e.getMessage());
        }
        return videoList;
    }

    /**
     * Same ordering as getLTPhotoList: ascending by date then name, reversed to newest first,
     * applied in place to the given list, which is then returned.
     */
    private static List<VideoBean> getLTVideoList(List<VideoBean> videoList) {
        Collections.sort(videoList, new Comparator<VideoBean>() {
            @Override
            public int compare(VideoBean o1, VideoBean o2) {
                int compareDate = o1.getDate().compareTo(o2.getDate());
                if (compareDate == 0) {
                    return o1.getName().compareTo(o2.getName());
                }else {
                    return compareDate;
                }
            }
        });
        Collections.reverse(videoList);
        return videoList;
    }
}
