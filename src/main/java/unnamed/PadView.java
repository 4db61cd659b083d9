/*
 * Shows a pad's current Mode. setVelocity stores the mode and refreshes the background, the state
 * description and the drawn overlay, while setMuted refreshes only the description and
 * setSelectedVelocity only the overlay. The background is one of two drawables built from the
 * style, and onDraw adds a shape per mode, a highlight frame and an activated wash. For
 * accessibility, the node offers a click action labelled with the click target plus set-mode
 * actions. Performing one maps the action id back to a Mode through actionIdFor and hands it to
 * the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.melvario.metronome.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One pad cell that shows a Mode through its background, an overlay and an accessibility
 * description. It also offers one accessibility action per type.
 */
public final class PadView extends View {
  public final PadStyle style;

  public final Drawable normalDrawable;

  public final Drawable accentDrawable;

  public final Paint fillPaint;

  public final Paint strokePaint;

  public final float strokeInset;

  public Mode velocity = Mode.OFF;

  public Mode clickTarget = Mode.NORMAL;

  public List<Mode> hitTypes = Collections.emptyList();

  public boolean selectedHighlight;

  public boolean muted;

  public VelocityListener velocityListener;

  public PadView(Context context, PadStyle style) {
    super(context);
    this.style = style;
    this.normalDrawable = style.normalIcon.newDrawable(context.getResources());
    // mutate() gives the accent drawable its own state, so the alpha and tint set on it do not
    // leak into other drawables made from the same icon.
    this.accentDrawable = style.accentIcon.newDrawable(context.getResources()).mutate();
    this.fillPaint = style.fillPaint;
    this.strokePaint = style.strokePaint;
    this.strokeInset = style.strokeInset;
    updateBackground();
    updateDescription();
    setOnClickListener(new DispatchingClickListener(this, 28));
  }

  public void setClickTarget(Mode clickTarget) {
    this.clickTarget = clickTarget;
  }

  public void setHitTypes(List<Mode> hitTypes) {
    this.hitTypes = hitTypes;
  }

  /**
   * Routes through setVelocity so the background and description follow; true maps to NORMAL,
   * never to ACCENT or GHOST.
   */
  public void setChecked(boolean checked) {
    setVelocity(checked ? Mode.NORMAL : Mode.OFF);
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
    updateDescription();
  }

  /**
   * Only redraws, because the frame is painted in onDraw and nothing else reads this flag.
   */
  public void setSelectedVelocity(boolean selected) {
    this.selectedHighlight = selected;
    invalidate();
  }

  public void setOnSetVelocityListener(VelocityListener listener) {
    velocityListener = listener;
  }

  public void setVelocity(Mode velocity) {
    this.velocity = velocity;
    updateBackground();
    updateDescription();
    invalidate();
  }

  /**
   * Tints only the accent drawable, so the colour shows only while velocity is not OFF.
   */
  public void setTint(int color) {
    accentDrawable.setTint(color);
  }

  public final void updateBackground() {
    boolean accented = velocity != Mode.OFF;
    if (accented) {
      // GHOST shows the accent icon at about a third of full opacity (80 of 255). Other modes
      // restore 255, which matters because the drawable keeps the last alpha set on it.
      accentDrawable.setAlpha(velocity == Mode.GHOST ? 80 : 255);
    }
    setBackground(accented ? accentDrawable : normalDrawable);
  }

