/*
 * Shows the user agreement from an HTML file in the app's assets, chosen by the stored app
 * language. onCreate finds the views itself after setContentView, configures the WebView and loads
 * the page. UserProtocolDetailActivity_ViewBinding wires only tv_back to back(). webChromeClient
 * drives the progress bar, and webViewClient keeps link clicks inside the same WebView, so back()
 * steps through page history before closing the activity.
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

import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;

public class UserProtocolDetailActivity extends BaseActivity {

    TextView titleTv;
    WebView privacyWv;
    ProgressBar progressBar;

    /**
     * Code read from the "app_lanuage" preference that selects the asset file.
     */
    private String mLanguage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy_detail);
        super.onCreate(savedInstanceState);
        titleTv = (TextView) findViewById(R.id.tv_title);
        privacyWv = (WebView) findViewById(R.id.wv_privacy);
        progressBar=(ProgressBar)findViewById(R.id.pb_progress);


        titleTv.setText(getString(R.string.user_detail_title));


        WebSettings webSettings = privacyWv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        privacyWv.setWebViewClient(webViewClient);
        privacyWv.setWebChromeClient(webChromeClient);
        mLanguage=SpUtils.getString("app_lanuage","en");

        // 只有部分语言有本地协议页面，其余使用英文
        String localLanguages="zh,en,de,";
        String url;
        // Matching the code plus a trailing comma means whole entries in the list are matched. For
        // example, "de" finds "de," and loads user_de.html, while "ja" finds nothing and falls
        // back to user_en.html.
        if(!localLanguages.contains(mLanguage+",")){
            url="file:///android_asset/user_en.html";
        }else {
            url="file:///android_asset/user_"+mLanguage+".html";

        }
        String testUrl="";
        if(!StringUtils.isEmptyOrNull(testUrl)){
            url=testUrl;
        }
        privacyWv.loadUrl(url);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this view and returning true keeps navigation out of other apps.
            // Each followed link joins the WebView history that back() walks.
            view.loadUrl(url);
            return true;
        }
    };


    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress callbacks that arrive while the bar field is null are ignored.
            if (progressBar== null) return;
            // Once a page reaches 100 the bar is set to GONE. Nothing here makes it visible again,
            // so later loads only update the value of a hidden bar.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
        }


    };


    @Override
    public void initVariable() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }


    /**
     * Goes back one page in the WebView when history allows, and finishes the activity only on the
     * first page.
     */
    @OnClick(R.id.tv_back)
    public void back(){
        if (privacyWv != null && privacyWv.canGoBack()) {
            privacyWv.goBack();
        }else {
            finish();
        }
    }

}
