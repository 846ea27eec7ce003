package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for AndroidX's AppCompat activity: a plain fragment activity. */
public class AppCompatActivity extends FragmentActivity {
}
