/*
 * Tests LegacyWrapper, whose constructor is given an int and, usually, a target object, and which
 * then acts in one role per pairing. The roles tested are a cell visitor that merges two readings,
 * a header builder, a route set, a content-provider client, a ContentInfo wrapper, window-insets
 * listeners, perform actions on views, keyboard show and hide, and fragment result and cancel
 * callbacks. Robolectric provides the application context that several tests share through the
 * context field. Each test builds fresh wrappers and targets.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStateManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.cell.CdmaCellInfo;
import app.cell.CellInfo;
import app.cell.GsmCellInfo;
import app.cell.LteCellInfo;
import app.cell.NrCellInfo;
import app.cell.WcdmaCellInfo;
import app.listener.DismissListener;
import cells.TdscdmaCellInfo;
import compat.WindowInsetsSupport;
import http.Route;
import layout.InsetAwareLayout;
import metrics.CdmaSignalInfo;
import metrics.GsmSignalInfo;
import metrics.LteSignalInfo;
import metrics.NrSignalInfo;
import metrics.TdscdmaSignalInfo;
import metrics.WcdmaSignalInfo;
import sheet.SheetDialog;

@RunWith(RobolectricTestRunner.class)
public class LegacyWrapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The new cell accepts a visitor that carries the previous reading, so the merge rule is
     * chosen by the new cell's own type; callers cast the Object result back.
     */
    private static Object merge(CellInfo previous, CellInfo cell) {
        return cell.accept(new LegacyWrapper(2, previous));
    }

    @Test
    public void mergesTwoReadingsOfOneCell() {
        // For matching cells, each null field in the new signal is filled from the previous one
        // and each non-null new field wins: new (null, 2, null) on top of previous (-70, 3, 4)
        // gives (-70, 2, 4).
        GsmCellInfo gsm = new GsmCellInfo(null, 7, 8, null, null, new GsmSignalInfo(null, 2, null), null, 1, 5L);
        assertEquals(new GsmSignalInfo(-70, 2, 4), ((GsmCellInfo) merge(new GsmCellInfo(null, 7, 8, null, null, new GsmSignalInfo(-70, 3, 4), null, 1, 1L), gsm)).signal);
        WcdmaCellInfo wcdma = new WcdmaCellInfo(null, 7, 8, 1, null, new WcdmaSignalInfo(null, -90, null), null, 1, null);
        assertEquals(new WcdmaSignalInfo(-60, -90, -5), ((WcdmaCellInfo) merge(new WcdmaCellInfo(null, 7, 8, 1, null, new WcdmaSignalInfo(-60, -95, -5), null, 1, null), wcdma)).signal);
        LteCellInfo lte = new LteCellInfo(null, 7, 8, 1, null, new LteSignalInfo(null, -100, null, 3, null), null, null, 1, null);
        assertEquals(new LteSignalInfo(-60, -100, -9, 3, 12), ((LteCellInfo) merge(new LteCellInfo(null, 7, 8, 1, null, new LteSignalInfo(-60, -101, -9, 2, 12), null, null, 1, null), lte)).signal);
        // The NR band list follows the same rule: the new [1] is kept over the previous null.
        NrCellInfo nr = new NrCellInfo(null, 7L, 8, 1, null, new NrSignalInfo(null, -9, null, -90, null, null, Arrays.asList(1)), null, 1, null);
        assertEquals(new NrSignalInfo(-80, -9, 5, -90, -8, 6, Arrays.asList(1)),
                ((NrCellInfo) merge(new NrCellInfo(null, 7L, 8, 1, null, new NrSignalInfo(-80, -10, 5, -91, -8, 6, null), null, 1, null), nr)).signal);
        // CDMA traced field by field: -80 is new, -7.0 and -90 come from the previous reading,
        // -3.0 is new, and 4 comes from the previous reading.
        CdmaCellInfo cdma = new CdmaCellInfo(null, 7, 1, 2, null, null, new CdmaSignalInfo(-80, null, null, -3.0, null), null, 1, null);
        assertEquals(new CdmaSignalInfo(-80, -7.0, -90, -3.0, 4),
                ((CdmaCellInfo) merge(new CdmaCellInfo(null, 7, 1, 2, null, null, new CdmaSignalInfo(-85, -7.0, -90, -2.0, 4), null, 1, null), cdma)).signal);
        TdscdmaCellInfo td = new TdscdmaCellInfo(null, 7, 8, 1, null, null, 1, new TdscdmaSignalInfo(null, 1, null), null);
        assertEquals(new TdscdmaSignalInfo(-70, 1, -90), ((TdscdmaCellInfo) merge(new TdscdmaCellInfo(null, 7, 8, 1, null, null, 1, new TdscdmaSignalInfo(-70, 2, -90), null), td)).signal);
        // another cell id or another kind: the new cell as it is
        assertSame(lte, merge(new LteCellInfo(null, 6, 8, 1, null, new LteSignalInfo(-60, -101, -9, 2, 12), null, null, 1, null), lte));
        assertSame(gsm, merge(wcdma, gsm));
    }

    @Test
    public void headerListAndRouteSet() {
        // The header builder matches names without regard to case: removeNameValue("Accept") drops
        // the Accept, accept and ACCEPT pairs and leaves only Host.
        LegacyWrapper headers = new LegacyWrapper(5);
        headers.addNameValue("Accept", " text/plain ");
        headers.addNameValue("accept", "a");
        headers.addNameValue("Host", "example.org");
        headers.addNameValue("ACCEPT", "b");
        headers.removeNameValue("Accept");
        assertEquals(Arrays.asList("Host", "example.org"), Arrays.asList(headers.build().namesAndValues));
        headers.addNameValue("Accept", " text/plain ");
        // namesAndValues holds names and values in turn, so index 3 is the value of the second
        // pair, stored trimmed of its spaces.
        assertEquals("text/plain", headers.build().namesAndValues[3]);

        LegacyWrapper routes = new LegacyWrapper(8);
        Route route = new Route();
        ((LinkedHashSet) routes.target).add(route);
        routes.removeRoute(route);
        assertTrue(((LinkedHashSet) routes.target).isEmpty());
    }

    /**
     * A test provider that returns the selection and the first selection argument as one row,
     * showing exactly what query the wrapper sends.
     */
    public static final class QueryEcho extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"selection", "arg"});
            // Reading selectionArgs[0] assumes the caller passes at least one argument, as every
            // query in the test does.
            cursor.addRow(new Object[]{selection, selectionArgs[0]});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void contentProviderQueryAndContentInfo() {
        Robolectric.setupContentProvider(QueryEcho.class, "test.fonts");
        LegacyWrapper provider = new LegacyWrapper(context, Uri.parse("content://test.fonts"));
        // The wrapper sends the selection "query = ?" and passes the caller's argument through as
        // given.
        Cursor cursor = provider.query(Uri.parse("content://test.fonts/list"), null, new String[]{"name=Noto"});
        assertTrue(cursor.moveToFirst());
        assertEquals("query = ?", cursor.getString(0));
        assertEquals("name=Noto", cursor.getString(1));
        cursor.close();
        provider.close();
        LegacyWrapper missing = new LegacyWrapper(context, Uri.parse("content://no.such.provider"));
        // For an authority with no provider, query returns null instead of throwing, and close can
        // still be called.
        assertNull(missing.query(Uri.parse("content://no.such.provider"), null, new String[]{"x"}));
        missing.close();

        ClipData clip = ClipData.newPlainText("label", "text");
        ContentInfo info = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD).setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        LegacyWrapper wrapper = new LegacyWrapper(info);
        assertSame(clip, wrapper.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, wrapper.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, wrapper.getSource());
        assertSame(info, wrapper.getWrapped());
        // toString wraps the ContentInfo's own text in "ContentInfoCompat{...}".
        assertEquals("ContentInfoCompat{" + info + "}", wrapper.toString());
    }

    @Test
    public void windowInsetsListeners() {
        // The system window insets are 1, 2, 3 and 4 for left, top, right and bottom.
        WindowInsetsSupport insets = new WindowInsetsSupport(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build());
        InsetAwareLayout layout = new InsetAwareLayout(context);
        // This listener returns the same insets and copies left, top and right into the layout's
        // padding, leaving bottom padding at 0.
        assertSame(insets, new LegacyWrapper(3, layout).onApplyWindowInsets(layout, insets));
        assertEquals(Arrays.asList(1, 2, 3, 0), Arrays.asList(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom()));

        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(context);
        LegacyWrapper toolbarListener = new LegacyWrapper(18, toolbar);
        // While the toolbar does not fit system windows, the returned insets have left 0 and
        // lastInsets stays null; after setFitsSystemWindows(true) the insets object itself is
        // stored.
        assertEquals(0, toolbarListener.onApplyWindowInsets(toolbar, insets).getSystemWindowInsetLeft());
        assertNull(toolbar.lastInsets);
        toolbar.setFitsSystemWindows(true);
        toolbarListener.onApplyWindowInsets(toolbar, insets);
        assertSame(insets, toolbar.lastInsets);

        SheetDialog dialog = new SheetDialog(context);
        LegacyWrapper sheetListener = new LegacyWrapper(2, dialog);
        // Each pass installs a new edge-to-edge callback and takes the old one out of the
        // behavior, so repeated insets leave exactly one callback, bound to the dialog's window.
        sheetListener.onApplyWindowInsets(dialog.bottomSheet, insets);
        Object first = dialog.edgeToEdgeCallback;
        sheetListener.onApplyWindowInsets(dialog.bottomSheet, insets);
        assertEquals(Collections.singletonList(dialog.edgeToEdgeCallback), dialog.behavior.callbacks);
        assertNotSame(first, dialog.edgeToEdgeCallback);
        assertSame(dialog.getWindow(), dialog.edgeToEdgeCallback.window);
    }

    @Test
    public void swipeDismissAndPageForwardActions() {
        View view = new View(context);
        // A 100 px wide visible view, so a dismissal can be checked against its width.
        view.layout(0, 0, 100, 10);
        view.setVisibility(View.VISIBLE);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.f = 1;
        behavior.c = new DismissListener(behavior);
        // With f at 1 and a DismissListener in c, perform moves the view one full width left (left
        // -100), fades it to alpha 0 and hides it.
        assertTrue(new LegacyWrapper(0, behavior).perform(view));
        assertEquals(-100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        assertEquals(View.GONE, view.getVisibility());

        ViewPager2 pager = new ViewPager2(context);
        LegacyWrapper forward = new LegacyWrapper(6, new ViewPager2.PageAwareAccessibilityProvider(pager));
        // The forward action moves the pager to item 1; a second perform after user input is
        // turned off still returns true, but the item stays at 1.
        assertTrue(forward.perform(pager));
        assertEquals(1, pager.getCurrentItem());
        pager.mUserInputEnabled = false;
        assertTrue(forward.perform(pager));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void keyboardShowAndHide() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        EditText editor = new EditText(activity);
        activity.setContentView(editor);
        // The window gets focus before the keyboard is requested.
        controller.windowFocusChanged(true);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        LegacyWrapper keyboard = new LegacyWrapper(0, editor);
        keyboard.requestFocusAndShowKeyboard();
        // The keyboard shows only after the main looper has run its pending work, so the test
        // idles it before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        keyboard.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // A wrapper with a null view can still be asked to hide the keyboard without throwing.
        new LegacyWrapper(0, null).hideKeyboard();
    }

    @Test
    public void fragmentResultDeliveryAndCancel() {
        final int[] delivered = new int[2];
        Fragment child = new Fragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                delivered[0] = requestCode;
                delivered[1] = resultCode;
            }
        };
        Fragment parent = new Fragment();
        // The child is active only under the parent's child manager, and the parent under the top
        // manager, so finding the child by its who means searching down through the parent.
        parent.mChildFragmentManager.mFragmentStore.makeActive(new FragmentStateManager(child));
        FragmentManager manager = new FragmentManager();
        manager.mFragmentStore.makeActive(new FragmentStateManager(parent));
        // Two launched entries: the child's with request code 42, and one for a who that matches
        // no active fragment.
        manager.mLaunchedFragments.add(new FragmentManager.LaunchedFragmentInfo(child.mWho, 42));
        manager.mLaunchedFragments.add(new FragmentManager.LaunchedFragmentInfo("gone", 43));
        LegacyWrapper results = new LegacyWrapper(0, manager);
        results.onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        // The first result reaches the child with request code 42 and RESULT_OK.
        assertEquals(Arrays.asList(42, Activity.RESULT_OK), Arrays.asList(delivered[0], delivered[1]));
        results.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        results.onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        // The two cancel results reach no fragment, so the delivered result code stays RESULT_OK.
        assertEquals(Activity.RESULT_OK, delivered[1]);

        final boolean[] cancelled = new boolean[1];
        // onCancel passes straight through to the wrapped Operation.
        new LegacyWrapper(0, (androidx.fragment.app.SpecialEffectsController.Operation) () -> cancelled[0] = true).onCancel();
        assertTrue(cancelled[0]);
    }
}
