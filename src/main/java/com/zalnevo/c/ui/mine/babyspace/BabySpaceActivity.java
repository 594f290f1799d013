/*
 * Opens the baby space web page and closes itself at once.
 */
package com.zalnevo.c.ui.mine.babyspace;

import android.app.Activity;
import android.os.Bundle;

import com.zalnevo.c.R;
import com.zalnevo.c.ui.web.WebActivity;

/**
 * Baby space: the page lives on the web, so this opens it and steps aside.
 */
public class BabySpaceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is empty and the URL comes from resources. finish runs right after, so back
        // from the web page skips this blank activity.
        WebActivity.start(this, "", getString(R.string.baby_space_url));
        finish();
    }
}
