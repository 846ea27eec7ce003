package g;

import android.view.Menu;
import android.view.View;
import android.view.Window;

/** Stand-in for AppCompat's minified window callback wrapper (an Android archive). */
public class x_2 {
    final Window.Callback wrapped;

    public x_2(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped.onCreatePanelMenu(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return wrapped.onPreparePanel(featureId, view, menu);
    }
}
