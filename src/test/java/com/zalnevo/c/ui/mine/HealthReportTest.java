package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.HealthBimBean;
import com.zalnevo.c.ui.mine.personinfo.PersonInfoActivity;
import com.zalnevo.client.ui.health.HealthDetailActivity;
import com.zalnevo.client.ui.health.HealthReportActivity;

import org.junit.Test;

/** Job 25: a scanned body reading is saved and shown; the health report of the profile lists it. */
public class HealthReportTest extends MineTest {

    @Test
    public void savesAScannedReadingAndReportsIt() {
        openMineTab(true);
        main.findViewById(R.id.iv_avatar).performClick();
        PersonInfoActivity info = start(PersonInfoActivity.class, shadowOf(main).getNextStartedActivity());

        // what the scanner opens for a health code
        ActivityNavigator.openHealthDetail(info, "BMI001", (HealthBimBean) null);
        HealthDetailActivity detail = start(HealthDetailActivity.class, shadowOf(info).getNextStartedActivity());
        RecyclerView items = detail.findViewById(R.id.rv_health_detail);
        assertTrue(shows(items, "22.5"));
        assertTrue(shows(items, "normal"));

        info.findViewById(R.id.ll_health).performClick();
        HealthReportActivity report = start(HealthReportActivity.class, shadowOf(info).getNextStartedActivity());
        assertTrue(shows(report.findViewById(R.id.rv_health_report), "normal"));
    }
}
