/*
 * Shows a list of refund dates at the bottom of the screen, each drawn as a month and day. Tapping
 * a row reports its index to a TimeSelectListener and closes the dialog. newInstance stores the
 * date beans in the arguments, and onCreateView binds the views and reads the list back. initList
 * then builds the adapter and its tap handler. A row's highlight comes only from its bean's select
 * flag, which nothing here changes, so the caller decides which date appears chosen.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.RefundDateSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义时间
 */
public class RefundTimeDialogFragment extends BaseDialogFragment {

    /**
     * Argument key for the date bean list, written by newInstance and read in onCreateView.
     */
    public static final String ARG_DATE_LIST = "date_list";
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_time_list)
    RecyclerView rvTimeList;
    private Unbinder unbinder;
    private List<RefundDateSelectBean> dates;
    private TimeSelectListener listener;
    private Activity activity;

    public static RefundTimeDialogFragment newInstance(ArrayList<RefundDateSelectBean> datas) {
        RefundTimeDialogFragment fragment = new RefundTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_DATE_LIST, datas);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();


        // Anchors the window to the bottom at full screen width with a transparent background, so
        // only the layout's own drawing shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.dialog_refund_time, null);
        unbinder = ButterKnife.bind(this, inflate);
        // Removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dates = getArguments().getParcelableArrayList(ARG_DATE_LIST);

        activity = getActivity();

        initList();
        return inflate;
    }

    private void initList() {
        rvTimeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        TimeAdaper timeAdaper = new TimeAdaper(dates);
        // Tapping a row reports its position and closes the dialog at once, with no confirm step.
        // setListener should be called beforehand; without a listener the tap only closes the dialog.
        timeAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onTimeSelected(position);
                }
                dismiss();
            }
        });
        rvTimeList.setAdapter(timeAdaper);
    }

    /**
     * Only the space view is wired here; tapping it closes the dialog without reporting any date.
     */
    @OnClick({R.id.space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.space:
                dismiss();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Bindings are released together with the view, so the bound fields are null from here
        // until a later onCreateView binds them again.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectListener {
        void onTimeSelected(int position);
    }

    /**
     * Static, so it takes colors from the adapter's own mContext rather than from the fragment.
     */
    public static class TimeAdaper extends BaseQuickAdapter<RefundDateSelectBean, BaseViewHolder> {

        public TimeAdaper(@Nullable List<RefundDateSelectBean> data) {
            super(R.layout.item_refund_time, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RefundDateSelectBean item) {
            // Formats the bean's date as month and day only, with no year.
            helper.setText(R.id.tv_time, DateUtils.formatDate(item.getDate(), "MM月dd日"));
            // Selected dates are drawn in green and all others in the delivery text color.
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.vip_green));
            } else {
                helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.delivery_text));
            }
        }
    }
}
