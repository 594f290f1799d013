/*
 * Hosts the user's comment screens: a title bar with a back button, a radio group with two
 * buttons, and a ViewPager holding the already-commented and awaiting-comment fragments. The radio
 * group and the pager are kept in step both ways. Checking a button selects its page, and
 * selecting a page checks its button. Views are bound in onCreate and unbound in onDestroy.
 */
package com.zalnevo.c.ui.mine.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.FragmentListPagerAdapter;
import com.zalnevo.c.internal.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的点评
 */
public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rb_already)
    RadioButton rbAlready;
    @BindView(R.id.rb_wait)
    RadioButton rbWait;
    @BindView(R.id.rg_comment_titles)
    RadioGroup rgCommentTitles;
    @BindView(R.id.vp_my_comment)
    ViewPager vpMyComment;

    private FragmentListPagerAdapter pagerAdapter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        // Must run after setContentView, so the bound ids can be found in the layout.
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
    }

    private void initTitleBar() {
        titlebar.setTitleText(getString(R.string.my_comment));
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                // The back icon closes the screen.
                finish();
            }
        });
    }

    private void initViewPager() {
        // Maps each radio id to a pager index; any other id is ignored.
        rgCommentTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_already:
                        vpMyComment.setCurrentItem(0);
                        break;
                    case R.id.rb_wait:
                        vpMyComment.setCurrentItem(1);
                        break;
                }
            }
        });
        AlreadyCommentFragment alreadyFragment = new AlreadyCommentFragment();
        WaitCommentFragment waitCommentFragment = new WaitCommentFragment();

        // Both fragments get the same empty Bundle as their arguments.
        Bundle bundle = new Bundle();
        alreadyFragment.setArguments(bundle);
        waitCommentFragment.setArguments(bundle);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(alreadyFragment);
        fragmentList.add(waitCommentFragment);
        // The order of the list sets the pager indexes, and these must match the radio mapping: 0
        // for already commented and 1 for awaiting comment.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList);
        vpMyComment.setAdapter(pagerAdapter);
        // With a limit of 2, both pages stay alive once created, so switching tabs doesn't destroy
        // either fragment's view.
        vpMyComment.setOffscreenPageLimit(2);
        vpMyComment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbAlready.setChecked(true);
                        break;
                    case 1:
                        rbWait.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        unbinder.unbind();
    }
}
