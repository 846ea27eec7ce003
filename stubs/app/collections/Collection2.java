package app.collections;

import java.util.ArrayList;

import app.compat.CompatKt;

/** Stand-in for the Kotlin runtime's array-backed list builder: its text form goes through CompatKt.arrayToString. */
public class Collection2<E> extends ArrayList<E> {

    @Override
    public String toString() {
        return CompatKt.arrayToString(toArray(), 0, size(), this);
    }
}
