package androidx.activity.result;

import android.content.Intent;

/** Stand-in for AndroidX's activity result: the result code and data. */
public final class ActivityResult {

    public final int mResultCode;
    public final Intent mData;

    public ActivityResult(int resultCode, Intent data) {
        mResultCode = resultCode;
        mData = data;
    }
}
