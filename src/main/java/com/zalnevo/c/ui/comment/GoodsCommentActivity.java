/*
 * Builds a three-tab comment screen. For each entry in COMMENT_TYPES it creates a CommentFragment
 * carrying the goods id, store id and type from the intent. It pages the fragments in a ViewPager
 * and links the TabLayout to it. Tab titles come from a string array resource and are matched to
 * COMMENT_TYPES by position.
 */
package com.zalnevo.c.ui.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.ui.goods.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价：全部 / 有内容 / 有图 三个评价列表
 */
public class GoodsCommentActivity extends BaseMvpActivity {

    /**
     * Intent extra keys read in onCreate; senders must use these constants.
     */
    public static final String EXTRA_GOODS_ID = "COMMENT_GOODS_ID";
    public static final String EXTRA_STORE_ID = "COMMENT_STORE_ID";

    /**
     * The order here sets the tab order, and the goods_comment_tabs array must list titles in the
     * same order, since titles are assigned by index.
     */
    private static final String[] COMMENT_TYPES = {"all", "content", "image"};

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tab_comment)
    TabLayout tabComment;
    @BindView(R.id.vp_comment)
    ViewPager vpComment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        // Must follow setContentView so the @BindView fields can be found in the layout.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.goods_comment_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Either extra may be absent, in which case null goes into every fragment's arguments.
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        String storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        List<Fragment> fragments = new ArrayList<>();
        for (String type : COMMENT_TYPES) {
            CommentFragment fragment = new CommentFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CommentFragment.GOODS_ID_KEY, goodsId);
            bundle.putString(CommentFragment.STORE_ID_KEY, storeId);
            bundle.putString(CommentFragment.TYPE_KEY, type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vpComment.setAdapter(new FragmentListPagerAdapter(this, getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps every page alive, so switching tabs never drops a
        // loaded list.
        vpComment.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager builds the tabs from the adapter, so the titles can only be set after
        // it.
        tabComment.setupWithViewPager(vpComment);
        String[] titles = getResources().getStringArray(R.array.goods_comment_tabs);
        // Both bounds are checked. With 3 tabs and 2 titles, only tabs 0 and 1 get new text;
        // titles beyond the tab count are ignored.
        for (int i = 0; i < tabComment.getTabCount() && i < titles.length; i++) {
            tabComment.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
