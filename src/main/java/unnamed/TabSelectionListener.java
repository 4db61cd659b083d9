/*
 * Switches the KeyMapActivity view model to the PlayMode matching the selected tab's position and
 * stops any MIDI learning first.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import com.melvario.metronome.settings.KeyMapActivity;

/**
 * The mode tabs of KeyMapActivity: tab i shows the mappings of PlayMode ordinal i.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final KeyMapActivity activity;
    public final int kind;

    public TabSelectionListener(KeyMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        PlayMode[] modes = PlayMode.values();
        int position = tab.getPosition();
        // Learning belongs to the mode it started in.
        activity.stopMidiLearning(true);
        // getPosition returns -1 for a tab not in a layout; that and any index past the last mode
        // fall back to PlayMode.NORMAL.
        activity.viewModel.setMode(position >= 0 && position < modes.length ? modes[position] : PlayMode.NORMAL);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
