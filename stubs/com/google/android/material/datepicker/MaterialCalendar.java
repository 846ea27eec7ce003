package com.google.android.material.datepicker;

import android.content.Context;
import android.widget.ListView;

/** Stand-in for Material's calendar: d0 is its list of months. */
public class MaterialCalendar {

    public Months d0;

    public static class Months extends ListView {

        public Months(Context context) {
            super(context);
        }

        /** Scrolls smoothly to the month at position. */
        public void d0(int position) {
            smoothScrollToPosition(position);
        }
    }
}
