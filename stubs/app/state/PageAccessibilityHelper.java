package app.state;

import androidx.viewpager2.widget.ViewPager2;

/** Stand-in for the view pager's accessibility helper: the pager its page actions move. */
public final class PageAccessibilityHelper {

    public final ViewPager2 viewPager;

    public PageAccessibilityHelper(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
