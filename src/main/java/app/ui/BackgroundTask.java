package app.ui;

import D3.v_2;

import M2.w_2;

import Q0.l_2;

import androidx.core.view.ViewCompat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Messenger;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;
import androidx.media.MediaBrowserServiceCompat;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.FastScroller;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.ToolbarActionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import androidx.preference.PreferenceGroupAdapter;

import m2.s_2;

import androidx.appcompat.widget.DropDownListView;

import net.t0stbrot.soft.towercollector.CollectorService;
import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.SplashActivity;

import p0.m_2;
import p0.o_2;

import r4.k_2;
import r4.p_2;
import r4.r_2;

import v0.j_2;

/**
 * Runnable that performs one of several small tasks on its target, selected by kind.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the case in run(); any value other than 0 to 28 runs the default tile-cache cleanup.
     */
    public final int kind;

    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {

				new r_2();
				// Purges every row of "tiles". The result is false if the database is null or
				// closed, or if the delete threw.
				final SQLiteDatabase database = r_2.b();
				boolean isOpen;
				if (database != null && database.isOpen()) {
					isOpen = true;
					try {
						database.delete("tiles", null,
								null);
					} catch (final Exception ex) {
						Log.w("OsmDroid",
								"Error purging the db", ex);
						isOpen = false;
						r_2.a(ex);
					}
				} else {
					isOpen = false;
				}
				final boolean b2 = isOpen;
				((Activity) this.target).runOnUiThread(new PurgeResultTask(this, b2));
				return;
			}
			case 1: {
				ViewPager viewPager = (ViewPager) this.target;
				viewPager.setScrollState(0);
				viewPager.populate();

				return;
			}
			case 2: {
				final android.view.View view = ((TextInputLayout) this.target).endLayout.endIconView;
				view.performClick();
				view.jumpDrawablesToCurrentState();
				return;
			}

			case 3: {
				// Drains the runner until c() returns null. Each task is fetched under the
				// runner's lock but run outside it.
				while (true) {
					final G3.d taskRunner = (G3.d) this.target;
					G3.a_2 task;
					synchronized (taskRunner) {
						task = taskRunner.c();
					}

					if (task == null) {
						return;
					}
					final G3.c_2 queue = task.c;
					final boolean loggable = G3.d.j.isLoggable(Level.FINE);
					long nanoTime;
					if (loggable) {
						final l_2 backend = queue.a.a;
						nanoTime = System.nanoTime();
						i4.c_2.a(task, queue, "starting");
					} else {
						// -1 is never read, because elapsed time is only computed when loggable.
						nanoTime = -1L;
					}
					try {
						G3.d.a(taskRunner, task);
					} catch (final Throwable ex) {
						try {
							// keep the runner alive on another thread before propagating
							((ThreadPoolExecutor) taskRunner.a.c).execute(this);
							throw ex;
						} finally {
							if (loggable) {
								final l_2 backend = queue.a.a;
								i4.c_2.a(task, queue,
										"failed a run in ".concat(i4.c_2.l(System.nanoTime() - nanoTime)));
							}
						}
					}
					if (loggable) {
						final l_2 backend = queue.a.a;
						i4.c_2.a(task, queue, "finished run in ".concat(i4.c_2.l(System.nanoTime() - nanoTime)));
					}
				}

			}

			case 4: {
				D4.d.d("CollectorService.GpsStatusCheckRunnable").c("run(): GPS status check performed");
				final CollectorService service = (CollectorService) this.target;
				CollectorService.checkGpsStatus(service, service.gpsStatus, service.gpsStatusDetails,
						System.currentTimeMillis());
				D4.d.a.c("scheduleNextGpsStatusCheck(): Setting next GPS status check", new Object[0]);

				if (service.gpsStatusHandler == null) {
					service.gpsStatusHandler = new Handler();
				}

				// Reschedules the same check every 15000 ms (15 s). The handler is created lazily
				// on the first run.
				service.gpsStatusHandler.postDelayed(service.gpsStatusCheckRunnable, 15000L);
				return;

			}

			case 5: {

				final SplashActivity splashActivity = (SplashActivity) this.target;
				// Initialization must finish before the main window starts, and the splash is
				// finished only after startActivity.
				SplashActivity.initializeApp(splashActivity);
				SplashActivity.prepareStartup(splashActivity);
				final D4.b_2 log = D4.d.a;
				log.c("startMainActivity(): Starting main window", new Object[0]);
				splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
				log.c("startMainActivityAsync(): Closing splash screen window");
				splashActivity.finish();
				return;
			}

			case 6: {

				final ListViewAutoScrollHelper scrollHelper = (ListViewAutoScrollHelper) this.target;
				// This auto-scroll step reposts itself every animation frame while p stays true.
				// Clearing p ends the loop.
				if (scrollHelper.p) {
					if (scrollHelper.n) {
						scrollHelper.n = false;
						final AutoScrollHelper.ClampedScroller startScroller = scrollHelper.b;
						final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
						startScroller.e = currentAnimationTimeMillis;
						// g = -1 marks that no stop time is set yet.
						startScroller.g = -1L;
						startScroller.f = currentAnimationTimeMillis;
						startScroller.h = 0.5f;
					}

					final AutoScrollHelper.ClampedScroller scroller = scrollHelper.b;
					// Stops once the stop time g plus the ramp i has passed.
					if (scroller.g > 0L
							&& AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
						scrollHelper.p = false;
						return;
					}

					if (!scrollHelper.e()) {
						scrollHelper.p = false;
						return;
					}

					if (scrollHelper.o) {
						scrollHelper.o = false;
						final android.view.View view = scrollHelper.d;
						final long uptimeMillis = SystemClock.uptimeMillis();
						// Action 3 is ACTION_CANCEL. It is sent only once (o is cleared) so the
						// view drops its own gesture handling.
						final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
						view.onTouchEvent(obtain);
						obtain.recycle();
					}

					if (scrollHelper.b.f == 0L) {
						throw new RuntimeException("Cannot compute scroll delta before calling start()");
					}

					final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
					final float value = scrollHelper.b.a(currentAnimationTimeMillis2);
					final long elapsed = currentAnimationTimeMillis2 - scrollHelper.b.f;
					scrollHelper.b.f = currentAnimationTimeMillis2;
					// Delta = elapsed * (4v - 4v²) * d. The factor peaks at 1 for v = 0.5 and is 0
					// at v = 0 or 1. For example, 16 ms at v = 0.5 with d = 2 scrolls 32.
					scrollHelper.r.scrollListBy((int) (elapsed * (value * 4.0f + (-4.0f * value * value)) * scrollHelper.b.d));
					final View targetView = scrollHelper.d;
					final WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
					targetView.postOnAnimation(this);
					return;
				}
				return;
			}

			case 7: {
				((ViewDragHelper) this.target).setDragState(0);

				return;
			}
			case 8: {
				final DrawerLayout.ViewDragCallback callback = (DrawerLayout.ViewDragCallback) this.target;
				int childCount = callback.mDragger.mEdgeSize;
				final int gravity = callback.a;
				// Gravity 3 is LEFT and 5 is RIGHT. For the left edge the target is -width + mEdgeSize;
				// for the right edge it is parentWidth - mEdgeSize.
				final boolean leftEdge = gravity == 3;
				final DrawerLayout drawerLayout = callback.d;
				android.view.View drawerView;
				if (leftEdge) {
					drawerView = drawerLayout.d(3);
					if (drawerView != null) {
						childCount = -drawerView.getWidth();
					} else {
						childCount = 0;
					}
					childCount += callback.mDragger.mEdgeSize;
				} else {
					drawerView = drawerLayout.d(5);
					childCount = drawerLayout.getWidth() - callback.mDragger.mEdgeSize;
				}
				if (drawerView != null) {
					// The drawer is moved only when it shows less than the target and
					// g(drawerView) is 0.
					if (((leftEdge && drawerView.getLeft() < childCount) || (!leftEdge && drawerView.getLeft() > childCount))
							&& drawerLayout.g(drawerView) == 0) {
						final DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
						callback.mDragger.smoothSlideViewTo(drawerView, childCount, drawerView.getTop());
						layoutParams.c = true;
						drawerLayout.invalidate();
						int otherGravity;
						if (gravity == 3) {
							otherGravity = 5;
						} else {
							otherGravity = 3;
						}
						final android.view.View otherDrawer = drawerLayout.d(otherGravity);
						if (otherDrawer != null) {
							drawerLayout.b(otherDrawer, true);
						}
						// Children get one ACTION_CANCEL per gesture; s records that it was sent.
						if (!drawerLayout.s) {
							final long uptimeMillis2 = SystemClock.uptimeMillis();
							final MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
							for (int childCount2 = drawerLayout.getChildCount(), index = 0; index < childCount2; ++index) {
								drawerLayout.getChildAt(index).dispatchTouchEvent(obtain2);
							}
							obtain2.recycle();
							drawerLayout.s = true;
							return;
						}
					}
				}
				return;
			}

			case 9: {
				try {
					// Only these two exceptions, matched by exact message, are swallowed. Anything
					// else is rethrown.
					ComponentActivity.i((ComponentActivity) this.target);
				} catch (IllegalStateException ex3) {
					if (!TextUtils.equals(ex3.getMessage(), "Can not perform this action after onSaveInstanceState")) {
						throw ex3;
					}
				} catch (NullPointerException ex4) {
					if (!TextUtils.equals(ex4.getMessage(),
							"Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
						throw ex4;
					}

				}
				return;

			}

			case 10: {
				final DefaultSpecialEffectsController.AnimationEndRunnable transition = (DefaultSpecialEffectsController.AnimationEndRunnable) this.target;
				transition.container.endViewTransition(transition.viewToAnimate);
				transition.animationInfo.completeSpecialEffect();
				return;
			}

			case 11: {
				final DialogFragment dialogFragment = (DialogFragment) this.target;
				dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
				return;
			}

			case 12: {
				((FragmentManagerImpl) this.target).execPendingActions(true);
				return;
			}

			case 13: {
				final ViewGroup group = ((ListFragment) this.target).mList;
				group.focusableViewAvailable(group);
				return;
			}

			case 14: {
				final LiveData liveData = (LiveData) this.target;
				Object pendingValue;
				// The pending value is taken and reset to the sentinel k under the lock, so a
				// later post is seen as new. j runs outside the lock.
				synchronized (liveData.a) {
					pendingValue = liveData.f;
					liveData.f = LiveData.k;
				}
				liveData.j(pendingValue);
				return;

			}
			case 15: {
				final MediaBrowserServiceCompat.ConnectionRecord record = (MediaBrowserServiceCompat.ConnectionRecord) this.target;
				record.service.mConnections.remove(((Messenger) record.callbacks.mCallbacks).getBinder());
				return;
			}

			case 16: {
				final BottomSheetBehavior.StateSettlingTracker tracker = (BottomSheetBehavior.StateSettlingTracker) this.target;
				tracker.c = false;
				final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.e;
				final ViewDragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
				// While the drag helper is still settling, the tracker re-runs with state b.
				// Otherwise, if state is 2, the final state is applied.
				if (dragHelper != null && dragHelper.continueSettling()) {
					tracker.a(tracker.b);
					return;
				}
				if (bottomSheetBehavior.state == 2) {
					bottomSheetBehavior.setStateInternal(tracker.b);
					return;
				}
				return;
			}

			case 17: {
				final ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
				final AppCompatDelegateImpl.AppCompatWindowCallback callback = actionBar.mWindowCallback;
				final Menu menu = actionBar.getMenu();
				MenuBuilder menuBuilder;
				if (menu instanceof MenuBuilder) {
					menuBuilder = (MenuBuilder) menu;
				} else {
					menuBuilder = null;
				}
				if (menuBuilder != null) {
					// The y()/x() pair brackets the rebuild, and the finally makes sure x() runs
					// even if a callback throws.
					menuBuilder.y();
				}
				try {
					menu.clear();
					// If either callback returns false, the menu is left empty.
					if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
						menu.clear();
						return;
					}
					return;
				} finally {
					if (menuBuilder != null) {
						menuBuilder.x();
					}
				}
			}

			case 18: {
				final DrawableContainerCompat drawable = (DrawableContainerCompat) this.target;
				drawable.animate(true);
				drawable.invalidateSelf();
				return;
			}

			case 19: {
				((EditTextPreferenceDialogFragmentCompat) this.target).scheduleShowSoftInputInner();
				return;
			}

			case 20: {
				final ViewGroup group = ((PreferenceFragmentCompat) this.target).mList;
				group.focusableViewAvailable(group);
				return;
			}

			case 21: {
				this.clearPreferences();
				return;
			}

			case 22: {
				((PreferenceGroupAdapter) this.target).updatePreferences();
				return;
			}
			case 23: {
				final DropDownListView view = (DropDownListView) this.target;
				view.mResolveHoverRunnable = null;
				view.drawableStateChanged();
				return;
			}

			case 24: {
				((Toolbar) this.target).showOverflowMenu();
				return;
			}

			case 25: {
				final FastScroller fastScroller = (FastScroller) this.target;
				final int state = fastScroller.A;
				final ValueAnimator animator = fastScroller.z;
				// State 1 cancels the running animation and falls through, state 2 proceeds, and
				// any other state leaves it alone.
				if (state == 1) {
					animator.cancel();
				} else if (state != 2) {
					return;
				}
				fastScroller.A = 3;
				// Fades from the current value down to 0 over 500 ms.
				animator.setFloatValues(new float[] { (float) animator.getAnimatedValue(), 0.0f });
				animator.setDuration(500L);
				animator.start();
				return;
			}

			case 26: {
				((StaggeredGridLayoutManager) this.target).checkForGaps();
				return;
			}

			case 27: {
				this.refreshInvalidation();
				return;
			}

			case 28: {
				this.precacheTiles();
				return;
			}

			default: {
				final SQLiteDatabase database = r_2.b();
				if (database != null && database.isOpen()) {
					// The index on expires supports the ORDER BY in the batch query below.
					database.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);");
					final long length = r_2.d.length();
					// Cleanup starts above limit n and frees down to o. For example, length 120 MB
					// with o at 100 MB gives toFree of 20 MB.
					if (length > o4.a_2.s().n) {
						// remove the tiles expiring first until enough space is freed
						long toFree = length - o4.a_2.s().o;
						final int batchSize = o4.a_2.s().z;
						final long pause = o4.a_2.s().A;
						final StringBuilder builder = new StringBuilder();
						final SQLiteDatabase cleanupDatabase = r_2.b();
						boolean first = true;
						while (toFree > 0L) {
							// The pause applies between batches only, never before the first.
							if (first) {
								first = false;
							} else if (pause > 0L) {
								try {
									Thread.sleep(pause);
								} catch (InterruptedException ignored) {
								}
							}
							System.currentTimeMillis();
							final Cursor cursor;
							try {
								cursor = cleanupDatabase.rawQuery(
										"SELECT key,LENGTH(HEX(tile))/2 FROM tiles WHERE expires IS NOT NULL ORDER BY expires ASC LIMIT "
												+ batchSize, null);
							} catch (final Exception ex) {
								r_2.a(ex);
								return;
							}
							cursor.moveToFirst();
							builder.setLength(0);
							builder.append("key in (");
							String separator = "";
							while (!cursor.isAfterLast()) {
								final long key = cursor.getLong(0);
								final long size = cursor.getLong(1);
								cursor.moveToNext();
								builder.append(separator);
								builder.append(key);
								toFree -= size;
								separator = ",";
								if (toFree <= 0L) {
									break;
								}
							}
							cursor.close();
							// An empty batch means nothing more can be freed, so the loop ends
							// even if toFree is still positive.
							if ("".equals(separator)) {
								return;
							}
							builder.append(')');
							try {
								cleanupDatabase.delete("tiles", builder.toString(), null);
							} catch (final SQLiteFullException ex) {
								// A full disk is logged and the loop continues. Any other error
								// ends the cleanup.
								Log.e("OsmDroid", "SQLiteFullException while cleanup.", ex);
								r_2.a(ex);
							} catch (final Exception ex) {
								r_2.a(ex);
								return;
							}
						}
					}
				} else if (o4.a_2.s().b) {
					Log.d("OsmDroid", "Finished init thread, aborted due to null database reference");
				}

				return;
			}

		}

	}

	private void clearPreferences() {
		synchronized (this) {
			((PreferenceGroup) this.target).mIdRecycleCache.clear();
		}
	}

	private void refreshInvalidation() {
		final o_2 tracker = (o_2) this.target;
		// The read lock is held for the whole query and released in finally on every path.
		final Lock lock = tracker.a.i.readLock();
		lock.lock();
		Set invalidatedTableIds;
		try {
			if (!tracker.b()) {
				return;
			}
			// compareAndSet lets only one run consume each pending refresh.
			if (!tracker.f.compareAndSet(true, false)) {
				return;
			}
			if (tracker.a.h().s().t()) {
				return;
			}
			final v0.c_2 database = tracker.a.h().s();
			database.b();
			try {
				invalidatedTableIds = this.queryInvalidatedTables();
				// A() is reached only if the query did not throw; f() always runs.
				database.A();
			} finally {
				database.f();
			}
		} catch (final IllegalStateException ex) {
			Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
			// After an error, s_2.b is used as the result in place of the query's.
			invalidatedTableIds = s_2.b;
		} catch (final SQLiteException ex) {
			Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
			invalidatedTableIds = s_2.b;
		} finally {
			lock.unlock();
		}
		if (!invalidatedTableIds.isEmpty()) {
			// Observers are notified outside the read lock while tracker.k is held.
			synchronized (tracker.k) {
				final Iterator iterator = tracker.k.iterator();
				while (iterator.hasNext()) {
					((m_2) ((Map.Entry) iterator.next()).getValue()).a(invalidatedTableIds);
				}
			}
		}
	}

	private void precacheTiles() {
		while (true) {
			final v_2 preCache = (v_2) this.target;
			long index;
			// Indexes are handed out under c's lock so each is taken once; -1 signals the end.
			synchronized ((u4.i_2) preCache.c) {
				if (((u4.h) preCache.d).hasNext()) {
					index = (Long) ((u4.h) preCache.d).next();
				} else {
					index = -1L;
				}
			}
			if (index == -1L) {
				return;
			}
			// already cached, move on to the next tile
			if (((D3.m_2) preCache.e).d(index) != null) {
				continue;
			}
			// Providers are tried in order. The first non-null drawable is cached and the rest are
			// skipped.
			for (final p_2 provider : (ArrayList<p_2>) preCache.b) {
				try {
					if (provider instanceof k_2) {
						final s4.c_2 tileSource = (s4.c_2) ((k_2) provider).f.get();
						// A k_2 provider is skipped when its source is s4.d with bit 2 of i.b set.
						if (tileSource instanceof s4.d && (((s4.d) tileSource).i.b & 2) != 0) {
							continue;
						}
					}
					final Drawable drawable = provider.g().b(index);
					if (drawable == null) {
						continue;
					}
					((D3.m_2) preCache.e).g(index, drawable);
					break;
				} catch (final r4.b_2 ignored) {
				}
			}
		}
	}

	public n2.k_2 queryInvalidatedTables() {
		final o_2 tracker = (o_2) this.target;
		final n2.k_2 tableIds = new n2.k_2();
		final Cursor query = tracker.a.m(new w_2("SELECT * FROM " + "room_table_modification_log" + " WHERE " + "invalidated" + " = 1;"));

		try {

			// Collects the first column of every row with invalidated = 1.
			while (query.moveToNext()) {
				tableIds.add(query.getInt(0));
			}

		} catch (final Throwable error) {
			try {

				throw error;

			} finally {

				// On failure the cursor is closed with the error attached, then the error
				// propagates.
				L3.d.f(query, error);

			}

		}
		query.close();

        final n2.k_2 invalidated = r4.e_2.e(tableIds);
        // A non-empty result requires client h and calls a() on it.
        if (!invalidated.b.isEmpty()) {
            if (tracker.h == null) {
                throw new IllegalStateException("Required value was null.");
            }
            final j_2 client = tracker.h;
            if (client == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            client.a();
            return invalidated;
        }
        return invalidated;
    }

}
