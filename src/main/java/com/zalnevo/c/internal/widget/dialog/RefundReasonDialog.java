/*
 * Shows a list of refund reasons pinned to the bottom of the screen. The user taps a row to select
 * it, and the confirm button reports the chosen index to a ReasonSelectListener. newInstance puts
 * the reason list and a preselected index into the fragment arguments, and onCreateView reads them
 * back before initList builds the adapter. The selection is held twice: in selectedPosition and in
 * each bean's select flag, which the adapter reads when drawing. The row tap handler keeps the two
 * in step.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.RefundResonBean;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonDialog extends BaseDialogFragment {


    /**
     * Argument key for the preselected index; -1 or an absent key means nothing is preselected.
     */
    public static final String ARG_CURRENT_POSITION = "current_position";
    public static final String ARG_REASON_LIST = "refund_reason";
    @BindView(R.id.rv_refund_reson)
    RecyclerView rvRefundReson;

    private Unbinder unbinder;
    ReasonSelectListener listener;
    private ArrayList<RefundResonBean> reasons;
    /**
     * Index into reasons of the chosen row, or -1 for none. It is set from the arguments, changed
     * on each row tap and handed to the listener on confirm.
     */
    private int selectedPosition = -1;

    public RefundReasonDialog() {
    }

    public static RefundReasonDialog newInstance(ArrayList<RefundResonBean> refundReasonBean, int selectedPosition) {
        RefundReasonDialog dialog = new RefundReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_REASON_LIST, refundReasonBean);
        bundle.putInt(ARG_CURRENT_POSITION, selectedPosition);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refund_reason, null);
        unbinder = ButterKnife.bind(this, view);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        //初始化数据
        reasons = getArguments().getParcelableArrayList(ARG_REASON_LIST);
        // Falls back to -1, meaning no preselection, when the argument is absent.
        selectedPosition = getArguments().getInt(ARG_CURRENT_POSITION, -1);

        initList();
        return view;
    }

    private void initList() {

        rvRefundReson.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A preselected index must lie inside reasons, otherwise get throws. Its bean is flagged
        // so the first render already highlights it, and the list scrolls to that row.
        if (selectedPosition != -1) {
            reasons.get(selectedPosition).setSelect(true);
            rvRefundReson.scrollToPosition(selectedPosition);
        }
        final ReasonAdapter reasonAdapter = new ReasonAdapter(reasons);
        // Only tv_reason is registered as a clickable child in convert, so this fires on taps on
        // the reason text. Every flag is cleared before the tapped one is set, so one row stays
        // highlighted. For example, with row 2 selected, tapping row 0 resets all flags, flags row
        // 0 and sets selectedPosition to 0. The full refresh then redraws both rows.
        reasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setSelect(false);
                }
                selectedPosition = position;
                reasons.get(position).setSelect(true);
                reasonAdapter.notifyDataSetChanged();
            }
        });

        rvRefundReson.setAdapter(reasonAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom at full screen width with a transparent background, so
        // only the layout's own drawing shows.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.tv_cancle, R.id.tv_sure, R.id.space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.space:
                dismiss();
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    // Reports selectedPosition as it stands. It is still -1 if nothing was
                    // preselected or tapped, so the listener must accept -1.
                    listener.onReasonSelected(selectedPosition);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Kept as an inner class because convert reads colors through the outer fragment's
     * getActivity().
     */
    class ReasonAdapter extends BaseQuickAdapter<RefundResonBean, BaseViewHolder> {

        public ReasonAdapter(@Nullable List<RefundResonBean> data) {
            super(R.layout.item_refund_reason, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundResonBean item) {
            helper.setText(R.id.tv_reason, item.getText());
            helper.addOnClickListener(R.id.tv_reason);
            // A selected row shows its top and bottom line views and green text. Every other row
            // hides them and takes the normal text color, so a recycled row never keeps an old
            // highlight.
            if (item.isSelect()) {
                helper.setVisible(R.id.view_top_line, true);
                helper.setVisible(R.id.view_bottom_line, true);
                helper.setTextColor(R.id.tv_reason, ContextCompat.getColor(getActivity(), R.color.vip_green));
            } else {
                helper.setVisible(R.id.view_top_line, false);
                helper.setVisible(R.id.view_bottom_line, false);
                helper.setTextColor(R.id.tv_reason, ContextCompat.getColor(getActivity(), R.color.text_color_ind_normal));
            }
        }
    }


    /**
     * Receives the confirmed index into the list passed to newInstance, or -1 when no row was
     * chosen.
     */
    public interface ReasonSelectListener {
        void onReasonSelected(int selectedPosition);
    }
}
