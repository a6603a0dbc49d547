/*
 * Builds the list once in initData: the saved JSON is parsed with Gson into recorders, and an
 * inner adapter turns each entry into a row. When there is no saved value or it parses to null,
 * recorders stays empty and the list's empty view shows instead. The back button is the only view
 * given the click listener, which finishes the screen. setContentView comes before super.onCreate
 * so the layout is already in place for whatever the base class does during its onCreate.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RecorderConnectListBean;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接记录: the dash cams this phone has connected to, read from the JSON list in preference
 * recorder_connect_list. Each row shows the product image, Wi-Fi name and model, and marks the
 * last one connected.
 */
public class RecorderConnectListActivity extends BaseActivity implements View.OnClickListener {

    private ListView recorderLv;
    /**
     * Filled only in initData, before the adapter is set, so the adapter never sees the list
     * change underneath it.
     */
    private final List<RecorderConnectListBean> recorders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_connect_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        recorderLv = findViewById(R.id.lv_recorder_connect);
        // ListView shows this view in place of the rows whenever the adapter's count is zero.
        recorderLv.setEmptyView(findViewById(R.id.tv_recorder_connect_empty));
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.recorder_connect_list);
        // A null default marks "never saved", which skips parsing and leaves the list empty.
        String json = SpUtils.getString("recorder_connect_list", null);
        if (json != null) {
            // The TypeToken carries the element type, so Gson builds RecorderConnectListBean
            // objects rather than generic maps.
            List<RecorderConnectListBean> list = new Gson().fromJson(json,
                    new TypeToken<List<RecorderConnectListBean>>() {
                    }.getType());
            // Gson returns null for an empty or "null" document, and addAll would throw on that.
            if (list != null) recorders.addAll(list);
        }
        recorderLv.setAdapter(new RecorderAdapter());
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any click here leaves the
        // screen.
        finish();
    }

    private class RecorderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return recorders.size();
        }

        @Override
        public Object getItem(int position) {
            return recorders.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions; the adapter does not claim stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so every view in it is set again below to avoid showing
            // the previous entry's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_connect, parent, false);
            }
            RecorderConnectListBean bean = recorders.get(position);
            bean.setProductImage(convertView.findViewById(R.id.tv_product_image), false);
            ((TextView) convertView.findViewById(R.id.tv_recorder_ssid)).setText(bean.getWifiSSID());
            ((TextView) convertView.findViewById(R.id.tv_recorder_model)).setText(bean.getModel());
            // Set in both directions on each call because a reused row may still show the mark
            // from another entry.
            convertView.findViewById(R.id.tv_recorder_last).setVisibility(bean.isLast() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
