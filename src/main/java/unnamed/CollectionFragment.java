/*
 * Shows a list of presets or songs for one of three scopes: a single collection (1), all presets
 * (2) or all songs (3). newInstance stores the scope as a name in the arguments, and
 * createContentView turns that name back into 1 to 3. createContentView then builds the view
 * model, list controller, floating button and LiveData observers from the scope, and onViewCreated
 * adds a bottom sheet when the layout has one. onStart and onStop pass the lifecycle on to the
 * list controller and the sheet, and onDestroyView drops the view-bound references so later
 * callbacks find null and skip their work.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melvario.metronome.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public class CollectionFragment extends ListStateFragment implements StringCallback {
    /**
     * These view-bound fields are set in createContentView or onViewCreated and cleared in
     * onDestroyView, so every use below checks for null first.
     */
    public CollectionViewModel collectionViewModel;
    public ListController listController;
    public MenuItem searchMenuItem;
    public LiveData collectionLiveData;
    public BottomSheetController bottomSheetController;
    public BottomSheetHolder bottomSheetHolder;
    /**
     * Holds keys ticked through setItemSelected. onDestroyView does not clear it, so it outlives a
     * view.
     */
    public final HashSet selectedItems = new HashSet();

    /**
     * Maps the numeric scope onto the name stored in the arguments: 1 gives COLLECTION, 2 gives
     * ALL_PRESETS and 3 gives ALL_SONGS. Any other value reaches throw null, which raises a
     * NullPointerException. These names must match the list decoded in createContentView.
     */
    public static CollectionFragment newInstance(int scope, String collection) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle bundle = new Bundle();
        String scopeName = "ALL_SONGS";
        if (scope == 1) {
            scopeName = "COLLECTION";
        } else if (scope != 2) {
            if (scope != 3) {
                throw null;
            }
        } else {
            scopeName = "ALL_PRESETS";
        }
        bundle.putString("scope", scopeName);
        bundle.putString("collection", collection);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.collection_contents_menu, menu);
        this.searchMenuItem = menu.findItem(R.id.search);
        SearchHelper.bind(this, this.searchMenuItem);
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ActivityContext activity = (ActivityContext) requireActivity();
        BaseBundle arguments = requireArguments();
        // Turns the stored name back into the scope by its list position plus one: COLLECTION
        // gives 1, ALL_PRESETS 2 and ALL_SONGS 3. A missing or unknown name gives -1 + 1 = 0.
        int scope = java.util.Arrays.asList("COLLECTION", "ALL_PRESETS", "ALL_SONGS").indexOf(arguments.getString("scope")) + 1;
        String collection = arguments.getString("collection");
        ItemRepository library = AppServiceLocator.itemRepository(activity);
        LiveData collections = AppServiceLocator.collectionRepository(activity).collections(getViewLifecycleOwner());
        CollectionViewModel viewModel = new CollectionViewModel(scope, collection, library.itemStore(), collections);
        this.collectionViewModel = viewModel;
        this.collectionLiveData = collections;
        View inflate = layoutInflater.inflate(R.layout.list_content_with_fab, viewGroup, false);
        LifecycleOwner owner = getViewLifecycleOwner();
        LiveData items = (LiveData) viewModel.items;
        BaseDataSource source = library.itemSource(getViewLifecycleOwner(), items);
        // Only a single collection uses controller mode 1. All songs (scope 3) is the only scope
        // without selection.
        boolean isCollection = scope == 1;
        boolean canSelect = scope != 3;
        // Picks the empty-list message from the zero-based scope: 0 (collection) gives
        // collection_empty and 2 (all songs) gives no_songs_explained. All presets or an unknown
        // scope keep no_settings.
        int ordinal = scope - 1;
        int emptyText = R.string.no_settings;
        if (ordinal != 0) {
            if (ordinal == 2) {
                emptyText = R.string.no_songs_explained;
            }
        } else {
            emptyText = R.string.collection_empty;
        }
        int emptyTextRes = emptyText;
        ItemClickHandler clickHandler = new ItemClickHandler(this, activity);
        // Two list actions are built: add to a collection, and remove from the collection, which
        // is tied to this fragment through two ScreenHolder instances.
        ArrayList actions = new ArrayList(2);
        actions.add(AddToCollectionDialog.createMenuItem(activity));
        ScreenHolder screenHolder = new ScreenHolder(this);
        ScreenHolder screenHolder2 = new ScreenHolder(this);
        actions.add(new ListAction(R.id.menu_remove_from_collection, R.string.remove_from_collection, R.drawable.ic_layers_clear_24, screenHolder, screenHolder2));
        ListController controller = new ListController(activity, owner, inflate, source, isCollection ? 1 : 2, canSelect, emptyTextRes, clickHandler, actions);
        this.listController = controller;
        // The controller also serves as the inherited scroll snapshot. It receives the saved list
        // state before onStart is called, so that state is in place when it starts.
        this.scrollSnapshot = controller;
        controller.savedState = this.savedListState;
        controller.onStart();
        FloatingActionButton floatingActionButton = (FloatingActionButton) inflate.findViewById(R.id.fab);
        // The button is set up only for a collection (mode 0, choosing songs and presets to add)
        // and for all songs (mode 1, a new song). For all presets its visibility stays as the
        // layout sets it.
        if (scope == 1) {
            FragmentClickListener fragmentClickListener = new FragmentClickListener(this, 0);
            floatingActionButton.setImageResource(R.drawable.ic_plus_24);
            floatingActionButton.setContentDescription(floatingActionButton.getResources().getString(R.string.select_songs_presets));
            floatingActionButton.setOnClickListener(fragmentClickListener);
            floatingActionButton.setVisibility(View.VISIBLE);
        }
        if (scope == 3) {
            FragmentClickListener fragmentClickListener2 = new FragmentClickListener(this, 1);
            floatingActionButton.setImageResource(R.drawable.ic_plus_24);
            floatingActionButton.setContentDescription(floatingActionButton.getResources().getString(R.string.new_song));
            floatingActionButton.setOnClickListener(fragmentClickListener2);
            floatingActionButton.setVisibility(View.VISIBLE);
        }
        // The observers are bound to the view lifecycle owner. Mode 0 follows the item list and
        // mode 1 follows the collection list.
        items.observe(getViewLifecycleOwner(), new ListObserver(this, 0));
        collections.observe(getViewLifecycleOwner(), new ListObserver(this, 1));
        return inflate;
    }

    @Override
    public final View createOverlayView(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        // Screens opened without a collection key get no overlay. When a key is present, the
        // overlay is inflated invisible.
        if (requireArguments().getString("collection") == null) {
            return null;
        }
        View inflate = layoutInflater.inflate(R.layout.choose_setlist_items, (ViewGroup) frameLayout, false);
        inflate.setVisibility(View.INVISIBLE);
        return inflate;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        ItemRef itemRef;
        int itemId = menuItem.getItemId();
        CollectionViewModel viewModel = this.collectionViewModel;
        if (viewModel != null) {
            itemRef = viewModel.currentCollection();
        } else {
            itemRef = null;
        }
        if (itemId == R.id.menu_sort_order) {
            SortOrderDialogFragment.show(requireActivity());
            return true;
        } else if (itemId == R.id.menu_rename_collection && itemRef != null) {
            SqlTriggerUtil.promptForName(requireContext(), itemRef.name, new DispatchingCallback(3, this, itemRef));
            return true;
        } else if (itemId == R.id.menu_delete_collection && itemRef != null) {
            Context context = requireActivity();
            ScreenHolder screenHolder = new ScreenHolder(this);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setTitle(R.string.delete_collection_title);
            alertBuilder.setMessage(String.format(context.getString(R.string.delete_collection_msg), itemRef.name));
            // The dialog captures itemRef when it opens, so confirming acts on that collection.
            // The negative button has no listener and only dismisses the dialog.
            alertBuilder.setPositiveButton(17039370, new ActionClickListener2(1, screenHolder, itemRef));
            alertBuilder.setNegativeButton(17039360, null);
            alertBuilder.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onResult(String str) {
        StoppableComponent stoppableComponent = this.listController;
        if (stoppableComponent != null) {
            stoppableComponent.filter(str);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View sheetView = view.findViewById(R.id.bottom_sheet);
        // Layouts without a bottom_sheet view skip the sheet, leaving bottomSheetController null,
        // which onStart and onStop then tolerate.
        if (sheetView == null) {
            return;
        }
        BottomSheetHolder holder = new BottomSheetHolder(sheetView, (ViewGroup) view);
        this.bottomSheetHolder = holder;
        this.bottomSheetController = new BottomSheetController((ActivityContext) requireActivity(), getViewLifecycleOwner(), sheetView, new ExerciseActionHub(this, 11), new TaggedHolder(this, 10), requireArguments().getString("collection"), new SwitchRunnable(holder, 9));
        SheetBackCallback backCallback = new SheetBackCallback(this, holder);
        // The back callback is registered against the view lifecycle owner, so it is removed with
        // the view. The holder's stateListener wraps this same callback.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
        holder.stateListener = new TaggedCallback(backCallback, 19);
    }

    @Override
    public final void onDestroyView() {
        this.listController = null;
        this.collectionViewModel = null;
        this.collectionLiveData = null;
        this.bottomSheetController = null;
        this.bottomSheetHolder = null;
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        StoppableComponent stoppableComponent = this.listController;
        if (stoppableComponent != null) {
            stoppableComponent.onStop();
        }
        BottomSheetController controller = this.bottomSheetController;
        if (controller != null) {
            controller.started = false;
            BottomSheetHolder holder = (BottomSheetHolder) controller.sheet;
            if (holder != null) {
                holder.started = false;
                for (SheetSection section : (SheetSection[]) holder.sections) {
                    if (section != null) {
                        section.onStop();
                    }
                }
            }
        }
        MenuItem menuItem = this.searchMenuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        StoppableComponent stoppableComponent = this.listController;
        if (stoppableComponent != null) {
            stoppableComponent.onStart();
        }
        BottomSheetController controller = this.bottomSheetController;
        if (controller != null) {
            controller.started = true;
            BottomSheetHolder holder = (BottomSheetHolder) controller.sheet;
            if (holder != null) {
                holder.start();
            }
        }
    }

    /**
     * Refreshes the toolbar title, the item-count subtitle and the visibility of rename and delete
     * from the view model. It does nothing once the view has been destroyed.
     */
    public final void updateTitleAndMenu() {
        CollectionViewModel viewModel = this.collectionViewModel;
        if (viewModel != null) {
            int scope = viewModel.scope;
            // A collection that no longer exists closes the screen.
            if (scope == 1 && ((CollectionList) viewModel.collections) != null && viewModel.currentCollection() == null) {
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            ItemRef collection = this.collectionViewModel.currentCollection();
            List listCollection = (List) ((LiveData) this.collectionViewModel.items).getValue();
            // The count is 0 while the item list has no value yet; five items pick the plural form
            // for 5.
            int size = listCollection != null ? listCollection.size() : 0;
            String title;
            // The title is chosen in this order: the collection's own name, then fixed titles for
            // the favourites and recently_used keys, then the tab label. The tab label is songs
            // for scope 3 and presets otherwise.
            if (collection != null) {
                title = collection.name;
            } else if ("favourites".equals(this.collectionViewModel.collection)) {
                // The headers of the first commit's favourites and recently used pages (ResultHandler
                // cases 5 and 15).
                title = getString(R.string.library_category_favourites);
            } else if ("recently_used".equals(this.collectionViewModel.collection)) {
                title = getString(R.string.recently_used);
            } else {
                title = getString(scope - 1 != 2 ? R.string.presets_tab_label : R.string.song_tab_label);
            }
            setToolbarTitle(title, getResources().getQuantityString(R.plurals.collection_item_count, size, Integer.valueOf(size)));
            Toolbar toolbar = this.toolbar;
            Menu menu = null;
            if (toolbar != null) {
                menu = toolbar.getMenu();
            }
            // Rename and delete are visible exactly when a current collection exists. Without a
            // toolbar or menu, nothing changes.
            if (menu != null) {
                MenuItem renameItem = menu.findItem(R.id.menu_rename_collection);
                boolean canDelete = true;
                boolean canRename = collection != null;
                if (renameItem != null) {
                    renameItem.setVisible(canRename);
                }
                MenuItem deleteItem = menu.findItem(R.id.menu_delete_collection);
                if (collection == null) {
                    canDelete = false;
                }
                if (deleteItem != null) {
                    deleteItem.setVisible(canDelete);
                }
            }
        }
    }

    /**
     * Ticking adds the key to selectedItems and queues the insert on the repository executor as
     * RepositoryTask mode 3. Unticking removes the key from the set and calls removeFromCollection
     * directly. Both paths use the collection key from the arguments rather than the view model.
     */
    public final void setItemSelected(PresetSongKey presetSongKey, boolean selected) {
        String string = requireArguments().getString("collection");
        CollectionRepository repository = AppServiceLocator.collectionRepository(requireContext());
        HashSet hashSet = this.selectedItems;
        if (selected) {
            hashSet.add(presetSongKey);
            List list = Collections.singletonList(presetSongKey);
            ((Executor) repository.executor).execute(new RepositoryTask(repository, string, list, 3));
            return;
        }
        hashSet.remove(presetSongKey);
        repository.removeFromCollection(string, Collections.singletonList(presetSongKey));
    }

    /**
     * Does nothing without a current collection. Otherwise it removes the items and shows a
     * snackbar with their count and the collection name, and the snackbar's UndoAction holds the
     * same list and collection.
     */
    public final void removeItems(List list) {
        ItemRef itemRef;
        CollectionViewModel viewModel = this.collectionViewModel;
        if (viewModel != null) {
            itemRef = viewModel.currentCollection();
        } else {
            itemRef = null;
        }
        if (itemRef == null) {
            return;
        }
        AppServiceLocator.collectionRepository(requireContext()).removeFromCollection(itemRef.key, list);
        UndoSnackbar.show(requireActivity(), getResources().getQuantityString(R.plurals.removed_items_from_collection, list.size(), Integer.valueOf(list.size()), itemRef.name), new UndoAction(list, itemRef, 1));
    }
}
