package node;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/** Stand-in for AndroidX's accessibility-action wrapper around the framework's action. */
public class ActionCompat {

    public static final ActionCompat ACTION_SET_PROGRESS = new ActionCompat(AccessibilityAction.ACTION_SET_PROGRESS);

    public final AccessibilityAction action;

    public ActionCompat(AccessibilityAction action) {
        this.action = action;
    }
}
