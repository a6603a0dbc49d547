package cn.renlario.aonicardv.module.ui.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the app's fragments: initView inflates the layout, binds it with ButterKnife and then
 * calls the hooks in the order findViewById, initVariable, setListener, initData.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    protected View rootView;
    protected Unbinder unbinder;

    /**
     * Call from onCreateView and return its result.
     */
    protected View initView(int layoutId) {
        rootView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        unbinder = ButterKnife.bind(this, rootView);
        findViewById(rootView);
        initVariable();
        setListener();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 查找控件 not bound by ButterKnife
     */
    public abstract void findViewById(View view);

    /**
     * 初始化变量
     */
    public abstract void initVariable();

    /**
     * 设置监听器
     */
    public abstract void setListener();

    /**
     * 初始化数据
     */
    public abstract void initData();
}
