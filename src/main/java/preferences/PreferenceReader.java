/*
 * Reads one setting from the default shared preferences, resolving both its key and its default
 * value from resource ids of the given context.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import preferencebase.PreferenceSource;

/** Reads the app's default shared preferences; keys and defaults are resources. */
public final class PreferenceReader implements PreferenceSource {
    public final Context context;

    public PreferenceReader(Context context) {
        this.context = context;
    }

    @Override
    public Object read(int keyId, int defaultId, boolean isBoolean) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String key = context.getString(keyId);
        if (isBoolean) {
            // The default comes from a boolean resource, so defaultId must name one; a stored
            // value of another type makes getBoolean throw ClassCastException.
            return preferences.getBoolean(key, context.getResources().getBoolean(defaultId));
        }
        return preferences.getString(key, context.getString(defaultId));
    }
}