  public final void updateDescription() {
    // A Mode missing from the chosen map yields a null state description.
    Map<Mode, CharSequence> descriptions =
        muted ? style.mutedDescriptions : style.descriptions;
    androidx.core.view.ViewCompat.setStateDescription(this, descriptions.get(velocity));
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return Button.class.getName();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int w = getWidth();
    int h = getHeight();
    if (velocity == Mode.ACCENT) {
      // Example with a 100x100 view: r is 28, so the two lines run from (22,22) to (78,50) and
      // back to (22,78), forming a right-pointing chevron.
      float cx = w / 2f;
      float cy = h / 2f;
      float r = Math.min(w, h) * 0.28f;
      canvas.drawLine(cx - r, cy - r, cx + r, cy, fillPaint);
      canvas.drawLine(cx + r, cy, cx - r, cy + r, fillPaint);
    } else if (velocity == Mode.FLAM) {
      float inset = Math.min(w, h) * 0.22f;
      // Diagonal from bottom-left to top-right, with each end inset by 22% of the shorter side.
      canvas.drawLine(inset, h - inset, w - inset, inset, fillPaint);
    } else if (velocity == Mode.DOUBLE) {
      float inset = Math.min(w, h) * 0.26f;
      float r = Math.min(w, h) * 0.08f;
      canvas.drawCircle(inset, h - inset, r, fillPaint);
      canvas.drawCircle(w - inset, inset, r, fillPaint);
    } else if (velocity == Mode.TRIPLET) {
      float inset = Math.min(w, h) * 0.24f;
      float r = Math.min(w, h) * 0.075f;
      // t takes 0, 0.5 and 1, placing three dots along the rising diagonal; with h = 100, inset is
      // 24 and y comes out as 76, 50 and 24.
      for (int i = 0; i < 3; i++) {
        float t = i / 2f;
        float span = inset * 2f;
        float x = ExceptionUtil.interpolate(w, span, t, inset);
        float height = h;
        float y = height - inset - (height - span) * t;
        canvas.drawCircle(x, y, r, fillPaint);
      }
    }
    // The frame is skipped for OFF even when the pad is selected.
    if (selectedHighlight && velocity != Mode.OFF) {
      float inset = strokeInset * 2f;
      canvas.drawRect(inset, inset, w - inset, h - inset, strokePaint);
    }
    if (isActivated()) {
      // The 0x40 alpha lays a faint white wash over everything drawn before it.
      canvas.drawColor(0x40FFFFFF);
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
        AccessibilityNodeInfo.ACTION_CLICK,
        (CharSequence) style.actionLabels.get(clickTarget)));
    for (Mode t : hitTypes) {
      // The current mode and the click target are left out, since choosing them would change
      // nothing or repeat the click action; modes with no action id are skipped.
      if (t != velocity && t != clickTarget && actionIdFor(t) != -1) {
        info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
            actionIdFor(t),
            (CharSequence) style.actionLabels.get(t)));
      }
    }
    // A separate OFF action is offered only when the pad is on and clicking would not already turn
    // it off.
    if (velocity != Mode.OFF && clickTarget != Mode.OFF) {
      info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
          actionIdFor(Mode.OFF),
          (CharSequence) style.actionLabels.get(Mode.OFF)));
    }
  }

  @Override
  public final boolean performAccessibilityAction(int action, Bundle arguments) {
    // Any id matching a Mode is consumed and returns true, even with no listener set; the listener
    // is cast to PadVelocityHandler.
    for (Mode t : Mode.values()) {
      if (action == actionIdFor(t)) {
        if (velocityListener != null) {
          ((PadVelocityHandler) velocityListener).onSelected(t);
        }
        return true;
      }
    }
    return super.performAccessibilityAction(action, arguments);
  }

  /**
   * Keyed on ordinal, so reordering the Mode constants changes which action each type gets.
   * Ordinals past 6 return -1, meaning no action.
   */
  public static int actionIdFor(Mode t) {
    switch (t.ordinal()) {
      case 0:
        return R.id.action_pad_set_off;
      case 1:
        return R.id.action_pad_set_ghost;
      case 2:
        return R.id.action_pad_set_normal;
      case 3:
        return R.id.action_pad_set_accent;
      case 4:
        return R.id.action_pad_set_flam;
      case 5:
        return R.id.action_pad_set_triplet;
      case 6:
        return R.id.action_pad_set_double;
      default:
        return -1;
    }
  }
}
