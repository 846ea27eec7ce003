package androidx.recyclerview.widget;

/** Stand-in for RecyclerView's StaggeredGridLayoutManager (an Android archive): gap repair. */
public class StaggeredGridLayoutManager {
    public boolean hasGaps;
    public boolean layoutRequested;

    /** Repairs gaps by asking for a new layout; tells whether there were any. */
    public boolean checkForGaps() {
        if (!hasGaps) {
            return false;
        }
        hasGaps = false;
        layoutRequested = true;
        return true;
    }
}
