package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

import node.ActionCompat;

/** Stand-in for AndroidX's AccessibilityNodeInfoCompat: hands each call on to the framework node it wraps. */
public class AccessibilityNodeInfoCompat {

    public final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(ActionCompat action) {
        info.addAction(action.action);
    }

    /** Adds a standard action by its id, such as 4096 (scroll forward). */
    public void addStandardAction(int action) {
        info.addAction(action);
    }

    public void setClassName(CharSequence className) {
        info.setClassName(className);
    }

    public void setContentDescription(CharSequence description) {
        info.setContentDescription(description);
    }
}
