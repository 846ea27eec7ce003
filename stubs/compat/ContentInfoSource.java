package compat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for the support library's view of a received content payload. */
public interface ContentInfoSource {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
