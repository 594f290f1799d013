/*
 * Sets up a form screen for an event. onCreate inflates the layout, has ButterKnife fill the
 * @BindView fields, then calls setupFormMode. setupFormMode shows the rows for one of two form
 * modes and fills a single-choice tag group with taste options. setupFormMode reads the bound
 * fields, so it must run after ButterKnife.bind; if it ran earlier, every field would still be
 * null and the first setVisibility would throw NullPointerException. The mode is an int compared
 * only with REGISTRATION, so any other value takes the second branch.
 */
package com.zalnevo.c.ui.event;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class EventRegistrationActivity extends BaseMvpActivity{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;
    @BindView(R.id.ll_event_name_view)
    LinearLayout llEventNameView;
    @BindView(R.id.event_name_line)
    View eventNameLine;
    @BindView(R.id.et_baby_name)
    EditText etBabyName;
    @BindView(R.id.ll_baby_name_view)
    LinearLayout llBabyNameView;
    @BindView(R.id.baby_name_line)
    View babyNameLine;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.iv_join_time)
    ImageView ivJoinTime;
    @BindView(R.id.ll_join_time_view)
    LinearLayout llJoinTimeView;
    @BindView(R.id.join_time_line)
    View joinTimeLine;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.ll_phone_number_view)
    LinearLayout llPhoneNumberView;
    @BindView(R.id.phone_number_line)
    View phoneNumberLine;
    @BindView(R.id.tag_group)
    TagFlowLayout tagGroup;
    @BindView(R.id.ll_baby_taste_preferences_view)
    LinearLayout llBabyTastePreferencesView;
    @BindView(R.id.baby_taste_preferences_line)
    View babyTastePreferencesLine;
    @BindView(R.id.tv_baby_age)
    TextView tvBabyAge;
    @BindView(R.id.iv_baby_age_arrow)
    ImageView ivBabyAgeArrow;
    @BindView(R.id.ll_baby_age_view)
    LinearLayout llBabyAgeView;
    @BindView(R.id.tv_baby_constellation)
    TextView tvBabyConstellation;
    @BindView(R.id.iv_baby_constellation_arrow)
    ImageView ivBabyConstellationArrow;
    @BindView(R.id.ll_baby_constellation_view)
    LinearLayout llBabyConstellationView;
    @BindView(R.id.baby_constellation_line)
    View babyConstellationLine;
    @BindView(R.id.et_baby_bobbies)
    EditText etBabyBobbies;
    @BindView(R.id.ll_baby_hobbies_view)
    LinearLayout llBabyHobbiesView;
    @BindView(R.id.baby_hobbies_line)
    View babyHobbiesLine;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ll_cost_view)
    LinearLayout llCostView;
    @BindView(R.id.cost_line)
    View costLine;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Mode code for setupFormMode. Only equality with this value is tested, so every other int
     * selects the alternative form.
     */
    private static final int REGISTRATION = 1;

    /**
     * Returns null as the presenter, so this screen gives the base activity no Releasable object.
     */
    @Override
    protected Releasable getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_registration);
        // Must follow setContentView, because binding looks the ids up in the layout that call has
        // just inflated.
        ButterKnife.bind(this);
        setupFormMode(REGISTRATION);
    }

    /**
     * Only makes rows visible and never hides any. Rows not named in the chosen branch keep the
     * visibility the layout gives them, so calling this twice with different modes would leave
     * both sets of rows shown.
     */
    private void setupFormMode(int type){
        if (type == REGISTRATION){
            titleBar.setTitleText("活动报名");
            llJoinTimeView.setVisibility(View.VISIBLE);
            joinTimeLine.setVisibility(View.VISIBLE);
            llPhoneNumberView.setVisibility(View.VISIBLE);
            phoneNumberLine.setVisibility(View.VISIBLE);
            llCostView.setVisibility(View.VISIBLE);
            costLine.setVisibility(View.VISIBLE);
            tvCommit.setText("立即报名");
            // Fills the phone field from the logged-in member with a literal suffix appended. If
            // getMobile returns m, the field reads m followed by the suffix text, so the EditText
            // holds more than the bare number.
            etPhoneNumber.setText(DqgApplication.getLoginMember(getContext()).getMobile()+"点击修改");
        }else{
            titleBar.setTitleText("信息填写");
            llBabyNameView.setVisibility(View.VISIBLE);
            babyNameLine.setVisibility(View.VISIBLE);
            llBabyHobbiesView.setVisibility(View.VISIBLE);
            babyHobbiesLine.setVisibility(View.VISIBLE);
            tvCommit.setText("立即购买");
        }
        // Both modes share the taste picker, and at most one tag can be selected at a time.
        tagGroup.setMaxSelectCount(1);
        List<String> value = new ArrayList<>();
        value.add("酸");
        value.add("甜");
        value.add("苦");
        value.add("辣");
        value.add("其他");
        // The adapter receives the five labels in list order, so position 0 maps to the first
        // label. getView builds one tag view per label.
        tagGroup.setAdapter(new TagAdapter<String>(value) {
            @Override
            public View getView(FlowLayout parent, int position, String taste) {
                // Passes tagGroup as parent with attachToRoot false, so the item's layout params
                // resolve against the flow layout while the flow layout adds the view itself. The
                // cast assumes the root of item_comment_text is a TextView.
                View view = getLayoutInflater().inflate(R.layout.item_comment_text, tagGroup, false);
                TextView tv = (TextView)view;
                tv.setText(taste);
                return tv;
            }
        });
    }
}
