package accessibility;

import android.view.View;

/** Stand-in for the support library's accessibility action command on a view. */
public interface ViewCommand {
    boolean perform(View view);
}
