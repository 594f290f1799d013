/*
 * Builds one child view per adapter item and sends each click first to toggleSelection and then to
 * the listener. toggleSelection keeps the limit by counting the selected children. Selection lives
 * only in the children's selected flags, so replacing the adapter clears it.
 */
package com.zalnevo.c.internal.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a TagAdapter. A click toggles the tag's selected state, with at most
 * maxSelectCount tags selected (-1: no limit; with 1 the new tag replaces the old), and then goes
 * to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private OnTagClickListener onTagClickListener;
    /**
     * Any negative value turns the limit off, because the check in toggleSelection needs
     * maxSelectCount >= 0; with 0 no tag can be selected.
     */
    private int maxSelectCount = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // The old tags are removed first, so a second call replaces the tags instead of adding to
        // them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling runs before the listener, so the listener already sees the tag's
                    // new state.
                    toggleSelection(tagView);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggleSelection(View tagView) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            return;
        }
        int selected = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) selected++;
        }
        // Example: with limit 3 and 3 tags selected, a click on a fourth tag does nothing; with
        // limit 1 and 1 selected, the old one is cleared and the clicked tag is selected.
        if (maxSelectCount == 1 && selected == 1) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(false);
        } else if (maxSelectCount >= 0 && selected >= maxSelectCount) {
            return;
        }
        tagView.setSelected(true);
    }
}
