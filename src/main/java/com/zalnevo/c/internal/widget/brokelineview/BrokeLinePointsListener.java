/*
 * Callback that receives the x coordinate of each drawn point plus a left value.
 */
package com.zalnevo.c.internal.widget.brokelineview;

import java.util.List;

public interface BrokeLinePointsListener {
    void onPositionsChanged(List<Integer> xPositions, int left);
}
