package androidx.emoji2.text;

import app.ranges.RangeUtils;

/** Stand-in for AndroidX emoji's metadata loader: a starts loading and reports to the callback. */
public interface i_2 {

    void a(RangeUtils callback);
}
