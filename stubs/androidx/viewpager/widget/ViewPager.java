package androidx.viewpager.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.PagerAdapter;

/**
 * Stand-in for AndroidX's ViewPager (an Android archive): shows its adapter's page titles in a
 * row; no paging.
 */
public class ViewPager extends LinearLayout {
    public PagerAdapter adapter;
    /** 0 idle, 1 dragging, 2 settling. */
    public int mScrollState;

    public ViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public void setScrollState(int state) {
        // AndroidX also tells page-change listeners; this stub only stores it.
        mScrollState = state;
    }

    /** Lays the pages out again from the adapter. */
    public void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.startUpdate(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            addView(title);
        }
        adapter.finishUpdate();
    }
}
