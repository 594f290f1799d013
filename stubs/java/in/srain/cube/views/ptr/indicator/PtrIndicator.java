/*
 * Replacement for the pull-to-refresh-with-load-more library the app uses (see PtrFrameLayout):
 * where the pull stands: the offset of the content (positive pulled down, negative pushed up).
 */
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    private int currentPos;

    public int getCurrentPosY() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
}
