/*
 * Reads the active subscriptions from the SubscriptionManager system service of the given context
 * and returns their ids as a fresh raw list of boxed integers.
 */
package app.subscription;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;

/** The phone's active subscriptions, as the SubscriptionManager lists them. */
public final class SubscriptionRepository {

    private final Context context;

    public SubscriptionRepository(Context context) {
        this.context = context;
    }

    /** The ids of the active subscriptions. */
    public ArrayList getSubscriptionIds() {
        ArrayList ids = new ArrayList();
        // A null list is treated as having no subscriptions, so the result is then empty.
        List<SubscriptionInfo> infos = context.getSystemService(SubscriptionManager.class).getActiveSubscriptionInfoList();
        if (infos != null) {
            for (SubscriptionInfo info : infos) {
                ids.add(info.getSubscriptionId());
            }
        }
        return ids;
    }
}
