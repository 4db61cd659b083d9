/*
 * Relays the preset presenter's callbacks into a PresetEditController, reaching its activity, name
 * field, busy state and panel through package-private fields.
 */
package com.melvario.metronomepro.ui;

import model.Preset;

import format.PresetNameFormatter;

import android.app.Activity;

class PresetEditCallbacks implements presenters.PresetPresenterCallbacks {
    final PresetEditController controller;
    PresetEditCallbacks(PresetEditController controller) {
        this.controller = controller;
    }

    /**
     * Yields an empty string when the controller has no activity to hand to the formatter.
     */
    @Override
    public String formatName(Preset preset) {
        Activity activity = controller.getActivity();
        if (activity != null) {
            return PresetNameFormatter.format(preset, activity);
        }
        return "";
    }

    /**
     * Writes only when the text differs, so the field's change watcher, which feeds edits back to
     * the presenter, is not fired again for the same name.
     */
    @Override
    public void setName(String newName) {
        if (newName != null && controller.nameField != null) {
            String currentName = controller.nameField.getText().toString();
            if (!newName.equals(currentName)) {
                controller.nameField.setText(newName);
            }
        }

    }

    /**
     * The busy value and panel are updated on the UI thread; without an activity the call is
     * dropped.
     */
    @Override
    public void setBusy(boolean busy) {
        Activity activity = controller.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                controller.busy.p(busy);
                if (controller.presetPanel != null) {
                    controller.presetPanel.setBusy(busy);
                }
            });
        }
    }
}
