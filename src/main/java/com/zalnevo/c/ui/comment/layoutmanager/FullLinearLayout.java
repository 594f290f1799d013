/*
 * Auto-measure lets the list take its content's full height, and returning false for vertical
 * scrolling leaves scrolling to the enclosing view.
 */
package com.zalnevo.c.ui.comment.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在滚动布局中的列表使用：高度随内容展开，自身不滚动
 */
public class FullLinearLayout extends LinearLayoutManager {

    public FullLinearLayout(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
