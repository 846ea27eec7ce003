/*
 * Cell source that never returns cells synchronously. getCells yields an empty list, while
 * requestCellInfo asks the TelephonyManager for an update and routes its outcome to
 * CellInfoCallback instances, kind 0 for success and kind 1 for errors.
 */
package telephony.cells;

import adapter.CellInfoUpdateCallback;

import android.content.Context;

import callback.CellsCallback;

import kotlin.collections.EmptyList;

import executor.TaskExecutor;

import java.util.List;

public class CellInfoProvider extends CellInfoBase {

    @Override
    public final void requestCellInfo(CellsCallback callback) {
        try {
            telephonyManager().requestCellInfoUpdate(new TaskExecutor(1), new CellInfoUpdateCallback(new CellInfoCallback(callback, this, 0), new CellInfoCallback(callback, this, 1)));
        } catch (IllegalStateException e) {
            // a rejected update request is ignored
        }
    }

    @Override
    public final List getCells() {
        return EmptyList.INSTANCE;
    }

    public CellInfoProvider(final Context context, final int nSim) {
        super(context, nSim);
    }

}
