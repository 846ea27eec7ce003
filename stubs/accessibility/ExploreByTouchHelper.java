package accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Stand-in for AndroidX's touch-exploration helper: an accessibility delegate that shows a host
 * view's virtual children as nodes, runs their actions and sends their events. Hover tracking and
 * accessibility focus are left out.
 */
public abstract class ExploreByTouchHelper extends View.AccessibilityDelegate {

    final View host;

    final AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
            if (id == View.NO_ID) {
                AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(host);
                host.onInitializeAccessibilityNodeInfo(node);
                ArrayList<Integer> ids = new ArrayList<>();
                getVisibleVirtualViews(ids);
                for (int child : ids) {
                    node.addChild(host, child);
                }
                return node;
            }
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            node.setEnabled(host.isEnabled());
            node.setPackageName(host.getContext().getPackageName());
            node.setSource(host, id);
            node.setParent(host);
            // This stub accepts the node as filled, unlike AndroidX, which throws unless the
            // callback sets bounds and text or a content description.
            onPopulateNodeForVirtualView(id, new AccessibilityNodeInfoCompat(node));
            return node;
        }

        @Override
        public boolean performAction(int id, int action, Bundle arguments) {
            return id == View.NO_ID ? host.performAccessibilityAction(action, arguments)
                    : onPerformActionForVirtualView(id, action, arguments);
        }
    };

    public ExploreByTouchHelper(View host) {
        this.host = host;
    }

    /** The virtual view at the point in the host's coordinates, or -1. */
    protected abstract int getVirtualViewAt(float x, float y);

    protected abstract void getVisibleVirtualViews(ArrayList<Integer> ids);

    protected abstract boolean onPerformActionForVirtualView(int id, int action, Bundle arguments);

    protected abstract void onPopulateNodeForVirtualView(int id, AccessibilityNodeInfoCompat node);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return provider;
    }

    /**
     * Sends an event of the given type for a virtual view (-1: the host) through the host's parent;
     * none while accessibility is off.
     */
    public final boolean sendEventForVirtualView(int id, int type) {
        ViewParent parent = host.getParent();
        if (parent == null || !host.getContext().getSystemService(AccessibilityManager.class).isEnabled()) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(id);
        event.setContentDescription(node.getContentDescription());
        event.setClassName(node.getClassName());
        event.setPackageName(host.getContext().getPackageName());
        event.setSource(host, id);
        return parent.requestSendAccessibilityEvent(host, event);
    }

    /** Tells accessibility services that a virtual view's content changed. */
    public final boolean invalidateVirtualView(int id) {
        return sendEventForVirtualView(id, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }
}
