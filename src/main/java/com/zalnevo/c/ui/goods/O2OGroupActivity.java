/*
 * Hosts two tabs in one activity: the O2O group goods list and the user's own groups. A radio
 * group switches between them, and the two fragments are added once and afterwards only shown or
 * hidden. Opening the own-groups tab requires login; a guest is sent to log in and the selection
 * snaps back to the list. Sharing is a round trip: the title bar icon posts an event, and
 * shareShortLink then renders the share images and opens the share dialog.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;

import org.greenrobot.eventbus.EventBus;

/**
 * 返团购：拼团商品列表与我的拼团两个页面
 */
public class O2OGroupActivity extends BaseShareActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * Both fragments are found or created together on the first showTab call and reused after
     * that.
     */
    private Fragment groupListFragment;
    private Fragment myGroupFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o2o_group);
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.o2o_group_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // 列表页收到后带着分享短链接回调 shareShortLink
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.O2O_GOODS_LIST_SHARE));
            }
        });
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Calling check() fires this listener again with the list id, which shows tab 0;
                // the return keeps a guest away from the own-groups tab.
                if (checkedId == R.id.rb_my_group && !ActivityNavigator.isLogin(O2OGroupActivity.this)) {
                    ActivityNavigator.toLogin(O2OGroupActivity.this);
                    rgTab.check(R.id.rb_group_list);
                    return;
                }
                showTab(checkedId == R.id.rb_my_group ? 1 : 0);
            }
        });
        // The extra key is read as spelled. A value of 1 opens the own-groups tab, and any other
        // value, including a missing extra, opens the list. The first tab appears through the
        // listener that check() triggers.
        int defaultItem = getIntent().getIntExtra("defauleItem", 0);
        rgTab.check(defaultItem == 1 ? R.id.rb_my_group : R.id.rb_group_list);
    }

    private void showTab(int index) {
        if (groupListFragment == null) {
            // After the activity is recreated, the fragment manager may still hold both fragments,
            // so they are looked up by tag before any new ones are made.
            groupListFragment = getSupportFragmentManager().findFragmentByTag("groupList");
            myGroupFragment = getSupportFragmentManager().findFragmentByTag("myGroup");
        }
        if (groupListFragment == null || myGroupFragment == null) {
            // If either one is missing, new instances of both are added to the same container
            // under their tags.
            groupListFragment = new O2OGroupGoodsListFragment();
            myGroupFragment = new MyGroupFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, groupListFragment, "groupList")
                    .add(R.id.fl_content, myGroupFragment, "myGroup")
                    .commit();
        }
        getSupportFragmentManager().beginTransaction()
                .show(index == 0 ? groupListFragment : myGroupFragment)
                .hide(index == 0 ? myGroupFragment : groupListFragment)
                .commit();
        // The share icon shows only on the list tab, because sharing goes through the list.
        titleBar.setRightVisibility(index == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * 生成拼团列表分享图后分享
     */
    public void shareShortLink(final ShareShortLinkBean shortLink) {
        // onPrepare shows the loading view, and share() hides it again whichever ready callback
        // fires. onBitmapReady shares without a QR bitmap.
        ShareImages.shareGroupGoodsList(this, shortLink.getShareImg(), shortLink.getShareTitle(), shortLink.getXcxCodeUrl(),
                new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        share(shortLink, bitmap, null);
                    }

                    @Override
                    public void onTwoBitmapsReady(Bitmap bitmapBg, Bitmap qrBitmap) {
                        share(shortLink, bitmapBg, qrBitmap);
                    }
                });
    }

    private void share(ShareShortLinkBean shortLink, Bitmap bitmap, Bitmap qrBitmap) {
        showLoadingView(false);
        // With no bitmap nothing is shared, but the loading view has already been hidden above.
        if (bitmap == null) {
            return;
        }
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setImageBitmap(bitmap);
        shareMessage.setQrBitmap(qrBitmap);
        shareMessage.setTitle(shortLink.getShareFriendTitle());
        shareMessage.setPath(shortLink.getPath());
        shareMessage.setHomeIndex(getString(R.string.home_index));
        shareMessage.setShareParameters(new ShareParameter[]{
                new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE),
        });
        showShareDialog(shareMessage);
    }

    @Override
    protected Releasable getPresenter() {
        // Returns null, because this activity has no presenter.
        return null;
    }
}
