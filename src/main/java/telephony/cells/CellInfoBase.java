package telephony.cells;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

import callback.CellsCallback;

/** A source of the cells of one SIM, given by its subscription id, converted to the app's cell model. */
public abstract class CellInfoBase {

    public final Context context;
    public final int subscriptionId;
    public final CellConverter converter;

    public CellInfoBase(Context context, int subscriptionId) {
        this.context = context;
        this.subscriptionId = subscriptionId;
        // The converter stamps every cell with this same subscription id.
        this.converter = new CellConverter(subscriptionId);
    }

    /** The TelephonyManager of the SIM's subscription. */
    public TelephonyManager telephonyManager() {
        // Looks up the system service on each call and returns a manager bound to this SIM's
        // subscription.
        return context.getSystemService(TelephonyManager.class).createForSubscriptionId(subscriptionId);
    }

    public abstract void requestCellInfo(CellsCallback callback);

    public abstract List getCells();
}
