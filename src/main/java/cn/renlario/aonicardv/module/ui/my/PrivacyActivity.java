package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.SpUtils;

/**
 * 隐私协议同意页: agreeing records the consent, starts the GPS log and opens the home screen;
 * disagreeing leaves the app.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jumpActivity(PrivacyActivity.this, UserProtocolDetailActivity.class);
            }
        });
        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.jumpActivity(PrivacyActivity.this, PrivacyDetailActivity.class);
            }
        });
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean("is_agree_privacy", true);
                SpUtils.putBoolean("is_agree_mob_privacy", true);
                SpUtils.putBoolean("is_agree_map_privacy", true);
                MyApplication.initAMapSDK();
                ActivityUtils.jumpActivity(PrivacyActivity.this, MainActivity.class);
                finish();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }
}
