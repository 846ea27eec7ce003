/*
 * Holds a slider's range, values, step size and focus flag across a View state save, writing them
 * after the superclass state.
 */
package app.slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import creator.ParcelableCreatorFactory;

import java.util.ArrayList;

public final class SliderSavedState extends View.BaseSavedState {
    /**
     * Creation from a parcel is delegated to the ParcelableCreatorFactory built with 1.
     */
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new ParcelableCreatorFactory(1);
    public float stepSize;
    public ArrayList values;
    public float valueFrom;
    public float valueTo;
    public boolean hasFocus;

    /**
     * Writes valueFrom, valueTo, values, stepSize and hasFocus in that order, with hasFocus
     * wrapped in a one-element array; whatever reads the parcel must use the same order and types.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.valueFrom);
        parcel.writeFloat(this.valueTo);
        parcel.writeList(this.values);
        parcel.writeFloat(this.stepSize);
        parcel.writeBooleanArray(new boolean[]{this.hasFocus});
    }

    public SliderSavedState(Parcel parcel) {
        super(parcel);
    }

    public SliderSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
