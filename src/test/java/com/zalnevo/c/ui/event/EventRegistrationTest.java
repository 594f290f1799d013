package com.zalnevo.c.ui.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EventRegistrationTest extends ShopTest {

    /** The sign-up form of a member: its sign-up rows, the member's phone filled in, the taste tags. */
    @Test
    public void signUpFormOfAMember() {
        login(MOBILE, PASSWORD);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityNavigator.openEventRegistration(from);
        EventRegistrationActivity form = Robolectric.buildActivity(EventRegistrationActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(MOBILE + "点击修改", ((TextView) form.findViewById(R.id.et_phone_number)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_join_time_view).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_cost_view).getVisibility());
        assertEquals("立即报名", ((TextView) form.findViewById(R.id.tv_commit)).getText().toString());
        ViewGroup tastes = form.findViewById(R.id.tag_group);
        assertEquals(5, tastes.getChildCount());
    }
}
