package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;

/**
 * App settings: language, speed unit, feedback and about, each its own screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        for (int id : new int[]{R.id.tv_back, R.id.tv_language, R.id.tv_speed_unit, R.id.tv_feedback, R.id.tv_about}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_setting);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_language) {
            ActivityUtils.jumpActivity(this, SwitchAppLanuageActivity.class);
        } else if (id == R.id.tv_speed_unit) {
            ActivityUtils.jumpActivity(this, SwitchSpeedUnitActivity.class);
        } else if (id == R.id.tv_feedback) {
            ActivityUtils.jumpActivity(this, FeedbackAdviceActivity.class);
        } else if (id == R.id.tv_about) {
            ActivityUtils.jumpActivity(this, AboutActivity.class);
        } else {
            finish();
        }
    }
}
