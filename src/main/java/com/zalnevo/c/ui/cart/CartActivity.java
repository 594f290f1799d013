/*
 * Shows the cart as a page of its own. start() launches it from any Context. onCreate hosts a
 * CartFragment that receives CartFragment.TYPE_ALT as its ARG_TYPE argument.
 */
package com.zalnevo.c.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;

/**
 * 购物车页面：承载 CartFragment，标题栏左侧返回键关闭本页
 */
public class CartActivity extends BaseMvpActivity {

    public static void start(Context context) {
        // No extras are sent; the fragment's mode comes only from the argument set in onCreate.
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Only on first creation: after a restore the fragment manager brings the fragment back
        // with its arguments, and adding another would stack a second cart over it.
        if (savedInstanceState == null) {
            CartFragment fragment = new CartFragment();
            Bundle args = new Bundle();
            args.putInt(CartFragment.ARG_TYPE, CartFragment.TYPE_ALT);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }

    @Override
    protected Releasable getPresenter() {
        return null;
    }
}
