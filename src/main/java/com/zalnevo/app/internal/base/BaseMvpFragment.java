/*
 * Fragment base that logs every lifecycle callback under a tag built from the concrete subclass
 * name. On destroy, it hands the fragment to LeakCanary's RefWatcher so that a fragment kept alive
 * after destruction is reported. Each override calls super first and then logs, except
 * onCreateView, which logs before delegating.
 */
package com.zalnevo.app.internal.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.c.application.DqgApplication;
import com.squareup.leakcanary.RefWatcher;

/**
 * MVP模式的Fragment基类
 */
public class BaseMvpFragment extends Fragment {
    /**
     * Public constant for callers; logLifecycle does not use it and builds its own tag.
     */
    public static final String logTag = BaseMvpFragment.class.getSimpleName();

    private void logLifecycle(String str) {
        // The tag joins a fixed prefix and the runtime class name, for example
        // BaseMvpFragmentHomeFragment for a subclass named HomeFragment. This lets lifecycle lines
        // be filtered per screen.
        Log.d("BaseMvpFragment" + getClass().getSimpleName(), str);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("onAttach");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logLifecycle("onHiddenChanged hidden=" + hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("onActivityCreated");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logLifecycle("onCreateView");
        // The default Fragment implementation returns null, so subclasses that need a view must
        // override this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("onViewCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
        // The hidden flag is logged as well, because a fragment resumed while hidden through
        // show/hide transactions is not on screen.
        logLifecycle("onResume--hidden=" + isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy");

        // Watching starts after super.onDestroy has finished. When getRefWatcher yields null, the
        // leak check is skipped.
        RefWatcher refWatcher = DqgApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach");
    }
}
