/*
 * Subclass of WBShareCallBackActivity that adds no behaviour of its own.
 */
package com.zalnevo.c;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity  {
}
