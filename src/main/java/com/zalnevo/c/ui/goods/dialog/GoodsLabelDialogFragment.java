/*
 * Bottom-sheet dialog that lists goods labels, each with its name and description, and opens a web
 * page for labels that carry an intro URL. setLabels must be called before the view is created,
 * because onViewCreated reads the list once and builds one row per label into llLabels.
 * ButterKnife binds the container and the three close views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.zalnevo.c.ui.goods.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.model.data.entity.GoodsLabelBean;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.List;

/**
 * 商品标签说明列表
 */

public class GoodsLabelDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ll_labels)
    LinearLayout llLabels;
    private Unbinder binder;

    /**
     * Held only in this field and not in the arguments bundle, so its only source is setLabels.
     */
    private List<GoodsLabelBean> labels;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogTransparent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once the dialog exists and pins its window to the bottom edge, at full width and
        // content height.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.AnimDialogAlpha);
        View view = inflater.inflate(R.layout.dialog_goods_label_desc, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        binder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // With a null or empty list, the container keeps its inflated contents. Otherwise old
        // children are removed first, so rows are not duplicated when the view is built again.
        if (labels != null && labels.size() > 0) {
            llLabels.removeAllViews();

            for (final GoodsLabelBean label : labels) {
                View labelView = inflater.inflate(R.layout.item_dialog_goods_label_desc,llLabels,  false);
                TextView tvName = (TextView) labelView.findViewById(R.id.tv_label);
                TextView tvDesc = (TextView) labelView.findViewById(R.id.tv_desc);
                ImageView ivHelp = (ImageView) labelView.findViewById(R.id.iv_help);

                tvName.setText(label.getLabelName());
                tvDesc.setText(label.getLabelIntro());

                // When an intro URL exists, the plain text set above is replaced by the text plus
                // a 1dp gap and a help icon, and tapping the description opens the URL in
                // WebActivity with an empty title.
                if (!TextUtils.isEmpty(label.getIntroUrl())) {
                    tvDesc.setText(new SpanUtils()
                            .append(label.getLabelIntro())
                            .appendSpace(DensityUtils2.dp2px(1.0F))
                            .appendImage(R.drawable.ic_help)
                            .setAlign(Layout.Alignment.ALIGN_CENTER)
                            .create());
                    tvDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.start(getContext(), "", label.getIntroUrl());
                        }
                    });
                } else {
                    tvDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                llLabels.addView(labelView);
            }


        }
    }

    /**
     * Must come before the dialog builds its view; a later call does not redraw rows already
     * added.
     */
    public void setLabels(List<GoodsLabelBean> labels) {
        this.labels = labels;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binding throws if it is released twice.
        binder.unbind();
    }

    @OnClick({R.id.view_close, R.id.iv_close, R.id.tv_confirm})
    public void onClick(View view) {
        // All three views close the dialog in the same way.
        switch (view.getId()) {
            case R.id.view_close:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
        }
    }
}
