/*
 * Hosts three collection fragments in a MyViewPager and mirrors the pager's position with a
 * three-button RadioGroup. Swiping calls onPageSelected, which checks the matching button, and
 * checking a button calls onCheckedChanged, which moves the pager. For this to work, indexes 0, 1
 * and 2 must mean goods, store and recipe in the fragment list, the switch and the if chain alike.
 * Views come from ButterKnife bindings.
 */
package com.zalnevo.c.ui.mine.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.FragmentListPagerAdapter;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyRadioButton;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's favourites: goods, stores and recipes, one tab each.
 */
public class CollectActivity extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_article)
    MyRadioButton rbArticle;
    @BindView(R.id.rb_recipe)
    MyRadioButton rbRecipe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        titlebar.setTitleText(getString(R.string.collect));
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The order here fixes each page's index: 0 goods, 1 store, 2 recipe. rb_article is the
        // button for page 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoodsCollectFragment());
        fragments.add(new StoreCollectFragment());
        fragments.add(new RecipeCollectFragment());
        viewpager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbGoods.setChecked(true);
                        break;
                    case 1:
                        rbArticle.setChecked(true);
                        break;
                    case 2:
                        rbRecipe.setChecked(true);
                        break;
                }
            }
        });
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_goods) {
                    viewpager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_article) {
                    viewpager.setCurrentItem(1);
                } else if (checkedId == R.id.rb_recipe) {
                    viewpager.setCurrentItem(2);
                }
            }
        });
        // Called after both listeners are set, so checking the goods button also moves the pager
        // to page 0 when the check state changes.
        rbGoods.setChecked(true);
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
