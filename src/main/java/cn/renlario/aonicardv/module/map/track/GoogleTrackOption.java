/*
 * Draws GPS tracks on a Google map: a live track that grows as locations arrive, a stored track
 * loaded for a time range or from a file path, and a single marker at a photo's location. Loads
 * run on a single-thread executor. They parse records into latLngList and locationList under this
 * object's lock, then post the map drawing to the handler. A live session goes
 * startRealTimeTrackDraw, then updateRealTimeTrackDraw for each fix, then stopRealTimeTrackDraw.
 * Playback matches a video time to an entry in locationList and moves the marker to the same index
 * in latLngList, so it relies on a load having filled both lists with the same points in the same
 * order.
 */
package cn.renlario.aonicardv.module.map.track;

import android.os.Handler;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DistanceUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GoogleTrackOption extends BaseTrackOption {

    private GoogleMap mGoogleMap;
    private Marker mMoveMarker;//移动的marker
    private Marker startMarker;//起点
    private Marker endMarker;//终点
    /**
     * Stays null until startRealTimeTrackDraw, so live fixes that arrive before a session starts
     * move the marker but add no line.
     */
    private PolylineOptions polylineOptions;//画笔样式

    private ExecutorService es = Executors.newSingleThreadExecutor();//查找历史轨迹，移动marker使用
    private List<Future> futures = new ArrayList<>();//取消之前的任务
    /**
     * The loading thread and the main thread both use the two lists, so each use holds this
     * object's lock.
     */
    protected List<LatLng> latLngList = new ArrayList<>();//实际经纬度列表
    /**
     * After drawTrack or drawTrackOfMap finds points, this holds the kept records in the same
     * order as latLngList, and playbackCarMoveTrack uses one list's index on the other.
     */
    private List<Location> locationList = new ArrayList<>();//历史轨迹界面使用到
    /**
     * Bound to the looper of the thread that built this object; executor tasks post every map call
     * through it.
     */
    private Handler handler = new Handler();
    /**
     * Index into locationList set by playbackCarMoveTrack and read by getCurrentPlaybackCarSpeed.
     */
    private int currentPlayPosition;

    public GoogleTrackOption(GoogleMap googleMap,BaseTrackOption.OnTrackCallBack mOnTrackCallBack){
        this.mGoogleMap = googleMap;
        this.mOnTrackCallBack = mOnTrackCallBack;
    }

    @Override
    public synchronized void updateRealTimeTrackDraw(Location location) {
        // Treats the speed as km/h and converts it to m/s, e.g. 36 gives 10; only its sign matters
        // to the test below.
        double speedM = location.getSpeed() * 1000 / 3600;
        // The first fix is always kept so the marker has a position; after that only moving fixes
        // with accuracy at most 15 join the list.
        if (latLngList.isEmpty() || (speedM > 0 && location.getAccuracy() <= 15)) {
            latLngList.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // Updated even when the fix was dropped from the list.
        lastLocation = location;
        //marker开始移动
        moveMarker(latLngList.size()-1);//传int index
        // STATE_TRACK_END returns before the polyline step, so points received while paused still
        // move the marker but never join the drawn line.
        if (mTrackState == STATE_TRACK_START) {//开始追踪或正在追踪
            // The camera follows the last kept point, not the raw fix.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLngList.get(latLngList.size()-1)));
            // The start marker uses the raw location of the first fix seen while tracking, and is
            // placed once per session because startRealTimeTrackDraw nulls it.
            if (startMarker == null) {
                startMarker = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_start)));
            }
        } else if (mTrackState == STATE_TRACK_END) {//暂停追踪
            return;
        }
        // When the fix was dropped, this appends the previous last point again, which repeats a
        // vertex without changing the line's shape.
        if (polylineOptions != null) {
            polylineOptions.add(latLngList.get(latLngList.size()-1));
        }
        if (mGoogleMap != null && polylineOptions != null) {
            // Each call adds a new polyline holding every point so far; earlier ones stay on the
            // map until a clear.
            mGoogleMap.addPolyline(polylineOptions);
        }
    }

    @Override
    public void markerTakePhotoLocation(final long time) {
        // Every earlier task is cancelled.
        for (int i = 0; i < futures.size(); i++) {//取消之前的任务
            futures.get(i).cancel(true);
        }
        // Runs on the calling thread before the task is queued, so the map is empty while the
        // record file is read.
        mGoogleMap.clear();
        futures.add(es.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (GoogleTrackOption.this) {
                        // Only locationList is reset here; latLngList and the live or loaded track
                        // data stay as they were.
                        locationList.clear();
                    }
                    List<String> jsonList = readGpsInfoFromLocal(new Date(time));
                    if (jsonList == null || jsonList.isEmpty()) return;
                    // Start and end are equal, so the end-time break in the parser never fires and
                    // every record at or after the photo time is kept; the first of them, in file
                    // order, becomes the marker.
                    final List<LatLng> latLngs = transFromJsonStringToLatLngList(1,jsonList, time, time);
                    if (!latLngs.isEmpty()){
                        // The executor thread only parses; map calls are posted to the handler's
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mGoogleMap.addMarker(new MarkerOptions()
                                        .position(latLngs.get(0))
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)));
                                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                        CameraPosition.fromLatLngZoom(latLngs.get(0), 19f)));
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public synchronized void playbackCarMoveTrack(long videoPosition) {
        // Nothing to play back until a track has been loaded into latLngList.
        if (latLngList.isEmpty()) return;
        for (int i = 0; i < locationList.size(); i++) {
            String currentTrackTime = locationList.get(i).getCurrentTrackTime();
            Date date = DateUtils.getDate(currentTrackTime, true,true, true, true, DateUtils.FORMAT_ONE);
            // videoPosition must be on the same epoch-millisecond clock as the record times; e.g.
            // a record at 10:00:00 matches a position of 10:00:00.6 (600 ms apart), and the first
            // match in list order wins.
            if (Math.abs(date.getTime() - videoPosition) < 1000) {
                // If no record is within one second, the marker, camera and currentPlayPosition
                // stay unchanged.
                moveMarker(i);
                currentPlayPosition = i;
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(latLngList.get(i)));
                return;
            }
        }
    }

    private void moveMarker(int index) {
        if (latLngList.isEmpty()) return;
        // Created lazily; the loaders null the field after clearing the map, so the next call
        // makes a fresh marker rather than moving a removed one.
        if (mMoveMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLngList.get(index))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_location_icon));
            mMoveMarker = mGoogleMap.addMarker(markerOptions);
        } else {
            mMoveMarker.setPosition(latLngList.get(index));
        }
        // A heading needs two points. Any index but the last uses the segment to the next point;
        // the last reuses the final segment, e.g. with 3 points index 2 turns the marker along
        // points 1 to 2.
        if(latLngList.size() >= 2){
            if(index < latLngList.size() - 1){
                mMoveMarker.setRotation((float) getAngle(index));
            }else{
                mMoveMarker.setRotation((float) getAngle(index - 1));
            }
        }
    }

    private double getAngle(int startIndex) {
        int endIndex = startIndex+1;//终点坐标再加1

        // moveMarker only passes indices below size - 1, so this branch holds for its calls.
        if (endIndex < latLngList.size()) {
            LatLng startPoint = latLngList.get(startIndex);
            LatLng endPoint = latLngList.get(endIndex);
            // These Locations exist only to feed the base class angle calculation; their other
            // fields are zero or empty.
            Location startPonit = new Location("",startPoint.latitude, startPoint.longitude,0,"",0);
            Location endPonit = new Location("",endPoint.latitude, endPoint.longitude,0,"",0);
            // getAngle turns counter-clockwise; a marker's rotation turns clockwise.
            return -getAngle(startPonit,endPonit);
        }else{
            throw new RuntimeException("index out of bonds");
        }
    }

    @Override
    public void drawTrack(final long trackStartTime, final long trackEndTime) {
        // Cancels earlier loads, interrupting one that is running and dropping queued ones; a
        // runnable an earlier load has already posted to the handler is not withdrawn.
        for (int i = 0; i < futures.size(); i++) {
            futures.get(i).cancel(true);
        }
        mGoogleMap.clear();

        futures.add(es.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset under the lock because the main thread reads these lists; the marker
                    // reference is dropped since clear() removed it from the map.
                    synchronized (GoogleTrackOption.this) {
                        latLngList.clear();
                        locationList.clear();
                        mMoveMarker = null;
                    }
                    // Records are looked up by the start time's date only, so a range that crosses
                    // into another date reads just the first date's records.
                    List<String> jsonList = readGpsInfoFromLocal(new Date(trackStartTime));
                    if (jsonList == null || jsonList.isEmpty()) return;
                    // filterType 0 keeps only moving fixes with accuracy at most 15 whose time
                    // lies in [trackStartTime, trackEndTime).
                    final List<LatLng> latLngs = transFromJsonStringToLatLngList(0,jsonList, trackStartTime, trackEndTime);
                    if (!latLngs.isEmpty()) {//轨迹经纬度
                        synchronized (GoogleTrackOption.this) {
                            latLngList.addAll(latLngs);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (GoogleTrackOption.this) {
                                    // A local style object that shadows the field, so the live
                                    // session's polyline is untouched.
                                    PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.addAll(latLngList);
                                    if (latLngList.size() > 0) {
                                        LatLng firstLatlng = latLngList.get(0);
                                        LatLng endLatlng = latLngList.get(latLngList.size() - 1);
                                        // zoomToSpan at the end moves the camera again, so the
                                        // view left on screen is the bounds of the whole track.
                                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                                CameraPosition.fromLatLngZoom(firstLatlng, 19f)));
                                        mGoogleMap.addPolyline(polylineOptions.color(0xFF33BBFF).width(14));
                                        mGoogleMap.addMarker(new MarkerOptions()
                                                .position(firstLatlng)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_start)));
                                        mGoogleMap.addMarker(new MarkerOptions()
                                                .position(endLatlng)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_end)));
                                        zoomToSpan(latLngList);
                                    }
                                    // Called only when filtered points were found; the fallback
                                    // branch and the empty-file return never call it.
                                    if(mOnTrackCallBack != null){
                                        mOnTrackCallBack.onDrawComplete();
                                    }
                                }
                            }
                        });
                    } else {//没有合适轨迹经纬度
                        // With no moving fixes, filterType 1 drops the speed and accuracy test and
                        // the first record in range is shown alone. locationList then holds those
                        // records while latLngList stays empty, so playback returns at once.
                        final List<LatLng> oneLatLngs = transFromJsonStringToLatLngList(1,jsonList, trackStartTime, trackEndTime);
                        if (!oneLatLngs.isEmpty()){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mGoogleMap.addMarker(new MarkerOptions()
                                            .position(oneLatLngs.get(0))
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)));
                                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                            CameraPosition.fromLatLngZoom(oneLatLngs.get(0), 19f)));
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void drawTrackOfMap(final String trackOfMapPath) {
        for (int i = 0; i < futures.size(); i++) {
            futures.get(i).cancel(true);
        }
        // Unlike drawTrack and markerTakePhotoLocation, this guards against a null map before
        // clearing.
        if(mGoogleMap != null){
            mGoogleMap.clear();
        }
        futures.add(es.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (GoogleTrackOption.this) {
                        latLngList.clear();
                        locationList.clear();
                        mMoveMarker = null;
                    }
                    // Reads text lines from the given path, which the two-argument parser splits
                    // on commas rather than reading as JSON.
                    List<String> jsonList = readGpsInfoFromLocalMap(trackOfMapPath);
                    if (jsonList == null || jsonList.isEmpty()) return;
                    // No time window applies here; every line that parses and passes the filter is
                    // kept.
                    final List<LatLng> latLngs = transFromJsonStringToLatLngList(0,jsonList);
                    if (!latLngs.isEmpty()) {
                        synchronized (GoogleTrackOption.this) {
                            latLngList.addAll(latLngs);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (GoogleTrackOption.this) {
                                    PolylineOptions polylineOptions = new PolylineOptions();
                                    polylineOptions.addAll(latLngList);
                                    if (latLngList.size() > 0) {
                                        LatLng firstLatlng = latLngList.get(0);
                                        LatLng endLatlng = latLngList.get(latLngList.size() - 1);
                                        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                                CameraPosition.fromLatLngZoom(firstLatlng, 19f)));
                                        mGoogleMap.addPolyline(polylineOptions.color(0xFF33BBFF).width(14));
                                        mGoogleMap.addMarker(new MarkerOptions()
                                                .position(firstLatlng)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_start)));
                                        mGoogleMap.addMarker(new MarkerOptions()
                                                .position(endLatlng)
                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_end)));

                                        zoomToSpan(latLngList);
                                    }
                                    if(mOnTrackCallBack != null){
                                        mOnTrackCallBack.onDrawComplete();
                                    }
                                }
                            }
                        });
                    } else {//没有合适轨迹经纬度
                        final List<LatLng> oneLatLngs = transFromJsonStringToLatLngList(1,jsonList);
                        StringBuffer sb = new StringBuffer();
                        for (int i=0;i<oneLatLngs.size();i++){
                            sb.append("\nlatitude:"+oneLatLngs.get(i).latitude+" longitude:"+oneLatLngs.get(i).longitude);
                        }
                        // Logs every fallback point before the first one is marked.
                        LogUtil.e("llcTest020302","drawTrackOfMap:"+sb.toString());
                        if (!oneLatLngs.isEmpty()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mGoogleMap.addMarker(new MarkerOptions()
                                            .position(oneLatLngs.get(0))
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)));
                                    mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                                            CameraPosition.fromLatLngZoom(oneLatLngs.get(0), 19f)));
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    private void zoomToSpan(List<LatLng> latLngList) {
        // The bounds cover every point, and the camera is fitted to them with 150 px of padding.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng latLng : latLngList) {
            boundsBuilder.include(latLng);
        }
        LatLngBounds latLngBounds = boundsBuilder.build();
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,150));
    }

    @Override
    public synchronized void clearTrackAndLocation() {
        // With no points, nothing is cleared and the map keeps whatever is drawn. Otherwise only
        // the moving marker survives, recreated at the last known point.
        if(latLngList.size() > 0){
            //创建移动的marker
            mGoogleMap.clear();//删除地图上的marker和折线
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLngList.get(latLngList.size()-1))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_location_icon));
            mMoveMarker = mGoogleMap.addMarker(markerOptions);//清理数据重新设置当前位置
            // clear() removed these markers, so the references are dropped; the next session then
            // places a new start marker.
            startMarker = null;
            endMarker = null;
            latLngList.clear();
        }
    }

    @Override
    public synchronized void startRealTimeTrackDraw() {
        //清理上次记录
        if(latLngList.size() > 0){
            mGoogleMap.clear();
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLngList.get(latLngList.size()-1))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_location_icon));
            mMoveMarker = mGoogleMap.addMarker(markerOptions);
            startMarker = null;
            endMarker = null;
            latLngList.clear();
        }
        lastLocation = null;

        // A fresh, empty style object, so the new session's line does not continue the previous
        // one.
        polylineOptions = new PolylineOptions().color(0xFF33BBFF).width(14);
        // Set before super runs, so updates arriving after this call extend the line.
        mTrackState = STATE_TRACK_START;
        super.startRealTimeTrackDraw();
    }


    @Override
    public synchronized void stopRealTimeTrackDraw() {
        // Set first, so later updates move the marker but no longer add to the line.
        mTrackState = STATE_TRACK_END;
        if(latLngList.size() > 0){
            LatLng latLng = latLngList.get(latLngList.size()-1);
            endMarker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLng.latitude,latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.google_end)));
        }

        super.stopRealTimeTrackDraw();
    }

    @Override
    public synchronized double getCurrentPlaybackCarSpeed() {
        if(locationList.isEmpty())
            return 0;
        // Guards against an index left over from a longer list after a reload shrank it.
        if(currentPlayPosition > locationList.size() - 1) return 0;
        return locationList.get(currentPlayPosition).getSpeed();
    }

    //轨迹总距离（公里）
    @Override
    public synchronized float getTrackDistance() {
        float distance = 0;
        // Sums the n - 1 segments between consecutive points; the check skips the last index so i
        // + 1 stays in range. Segments of 300 and 700 return 1.0, and an empty or single-point
        // list returns 0.
        for (int i = 0; i < latLngList.size(); i++) {
            if (i != latLngList.size() - 1) {
                double lng1 = latLngList.get(i).longitude;
                double lat1 = latLngList.get(i).latitude;
                double lng2 = latLngList.get(i + 1).longitude;
                double lat2 = latLngList.get(i + 1).latitude;
                distance += DistanceUtils.getDistance(lng1, lat1, lng2, lat2);
            }
        }

        return distance / 1000;
    }

    @Override
    public synchronized List<Location> getLocationList() {
        // Builds new objects carrying only latitude and longitude, so callers get no times or
        // speeds.
        List<Location> locations = new ArrayList<>();
        for(int i = 0;i < latLngList.size();i++){
            locations.add(new Location(latLngList.get(i).latitude,latLngList.get(i).longitude));
        }
        return locations;
    }

    private synchronized List<LatLng> transFromJsonStringToLatLngList(int filterType,List<String> list,long startTime,long endTime){
        // Cleared first, so locationList ends up holding exactly the records kept into the
        // returned list, in the same order.
        locationList.clear();
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Gson gson = new Gson();
            // Each line is parsed as one JSON Location record.
            Location currentLocation = gson.fromJson(list.get(i), Location.class);
            String currentLocationTime = currentLocation.getCurrentTrackTime();
            Date locationTime = DateUtils.getDate(currentLocationTime, true, true, true, true, DateUtils.FORMAT_ONE);
            // Scanning stops at the first record at or after endTime, e.g. with a 10:00 to 10:30
            // range the 10:30 record ends it. Later lines are never read, so this relies on
            // records being in time order. When start equals end, the scan runs to the end of the
            // list.
            if (locationTime.getTime() >= endTime && startTime != endTime) break;

            // Filter types other than 0 and 1 keep nothing and return an empty list.
            if(filterType == 0){
                if (locationTime.getTime() >= startTime) {
                    if (currentLocation.getSpeed() > 0 && currentLocation.getAccuracy() <= 15){
                        locationList.add(currentLocation);
                        latLngList.add(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()));
                    }
                }
            }else if(filterType == 1){
                if(filterType == 1){
                    if (locationTime.getTime() >= startTime){
                        locationList.add(currentLocation);
                        latLngList.add(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()));
                    }
                }
            }
        }
        return latLngList;
    }

    private synchronized List<LatLng> transFromJsonStringToLatLngList(int filterType,List<String> list){
        // Cleared first so locationList matches the returned list index for index.
        locationList.clear();
        List<LatLng> latLngList = new ArrayList<>();

        double[] lastDuble = null;
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i);
            // Spaces are removed before splitting, and only lines with exactly 11 comma-separated
            // fields are used; other lines are skipped silently.
            s = s.replace(" ","");
            String[] split = s.split("\\,");
            if (null != split && 11 == split.length) {
                // Lines whose field 4 or field 6 equals "0" are skipped; those fields also carry
                // the hemisphere letters read below.
                if (!split[4].equals("0") && !split[6].equals("0")) {
                    double[] doubles = {Double.parseDouble(split[3]), Double.parseDouble(split[5])};

                    String la = split[4];
                    // The sign is applied before conversion, so the conversion sees the real
                    // hemisphere.
                    if (la != null && la.toLowerCase().equals("s")) {
                        doubles = new double[]{-doubles[0], doubles[1]};
                    }
                    String lo = split[6];
                    if (lo != null && lo.toLowerCase().equals("w")) {
                        doubles = new double[]{doubles[0], -doubles[1]};
                    }
                    // Fields 3 and 5, signed by hemisphere, are converted by
                    // GpsUtil.gps84_To_Gcj02 before any comparison, so the jump check works on
                    // converted values.
                    doubles = GpsUtil.gps84_To_Gcj02(doubles[0], doubles[1]);

                    // The first usable point seeds the comparison, so it always passes the jump
                    // check.
                    if (null == lastDuble) lastDuble = doubles;

                    //跳过与上一个点相差过大的点
                    if (Math.abs(doubles[0] - lastDuble[0]) < 1 && Math.abs(doubles[1] - lastDuble[1]) < 1) {
                        // Field 7 and the date and time built from fields 1 and 2 fill the record
                        // that playback and the speed lookup later read.
                        Location currentLocation = new Location("", doubles[0], doubles[1], Double.parseDouble(split[7]), DateUtils.formatDateTime(split[1], split[2]), 0f);
                        if (filterType == 0) {
                            if (currentLocation.getSpeed() > 0 && currentLocation.getAccuracy() <= 15) {
                                locationList.add(currentLocation);
                                latLngList.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            }
                        } else if (filterType == 1) {
                            locationList.add(currentLocation);
                            latLngList.add(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        }

                        // Updated for every point that passes the jump check, even one that
                        // filterType 0 then drops for not moving.
                        lastDuble = doubles;
                    }
                }
            }
        }
        return latLngList;
    }
}
