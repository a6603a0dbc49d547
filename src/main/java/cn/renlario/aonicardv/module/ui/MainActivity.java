package cn.renlario.aonicardv.module.ui;

import android.os.Bundle;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderFragment;

/**
 * 首页: hosts the home tab's fragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        showFragment(new RecorderFragment(), R.id.fl_main_content);
    }
}
