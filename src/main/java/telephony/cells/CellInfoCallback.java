/*
 * A single Kotlin lambda class serves as both callbacks of a cell info update, chosen by kind.
 * Kind 0 receives the updated cell list, converts it with the provider's converter and passes it
 * to the CellsCallback. Any other kind receives an ErrorCode. Each invocation ends in exactly one
 * onResult call and returns Unit.
 */
package telephony.cells;

import callback.CellsCallback;

import errors.ErrorCode;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CellInfoCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final CellsCallback callback;
    public final CellInfoProvider provider;

    public CellInfoCallback(final CellsCallback callback, final CellInfoProvider provider, final int kind) {
        // super(1) declares the lambda's arity of one argument.
        super(1);
        this.kind = kind;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (kind) {
            case 0: {
                final List list = (List) p1;
                Intrinsics.checkNotNullParameter(list, "cells");
                this.callback.onResult(this.provider.converter.convert(list));
                return Unit.INSTANCE;
            }
            default: {
                // on an update error the current cell list is reported instead
                Intrinsics.checkNotNullParameter((ErrorCode) p1, "errorCode");
                final CellInfoBase base = this.provider;
                final List list = base.converter.convert(base.telephonyManager().getAllCellInfo());
                this.callback.onResult(list);
                return Unit.INSTANCE;
            }
        }
    }
}
