package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for Material's calendar: recyclerView is its list of months. */
public class MaterialCalendar {

    public RecyclerView recyclerView;
}
