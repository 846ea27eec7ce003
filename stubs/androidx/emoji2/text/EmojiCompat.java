package androidx.emoji2.text;

import android.content.pm.ProviderInfo;

/** Stand-in for AndroidX's EmojiCompat (an Android archive): its init callback and metadata loader. */
public class EmojiCompat {

    /** Hears how initialization ended: onInitialized when it succeeded, onFailed when it failed. */
    public abstract static class InitCallback {

        public void onInitialized() {
        }

        public void onFailed() {
        }
    }

    /** Loads the emoji metadata: load starts loading and reports to the callback. */
    public interface MetadataRepoLoader {

        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    /** Hears how loading the emoji metadata ended. */
    public abstract static class MetadataRepoLoaderCallback {

        /** provider: the content provider that serves the emoji font. */
        public abstract void onLoaded(ProviderInfo provider);

        public abstract void onFailed(Throwable throwable);
    }
}
