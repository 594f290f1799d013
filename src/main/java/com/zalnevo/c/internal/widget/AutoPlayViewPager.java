/*
 * Pager that moves pages on a timer. A single runnable posted with postDelayed moves one page in
 * the current direction, and the move reposts it through startAutoPlay, so paging repeats until
 * stopAutoPlay removes it. A page change listener added after inflation stops the timer while the
 * user drags and restarts it when the pager settles.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoPlayViewPager extends ViewPager {
    public static enum Direction {
        LEFT, RIGHT
    }

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private int showTime = 3000;
    private Direction direction = Direction.LEFT;

    private Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            scrollByDirection(direction);
        }

    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void startAutoPlay() {
        // Removing any pending post first keeps at most one runnable queued, so repeated starts
        // don't speed up paging.
        stopAutoPlay();
        postDelayed(autoPlayRunnable, showTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayRunnable);
    }

    /**
     * Moves one page against the current direction without changing the direction field.
     */
    public void reverseDirection() {
        if (direction == Direction.RIGHT) {
            scrollByDirection(Direction.LEFT);
        } else if (direction == Direction.LEFT) {
            scrollByDirection(Direction.RIGHT);
        }
    }

    public void scrollToNext() {
        scrollByDirection(direction);
    }

    private synchronized void scrollByDirection(Direction direction) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            int currentItem = getCurrentItem();
            switch (direction) {
                case LEFT:
                    // LEFT moves to the next index and wraps from the last page to 0; for example,
                    // with 4 pages, item 3 goes to 0.
                    if (++currentItem >= count) {
                        currentItem = 0;
                    }
                    break;
                case RIGHT:
                    if (--currentItem < 0) {
                        currentItem = count;
                    }
                    break;
            }
            setCurrentItem(currentItem);
        }
        // Every manual or timed move restarts the countdown, even when no adapter is set.
        startAutoPlay();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    startAutoPlay();
                } else if (state == SCROLL_STATE_DRAGGING) {
                    stopAutoPlay();
                }
            }
        });
    }
}
