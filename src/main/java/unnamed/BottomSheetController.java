package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;

/**
 * The content of a collection screen's bottom sheet: its toolbar, the two lists it shows (first,
 * second: StoppableComponents, set when built), the sheet holder (sheet) and the handlers of its
 * rows, its close button and its updates.
 */
public final class BottomSheetController {
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final View view;
    public final Object rowHandler;
    public final Object closeHandler;
    public final String collection;
    public final Object updater;
    public final Toolbar toolbar;
    public Object sheet;
    public Object first;
    public Object second;
    // AdapterHolder of the sheet's list, once built.
    public Object adapterHolder;
    public boolean started;
    // The sheet's pager (ViewPagerItems whose target holds its StoppableItem pages), once built.
    public Object pager;

    public BottomSheetController(ActivityContext activity, LifecycleOwner owner, View view, Object rowHandler, Object closeHandler,
                                 String collection, Object updater) {
        this.activity = activity;
        this.owner = owner;
        this.view = view;
        this.rowHandler = rowHandler;
        this.closeHandler = closeHandler;
        this.collection = collection;
        this.updater = updater;
        this.toolbar = view.findViewById(R.id.toolbar);
    }

    // Back inside the sheet: the sheet holder closes its open part and consumes the press; false
    // when nothing was open (the caller then collapses the sheet itself).
    public boolean handleBack() {
        if (sheet instanceof BottomSheetHolder && ((BottomSheetHolder) sheet).isOpen()) {
            ((BottomSheetHolder) sheet).close();
            return true;
        }
        return false;
    }
}
