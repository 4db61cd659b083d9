/*
 * Launches the app's launcher activity through Robolectric and follows any chain of activities
 * that finish in onCreate after starting another. It then dumps the final screen. launch drives
 * one activity's lifecycle and print walks the visible view tree. Finally the decor view is
 * measured, laid out and drawn at 1080×1920 into a bitmap that is written as a PNG. NATIVE
 * graphics mode is what lets the draw produce real pixels.
 */
package com.melvario.metronome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as Android would: the manifest's launcher intent, with the manifest's
 * Application, following the activities it starts. Prints the views on screen with their texts
 * and writes a PNG screenshot to target/screen.png. Run it with the README's start command;
 * -Dstart.consent=true starts as a user who has given consent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Boolean.getBoolean reads the system property and gives false when it is absent; consent is
    // written before the first activity is built.
    if (Boolean.getBoolean("start.consent")) {
      app.getSharedPreferences("gdpr_ads_consent", 0).edit().putBoolean("consent_granted", true).commit();
    }
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity activity = launch(intent);
    // Follows the chain only while the current activity is finishing and has started a successor;
    // an activity that stays open ends the chain.
    for (Intent next; activity.isFinishing()
        && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
      activity = launch(next);
    }
    System.out.println("Screen: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    print(root, "");
    // Laying the decor view out explicitly at an exact 1080×1920 gives the screenshot a fixed
    // size, whatever the display configuration.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    // The start.png system property overrides the output path; the default path is relative to the
    // working directory.
    File file = new File(System.getProperty("start.png", "target/screen.png"));
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + file.getAbsolutePath());
  }

  /** Android skips onStart and onResume of an activity that finishes in onCreate; so does this. */
  static Activity launch(Intent intent) throws Exception {
    // Loads the class named in the intent's component by reflection, so any activity the intent
    // names can be launched; asSubclass throws for a class that is not an Activity.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
    if (!controller.get().isFinishing()) {
      controller.start().postCreate(null).resume().visible();
    }
    // Running the main looper's pending tasks lets posted work, such as starting the next
    // activity, happen before the caller inspects it.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    return controller.get();
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Ids with a top byte of 0, such as those from View.generateViewId, have no resource entry, so
    // only ids with a nonzero top byte get a looked-up name.
    String id = view.getId() != View.NO_ID && (view.getId() >>> 24) != 0 ? safeName(view) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  private static String safeName(View view) {
    try {
      return " #" + view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }
}
