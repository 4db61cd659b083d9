package unnamed;

import android.view.View;

/**
 * Save popup of the unlocked metronome screen: kind 0 saves the current setting as a preset, kind 1
 * exports it as audio. Both act on the model's current preset.
 */
public final class MenuActionListener implements View.OnClickListener {
    public final int kind;
    public final MainTabbedScreen screen;

    public MenuActionListener(MainTabbedScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Preset preset = screen.metronomeController.getCurrentPreset();
        if (kind == 0) {
            new PresetActionTask(screen.activity, preset, 0).onClick(view);
        } else {
            new ClickListener(4, screen.listStore, screen.activity, preset).onClick(view);
        }
    }
}
