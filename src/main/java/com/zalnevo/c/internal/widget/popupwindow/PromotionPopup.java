/*
 * Builds a full-screen popup with a white panel pinned to its bottom, showing a titled grid of
 * PromotionBean descriptions with one marked as chosen, and reports taps on them to an
 * OnPromotionClickListener. Each constructor stores the column count before initContainer builds
 * the whole view tree in code, creates the PromotionAdapter and GridDividerDecoration, and then
 * calls bindListeners. Callers fill the grid with setPromotions and mark the current item with
 * selectPromotion. The adapter pads the list to whole rows and draws a selected or unselected icon
 * beside each description. Taps outside the panel, or on the close icon, dismiss the popup, while
 * taps inside the panel are absorbed.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.app.internal.base.BasePopupWindow;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.PromotionBean;

import java.util.List;

public class PromotionPopup extends BasePopupWindow {
    private PromotionAdapter adapter;
    /**
     * Defaults to one column. It must be at least 1, because both GridLayoutManager and the
     * adapter's getItemCount depend on it, and a zero would make count % spanCount throw
     * ArithmeticException.
     */
    private int spanCount = 1;
    private Context context2;
    private OnPromotionClickListener listener;
    private FrameLayout rootLayout;

    public PromotionPopup(Context context) {
        super(context);
        context2 = context;
        initContainer(context);
    }

    public PromotionPopup(Context context, int spanCount) {
        super(context);
        context2 = context;
        // Must be assigned before initContainer runs, since that is the only place spanCount is
        // handed to the adapter and the GridLayoutManager.
        this.spanCount = spanCount;
        initContainer(context);
    }

    /**
     * The bean is found with List.indexOf, so the bean's equals decides the match. A bean not in
     * the list, or an empty list, falls back to index 0. Only the adapter's field is written, so
     * the mark moves when rows are next bound.
     */
    public void selectPromotion(PromotionBean promotion) {
        int index = adapter.getItems().indexOf(promotion);
        index = index == -1 ? 0 : index;
        adapter.selectedPosition = index;
    }

    public void setPromotions(List<PromotionBean> promotions) {
        adapter.setItems(promotions);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /**
     * Builds a full-size FrameLayout holding, at its bottom, a white vertical LinearLayout with a
     * 48dp title bar above the grid. The grid's gray_divider background is what shows through the
     * 1px gaps left by GridDividerDecoration.
     */
    @SuppressWarnings("ResourceAsColor")
    private void initContainer(Context context) {
        rootLayout = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(context);
        adapter = new PromotionAdapter(context, spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(new GridDividerDecoration());
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_divider));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout titleContainer = new FrameLayout(context);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(48.0F));
        titleContainer.setLayoutParams(params);
        TextView title = new TextView(context);
        title.setText("修改优惠");
        title.setTextSize(15);
        title.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
        // The title is centered on both axes of the bar, while the close button built below sits
        // at its right edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        title.setLayoutParams(layoutParams);
        titleContainer.addView(title);

        FrameLayout imgView = new FrameLayout(context);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layoutParams2.setMargins(0, 0, DensityUtils2.dpToPx(6.0F), 0);
        imgView.setLayoutParams(layoutParams2);
        // The 10dp padding on every side makes the close button's touch area larger than the icon.
        // The click listener is set on this frame, not on the ImageView.
        int side = DensityUtils2.dpToPx(10.0F);
        imgView.setPadding(side, side, side, side);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_close_gray);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        imgView.addView(imageView);

        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleContainer.addView(imgView);
        View divider = new View(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));


        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_divider));
        container.addView(titleContainer);
        container.addView(recyclerView);
        // Gravity.BOTTOM pins the panel to the bottom of rootLayout. The rest of rootLayout stays
        // transparent over the progress_bg background set next.
        rootLayout.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(rootLayout);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.progress_bg)));
        // Lets the PopupWindow handle outside touches and take focus, so key events such as back
        // reach it.
        setOutsideTouchable(true);
        setFocusable(true);

        // Must come after the panel has been added to rootLayout, because bindListeners reads the
        // panel back with getChildAt(0).
        bindListeners();

        // Both dimensions match the parent, so the window is as large as PopupWindow allows and
        // taps above the panel land on rootLayout's dismissing listener.
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
    }


    private void bindListeners() {
        // Forwards a grid tap as the position plus the bean at that index in the adapter's items.
        // Nothing happens while no listener is set.
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int itemType) {
                if (listener != null) {
                    PromotionBean p = adapter.getItems().get(position);
                    listener.onItemClick(position, p);
                }
            }
        });

        // rootLayout gets the taps that no child consumes, such as those above the panel, and
        // closes the popup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 拦截内容区域的点击，避免点到内容时关闭弹框
        rootLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    public int getSpanCount() {
        return spanCount;
    }

    public OnPromotionClickListener getListener() {
        return listener;
    }

    public void setListener(OnPromotionClickListener listener) {
        this.listener = listener;
    }

    public interface OnPromotionClickListener {
        void onItemClick(int position, PromotionBean promotion);
    }


    /**
     * Expects the item view built by onCreateViewHolder: a ViewGroup whose first child is the
     * description TextView. Any other layout fails the casts.
     */
    static class PromotionHolder extends BaseViewHolder3 {
        TextView mTvProgramName;

        public PromotionHolder(View itemView) {
            super(itemView);
            ViewGroup layout = (ViewGroup) itemView;
            mTvProgramName = (TextView) layout.getChildAt(0);
        }
    }

    static class PromotionAdapter extends BaseRecyclerAdapter<PromotionBean, PromotionHolder> {

        /**
         * Index of the marked row. It starts at 0, so the first promotion is marked until
         * selectPromotion changes it. Filler cells never show the mark, because they take the
         * hidden branch of onBindViewHolder.
         */
        public int selectedPosition = 0;
        private int spanCount = 1;

        public PromotionAdapter(Context context, int spanCount) {
            super(context);
            this.spanCount = spanCount;
        }

        @Override
        public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A color state list, so the text color follows the selected state that
            // onBindViewHolder sets on the view.
            textView.setTextColor(ContextCompat.getColorStateList(parent.getContext(), R.color.selector_red_dark_gray));
            FrameLayout layout = new FrameLayout(context);
            // Each cell is 52dp tall, with the text centered vertically and 16dp from the cell's
            // left edge.
            layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(52.0F)));
            layout.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            layoutParams.leftMargin = DensityUtils2.dpToPx(16.0F);
            layout.addView(textView, layoutParams);
            return new PromotionHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PromotionHolder holder = (PromotionHolder) viewHolder;
            super.onBindViewHolder(holder, position);
            // Positions at or past the real item count are the blank filler cells added by
            // getItemCount. Their text is hidden, and the click listener is cleared after the
            // super call, so the cell ends with no listener whatever that call attached.
            if (position >= super.getItemCount()) {
                holder.mTvProgramName.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
            } else {
                PromotionBean promotion = items.get(position);
                holder.mTvProgramName.setVisibility(View.VISIBLE);
                holder.mTvProgramName.setText(promotion.getProDesc());

                // Both branches set the selected state, padding and icon, because a recycled
                // holder keeps whatever its previous bind left on it.
                if (selectedPosition == position) {
                    holder.mTvProgramName.setSelected(true);
                    holder.mTvProgramName.setCompoundDrawablePadding(DensityUtils2.dpToPx(10.0F));
                    Drawable left = context.getResources().getDrawable(R.drawable.ic_cart_edit_selected);
                    // setCompoundDrawables draws with the drawable's own bounds, so a 15dp square
                    // is set first; left unset, the bounds are empty and the icon would not
                    // appear.
                    left.setBounds(0, 0, DensityUtils2.dpToPx(15.0F), DensityUtils2.dpToPx(15.0F));
                    holder.mTvProgramName.setCompoundDrawables(left, null, null, null);
                } else {
                    holder.mTvProgramName.setSelected(false);
                    holder.mTvProgramName.setCompoundDrawablePadding(DensityUtils2.dpToPx(10.0F));
                    Drawable left = context.getResources().getDrawable(R.drawable.ic_cart_edit_unselected);
                    left.setBounds(0, 0, DensityUtils2.dpToPx(15.0F), DensityUtils2.dpToPx(15.0F));
                    holder.mTvProgramName.setCompoundDrawables(left, null, null, null);
                }

            }
        }

        // 补齐最后一行，使条目数为列数的整数倍
        @Override
        public int getItemCount() {
            // Example with 3 columns and 7 promotions: 7 % 3 = 1, so 2 blanks are added and 9 is
            // returned. With 6 promotions remain is 0 and the count stays 6.
            int count = super.getItemCount();
            int remain = count % spanCount;
            if (remain != 0) {
                count += spanCount - remain;
            }
            return count;
        }
    }

     /**
      * Leaves a 1px gap above every cell. When there is more than one column, it also leaves a 1px
      * gap left of every cell outside the first column; the grid's background fills these gaps as
      * divider lines.
      */
     static class GridDividerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // The column count comes from the GridLayoutManager, so this decoration only works on
            // a grid; any other layout manager fails the cast.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            outRect.top = 1;
            if (spanCount == 1) {
                return;
            }
            // position % spanCount is the column. With 3 columns, position 4 is column 1 and gets
            // the left gap, while position 3 is column 0 and does not.
            if (position % spanCount == 0) {
                return;
            }
            outRect.left = 1;
        }
    }


}
