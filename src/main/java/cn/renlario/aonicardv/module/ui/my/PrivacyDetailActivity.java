package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;

/**
 * 隐私政策: the privacy policy text in the page that shows the user agreement.
 */
public class PrivacyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_detail);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.privacy_detail_title);
        findViewById(R.id.pb_progress).setVisibility(View.GONE);
        ((WebView) findViewById(R.id.wv_privacy)).loadData(getString(R.string.privacy_policy_content), "text/html", "utf-8");
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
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
