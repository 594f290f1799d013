/*
 * Screen with a header showing the balance and usable card count from CardPackagePresenter. Below
 * the header, a ViewPager holds CardPackageFragment and BuyCardFragment, switched by swiping or by
 * the two radio buttons above it. The package data is reloaded on every onResume. The title bar
 * goes back or opens a web page of usage notes, and tapping the balance detail text opens the
 * balance detail screen.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.FragmentListPagerAdapter;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CardPackageBean;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class StorageValueCardActivity extends BaseMvpActivity implements CardPackageContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titlebar;
    @BindView(R.id.tv_balance_name)
    TextView tvBalanceName;
    @BindView(R.id.tv_balance_detail)
    TextView tvBalanceDetail;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.tv_card_can_use)
    TextView tvCardCanUse;
    @BindView(R.id.rb_card_package)
    RadioButton rbCardPackage;
    @BindView(R.id.rb_buy_card)
    RadioButton rbBuyCard;
    @BindView(R.id.rg_card_titles)
    RadioGroup rgCardTitles;
    @BindView(R.id.vp_value_card)
    ViewPager vpValueCard;

    private FragmentListPagerAdapter fragmentAdapter;
    private CardPackageContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_value_card);
        ButterKnife.bind(this);
        // The views are bound before the presenter is created, so its callbacks can write to them.
        presenter = new CardPackagePresenter(this);


        setupTitleBar();
        setupViewPager();
    }

    private void setupTitleBar() {
        titlebar.setTitleText(getString(R.string.storage_value_card));
        titlebar.setLeftVisibility(View.VISIBLE);
        titlebar.setLeftIcon(R.drawable.ic_title_back);
        titlebar.setRightVisibility(View.VISIBLE);
        titlebar.setRightText(getString(R.string.use_desc));
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Opens the usage notes page, titled with the use_desc string and loading the
                // card_explain string.
                WebActivity.start(getContext(), getString(R.string.use_desc), getString(R.string.card_explain));
            }
        });
    }

    private void setupViewPager() {
        CardPackageFragment fragmentPackage = new CardPackageFragment();
        BuyCardFragment fragmentBuy = new BuyCardFragment();

        // Both fragments share this one empty Bundle as their arguments.
        Bundle args = new Bundle();
        fragmentPackage.setArguments(args);
        fragmentBuy.setArguments(args);

        List<Fragment> list = new ArrayList<>();
        list.add(fragmentPackage);
        list.add(fragmentBuy);
        fragmentAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);
        vpValueCard.setAdapter(fragmentAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        vpValueCard.setOffscreenPageLimit(2);
        vpValueCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes. The resulting check change calls
                // setCurrentItem with the index already showing, which ViewPager ignores, so the
                // two listeners do not loop.
                switch (position) {
                    case 0:
                        rbCardPackage.setChecked(true);
                        break;
                    case 1:
                        rbBuyCard.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgCardTitles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Page 0 is the card package fragment and page 1 the buy card fragment, matching
                // their order in list.
                switch (checkedId) {
                    case R.id.rb_card_package:
                        vpValueCard.setCurrentItem(0);
                        break;
                    case R.id.rb_buy_card:
                        vpValueCard.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so the balance refreshes after
        // coming back from another screen.
        presenter.loadPackages();

    }

    @OnClick(R.id.tv_balance_detail)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_balance_detail:
                ActivityNavigator.openBalanceDetail(this);
                break;
        }
    }

    @Override
    public void showPackage(CardPackageBean infoBean) {
        // A null result leaves the previous balance and count on screen. Otherwise getListNum
        // fills the card count label; for example, 3 puts 3 into the text.
        if (infoBean != null) {
            tvBalanceValue.setText(infoBean.getValueCard());
            tvCardCanUse.setText("可用卡" + infoBean.getListNum() + "张");
        }
    }

    /**
     * showHistoryPackages and showEmptyState do nothing on this screen.
     */
    @Override
    public void showHistoryPackages(CardPackageBean data) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
