/*
 * Shows the car recorder's files in three tabs (normal videos, event videos and photos) and lets
 * the user select, delete, download, share or cancel them. Picking a tab asks CarControl for that
 * tab's file list once; the reply arrives in OnCommandCallback and is handed to the page fragments
 * as sticky EventBus events. A 15 second fallback publishes an empty list if no reply has come.
 * Edit mode is driven by the title bar and a bottom popup: the activity posts edit, select-all and
 * action events to the fragments, and the fragments post SelectEvent back, which keeps the shared
 * count of selected items. Leaving the screen sends a stop-access command and finishes on its
 * reply or after 3 seconds, and heartbeat loss shows a warning dialog.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.PhotoBean;
import cn.renlario.aonicardv.bean.VideoBean;
import cn.renlario.aonicardv.event.AllSelectEvent;
import cn.renlario.aonicardv.event.CancelEvent;
import cn.renlario.aonicardv.event.DeleteEvent;
import cn.renlario.aonicardv.event.DownLoadEvent;
import cn.renlario.aonicardv.event.EditEnableEvent;
import cn.renlario.aonicardv.event.EditEvent;
import cn.renlario.aonicardv.event.LoadPhotoEvent;
import cn.renlario.aonicardv.event.LoadUrgentEvent;
import cn.renlario.aonicardv.event.LoadVideoEvent;
import cn.renlario.aonicardv.event.RecorderEventDataEvent;
import cn.renlario.aonicardv.event.RecorderPhotoDataEvent;
import cn.renlario.aonicardv.event.RecorderShareEvent;
import cn.renlario.aonicardv.event.RecorderVideoDataEvent;
import cn.renlario.aonicardv.event.SelectEvent;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderAlbumAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.AoniBeanParseUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.ControlSlideViewPager;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.RecorderEditPopWindow;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for tab and page changes, for the edit popup's actions, for
 * CarControl command replies and heartbeat, and for the warning dialog's OK button. These are
 * wired in setListener, onResume and exit.
 */
