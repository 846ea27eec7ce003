package app.ui;

import android.app.Activity;
import android.widget.Toast;

import net.t0stbrot.soft.towercollector.R;

/** Tells on the main thread whether the map tile cache was purged. */
final class PurgeResultTask implements Runnable {
    final BackgroundTask task;
    final boolean purged;

    PurgeResultTask(BackgroundTask task, boolean purged) {
        this.task = task;
        this.purged = purged;
    }

    @Override
    public void run() {
        // Must run on the main thread, and task.target must be the Activity that shows the toast.
        Toast.makeText((Activity) task.target, purged ? R.string.tile_cache_purged : R.string.tile_cache_purge_failed, Toast.LENGTH_SHORT).show();
    }
}
