/*
 * Lets the user choose between kilometre and mile speed units, saved as int preference
 * "speed_uint". A value of 0 pairs with the km mark and 1 with the mile mark. Views come from the
 * generated SwitchSpeedUnitActivity_ViewBinding. initData reads the preference to place the mark,
 * setListener wires both rows to onClick, and each tap stores the choice and closes the page. This
 * class never calls initData or setListener itself.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;

public class SwitchSpeedUnitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView titleTv;


    @BindView(R.id.tv_select_km)
    TextView kmSelectTv;
    @BindView(R.id.tv_select_mile)
    TextView mileSelectTv;
    @BindView(R.id.layout)
    RelativeLayout kmLayout;
    @BindView(R.id.layout2)
    RelativeLayout mileLayout;

    @Override
    public void initVariable() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before BaseActivity.onCreate runs, so any view lookup made during that
        // call finds this layout's views.
        setContentView(R.layout.activity_switch_speed_unit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {
        kmLayout.setOnClickListener(this);
        mileLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.speed_unit));
        // 0 is also the default when nothing is saved, so km is the initial choice. Any other
        // stored value shows the mile mark.
        int uint = SpUtils.getInt("speed_uint", 0);
        if(uint==0){
            updateSelectUi(true);
        }else {
            updateSelectUi(false);
        }
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }


    @Override
    public void onClick(View v) {
        // Any click other than R.id.layout picks miles and stores 1; only kmLayout and mileLayout
        // get this listener. The page closes after either choice.
        switch (v.getId()) {
            case R.id.layout: {
                updateSelectUi(true);
                SpUtils.putInt("speed_uint", 0);
            }
            break;
            default: {
                updateSelectUi(false);
                SpUtils.putInt("speed_uint", 1);
            }
            break;
        }
        finish();
    }


    /**
     * Exactly one of the two marks is visible. INVISIBLE rather than GONE keeps the hidden mark's
     * space, so the rows do not shift when the choice changes.
     */
    public void updateSelectUi(boolean iskm) {
        if (iskm) {
            kmSelectTv.setVisibility(View.VISIBLE);
            mileSelectTv.setVisibility(View.INVISIBLE);
        } else {
            kmSelectTv.setVisibility(View.INVISIBLE);
            mileSelectTv.setVisibility(View.VISIBLE);
        }
    }

}
