/*
 * Starts the application with a member's session already in its preferences and checks that it
 * reads the session back and builds its database with every table.
 */
package com.zalnevo.c.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalnevo.test.ShopTest;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test's own application class writes the session before the real start runs.
 */
@Config(application = DqgApplicationTest.MemberStoredApp.class)
public class DqgApplicationTest extends ShopTest {

    /** The app started where a member logged in before: the session is in its preferences. */
    public static class MemberStoredApp extends DqgApplication {
        @Override
        public void onCreate() {
            // commit writes synchronously, so the session is stored before super.onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(LOGIN_MEMBER_KEY,
                    "{\"memberId\":\"1\",\"mobile\":\"" + MOBILE + "\",\"token\":\"t-1\"}").commit();
            super.onCreate();
        }
    }

    @Test
    public void startsWithItsDatabaseAndTheStoredSession() {
        Context app = RuntimeEnvironment.getApplication();

        assertTrue(DqgApplication.isLoggedIn(app));
        assertEquals("1", DqgApplication.getMemberId(app));
        assertEquals("t-1", DqgApplication.getMemberToken(app));
        // The database file exists under this name once the app has started.
        assertTrue(app.getDatabasePath("dqg_customer_db").exists());
        for (AbstractDao<?, ?> dao : DqgApplication.getDaoSession(app).getAllDaos()) {
            dao.count(); // throws where a table is missing
        }
    }
}
