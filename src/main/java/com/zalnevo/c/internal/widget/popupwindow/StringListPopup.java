/*
 * Shows string options in a grid that fills the popup, each row with its own bottom rule, and
 * reports the tapped position to an OnOptionClickListener. The column count must be set before
 * initContainer builds the StringAdapter and the GridLayoutManager, and the adapter pads the last
 * row with blank cells. No row is marked until selectOption is called, because the adapter starts
 * with selectedPosition at -1. The marked row gets a red dot and darker text. SpacingDecoration
 * indents the first column by 16dp and separates the other cells by one pixel.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.app.internal.base.BasePopupWindow;
import com.zalnevo.c.R;

import java.util.List;

/**
 * 通用的选项弹出框
 */
public class StringListPopup extends BasePopupWindow {
    private StringAdapter adapter;
    /**
     * Must be at least 1. The two-argument constructor sets it before initContainer reads it, and
     * zero would make getItemCount divide by zero.
     */
    private int spanCount = 1;
    private Context context3;
    private OnOptionClickListener listener;

    public StringListPopup(Context context) {
        super(context);
        context3 = context;
        initContainer(context);
    }

    public StringListPopup(Context context, int spanCount) {
        super(context);
        context3 = context;
        this.spanCount = spanCount;
        initContainer(context);
    }

    /**
     * There is no empty check here. The string is found with List.indexOf, and null or an option
     * not in the list marks index 0. Only the adapter field changes, so the mark appears on the
     * next bind.
     */
    public void selectOption(String option) {
        int index = adapter.getItems().indexOf(option);
        index = index == -1 ? 0 : index;
        adapter.selectedPosition = index;
    }

    public void setOptions(List<String> options) {
        adapter.setItems(options);
    }

    @SuppressWarnings("ResourceAsColor")
    private void initContainer(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        adapter = new StringAdapter(context, spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setAdapter(adapter);
        // The grid fills the content area in both directions on a white background, so the gaps
        // left by SpacingDecoration show white.
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setContentView(recyclerView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        bindListeners();
    }

    private void bindListeners() {
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int itemType) {
                // Reports only the tapped position, which is an index into the list given to
                // setOptions.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public int getSpanCount() {
        return spanCount;
    }

    public OnOptionClickListener getListener() {
        return listener;
    }

    public void setListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {
        void onItemClick(int position);
    }


    static class StringHolder extends BaseViewHolder3 {

        TextView textView;

        public StringHolder(View itemView) {
            super(itemView);
            ViewGroup layout = (ViewGroup) itemView;
            textView = (TextView) layout.getChildAt(0);
        }
    }

    static class StringAdapter extends BaseRecyclerAdapter<String, StringHolder> {

        /**
         * -1 matches no row, so nothing is marked until selectOption sets an index.
         */
        public int selectedPosition = -1;
        private int spanCount = 1;

        public StringAdapter(Context context, int spanCount) {
            super(context);
            this.spanCount = spanCount;
        }

        @Override
        public StringHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray));
            // Rows are 48dp tall, with 16dp of left padding before the vertically centered text
            // and a 1px gray_divider line along each row's bottom edge.
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(48.0F)));
            layout.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            layout.setPadding(DensityUtils2.dpToPx(16.0F), 0, 0, 0);
            FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            layout.addView(textView, tvParams);
            View line = new View(parent.getContext());
            line.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.gray_divider));
            layout.addView(line, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
            return new StringHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StringHolder holder = (StringHolder) viewHolder;
            super.onBindViewHolder(holder, position);
            // Filler cells past the real items hide their text. The click listener is cleared
            // after the super call, so these cells end with none.
            if (position >= super.getItemCount()) {
                holder.textView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(items.get(position));

                // Both branches set the text color and the drawables, because a recycled holder
                // keeps its last bind's state. The 4dp dot needs explicit bounds, since
                // setCompoundDrawables uses them as given.
                if (selectedPosition == position) {
                    holder.textView.setCompoundDrawablePadding(DensityUtils2.dpToPx(3.0F));
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                    Drawable left = context.getResources().getDrawable(R.drawable.bg_oval_content_red);
                    left.setBounds(0, 0, DensityUtils2.dpToPx(4.0F), DensityUtils2.dpToPx(4.0F));
                    holder.textView.setCompoundDrawables(left, null, null, null);
                } else {
                    holder.textView.setCompoundDrawables(null, null, null, null);
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.gray));
                }

            }
        }

        // 补齐最后一行，使条目数为列数的整数倍
        @Override
        public int getItemCount() {
            // Example with 4 columns and 2 options: remain is 2, so 2 blanks are added and 4 cells
            // are bound. A single column never adds any blanks.
            int count = super.getItemCount();
            int remain = count % spanCount;
            if (remain != 0) {
                count += spanCount - remain;
            }
            return count;
        }
    }

    static class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // position / spanCount is the row and position % spanCount is the column. The first
            // row gets a 1dp top offset and later rows 1px. The first column, or every cell when
            // there is only one column, gets a 16dp left offset on top of the row's own 16dp
            // padding; other columns get 1px. With 3 columns, position 3 is row 1, column 0, so it
            // gets a 1px top and a 16dp left offset.
            int position = parent.getChildLayoutPosition(view);
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();

            if (position / spanCount == 0) {
                outRect.top = DensityUtils2.dpToPx(1.0F);
            } else {
                outRect.top = 1;
            }


            if (spanCount == 1 || position % spanCount == 0) {
                outRect.left = DensityUtils2.dpToPx(16.0F);
            } else {
                outRect.left = 1;
            }
        }
    }
}
