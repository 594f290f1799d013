/*
 * Forwards the launch intent to MainActivity, copying its extras when there are any and always its
 * data Uri. It then finishes, so the splash screen does not stay in the back stack.
 */
package com.zalnevo.c.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.zalnevo.c.MainActivity;
import com.zalnevo.app.internal.base.BaseActivity;

/**
 * The launcher: forwards to MainActivity (with the intent's extras and data) and closes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
