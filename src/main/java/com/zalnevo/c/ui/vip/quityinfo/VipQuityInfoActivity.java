/*
 * Shows the details of one membership equity. start puts the equity id in the intent, and onCreate
 * binds views, sets up the title bar and asks the presenter to load that id. The presenter then
 * calls showEquityInfo, which fills the views, building the list of eligible member levels into
 * one string.
 */
package com.zalnevo.c.ui.vip.quityinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.VipActivityInfoBean;

public class VipQuityInfoActivity extends BaseMvpActivity implements VipQuityInfoContract.VipQuityInfoView {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_activity_ic)
    ImageView ivActivityIc;
    @BindView(R.id.tv_titile)
    TextView tvTitile;
    @BindView(R.id.tv_reveive_title)
    TextView tvReveiveTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_equity_content)
    TextView tvEquityContent;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_equity_object)
    TextView tvEquityObject;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_equity_channel)
    TextView tvEquityChannel;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_equity_btn)
    TextView tvEquityBtn;
    @BindView(R.id.tv_equity_illustration)
    TextView tvEquityIllustration;
    VipQuityInfoContract.VipQuityInfoPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_activity_explain);
        ButterKnife.bind(this);
        titlebar.setTitleText("会员权益");
        titlebar.setLeftIcon(0);
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        presenter = new VipQuityInfoPresenterImpl(this);
        // A missing extra loads id 0.
        presenter.loadEquityInfo(getIntent().getIntExtra(EXTRA_EQUITY_ID, 0));
    }

    /**
     * start and onCreate share this key, so the id written by one is read by the other.
     */
    public static final String EXTRA_EQUITY_ID = "equity_id";


    public static void start(Context mContext, int equityId) {
        Intent intent = new Intent(mContext, VipQuityInfoActivity.class);
        intent.putExtra(EXTRA_EQUITY_ID, equityId);
        mContext.startActivity(intent);
    }

    @Override
    public void showEquityInfo(VipActivityInfoBean response) {
        Glide.with(getContext()).load(response.getIcon())
                .placeholder(R.drawable.ic_default)
                .into(ivActivityIc);
        tvTitile.setText(response.getEquityName());
        tvSubtitle.setText(response.getEquitySummary());
        tvEquityContent.setText(getString(R.string.equity_content) + response.getEquityContent());
        tvEquityIllustration.setText(response.getIntroduce());
        // Level names are joined with "、" and the last one gets "会员" appended: levels A, B, C give
        // "A、B、C会员", one level A gives "A会员", and an empty list leaves the string empty.
        String equityLeve = "";
        for (int i = 0; i < response.getEquityLevelList().size(); i++) {
            if (i == response.getEquityLevelList().size() - 1) {
                equityLeve += response.getEquityLevelList().get(i).getLevelName()+"会员";

            } else {
                equityLeve += response.getEquityLevelList().get(i).getLevelName()+"、";

            }
        }
        tvEquityObject.setText(getString(R.string.equity_object) + equityLeve);
        tvEquityChannel.setText(getString(R.string.equity_channel));
    }

    @Override
    protected Releasable getPresenter() {
        // The base class receives the presenter created in onCreate; before onCreate this is null.
        return this.presenter;
    }
}
