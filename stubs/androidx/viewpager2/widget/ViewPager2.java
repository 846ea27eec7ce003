package androidx.viewpager2.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for AndroidX's view pager: the current page and whether user input may change it. */
public class ViewPager2 extends FrameLayout {

    public boolean mUserInputEnabled = true;
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the page. */
    public void c(int item) {
        currentItem = item;
    }

    /** The pager's accessibility provider: viewPager is the pager its page actions move. */
    public static final class PageAwareAccessibilityProvider {

        public final ViewPager2 viewPager;

        public PageAwareAccessibilityProvider(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }
    }
}
