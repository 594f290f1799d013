package com.zalnevo.app.internal.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The root of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
