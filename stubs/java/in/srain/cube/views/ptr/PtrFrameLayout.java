/*
 * Replacement for the pull-to-refresh-with-load-more library the app uses (the served ultra-ptr
 * 1.0.11 lacks its Mode, footer and load-more API), written from the app's callers: a layout
 * holding one content view, a header shown by pulling down (refresh) and a footer shown by pushing
 * up (load more). The PtrHandler decides whether a pull may start and is told when one begins;
 * refreshComplete() puts the content back.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /** Pull distance that starts a refresh when the header or footer has no height yet, in dp. */
    private static final int DEFAULT_TRIGGER_DP = 60;
    private static final float RESISTANCE = 0.5f;

    private View mHeaderView;
    private View mFooterView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private Mode mMode = Mode.BOTH;
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mLoadingFromHeader;
    private boolean mDisableWhenHorizontalMove;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mOffset;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- set-up ----

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceChild(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceChild(mFooterView, footer);
    }

    private View replaceChild(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(view);
        return view;
    }

    /** The first child that is neither the header nor the footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.remove(handler);
    }

    /** A mostly horizontal move is left to the content (e.g. a ViewPager inside). */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    // ---- refresh / load more ----

    /** Shows the header and starts a refresh, as if the user had pulled. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT || !canRefreshMode()) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        setOffset(triggerDistance(mHeaderView), false);
        begin(true);
    }

    /** Ends the refresh or load-more in progress and puts the content back. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this, mLoadingFromHeader);
        }
        reset();
    }

    private void begin(boolean fromHeader) {
        mStatus = PTR_STATUS_LOADING;
        mLoadingFromHeader = fromHeader;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            if (fromHeader) {
                mPtrHandler.onRefreshBegin(this);
            } else {
                mPtrHandler.onLoadMoreBegin(this);
            }
        }
    }

    private void reset() {
        setOffset(0, false);
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    private boolean canRefreshMode() {
        return mMode == Mode.REFRESH || mMode == Mode.BOTH;
    }

    private boolean canLoadMoreMode() {
        return mMode == Mode.LOAD_MORE || mMode == Mode.BOTH;
    }

    private boolean canPullDown() {
        return canRefreshMode() && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, getContentView(), mHeaderView);
    }

    private boolean canPushUp() {
        return canLoadMoreMode() && mPtrHandler != null
                && mPtrHandler.checkCanDoLoadMore(this, getContentView(), mFooterView);
    }

    private int triggerDistance(View view) {
        int height = view == null ? 0 : view.getMeasuredHeight();
        return height > 0 ? height : (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
    }

    /**
     * The offset is set at once, unlike the library, which scrolls the header and content there
     * over a short animation. So autoRefresh, a release past the trigger and refreshComplete all
     * jump rather than glide.
     */
    private void setOffset(int offset, boolean underTouch) {
        mOffset = offset;
        mIndicator.setCurrentPos(offset);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, underTouch, mStatus, mIndicator);
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mStatus != PTR_STATUS_INIT) {
                    return false;
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) < mTouchSlop) {
                    return false;
                }
                if (mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                return dy > 0 ? canPullDown() : canPushUp();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (mStatus != PTR_STATUS_INIT && mStatus != PTR_STATUS_PREPARE) {
                    return true;
                }
                int offset = (int) ((ev.getY() - mDownY) * RESISTANCE);
                if (mStatus == PTR_STATUS_INIT) {
                    if (offset == 0 || (offset > 0 ? !canPullDown() : !canPushUp())) {
                        return true;
                    }
                    mStatus = PTR_STATUS_PREPARE;
                    for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                setOffset(offset, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == PTR_STATUS_PREPARE) {
                    if (mOffset > 0 && mOffset >= triggerDistance(mHeaderView)) {
                        setOffset(triggerDistance(mHeaderView), false);
                        begin(true);
                    } else if (mOffset < 0 && -mOffset >= triggerDistance(mFooterView)) {
                        setOffset(-triggerDistance(mFooterView), false);
                        begin(false);
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- children take margin layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- measure and layout: header above the content, footer below it ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int wrap = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                measureChild(child, widthMeasureSpec, wrap);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
            width = Math.max(width, child.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooterView) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
