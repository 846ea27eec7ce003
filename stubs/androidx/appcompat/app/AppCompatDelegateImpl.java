package androidx.appcompat.app;

import android.view.Menu;
import android.view.View;
import android.view.Window;

/** Stand-in for AppCompat's AppCompatDelegateImpl (an Android archive): its window callback wrapper. */
public class AppCompatDelegateImpl {

    /** Hands the panel calls on to the window callback it wraps. */
    public static class AppCompatWindowCallback {
        final Window.Callback mWrapped;

        public AppCompatWindowCallback(Window.Callback wrapped) {
            this.mWrapped = wrapped;
        }

        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return mWrapped.onCreatePanelMenu(featureId, menu);
        }

        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return mWrapped.onPreparePanel(featureId, view, menu);
        }
    }
}
