/*
 * Dialog that shows one food profile and lets the user follow or unfollow it. newInstance stores
 * the id and live-room info as arguments. onViewCreated reads them and asks the presenter for the
 * detail, and the presenter answers through showGastronomeDetail, onAttentionSuccess or
 * onCancelAttentionSuccess. The follow button's selected flag holds the current state and decides
 * which request a tap sends. After a follow or unfollow succeeds, an event goes out on the default
 * EventBus and the detail is fetched again.
 */
package com.zalnevo.c.live.ui.play.attention;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class AttentionDialogFragment extends BaseDialogFragment implements AttentionContract.AttentionView {

    public static final String LIVE_ROOM_INFO_KEY = "liveRoomInfo";
    public static final String FOODIE_ID_KEY = "foodieID";
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_fouch_info)
    TextView tvFouchInfo;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    private Unbinder unbinder;
    private int foodieId;
    private ReqLiveRoomInfoBean liveRoomInfo;
    private AttentionContract.AttentionPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_live_sub, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns; requesting a window feature later is not allowed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The presenter keeps this fragment as its view, and it is released in onDestroyView.
        presenter = new AttentionPresenterImpl(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are expected to come from newInstance; if the key is absent the id falls back
        // to 0.
        foodieId = getArguments().getInt(FOODIE_ID_KEY);
        liveRoomInfo = getArguments().getParcelable(LIVE_ROOM_INFO_KEY);
        loadAttentionStatus();
    }

    private void loadAttentionStatus() {
        presenter.fetchDetail(foodieId);
    }

    /**
     * Use this instead of the constructor so the id and room info survive in the arguments bundle
     * that onViewCreated reads.
     */
    public static AttentionDialogFragment newInstance(int foodieId, ReqLiveRoomInfoBean liveRoomInfo) {
        AttentionDialogFragment f = new AttentionDialogFragment();
        Bundle args = new Bundle();
        args.putInt(FOODIE_ID_KEY, foodieId);
        args.putParcelable(LIVE_ROOM_INFO_KEY, liveRoomInfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public void showGastronomeDetail(GastronomeDetaialBean data) {
        //先尝试拿主播信息
        String url = liveRoomInfo.getAnchorLogo();
        // The detail's photo is used only when the live room's logo is null or empty.
        if (TextUtils.isEmpty(url)) {
            url = data.getPhoto();
        }
        try {
            // The image is loaded as a bitmap so setResource can wrap it in a circular drawable; a
            // failed load shows the default circle drawable instead.
            Glide.with(getActivity()).load(url).asBitmap().error(R.drawable.ic_default_circle).dontAnimate().into(new BitmapImageViewTarget(ivHead) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    ivHead.setImageDrawable(circularBitmapDrawable);
                }
            });
        } catch (Exception e) {

        }

        // Name and signature follow the same rule as the photo: the live-room value wins unless it
        // is null or empty.
        String name = liveRoomInfo.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = data.getNickName();
        }
        tvName.setText(name);
        // Fan count and follow count are formatted into one string resource, in that order.
        tvFouchInfo.setText(getString(R.string.fouch_detail, data.getFansNumber(), data.getFocusMumber()));
        String signature = liveRoomInfo.getAnchorSig();
        if (TextUtils.isEmpty(signature)) {
            signature = data.getSignature();
        }
        tvSign.setText(signature);
        // Only an isFocus of 1 counts as followed; any other value shows the add button.
        updateAttentionState(data.getIsFocus() == 1);
    }

    @OnClick({R.id.rl_bottom_btn, R.id.iv_btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bottom_btn:
                // Selected means currently followed, so a tap unfollows; otherwise it follows. The
                // button itself changes only when the matching success callback arrives.
                if (tvSub.isSelected()) {
                    presenter.unfollow(foodieId);
                } else {
                    presenter.follow(foodieId);
                }
                break;
            case R.id.iv_btn_close:
                dismiss();
                break;
        }
    }

    /**
     * Text and selected flag are always set together, because onClick reads the flag to choose
     * between follow and unfollow.
     */
    private void updateAttentionState(boolean isAttention) {
        if (isAttention) {
            tvSub.setText(getString(R.string.already_annention));
            tvSub.setSelected(true);
        } else {
            tvSub.setText(getString(R.string.add_annention));
            tvSub.setSelected(false);
        }
    }

    /**
     * The button is updated right away, other screens learn of the follow through
     * ATTENTION_SUCESS, and the detail is fetched again so the counts match the server.
     */
    @Override public void onAttentionSuccess() {
        updateAttentionState(true);
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.ATTENTION_SUCESS);
        EventBus.getDefault().post(msg);
        loadAttentionStatus();
    }

    /**
     * Mirror of onAttentionSuccess for an unfollow, posting CANCLE_ATTENTION instead.
     */
    @Override public void onCancelAttentionSuccess() {
        updateAttentionState(false);
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.CANCLE_ATTENTION);
        EventBus.getDefault().post(msg);
        loadAttentionStatus();
    }

    @Override public void onLoadFailed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared first, then the presenter cancels the model's requests.
        unbinder.unbind();
        presenter.release();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
