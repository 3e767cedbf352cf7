/*
 * Robolectric tests for the Settings screen, the parental code dialog and the app-update check and
 * download. openSettings reaches Settings through MainActivity's menu and catches the exception
 * that stops its onCreate, so the first two tests work on a partly created screen. State is shared
 * through the RestClient singleton, the preferences AppUtils reads and writes, and ShadowToast's
 * latest toast, which each test reads right after the step that should show it. The download tests
 * poll the main looper because the work runs on other threads and posts its results back.
 */
package com.media.RusTVMobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.Menu;

import com.media.RusTVMobile.rest.RestClient;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (J22, J39-J42) and the update check and download (J2, J3). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  /**
   * The Robolectric application, used to resolve expected strings so they do not depend on which
   * activity is asked.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  /**
   * Checks each frame of the throwable's own stack trace, not its causes, for an exact class-name
   * and method match, and returns false when none matches.
   */
  private static boolean stoppedIn(Throwable stop, Class<?> type, String method) {
    for (StackTraceElement frame : stop.getStackTrace())
      if (frame.getClassName().equals(type.getName()) && frame.getMethodName().equals(method))
        return true;
    return false;
  }

  /** Settings as MainActivity's menu starts it, up to its stop on the hidden keys. */
  private static Settings openSettings() {
    // setup runs create, start and resume, so the options menu exists before Menu.FIRST is
    // clicked; that starts Settings for a result with request code 0.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(main).clickMenuItem(Menu.FIRST);
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(0, started.requestCode);
    // The controller is kept so that controller.get() still returns the instance after create has
    // thrown.
    ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class, started.intent);
    // every key is "": findPreference gives the first preference, a ListPreference, to the EditTextPreference cast
    ClassCastException stop = assertThrows(ClassCastException.class, controller::create);
    assertTrue(stoppedIn(stop, Settings.class, "onCreate"));
    return controller.get();
  }

  @Test
  public void settingsOpenAndAnswerMainActivity() {
    Settings settings = openSettings();
    PreferenceScreen screen = settings.getPreferenceScreen();
    // The preference screen was built before the stop, so its five preferences can be checked: a
    // list at index 0 and an edit text at index 2.
    assertEquals(5, screen.getPreferenceCount());
    assertTrue(screen.getPreference(0) instanceof ListPreference);
    assertTrue(screen.getPreference(2) instanceof EditTextPreference);
    assertSame(settings, RestClient.getInstance().getContext());

    // the default-player reset, on the preference that its key finds
    AppUtils.saveItemInfo(settings, "Player", "org.player.Main", "org.player");
    // A complete player entry is saved first, so isComplete turning false afterwards shows that
    // the reset listener really cleared it.
    Preference reset = settings.findPreference("");
    assertTrue(reset.getOnPreferenceClickListener().onPreferenceClick(reset));
    assertEquals(app.getString(R.string.default_player_reset), ShadowToast.getTextOfLatestToast());
    assertFalse(AppUtils.loadItemInfo(settings).isComplete());

    // a request that got no answer (parental code, quality list) is told as an internal error
    settings.onResponse(null);
    assertEquals(app.getString(R.string.internal_error), ShadowToast.getTextOfLatestToast());

    // nothing changed: MainActivity gets 5, not 6 (reload)
    settings.finish();
    // getIntExtra falls back to 0, so the asserted 5 shows that the extra was set, not just
    // defaulted.
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    assertEquals(5, shadowOf(settings).getResultIntent().getIntExtra("", 0));
  }

  @Test
  public void parentalCodeDialogRefusesMismatchAndWrongOldCode() {
    Settings settings = openSettings();
    // The code stored on the shared RestClient is what the later asserts read back to see whether
    // a change went through.
    RestClient.getInstance().setParentCode("1234");
    // the inflater's service name is hidden (PasswordChangeDialogBuilder.java:19, "" gives null): answer "" with it
    Context context = new ContextWrapper(settings) {
      @Override
      public Object getSystemService(String name) {
        return name.isEmpty() ? LayoutInflater.from(getBaseContext()) : super.getSystemService(name);
      }
    };
    SettingsPasswordDialog builder = new SettingsPasswordDialog(
        new ParentCodePreferenceClickListener(settings, "1234"), context, "1234");
    AlertDialog dialog = builder.show();

    builder.oldPasswordInput.setText("1234");
    builder.newPasswordInput.setText("1111");
    builder.confirmPasswordInput.setText("2222");
    // First case: new 1111 and confirm 2222 differ, so the match error shows and the stored code
    // stays 1234.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the work posted to the main looper, so the toast raised by the click is recorded before
    // it is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.err_password_match), ShadowToast.getTextOfLatestToast());
    assertEquals("1234", RestClient.getInstance().getParentCode());

    builder.oldPasswordInput.setText("9999");
    builder.confirmPasswordInput.setText("1111");
    // onClick is called directly here; new and confirm now match, but the old code 9999 is not
    // 1234, so the old-code error shows.
    builder.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals(app.getString(R.string.err_old_password_match), ShadowToast.getTextOfLatestToast());
    assertEquals("1234", RestClient.getInstance().getParentCode());

    builder.oldPasswordInput.setText("1234");
    // With the old code 1234, new 1111 and confirm 1111, all checks pass and the stored code
    // becomes 1111.
    builder.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals("1111", RestClient.getInstance().getParentCode());
  }

  @Test
  public void updateCheckRunsAtStartWhenTheLastIsOverTwoHoursOld() throws Exception {
    // Fresh preferences give 0, so the last check counts as over two hours old and resume starts a
    // new one.
    assertEquals(0L, AppUtils.getLastUpdateCheck(app));
    long start = System.currentTimeMillis();
    ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).create().start();
    NullPointerException stop = null;
    try {
      // The exception may come straight from resume or later from the looper; either way it is
      // kept in stop.
      login.resume();
    } catch (NullPointerException e) {
      stop = e;
    }
    // resume saved the check time, so it is at or after the time read just before the activity was
    // built.
    long checked = AppUtils.getLastUpdateCheck(app);
    assertTrue(checked >= start);
    // UpdateCheckThread's address is hidden, so no document comes; its connection check stops on a hidden service name
    for (int i = 0; stop == null && i < 300; i++) {
      // Polls for up to 300 rounds of 10 ms, about three seconds; stop stays null if the posted
      // check never arrives.
      Thread.sleep(10);
      try {
        shadowOf(Looper.getMainLooper()).idle();
      } catch (NullPointerException e) {
        stop = e;
      }
    }
    assertNotNull(stop);
    assertTrue(stoppedIn(stop, ConnectionCheckRunnable.class, "run"));

    // a start within two hours stops earlier: the Long just saved sits under the same "" key that onResume reads as a String
    login.pause();
    assertThrows(ClassCastException.class, login::resume);
    // The saved time is unchanged, so the second resume did not record a new check.
    assertEquals(checked, AppUtils.getLastUpdateCheck(app));
  }

  @Test
  public void updateDialogDownloadsFromItsUrl() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
    // Nothing listens on port 9 of the loopback address; run builds the dialog on the test thread,
    // with the description formatted into update_description_full.
    new UpdateDialogTask(login, "http://127.0.0.1:9/update.apk", "fixes").run();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(String.format(app.getString(R.string.update_description_full), "fixes"),
        shadowOf(dialog).getMessage().toString());

    // The positive button starts the download, and idling the looper then runs the dialog work it
    // posted.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(login.progressDialog); // only onCreateDialog(0) makes it, whenever the download thread ends
    // nothing listens on that port: the download fails and says so
    for (int i = 0; ShadowToast.getLatestToast() == null && i < 300; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
    // The progress dialog is dismissed after the error, so it is polled with the same three-second
    // bound.
    for (int i = 0; login.progressDialog.isShowing() && i < 300; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(login.progressDialog.isShowing());
  }

  @Test
  public void downloadedUpdateIsSavedWhereItsInstallPoints() throws Exception {
    byte[] body = "update".getBytes(StandardCharsets.UTF_8);
    // Port 0 lets the system choose a free loopback port, read back through getAddress; the root
    // context answers every path with 200 and the six bytes of body.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      // The path /u falls under the root context, so the handler serves it.
      URL url = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), "/u");
      LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
      // the dialog's file name is hidden (""), which names the files folder itself: saving fails and says so
      new UpdateDialogTask(login, url.toString(), "fixes").run();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      for (int i = 0; ShadowToast.getLatestToast() == null && i < 300; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());

      // a named file is saved in the files folder, where the install request points
      new DownloadTask(login).execute(new UrlEntry(url, "update.apk", "org.update"));
      Intent install = null;
      for (int i = 0; install == null && i < 300; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
        install = shadowOf(login).getNextStartedActivity();
      }
      File saved = new File(login.getFilesDir(), "update.apk");
      // The install data is the file Uri of update.apk in the files folder, and the file holds the
      // served bytes exactly.
      assertEquals(Uri.fromFile(saved), install.getData());
      assertArrayEquals(body, Files.readAllBytes(saved.toPath()));
    } finally {
      // Stopping in finally frees the port even when an assertion above fails.
      server.stop(0);
    }
  }
}
