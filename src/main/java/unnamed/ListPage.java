/*
 * Stores the activity, panel config, view and source it is given. The two constructors differ only
 * in the type of source they accept, which is then kept as a plain Object, so readers must cast it
 * back.
 */
package unnamed;

import android.view.View;

/**
 * A list tab of the library pager (presets or songs) around its inflated list view.
 */
public class ListPage extends Page {
    public final ActivityContext activity;
    public final ListPanelConfig config;
    public final View view;
    public final Object source;

    public ListPage(ActivityContext activity, ListPanelConfig config, View view, PresetListSource source) {
        this.activity = activity;
        this.config = config;
        this.view = view;
        this.source = source;
    }

    public ListPage(ActivityContext activity, ListPanelConfig config, View view, SongListSource source) {
        this.activity = activity;
        this.config = config;
        this.view = view;
        this.source = source;
    }
}
