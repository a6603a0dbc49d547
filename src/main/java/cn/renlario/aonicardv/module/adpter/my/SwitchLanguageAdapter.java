/*
 * Backs the language list: refreshDataList swaps in a new list and redraws, getView shows each
 * bean's name with a mark only on selected rows, and getSelectPosition finds the chosen row.
 */
package cn.renlario.aonicardv.module.adpter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.LanguageSwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Language list of SwitchAppLanuageActivity: the display name and a mark on the selected row.
 */
public class SwitchLanguageAdapter extends BaseAdapter {
    private Context mContext;
    private List<LanguageSwitchBean> mList = new ArrayList<>();

    public SwitchLanguageAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshDataList(List<LanguageSwitchBean> list) {
        // Null becomes an empty list, so getCount is 0. The caller's list is kept, not copied, so
        // later changes to it show on the next redraw.
        mList = list == null ? new ArrayList<LanguageSwitchBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * Index of the first selected row, or -1.
     */
    public int getSelectPosition() {
        // If several rows are selected the first wins; with rows 1 and 3 selected it returns 1.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LanguageSwitchBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled and inflated only when none is handed in, so both the name and the
            // mark must be set on every call, as the next lines do.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_switch_language, parent, false);
        }
        LanguageSwitchBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_language_name)).setText(bean.getName());
        // INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is
        // selected.
        convertView.findViewById(R.id.tv_select).setVisibility(bean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
