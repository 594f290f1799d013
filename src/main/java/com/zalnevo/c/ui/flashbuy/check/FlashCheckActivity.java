/*
 * A pass-through screen: it reads the order id and share flag, opens the pay result screen in its
 * check mode with them, and finishes at once.
 */
package com.zalnevo.c.ui.flashbuy.check;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;

/**
 * 爽购核验页：闪购订单（或已有的待核验订单）交给支付结果页的核验样式展示
 */
public class FlashCheckActivity extends BaseMvpActivity {
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_IS_SHARE_FLAG = "is_share_flage";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // The share flag defaults to 0 when the extra is missing.
        int isShareFlag = getIntent().getIntExtra(EXTRA_IS_SHARE_FLAG, 0);
        ActivityNavigator.openDiTuiPayResult(this, orderId, DiTuiPayResultActivity.RESULT_TYPE_CHECK, isShareFlag);
        finish();
    }

    @Override
    protected Releasable getPresenter() {
        // No presenter is created, since the screen finishes inside onCreate.
        return null;
    }
}
