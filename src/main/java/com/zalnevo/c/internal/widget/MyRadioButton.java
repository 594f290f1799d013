/*
 * A radio button that reads per-side drawables and their sizes from layout attributes and draws
 * each side's image at the configured size instead of its natural size. Each constructor stores
 * the context and then calls applyAttributes, which parses the attributes and passes the drawables
 * through the overridden setCompoundDrawablesWithIntrinsicBounds. That override gives each
 * non-null drawable bounds from the stored width and height fields, falling back to the drawable's
 * own width and minimum height where a field is zero, then hands them to setCompoundDrawables. The
 * size fields must be filled before the drawables are applied, which is why parsing finishes
 * before that call.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.zalnevo.c.R;

public class MyRadioButton extends AppCompatRadioButton {
    /**
     * Kept so applyAttributes can reach resources and styled attributes after construction.
     */
    private Context context;
    /**
     * Pixel sizes per side from attributes; zero means unset and makes the override fall back to
     * the drawable's own size.
     */
    private int topWidth;
    private int topHeight;
    private int bottomWidth;
    private int bottomHeight;
    private int rightWidth;
    private int rightHeight;
    private int leftWidth;
    private int leftHeight;
    /**
     * Drawables from attributes; a null one leaves that side's current compound drawable in place.
     */
    private Drawable topDrawable;
    private Drawable bottomDrawable;
    private Drawable rightDrawable;
    private Drawable leftDrawable;

    public MyRadioButton(Context context) {
        super(context);
        this.context = context;
        // With no attribute set, applyAttributes does nothing, so the button keeps only what the
        // super constructor set up.
        applyAttributes(null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(attrs);
    }

    //解析自定义属性值
    public void applyAttributes(AttributeSet attrs) {
        // The index loop visits only attributes present in the set, so fields for absent ones stay
        // zero or null.
        if (attrs != null) {
            //像素密度
            float density = context.getResources().getDisplayMetrics().density;

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZdyRadioButton);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; ++i) {
                int attr = a.getIndex(i);
                // Each case matches the raw index from getIndex, which follows the declared order
                // of entries in the styleable; reordering those entries changes which field each
                // value lands in.
                switch (attr) {
                    // getDimension returns pixels as a float and the cast truncates, so 10dp at
                    // density 2.75 gives 27.5 and then 27.
                    case 0:
                        //getDimension(attr, defaultValue) 默认值为20像素，为了让默认值和像素密度有关，可以写成20 * density
                        topWidth = (int) a.getDimension(attr, 20);
                        break;
                    case 1:
                        topHeight = (int) a.getDimension(attr, 20);
                        break;
                    case 2:
                        bottomWidth = (int) a.getDimension(attr, 20);
                        break;
                    case 3:
                        bottomHeight = (int) a.getDimension(attr, 20);
                        break;
                    case 4:
                        rightWidth = (int) a.getDimension(attr, 20);
                        break;
                    case 5:
                        rightHeight = (int) a.getDimension(attr, 20);
                        break;
                    case 6:
                        leftWidth = (int) a.getDimension(attr, 20);
                        break;
                    case 7:
                        leftHeight = (int) a.getDimension(attr, 20);
                        break;
                    case 8:
                        topDrawable = a.getDrawable(attr);
                        break;
                    case 9:
                        bottomDrawable = a.getDrawable(attr);
                        break;
                    case 10:
                        rightDrawable = a.getDrawable(attr);
                        break;
                    case 11:
                        leftDrawable = a.getDrawable(attr);
                        break;
                }
            }
            // The array goes back to the pool here and must not be read afterwards.
            a.recycle();

            //设置图片大小和显示
            Drawable[] current = getCompoundDrawables();
            // Sides are in left, top, right, bottom order, matching getCompoundDrawables, which is
            // read first so sides without an attribute keep the drawable already set.
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable != null ? leftDrawable : current[0],
                    topDrawable != null ? topDrawable : current[1],
                    rightDrawable != null ? rightDrawable : current[2],
                    bottomDrawable != null ? bottomDrawable : current[3]);
        }
    }

    /**
     * Runs for later calls from other code too, so the stored sizes keep applying to any drawable
     * set this way.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A positive size field overrides the drawable's size; otherwise width comes from
        // getIntrinsicWidth and height from getMinimumHeight. Example: leftWidth 48 with
        // leftHeight 0 gives bounds 0, 0, 48 and the drawable's minimum height.
        if (left != null) {
            left.setBounds(0, 0, leftWidth > 0 ? leftWidth : left.getIntrinsicWidth(),
                    leftHeight > 0 ? leftHeight : left.getMinimumHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, rightWidth > 0 ? rightWidth : right.getIntrinsicWidth(),
                    rightHeight > 0 ? rightHeight : right.getMinimumHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, topWidth > 0 ? topWidth : top.getIntrinsicWidth(),
                    topHeight > 0 ? topHeight : top.getMinimumHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottomWidth > 0 ? bottomWidth : bottom.getIntrinsicWidth(),
                    bottomHeight > 0 ? bottomHeight : bottom.getMinimumHeight());
        }
        // setCompoundDrawables keeps the bounds just set, whereas the parent's intrinsic-bounds
        // method would replace them.
        setCompoundDrawables(left, top, right, bottom);
    }
}
