/*
 * Stand-in for the Umeng share SDK (not on Maven Central; the share services cannot be had here): the activity the weibo app would return a share to; it
 * never does here, so it is a plain activity.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
