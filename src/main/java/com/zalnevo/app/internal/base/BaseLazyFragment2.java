package com.zalnevo.app.internal.base;

/**
 * 懒加载：根据 fragment 的隐藏状态回调 showEmptyState / onInvisible
 *
 *
 */

public abstract class BaseLazyFragment2 extends BaseStatisticsFragment {

    /**
     * Fires only on show/hide transactions, so onResume repeats the same check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onResume() {
        // Covers returning to the foreground, which does not trigger onHiddenChanged; both hooks
        // are empty by default.
        super.onResume();
        if (!isHidden()){
            showEmptyState();
        }else {
            onInvisible();
        }
    }

    /**
     * 设置空满状态
     */
    public void showEmptyState() {

    }

    public void onInvisible() {
    }
}
