/*
 * Shows a bottom-anchored share sheet for a ShareMessage passed in through the fragment arguments.
 * newInstance stores the message, and onCreateView reads it back. setupMenu then builds one
 * ShareItem per platform: either the fixed WEIXIN, WEIXIN_CIRCLE and SINA set when the message
 * lists no parameters, or one item per listed parameter carrying its ShareConfig. Tapping an item
 * passes the activity, platform, message and config to ShareHelper, logs a tracking event chosen
 * by the message's share type and dismisses. The cancel button and the space view also dismiss.
 * ShareMenuAdatper renders each item's icon and label.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.ShareHelper;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends BaseDialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.rv_share_menu)
    RecyclerView rvShareMenu;

    /**
     * Rebuilt by setupMenu on each onCreateView.
     */
    private ShareMenuAdatper menuAdapter;

    /**
     * Read from the arguments in onCreateView; setupMenu and the item click handler dereference
     * it.
     */
    private ShareMessage message;

    /**
     * The message goes into the arguments bundle, which the framework restores when it recreates
     * the fragment, so onCreateView can read it back.
     */
    public static ShareDialogFragment newInstance(ShareMessage message) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("", message);
        shareDialogFragment.setArguments(args);
        return shareDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.layout_share, null);
        unbinder = ButterKnife.bind(this, view);
        // Must happen before the dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        message = getArguments().getParcelable("");
        setupMenu();
        return view;
    }

    private void setupMenu() {
        final List<ShareItem> items = new ArrayList<>();
        // A message with a null or empty parameter list gets the three default platforms in three
        // columns, with no config attached.
        if (message.getParameters() == null || message.getParameters().length == 0) {
            rvShareMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
            ShareItem wxFriend = new ShareItem(R.drawable.ic_share_wx_friend, "", SHARE_MEDIA.WEIXIN);
            ShareItem wxCircle = new ShareItem(R.drawable.ic_share_wx_circle, "", SHARE_MEDIA.WEIXIN_CIRCLE);
            ShareItem weibo = new ShareItem(R.drawable.ic_share_weibo, "", SHARE_MEDIA.SINA);
            items.add(wxFriend);
            items.add(wxCircle);
            items.add(weibo);
        } else {
            ShareParameter[] parameters = message.getParameters();
            // One column per parameter, so a message naming two platforms shows two items side by
            // side.
            rvShareMenu.setLayoutManager(new GridLayoutManager(getContext(), parameters.length));
            // Items follow the parameter order, which also fixes their positions for the click
            // handler.
            for (ShareParameter parameter : parameters) {
                switch (parameter.getPlatform()) {
                    case WEIXIN:
                        ShareItem wxFriend = new ShareItem(R.drawable.ic_share_wx_friend, "", SHARE_MEDIA.WEIXIN, parameter.getConfig());
                        items.add(wxFriend);
                        break;
                    case WEIXIN_CIRCLE:
                        ShareItem wxCircle = new ShareItem(R.drawable.ic_share_wx_circle, "", SHARE_MEDIA.WEIXIN_CIRCLE, parameter.getConfig());
                        items.add(wxCircle);
                        break;
                    case SINA:
                        ShareItem weibo = new ShareItem(R.drawable.ic_share_weibo, "", SHARE_MEDIA.SINA, parameter.getConfig());
                        items.add(weibo);
                        break;
                }
            }
        }

        menuAdapter = new ShareMenuAdatper(items);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the adapter was built from, so the tapped row
                // and its item match.
                ShareItem shareItem = items.get(position);
                switch (shareItem.getMedia()) {
                    case WEIXIN:
                        // The cast requires the host activity to be a BaseShareActivity. The
                        // config passed on is null for the default items.
                        ShareHelper.shareWithConfig((BaseShareActivity) getActivity(), SHARE_MEDIA.WEIXIN, message,shareItem.getConfig());
                        if (message.getShareType() == 1149) {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        } else if(message.getShareType() == 1150){
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }else {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }
                        dismiss();
                        break;
                    case SINA:
                        ShareHelper.shareWithConfig((BaseShareActivity) getActivity(), SHARE_MEDIA.SINA, message,shareItem.getConfig());
                        if (message.getShareType() == 1149) {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        } else if(message.getShareType() == 1150){
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }else {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }
                        dismiss();
                        break;
                    case WEIXIN_CIRCLE:
                        ShareHelper.shareWithConfig((BaseShareActivity) getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, message,shareItem.getConfig());
                        if (message.getShareType() == 1149) {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        } else if(message.getShareType() == 1150){
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }else {
                            BiTracker.trackEvent("", "", System.currentTimeMillis());
                        }
                        dismiss();
                        break;
                }
            }
        });
        rvShareMenu.setAdapter(menuAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom at full width; the transparent background drops the
        // dialog frame's own background so only the layout's background shows.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Both views close the sheet; only cancel logs a tracking event.
     */
    @OnClick({R.id.tv_cancle_btn, R.id.space})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_btn:
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                dismiss();
                break;
            case R.id.space:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         // unbinder stays null when onCreateView never ran, so the check avoids calling unbind on
         // nothing.
         if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * An inner class rather than a static one, so bindItem can hand the enclosing fragment to
     * Glide, tying the image loads to the fragment's lifecycle.
     */
    public class ShareMenuAdatper extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, ShareItem item) {
            bindItem(helper, item);
        }

        public ShareMenuAdatper(@Nullable List<ShareItem> data) {
            super(R.layout.layout_share_menu_item, data);
        }

        /**
         * shareType holds a drawable resource id, which Glide loads into the icon view.
         */
        protected void bindItem(BaseViewHolder holder, ShareItem shareMenuItem) {
            ImageView ivMenuIcon = holder.getView(R.id.iv_share_menu_icon);
            Glide.with(ShareDialogFragment.this)
                    .load(shareMenuItem.getShareType())
                    .into(ivMenuIcon);
            holder.setText(R.id.tv_share_menu_name, shareMenuItem.getLabel());

        }
    }

    /**
     * One entry of the share menu: its icon, label, platform and, when the message names one, the
     * share config of that platform.
     */
    static class ShareItem {
        /**
         * Drawable resource id of the item's icon, as passed by setupMenu.
         */
        private final int shareType;
        private final String label;
        private final SHARE_MEDIA media;
        /**
         * Null for the default items built when the message has no parameters.
         */
        private ShareConfig config;

        ShareItem(int shareType, String label, SHARE_MEDIA media) {
            this.shareType = shareType;
            this.label = label;
            this.media = media;
        }

        ShareItem(int shareType, String label, SHARE_MEDIA media, ShareConfig config) {
            this(shareType, label, media);
            this.config = config;
        }

        int getShareType() {
            return shareType;
        }

        String getLabel() {
            return label;
        }

        SHARE_MEDIA getMedia() {
            return media;
        }

        ShareConfig getConfig() {
            return config;
        }
    }
}
