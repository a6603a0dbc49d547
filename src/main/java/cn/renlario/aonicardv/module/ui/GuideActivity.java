/*
 * Shows the guide layout with a single enter button. A tap records that the guide has been passed,
 * opens the next screen through enterNextInterface and finishes this activity.
 */
package cn.renlario.aonicardv.module.ui;

import android.os.Bundle;
import android.view.View;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.SpUtils;

/**
 * 引导页: shown on the first run; once passed it is not shown again.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, the same order MainActivity uses.
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the guide as passed by storing false under this key.
                SpUtils.putBoolean("is_load_guide_page", false);
                enterNextInterface(GuideActivity.this);
                // finish removes the guide from the back stack, so Back does not return to it.
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * After the guide: the privacy consent until all of it is agreed, then the home screen.
     */
    public static void enterNextInterface(BaseActivity activity) {
        // All three consent flags default to false, so a fresh install, or any single consent
        // still missing, goes to PrivacyActivity.
        if (!SpUtils.getBoolean("is_agree_privacy", false) || !SpUtils.getBoolean("is_agree_mob_privacy", false)
                || !SpUtils.getBoolean("is_agree_map_privacy", false)) {
            ActivityUtils.jumpActivity(activity, PrivacyActivity.class);
        } else {
            ActivityUtils.jumpActivity(activity, MainActivity.class);
        }
    }
}
