package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;

import com.media.RusTVMobile.rest.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private static final Context app = RuntimeEnvironment.getApplication();

  /** Settings as MainActivity's menu starts it; onCreate runs until the hidden key "" (Settings.java:232). */
  private static Settings openSettings() {
    ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class, new Intent(app, Settings.class));
    try {
      controller.create();
    } catch (ClassCastException stop) {
      // findPreference("") gives the first preference for every key: a ListPreference, not the EditTextPreference
      assertEquals("onCreate", stop.getStackTrace()[0].getMethodName());
      assertEquals(Settings.class.getName(), stop.getStackTrace()[0].getClassName());
    }
    return controller.get();
  }

  @Test
  public void settingsOpenWithItsPreferencesAndAnswerMainActivity() {
    Settings settings = openSettings();
    PreferenceScreen screen = settings.getPreferenceScreen();
    assertEquals(5, screen.getPreferenceCount());
    assertTrue(screen.getPreference(0) instanceof ListPreference);
    assertTrue(screen.getPreference(1) instanceof ListPreference);
    assertTrue(screen.getPreference(2) instanceof EditTextPreference);
    assertTrue(screen.getPreference(4) instanceof ListPreference);
    assertSame(settings, RestClient.getInstance().getContext());

    // the default-player reset, joined to the preference that the key finds
    AppUtils.saveItemInfo(settings, "Player", "org.player.Main", "org.player");
    Preference reset = settings.findPreference("");
    reset.getOnPreferenceClickListener().onPreferenceClick(reset);
    assertEquals(app.getString(R.string.default_player_reset), ShadowToast.getTextOfLatestToast());
    assertEquals("", AppUtils.loadItemInfo(settings).getId());

    // nothing changed: MainActivity gets 5 and does not reload
    settings.finish();
    assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    assertEquals(5, shadowOf(settings).getResultIntent().getIntExtra("", 0));
  }

  @Test
  public void parentalCodeDialogRefusesMismatchAndWrongOldCode() {
    Settings settings = openSettings();
    RestClient.getInstance().setParentCode("1234");
    // the layout inflater's service name is hidden (PasswordChangeDialogBuilder.java:19): answer "" with it
    Context context = new ContextWrapper(settings) {
      @Override
      public Object getSystemService(String name) {
        return name.isEmpty() ? LayoutInflater.from(getBaseContext()) : super.getSystemService(name);
      }
    };
    SettingsPasswordDialog builder = new SettingsPasswordDialog(
        new EndpointPreferenceClickListener(settings, "1234"), context, "1234");
    AlertDialog dialog = builder.show();

    builder.oldPasswordInput.setText("1234");
    builder.newPasswordInput.setText("1111");
    builder.confirmPasswordInput.setText("2222");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.err_password_match), ShadowToast.getTextOfLatestToast());
    assertEquals("1234", RestClient.getInstance().getParentCode());

    builder.oldPasswordInput.setText("9999");
    builder.confirmPasswordInput.setText("1111");
    builder.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals(app.getString(R.string.err_old_password_match), ShadowToast.getTextOfLatestToast());
    assertEquals("1234", RestClient.getInstance().getParentCode());

    builder.oldPasswordInput.setText("1234");
    builder.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    assertEquals("1111", RestClient.getInstance().getParentCode());
  }

  @Test
  public void aboutActivityOpens() {
    Activity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
    assertNotNull(about.findViewById(R.id.prgName));
    assertNotNull(about.findViewById(R.id.wndTitle));
  }

  @Test
  public void updateCheckRunsAtStartWhenTheLastIsOverTwoHoursOld() {
    assertEquals(0L, AppUtils.getSavedLong(app));
    long start = System.currentTimeMillis();
    Robolectric.buildActivity(LoginActivity.class).setup();
    assertTrue(AppUtils.getSavedLong(app) >= start);
  }
}
