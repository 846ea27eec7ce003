package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for AndroidX's RecyclerView (an Android archive): a list view, for its smooth scroll to a position. */
public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }
}
