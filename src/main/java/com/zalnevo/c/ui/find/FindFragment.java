/*
 * Shows four child pages in a ViewPager and keeps a RadioGroup of four tab buttons in step with
 * it, so a tapped button moves the pager and a swiped-to page checks its button. onCreateView
 * binds the views and builds the pager. onViewCreated then fills the title bar, and onDestroyView
 * releases the bindings. The public select methods only check a button, which lets the same check
 * listener do the switch. The inner adapter maps positions 0 to 3 to the four page fragments.
 */
package com.zalnevo.c.ui.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.ui.find.gastronome.GastronomeFragment;
import com.zalnevo.app.ui.find.mostin.MostInFragment;
import com.zalnevo.client.ui.find.recipe.RecipeFragment;
import com.zalnevo.c.ui.find.subscibe.SubscibeFragment;
import com.orhanobut.logger.Logger;

public class FindFragment extends BaseLazyFragment2 implements FindContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rb_tab_find_mostin)
    RadioButton rbTabFindMostin;
    @BindView(R.id.rb_tab_find_recipe)
    RadioButton rbTabFindRecipe;
    @BindView(R.id.rb_tab_find_gastronome)
    RadioButton rbTabFindGastronome;
    @BindView(R.id.rb_tab_find_subscibe)
    RadioButton rbTabFindSubscibe;
    @BindView(R.id.rg_find)
    RadioGroup rgFind;
    @BindView(R.id.vp_find)
    MyViewPager vpFind;

    /**
     * Created once per view in setupViewPager and backed by the child fragment manager, so the
     * pages are nested inside this fragment.
     */
    private FindPagerAdapter pagerAdapter;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are null after that.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(" FindFragment onCreateView ");
        View layout = inflater.inflate(R.layout.fragment_find, null);
        // Binding must come before setupViewPager, which reads vpFind, rgFind and the radio
        // buttons.
        unbinder = ButterKnife.bind(this, layout);
        setupViewPager();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitleBar();
    }

    private void setupViewPager() {
        if (getArguments() != null) {
        }
        // The child fragment manager is used because the page fragments live inside this fragment
        // rather than in the activity.
        pagerAdapter = new FindPagerAdapter(getChildFragmentManager());
        vpFind.setAdapter(pagerAdapter);
        // A limit of 4 with only 4 pages keeps every page alive once it is created, since no page
        // is ever more than 3 positions away.
        vpFind.setOffscreenPageLimit(4);
        vpFind.setCurrentItem(0);
        // The first tab is checked before the check listener is attached, so this initial check
        // triggers no pager switch.
        rbTabFindMostin.setChecked(true);
        vpFind.setNoScroll(false);
        // Button ids map to pages 0 to 3, and passing false jumps without the slide animation. Any
        // other id leaves the pager where it is.
        rgFind.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if (checkId == R.id.rb_tab_find_mostin) {
                    vpFind.setCurrentItem(0, false);
                } else if (checkId == R.id.rb_tab_find_recipe) {
                    vpFind.setCurrentItem(1, false);
                } else if (checkId == R.id.rb_tab_find_gastronome) {
                    vpFind.setCurrentItem(2, false);
                } else if (checkId == R.id.rb_tab_find_subscibe) {
                    vpFind.setCurrentItem(3, false);
                }
            }
        });
        // Mirrors the check listener: whenever the page changes, by swipe or by a button, the
        // matching button is checked so both widgets show the same tab.
        vpFind.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        rbTabFindMostin.setChecked(true);
                        break;
                    }
                    case 1: {
                        rbTabFindRecipe.setChecked(true);
                        break;
                    }
                    case 2: {
                        rbTabFindGastronome.setChecked(true);
                        break;
                    }
                    case 3: {
                        rbTabFindSubscibe.setChecked(true);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each time the base class reports this fragment visible, the activity's status bar is put
     * into light mode through StatusBarUtils.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtils.applyStatusBarLightMode(getActivity());
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getResources().getString(R.string.tab_find));
        titleBar.setBottomLineVisibility(View.VISIBLE);
    }

    /**
     * Returns null, so this fragment hands its base class no Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return null;
    }

    /**
     * Unbinding clears the bound view fields, and a second unbind on the same binding throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Checking the button fires the check listener, which moves the pager to page 0; the next two
     * methods do the same for pages 1 and 2. All three need the view to exist, because rgFind is
     * null before onCreateView and after onDestroyView.
     */
    public void selectMostIn() {
        rgFind.check(R.id.rb_tab_find_mostin);
    }

    public void selectRecipe() {
        rgFind.check(R.id.rb_tab_find_recipe);
    }

    public void selectGastronome() {
        rgFind.check(R.id.rb_tab_find_gastronome);
    }

    /**
     * 发现页中Fragment的适配器
     */
    class FindPagerAdapter extends FragmentPagerAdapter {

        public FindPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for a page only when its manager holds no fragment for that
         * position. Positions outside 0 to 3 yield null, but getCount keeps the pager inside that
         * range.
         */
        @Override
        public Fragment getItem(int position) {
            //每次都重新创建
            BaseLazyFragment fragment = null;
            switch (position) {
                case 0: {
                    fragment = new MostInFragment();
                    break;
                }
                case 1: {
                    fragment = new RecipeFragment();
                    break;
                }
                case 2: {
                    fragment = new GastronomeFragment();
                    break;
                }
                case 3: {
                    fragment = new SubscibeFragment();
                    break;
                }
                default:
                    break;

            }
            return fragment;
        }


        /**
         * Must match the four cases in getItem and the four tab buttons.
         */
        @Override
        public int getCount() {
            return 4;
        }
    }


}
