package sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stand-in for Material's bottom sheet dialog: its sheet, the sheet's behaviour and edge-to-edge callback. */
public class SheetDialog extends Dialog {

    public final FrameLayout bottomSheet;
    /**
     * Unlike Material's, not taken from bottomSheet.
     */
    public final BottomSheetBehavior behavior = new BottomSheetBehavior();
    public EdgeToEdgeCallback edgeToEdgeCallback;

    public SheetDialog(Context context) {
        super(context);
        bottomSheet = new FrameLayout(context);
    }
}
