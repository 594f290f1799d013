/*
 * Lists the main screen's tabs, each tying a title string, an icon drawable and the class of the
 * fragment shown for it.
 */
package com.zalnevo.c;

import com.zalnevo.c.ui.cart.CartFragment;
import com.zalnevo.c.ui.classify.ClassifyFragment;
import com.zalnevo.c.ui.find.FindFragment;
import com.zalnevo.c.ui.mine.MineFragment;
import com.zalnevo.client.ui.home.HomeFragment;

/**
 * MainActivity's five tabs in order (MainActivity.TAB_HOME .. TAB_MINE): title, icon, fragment.
 */
public enum MainTab {

    /**
     * Inserting or reordering constants shifts the position of every tab after the change.
     */
    HOME(R.string.tab_home, R.drawable.ic_tab_home, HomeFragment.class),
    CLASSIFY(R.string.tab_classify, R.drawable.ic_tab_classify, ClassifyFragment.class),
    FIND(R.string.tab_find, R.drawable.ic_tab_find, FindFragment.class),
    CART(R.string.tab_cart, R.drawable.ic_tab_cart, CartFragment.class),
    MINE(R.string.tab_mine, R.drawable.ic_tab_mine, MineFragment.class);

    public final int resName;
    private final int resIcon;
    /**
     * The class of the fragment to create for the tab, not an instance of it.
     */
    public final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResIcon() {
        return resIcon;
    }
}
