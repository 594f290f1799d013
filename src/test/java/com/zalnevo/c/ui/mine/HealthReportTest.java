/*
 * Follows a body reading from the home tab's scanner to the health report. The scan result is
 * handed straight to the scanner screen, and the detail screen shows the reading and its verdict.
 * The report, reached through the profile, lists readings newest first and draws a chart whose
 * labels are checked for colour and layout. The second test pauses and resumes the report to check
 * that its chart labels are not added twice.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.mine.personinfo.PersonInfoActivity;
import com.zalnevo.client.ui.health.HealthDetailActivity;
import com.zalnevo.client.ui.health.HealthReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A scanned body reading is saved and shown; the health report of the profile lists it. */
public class HealthReportTest extends MineTest {

    @Test
    public void savesAScannedReadingAndReportsIt() {
        // Robolectric's media player shadow needs media info for each data source it is given.
        // This provider answers every source, so the scanner can set up its beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the scanner's beep
        openMineTab(true);
        // the health code is scanned with the home tab's scanner
        press(tab(main, MainActivity.TAB_HOME).getView().findViewById(R.id.iv_scan));
        // The scanned text goes straight to the scanner's success callback, with no camera frame
        // involved.
        follow(ScannerCodeActivity.class).onScanQRCodeSuccess("BMI001");
        HealthDetailActivity detail = follow(HealthDetailActivity.class);
        RecyclerView items = detail.findViewById(R.id.rv_health_detail);
        // The detail lists the reading's value and its verdict as separate texts.
        assertTrue(shows(items, "22.5"));
        assertTrue(shows(items, "normal"));

        press(tab(main, MainActivity.TAB_MINE).getView().findViewById(R.id.iv_avatar));
        PersonInfoActivity info = follow(PersonInfoActivity.class);
        press(info.findViewById(R.id.ll_health));
        HealthReportActivity report = follow(HealthReportActivity.class);
        // newest first: today's reading above the seed's older one
        RecyclerView rows = report.findViewById(R.id.rv_health_report);
        assertTrue(shows(rows, "normal"));
        // Row 0 is the reading just saved, and row 1 is the older one already on the server.
        assertEquals("normal", text(rows.getChildAt(0), R.id.tv_health_situation));
        assertEquals("overweight", text(rows.getChildAt(1), R.id.tv_health_situation));
        // the chart's white labels and line stand on its own colour, its labels one under another
        View chart = report.findViewById(R.id.hblv_height);
        ViewGroup labels = chart.findViewById(R.id.ll_column);
        // The label colour is compared with the chart background, which is read as a
        // ColorDrawable, and the two must differ.
        assertNotEquals(((TextView) labels.getChildAt(0)).getCurrentTextColor(), ((ColorDrawable) chart.getBackground()).getColor());
        // Label 1's top must lie below label 0's bottom, so the labels stack instead of
        // overlapping.
        assertTrue(labels.getChildAt(1).getY() > labels.getChildAt(0).getY() + labels.getChildAt(0).getHeight());
    }

    /** Back on the report from another screen, each chart shows its axis labels once, not again below them. */
    @Test
    public void theReportShownAgainKeepsOneSetOfLabels() {
        openMineTab(true);
        press(tab(main, MainActivity.TAB_MINE).getView().findViewById(R.id.iv_avatar));
        press(follow(PersonInfoActivity.class).findViewById(R.id.ll_health));
        // The report is built with its own controller from the intent queued on the application,
        // so the test can pause and resume it.
        ActivityController<HealthReportActivity> report = Robolectric.buildActivity(HealthReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        show();
        ViewGroup labels = report.get().findViewById(R.id.hblv_height).findViewById(R.id.ll_column);
        // Pause then resume repeats the lifecycle steps during which the labels could be added a
        // second time.
        report.pause().resume();
        show();
        assertEquals(6, labels.getChildCount()); // the least value and five steps up
    }
}
