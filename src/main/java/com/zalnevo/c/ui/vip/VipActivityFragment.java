/*
 * Shows up to four member-equity rows, each with an icon and a name, from a level list passed in
 * the fragment arguments. onCreateView inflates and binds the views, then gathers them into three
 * parallel lists so that row i, text i and icon i share an index. onViewCreated reads the
 * arguments and fills the rows by that index. A next-level flag grays the names and turns off row
 * clicks; otherwise a click opens a web page for that row's equity id. The bindings are released
 * in onDestroyView.
 */
package com.zalnevo.c.ui.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpFragment;
import com.zalnevo.c.model.data.entity.MembereQuityListBean;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivityFragment extends BaseMvpFragment {

    /**
     * Argument key for the flag that grays the names and disables row clicks; getBoolean returns
     * false when the key is absent.
     */
    public static final String IS_NEXT_LEVEL_KEY = "is_next_level";

    public static final String CONTENT_DATA_KEY = "content_data";


    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    /**
     * Index-aligned with textViews and iconViews: entry i of each list belongs to the same row, so
     * bindLevels can address a row by position.
     */
    private List<RelativeLayout> rowLayouts;
    private List<TextView> textViews;
    private List<ImageView> iconViews;

    private boolean isNextLevel;
    private List<MembereQuityListBean.LevelListBean> levelList;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vip_view, null);
        unbinder = ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, since the lists capture the bound field values, which
        // are still null before binding.
        initViewLists();
        return view;
    }

    private void initViewLists() {
        rowLayouts = new ArrayList<>();
        rowLayouts.add(rl1);
        rowLayouts.add(rl2);
        rowLayouts.add(rl3);
        rowLayouts.add(rl4);

        textViews = new ArrayList<>();
        textViews.add(tv1);
        textViews.add(tv2);
        textViews.add(tv3);
        textViews.add(tv4);

        iconViews = new ArrayList<>();
        iconViews.add(iv1);
        iconViews.add(iv2);
        iconViews.add(iv3);
        iconViews.add(iv4);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isNextLevel = arguments.getBoolean(IS_NEXT_LEVEL_KEY);
            // The cast is unchecked, so the caller must put a serializable list of LevelListBean
            // under CONTENT_DATA_KEY.
            levelList = (List<MembereQuityListBean.LevelListBean>) arguments.getSerializable(CONTENT_DATA_KEY);
        }
        // Needs levelList to be non-null, so the arguments must carry CONTENT_DATA_KEY.
        bindLevels();
    }

    private void bindLevels() {
        // Rows are filled by index, so the list must hold no more than the four rows. A row past
        // the list's size keeps whatever visibility its layout gives it.
        for (int i = 0; i < levelList.size(); i++) {
            MembereQuityListBean.LevelListBean bean = levelList.get(i);
            rowLayouts.get(i).setVisibility(View.VISIBLE);
            textViews.get(i).setText(bean.getEquityName());
            if (isNextLevel) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray_hint));
            }
            // Glide shows ic_default while the icon loads and ties the request to this fragment's
            // lifecycle.
            Glide.with(this)
                    .load(bean.getIcon())
                    .placeholder(R.drawable.ic_default)
                    .into(iconViews.get(i));
        }
    }

    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4})
    public void onClick(View view) {
        // Next-level rows are display-only.
        if (isNextLevel) return;

        // Maps the clicked row id to its list position; for example, rl_3 opens the equity of
        // levelList.get(2).
        switch (view.getId()) {
            case R.id.rl_1:
                openEquityPage(levelList.get(0).getEquityId());
                break;
            case R.id.rl_2:
                openEquityPage(levelList.get(1).getEquityId());
                break;
            case R.id.rl_3:
                openEquityPage(levelList.get(2).getEquityId());
                break;
            case R.id.rl_4:
                openEquityPage(levelList.get(3).getEquityId());
                break;
        }
    }

    public void openEquityPage(int id) {
        // The equity id is formatted as text into the vip_rights_url string resource, and the page
        // opens in WebActivity under a fixed title.
        WebActivity.start(getContext(), "会员专属权益", getString(R.string.vip_rights_url, String.valueOf(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
