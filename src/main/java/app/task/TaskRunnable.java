package app.task;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.EmojiCompat;

import app.emoji.EmojiMetadataLoader;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task for an executor. Kind 6 is the emoji metadata load of an EmojiMetadataLoader: it finds
 * the content provider that serves the emoji font, tells the callback, and shuts the executor down.
 */
public final class TaskRunnable implements Runnable {

    static final String EMOJI_FONT_ACTION = "androidx.content.action.LOAD_EMOJI_FONT";
    final Object target;
    final Object callback;
    final ThreadPoolExecutor executor;

    public TaskRunnable(Object target, Object callback, ThreadPoolExecutor executor, int kind) {
        this.target = target;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        // callback must be a MetadataRepoLoaderCallback. The cast comes before the try, so a wrong
        // type throws from run without reaching onFailed or the shutdown.
        EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) callback;
        try {
            List<ResolveInfo> found = ((EmojiMetadataLoader) target).context.getPackageManager()
                    .queryIntentContentProviders(new Intent(EMOJI_FONT_ACTION), 0);
            // Having no provider is reported as a failure through onFailed.
            if (found.isEmpty()) {
                throw new IllegalStateException("No emoji font provider on this device");
            }
            // When several providers answer, the first one listed is taken.
            loaderCallback.onLoaded(found.get(0).providerInfo);
        } catch (Throwable t) {
            loaderCallback.onFailed(t);
        } finally {
            // Shut down on success and failure alike, so the executor serves this one load.
            executor.shutdown();
        }
    }
}
