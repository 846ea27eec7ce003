/*
 * Saves a progress float and a focused index on top of a wrapped SliderSavedState, so both survive
 * state restoration.
 */
package app.slider;

import android.os.Parcel;
import android.view.AbsSavedState;

import creator.ParcelableCreatorFactory;

public final class SliderStateParcel extends AbsSavedState {
    public static final Creator<SliderStateParcel> CREATOR = new ParcelableCreatorFactory(2);
    public float progress;
    public int focusedIndex;

    public SliderStateParcel(SliderSavedState sliderSavedState) {
        super(sliderSavedState);
    }

    /**
     * The write order, superclass state then progress then focusedIndex, mirrors the Parcel
     * constructor below, so changing one requires changing the other.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.progress);
        parcel.writeInt(this.focusedIndex);
    }

    public SliderStateParcel(Parcel parcel) {
        // The nested state is read with this class's loader before the two fields.
        super((android.os.Parcelable) parcel.readParcelable(SliderStateParcel.class.getClassLoader()));
        this.progress = parcel.readFloat();
        this.focusedIndex = parcel.readInt();
    }
}
