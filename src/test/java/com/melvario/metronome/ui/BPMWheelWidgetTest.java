/*
 * Checks the tempo wheel's accessibility support. Each test builds a wheel with a maximum, a
 * starting BPM and, optionally, a listener. It then reads the node info that the wheel fills in,
 * or performs scroll actions on it. Forward and backward scrolls must reach the listener as single
 * steps of +1 and -1. Those actions must be missing at either limit and when no listener is set.
 */
package com.melvario.metronome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BpmListener;

/** The tempo wheel: accessibility steps go to the listener, one BPM at a time, within 1..max. */
@RunWith(RobolectricTestRunner.class)
public class BPMWheelWidgetTest {

  /**
   * Holds the deltas the listener receives, in order. JUnit builds a new instance for each test
   * method, so every test starts with an empty list.
   */
  private final List<Integer> steps = new ArrayList<>();

  private BPMWheelWidget wheel(int max, int bpm, boolean withListener) {
    BPMWheelWidget wheel = new BPMWheelWidget(RuntimeEnvironment.getApplication());
    wheel.setMaxBpm(max);
    // Items count from 0, so item bpm - 1 shows bpm. The range check below relies on this: item
    // 119 must report current 120.
    wheel.setCurrentItem(bpm - 1);
    if (withListener) {
      // The test listener ignores onBpmChanged and records only step deltas, so the tests check
      // the step path alone.
      wheel.listener = new BpmListener() {
        @Override
        public void onBpmChanged(int value) {
        }

        @Override
        public void step(int delta) {
          steps.add(delta);
        }
      };
    }
    return wheel;
  }

  /**
   * Fills a fresh node the way an accessibility service would read it, so the range and the action
   * list come from the widget itself.
   */
  private static AccessibilityNodeInfo info(BPMWheelWidget wheel) {
    AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
    wheel.onInitializeAccessibilityNodeInfo(info);
    return info;
  }

  @Test
  public void scrollActionsStepOneBpmThroughTheListener() {
    BPMWheelWidget wheel = wheel(300, 120, true);
    AccessibilityNodeInfo info = info(wheel);
    assertEquals(120f, info.getRangeInfo().getCurrent(), 0f);
    assertEquals(300f, info.getRangeInfo().getMax(), 0f);
    // Both actions must report that they were handled. The listener must then have received +1
    // followed by -1, one BPM per step.
    assertTrue(wheel.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null));
    assertTrue(wheel.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null));
    assertEquals(List.of(1, -1), steps);
  }

  @Test
  public void noStepIsOfferedPastEitherEndOrWithoutListener() {
    // At 300 of 300, forward is missing but backward is still offered. At 1, backward is missing.
    // With no listener, forward is missing even in mid-range.
    assertFalse(info(wheel(300, 300, true)).getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
    assertTrue(info(wheel(300, 300, true)).getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
    assertFalse(info(wheel(300, 1, true)).getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
    assertFalse(info(wheel(300, 120, false)).getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
  }
}
