/*
 * Opens the member code screen from the mine tab and checks the code shown for the logged-in
 * member: the mobile number, a text code and two drawn images. It then opens the same code as a
 * dialog from the home tab.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.membercode.MemberCodeActivity;

import org.junit.Test;

/** The member code: the server's code for the member, as text, bar code and QR code; the home tab's code dialog. */
public class MemberCodeTest extends MineTest {

    @Test
    public void showsTheMembersCode() {
        openMineTab(true);
        press(main.findViewById(R.id.fl_member_code));
        MemberCodeActivity code = start(MemberCodeActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(MOBILE, text(code, R.id.tv_member));
        // The message argument is the code itself, so a failure prints it. The code must be eight
        // or more capital letters or digits.
        assertTrue(text(code, R.id.tv_barcode), text(code, R.id.tv_barcode).matches("[A-Z0-9]{8,}"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable());
        assertNotNull(((ImageView) code.findViewById(R.id.iv_barcode)).getDrawable());

        // the home tab shows the code in its dialog
        Fragment home = tab(main, MainActivity.TAB_HOME);
        press(home.getView().findViewById(R.id.iv_member_code));
        settle();
        // The dialog is a child fragment of the home tab, found by its tag once settle has let the
        // transaction run.
        View dialog = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("member_code")).getView();
        // The dialog's member line is a fixed prefix followed by the mobile number.
        assertEquals("会员：" + MOBILE, ((TextView) dialog.findViewById(R.id.tv_member)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_barcode)).getDrawable());
    }
}
