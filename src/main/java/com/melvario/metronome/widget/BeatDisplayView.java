/*
 * Stacks two full-size children, a visual metronome and a beat pattern overview, in one frame, and
 * forwards beats and settings to them. setMode picks which child is visible. Beats reach both
 * children whichever one is showing.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvario.metronome.ui.VisualMetronomeView;

import settings.VisualSettings;

import beats.BeatMode;
import beats.VisualMode;

public class BeatDisplayView extends FrameLayout {

  private final VisualMetronomeView visualMetronome;
  private final BeatPatternOverview beatPatternOverview;

  public BeatDisplayView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both children get every beat, including the hidden one.
   */
  public void onBeat(boolean accented, int beat, int beatCount, long duration) {
    visualMetronome.onBeat(accented, beat, beatCount, duration);
    beatPatternOverview.highlight(beatCount, accented);
  }

  public void setMode(BeatMode mode) {
    // Only VisualMode modes are drawn by the metronome view, which is also started here. Any other
    // mode goes to the pattern overview.
    if (mode instanceof VisualMode) {
      visualMetronome.setBeatMode(mode);
      visualMetronome.start();
      visualMetronome.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the hidden child laid out, so switching modes needs no relayout.
      beatPatternOverview.setVisibility(View.INVISIBLE);
    } else {
      beatPatternOverview.setMode(mode);
      visualMetronome.setVisibility(View.INVISIBLE);
      beatPatternOverview.setVisibility(View.VISIBLE);
      // Called with beat -1 and no accent right after the mode change, before any beat arrives.
      beatPatternOverview.highlight(-1, false);
    }
  }

  public void setScale(float scale) {
    visualMetronome.setScale(scale);
  }

  public void setFlashEnabled(boolean enabled) {
    visualMetronome.setFlashEnabled(enabled);
    beatPatternOverview.setFlashEnabled(enabled);
  }

  /**
   * Only these two settings are applied, and both go to the metronome view.
   */
  public void applySettings(VisualSettings visualSettings) {
    visualMetronome.setVisibilityThreshold(visualSettings.getVisibilityThreshold());
    visualMetronome.setFullScreenFlashEnabled(visualSettings.isFullScreenFlashEnabled());
  }

  /**
   * Both children are built in code and given this view's attrs. The overview is added last, so it
   * draws above the metronome.
   */
  public BeatDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    visualMetronome = new VisualMetronomeView(context, attrs);
    addView(visualMetronome, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    beatPatternOverview = new BeatPatternOverview(context, attrs);
    addView(beatPatternOverview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
