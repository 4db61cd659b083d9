/*
 * Routes values from an androidx.lifecycle Observer to one of many screens and helpers. The kind
 * given at construction picks the branch, and onChanged casts both the stored target and the
 * incoming value to the types that branch expects. Several branches react to a license status by
 * showing or hiding paid features or by swapping fragments. Others rebuild the add-to-collection
 * rows, refresh headers with item counts, drive sign-in dialogs from a load state, re-run filters
 * or manage a lifecycle-bound subscription. A kind above 18 falls to the default branch.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.melvario.metronome.ConfirmConsentActivity;
import com.melvario.metronome.ExerciseSettingsActivity;
import com.melvario.metronome.ExtraAboutFragment;
import com.melvario.metronome.R;
import com.melvario.metronome.SplashActivity;
import com.melvario.metronome.sync.SignInActivity;
import com.melvario.metronomepro.activities.ImportActivity;
import com.melvario.metronomepro.activities.LiveModeActivity;
import com.melvario.metronomepro.activities.SetlistEditActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

// Dispatches an observed value to one of several targets, selected by kind.
public final class ResultHandler implements Observer {
    /**
     * Picks the branch in onChanged and never changes afterwards, so one instance always serves a
     * single target type.
     */
    public final int kind;
    /**
     * Cast in onChanged to the type its kind expects; a target that does not match its kind throws
     * ClassCastException on the first change.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public ResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.target;

        switch (this.kind) {
            case 0: {
                AddToCollectionDialog dialog = (AddToCollectionDialog) target;
                CollectionSnapshot collectionSnapshot = (CollectionSnapshot) obj;
                if (dialog.rowsContainer != null) {
                    // Builds one RowModel per collection ref before any views are touched, so the
                    // row data is complete when the container is rebuilt.
                    List<RowModel> rows = new ArrayList<>(collectionSnapshot.refs.size());
                    for (ItemRef entry : collectionSnapshot.refs) {
                        Set set = (Set) collectionSnapshot.membership.get(entry.uuid);
                        // containing is the size of the snapshot's membership set for this
                        // collection; a collection missing from membership counts as 0.
                        int containing = set != null ? set.size() : 0;
                        CollectionEntry collectionEntry = (CollectionEntry) dialog.collections.get(entry.uuid);
                        // Items the dialog already holds for this collection, parsed from its
                        // saved entry; an empty list when the dialog has no entry for it.
                        List snapshotItems = collectionEntry != null ? AddToCollectionDialog.parseItems(collectionEntry.items) : Collections.emptyList();
                        // Counts dialog items that the snapshot already places in this collection
                        // but the saved entry does not list, e.g. 3 items, 2 in the snapshot and
                        // none saved gives 2; this becomes the row's pending count.
                        int notIn = 0;
                        for (PresetSongKey key : dialog.items) {
                            if (collectionSnapshot.containsItem(entry.uuid, key) && !snapshotItems.contains(key)) {
                                notIn++;
                            }
                        }
                        // A row starts checked only when the dialog's collections map already
                        // holds its uuid.
                        boolean checked = dialog.collections.containsKey(entry.uuid);
                        rows.add(new RowModel(entry, containing, notIn, checked));
                    }
                    ViewGroup container = dialog.rowsContainer;
                    // Number of items being added; compared with each row's pending count to
                    // detect a collection that already has all of them.
                    int count = dialog.items.size();
                    // One holder is shared by the leading row and every check row, so each click
                    // sees the same dialog and snapshot.
                    DialogHolder actionHandler = new DialogHolder(dialog, collectionSnapshot);
                    // Clears earlier rows first, so repeated changes replace the list instead of
                    // appending to it.
                    container.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(container.getContext());
                    // The collection_new_row layout is always added first, above the
                    // per-collection rows.
                    View item = inflater.inflate(R.layout.collection_new_row, container, false);
                    item.findViewById(R.id.row_container).setOnClickListener(new ClickHandler2(actionHandler, 10));
                    container.addView(item);
                    for (RowModel row : rows) {
                        item = inflater.inflate(R.layout.collection_check_row, container, false);
                        ((TextView) item.findViewById(R.id.text1)).setText(row.item.name);
                        ((TextView) item.findViewById(R.id.count)).setText(String.valueOf(row.count));
                        // True when every item being added is already present, e.g. pending 3 with
                        // 3 items; pending 2 with 3 items gives false.
                        boolean allExisting = row.pending == count;
                        TextView addAllHaveView = (TextView) item.findViewById(R.id.text2);
                        // The hint is hidden when nothing is already present, shows a fixed string
                        // when everything is, and a pluralised count otherwise.
                        if (row.pending == 0) {
                            addAllHaveView.setVisibility(View.GONE);
                        } else {
                            addAllHaveView.setVisibility(View.VISIBLE);
                            if (allExisting) {
                                addAllHaveView.setText(addAllHaveView.getResources().getString(R.string.already_in_collection));
                            } else {
                                addAllHaveView.setText(addAllHaveView.getResources().getQuantityString(R.plurals.n_already_in_collection, row.pending, new Object[]{Integer.valueOf(row.pending)}));
                            }
                        }
                        // A row is disabled only when it is unchecked and already holds every
                        // item; a checked row stays enabled even then.
                        boolean enabled = row.checked || !allExisting;
                        CheckBox checkBox = (CheckBox) item.findViewById(R.id.check_box);
                        // INVISIBLE rather than GONE keeps the checkbox's space, so disabled rows
                        // stay aligned with the others.
                        checkBox.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
                        checkBox.setChecked(row.checked);
                        item.setEnabled(enabled);
                        item.setAlpha(enabled ? 1.0f : 0.5f);
                        // Disabled rows get a null listener and are made non-clickable, so taps on
                        // them do nothing.
                        item.setOnClickListener(enabled ? new ClickHandler3(2, actionHandler, row) : null);
                        item.setClickable(enabled);
                        if (enabled) {
                            item.setContentDescription(null);
                        } else {
                            // Disabled rows carry a content description naming the collection, so
                            // accessibility services still announce why the row is inactive.
                            item.setContentDescription(item.getResources().getString(R.string.already_in_collection_description, row.item.name));
                        }
                        container.addView(item);
                    }
                }
                return;
            }
            case 1: {
                ConfirmConsentActivity activity = (ConfirmConsentActivity) target;
                PurchaseEvent purchase = (PurchaseEvent) obj;
                // A null event, or one without a purchase, is ignored and shows no dialog.
                if (purchase != null && purchase.getPurchase() != null) {
                    AppConfig.instance.checkStatus();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.upgrade_success_title);
                    builder.setMessage(R.string.upgrade_success_message);
                    builder.setPositiveButton(android.R.string.ok, new ClickHandler(activity, 3));
                    builder.show();
                }
                return;
            }
            // The value is ignored; any change stops the target.
            case 2:
                ((StoppableComponent) target).stop();
                return;
            case 3: {
                ExerciseSettingsActivity activity = (ExerciseSettingsActivity) target;
                LicenseStatus status = (LicenseStatus) obj;
                if (status != null) {
                    // Ordinal 1 leaves isPro as it was, ordinal 3 sets it, and every other ordinal
                    // clears it; each change rebuilds the options menu.
                    switch (status.ordinal()) {
                        case 1:
                            break;
                        case 3:
                            activity.isPro = true;
                            activity.invalidateOptionsMenu();
                            break;
                        default:
                            activity.isPro = false;
                            activity.invalidateOptionsMenu();
                            break;
                    }
                }
                return;
            }
            case 4: {
                ExtraAboutFragment fragment = (ExtraAboutFragment) target;
                // Only STATUS_UNLOCKED hides the two rows (8 is View.GONE); other statuses do not
                // make them visible again.
                if (((LicenseStatus) obj) == LicenseStatus.STATUS_UNLOCKED) {
                    fragment.adConsentItem.setVisibility(8);
                    fragment.usPrivacyItem.setVisibility(8);
                }
                return;
            }
            case 5: {
                int favouriteCount;
                CategoryFragment fragment = (CategoryFragment) target;
                List favourites = (List) obj;
                // A null list is shown as a count of 0.
                if (favourites != null) {
                    favouriteCount = favourites.size();
                } else {
                    favouriteCount = 0;
                }
                fragment.setHeader(fragment.getString(R.string.library_category_favourites), fragment.getResources().getQuantityString(R.plurals.favourites_count, favouriteCount, new Object[]{Integer.valueOf(favouriteCount)}));
                return;
            }
            case 6: {
                ImportActivity activity = (ImportActivity) target;
                LicenseStatus status = (LicenseStatus) obj;
                if (status != null) {
                    // Ordinals 1 and 3 show ImportFragment and all others show GoProFragment2. The
                    // instanceof checks skip the transaction when that fragment already fills
                    // root_container, so a repeated status does not recreate it.
                    switch (status.ordinal()) {
                        case 1:
                        case 3:
                            if (!(activity.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof ImportFragment)) {
                                ImportFragment fragment = new ImportFragment();
                                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.root_container, fragment, null);
                                transaction.commit();
                            }
                            break;
                        default:
                            if (!(activity.getSupportFragmentManager().findFragmentById(R.id.root_container) instanceof GoProFragment2)) {
                                GoProFragment2 fragment = new GoProFragment2();
                                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.root_container, fragment, null);
                                transaction.commit();
                            }
                            break;
                    }
                }
                return;
            }
            case 7: {
                StoreRepository source = (StoreRepository) target;
                // The value itself is unused; each change triggers refreshFilter on the target.
                source.refreshFilter();
                return;
            }
            case 8: {
                FilterState state = (FilterState) target;
                List filteredItems = (List) obj;
                // Marks the state active and stores the newest list as its items.
                state.active = true;
                state.items = filteredItems;
                // original is taken from the first list received and is not replaced by later
                // ones.
                if (state.original == null) {
                    state.original = filteredItems;
                }
                // Sets the dirty flag before re-running the current query, so the filter works on
                // the newly stored items.
                state.filter.dirty = true;
                state.filter.filter(state.query);
                return;
            }
            case 9: {
                LiveModeActivity activity = (LiveModeActivity) target;
                Setlist setlist = (Setlist) obj;
                // Stored even when null, but the presenter (which fills the list) is updated only
                // for a non-null setlist.
                activity.pendingSetlist = setlist;
                if (setlist != null) {
                    // activityRef may still be null, in which case only pendingSetlist keeps the
                    // value.
                    if (activity.activityRef != null) {
                        ((SetlistPresenter) activity.activityRef).setSetlist(setlist);
                    }
                }
                return;
            }
            case 10: {
                SettingsFragment fragment = (SettingsFragment) target;
                LicenseStatus status = (LicenseStatus) obj;
                // Locked and IAP-unavailable statuses run the setup below, and only while
                // preferenceSet is empty, so it runs once. A null status takes the outer branch
                // and changes nothing.
                if (status != LicenseStatus.STATUS_LOCKED && status != LicenseStatus.STATUS_IAP_NOT_AVAILABLE) {
                    // Only an unlocked status with a populated set resets the screen; other
                    // statuses leave it as it is.
                    if (status == LicenseStatus.STATUS_UNLOCKED && !fragment.preferenceSet.isEmpty()) {
                        // The set is cleared before the screen is dropped and reloaded, so a later
                        // locked status finds it empty and runs setup again.
                        fragment.preferenceSet.clear();
                        fragment.setPreferenceScreen(null);
                        fragment.loadPreferences();
                    }
                } else if (fragment.preferenceSet.isEmpty()) {
                    // Each key is looked up on the current screen, and setupPreference receives
                    // whatever findPreference returns for it.
                    fragment.setupPreference(fragment.findPreference("spokenCountSettings"));
                    fragment.setupPreference(fragment.findPreference("tempoPercentages"));
                    fragment.setupPreference(fragment.findPreference("bar_and_beat_counter_settings"));
                    fragment.setupPreference(fragment.findPreference("keyMappings"));
                    PreferenceScreen screen = fragment.getPreferenceScreen();
                    Preference pref = fragment.findPreference("category_advanced");
                    // Removes the advanced category from the screen and notifies the adapter.
                    if (screen != null && pref != null) {
                        // Detaches the advanced category from the screen; the screen notifies its
                        // adapter.
                        screen.removePreference(pref);
                    }
                    // Set up after the advanced category has been removed.
                    fragment.setupPreference(fragment.findPreference("prefEnableTabletLayouts"));
                }
                return;
            }
            case 11: {
                MixerFragment fragment = (MixerFragment) target;
                LicenseStatus status = (LicenseStatus) obj;
                // A null status is ignored. Ordinal 1 changes nothing, ordinal 3 turns solo mode
                // on, and any other ordinal turns it off and stops the bound player.
                if (status != null) {
                    switch (status.ordinal()) {
                        case 1:
                            break;
                        case 3:
                            // upgraded is recorded even when presenter is still null.
                            fragment.upgraded = Boolean.TRUE;
                            if (fragment.presenter != null) {
                                fragment.presenter.setSoloMode(true);
                            }
                            break;
                        default:
                            fragment.upgraded = Boolean.FALSE;
                            if (fragment.presenter != null) {
                                fragment.presenter.setSoloMode(false);
                            }
                            if (fragment.boundPresenter != null) {
                                ((MetronomePlayer) fragment.boundPresenter).stop();
                            }
                            break;
                    }
                }
                return;
            }
            case 12: {
                LifecycleBinder binder = (LifecycleBinder) target;
                // The latest source is stored whatever the lifecycle state.
                binder.source = (SourceData) obj;
                // Subscribes only when the lifecycle is at least STARTED and no subscription
                // exists yet, so repeated values never create a second subscription.
                if (binder.lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    SourceData source = binder.source;
                    if (source != null && binder.subscription == null) {
                        // The subscription field is assigned before attach runs, so it is already
                        // set while attach executes.
                        binder.attach(binder.subscription = binder.createSubscription(source));
                    }
                }
                return;
            }
            case 13:
                ((DisposableResource) target).setOn(Boolean.TRUE.equals((Boolean) obj));
                return;
            case 14: {
                PurchaseLostDialog fragment = (PurchaseLostDialog) target;
                // Other statuses leave the dialog open.
                if (((LicenseStatus) obj) == LicenseStatus.STATUS_UNLOCKED) {
                    EventLogger.getInstance().logEvent("purchase_help_resolved");
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(fragment.requireActivity(), R.string.purchase_restored, 1).show();
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved.
                    fragment.dismissAllowingStateLoss();
                }
                return;
            }
            case 15: {
                RecentFragment fragment = (RecentFragment) target;
                List items = (List) obj;
                // The count is stored on the fragment, and a null list counts as 0.
                fragment.itemCount = items != null ? items.size() : 0;
                String header = fragment.getString(R.string.recently_used);
                Resources resources = fragment.getResources();
                int itemCount = fragment.itemCount;
                fragment.setHeader(header, resources.getQuantityString(R.plurals.collection_item_count, itemCount, new Object[]{Integer.valueOf(itemCount)}));
                return;
            }
            case 16: {
                SetlistEditActivity activity = (SetlistEditActivity) target;
                Setlist setlist = (Setlist) obj;
                // Acts only until a presenter exists, so later setlist values are ignored. If the
                // first value is null, the activity finishes with result code 12 instead.
                if (activity.setlistPresenter == null) {
                    if (setlist == null) {
                        activity.setResult(12);
                        activity.finish();
                    } else {
                        DispatchConsumer consumer = new DispatchConsumer(activity, 2);
                        activity.setlistPresenter = new ViewPagerItems(activity, consumer, setlist, false);
                    }
                }
                return;
            }
            case 17: {
                SignInActivity activity = (SignInActivity) target;
                LoadState state = (LoadState) obj;
                // A null state is ignored. Otherwise any open dialog is dismissed first, so at
                // most one pendingDialog exists at a time.
                if (state != null) {
                    if (activity.pendingDialog != null) {
                        activity.pendingDialog.dismiss();
                        activity.pendingDialog = null;
                    }
                    switch (state.ordinal()) {
                        // Ordinal 0 shows a non-cancellable progress dialog, 1 moves on, 2 offers
                        // retry or cancel, and any other ordinal only clears the previous dialog.
                        case 0: {
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                            alertBuilder.setView(R.layout.dialog_progress);
                            alertBuilder.setCancelable(false);
                            activity.pendingDialog = alertBuilder.show();
                            break;
                        }
                        case 1:
                            activity.goToSyncOrFinish();
                            break;
                        case 2: {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(R.string.merge_failed_msg);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.retry, new DialogAction(activity, 1));
                            builder.setNegativeButton(android.R.string.cancel, new DialogAction(activity, 2));
                            activity.pendingDialog = builder.show();
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 18: {
                SplashActivity activity = (SplashActivity) target;
                // Any other status keeps the splash screen in place.
                if (((LicenseStatus) obj) == LicenseStatus.STATUS_UNLOCKED) {
                    activity.launchMainActivity();
                }
                return;
            }
            default: {
                Presenter presenter = (Presenter) target;
                // Only state 2 clears the status text; other states leave it unchanged.
                if (((StateEvent) obj).state == 2) {
                    presenter.statusView.setText("");
                }
                return;
            }
        }
    }
}
