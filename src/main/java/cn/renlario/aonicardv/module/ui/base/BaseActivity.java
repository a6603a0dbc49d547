/*
 * Sets up the shared lifecycle for the app's screens. It applies the saved language before
 * creation, sends a process restored from saved state back to MainActivity, binds views through
 * ButterKnife and then calls the three abstract hooks in a fixed order. It also registers and
 * unregisters each instance with ActivityUtils. showFragment keeps one visible fragment per
 * container, tracked in lastFragment, by hiding the previous one and adding or re-showing the
 * next.
 */
package cn.renlario.aonicardv.module.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LanguageUtil;
import cn.renlario.aonicardv.util.SpUtils;

import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {
    protected final String TAG =getClass().getSimpleName();

    protected Unbinder unbinder;
    protected Handler handler;
    private Fragment lastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
        // A non-null bundle means the activity is being rebuilt from saved state. Instead of
        // restoring, a fresh MainActivity is started in a cleared task and the current process is
        // terminated.
        if(savedInstanceState!=null){
            //应用程序在后台时，被系统回收，再次打开会从保存的堆栈信息中创建，重置到main
            Intent intent=new Intent(this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(0);
        }
        // Strictly greater than LOLLIPOP, so the black status bar is applied only from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        // Subclasses must have called setContentView before this runs, or the required view
        // lookups fail. The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        handler=new Handler(getMainLooper());
        // Hook order is fixed: initVariable, then setListener, then initData, so objects created
        // in setListener are ready for initData.
        initVariable();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityUtils.removeActivity(this);
        
    }

    /**
     * 初始化变量
     */
    public abstract void initVariable();

    /**
     *  设置监听器
     */
    public abstract void setListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Fragment的切换和效果的添加移除任务
     * @param fragment
     */
    public void showFragment(Fragment fragment,int layout){
        //如果传递的是null，直接return
        if (fragment==null){
            return;
        }
        //fragment事务
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //判断 lastfragment（）页面是不是要显示的页面，如果是的话，显示它，否则，先隐藏last，把显示的页面添加到栈内
        Fragment isAddedFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (lastFragment!=null){
            //如果是被添加进来的了。就隐藏起来
            fragmentTransaction.hide(lastFragment);
        }
        if(isAddedFragment==null){
            //如果当前的fragment界面之前没有被添加过,添加进栈内并显示
            fragmentTransaction.add(layout,fragment,fragment.getClass().getSimpleName());
            //把这个和即将要显示的最近的界面设置为即将显示的Fragment
            lastFragment=fragment;
        }else {
            fragmentTransaction.show(isAddedFragment);
            //把这个和即将要显示的最近的界面设置为即将显示的Fragment
            lastFragment=isAddedFragment;
        }
        fragmentTransaction.commit();
    }

    public Fragment getLastFragment(){
        return this.lastFragment;
    }
    /**
     * Applies the saved app language to the base context.
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so resources resolve in the stored language, which falls back to
        // "en" when nothing is saved.
        String lanuage = SpUtils.getString("app_lanuage", "en");
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, lanuage));
    }

    ConnectivityManager connectivityManager;
}
