/*
 * Shows the long-pressed view's content description in a toast, giving the map fragment's controls
 * a tooltip-like hint.
 */
package app.screens;

import android.view.View;
import android.widget.Toast;

import net.t0stbrot.soft.towercollector.views.MainMapFragment;

public final class MapLongClickListener implements View.OnLongClickListener {
    public final MainMapFragment fragment;

    public MapLongClickListener(MainMapFragment mainMapFragment) {
        this.fragment = mainMapFragment;
    }

    /**
     * Returning true consumes the long click so no other handler acts on it; a duration of 0 is
     * Toast.LENGTH_SHORT.
     */
    @Override
    public final boolean onLongClick(View view) {
        Toast.makeText(this.fragment.i(), view.getContentDescription(), 0).show();
        return true;
    }
}
