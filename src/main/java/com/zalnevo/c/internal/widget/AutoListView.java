/*
 * List view with pull-down-to-refresh in a header row and load-more in a footer row. Touch events
 * drive a state machine (normal, pull, release, refreshing) that moves the header's top padding
 * and swaps its arrow, tip and progress views; releasing in the release state calls the refresh
 * listener, and the caller returns the header to normal with onRefreshComplete. When scrolling
 * comes to rest with the footer as the last visible row, the load listener is called, guarded by
 * the loading flag until onLoadComplete. setResultSize decides from each page's size whether
 * further loads are allowed.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnevo.c.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {
    public static final int LOAD_MODE_AUTO = 0;
    public static final int LOAD_MODE_MANUAL = 1;

    /**
     * Extra pixels past the full header height that a drag must travel before a release starts a
     * refresh.
     */
    private static final int DEFAULT_PULL_THRESHOLD = 20;

    /**
     * Header states held in pullState; updateHeaderState maps each one to a header padding and a
     * set of visible views.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * Last scroll state from onScrollStateChanged; a pull can reach the release state only while
     * this is touch scroll.
     */
    private int scrollState;

    /**
     * Set by onScroll; a pull can start only when this is 0, meaning the header row is the first
     * visible item.
     */
    private int firstVisibleItem;

    private int pullState;
    /**
     * True from a down event at the list top until the next up or cancel; move events do not
     * change the pull while it is false.
     */
    private boolean pulling;
    /**
     * Y of the down event; move offsets are measured from it.
     */
    private int touchStartY;
    /**
     * Natural header height; a top padding of minus this value hides the header completely.
     */
    private int headerHeight;
    /**
     * Top padding used while refreshing; nothing here assigns it, so it stays 0 and the whole
     * header is shown.
     */
    private int refreshingOffset;

    /**
     * Set when a load is requested and cleared only by onLoadComplete, so a second load is not
     * requested while one is pending.
     */
    private boolean loading;
    /**
     * Set by setResultSize when a page comes back short or empty; while true, no further load is
     * requested.
     */
    private boolean lastPageReached;
    private boolean loadEnable = true;

    /**
     * setResultSize compares each result against this to tell a full page from the last one.
     */
    private int pageSize = 20;

    private View headerView;
    private ImageView arrowImage;
    private TextView headerTipText;
    private TextView lastUpdateText;
    private ProgressBar refreshingProgress;
    private View footerView;
    private TextView loadFullText;
    private TextView noDataText;
    private ProgressBar loadingProgress;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    private LayoutInflater inflater;
    private OnLoadListener onLoadListener;
    private OnRefreshListener onRefreshListener;

    public AutoListView(Context context) {
        super(context);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Attaching a load listener also turns loading on and re-adds the footer.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        setLoadEnable(true);
        this.onLoadListener = onLoadListener;
    }

    public boolean isLoadEnable() {

        return loadEnable;
    }

    /**
     * The footer is removed when loading is turned off and added back, once, when it is turned on.
     */
    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
        removeFooterView(footerView);
        if (loadEnable) {
            addFooterView(footerView);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void initView(Context context) {
        // The arrow flips up when a drag passes the release threshold and back down when it drops
        // below it; fillAfter keeps the arrow at its end angle after the 100 ms rotation.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(100);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(100);
        rotateDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);

        // Inflated without a parent so the views can then be attached as list header and footer
        // rows.
        footerView = inflater.inflate(R.layout.listview_footer, null);
        loadFullText = (TextView) footerView.findViewById(R.id.loadFull);
        noDataText = (TextView) footerView.findViewById(R.id.noData);
        loadingProgress = (ProgressBar) footerView.findViewById(R.id.loading);

        headerView = inflater.inflate(R.layout.listview_header, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
        headerTipText = (TextView) headerView.findViewById(R.id.tip);
        lastUpdateText = (TextView) headerView.findViewById(R.id.lastUpdate);
        refreshingProgress = (ProgressBar) headerView.findViewById(R.id.refreshing);

        // The header is measured for its height and starts hidden above the first row. The header
        // and footer are added here so they are in place before any adapter is set.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        setHeaderPadding(-headerHeight);
        addHeaderView(headerView);
        addFooterView(footerView);
        // The list listens to its own scrolling to track the first visible row and to trigger
        // loads.
        setOnScrollListener(this);
    }

    public void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void notifyLoad() {
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    /**
     * Ends a refresh: the last update text gets the current time, and the header returns to the
     * hidden normal state.
     */
    public void completeRefresh(String refreshTime) {
        lastUpdateText.setText(getContext().getString(R.string.lastUpdateTime, getCurrentTime()));
        pullState = STATE_NORMAL;
        updateHeaderState();
    }

    public void onRefreshComplete() {
        completeRefresh(getCurrentTime());
    }

    /**
     * Must be called after each load finishes, or no further load is requested.
     */
    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        loadMoreIfNeeded(view, scrollState);
    }

    /**
     * A load is requested only when the list settles idle, loading is enabled, no load is pending,
     * the last page has not been reached, and the last visible position is the footer's, meaning
     * the list is scrolled to its very end.
     */
    private void loadMoreIfNeeded(AbsListView view, int scrollState) {
        if (loadEnable && scrollState == SCROLL_STATE_IDLE) {
            try {
                if (!loading && view.getLastVisiblePosition() == view.getPositionForView(footerView)
                        && !lastPageReached) {
                    notifyLoad();
                    loading = true;
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The cases below only adjust the header; every event is still passed to ListView, so
        // normal scrolling goes on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pulling is armed only if the header row is the first visible item when the
                // finger goes down.
                if (firstVisibleItem == 0) {
                    pulling = true;
                    touchStartY = (int) ev.getY();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Letting go before the threshold snaps the header back to hidden; letting go past
                // it shows the spinner and asks the listener to refresh.
                if (pullState == STATE_PULL) {
                    pullState = STATE_NORMAL;
                    updateHeaderState();
                } else if (pullState == STATE_RELEASE) {
                    pullState = STATE_REFRESHING;
                    updateHeaderState();
                    notifyRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(ev);
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouchMove(MotionEvent ev) {
        if (pulling) {
            // Example: with a 60 px header, a 100 px downward drag gives offset 100 and top
            // padding 40, so the header shows fully with 40 px above it; since 100 > 60 + 20, a
            // pull during touch scroll enters the release state.
            int offset = ((int) ev.getY() - touchStartY);
            int topPadding = offset - headerHeight;

            switch (pullState) {
                // The first downward move only switches to the pull state; the padding starts
                // following the finger on the next move.
                case STATE_NORMAL:
                    if (offset > 0) {
                        pullState = STATE_PULL;
                        updateHeaderState();
                    }
                    break;
                case STATE_PULL:
                    setHeaderPadding(topPadding);
                    // Release needs both an active touch scroll and a drag beyond the header
                    // height plus the threshold.
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL && offset > headerHeight + DEFAULT_PULL_THRESHOLD) {
                        pullState = STATE_RELEASE;
                        updateHeaderState();
                    }
                    break;
                case STATE_RELEASE:
                    setHeaderPadding(topPadding);
                    // Dragging back under the threshold returns to pull, and dragging back to or
                    // above the start point returns to normal; an offset of exactly header height
                    // plus threshold stays in release.
                    if (offset > 0 && offset < headerHeight + DEFAULT_PULL_THRESHOLD) {
                        pullState = STATE_PULL;
                        updateHeaderState();
                    } else if (offset <= 0) {
                        pullState = STATE_NORMAL;
                        updateHeaderState();
                    }
                    break;
            }
        }
    }

    /**
     * Top padding is what reveals the header: -headerHeight hides it, 0 shows it exactly, and
     * larger values add space above it.
     */
    private void setHeaderPadding(int paddingTop) {
        headerView.setPadding(headerView.getPaddingLeft(), paddingTop,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    /**
     * Classifies the latest page: 0 items shows the no-data text and 1 to pageSize-1 items shows
     * the all-loaded text, and both block further loads; exactly pageSize shows the loading
     * spinner and allows the next load. Negative sizes or sizes above pageSize leave the footer
     * and the flag unchanged.
     */
    public void setResultSize(int resultSize) {
        if (resultSize == 0) {
            lastPageReached = true;
            loadFullText.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        } else if (resultSize > 0 && resultSize < pageSize) {
            lastPageReached = true;
            loadFullText.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        } else if (resultSize == pageSize) {
            lastPageReached = false;
            loadFullText.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the view side of pullState; callers set pullState first and then call this.
     */
    private void updateHeaderState() {
        switch (pullState) {
            case STATE_NORMAL:
                setHeaderPadding(-headerHeight);
                headerTipText.setText(R.string.pull_to_refresh);
                refreshingProgress.setVisibility(View.GONE);
                // Clearing the animation drops the fillAfter rotation, so the arrow image is shown
                // unrotated.
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);
                break;
            case STATE_PULL:
                arrowImage.setVisibility(View.VISIBLE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdateText.setVisibility(View.VISIBLE);
                refreshingProgress.setVisibility(View.GONE);
                headerTipText.setText(R.string.pull_to_refresh);
                arrowImage.clearAnimation();
                arrowImage.setAnimation(rotateDownAnimation);
                break;
            case STATE_RELEASE:
                arrowImage.setVisibility(View.VISIBLE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdateText.setVisibility(View.VISIBLE);
                refreshingProgress.setVisibility(View.GONE);
                headerTipText.setText(R.string.pull_to_refresh);
                headerTipText.setText(R.string.release_to_refresh);
                arrowImage.clearAnimation();
                arrowImage.setAnimation(rotateUpAnimation);
                break;
            case STATE_REFRESHING:
                setHeaderPadding(refreshingOffset);
                refreshingProgress.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headerTipText.setVisibility(View.GONE);
                lastUpdateText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Measures a view that is not yet attached. Width comes from its layout params with no parent
     * size. Height is exact when the params give a positive size and unbounded otherwise, so
     * MATCH_PARENT or WRAP_CONTENT yields the natural content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;

        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public String getCurrentTime() {
        Date date = new Date();
        // The current moment in the default locale, with two spaces between date and time, for the
        // last update label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault());
        return dateFormat.format(date);
    }

    public interface OnLoadListener {
        public void onLoad();
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }
}
