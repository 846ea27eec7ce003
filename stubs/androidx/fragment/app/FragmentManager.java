package androidx.fragment.app;

import android.util.Log;

import java.util.ArrayList;

/** Stand-in for AndroidX's FragmentManager (an Android archive): active fragments and transactions. */
public class FragmentManager {
    public final ActiveFragments c = new ActiveFragments();
    /** Transactions waiting to run. */
    public final ArrayList<a_2> pending = new ArrayList<>();

    /** Logs and throws the error. */
    public final void b0(RuntimeException error) {
        Log.e("FragmentManager", error.getMessage());
        throw error;
    }

    /** Runs one transaction now. */
    public final void y(a_2 transaction, boolean allowStateLoss) {
        transaction.run();
    }

    /** Runs the waiting transactions; tells whether there were any. */
    public final boolean x(boolean allowStateLoss) {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) {
            y(pending.remove(0), allowStateLoss);
        }
        return any;
    }
}
