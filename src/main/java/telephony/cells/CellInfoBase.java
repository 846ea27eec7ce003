package telephony.cells;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.List;

import callback.CellsCallback;

/** A source of one SIM's cells, converted to the app's cell model; nSim is its subscription id. */
public abstract class CellInfoBase {

    public final Context context;
    public final int nSim;
    public final CellConverter converter;

    public CellInfoBase(Context context, int nSim) {
        this.context = context;
        this.nSim = nSim;
        this.converter = new CellConverter(nSim);
    }

    /** The TelephonyManager of the SIM's subscription. */
    public TelephonyManager telephonyManager() {
        return context.getSystemService(TelephonyManager.class).createForSubscriptionId(nSim);
    }

    public abstract void requestCellInfo(CellsCallback callback);

    public abstract List getCells();
}
