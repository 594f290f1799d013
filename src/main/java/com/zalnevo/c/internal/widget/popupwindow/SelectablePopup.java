/*
 * Shows a grid of plain string options as the popup's only content, marks one option with a small
 * red dot and darker text, and forwards the tapped position to an OnOptionSelectListener. The
 * constructors set the column count before initContainer creates the OptionAdapter, the
 * GridLayoutManager and the SpacingDecoration, so the count is fixed for the popup's life.
 * setOptions feeds the adapter, selectOption picks the marked row by value, and the adapter pads
 * the last row with blank cells. The RecyclerView's gray_divider background shows through the 1px
 * offsets as divider lines.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 下拉的选项弹框
 */
public class SelectablePopup extends BasePopupWindow {

    private OptionAdapter adapter;
    /**
     * Must be at least 1. The two-argument constructor sets it before initContainer hands it to
     * the adapter and to the GridLayoutManager.
     */
    private int spanCount = 1;
    private Context context4;
    private OnOptionSelectListener listener;

    public SelectablePopup(Context context) {
        super(context);
        context4 = context;
        initContainer(context);
    }

    public SelectablePopup(Context context, int spanCount) {
        super(context);
        context4 = context;
        this.spanCount = spanCount;
        initContainer(context);
    }

    /**
     * A null or empty option leaves the current mark as it is. Otherwise the string is found with
     * List.indexOf, and a string not in the list marks index 0. Only the adapter field changes, so
     * the mark shows when rows are next bound.
     */
    public void selectOption(String option) {
        if (TextUtils.isEmpty(option)) {
            return;
        }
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
        adapter = new OptionAdapter(context, spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_divider));
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(recyclerView);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        bindListeners();
    }

    private void bindListeners() {
        // Passes only the tapped position, which is an index into the list given to setOptions.
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int itemType) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }


    public int getSpanCount() {
        return spanCount;
    }

    public OnOptionSelectListener getListener() {
        return listener;
    }

    public void setListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectListener {
        void onItemClick(int position);
    }

    static class OptionHolder extends BaseViewHolder3 {

        TextView textView;

        public OptionHolder(View itemView) {
            super(itemView);
            ViewGroup layout = (ViewGroup) itemView;
            textView = (TextView) layout.getChildAt(0);
        }
    }

    static class OptionAdapter extends BaseRecyclerAdapter<String, OptionHolder> {

        /**
         * Starts at 0, so the first option is marked until selectOption runs.
         */
        public int selectedPosition = 0;
        private int spanCount = 1;

        public OptionAdapter(Context context, int spanCount) {
            super(context);
            this.spanCount = spanCount;
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.gray));
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(52.0F)));
            layout.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            layout.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
            return new OptionHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OptionHolder holder = (OptionHolder) viewHolder;
            super.onBindViewHolder(holder, position);
            // Filler cells past the real items hide their text. They end with no click listener,
            // because it is cleared after the super call.
            if (position >= super.getItemCount()) {
                holder.textView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(items.get(position));

                // The else branch must clear the dot and restore the gray text, because a recycled
                // holder keeps the state of its last bind. The dot is a 4dp drawable, and
                // setCompoundDrawables needs its bounds set explicitly.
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
            // Example with 2 columns and 5 options: remain is 1, so 6 cells are bound and the last
            // one is blank.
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
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // position / spanCount is the row and position % spanCount is the column. First-row
            // cells get a 1dp top offset and later rows 1px; cells after the first column get a
            // 1px left offset. With 2 columns, position 1 is row 0, column 1 (top 1dp, left 1px),
            // and position 2 is row 1, column 0 (top 1px, no left offset).
            int position = parent.getChildLayoutPosition(view);
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();

            if (position / spanCount == 0) {
                outRect.top = DensityUtils2.dpToPx(1.0F);
            } else {
                outRect.top = 1;
            }


            if (spanCount == 1 || position % spanCount == 0) {
                return;
            } else {
                outRect.left = 1;
            }
        }
    }
}
