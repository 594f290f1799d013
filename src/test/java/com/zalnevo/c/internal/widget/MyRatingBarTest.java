/*
 * Builds the rating bar in a bare activity from attributes and checks that a clickable bar takes
 * the tapped star's rating and tells its listener, while a bar that isn't clickable keeps its
 * rating.
 */
package com.zalnevo.c.internal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The stars of a rating: a review form lets the user tap a rating, a shown review only displays it. */
public class MyRatingBarTest extends ShopTest {

    private static MyRatingBar bar(boolean clickable) {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Five stars, a step of 2 (the two stars selected at start), 20dp each; only clickable
        // differs between the tests.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mrb_starCount, "5")
                .addAttribute(R.attr.mrb_starStep, "2")
                .addAttribute(R.attr.mrb_clickable, String.valueOf(clickable))
                .addAttribute(R.attr.mrb_starImageSize, "20dp")
                .build();
        MyRatingBar bar = new MyRatingBar(host, attrs);
        host.setContentView(bar);
        settle();
        return bar;
    }

    @Test
    public void aTapOnAClickableBarRatesUpToTheTappedStar() {
        MyRatingBar bar = bar(true);
        int[] told = {0};
        bar.setOnRatingChangeListener(rating -> told[0] = rating);
        assertEquals(5, bar.getChildCount());
        assertEquals(2, bar.getCountSelected());

        // Child 3 is the fourth star, so the rating becomes 4, counted from one.
        tap(bar.getChildAt(3));

        assertEquals(4, told[0]);
        assertEquals(4, bar.getCountSelected());
        // Stars up to the tapped one are checked, the one after it is not.
        assertTrue(((CheckBox) bar.getChildAt(3)).isChecked());
        assertFalse(((CheckBox) bar.getChildAt(4)).isChecked());
        // a rated star looks other than an unrated one
        assertNotEquals(starColour(bar.getChildAt(3)), starColour(bar.getChildAt(4)));
    }

    private static ColorStateList starColour(View star) {
        // getCurrent gives the drawable in use for the star's present state, whose colour is
        // compared.
        return ((GradientDrawable) star.getBackground().getCurrent()).getColor();
    }

    @Test
    public void aShownRatingIgnoresTapsAndRatingsAboveItsStars() {
        MyRatingBar bar = bar(false);

        tap(bar.getChildAt(4));
        // 6 is above the five stars.
        bar.setCountSelected(6);

        // Neither the tap nor the call changed the starting 2, so the third star stays unchecked.
        assertEquals(2, bar.getCountSelected());
        assertFalse(((CheckBox) bar.getChildAt(2)).isChecked());
    }
}