public class RecorderAlbumActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, RecorderEditPopWindow.OnEditListener, CarControl.OnCarControlCallback, CarControl.OnHeartBeatCallBack, View.OnClickListener {
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.tv_back)
    TextView backTv;
    @BindView(R.id.tv_left)
    TextView leftTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_right_text)
    TextView rightTv;
    @BindView(R.id.tl_album)
    TabLayout albumTl;
    @BindView(R.id.vp_album)
    ControlSlideViewPager albumVp;
    @BindView(R.id.v_bottom)
    View bottomView;
    /**
     * Bottom popup that is shown only while in edit mode; its enable and share flags always follow
     * count.
     */
    private RecorderEditPopWindow editPopWindow;
    private RecorderAlbumAdapter albumAdapter;
    private DialogUtils dialogUtils;
    private Dialog progressDialog;
    /**
     * Number of items selected in the current tab. enterEdit and exitEdit reset it to 0,
     * select-all sets it to the tab's total, and each SelectEvent moves it by one.
     */
    private int count;
    /**
     * Null means the list has not been received yet, and that null check is what makes
     * onTabSelected request it. Once set, even to an empty list, the tab never asks again during
     * this activity.
     */
    private List<VideoBean> videoBeanList;
    private List<VideoBean> eventVideoBeanList;
    private List<PhotoBean> photoBeanList;

    private WarningDialog warningDialog;

    private long lastTime = 0;

    /**
     * Cleared in initData and set in onDestroy, so OnCommandCallback can drop replies that arrive
     * after the screen is gone.
     */
    private boolean isDestroy;
    private CustomDialog mStorageDialog;

    /**
     * Permission passed to XXPermissions when download finds that storage access is not yet
     * granted.
     */
    private final String[] mExternalStoragePremission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds no message logic; it only runs the delayed fallbacks posted by onTabSelected and exit.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Timeout path of exit. isExecuteExitAlbum is cleared by whichever path finishes first, so
     * once the command reply has finished the activity the timeout does nothing.
     */
    private Runnable mExitAlbumRunnable;
    private boolean isExecuteExitAlbum = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_recorder_album);
        super.onCreate(savedInstanceState);
        // Needed for the SelectEvent and EditEnableEvent handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);
        albumAdapter = new RecorderAlbumAdapter(getSupportFragmentManager(), this);
        // The popup spans the full display width and wraps its height.
        editPopWindow = new RecorderEditPopWindow(getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, this, false);
    }

    @Override
    public void setListener() {
        albumTl.addOnTabSelectedListener(this);
        editPopWindow.setOnEditListenr(this);
        albumVp.addOnPageChangeListener(this);
        // The OK button of the disconnect warning is handled by onClick at the end of this class.
        warningDialog.okTv.setOnClickListener(this);
        albumVp.setAdapter(albumAdapter);
        albumTl.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        rightTv.setText(R.string.select);
        titleTv.setVisibility(View.GONE);
        progressDialog.setCancelable(false);
        // Links the tabs to the pager pages, so tab changes reach onTabSelected, which loads each
        // tab's list on demand.
        albumTl.setupWithViewPager(albumVp);
        isDestroy = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; each request replaces the one of the last resume.
        checkNetworkAvailable(this);
        CarControl.setOnHeartBeatCallBack(this);
        // Checked on every resume, so coming back to the screen while the recorder is disconnected
        // shows the warning again. It is skipped when the warning is already up or the activity is
        // finishing.
        if (warningDialog != null && !CarControl.IsConnected.get()) {
            if (!warningDialog.isShowing() && !isFinishing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @OnClick(R.id.tv_left)
    public void allSelect() {
        // Select-all works only in edit mode, which is known from the right button no longer
        // reading "select". For example, with 5 videos in the tab, selecting all sets count to 5,
        // so share stays disabled because it needs exactly one item.
        if (!rightTv.getText().toString().equals(getString(R.string.select))) {
            if (leftTv.getText().toString().equals(getString(R.string.all_select))) {
                leftTv.setText(getString(R.string.cancel_all_select));
                EventBus.getDefault().post(new AllSelectEvent(true));
                count = getMediaNum();
                editPopWindow.setEnable(true);
                editPopWindow.setShareEnable(count == 1);
            } else {
                count = 0;
                leftTv.setText(getString(R.string.all_select));
                EventBus.getDefault().post(new AllSelectEvent(false));
                editPopWindow.setEnable(false);
                editPopWindow.setShareEnable(false);
            }
            // The title shows the selection size, such as "selected" followed by 5.
            titleTv.setText(getString(R.string.selected) + count);
        }

    }

    @OnClick(R.id.tv_back)
    public void back() {
        exit();
    }

    /**
     * Returns the total number of items in the current tab, not the number selected. The casts
     * rely on the adapter holding the video, event and photo fragments at positions 0, 1 and 2,
     * and any other position gives 0.
     */
    private int getMediaNum() {
        int videoNum = 0;
        if (albumVp.getCurrentItem() == 0) {
            videoNum = ((RecorderVideoFragment) albumAdapter.getItem(0)).getVideoNum();
        } else if (albumVp.getCurrentItem() == 1) {
            videoNum = ((RecorderUrgentFragment) albumAdapter.getItem(1)).getVideoNum();
        } else if (albumVp.getCurrentItem() == 2) {
            videoNum = ((RecorderPhotoFragment) albumAdapter.getItem(2)).getPhotoNum();
        }
        return videoNum;
    }


    @OnClick(R.id.tv_right_text)
    public void select() {
        // If the current tab is empty, the button does nothing in either mode, so an empty tab can
        // never enter edit mode.
        count = getMediaNum();
        if (count == 0) {
            return;
        }
        if (rightTv.getText().toString().equals(getString(R.string.select))) {
            enterEdit();
        } else {
            exitEdit();
        }
    }

    /**
     * Paging and the tabs are locked so the selection stays on one tab. The popup opens, the
     * fragments get EditEvent(true), and the counter starts from 0.
     */
    private void enterEdit() {
        albumVp.setScroll(false);
        backTv.setVisibility(View.GONE);
        albumTl.setVisibility(View.GONE);
        rightTv.setText(getString(R.string.exit));
        leftTv.setText(getString(R.string.all_select));
        leftTv.setVisibility(View.VISIBLE);
        titleTv.setVisibility(View.VISIBLE);
        editPopWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        bottomView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EditEvent(true));
        count = 0;
        titleTv.setText(getString(R.string.selected) + count);
    }

    /**
     * Undoes enterEdit. It also posts AllSelectEvent(false) so the fragments drop their selections
     * before the next edit session, and it disables the popup's buttons before dismissing it.
     */
    private void exitEdit() {
        albumVp.setScroll(true);
        bottomView.setVisibility(View.GONE);
        leftTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        rightTv.setText(getString(R.string.select));
        editPopWindow.setEnable(false);
        editPopWindow.setShareEnable(false);
        backTv.setVisibility(View.VISIBLE);
        albumTl.setVisibility(View.VISIBLE);
        editPopWindow.dismiss();
        EventBus.getDefault().post(new EditEvent(false));
        EventBus.getDefault().post(new AllSelectEvent(false));
        count = 0;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case shows its page and, only if that tab's list is still null, sends one request.
        // The request type string ("normal", "event" or "photo") comes back in the reply's type
        // field and chooses the list there.
        switch (tab.getPosition()) {
            case 0:
                albumVp.setCurrentItem(0);
                if (videoBeanList == null) {
                    lastTime = DateUtils.getCurrentDateTimeNills();
                    CarControl.doGetFileList("normal", this);
                    // After 15 seconds without a reply, an empty list and LoadVideoEvent are
                    // published so the video page stops waiting. A reply that arrives later still
                    // replaces the list in OnCommandCallback.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (videoBeanList == null) {
                                videoBeanList = new ArrayList<>();
                                EventBus.getDefault().postSticky(new RecorderVideoDataEvent(videoBeanList));
                                EventBus.getDefault().postSticky(new LoadVideoEvent());
                            }
                        }
                    }, 15000L);
                }
                break;
            case 1:
                albumVp.setCurrentItem(1);
                if (eventVideoBeanList == null) {
                    lastTime = DateUtils.getCurrentDateTimeNills();
                    CarControl.doGetFileList("event", this);
                    // Same 15 second fallback for the event tab, ending with LoadUrgentEvent.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (eventVideoBeanList == null) {
                                eventVideoBeanList = new ArrayList<>();
                                EventBus.getDefault().postSticky(new RecorderEventDataEvent(eventVideoBeanList));
                                EventBus.getDefault().postSticky(new LoadUrgentEvent());
                            }
                        }
                    }, 15000L);
                }
                break;
            case 2:
                albumVp.setCurrentItem(2);
                if (photoBeanList == null) {
                    lastTime = DateUtils.getCurrentDateTimeNills();
                    CarControl.doGetFileList("photo", this);
                    // Same fallback for the photo tab, ending with LoadPhotoEvent.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (photoBeanList == null) {
                                photoBeanList = new ArrayList<>();
                                EventBus.getDefault().postSticky(new RecorderPhotoDataEvent(photoBeanList));
                                EventBus.getDefault().postSticky(new LoadPhotoEvent());
                            }
                        }
                    }, 15000);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void delete() {
        // Deleting needs at least one selected item; otherwise a toast asks the user to select
        // first.
        if (count == 0) {
            Toast.makeText(this, getString(R.string.select_hint), Toast.LENGTH_LONG).show();
            return;
        }
        dialogUtils.getCustomMessageAlertDialog(this, R.string.delete_hint).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // DeleteEvent is posted before exitEdit, so the fragments receive the delete
                // before exitEdit's AllSelectEvent(false) clears the selection.
                EventBus.getDefault().post(new DeleteEvent());
                exitEdit();
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 1025, download runs again and checks the storage permission once
        // more.
        if (requestCode == 1025) {
            // 请求结束
            download();
        }
    }

    /**
     * The dialog is built once and then reused. Its negative button opens the permission settings
     * for the denied permissions through XXPermissions, while the positive button only closes it.
     * Back can cancel the dialog, but a touch outside it cannot.
     */
    private void showStorageDialog(List<String> deniedList) {
        if (mStorageDialog == null) {
            CustomDialog.AlertBuilder builder = new CustomDialog.AlertBuilder(this);
            mStorageDialog = builder.setPositiveBtn("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setNegativeBtn("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(RecorderAlbumActivity.this, deniedList);
                }
            }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    @Override
    public void download() {
        // With storage access already granted, the fragments are told to download and edit mode
        // closes right away. Otherwise the same two steps run only after the grant.
        boolean hasPermission = PermissionUtil.checkExternalStorage(this);
        if (hasPermission) {
            EventBus.getDefault().post(new DownLoadEvent());
            exitEdit();
        } else {
            XXPermissions.with(this)
                    .permission(mExternalStoragePremission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            EventBus.getDefault().post(new DownLoadEvent());
                            exitEdit();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // A plain denial leaves the user in edit mode with nothing shown; the
                            // settings dialog appears only when the permission is permanently
                            // denied.
                            if (never) {
                                showStorageDialog(permissions);
                            }
                        }
                    });
        }
    }

    @Override
    public void cancel() {
        EventBus.getDefault().post(new CancelEvent());
        exitEdit();
    }

    @Override
    public void share() {
        // Share is reachable only when exactly one item is selected, because the popup enables it
        // only for count == 1.
        EventBus.getDefault().post(new RecorderShareEvent());
        exitEdit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEvent event) {
        // For example, in a tab of 3 items two selections give count 2, which enables the actions
        // and disables share. A third selection makes count equal getMediaNum, and the left label
        // switches to cancel-all.
        if (event.isSelect
        ) {
            count++;
        } else {
            count--;
        }
        titleTv.setText(getString(R.string.selected) + count);
        if (count > 0) {
            editPopWindow.setEnable(true);
            if (count == 1) {
                editPopWindow.setShareEnable(true);
            } else {
                editPopWindow.setShareEnable(false);
            }

        } else {
            editPopWindow.setEnable(false);
            editPopWindow.setShareEnable(false);
        }
        if (count == getMediaNum()) {
            leftTv.setText(getString(R.string.cancel_all_select));
        } else {
            leftTv.setText(getString(R.string.all_select));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditEnableEvent event) {
        // Lets the fragments enable or disable the select button, for example while their content
        // is not ready.
        if (event.isEnable
        ) {
            rightTv.setEnabled(true);
        } else {
            rightTv.setEnabled(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Thumbnail loading stops as soon as the user starts to swipe pages.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            CarControl.doStopGetThumbnail();
        }
    }

    /**
     * Dialogs are dismissed and released, delayed runnables and the network callback are removed,
     * and the EventBus registration is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (warningDialog != null) {
            warningDialog.dismiss();
            warningDialog = null;
        }
        // The tabs' 15 s fallbacks and the exit fallback die with the screen.
        mHandler.removeCallbacksAndMessages(null);
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        EventBus.getDefault().unregister(this);
        // Clears every sticky event on the default bus, so a later album screen starts without the
        // lists cached by this one.
        EventBus.getDefault().removeAllStickyEvents();
        isDestroy = true;
    }

    /**
     * Back leaves edit mode when the popup is open and otherwise runs exit. The superclass is not
     * called for back, so exit alone decides when the activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editPopWindow.isShowing()) {
                exitEdit();
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Thumbnail loading is stopped first. If the recorder is not connected, the activity finishes
     * at once; otherwise it waits for the stop-access reply.
     */
    private void exit() {
        CarControl.doStopGetThumbnail();
        if (CarControl.IsConnected.get()) {

            LogUtil.e("Darren1121", "--退出记录仪相册返回---" + "exit:");
            if (progressDialog != null) {
                // While the progress dialog is up, it is not cancelable (initData made it so), so
                // the user waits for the reply or the 3 second timeout.
                progressDialog.setOnKeyListener(null);
                progressDialog.show();
            }
            isExecuteExitAlbum = true;
            // Fallback: leave the album if the recorder does not answer in time
            mExitAlbumRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isExecuteExitAlbum) {
                        isExecuteExitAlbum = false;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }

                }
            };
            mHandler.postDelayed(mExitAlbumRunnable, 3000);
            // A reply with msg_id 13 finishes the activity at once and cancels the timeout. Error
            // codes or a destroyed activity are ignored, which leaves the timeout to finish.
            CarControl.doStopAccessFiles(new CarControl.OnCarControlCallback() {
                @Override
                public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo info) {
                    if (errorCode < 0 || isDestroyed()) {
                        return;
                    }
                    if (info.msg_id == 13) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        isExecuteExitAlbum = false;
                        if (mHandler != null && mExitAlbumRunnable != null) {
                            mHandler.removeCallbacks(mExitAlbumRunnable);
                        }
                        finish();

                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Only replies with msg_id 9 are acted on; all others are logged and dropped. A non-negative
     * rval with a type stores and publishes the parsed list for the tab named by that type.
     */
    @Override
    public void OnCommandCallback(int errorCode, CarControl.CommandResponseInfo commandResponseInfo) {
        LogUtil.e("aoni123", "--退出记录仪相册返回---info-------:" + commandResponseInfo.toString());
        if (isDestroy) {
            return;
        }
        if (commandResponseInfo.msg_id == 9) {
            if (commandResponseInfo.rval >= 0 && commandResponseInfo != null && commandResponseInfo.type != null) {
                if ("normal".equals(commandResponseInfo.type)) {
                    videoBeanList = AoniBeanParseUtils.getVideoListByVideoMediaInfo(commandResponseInfo.param);
                    EventBus.getDefault().postSticky(new RecorderVideoDataEvent(videoBeanList));

                } else if ("event".equals(commandResponseInfo.type)) {
                    eventVideoBeanList = AoniBeanParseUtils.getVideoListByVideoMediaInfo(commandResponseInfo.param);
                    EventBus.getDefault().postSticky(new RecorderEventDataEvent(eventVideoBeanList));
                } else if ("photo".equals(commandResponseInfo.type)) {
                    photoBeanList = AoniBeanParseUtils.getPhotoListByPhotoMediaInfo(commandResponseInfo.param);
                    LogUtil.e("Darren1022", "-photoBeanList-----size:" + photoBeanList.size());
                    EventBus.getDefault().postSticky(new RecorderPhotoDataEvent(photoBeanList));

                }
            } else {
                // The codes -31, -32 and -44 each show their own string; any other negative rval
                // shows no toast but still reaches the fallback below.
                if (commandResponseInfo.rval == -31) {
                    Toast.makeText(this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                } else if (commandResponseInfo.rval == -32) {
                    Toast.makeText(this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                } else if (commandResponseInfo.rval == -44) {
                    Toast.makeText(this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                }

                // The failure empties the list of the tab shown now, unless that tab already has
                // its list. The Load*Event tells that fragment to stop waiting.
                if (albumVp.getCurrentItem() == 0 && videoBeanList == null) {
                    videoBeanList = new ArrayList<>();
                    EventBus.getDefault().postSticky(new RecorderVideoDataEvent(videoBeanList));
                    EventBus.getDefault().postSticky(new LoadVideoEvent());
                } else if (albumVp.getCurrentItem() == 1 && eventVideoBeanList == null) {
                    eventVideoBeanList = new ArrayList<>();
                    EventBus.getDefault().postSticky(new RecorderEventDataEvent(eventVideoBeanList));
                    EventBus.getDefault().postSticky(new LoadUrgentEvent());
                } else if (albumVp.getCurrentItem() == 2 && photoBeanList == null) {
                    photoBeanList = new ArrayList<>();
                    EventBus.getDefault().postSticky(new RecorderPhotoDataEvent(photoBeanList));
                    EventBus.getDefault().postSticky(new LoadPhotoEvent());
                }
            }
        }
    }

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    // Binds the process to the recorder's Wi-Fi, which has no internet capability
    private void checkNetworkAvailable(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkRequest request = new NetworkRequest.Builder().removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
            ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                }
            };
            // The callback from the previous resume is unregistered before the new request. The
            // new one is kept so that onDestroy can unregister it.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            connectivityManager.requestNetwork(request, callback);
            networkCallback = callback;
        } catch (Exception e) {
        }
    }

    @Override
    public void OnHeartBeatDisconnect() {
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!isFinishing()) {
            if (warningDialog != null) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void onClick(View view) {
        warningDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
    }
}
