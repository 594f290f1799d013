/*
 * Robolectric tests of logging in by password or SMS code, of the voice-code notice, and of
 * registering and resetting the password, all run against the ShopServer data that the tests
 * share. The activity field holds the login screen under test. Each test sets it first, by open(),
 * by following the avatar press, or through an ActivityController, and type and click act on
 * whatever it holds at that moment. Outcomes are read from DqgApplication's login state, the
 * latest toast, whether the screen is finishing, and the codes the server recorded, read through
 * ShopServer.lastSmsCode.
 */
package com.zalnevo.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.ui.login.fragment.FastLoginFragment;
import com.zalnevo.c.ui.login.fragment.LoginFragment;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

public class LoginActivityTest extends ShopTest {

    private LoginActivity activity;

    private void open() {
        // setup() takes the new activity through create, start and resume, so its fragments' views
        // exist before type looks them up.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types into a field of the shown fragment of the given class. */
    private void type(Class<? extends Fragment> page, int id, String text) {
        ((EditText) fragment(activity, page).getView().findViewById(id)).setText(text);
    }

    private void click(int id) {
        // The id is looked up in the whole activity, so it reaches tab and button views in
        // whichever fragment holds them.
        press(activity.findViewById(id));
    }

    @Test
    public void logsInWithPasswordFromTheMineTab() {
        MainActivity main = startProgram();
        Fragment mine = tab(main, MainActivity.TAB_MINE);
        TextView user = mine.getView().findViewById(R.id.tv_user);
        // Before login, the mine tab's user line shows the fast-login text.
        assertEquals(main.getString(R.string.fast_login), user.getText().toString());
        press(mine.getView().findViewById(R.id.iv_avatar));
        // The login screen that the avatar press opened becomes the activity that click and type
        // act on.
        activity = follow(LoginActivity.class);
        click(R.id.tv_tab_password);
        type(LoginFragment.class, R.id.et_mobile, MOBILE);
        type(LoginFragment.class, R.id.et_password, PASSWORD);
        click(R.id.btn_login);
        assertTrue(DqgApplication.isLoggedIn(activity));
        assertTrue(activity.isFinishing());
        // The same TextView read before login now shows the member's name, so the mine tab updated
        // that view in place.
        assertEquals("Lin", user.getText().toString());
    }

    @Test
    public void refusesAWrongPassword() {
        open();
        click(R.id.tv_tab_password);
        type(LoginFragment.class, R.id.et_mobile, MOBILE);
        type(LoginFragment.class, R.id.et_password, "654321");
        click(R.id.btn_login);
        assertFalse(DqgApplication.isLoggedIn(activity));
        assertFalse(activity.isFinishing());
        // A wrong password leaves the member logged out and the screen open, with the server's
        // message as the toast.
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsInWithAnSmsCode() {
        open();
        type(FastLoginFragment.class, R.id.et_mobile, "13800000002");
        press(fragment(activity, FastLoginFragment.class).getView().findViewById(R.id.tv_pull_code));
        assertEquals("Verification code sent", ShadowToast.getTextOfLatestToast());
        // Types a code sure to differ from the one sent: if the server's last code for the number
        // is "000000" it types "000001", otherwise "000000". This first attempt therefore always
        // fails.
        type(FastLoginFragment.class, R.id.et_code, "000000".equals(ShopServer.lastSmsCode("13800000002")) ? "000001" : "000000");
        click(R.id.btn_login);
        assertFalse(DqgApplication.isLoggedIn(activity));
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());

        // The code the server recorded for this number now logs the member in, as member id "2".
        type(FastLoginFragment.class, R.id.et_code, ShopServer.lastSmsCode("13800000002"));
        click(R.id.btn_login);
        assertTrue(DqgApplication.isLoggedIn(activity));
        assertEquals("2", DqgApplication.getMemberId(activity));
    }

    /** The login page's presenter sends the code and leaves the page open for it (no control of the page calls it). */
    @Test
    public void sendingTheCodeLeavesThePageOpen() {
        open();
        type(FastLoginFragment.class, R.id.et_mobile, "13800000003");
        // The presenter is built on the activity by hand, so the send runs without any control of
        // the page. It is released once the checks have run.
        LoginPresenter presenter = new LoginPresenter(activity);
        presenter.sendVerifyCode();
        // Lets the send's answer arrive before the checks run.
        settle();
        assertFalse(activity.isFinishing());
        assertTrue(ShopServer.lastSmsCode("13800000003") != null);
        presenter.release();
    }

    /** The voice code's notice labels its buttons as the login page asks: 现在接听 and 取消. */
    @Test
    public void theVoiceCodeNoticeShowsItsButtons() {
        open();
        type(FastLoginFragment.class, R.id.et_mobile, "13800000002");
        Fragment page = fragment(activity, FastLoginFragment.class);
        press(page.getView().findViewById(R.id.tv_pull_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // offered 15 s after the SMS code
        press(page.getView().findViewById(R.id.tv_voice_code));
        settle();
        // The notice is a DialogFragment tagged "voice_notice" in the fragment's child manager,
        // and its window's decor view holds the two buttons.
        View notice = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("voice_notice")).getDialog().getWindow().getDecorView();
        assertEquals("现在接听", text(notice, R.id.tv_ensure));
        assertEquals("取消", text(notice, R.id.tv_cancel));
    }

    /** The screen turned (made anew) logs in with the mobile and code typed before. */
    @Test
    public void logsInWithWhatWasTypedBeforeTheScreenTurns() {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = screen.get();
        type(FastLoginFragment.class, R.id.et_mobile, "13800000002");
        press(fragment(activity, FastLoginFragment.class).getView().findViewById(R.id.tv_pull_code));
        type(FastLoginFragment.class, R.id.et_code, ShopServer.lastSmsCode("13800000002"));
        // recreate() gives a new activity instance. The field is reassigned so that the login
        // click goes to the new instance, not to the destroyed one.
        activity = screen.recreate().get();
        click(R.id.btn_login);
        assertTrue(DqgApplication.isLoggedIn(activity));
    }

    @Test
    public void registersWithAnSmsCode() {
        open();
        click(R.id.tv_register);
        // Robolectric records the started intent instead of opening the screen, so the register
        // screen is built from that intent here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String mobile = "13900000023";
        ((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
        press(register.findViewById(R.id.tv_pull_code));
        ((EditText) register.findViewById(R.id.et_code)).setText(ShopServer.lastSmsCode(mobile));
        ((EditText) register.findViewById(R.id.et_password)).setText("abc123");
        press(register.findViewById(R.id.btn_submit));
        assertTrue(register.isFinishing());
        assertEquals(mobile, DqgApplication.getLoginMember(register).getMobile());
        // Logging in on the server with the new password returns the same mobile, so the account
        // was stored with that password.
        assertEquals(mobile, login(mobile, "abc123").getMobile());
    }

    @Test
    public void resetsThePasswordAndLogsIn() {
        open();
        click(R.id.tv_tab_password);
        press(fragment(activity, LoginFragment.class).getView().findViewById(R.id.tv_forget_password));
        Intent next = shadowOf(activity).getNextStartedActivity();
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        String mobile = "13800000002";
        ((EditText) reset.findViewById(R.id.et_mobile)).setText(mobile);
        press(reset.findViewById(R.id.tv_pull_code));
        ((EditText) reset.findViewById(R.id.et_code)).setText(ShopServer.lastSmsCode(mobile));
        ((EditText) reset.findViewById(R.id.et_password)).setText("abc789");
        press(reset.findViewById(R.id.btn_submit));
        // not logged in before: the screen logs in with the new password
        assertTrue(reset.isFinishing());
        // Member id "2" is the same id the SMS login test gets for 13800000002, so the reset kept
        // the same member.
        assertEquals("2", DqgApplication.getMemberId(reset));
    }
}
