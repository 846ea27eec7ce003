/*
 * CellInfoProvider subclass that adds nothing and passes the context and nSim straight through.
 */
package telephony.cells;

import android.content.Context;

public final class CellInfoDefaultProvider extends CellInfoProvider {
    public CellInfoDefaultProvider(final Context context, final int nSim) {
        super(context, nSim);
    }
}
