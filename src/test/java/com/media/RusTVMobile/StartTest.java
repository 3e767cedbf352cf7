package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.media.RusTVMobile.rest.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (J1) and the login screen (J4). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void startShowsLoginScreenWhoseButtonStopsAtTheHiddenNetworkService() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    assertTrue(context instanceof MainApp);
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // resumed, not idled: the update check's thread posts a connection check that stops on the same service (SettingsTest)
    Activity login = Robolectric.buildActivity(type, intent).create().start().resume().get();
    assertSame(LoginActivity.class, login.getClass());

    EditText name = login.findViewById(R.id.editText1);
    EditText password = login.findViewById(R.id.editText2);
    assertTrue((password.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
    assertTrue(login.findViewById(R.id.checkBox1) instanceof CheckBox);
    Button button = (Button) ((ViewGroup) name.getParent()).getChildAt(3);
    assertEquals(context.getString(R.string.login), button.getText().toString());

    // an empty login: the fields are stored and the client is attached, then AppUtils.isNetworkConnected asks
    // getSystemService for its hidden name "", gets null, and the login_error message is never reached
    password.setText(" secret ");
    Throwable stop = assertThrows(IllegalStateException.class, button::performClick).getCause().getCause();
    assertTrue(stop instanceof NullPointerException);
    assertEquals("isNetworkConnected", stop.getStackTrace()[0].getMethodName());
    assertEquals("secret", android.preference.PreferenceManager.getDefaultSharedPreferences(login).getString("", null));
    assertSame(login, RestClient.getInstance().getContext());

    // the update check's thread ends by posting its connection check: let it land here, not in a later test
    for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
      Thread.sleep(10);
  }
}
