/*
 * Shows a share sheet for a ShareMessage passed in through the fragment arguments and sends it
 * through the Umeng share SDK to WeChat friends, WeChat moments or Sina Weibo. newInstance stores
 * the message in the Bundle, and onCreateView reads it back. Each tap on a share row or the close
 * icon goes through OnClick, which starts a share when a platform was chosen and then dismisses.
 * Share results go to the host activity, so that activity must implement UMShareListener.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.c.wxapi.ShareMessage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class GroupInviteDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;
    private ShareMessage shareMessage;

    /**
     * The message goes into the arguments rather than a field so that it is restored when the
     * system recreates the fragment.
     */
    public static GroupInviteDialogFragment newInstance(ShareMessage shareMessage) {
        GroupInviteDialogFragment groupInviteDialogFragment = new GroupInviteDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("shareMessage", shareMessage);
        groupInviteDialogFragment.setArguments(arguments);
        return groupInviteDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_invite, container);
        unbinder = ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own drawing show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Read only here, so shareMessage stays null until the view exists. A null message turns
        // every share into a no-op.
        shareMessage = getArguments().getParcelable("shareMessage");

        return view;
    }


    @OnClick({R.id.rl_share_wx_friend, R.id.rl_share_wx_circle, R.id.rl_share_weibo, R.id.iv_close})
    public void OnClick(View v) {
        // iv_close matches no case and falls through to dismiss, so every tap closes the dialog
        // right after any share has been started.
        switch (v.getId()) {
            case R.id.rl_share_wx_friend:
                shareTo(SHARE_MEDIA.WEIXIN, shareMessage);
                break;
            case R.id.rl_share_wx_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, shareMessage);
                break;
            case R.id.rl_share_weibo:
                shareTo(SHARE_MEDIA.SINA, shareMessage);
                break;
        }
        dismiss();
    }


    private void shareTo(SHARE_MEDIA shareMedia, ShareMessage shareMessage) {
        if (shareMessage != null) {
            String url = shareMessage.getUrl();
            // Weibo gets plain text made of title, description and url joined with no separators,
            // plus the image. The other platforms get a web link card.
            if (shareMedia.equals(SHARE_MEDIA.SINA)) {
                new ShareAction(getActivity()).setPlatform(shareMedia)//传入平台
                        .withText(shareMessage.getTitle() + shareMessage.getDescription() + url)//分享内容
                        .withMedia(new UMImage(getActivity(), shareMessage.getImageUrl()))
                        .setCallback((UMShareListener) getActivity())//回调监听器
                        .share();
            } else {
                UMWeb web = new UMWeb(url);
                web.setTitle(shareMessage.getTitle());//标题
                // The thumbnail is attached only when an image URL is present, and SCALE
                // compression is requested for it.
                if (!StringUtils.isEmpty((CharSequence) shareMessage.getImageUrl())) {
                    UMImage image = new UMImage(getActivity(), shareMessage.getImageUrl());
                    image.compressStyle = UMImage.CompressStyle.SCALE;
                    web.setThumb(image);
                }
                web.setDescription(shareMessage.getDescription());//描述
                new ShareAction(getActivity()).setPlatform(shareMedia)//传入平台
                        .withMedia(web)
                        .setCallback((UMShareListener) getActivity())//回调监听器
                        .share();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
