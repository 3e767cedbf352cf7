/*
 * Runs the login screen. It takes a user name and password from two fields, stores them and a
 * remember-me flag in the default shared preferences, and passes them to the RestClient singleton,
 * which reports back through onResponse. Responses are routed by a mapped command number: 1 checks
 * the login and then either requests favorites or sets the interface language, 2 checks again and
 * requests favorites, and 3 opens MainActivity. Each time the screen starts, restarts or resumes,
 * it registers itself again as RestClient's context and listener. onResume runs an update check at
 * most every two hours and otherwise logs in automatically when remember-me is set and
 * skipAutoLogin is false.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RequestCallback;
import com.media.RusTVMobile.rest.RestClient;

public class LoginActivity extends Activity implements RequestCallback {
  /**
   * Preference and bundle keys are used by position: 0 holds skipAutoLogin in instance state, 1
   * the password, 2 the user name, 3 the remember-me checkbox, and 4 replaces spaces in
   * fetchDocument URLs. Each entry passes through toCharBuffer and then decodeString once, when
   * the class loads.
   */
  private static final String[] stringTable = { decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
          decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")),
          decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), };

  public static final int STATE_NONE = 0;
  /**
   * Created and shown by onCreateDialog for dialog id 0.
   */
  public ProgressDialog progressDialog;
  private Spinner spinner;
  private final Handler mainHandler = new LoginMessageHandler(this);

  /**
   * RestClient is a shared singleton, so registering again points its context and callbacks back
   * at this activity after another one may have taken them.
   */
  private void attachListeners() {
    RestClient.getInstance().setContext(this);
    RestClient.getInstance().setListener(this);
  }

  /**
   * The credentials are saved before they are checked, so empty fields also overwrite the stored
   * values. Then it checks the network and then checks that neither field is empty. For an empty
   * user name the toast is formatted with str_login. For a filled name and an empty password it
   * uses str_password.
   */
  private void attemptLogin() {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();

    String userName = AppUtils.normalize(String.valueOf(((TextView) findViewById(R.id.editText1)).getText()));
    String userPassword = AppUtils.normalize(String.valueOf(((TextView) findViewById(R.id.editText2)).getText()));

    editor.putString(stringTable[2], userName);
    editor.putString(stringTable[1], userPassword);
    editor.commit();

    attachListeners();

    if (AppUtils.isNetworkConnected(this)) {
      if (userName.length() <= 0 || userPassword.length() <= 0) {
        Toast.makeText(this, String.format(getResources().getString(R.string.login_error), userName.length() == 0 ? getResources().getString(R.string.str_login)
                : getResources().getString(R.string.str_password)), Toast.LENGTH_LONG).show();
      } else {
        new Thread(new LooperThread(this)).start();
        // login() takes no arguments, so both credentials must be on the singleton before it is
        // called.
        RestClient.getInstance().setLogin(userName);
        RestClient.getInstance().setPassword(userPassword);
        RestClient.getInstance().login();
      }
    } else {
      String connErrorString = getResources().getString(R.string.connection_error);

      Toast.makeText(this, connErrorString, Toast.LENGTH_LONG).show();
    }

  }

  private void checkForUpdates() {
    // The new Handler binds to the calling thread's looper, which is the main thread when this is
    // reached from onResume.
    new UpdateCheckThread(this, new Handler()).start();
  }

  // XOR-decodes an obfuscated string literal with a five-value key
  private static String decodeString(char[] arr) {
    // The key is picked by i % 5, so position 5 uses 0x11 again, the same as position 0.
    for (int i = 0, s = arr.length; i < s; i++)
      arr[i] ^= ((i % 5) == 0 ? 0x11 : ((i % 5) == 1 ? 0x5e : ((i % 5) == 2 ? 0x6b : ((i % 5) == 3 ? 0x78 : 0x4))));

    return new String(arr).intern();
  }

  private static char[] toCharBuffer(String s) {
    char[] ret = s.toCharArray();
    // Only one-character inputs get this extra step. Together with the 0x11 that decodeString
    // applies at index 0, a single char c ends up as c ^ 0x15.
    if (ret.length == 1) ret[0] = (char) (ret[0] ^ 0x4);
    return ret;
  }

  /**
   * Stores the checkbox state as soon as it is clicked, without waiting for a login attempt.
   */
  public void OnClickCheckbox(View view) {
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();

    boolean checked = ((CheckBox) findViewById(R.id.checkBox1)).isChecked();
    editor.putBoolean(stringTable[3], checked);
    editor.commit();
  }

  public void OnLogin(View view) {
    attemptLogin();
  }

  /**
   * Downloads the request URL with a GET and parses the body as an XML DOM. It returns null for a
   * null or empty request, a bad URI or a failed request. The result also stays null when there is
   * no entity, no stream or the parse fails. Exceptions are only printed.
   */
  public Document fetchDocument(String request) {
    if (request == null || request.equals(""))
      return null;

    Document doc = null;
    // java.net.URI rejects raw spaces, so they are replaced before the URI is built.
    String url = request.replace(" ", stringTable[4]);

    HttpClient httpClient = new DefaultHttpClient();

    HttpGet httpGet = null;
    boolean errorState = false;
    try {
      httpGet = new HttpGet();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    if (httpGet != null) {
      try {
        httpGet.setURI(new URI(url));
      } catch (URISyntaxException e) {
        e.printStackTrace();
        errorState = true;
      }
      if (errorState)
        return null;

      HttpResponse httpResponse = null;
      try {
        httpResponse = httpClient.execute(httpGet);
      } catch (ClientProtocolException e) {
        e.printStackTrace();
        errorState = true;
      } catch (IOException e) {
        e.printStackTrace();
        errorState = true;
      }

      if (errorState)
        return null;

      HttpEntity entity = httpResponse.getEntity();
      InputStream is = null;
      DocumentBuilderFactory dbf;
      DocumentBuilder db = null;
      if (entity != null) {
        try {
          is = entity.getContent();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }

        try {
          dbf = DocumentBuilderFactory.newInstance();
          db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
          e.printStackTrace();
        } catch (FactoryConfigurationError e) {
          e.printStackTrace();
        }

        // It parses only when both the stream and the builder were obtained.
        if (db != null && is != null) {
          try {
            doc = db.parse(is);
          } catch (SAXException e) {
            e.printStackTrace();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        // The stream is closed whether or not parsing succeeded.
        if (is != null)
          try {
            is.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
      }
    }

    return doc;
  }

  /**
   * Set true after a return from MainActivity, so resuming this screen does not log in again.
   * onCreate resets it, and onRestoreInstanceState can then override it.
   */
  private boolean skipAutoLogin;

  public void autoLogin() {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

    String userName = AppUtils.normalize(settings.getString(stringTable[2], ""));
    String userPassword = AppUtils.normalize(settings.getString(stringTable[1], ""));
    boolean rememberMe = settings.getBoolean(stringTable[3], false);
    // True only when remember-me is on and skipAutoLogin is off. For example, remember-me true
    // with skipAutoLogin true gives false.
    boolean flag = rememberMe ? (!skipAutoLogin) : false;

    if (userName.length() > 0 && userPassword.length() > 0 && flag)
      attemptLogin();
  }

  @Override
  public void onSuccess(ChannelGuide guide) {
  }

  @Override
  public void onResponse(ChannelGuide guide) {
    if (guide != null) {
      // The command's enum ordinal is turned into the case number through the CommandOrdinalMap
      // table. Unmapped values fall to default and do nothing.
      switch (CommandOrdinalMap.commandOrdinals[guide.getCommand().ordinal()]) {
      case 1:
        // The response counts as a failure when the client is not logged in or the error code is
        // not empty. The toast shows the server message, or login_failed when that message is
        // empty.
        if (!RestClient.getInstance().isLoggedIn() || !guide.getErrorCode().equals("")) {
          String errorText = guide.getErrorMessage();
          String returnCodeString = errorText.equals("") ? getResources().getString(R.string.login_failed) : errorText;
          Toast.makeText(this, returnCodeString, Toast.LENGTH_LONG).show();
          break;
        }
        // If the language stored in the settings meta equals the device's language, setting it is
        // skipped and favorites are requested at once. Otherwise the language is set first.
        String curLanguage = AppUtils.getLanguageCodeFor(this, AppUtils.getDeviceKey(this));
        if (RestClient.getInstance().getSettings() != null) {
          if (RestClient.getInstance().getSettings().getMeta() != null) {
            String lastLanguage = RestClient.getInstance().getSettings().getMeta().getLanguage();
            if (lastLanguage != null && lastLanguage.equals(curLanguage)) {
              RestClient.getInstance().requestFavorites();
              break;
            }
          }
        }
        RestClient.getInstance().setInterfaceLanguage(curLanguage);
        break;
      case 2:
        if (!RestClient.getInstance().isLoggedIn() || !guide.getErrorCode().equals("")) {
          String errorText = guide.getErrorMessage();
          String returnCodeString = errorText.equals("") ? getResources().getString(R.string.login_failed) : errorText;
          Toast.makeText(this, returnCodeString, Toast.LENGTH_LONG).show();
          break;
        }
        RestClient.getInstance().requestFavorites();
        break;
      case 3:
        // Request code 5 is the one onActivityResult checks to set skipAutoLogin.
        startActivityForResult(new Intent(LoginActivity.this, MainActivity.class), 5);
        break;
      default:
        break;
      }
    } else {
      // A null guide is reported as an internal error, not a connection error.
      String connErrorString = getResources().getString(R.string.internal_error);
      Toast.makeText(this, connErrorString, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result code 33 from a child ends the whole process. Any other result for request 5 only sets
    // skipAutoLogin. Android delivers this before onResume, so the flag is already in place for
    // the auto-login check there.
    if (resultCode == 33) {
      skipAutoLogin = true;
      exitApp();
    } else if (requestCode == 5)
      skipAutoLogin = true;
    else
      super.onActivityResult(requestCode, resultCode, data);
  }

  private void exitApp() {
    // Killing its own process ends the app at once, and no more lifecycle callbacks run.
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed finishes the activity, and the process is then killed as well.
    super.onBackPressed();
    exitApp();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme must be chosen before super.onCreate and setContentView for it to take effect.
    // Indexes outside 1 to 9 keep the manifest theme.
    switch (AppUtils.getThemeIndex(getApplicationContext())) {
    case 1:
      setTheme(R.style.Theme_Factor1);
      break;
    case 2:
      setTheme(R.style.Theme_Factor2);
      break;
    case 3:
      setTheme(R.style.Theme_Factor3);
      break;
    case 4:
      setTheme(R.style.Theme_Factor4);
      break;
    case 5:
      setTheme(R.style.Theme_Factor5);
      break;
    case 6:
      setTheme(R.style.Theme_Factor6);
      break;
    case 7:
      setTheme(R.style.Theme_Factor7);
      break;
    case 8:
      setTheme(R.style.Theme_Factor8);
      break;
    case 9:
      setTheme(R.style.Theme_Factor9);
      break;
    }

    // The window feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_layout);
    AppUtils.setupActivity(this);

    skipAutoLogin = false;
    isCreated = true;

    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    String userName = AppUtils.normalize(settings.getString(stringTable[2], ""));
    String userPassword = AppUtils.normalize(settings.getString(stringTable[1], ""));

    TextView userNameField = (TextView) findViewById(R.id.editText1);

    if (userNameField != null)
      userNameField.setText(userName);

    userNameField.setOnEditorActionListener(new LoginEditorListener(this));

    TextView passwordField = (TextView) findViewById(R.id.editText2);

    if (passwordField != null)
      passwordField.setText(userPassword);

    passwordField.setOnEditorActionListener(new LoginPasswordEditorListener(this));

    CheckBox cb = (CheckBox) findViewById(R.id.checkBox1);

    // With no stored value the checkbox starts unchecked.
    if (cb != null)
      cb.setChecked(settings.getBoolean(stringTable[3], false));
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    switch (id) {
    case 0:
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getResources().getString(R.string.download_progress));
      // The horizontal bar cannot be dismissed by the user, and it is shown as soon as it is
      // created.
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setCancelable(false);
      progressDialog.show();

      return progressDialog;
    default:
      return super.onCreateDialog(id);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    attachListeners();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Android runs this after onStart and before onResume, so the restored flag is what onResume's
    // auto-login check reads.
    skipAutoLogin = savedInstanceState.getBoolean(stringTable[0]);
  }

  private Handler resumeHandler;

  @Override
  protected void onResume() {
    super.onResume();

    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

    String userName = AppUtils.normalize(settings.getString(stringTable[2], ""));
    String userPassword = AppUtils.normalize(settings.getString(stringTable[1], ""));

    attachListeners();
    resumeHandler = new Handler();

    // look for updates when the last check is more than two hours old
    if ((AppUtils.getLastUpdateCheck(LoginActivity.this) + 7200000L) < System.currentTimeMillis()) {
      // The timestamp is stored before the check starts, so a check that fails is still not
      // repeated for two hours. The early return also skips auto-login on this resume.
      AppUtils.saveLastUpdateCheck(System.currentTimeMillis(), this);
      checkForUpdates();
      return;
    }

    boolean rememberMe = settings.getBoolean(stringTable[3], false);
    boolean flag = rememberMe ? (!skipAutoLogin) : false;

    if (userName.length() > 0 && userPassword.length() > 0 && flag)
      attemptLogin();
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    // The flag is written before the superclass saves its own state, under the same key that
    // onRestoreInstanceState reads.
    savedInstanceState.putBoolean(stringTable[0], skipAutoLogin);
    super.onSaveInstanceState(savedInstanceState);
  }

  private boolean isCreated;

  @Override
  protected void onStart() {
    super.onStart();
    attachListeners();
  }
}
