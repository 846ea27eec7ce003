/*
 * Array adapter that shows each LabeledItem's name in a row inflated from one fixed layout. Only a
 * name exactly equal to "_DIRECT_" is replaced with a localized string.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.LabeledItem;

public final class DirectLabelAdapter extends ArrayAdapter {
    public final Context context;

    public final LayoutInflater inflater;

    public final ArrayList items;

    public DirectLabelAdapter(final Context context, final LayoutInflater inflater, final ArrayList list) {
        super(context, 2131492981, list);
        this.context = context;
        this.inflater = inflater;
        this.items = list;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup) {
        // items must hold LabeledItem objects with a non-null name, or the cast or the equals call
        // throws. A name that merely contains "_DIRECT_" is shown as it is.
        final String label = ((LabeledItem) this.items.get(position)).name;
        String string = label;
        // the "_DIRECT_" placeholder is shown with a localized text
        if (label.equals("_DIRECT_")) {
            string = label.replace("_DIRECT_", this.context.getString(2131886936));
        }

        // A new row is inflated on each call; the view argument is not read.
        final View inflate = this.inflater.inflate(2131492981, viewGroup, false);
        ((TextView) inflate.findViewById(2131296408)).setText(string);
        return inflate;
    }
}
