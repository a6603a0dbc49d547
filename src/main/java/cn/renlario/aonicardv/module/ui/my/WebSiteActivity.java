/*
 * Shows a fixed https website in a WebView. onCreate sets the layout before BaseActivity.onCreate,
 * and the views are bound by WebSiteActivity_ViewBinding. initData sets the title, configures the
 * WebView, attaches both clients and loads the page. Link clicks stay in the same view, the
 * progress bar follows loading, and back() walks page history before closing the activity.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;

public class WebSiteActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.wv_help)
    WebView helpWv;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before BaseActivity.onCreate so that any binding or setup
        // run from there finds the views.
        setContentView(R.layout.activity_website);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initVariable() {

    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.about_website));

        WebSettings webSettings = helpWv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //启用脚本
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is allowed through the built-in controls, while setDisplayZoomControls(false)
        // hides the on-screen zoom buttons.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //通过监听器 WebViewClient 控制页面的内容（允许 WebView ）
        helpWv.setWebViewClient(webViewClient);
        helpWv.setWebChromeClient(webChromeClient);
        //加载一个网页（也可以加载手机本地的html文件）
        helpWv.loadUrl("https://www.vendor.example/NewWebsite/html/about/company.php");
    }

    //监听器：当用户点击网页上的连接时，执行此操作 url
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //该方法使点击链接后不使用其他的浏览器打开。
            view.loadUrl(url);
            // Returning true also means every followed link joins the history that back() walks.
            return true;
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks that arrive while the bar field is null are ignored.
            if (progressBar== null) return;
            // After the first load completes the bar stays GONE, and later progress values go to
            // the hidden bar.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完
            } else {
                progressBar.setProgress(newProgress);//更新进度
            }
        }


    };


    @Override
    public void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_back)
    public void back(){
        // Steps back in page history while there is one, and finishes the activity only from the
        // first page.
        if (helpWv != null && helpWv.canGoBack()) {
            helpWv.goBack();
        }else {
            finish();
        }
    }
}
