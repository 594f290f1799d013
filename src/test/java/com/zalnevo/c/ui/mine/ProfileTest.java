/*
 * Edits the member's profile through the screens a user would use, then reads the member back from
 * the server to check that each change was saved. The test builds each screen on its own, so
 * results of screens started for a result are delivered by hand with receiveResult. The second
 * test logs out from settings and checks that the mine tab's name line goes back to the login
 * prompt.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.yalantis.ucrop.UCrop;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.ui.mine.personinfo.PersonInfoActivity;
import com.zalnevo.c.ui.mine.personinfo.SetNicknameActivity;
import com.zalnevo.c.ui.setting.SettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab, the profile (avatar, nickname, sex, birthday), settings and log out. */
public class ProfileTest extends MineTest {

    @Test
    public void mineTabShowsTheMemberAndTheProfileEditsIt() throws Exception {
        openMineTab(true);
        String name = memberOnServer().getNickName();
        // The mine tab's name line shows the nickname the server holds.
        assertEquals(name, text(main, R.id.tv_user));

        press(main.findViewById(R.id.iv_avatar));
        PersonInfoActivity info = start(PersonInfoActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(name, text(info, R.id.tv_nickname));

        press(info.findViewById(R.id.ll_nickname));
        Intent toNickname = shadowOf(info).getNextStartedActivity();
        SetNicknameActivity nickname = start(SetNicknameActivity.class, toNickname);
        ((EditText) nickname.findViewById(R.id.et_input)).setText("Lin Mei");
        press(nickname.findViewById(R.id.tv_title_right));
        // Saving finishes the nickname screen with a result.
        assertTrue(nickname.isFinishing());
        // The nickname screen's result is passed back to the profile screen as its activity
        // result, and that result updates the nickname line.
        shadowOf(info).receiveResult(toNickname, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        settle();
        assertEquals("Lin Mei", text(info, R.id.tv_nickname));

        press(info.findViewById(R.id.ll_sex));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_woman));
        // The woman choice shows the woman string, and the server later reports sex 2.
        assertEquals(info.getString(R.string.woman), text(info, R.id.tv_sex));

        press(info.findViewById(R.id.ll_birth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June, and the screen writes the date unpadded
        // as 1991-6-9.
        picker.updateDate(1991, 5, 9);
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1991-6-9", text(info, R.id.tv_birthday));

        // the avatar: a photo of the gallery, cropped, is uploaded
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        String before = memberOnServer().getPhoto();
        // Both permissions are granted up front, so the avatar flow goes on past its permission
        // check.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(info.findViewById(R.id.ll_head));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_gallery));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        // The gallery's result carries the temp file's URI, and the profile screen then starts the
        // crop step.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The crop result hands back the output URI in UCrop's extra, and settle lets the upload
        // run.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        settle();

        MemberBean saved = memberOnServer();
        assertEquals("Lin Mei", saved.getNickName());
        assertEquals(2, saved.getSex());
        assertEquals("1991-6-9", saved.getBirth());
        // The server's photo value must have changed, which shows the upload took effect.
        assertFalse(before.equals(saved.getPhoto()));
    }

    @Test
    public void settingsLogTheMemberOut() {
        MineFragment mine = openMineTab(true);
        SettingActivity setting = start(SettingActivity.class, clickService(mine, R.string.mine_service_setting));
        press(setting.findViewById(R.id.btn_logout));
        // Logging out finishes settings, clears the logged-in state, and resets the mine tab's
        // name line to the fast-login text.
        assertTrue(setting.isFinishing());
        assertFalse(DqgApplication.isLoggedIn(setting));
        assertEquals(main.getString(R.string.fast_login), text(main, R.id.tv_user));
    }
}
