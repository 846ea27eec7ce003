package net.t0stbrot.soft.towercollector;

import android.app.Activity;
import android.view.View;

public class SplashActivity extends Activity {

    /** The view that shows the start's progress. */
    public View statusView;
}
