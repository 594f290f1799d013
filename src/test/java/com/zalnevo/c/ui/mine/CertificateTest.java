/*
 * Adds, lists and deletes customs certificates on the screens reached from the mine tab. The list
 * screen is kept as an ActivityController so it can be paused and resumed after the add screen
 * finishes, and the list is then read again to see whether the certificate was stored. Both a
 * missing name and a wrong ID card number are refused with a toast, and the add screen stays open.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.mine.certificate.AddCertificateActivity;
import com.zalnevo.c.ui.mine.certificate.MyCertificateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Customs certificates: add one (a name is needed), see it listed, delete it. */
public class CertificateTest extends MineTest {

    @Test
    public void addsListsAndDeletesACertificate() {
        MineFragment mine = openMineTab(true);
        ActivityController<MyCertificateActivity> screen = Robolectric.buildActivity(MyCertificateActivity.class,
                clickService(mine, R.string.mine_service_certificate)).setup();
        MyCertificateActivity list = screen.get();
        settle();

        // The title's right button opens the add screen.
        press(list.findViewById(R.id.rl_title_right));
        AddCertificateActivity add = start(AddCertificateActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_id_card)).setText("310101199001011234");
        // With no name, the submit stops at a toast asking for one and the add screen stays open.
        press(add.findViewById(R.id.btn_submit));
        assertEquals(add.getString(R.string.certificate_input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_name)).setText("Lin Mei");
        press(add.findViewById(R.id.btn_submit));
        // The screen finishing after submit means the certificate was accepted.
        assertTrue(add.isFinishing());

        // Pausing and resuming the list screen makes it read the certificates again, so the new
        // one appears.
        screen.pause().resume();
        settle();
        RecyclerView rows = list.findViewById(R.id.rv_certificate);
        assertTrue(shows(rows, "Lin Mei"));

        // The first row's delete button removes the certificate, and the check follows straight
        // after the press, with no settle().
        press(rows.getChildAt(0).findViewById(R.id.tv_delete));
        assertFalse(shows(rows, "Lin Mei"));
    }

    /** A certificate whose ID card number is wrong is refused and not kept. */
    @Test
    public void aWrongIdCardIsRefusedAndNotKept() {
        MineFragment mine = openMineTab(true);
        ActivityController<MyCertificateActivity> screen = Robolectric.buildActivity(MyCertificateActivity.class,
                clickService(mine, R.string.mine_service_certificate)).setup();
        settle();
        press(screen.get().findViewById(R.id.rl_title_right));
        AddCertificateActivity add = start(AddCertificateActivity.class, shadowOf(screen.get()).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_name)).setText("Wang Fang");
        ((EditText) add.findViewById(R.id.et_id_card)).setText("12345");
        press(add.findViewById(R.id.btn_submit));
        // Unlike the missing-name case, the toast is read only after settle().
        settle();
        assertEquals("wrong ID card number", ShadowToast.getTextOfLatestToast());
        screen.pause().resume();
        settle();
        // After the refresh the refused name is absent, so the certificate was not stored.
        assertFalse(shows(screen.get().findViewById(R.id.rv_certificate), "Wang Fang"));
    }
}
