/*
 * Bottom sheet dialog that pages through the gift list held by GiftManager and posts a SEND_GIFT
 * event when the send button is tapped. The style is set in onCreate, the title feature and
 * animation in onCreateView, and the window's position and size in onStart, once the dialog window
 * exists. It sends nothing itself; subscribers on the default EventBus handle the event.
 */
package com.zalnevo.c.live.ui.play.gift;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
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

import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.live.ui.play.adapter.GiftPagerAdapter;

import org.greenrobot.eventbus.EventBus;

public class GiftDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.viewpager_gift)
    ViewPager viewPager;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogTransparent);
    }

    @Override public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, pinned to the bottom, with a fixed height of 245dp converted to pixels.
        windowParams.height = DensityUtils2.dp2px(245f);
        window.setAttributes(windowParams);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.AnimDialog);
        final View view = inflater.inflate(R.layout.fragment_gift_dialog, container, false);
        // A tap outside the sheet closes it.
        getDialog().setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets the whole list, so GiftManager's list must be set before this dialog is
        // shown.
        GiftPagerAdapter adapter = new GiftPagerAdapter(getChildFragmentManager(), GiftManager.MANAGER.getGiftList());
        viewPager.setAdapter(adapter);

    }

    @OnClick (R.id.tv_dialog_send_gift) public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_dialog_send_gift:
                // Which gift to send is not carried in the event; receivers can read it from
                // GiftManager's selected gift.
                EventMsg msg = EventMsg.create().withType(EventMsg.EventType.SEND_GIFT);
                EventBus.getDefault().post(msg);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
