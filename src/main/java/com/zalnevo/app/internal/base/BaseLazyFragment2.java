/*
 * Maps hide and show changes and resume onto two hooks, onVisible and onInvisible, which
 * subclasses override to do lazy work.
 */
package com.zalnevo.app.internal.base;

/**
 * 懒加载：根据 fragment 的隐藏状态回调 onVisible / onInvisible
 *
 *
 */

public abstract class BaseLazyFragment2 extends BaseStatisticsFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the hidden flag picks the hook, so a visible fragment gets onVisible again
        // each time it resumes.
        if (!isHidden()){
            onVisible();
        }else {
            onInvisible();
        }
    }

    /**
     * Called when the fragment is shown.
     */
    public void onVisible() {

    }

    public void onInvisible() {
    }
}
