/*
 * Bottom-sheet dialog that explains tax on goods, with its first line built from a value passed to
 * newInstance. The value travels in the fragment arguments under "dialogParam", so the fragment
 * must be created through newInstance before onCreateView reads it. Three views close the dialog,
 * and the help icon opens the tax rate page.
 */
package com.zalnevo.c.ui.goods.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;

public class TaxDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_desc3)
    TextView tvDesc3;

    private Unbinder binder;

    /**
     * Example: newInstance("9") makes tv_desc1 show the tax_desc1 string formatted with "9%".
     */
    public static TaxDialogFragment newInstance(String param){
        TaxDialogFragment fragment =new TaxDialogFragment();
        Bundle bundle =new Bundle();
        bundle.putString("dialogParam",param);
        fragment.setArguments(bundle);
        return fragment;
    }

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
        View view = inflater.inflate(R.layout.fragment_tax_dialog, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        binder = ButterKnife.bind(this, view);
        // The "%" is appended here, so callers pass the bare number.
        String bottom =getArguments().getString("dialogParam");
        tvDesc1.setText(getString(R.string.tax_desc1,bottom+"%"));
        tvDesc2.setText(R.string.tax_desc2);
        tvDesc3.setText(R.string.tax_desc3);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm, R.id.view_close, R.id.iv_help})
    public void onClick(View view) {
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
            case R.id.iv_help:
                // Opens the tax rate page and leaves the dialog open.
                ActivityNavigator.openTaxRate(getActivity());
                break;
        }
    }
}
