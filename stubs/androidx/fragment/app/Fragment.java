package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Stand-in for AndroidX's fragment: its unique who, state flags, child manager, host activity and
 * saved state.
 */
public class Fragment {

    public String mWho = UUID.randomUUID().toString();
    public boolean mAdded;
    public boolean mRetainInstance;
    public final FragmentManager mChildFragmentManager = new FragmentManager();
    /** Lifecycle state; -1 before it is created. */
    public int mState = -1;
    /** Whether its menu items show. */
    public boolean D = true;
    /** The activity it is attached to, or null. */
    public FragmentActivity host;

    /** Receives a result delivered for a request this fragment started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether it is added to an attached manager. */
    public final boolean isAdded() {
        return host != null && mAdded;
    }

    /** Its context: the host activity, or null. */
    public final Context i() {
        return host;
    }

    /** Its host activity; throws when it has none. */
    public final FragmentActivity P() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** Asks for permissions through the host. */
    public final void O(int requestCode, String[] permissions) {
        // Results reach the host activity, unlike AndroidX, which routes them to the fragment.
        P().requestPermissions(permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    /** A fragment's saved state. */
    public static final class SavedState implements Parcelable {
        public final Bundle mState;

        public SavedState(Bundle state) {
            this.mState = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(mState);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source.readBundle(SavedState.class.getClassLoader()));
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
