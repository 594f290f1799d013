/*
 * Connects EventRegistrationActivity's view fields to the inflated layout and later releases them.
 * The constructor keeps the activity as target and, for each field, looks up the view under its id
 * in source, checks its class and assigns it. The quoted field name goes into the error
 * ButterKnife raises when an id is missing or the type does not match. unbind must come after
 * construction and only once: it sets every field back to null and drops target, so a second call
 * hits the null check and throws IllegalStateException.
 */
package com.zalnevo.c.ui.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;

public class EventRegistrationActivity_ViewBinding<T extends EventRegistrationActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Runs on the UI thread, with source as the root view that contains all the ids. A missing id
     * throws partway through, and fields assigned before that point stay set on target.
     */
    @UiThread
    public EventRegistrationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Writes the activity's package-private fields directly, so the field names and ids here
        // must match the activity's @BindView declarations. Lookups run in declaration order.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
        target.llEventNameView = Utils.findRequiredViewAsType(source, R.id.ll_event_name_view, "field 'llEventNameView'", LinearLayout.class);
        // Divider lines are declared as plain View, so findRequiredView is used with no type check
        // or cast.
        target.eventNameLine = Utils.findRequiredView(source, R.id.event_name_line, "field 'eventNameLine'");
        target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'etBabyName'", EditText.class);
        target.llBabyNameView = Utils.findRequiredViewAsType(source, R.id.ll_baby_name_view, "field 'llBabyNameView'", LinearLayout.class);
        target.babyNameLine = Utils.findRequiredView(source, R.id.baby_name_line, "field 'babyNameLine'");
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
        target.ivJoinTime = Utils.findRequiredViewAsType(source, R.id.iv_join_time, "field 'ivJoinTime'", ImageView.class);
        target.llJoinTimeView = Utils.findRequiredViewAsType(source, R.id.ll_join_time_view, "field 'llJoinTimeView'", LinearLayout.class);
        target.joinTimeLine = Utils.findRequiredView(source, R.id.join_time_line, "field 'joinTimeLine'");
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.llPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.ll_phone_number_view, "field 'llPhoneNumberView'", LinearLayout.class);
        target.phoneNumberLine = Utils.findRequiredView(source, R.id.phone_number_line, "field 'phoneNumberLine'");
        // The view under tag_group must be a TagFlowLayout. Any other widget class fails here
        // instead of later at the setAdapter call in setupFormMode.
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagFlowLayout.class);
        target.llBabyTastePreferencesView = Utils.findRequiredViewAsType(source, R.id.ll_baby_taste_preferences_view, "field 'llBabyTastePreferencesView'", LinearLayout.class);
        target.babyTastePreferencesLine = Utils.findRequiredView(source, R.id.baby_taste_preferences_line, "field 'babyTastePreferencesLine'");
        target.tvBabyAge = Utils.findRequiredViewAsType(source, R.id.tv_baby_age, "field 'tvBabyAge'", TextView.class);
        target.ivBabyAgeArrow = Utils.findRequiredViewAsType(source, R.id.iv_baby_age_arrow, "field 'ivBabyAgeArrow'", ImageView.class);
        target.llBabyAgeView = Utils.findRequiredViewAsType(source, R.id.ll_baby_age_view, "field 'llBabyAgeView'", LinearLayout.class);
        target.tvBabyConstellation = Utils.findRequiredViewAsType(source, R.id.tv_baby_constellation, "field 'tvBabyConstellation'", TextView.class);
        target.ivBabyConstellationArrow = Utils.findRequiredViewAsType(source, R.id.iv_baby_constellation_arrow, "field 'ivBabyConstellationArrow'", ImageView.class);
        target.llBabyConstellationView = Utils.findRequiredViewAsType(source, R.id.ll_baby_constellation_view, "field 'llBabyConstellationView'", LinearLayout.class);
        target.babyConstellationLine = Utils.findRequiredView(source, R.id.baby_constellation_line, "field 'babyConstellationLine'");
        target.etBabyBobbies = Utils.findRequiredViewAsType(source, R.id.et_baby_bobbies, "field 'etBabyBobbies'", EditText.class);
        target.llBabyHobbiesView = Utils.findRequiredViewAsType(source, R.id.ll_baby_hobbies_view, "field 'llBabyHobbiesView'", LinearLayout.class);
        target.babyHobbiesLine = Utils.findRequiredView(source, R.id.baby_hobbies_line, "field 'babyHobbiesLine'");
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.llCostView = Utils.findRequiredViewAsType(source, R.id.ll_cost_view, "field 'llCostView'", LinearLayout.class);
        target.costLine = Utils.findRequiredView(source, R.id.cost_line, "field 'costLine'");
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field once into a local, so the null check and all the clearing act on the
        // same reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each view field lets the views be garbage-collected once the layout is gone,
        // even if the activity object is still referenced.
        target.titleBar = null;
        target.tvEventName = null;
        target.llEventNameView = null;
        target.eventNameLine = null;
        target.etBabyName = null;
        target.llBabyNameView = null;
        target.babyNameLine = null;
        target.tvJoinTime = null;
        target.ivJoinTime = null;
        target.llJoinTimeView = null;
        target.joinTimeLine = null;
        target.etPhoneNumber = null;
        target.llPhoneNumberView = null;
        target.phoneNumberLine = null;
        target.tagGroup = null;
        target.llBabyTastePreferencesView = null;
        target.babyTastePreferencesLine = null;
        target.tvBabyAge = null;
        target.ivBabyAgeArrow = null;
        target.llBabyAgeView = null;
        target.tvBabyConstellation = null;
        target.ivBabyConstellationArrow = null;
        target.llBabyConstellationView = null;
        target.babyConstellationLine = null;
        target.etBabyBobbies = null;
        target.llBabyHobbiesView = null;
        target.babyHobbiesLine = null;
        target.tvCost = null;
        target.llCostView = null;
        target.costLine = null;
        target.tvCommit = null;

        // Cleared after all the fields, so the guard above trips on any later call.
        this.target = null;
    }
}
