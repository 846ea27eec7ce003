package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for AndroidX's minified fragment saved state (an Android archive). */
public final class p_2 implements Parcelable {
    public final Bundle a;

    public p_2(Bundle state) {
        this.a = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(a);
    }

    public static final Creator<p_2> CREATOR = new Creator<p_2>() {
        @Override
        public p_2 createFromParcel(Parcel source) {
            return new p_2(source.readBundle(p_2.class.getClassLoader()));
        }

        @Override
        public p_2[] newArray(int size) {
            return new p_2[size];
        }
    };
}
