package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's fragment host activity: a plain activity. */
public class FragmentActivity extends Activity {
}
