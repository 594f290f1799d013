/*
 * Opens the event sign-up form as a logged-in member through its navigation call. It then checks
 * the prefilled phone text, that the time and cost rows are visible, the submit label, and the
 * five taste tags, and that choosing one changes its text colour.
 */
package com.zalnevo.c.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;

public class EventRegistrationTest extends ShopTest {

    /** From the program's start, the sign-up form of a member: its sign-up rows, the member's phone filled in, the taste tags, one chosen. */
    @Test
    public void signUpFormOfAMember() {
        login(MOBILE, PASSWORD);
        MainActivity main = startProgram();
        ActivityNavigator.openEventRegistration(main); // no screen opens the form: its navigation call
        EventRegistrationActivity form = follow(EventRegistrationActivity.class);
        // The phone field shows the logged-in mobile with a fixed label appended, so the whole
        // text must match exactly.
        assertEquals(MOBILE + "点击修改", ((TextView) form.findViewById(R.id.et_phone_number)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_join_time_view).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_cost_view).getVisibility());
        assertEquals("立即报名", ((TextView) form.findViewById(R.id.tv_commit)).getText().toString());
        ViewGroup tastes = form.findViewById(R.id.tag_group);
        assertEquals(5, tastes.getChildCount());
        tap(tastes.getChildAt(1));
        // Tag 0 is left unchosen and serves as the baseline colour against which the chosen tag 1
        // is compared.
        TextView chosen = (TextView) tastes.getChildAt(1), other = (TextView) tastes.getChildAt(0);
        assertNotEquals(other.getCurrentTextColor(), chosen.getCurrentTextColor()); // the taste chosen looks chosen
    }
}
