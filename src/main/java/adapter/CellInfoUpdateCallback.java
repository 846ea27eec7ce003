package adapter;

import android.telephony.TelephonyManager;

import java.util.List;

import errors.ErrorCode;
import kotlin.jvm.functions.Function1;

/** Hands a cell info update to onCells, and an update error, as an ErrorCode, to onError. */
public final class CellInfoUpdateCallback extends TelephonyManager.CellInfoCallback {

    private final Function1 onCells;
    private final Function1 onError;

    public CellInfoUpdateCallback(Function1 onCells, Function1 onError) {
        this.onCells = onCells;
        this.onError = onError;
    }

    @Override
    public void onCellInfo(List cellInfo) {
        // The list is passed through unconverted; converting it is left to onCells.
        onCells.invoke(cellInfo);
    }

    @Override
    public void onError(int errorCode, Throwable detail) {
        // The detail may be null; it is kept alongside the code.
        onError.invoke(new ErrorCode(errorCode, detail));
    }
}
