// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: one column.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    int spanCount = 1;
    public int orientation;

    /**
     * The reverseLayout argument is ignored here.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
