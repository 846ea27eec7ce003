/*
 * Rebuilds the slider's saved states from a Parcel; the kind passed at construction picks which
 * type createFromParcel and newArray produce.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.slider.SliderSavedState;
import app.slider.SliderStateParcel;

import java.util.ArrayList;

/** Creator of the slider's saved states: kind 1 SliderSavedState, kind 2 SliderStateParcel. */
public final class ParcelableCreatorFactory implements Parcelable.Creator {

    final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Kind 2 hands the whole parcel to SliderStateParcel's constructor; every other kind, not
        // only 1, takes the SliderSavedState path below.
        if (kind == 2) {
            return new SliderStateParcel(parcel);
        }
        // Reads in the order SliderSavedState.writeToParcel writes.
        SliderSavedState state = new SliderSavedState(parcel);
        state.valueFrom = parcel.readFloat();
        state.valueTo = parcel.readFloat();
        state.values = new ArrayList();
        parcel.readList(state.values, Float.class.getClassLoader());
        state.stepSize = parcel.readFloat();
        // The focus flag travels as a boolean array, and only its first element is used.
        state.hasFocus = parcel.createBooleanArray()[0];
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 2 ? new SliderStateParcel[size] : new SliderSavedState[size];
    }
}
