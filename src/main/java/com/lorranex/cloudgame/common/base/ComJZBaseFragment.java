/*
 * Base fragment that keeps one root view for its whole life. onCreateView inflates it once and
 * returns the same view on later calls, onViewCreated passes it to initBaseView every time, and
 * onResume runs lazyInit at most once. Clicks go through the same 300 ms same-view guard as the
 * base activity before reaching onSingleClick.
 */
package com.lorranex.cloudgame.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

public abstract class ComJZBaseFragment extends ComBaseFragment implements View.OnClickListener {

    public final String TAG = getClass().getSimpleName();

    protected ComJZBaseActivity mActivity;
    private int lastViewId;
    protected long lastClickTime;
    private Boolean isLoaded = false;
    private View mView;
    protected View rootView;

    public void initDataParams(Bundle bundle){}

    public abstract void initBaseView(View view);

    public abstract int getBaseLayoutId();

    /**
     * 获取对应的Activity的对象
     */
    public ComJZBaseActivity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are passed to initDataParams only when they are present.
        if (null != getArguments()) initDataParams(getArguments());
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root view that still has a parent is detached before it is returned; adding it
        // to a new container while it still has a parent throws IllegalStateException.
        if (null == rootView) {
            int layout = getBaseLayoutId();
            if (null == rootView && layout > 0) {
                rootView = inflater.inflate(layout, container, false);
            }
            // If getBaseLayoutId returns 0 or less, the superclass's view is used instead.
            rootView = rootView == null ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
        } else {
            //防止重复加载布局
            if (null != rootView.getParent()) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(view);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a ComJZBaseActivity; any other context throws ClassCastException here.
        mActivity = (ComJZBaseActivity) context;
    }


    public Boolean getLoaded() {
        return isLoaded;
    }

    public void lazyInit() {
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Glide's memory cache is cleared on every pause; failures are printed and then
            // ignored.
            Glide.get(mActivity).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // If the fragment is hidden at its first resume, lazyInit waits for a later resume while
        // visible. After it runs once, isLoaded stops it from running again.
        if (!isLoaded && !isHidden()) {
            lazyInit();
            isLoaded = true;
        }
    }


    public abstract void onSingleClick(View view);

    @Override
    public void onClick(View view) {
        long clickTime = System.currentTimeMillis();
        if (lastViewId == view.getId()) {
            if (clickTime - lastClickTime > 300) {
                onSingleClick(view);
            }
        } else {
            onSingleClick(view);
        }
        lastViewId = view.getId();
        lastClickTime = clickTime;
    }
}
