package adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** Stand-in for AndroidX's PagerAdapter (an Android archive): what a ViewPager asks of its adapter. */
public abstract class PagerAdapter {
    public abstract void startUpdate(ViewPager viewPager);

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    public abstract void destroyItem(int position, Fragment fragment);

    public abstract void finishUpdate();

    public abstract void restoreState(Parcelable state, ClassLoader classLoader);
}
