package widget;

import android.widget.TextView;

/** Stand-in for the support library's text view helper. */
public final class TextViewHelper {

    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
