/*
 * Shows the members of a group purchase from a GroupDetailBean. The first member appears in a
 * header with photo, name and join time. Every later member appears in a vertical list, or a
 * no-members label is shown when there are none. The bean arrives through newInstance's arguments
 * and is read in bindData, which onCreateView calls right after ButterKnife has bound the views. A
 * DualClickListener can be set directly or taken from the attaching context, and a DismissCallback
 * set through setDismissListener is notified on dismissal.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.transform.CircleCropTransformation;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.ui.goods.adapter.GroupNumberListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupNumberDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private Unbinder unbinder;
    private DismissCallback dismissListener4;
    /**
     * While this is false, onDismiss passes the dismissal on to dismissListener4.
     */
    private boolean handled = false;
    private DualClickListener callback;
    private GroupNumberListAdapter adapter;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.riv_number)
    RoundedImageView rivNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number_tag)
    TextView tvNumberTag;
    @BindView(R.id.rv_numbers)
    RecyclerView rvNumbers;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_no_number)
    TextView tvNoNumber;

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener4 = dismissListener;
    }

    public void setCallback(DualClickListener callback) {
        this.callback = callback;
    }

    public static GroupNumberDialogFragment newInstance(GroupDetailBean groupDetailBean) {
        GroupNumberDialogFragment groupNumberDialogFragment = new GroupNumberDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("dialogParam", groupDetailBean);
        groupNumberDialogFragment.setArguments(arguments);
        return groupNumberDialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A callback set through setCallback takes priority. The attaching context is used only
        // when none was set and the context implements DualClickListener.
        if (context instanceof DualClickListener && this.callback == null) {
            this.callback = (DualClickListener) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_number_dilaog, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // bindData runs after bind because it writes to the bound views, which would still be null
        // any earlier.
        bindData();

        return view;
    }


    private void bindData() {
        // Needs a non-empty member list, because index 0 is read for the header. An empty list
        // throws IndexOutOfBoundsException.
        GroupDetailBean groupDetailBean = getArguments().getParcelable("dialogParam");
        Glide.with(DqgApplication.getAppContext()).load(groupDetailBean.getMemberList().get(0).getMemberPhoto())
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(DqgApplication.getAppContext())})
                .error(R.drawable.ic_default).into(rivNumber);
        // Falls back to the member's phone number when the name is empty.
        if (!TextUtils.isEmpty(groupDetailBean.getMemberList().get(0).getMemberName())) {
            tvName.setText(groupDetailBean.getMemberList().get(0).getMemberName());
        } else {
            tvName.setText(groupDetailBean.getMemberList().get(0).getMemberTel());
        }
        // joinDateTime must be a numeric string, since Long.parseLong throws NumberFormatException
        // otherwise. It is formatted with the pattern yyyy/MM/dd HH:mm:ss and followed by two
        // spaces and 拼团.
        tvTime.setText(DateUtils.format(Long.parseLong(groupDetailBean.getMemberList().get(0).getJoinDateTime()), "yyyy/MM/dd HH:mm:ss ") + "  拼团");
        // Example: with four members, the header shows member 0 and the list gets members 1 to 3.
        // With one member, the list is hidden and tvNoNumber is shown.
        if (groupDetailBean.getMemberList().size() > 1) {
            rvNumbers.setVisibility(View.VISIBLE);
            tvNoNumber.setVisibility(View.GONE);
            List<GroupDetailBean.MemberListBean> memberListBeen = new ArrayList<>();
            for (int i = 1; i < groupDetailBean.getMemberList().size(); i++) {
                memberListBeen.add(groupDetailBean.getMemberList().get(i));
            }
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvNumbers.setLayoutManager(layoutManager);
            adapter = new GroupNumberListAdapter(getContext(), memberListBeen);
            rvNumbers.setAdapter(adapter);
        } else {
            rvNumbers.setVisibility(View.GONE);
            tvNoNumber.setVisibility(View.VISIBLE);
        }
        // The close icon gets its own listener here, so its taps dismiss the dialog without going
        // through this class's onClick.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ivClose.getId()) {
            // every click dismisses the dialog
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is notified before super.onDismiss runs the fragment's own dismiss
        // handling.
        if (this.dismissListener4 != null && !this.handled) {
            this.dismissListener4.onDismissed();
        }

        super.onDismiss(dialog);
    }
}
