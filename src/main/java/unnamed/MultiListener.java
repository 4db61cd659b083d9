/*
 * Bundles many one-method callbacks into a single class: each callback casts the stored target to
 * the type it needs and forwards the call, so a target of the wrong type fails with
 * ClassCastException only when that callback runs. Where one interface method serves several uses,
 * the kind number given to the constructor picks the branch, and other methods ignore it. The
 * session mapper keeps state in its holder between calls, reading and rewriting the last signed-in
 * user id each time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.SpokenCountActivity;
import com.melvario.metronomepro.activities.SetlistEditActivity;
import com.melvario.metronomepro.activities.SongEditActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.messaging.WakeLockHolder;
import com.google.firebase.messaging.WithinAppServiceConnection;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

public final class MultiListener implements StringCallback, io.reactivex.rxjava3.functions.Consumer, SelectionCallback, Callback3, io.reactivex.rxjava3.functions.Function, SetlistChangeListener, BackgroundWork, Runnable, Releasable, RowFactory, VisibilityListener, SpokenCountListener, IconRefresher, com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator, androidx.core.view.OnApplyWindowInsetsListener, ObservableFactory, OnCompleteListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    /**
     * Both fields are fixed at construction; target must match the cast made by whichever callback
     * this instance is registered as.
     */
    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(String str) {
        ((LibraryPresenter) ((TabletListsLayout) this.target).presenter).setFilterText(str);
    }

    /**
     * Turns an absolute corner size into a fraction of the target rectangle's shorter side and
     * returns relative sizes unchanged; e.g. an absolute 12 on a 100 by 48 rectangle becomes 12 /
     * 48 = 0.25.
     */
    @Override
    public com.google.android.material.shape.CornerSize apply(com.google.android.material.shape.CornerSize corner) {
        final RectF rectF = (RectF) this.target;
        if (corner instanceof com.google.android.material.shape.RelativeCornerSize) {
            return (com.google.android.material.shape.RelativeCornerSize) corner;
        }
        return new com.google.android.material.shape.RelativeCornerSize(corner.getCornerSize(rectF) / Math.min(rectF.width(), rectF.height()));
    }

    /**
     * Kind 16 hands the value to an event consumer as an update event; every other kind pushes it
     * into the target subject as an Optional.
     */
    @Override
    public void accept(Object it) {
        switch (kind) {
            case 16:
                ((EventConsumer) this.target).consume((UpdateEvent) it);
                break;
            default:
                ((io.reactivex.rxjava3.subjects.Subject) this.target).onNext((Optional) it);
                break;
        }
    }

    /**
     * Maps each sign-in state to a Single: holder.first is the application context, holder.second
     * the last user id seen, and holder.third the host whose activity is sent back to the
     * metronome screen when the user changes. A present user is saved to preferences and then
     * loaded on the io scheduler; an absent one clears the preference and yields an empty
     * Optional.
     */
    @Override
    public Object apply(Object obj) {
        final SessionCallbacks holder = (SessionCallbacks) this.target;
        Optional optional = (Optional) obj;
        Context applicationContext = (Context) holder.first;
        if (optional != null && optional.isPresent()) {
            SignedInUser user = (SignedInUser) optional.get();
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(applicationContext).edit();
            String id = user.account.id;
            editor.putString("sync_user", id).apply();
            String previousId = (String) holder.second;
            // Navigation happens only when the id differs from the last one, so the same user
            // emitted twice, say A and then A again, navigates once.
            if (previousId == null || !previousId.equals(id)) {
                SessionHost sessionHost = (SessionHost) holder.third;
                if (sessionHost != null) {
                    MainScreenActivity activity = (MainScreenActivity) sessionHost.uploader;
                    // Fragment transactions after the state is saved would throw, so the activity
                    // is only flagged to refresh later.
                    if (activity.getSupportFragmentManager().isStateSaved()) {
                        activity.needsRefresh = true;
                    } else {
                        activity.navigationHelper.showMetronomeFragment();
                    }
                }
            }
            // Recorded after the comparison so that the next emission is compared against this
            // user.
            holder.second = id;
            SyncAccountTracker.getInstance(applicationContext).setSignedIn(true);
            MetronomeSyncRepository repository = (MetronomeSyncRepository) AppViewModels.syncRepository();
            SyncAccountTracker userData = SyncAccountTracker.getInstance(applicationContext);
            // The repository call runs through the callable on the io thread, its result is mapped
            // with the account tracker, and onErrorReturn makes a failure emit the fallback value
            // instead of ending the stream with an error.
            IndexedCallable callable = new IndexedCallable(1, repository, user);
            Single source = Single.fromCallable(callable);
            Scheduler scheduler = Schedulers.io();
            // Fails fast with a message should the io scheduler be missing.
            Objects.requireNonNull(scheduler, "scheduler is null");
            Single scheduled = source.subscribeOn(scheduler);
            IndexedFunction mapper = new IndexedFunction(26, userData, user);
            Single mapped = scheduled.map(mapper);
            IndexedFallback fallback = new IndexedFallback(8);
            return mapped.onErrorReturn(fallback);
        }
        // Putting null removes the key, so no user stays recorded after sign-out.
        PreferenceHelper.getPreferences(applicationContext).edit().putString("sync_user", null).apply();
        // The screen is reset only on a real sign-out, when a user had been recorded before.
        if (((String) holder.second) != null) {
            SessionHost sessionHost2 = (SessionHost) holder.third;
            if (sessionHost2 != null) {
                MainScreenActivity activity = (MainScreenActivity) sessionHost2.uploader;
                if (activity.getSupportFragmentManager().isStateSaved()) {
                    activity.needsRefresh = true;
                } else {
                    activity.navigationHelper.showMetronomeFragment();
                }
            }
        }
        holder.second = null;
        Optional empty = Optional.empty();
        Objects.requireNonNull(empty, "item is null");
        return Single.just(empty);
    }

    /**
     * The updated flag is not read; any setlist change just re-evaluates the edit activity's back
     * handling.
     */
    @Override
    public void refreshSetlist(boolean updated) {
        SetlistEditActivity setlistEditActivity = (SetlistEditActivity) this.target;
        int i = SetlistEditActivity.EMPTY_VALUE;
        setlistEditActivity.updateBackCallback();
    }

    /**
     * Kind 22 clears the transport event store's client metrics. Other kinds read the store and
     * the scheduler from the holder and schedule work for every context the store reports as
     * active. Both return null because there is no result.
     */
    @Override
    public Object runInBackground() {
        switch (kind) {
            case 22:
                SQLiteEventStore eventStore = (SQLiteEventStore) this.target;
                // The same two statements in one transaction, through the store's public call.
                eventStore.resetClientMetrics();
                return null;
            default:
                Dispatcher holder = (Dispatcher) this.target;
                for (TransportContext context : ((EventStore) holder.first).loadActiveContexts()) {
                    ((WorkScheduler) holder.second).schedule(context, 1, false);
                }
                return null;
        }
    }

    /**
     * Builds a preset selector row whose click action targets the song edit activity stored in the
     * setup's tag, with action code 2.
     */
    @Override
    public ViewHolderBinder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        SectionPickAction action = new SectionPickAction((SongEditActivity)((ResultTabSetup)this.target).tag, 2);
        PresetViewHolder rowHolder = new PresetViewHolder(layoutInflater.inflate(R.layout.preset_selector_row, viewGroup, false));
        return new BoundRowHolder(rowHolder.itemView, rowHolder, action);
    }

    @Override
    public void setMenuItemVisible(boolean z) {
        ((MenuItem) this.target).setVisible(z);
    }

    /**
     * All kinds inflate the same row layout without attaching it, leaving that to the
     * RecyclerView; kind 7 makes a preset holder, and the others make text holders wired to
     * differently typed listeners.
     */
    @Override
    public ViewHolderBinder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        switch (kind) {
            case 5:
                ItemHolder rowListener = (ItemHolder) this.target;
                return new TextViewHolder(inflater.inflate(R.layout.preset_selector_row, parent, false), rowListener);
            case 7:
                ItemListener itemListener = (ItemListener) this.target;
                return new PresetViewHolder(inflater.inflate(R.layout.preset_selector_row, parent, false), itemListener);
            case 8:
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                return new TextViewHolder(inflater.inflate(R.layout.preset_selector_row, parent, false), taggedHolder);
            default:
                HolderParent listListener = (HolderParent) this.target;
                return new TextViewHolder(inflater.inflate(R.layout.preset_selector_row, parent, false), listListener);
        }
    }

    /**
     * Reapplies the button's current content description through the helper, together with the
     * icon state's attributes.
     */
    @Override
    public void release() {
        IconState iconState = (IconState) this.target;
        CheckableImageButton button = iconState.button;
        IconHelpers.applyContentDescription(button, iconState.attributes, button.getContentDescription());
    }

    /**
     * runOnUiThread makes this callable from any thread; the runnable with code 6 carries the
     * count d to the activity.
     */
    @Override
    public void showSpokenCount(int d) {
        Activity spokenCountActivity = (SpokenCountActivity) this.target;
        int i = SpokenCountActivity.INITIAL_VALUE;
        spokenCountActivity.runOnUiThread(new IndexedRunnable(d, 6, spokenCountActivity));
    }

    /**
     * true removes the " collections" entry and false adds it; because the target is a set,
     * repeating the same call changes nothing.
     */
    @Override
    public void toggleCollections(boolean z) {
        Set set = (Set) this.target;
        if (z) {
            set.remove(" collections");
        } else {
            set.add(" collections");
        }
    }

    /**
     * Always throws, so this factory must never be asked for this holder.
     */
    @Override
    public ViewHolderBinder createUnsupportedViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    /**
     * Routes the popup's copy, edit and delete entries to the actions for the row's item; any
     * other id is ignored.
     */
    @Override
    public void onMenuItemClick_2(MenuItem item) {
        PresetMenuTarget menuTarget = (PresetMenuTarget) this.target;
        PresetActions actions = menuTarget.actions;
        int itemId = item.getItemId();
        if (itemId == R.id.copy_item) {
            actions.copy(menuTarget.item);
        } else if (itemId == R.id.edit_item) {
            actions.edit(menuTarget.item);
        } else if (itemId == R.id.delete_item) {
            actions.delete(menuTarget.item);
        }
    }

    /**
     * Kind 25 releases the wake lock held for the intent, and kind 26 completes the bind request,
     * where trySetResult does nothing if the request is already complete. Other kinds cancel the
     * scheduled future without interrupting it if it is running.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 25:
                WakeLockHolder.completeWakefulIntent((Intent) this.target);
                break;
            case 26:
                ((WithinAppServiceConnection.BindRequest)this.target).completion.trySetResult(null);
                break;
            default:
                ((ScheduledFuture)this.target).cancel(false);
                break;
        }
    }

    /**
     * Kind 17 emits Signal.EMPTY on the holder's subject; other kinds report the sync controller
     * as idle.
     */
    @Override
    public void run() {
        switch (kind) {
            case 17:
                ((io.reactivex.rxjava3.subjects.Subject) ((SubjectHolder)this.target).subject).onNext(Signal.EMPTY);
                break;
            default:
                ((SyncController) this.target).statusSubject.onNext(SyncStatus.IDLE);
                break;
        }
    }

    /**
     * Skips all work when both inset sets, taken with and without visibility for the same two type
     * masks, equal the ones stored last time; otherwise it stores them before visiting the
     * callback groups from last to first.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        final InsetsDispatcher dispatcher = (InsetsDispatcher) this.target;
        final ArrayList list = dispatcher.callbacks;
        androidx.core.view.WindowInsetsCompat platformInsets = insets;
        InsetValues newInsets = InsetValues.of(platformInsets.getInsets(519), platformInsets.getInsets(64));
        InsetValues removeInsets = InsetValues.of(platformInsets.getInsetsIgnoringVisibility(519), platformInsets.getInsetsIgnoringVisibility(64));
        if (newInsets.equals(dispatcher.lastInsets) && removeInsets.equals(dispatcher.lastIgnoringInsets)) {
            return insets;
        }
        dispatcher.lastInsets = newInsets;
        dispatcher.lastIgnoringInsets = removeInsets;
        for (int index1 = list.size() - 1; index1 >= 0; index1--) {
            final ArrayList members = ((CallbackGroup)list.get(index1)).members;
            int lastIndex = members.size() - 1;
            if (lastIndex >= 0) {
                throw ListAccess.failAt(lastIndex, members);
            }
        }
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Kind 6 is a preset row's copy/edit/delete popup; kind 4 the screen's toolbar menu.
        if (kind == 6) {
            // Reported as handled even when the id matches none of copy, edit or delete.
            onMenuItemClick_2(item);
            return true;
        }
        return ((ToolbarScreenFragment) this.target).onMenuItemSelected(item);
    }
}
