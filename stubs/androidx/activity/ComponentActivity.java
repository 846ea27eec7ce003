package androidx.activity;

import android.app.Activity;

/** Stand-in for AndroidX's ComponentActivity (an Android archive). */
public class ComponentActivity extends Activity {
    /** The back press the back dispatcher falls back to. */
    public static void i(ComponentActivity activity) {
        activity.onBackPressed();
    }
}
