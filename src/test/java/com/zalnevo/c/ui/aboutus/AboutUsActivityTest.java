/*
 * Walks from the program's start to the about-us screen through the mine tab and the settings
 * screen. It then checks the version text, the title bar, the customer service call and the Back
 * button. The call needs its order: tapping the phone row opens a confirming dialog, nothing
 * starts until the dialog's right button is tapped, and only then is a dial intent sent.
 */
package com.zalnevo.c.ui.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.ui.setting.SettingActivity;
import com.zalnevo.test.ShopTest;

import java.util.ArrayList;

import org.junit.Test;

public class AboutUsActivityTest extends ShopTest {

    @Test
    public void aboutUsFromSettingsShowsTheVersionAndCallsServiceAfterAsking() {
        // from the program's start: the mine tab's settings service, then its about-us row
        RecyclerView services = tab(startProgram(), MainActivity.TAB_MINE).getView().findViewById(R.id.rv_service_list);
        ArrayList<View> settings = new ArrayList<>();
        // findViewsWithText finds the text view of the settings entry; findContainingItemView then
        // climbs to its list row, so the row's own click is tapped.
        services.findViewsWithText(settings, services.getContext().getString(R.string.mine_service_setting), View.FIND_VIEWS_WITH_TEXT);
        tap(services.findContainingItemView(settings.get(0)));
        tap(follow(SettingActivity.class).findViewById(R.id.tv_about_us));
        AboutUsActivity about = follow(AboutUsActivity.class);

        assertEquals("当前版本号：1.1.18.234", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        // the title bar shows the screen's title in its row, beside its Back
        TextView title = about.findViewById(R.id.tv_titlebar_title);
        assertEquals("关于我们", title.getText().toString());
        // getGlobalVisibleRect is false when the view is wholly off screen or hidden, so a true
        // result shows the title in view.
        assertTrue(title.getGlobalVisibleRect(new Rect()));

        assertEquals("Customer service 400-000-0000", ((TextView) about.findViewById(R.id.tv_phone)).getText().toString());
        tap(about.findViewById(R.id.tv_phone));
        settle();
        PhoneDialogFragment ask = (PhoneDialogFragment) about.getSupportFragmentManager().findFragmentByTag("makePhone");
        assertNotNull(ask);
        String tel = about.getString(R.string.customer_service_tel);
        // The dialog's title must show the number that will be dialled, read from
        // R.string.customer_service_tel.
        assertEquals(tel, ((TextView) ask.getView().findViewById(R.id.tv_title1)).getText().toString());
        // No activity has started yet: asking is not dialling.
        assertNull(shadowOf(about).getNextStartedActivity());
        tap(ask.getView().findViewById(R.id.tv_right));

        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in.
        assertEquals("tel:" + tel, dial.getDataString());
        tap(about.findViewById(R.id.rl_title_left));
        assertTrue(about.isFinishing());
    }
}
