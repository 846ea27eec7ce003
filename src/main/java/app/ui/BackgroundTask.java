/*
 * Runs one small job chosen by an integer kind: run() casts target to the type that kind expects
 * and acts on it once, such as purging or trimming the osmdroid tile database, settling a
 * ViewPager or drawer, draining an okhttp TaskRunner, rescheduling the GPS status check, or
 * starting the main activity from the splash screen. kind and target are fixed at construction, so
 * a mismatched pair fails with a ClassCastException at the first cast. Some branches hand this
 * same object back to an executor or to postOnAnimation, so one instance can run many times. The
 * longer branches go to clearPreferences, refreshInvalidation (which calls queryInvalidatedTables)
 * and precacheTiles.
 */
package app.ui;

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
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.ToolbarActionBar;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.io.CloseableKt;

import androidx.preference.PreferenceGroupAdapter;

import androidx.appcompat.widget.DropDownListView;

import net.t0stbrot.soft.towercollector.CollectorService;
import net.t0stbrot.soft.towercollector.MainActivity;
import net.t0stbrot.soft.towercollector.SplashActivity;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.MapTilePreCache;
import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.modules.SqlTileWriter;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;

import timber.log.Timber;

/**
 * Runnable that performs one of several small tasks on its target, selected by kind.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 have their own case; every other value,
     * including negatives, takes the default tile-cache trim branch.
     */
    public final int kind;

    /**
     * The object the chosen branch works on. Each branch casts it without checking, so its runtime
     * type must match kind.
     */
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

	@Override
	public final void run() {
		// Every case ends in a return or a throw, so no branch falls through into the next one.
		switch (this.kind) {
			// Empties the tile table and reports the outcome on the UI thread. purged is false
			// when the database is null, closed, or the delete throws, and target must be an
			// Activity for the result to be posted.
			case 0: {

				new SqlTileWriter();
				final SQLiteDatabase database = SqlTileWriter.getDb();
				boolean purged;
				if (database != null && database.isOpen()) {
					purged = true;
					try {
						// A null where clause makes SQLiteDatabase.delete remove every row of
						// tiles.
						database.delete("tiles", null,
								null);
					} catch (final Exception ex) {
						Log.w("OsmDroid",
								"Error purging the db", ex);
						purged = false;
						SqlTileWriter.catchException(ex);
					}
				} else {
					purged = false;
				}
				((Activity) this.target).runOnUiThread(new PurgeResultTask(this, purged));
				return;
			}
			case 1: {
				ViewPager viewPager = (ViewPager) this.target;
				// Marks the pager as idle (scroll state 0) before populate() rebuilds its pages
				// for the settled position.
				viewPager.setScrollState(0);
				viewPager.populate();

				return;
			}
			case 2: {
				// Performs a click on the end icon, then makes its drawables jump to their current
				// state without animating the change.
				final android.view.View view = ((TextInputLayout) this.target).endLayout.endIconView;
				view.performClick();
				view.jumpDrawablesToCurrentState();
				return;
			}

			case 3: {
				// Drains the runner until awaitTaskToRun() returns null. Each task is fetched under the
				// runner's lock but run outside it.
				while (true) {
					final TaskRunner taskRunner = (TaskRunner) this.target;
					Task task;
					synchronized (taskRunner) {
						task = taskRunner.awaitTaskToRun();
					}

					if (task == null) {
						return;
					}
					final TaskQueue queue = task.queue;
					// Timing is recorded only when FINE logging is on. Otherwise nanoTime stays -1
					// and is never read, because each later use is guarded by loggable.
					final boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
					long nanoTime;
					if (loggable) {
						nanoTime = System.nanoTime();
						TaskLoggerKt.log(task, queue, "starting");
					} else {
						nanoTime = -1L;
					}
					try {
						TaskRunner.runTask(taskRunner, task);
					} catch (final Throwable ex) {
						// The inner finally logs the failure and its elapsed time even if
						// resubmitting to the executor throws. The throwable then leaves run() and
						// ends this thread's draining loop.
						try {
							// keep the runner alive on another thread before propagating
							((ThreadPoolExecutor) taskRunner.backend.executor).execute(this);
							throw ex;
						} finally {
							if (loggable) {
								TaskLoggerKt.log(task, queue,
										"failed a run in ".concat(TaskLoggerKt.formatDuration(System.nanoTime() - nanoTime)));
							}
						}
					}
					// Reached only after runTask returns normally; the loop then asks the runner
					// for its next task.
					if (loggable) {
						TaskLoggerKt.log(task, queue, "finished run in ".concat(TaskLoggerKt.formatDuration(System.nanoTime() - nanoTime)));
					}
				}

			}

			case 4: {
				Timber.tag("CollectorService.GpsStatusCheckRunnable").d("run(): GPS status check performed");
				// Performs the check with the current wall-clock time, then posts the service's
				// gpsStatusCheckRunnable 15000 ms later. A chain of 15-second checks continues for
				// as long as that runnable keeps re-posting.
				final CollectorService service = (CollectorService) this.target;
				CollectorService.checkGpsStatus(service, service.gpsStatus, service.gpsStatusDetails,
						System.currentTimeMillis());
				Timber.d("scheduleNextGpsStatusCheck(): Setting next GPS status check", new Object[0]);

				// The handler is created on first use. new Handler() binds to the calling thread's
				// Looper, so this branch must run on a thread that has one.
				if (service.gpsStatusHandler == null) {
					service.gpsStatusHandler = new Handler();
				}

				service.gpsStatusHandler.postDelayed(service.gpsStatusCheckRunnable, 15000L);
				return;

			}

			case 5: {

				// Initialization and startup preparation both finish before MainActivity is
				// started. The splash activity is then finished, so back navigation does not
				// return to it.
				final SplashActivity splashActivity = (SplashActivity) this.target;
				SplashActivity.initializeApp(splashActivity);
				SplashActivity.prepareStartup(splashActivity);
				final Timber.Tree log = Timber.Forest;
				log.d("startMainActivity(): Starting main window", new Object[0]);
				splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
				log.d("startMainActivityAsync(): Closing splash screen window");
				splashActivity.finish();
				return;
			}

			case 6: {

				// Moves the list by one animation frame. Only a pass that reaches the end re-posts
				// this runnable with postOnAnimation. Every earlier return ends the frame cycle,
				// and two of those returns clear scrollHelper.p first.
				final ListViewAutoScrollHelper scrollHelper = (ListViewAutoScrollHelper) this.target;
				if (scrollHelper.p) {
					if (scrollHelper.n) {
						scrollHelper.n = false;
						final AutoScrollHelper.ClampedScroller startScroller = scrollHelper.b;
						final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
						startScroller.e = currentAnimationTimeMillis;
						startScroller.g = -1L;
						startScroller.f = currentAnimationTimeMillis;
						startScroller.h = 0.5f;
					}

					final AutoScrollHelper.ClampedScroller scroller = scrollHelper.b;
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
						// Sends a single cancel event (action 3) to the target view and then
						// recycles it, so the view drops any gesture in progress before the list
						// starts moving.
						final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
						view.onTouchEvent(obtain);
						obtain.recycle();
					}

					if (scrollHelper.b.f == 0L) {
						throw new RuntimeException("Cannot compute scroll delta before calling start()");
					}

					// The current time is written back before scrolling, so the next frame
					// measures only the time that has passed since this one.
					final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
					final float value = scrollHelper.b.a(currentAnimationTimeMillis2);
					final long elapsed = currentAnimationTimeMillis2 - scrollHelper.b.f;
					scrollHelper.b.f = currentAnimationTimeMillis2;
					// The distance is elapsed * (4v - 4v²) * scrollHelper.b.d, where v comes from
					// scrollHelper.b.a(now). For v = 0.5 the factor is 2 - 1 = 1, so 16 ms elapsed
					// with d = 2 scrolls 32 pixels. The int cast truncates the result toward zero.
					scrollHelper.r.scrollListBy((int) (elapsed * (value * 4.0f + (-4.0f * value * value)) * scrollHelper.b.d));
					final View targetView = scrollHelper.d;
					targetView.postOnAnimation(this);
					return;
				}
				return;
			}

			// Returns the drag helper to state 0, the idle state.
			case 7: {
				((ViewDragHelper) this.target).setDragState(0);

				return;
			}
			case 8: {
				// Slides a drawer in until mEdgeSize pixels of it show, but only when it sits
				// further out than that and drawerLayout.g(drawerView) returns 0. Example: a
				// 300-pixel left drawer with mEdgeSize 20 gives finalLeft -280, so a drawer at
				// left -300 passes -300 < -280 and slides to -280. On a 1080-pixel parent, a right
				// drawer at 1080 slides to 1060.
				final DrawerLayout.ViewDragCallback callback = (DrawerLayout.ViewDragCallback) this.target;
				int finalLeft = callback.mDragger.mEdgeSize;
				final int gravity = callback.a;
				// Gravity 3 is LEFT and 5 is RIGHT. For the left edge the target is -width + mEdgeSize;
				// for the right edge it is parentWidth - mEdgeSize.
				final boolean leftEdge = gravity == 3;
				final DrawerLayout drawerLayout = callback.d;
				android.view.View drawerView;
				if (leftEdge) {
					drawerView = drawerLayout.d(3);
					if (drawerView != null) {
						finalLeft = -drawerView.getWidth();
					} else {
						// With no left drawer, finalLeft ends up as mEdgeSize, but drawerView is
						// null, so nothing moves.
						finalLeft = 0;
					}
					finalLeft += callback.mDragger.mEdgeSize;
				} else {
					drawerView = drawerLayout.d(5);
					finalLeft = drawerLayout.getWidth() - callback.mDragger.mEdgeSize;
				}
				if (drawerView != null) {
					if (((leftEdge && drawerView.getLeft() < finalLeft) || (!leftEdge && drawerView.getLeft() > finalLeft))
							&& drawerLayout.g(drawerView) == 0) {
						final DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerView.getLayoutParams();
						callback.mDragger.smoothSlideViewTo(drawerView, finalLeft, drawerView.getTop());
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
						// One cancel event is sent to each child and then recycled. Setting
						// drawerLayout.s afterwards skips this block on later runs while it stays
						// true.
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
					// Exceptions from ComponentActivity.i are swallowed only when the message
					// matches one of the two texts below exactly: the after-onSaveInstanceState
					// state error and the null FragmentHostCallback handler. Any other message,
					// and any other exception type, propagates.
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
				// The transition on the view is ended in its container before the special effect
				// is marked complete.
				transition.container.endViewTransition(transition.viewToAnimate);
				transition.animationInfo.completeSpecialEffect();
				return;
			}

			case 11: {
				final DialogFragment dialogFragment = (DialogFragment) this.target;
				// Passes the dialog to the listener. mOnDismissListener must be non-null here, or
				// this throws a NullPointerException.
				dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
				return;
			}

			case 12: {
				((FragmentManagerImpl) this.target).execPendingActions(true);
				return;
			}

			case 13: {
				final ViewGroup group = ((ListFragment) this.target).mList;
				// Reports the list as an available focus target, with the list itself as the
				// candidate view.
				group.focusableViewAvailable(group);
				return;
			}

			case 14: {
				final LiveData liveData = (LiveData) this.target;
				Object pendingValue;
				// The pending value is read and reset to LiveData.k under the one lock, so two
				// concurrent runs cannot take the same value. liveData.j receives the taken value
				// after the lock has been released.
				synchronized (liveData.a) {
					pendingValue = liveData.f;
					liveData.f = LiveData.k;
				}
				liveData.j(pendingValue);
				return;

			}
			case 15: {
				final MediaBrowserServiceCompat.ConnectionRecord record = (MediaBrowserServiceCompat.ConnectionRecord) this.target;
				// Removes the connection keyed by the callbacks' binder. The callbacks must be a
				// Messenger, or the cast throws.
				record.service.mConnections.remove(((Messenger) record.callbacks.mCallbacks).getBinder());
				return;
			}

			case 16: {
				final BottomSheetBehavior.StateSettlingTracker tracker = (BottomSheetBehavior.StateSettlingTracker) this.target;
				tracker.c = false;
				// tracker.e is cast to BottomSheetBehavior, so the tracker must have been created
				// for one.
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
				// Rebuilds the toolbar menu through the window callback. The menu is cleared and
				// then filled by onCreatePanelMenu and onPreparePanel for panel 0. onPreparePanel
				// is skipped when onCreatePanelMenu returns false, and a false from either leaves
				// the menu cleared again.
				final ToolbarActionBar actionBar = (ToolbarActionBar) this.target;
				final AppCompatDelegateImpl.AppCompatWindowCallback callback = actionBar.mWindowCallback;
				final Menu menu = actionBar.getMenu();
				MenuBuilder menuBuilder;
				if (menu instanceof MenuBuilder) {
					menuBuilder = (MenuBuilder) menu;
				} else {
					menuBuilder = null;
				}
				// When the menu is a MenuBuilder, y() is called before the rebuild and x() in the
				// finally block, so x() still runs if a callback throws.
				if (menuBuilder != null) {
					menuBuilder.y();
				}
				try {
					menu.clear();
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
				// Calls animate(true) and then invalidateSelf to request a redraw.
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
				// The runnable reference is cleared first, so drawableStateChanged() runs with it
				// already null.
				view.mResolveHoverRunnable = null;
				view.drawableStateChanged();
				return;
			}

			case 24: {
				((Toolbar) this.target).showOverflowMenu();
				return;
			}

			case 25: {
				// Continues only when fastScroller.A is 1 or 2, and for 1 the animator is
				// cancelled first. A then becomes 3, and the animator runs from its current
				// animated value to 0 over 500 ms; a value of 0.8 animates 0.8 to 0. Any other A
				// returns with nothing changed.
				final FastScroller fastScroller = (FastScroller) this.target;
				final int state = fastScroller.A;
				final ValueAnimator animator = fastScroller.z;
				if (state == 1) {
					animator.cancel();
				} else if (state != 2) {
					return;
				}
				fastScroller.A = 3;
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
				final SQLiteDatabase database = SqlTileWriter.getDb();
				if (database != null && database.isOpen()) {
					// The expires index is created before the size check, so the ORDER BY expires
					// query below can use it on every pass.
					database.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);");
					final long length = SqlTileWriter.db_file.length();
					// Cleanup starts above tileFileSystemCacheMaxBytes and frees down to tileFileSystemCacheTrimBytes. For example, length 120 MB
					// with tileFileSystemCacheTrimBytes at 100 MB gives toFree of 20 MB.
					if (length > Configuration.getInstance().tileFileSystemCacheMaxBytes) {
						// remove the tiles expiring first until enough space is freed
						long toFree = length - Configuration.getInstance().tileFileSystemCacheTrimBytes;
						// Each pass selects at most batchSize tiles. It sleeps pause milliseconds
						// between passes but not before the first, and an interrupted sleep just
						// moves on to the next pass.
						final int batchSize = Configuration.getInstance().mTileGCBulkSize;
						final long pause = Configuration.getInstance().mTileGCBulkPauseInMillis;
						final StringBuilder builder = new StringBuilder();
						final SQLiteDatabase cleanupDatabase = SqlTileWriter.getDb();
						boolean first = true;
						while (toFree > 0L) {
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
								// LENGTH(HEX(tile))/2 is the tile's byte count, because HEX writes
								// two characters per byte. Tiles with a null expires are never
								// chosen, so once only such tiles remain the query returns no
								// rows.
								cursor = cleanupDatabase.rawQuery(
										"SELECT key,LENGTH(HEX(tile))/2 FROM tiles WHERE expires IS NOT NULL ORDER BY expires ASC LIMIT "
												+ batchSize, null);
							} catch (final Exception ex) {
								SqlTileWriter.catchException(ex);
								return;
							}
							cursor.moveToFirst();
							builder.setLength(0);
							builder.append("key in (");
							String separator = "";
							// Keys are appended until the batch runs out or toFree drops to zero
							// or below. Example: toFree 50 KB with tiles of 30 KB and 25 KB stops
							// after the second key, leaving toFree at -5 KB.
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
							// An empty separator means the cursor had no rows. Cleanup then stops
							// even if toFree is still positive.
							if ("".equals(separator)) {
								return;
							}
							builder.append(')');
							try {
								cleanupDatabase.delete("tiles", builder.toString(), null);
							} catch (final SQLiteFullException ex) {
								Log.e("OsmDroid", "SQLiteFullException while cleanup.", ex);
								SqlTileWriter.catchException(ex);
							} catch (final Exception ex) {
								SqlTileWriter.catchException(ex);
								return;
							}
						}
					}
				} else if (Configuration.getInstance().debugMode) {
					Log.d("OsmDroid", "Finished init thread, aborted due to null database reference");
				}

				return;
			}

		}

	}

	/**
	 * Empties the group's mIdRecycleCache while holding this BackgroundTask's monitor, not the
	 * group's.
	 */
	private void clearPreferences() {
		synchronized (this) {
			((PreferenceGroup) this.target).mIdRecycleCache.clear();
		}
	}

	/**
	 * Runs under the database's read lock and returns early, notifying no one, when initialization
	 * fails, when no refresh is pending, or when the writable database is already in a
	 * transaction. Otherwise it reads the invalidated table ids inside a non-exclusive
	 * transaction.
	 */
	private void refreshInvalidation() {
		final InvalidationTracker tracker = (InvalidationTracker) this.target;
		final Lock lock = tracker.database.readWriteLock.readLock();
		lock.lock();
		Set invalidatedTableIds;
		try {
			if (!tracker.ensureInitialization()) {
				return;
			}
			// compareAndSet(true, false) takes the pending flag, so only one of several concurrent
			// runs goes on to query for a given request.
			if (!tracker.pendingRefresh.compareAndSet(true, false)) {
				return;
			}
			if (tracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
				return;
			}
			final SupportSQLiteDatabase database = tracker.database.getOpenHelper().getWritableDatabase();
			database.beginTransactionNonExclusive();
			try {
				invalidatedTableIds = this.queryInvalidatedTables();
				// setTransactionSuccessful() is reached only if the query did not throw; endTransaction() always runs.
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} catch (final IllegalStateException ex) {
			Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
			// After an error, EmptySet.INSTANCE is used as the result in place of the query's.
			invalidatedTableIds = EmptySet.INSTANCE;
		} catch (final SQLiteException ex) {
			Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex);
			invalidatedTableIds = EmptySet.INSTANCE;
		} finally {
			lock.unlock();
		}
		if (!invalidatedTableIds.isEmpty()) {
			// Observers are notified outside the read lock while tracker.observerMap is held.
			synchronized (tracker.observerMap) {
				final Iterator iterator = tracker.observerMap.iterator();
				while (iterator.hasNext()) {
					((InvalidationTracker.ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).notifyByTableInvalidStatus(invalidatedTableIds);
				}
			}
		}
	}

	/**
	 * Each loop takes the next tile index, skips tiles already in mCache, and otherwise loads the
	 * tile from the providers. The method returns once the index iterator is exhausted.
	 */
	private void precacheTiles() {
		while (true) {
			final MapTilePreCache preCache = (MapTilePreCache) this.target;
			long index;
			// Indexes are handed out under mTileAreas' lock so each is taken once; -1 signals the end.
			synchronized (preCache.mTileAreas) {
				if (preCache.mTileIndices.hasNext()) {
					index = preCache.mTileIndices.next();
				} else {
					index = -1L;
				}
			}
			if (index == -1L) {
				return;
			}
			// already cached, move on to the next tile
			if (preCache.mCache.getMapTile(index) != null) {
				continue;
			}
			// Providers are tried in list order. The first non-null drawable is stored and break
			// skips the rest. If none returns a drawable, the tile stays uncached and the loop
			// moves on to the next index.
			for (final MapTileModuleProviderBase provider : preCache.mProviders) {
				try {
					if (provider instanceof MapTileDownloader) {
						final ITileSource tileSource = ((MapTileDownloader) provider).mTileSource.get();
						// A MapTileDownloader is skipped when its source is an OnlineTileSourceBase whose policy has flag 2 set.
						if (tileSource instanceof OnlineTileSourceBase && (((OnlineTileSourceBase) tileSource).mTileSourcePolicy.mUsagePolicy & 2) != 0) {
							continue;
						}
					}
					// A null result, or a CantContinueException from the provider, moves on to the
					// next provider.
					final Drawable drawable = provider.getTileLoader().loadTileIfReachable(index);
					if (drawable == null) {
						continue;
					}
					preCache.mCache.putTile(index, drawable);
					break;
				} catch (final CantContinueException ignored) {
				}
			}
		}
	}

	/**
	 * Collects the first column of every row of room_table_modification_log whose invalidated is 1
	 * and closes the cursor. When at least one id was found, it runs the tracker's cleanup
	 * statement before returning the set. An empty result skips the statement.
	 */
	public Set queryInvalidatedTables() {
		final InvalidationTracker tracker = (InvalidationTracker) this.target;
		final SetBuilder tableIds = new SetBuilder();
		final Cursor query = tracker.database.query(new SimpleSQLiteQuery("SELECT * FROM " + "room_table_modification_log" + " WHERE " + "invalidated" + " = 1;"));

		try {

			while (query.moveToNext()) {
				// The table id is read from the first selected column of each row.
				tableIds.add(query.getInt(0));
			}

		} catch (final Throwable error) {
			// If reading throws, closeFinally closes the cursor with the error attached and the
			// error is rethrown, so the cursor is closed on both paths.
			try {

				throw error;

			} finally {

				CloseableKt.closeFinally(query, error);

			}

		}
		query.close();

        // SetsKt.build turns the builder into the set that is returned.
        final Set invalidated = SetsKt.build(tableIds);
        // A non-empty result requires cleanupStatement and calls executeUpdateDelete() on it.
        if (!invalidated.isEmpty()) {
            if (tracker.cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.");
            }
            final SupportSQLiteStatement client = tracker.cleanupStatement;
            if (client == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            client.executeUpdateDelete();
            return invalidated;
        }
        return invalidated;
    }

}
