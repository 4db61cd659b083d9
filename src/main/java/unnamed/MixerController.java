/*
 * Drives the mixer screen's per-instrument sliders, mute and solo buttons for the current kit.
 * buildChannels inflates one channel view per instrument, applyState copies gain, mute, solo and
 * audibility from a ChannelMask into those views, and setSoloMode switches layout and listeners
 * and then rebuilds and reapplies. The last kit, state and enabled flag are kept so a mode change
 * can redraw without the caller passing them again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.slider.Slider;

import com.melvario.metronome.R;
import com.melvario.metronome.widget.HintedImageView;

public final class MixerController {
  public final ActivityContext context;
  public final ScreenSession resources;

  public View patternView;
  public MetronomeController metronomeController;
  public StartStopIcon startStopIcon;

  public boolean enabled = true;
  public ChannelMask currentState;
  public MixerState mixerState;
  public Kit currentKit;

  public Slider[] sliders;
  public HintedImageView[] muteButtons;
  public Button[] soloButtons;
  /**
   * Null until setSoloMode is first called; null is treated like true for attaching listeners and
   * like no mode for the title.
   */
  public Boolean soloMode;

  public ViewGroup channelContainer;

  public View muteContainer;
  public View soloContainer;
  public View toggleContainer;
  public Toolbar toolbar;

  public MixerController(ActivityContext context, ScreenSession resources) {
    this.context = context;
    this.resources = resources;
  }

  public final void applyState(ChannelMask channelMask, boolean enabled) {
    // State is stored before the views exist, so a later buildChannels followed by applyState can
    // use it.
    this.currentState = channelMask;
    this.enabled = enabled;

    if (soloMode != null && !soloMode) {
      // In the false mode solo flags are cleared on the mask that was passed in, so the caller's
      // object changes too.
      channelMask.clearSolo();
    }

    // Nothing to update until the channel views have been built
    if (sliders == null) {
      return;
    }

    for (int instrument = 0; instrument < sliders.length; ++instrument) {
      ChannelSetting[] channels = channelMask.channels;

      // Instruments beyond the mask's channel array show 0 dB, unmuted and unsoloed.
      double gain = instrument >= channels.length ? 0.0 : channels[instrument].gainDb;
      boolean muted = instrument < channels.length && channels[instrument].muted;

      boolean soloed = instrument < channels.length && channels[instrument].soloed;

      boolean visible = channelMask.isAudible(instrument);

      if (enabled) {
        sliders[instrument].setEnabled(true);

        float sliderValue = (float) gain;
        // Clamps to the slider's -20 to 3 range set in buildChannels; a gain of 6.0 shows as 3 and
        // -30 as -20.
        sliderValue = Math.max(-20, Math.min(3, sliderValue));

        sliders[instrument].setValue(sliderValue);
      } else {
        sliders[instrument].setEnabled(false);
        // A disabled mixer shows every slider at 0 regardless of the stored gain.
        sliders[instrument].setValue(0);
      }

      muteButtons[instrument].setImageResource(
          muted ? R.drawable.ic_volume_off_white_24px : R.drawable.ic_volume_up_white_24px);

      // Soloed buttons get an opaque tint; 0 is transparent, which removes it.
      int buttonColor = soloed ? 0xff76bdd5 : 0;

      soloButtons[instrument].setBackgroundTintList(ColorStateList.valueOf(buttonColor));

      // Channels that the mask reports as not audible are dimmed to half opacity but stay usable.
      sliders[instrument].setAlpha(visible ? 1.0f : 0.5f);
      muteButtons[instrument].setAlpha(visible ? 1.0f : 0.5f);
    }
  }

  public final void buildChannels(Kit group) {
    currentKit = group;

    // Views are rebuilt only when the instrument count changes; with an equal count the existing
    // views and labels are kept.
    if (channelContainer.getChildCount() != group.instruments.size()) {
      channelContainer.removeAllViews();
      sliders = new Slider[group.instruments.size()];
      muteButtons = new HintedImageView[group.instruments.size()];
      soloButtons = new Button[group.instruments.size()];

      for (int instrument = 0; instrument < group.instruments.size(); ++instrument) {
        ViewGroup parent = channelContainer;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View channelView = inflater.inflate(R.layout.mixer_channel, parent, false);
        TextView label = channelView.findViewById(R.id.label);

        label.setText(
            InstrumentNames.getName((Voice2) group.instruments.get(instrument), false));
        label.setOnClickListener(new ChannelClickListener(instrument, 0, this));

        Slider slider = channelView.findViewById(R.id.volume);
        slider.setCustomThumbDrawable(R.drawable.mixer_slider);
        slider.setLabelFormatter(new SliderLabelFormatter(4));
        slider.setValueFrom(-20);
        slider.setValueTo(3);
        sliders[instrument] = slider;

        muteButtons[instrument] = channelView.findViewById(R.id.mute);
        soloButtons[instrument] = channelView.findViewById(R.id.solo);

        // In the false mode no volume, mute or solo listeners are attached, so those controls do
        // not respond to input.
        if (soloMode == null || soloMode) {
          slider.addOnChangeListener(new ChannelVolumeListener(this, instrument));
          muteButtons[instrument].setOnClickListener(new ChannelClickListener(instrument, 1, this));
          soloButtons[instrument].setOnClickListener(new ChannelClickListener(instrument, 2, this));
        }

        channelContainer.addView(channelView);
      }
    }
  }

  public final void setSoloMode(boolean soloMode) {
    // Setting the same mode again does nothing, so no rebuild happens.
    if (this.soloMode != null && soloMode == this.soloMode.booleanValue()) {
      return;
    }
    this.soloMode = soloMode;

    if ((muteContainer != null && soloContainer != null && toggleContainer != null)) {
      // Solo mode hides the mute column; the two container listeners exist only in the other mode.
      muteContainer.setVisibility(soloMode ? View.GONE : View.VISIBLE);
      soloContainer.setOnClickListener(soloMode ? null : new ModeToggleListener(this, 0));
      toggleContainer.setOnClickListener(soloMode ? null : new ModeToggleListener(this, 1));
    }

    updateTitle();

    if (!soloMode && currentState != null) {
      currentState.clearSolo();
    }

    // Clearing the container first forces buildChannels to rebuild, since the child count no
    // longer matches the kit.
    channelContainer.removeAllViews();

    if (currentKit != null) {
      buildChannels(currentKit);
      if (currentState != null) {
        applyState(currentState, enabled);
      }
    }
  }

  public final void updateTitle() {
    if (toolbar == null || soloMode == null) {
      return;
    }

    Toolbar toolbar = this.toolbar;
    Context context = this.context;
    CharSequence title = context.getString(R.string.mixer);

    // The plain title is used in solo mode and the styled one otherwise.
    toolbar.setTitle(soloMode ? title : TitleStyler.style(context, title));
  }
}
