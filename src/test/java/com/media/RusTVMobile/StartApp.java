package com.media.RusTVMobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in Robolectric, its host here (README: "Start the app"). Not a test: Robolectric creates MainApp
 * from the manifest; this launches the launcher Activity as a device would, writes a picture of its screen to
 * target/start.png and prints the texts that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  static Activity launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    run(controller::setup);
    return controller.get();
  }

  /** Runs a step of the host; an exception that reaches the main loop stops the app on a device, and is told here. */
  static void run(Runnable step) {
    try {
      step.run();
    } catch (RuntimeException e) {
      System.out.println("The app stopped: " + e);
      for (StackTraceElement frame : e.getStackTrace())
        if (frame.getClassName().startsWith("com.media.RusTVMobile."))
          System.out.println("  at " + frame);
    }
  }

  @Test
  public void start() throws Exception {
    Activity activity = launch();
    Thread.sleep(1000); // the app's own background threads post to the main loop
    run(() -> shadowOf(Looper.getMainLooper()).idle());
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Started " + activity.getClass().getSimpleName() + "; screen: " + png.getAbsolutePath());
    printTexts(root);
    if (ShadowToast.getLatestToast() != null)
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE)
      return;
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
    }
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        printTexts(((ViewGroup) view).getChildAt(i));
  }
}
