/*
 * Shows the About screen with the installed version name and links to the user agreement, privacy
 * and web-site pages. It also offers an app update check. The latest known version code, name and
 * log are cached in static MyApplication fields. A tap on the update row either uses that cache or
 * fetches an update config JSON over a network chosen from SocketUtils. The reply refreshes the
 * cache and, when newer than the installed code, opens a dialog that sends the user to Google
 * Play.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.AppUpdateBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.GooglePlayUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.WiFiUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.SocketUtils;

import retrofit2.converter.gson.GsonConverterFactory;

public class AboutActivity extends BaseActivity {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_version)
        TextView versionTv;
        @BindView(R.id.ll_about)
        LinearLayout mLlAbout;
        @BindView(R.id.layout_support)
        LinearLayout mLlSupport;
        @BindView(R.id.ll_about_company)
        LinearLayout mCompanyLayout;
        @BindView(R.id.layout_web_site)
        LinearLayout mLlWebSite;
        @BindView(R.id.layout_app_update)
        LinearLayout mLlAppUpdate;
        @BindView(R.id.rl_enter_user)
        RelativeLayout mLayoutUser;
        @BindView(R.id.rl_enter_privacy)
        RelativeLayout mLayoutPrivacy;

        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.tv_app_update)
        TextView mTvAppUpdate;

        public Dialog progressDialog;
        private DialogUtils dialogUtils;

        private NetRequestClient netRequestClient;
        private ApiManager apiManager;
        /**
         * Main-looper handler used to post the update request; it is created in setListener.
         */
        private Handler mHandler;
        /**
         * Installed version code. It stays 0 if the package lookup fails, and checkUpdateApp then
         * refuses to run.
         */
        private int mVersionCode =0;
        private CustomDialog mUpdateDialog;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
                // Content is set before super.onCreate because the base class binds views inside
                // onCreate.
                setContentView(R.layout.activity_about);
                super.onCreate(savedInstanceState);
        }

        @Override
        public void initVariable() {

        }

        @Override
        public void setListener() {
            // Runs before initData in the base onCreate, so progressDialog exists before any
            // update tap.
            dialogUtils = new DialogUtils();
            progressDialog = dialogUtils.getCustomProgressDialog(this);
            mHandler=new Handler(getMainLooper());
        }

        @Override
        public void initData() {
            // Fixed layout choice: the logo, about block and user and privacy entries are shown.
            // Support, company and update rows are hidden, and the web-site layout ends hidden
            // because the later GONE overrides the earlier VISIBLE.
            mIvLogo.setVisibility(View.VISIBLE);
            mLlAbout.setVisibility(View.VISIBLE);
            mLlWebSite.setVisibility(View.VISIBLE);
            mLlSupport.setVisibility(View.GONE);
            mLlWebSite.setVisibility(View.GONE);
            mLlAppUpdate.setVisibility(View.GONE);
            mCompanyLayout.setVisibility(View.GONE);
            mLayoutUser.setVisibility(View.VISIBLE);
            mLayoutPrivacy.setVisibility(View.VISIBLE);
            titleTv.setText(getString(R.string.my_about));
            try {
                versionTv.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            try{
                mVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The update badge needs a cached code and an installed code, both positive, with the
            // cached one larger. Cached 12 against installed 10 shows it; a cached 0, meaning
            // never checked, hides it.
            if((MyApplication.appUpdateVersionCode>0) && (mVersionCode>0) && (MyApplication.appUpdateVersionCode > mVersionCode)){
                mTvAppUpdate.setVisibility(View.VISIBLE);
            }else{
                mTvAppUpdate.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.tv_back})
        public void back(){
                finish();
        }

    @OnClick({R.id.rl_enter_web_site})
    public void enterWebSite(){
        // Wi-Fi is closed only while NetUtils reports a device connection and the system is below
        // Android 10.
        if(NetUtils.isConnectedDevices(this)&&Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
            WiFiUtil.getInstance(this).closeWifi();
        }
            ActivityUtils.jumpActivity(this, WebSiteActivity.class);
        }

    @OnClick({R.id.rl_app_update})
    public void updateAppVersion(){
        // Three cases. A cached code above the installed one opens the dialog. A cached code that
        // is positive but not newer shows "no update". A non-positive cache shows the progress
        // dialog and asks the server.
        if(MyApplication.appUpdateVersionCode>0){
            if(MyApplication.appUpdateVersionCode > mVersionCode){
                showUpdateDialog(MyApplication.appUpdateVersionName,MyApplication.appUpdateLog);
            }else{
                Toast.makeText(this,getString(R.string.no_enable_update),Toast.LENGTH_SHORT).show();
            }
        }else{
            if (progressDialog != null) {
                progressDialog.show();
            }
            // The flavor passed here is fixed, so the config path is always built from "z3g".
            checkUpdateApp("z3g",mVersionCode);
        }
        }


    // ota.
    public void checkUpdateApp( final String flavor,final  int versionCode){
        LogUtil.e("AppUpdate","checkUpdateApp flavor:"+flavor+" versionCode:"+versionCode);
        // Bails out with a "not supported" toast when the installed code is unknown (0), and
        // dismisses the progress dialog shown by the caller.
        if ((flavor==null) || versionCode<=0){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(this,getString(R.string.system_not_support),Toast.LENGTH_SHORT).show();
            return;
        }
        // 优先判断流量是否用户可用，再判断WIFI
        Network newtwork=null;
        // Mobile data is preferred while a device connection is reported and a mobile Network is
        // known. Otherwise the Wi-Fi Network is used, and if neither is set newtwork stays null.
        if (NetUtils.isConnectedDevices(this) && SocketUtils.mobileNetwork != null) {
            newtwork=SocketUtils.mobileNetwork;
        } else if (SocketUtils.wifiNetwork != null) {
            newtwork=SocketUtils.wifiNetwork;
        }
        // A new client and ApiManager are built on every check, bound to the chosen network.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.ota-host.example/cardv/")
                .setNetwork(newtwork)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);
        // Posting defers the request to a later turn of the main loop, after the progress dialog
        // has been shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The flavor gets an "_android" suffix, so "z3g" requests
                // .../ota/z3g_android/config.json.
                String ota_server=flavor+"_android";
                LogUtil.e("AppUpdate","checkFirmwareUpdate:https://api.ota-host.example/cardv/static/default/ota/"+ota_server+"_android/config.json");
                netRequestClient.execute2(apiManager.checkAppUpdate("https://api.ota-host.example/cardv/static/default/ota/"+ota_server+"/config.json"), new ProgressSubscriber(AboutActivity.this) {
                    @Override
                    public void onCompleted() {
                        if (AboutActivity.this.progressDialog != null) {
                            AboutActivity.this.progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (AboutActivity.this.progressDialog != null) {
                            AboutActivity.this.progressDialog.dismiss();
                        }
                        LogUtil.e("AppUpdate","-------checkFirmwareUpdate onError:"+e.getMessage());
                        if (null!=e) {
                            String errorInfo = e.toString();
                            // An error whose text contains "404" counts as "no update". The
                            // installed code is cached as the latest, so a later tap with, say,
                            // installed 10 sees cache 10, shows the toast and skips the network.
                            if ((!StringUtils.isEmptyOrNull(errorInfo)) && (errorInfo.contains("404"))) {
                                MyApplication.appUpdateVersionCode=mVersionCode;
                                Toast.makeText(AboutActivity.this, getString(R.string.no_enable_update), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AboutActivity.this, getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(AboutActivity.this, getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (AboutActivity.this.progressDialog != null) {
                            AboutActivity.this.progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(ResponseResultBean responseResultBean) {
                        if (AboutActivity.this.progressDialog != null) {
                            AboutActivity.this.progressDialog.dismiss();
                        }
                        // The response is cast to AppUpdateBean, so the call must deliver that
                        // type.
                        AppUpdateBean updateBean = (AppUpdateBean) responseResultBean;
                        String packageName=AboutActivity.this.getPackageName();

                        if (updateBean != null) {
                            // The cache is refreshed only when the config's application id matches
                            // this package, ignoring case and surrounding spaces. Otherwise the
                            // comparison below uses the previously cached values.
                            if (updateBean.getApplication_id().toLowerCase().trim().equals(packageName.toLowerCase().trim())){
                                MyApplication.appUpdateVersionCode=updateBean.getVersion_code();
                                MyApplication.appUpdateVersionName=updateBean.getVersion_name();
                                MyApplication.appUpdateLog=updateBean.getUpgrade_log();
                            }

                            // With cached 12 and installed 10 the badge and dialog appear; with
                            // cached 10 or less a "no update" toast is shown.
                            if(MyApplication.appUpdateVersionCode > mVersionCode){
                                mTvAppUpdate.setVisibility(View.VISIBLE);
                                showUpdateDialog(MyApplication.appUpdateVersionName,MyApplication.appUpdateLog);
                            }else{
                                Toast.makeText(AboutActivity.this,getString(R.string.no_enable_update),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(AboutActivity.this, getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            }
        });
    }




    private void showUpdateDialog(String version,String updateLog){

        // Sets the shared flag before building the dialog.
        MyApplication.isShowAppUpdateView=true;


        //更新对话框
        mUpdateDialog = new CustomDialog.AlertBuilder(this)
                .setTitleText(getText(R.string.app_update_dialog_title))
                .setContentText(version+"\n"+updateLog)
                .setPositiveBtn(getText(R.string.update_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeBtn(getText(R.string.update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        GooglePlayUtils.goToGooglePlayToUpdateApp(AboutActivity.this);
                    }
                })
                .createAppUpdate();
        // Back can dismiss the dialog, but touches outside it cannot.
        mUpdateDialog.setCancelable(true);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.show();
    }

    @OnClick({R.id.rl_enter_user})
    public void enterUser(){
            ActivityUtils.jumpActivity(this, UserProtocolDetailActivity.class);
        }

    @OnClick({R.id.rl_enter_privacy})
    public void enterPrivacy(){
        ActivityUtils.jumpActivity(this, PrivacyDetailActivity.class);
    }
}
