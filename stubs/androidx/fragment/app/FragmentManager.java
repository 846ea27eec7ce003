package androidx.fragment.app;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;

import app.state.FragmentStore;

/**
 * Stand-in for AndroidX's fragment manager: its fragment store (the fragments layout), the pending
 * actions and the launches awaiting a result.
 */
public class FragmentManager {

    public final FragmentStore mFragmentStore = new FragmentStore(4);
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public final ArrayList<Runnable> mPendingActions = new ArrayList<>();

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    /** Runs the pending actions; tells whether there were any. */
    public final boolean execPendingActions(boolean allowStateLoss) {
        // allowStateLoss is ignored; AndroidX throws after state save when it is false.
        ArrayList<Runnable> actions = new ArrayList<>(mPendingActions);
        mPendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
        return !actions.isEmpty();
    }

    public boolean executePendingTransactions() {
        return execPendingActions(true);
    }

    /** Runs one transaction now. */
    public final void execSingleAction(BackStackRecord transaction, boolean allowStateLoss) {
        transaction.run();
    }

    /** Logs and throws the error. */
    public final void b0(RuntimeException error) {
        Log.e("FragmentManager", error.getMessage());
        throw error;
    }

    /** A launch for a result: the launching fragment's who and the request code. */
    public static final class LaunchedFragmentInfo {

        public final String mWho;
        public final int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            mWho = who;
            mRequestCode = requestCode;
        }
    }
}
