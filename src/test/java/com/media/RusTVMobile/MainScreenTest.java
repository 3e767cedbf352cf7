package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.media.RusTVMobile.adapters.ChannelListAdapter;
import com.media.RusTVMobile.adapters.VodGroupAdapter;
import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.NumberedName;
import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RestClient;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** The main screen (jobs J6-J15, J45): MainActivity's tabs and menu, its Channels and About children. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  private static MainActivity openMain() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Robolectric records the tabs instead of starting their children; the tab's own Intent starts them here. */
  private static Intent tabIntent(MainActivity main, int index) {
    main.getTabHost().setCurrentTab(index);
    ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(main.getTabHost()).getCurrentTabSpec());
    return spec.getContentAsIntent();
  }

  /** ChannelsActivity as its tab starts it; its onCreate stops on the hidden colour of EpgShortListAdapter. */
  private static ChannelsActivity openChannels(MainActivity main) {
    ActivityController<ChannelsActivity> controller =
        Robolectric.buildActivity(ChannelsActivity.class, tabIntent(main, 0));
    StringIndexOutOfBoundsException stop =
        assertThrows(StringIndexOutOfBoundsException.class, controller::create);
    assertTrue(stoppedIn(stop, "android.graphics.Color", "parseColor"));
    assertTrue(stoppedIn(stop, "com.media.RusTVMobile.adapters.EpgShortListAdapter", "<init>"));
    return controller.get();
  }

  private static boolean stoppedIn(Throwable stop, String type, String method) {
    for (StackTraceElement frame : stop.getStackTrace())
      if (frame.getClassName().equals(type) && frame.getMethodName().equals(method))
        return true;
    return false;
  }

  @Test
  public void mainActivityOpensWithItsTabs() {
    MainActivity main = openMain();
    TabHost tabs = main.getTabHost();
    assertEquals(0, tabs.getCurrentTab());
    assertTrue(((RadioButton) main.findViewById(R.id.btnLiveTV)).isChecked());
    assertEquals(AboutActivity.class.getName(), tabIntent(main, 1).getComponent().getClassName());
    assertEquals(ChannelsActivity.class.getName(), tabIntent(main, 0).getComponent().getClassName());

    // the radio buttons switch the tabs through TabChangeListener -> switchTab
    ((RadioButton) main.findViewById(R.id.btnAbout)).performClick();
    assertEquals(1, tabs.getCurrentTab());
    ((RadioButton) main.findViewById(R.id.btnLiveTV)).performClick();
    assertEquals(0, tabs.getCurrentTab());
  }

  @Test
  public void optionsMenuAndExitEndTheApp() {
    // created only: its onResume's update check stops on a hidden system-service name (the login job's)
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
    ChannelGuide favorites = new ChannelGuide();
    favorites.setCommand(CommandEnum.FAVORITES_GET);
    login.onResponse(favorites);
    Intent toMain = shadowOf(login).getNextStartedActivityForResult().intent;
    assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    RoboMenu menu = new RoboMenu(main);
    main.onPrepareOptionsMenu(menu);
    assertNotNull(menu.findItem(Menu.FIRST + 3)); // About
    assertNotNull(menu.findItem(Menu.FIRST + 2)); // Exit
    // both tab tags are the hidden "", so the Channels tab counts as the About tab: no Refresh
    assertNull(menu.findItem(Menu.FIRST + 1));

    assertTrue(shadowOf(main).clickMenuItem(Menu.FIRST + 2));
    assertTrue(main.isFinishing());
    assertEquals(33, shadowOf(main).getResultCode());
    shadowOf(login).receiveResult(toMain, 33, null);
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
  }

  @Test
  public void channelsTabNotLoggedIn() {
    ChannelsActivity channels = openChannels(openMain());
    // what ran before the stop: the empty channel list; the programme list got no adapter
    ListView list = channels.findViewById(R.id.channels_list);
    assertTrue(list.getAdapter() instanceof ChannelListAdapter);
    assertNull(((ListView) channels.findViewById(R.id.current_epg_list)).getAdapter());

    // RestClient answers through onResponse, which the screen hands to onSuccess: no answer = internal error
    channels.onResponse(null);
    assertEquals(channels.getString(R.string.internal_error), ShadowToast.getTextOfLatestToast());
    // next in onCreate (and the main menu's Refresh): refreshData, which without a login ends the screen
    channels.refreshData(true);
    assertEquals(channels.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    assertTrue(channels.isFinishing());
  }

  @Test
  public void playByNumberAnswersUnknownNumber() {
    ChannelsActivity channels = openChannels(openMain());
    ListView list = channels.findViewById(R.id.channels_list);
    // the stop came before viewMode = 1000 (TV), so a digit key opens no number dialog
    assertFalse(channels.onKey(list, KeyEvent.KEYCODE_5, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_5)));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // the number dialog's own keys: right steps the number, Enter plays it or says it is not there
    EditText number = new EditText(channels);
    number.setText("5");
    AlertDialog dialog = new AlertDialog.Builder(channels).create();
    dialog.show();
    ChannelNumberKeyListener keys = new ChannelNumberKeyListener(channels, number, dialog);
    keys.onKey(number, KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
    assertEquals("6", number.getText().toString());
    assertTrue(keys.onKey(number, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
    assertEquals(channels.getString(R.string.channel_not_found), ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void aboutTabOpens() {
    MainActivity main = openMain();
    ((RadioButton) main.findViewById(R.id.btnAbout)).performClick();
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, tabIntent(main, 1)).setup().get();
    // its three texts are formats of hidden strings, so they are empty
    assertEquals("", ((TextView) about.findViewById(R.id.prgName)).getText().toString());
    assertEquals("", ((TextView) about.findViewById(R.id.wndTitle)).getText().toString());
  }

  @Test
  public void channelListRemembersGroupAndChannelAndEntersRadio() {
    ChannelsActivity channels = openChannels(openMain());
    // back to the TV list; its (empty) list is then shown and stops on the hidden colour, as onCreate did
    assertThrows(StringIndexOutOfBoundsException.class, () -> ChannelsActivity.callSwitchView(channels, 5671));
    assertTrue(channels.isChannelMode());
    // a chosen group is kept where the group restore of applyGuide reads it; the next read of
    // the request time shares its hidden key "" and stops on the int just saved
    assertThrows(ClassCastException.class, () -> ChannelsActivity.callSwitchView(channels, 12));
    assertEquals(12, AppUtils.getLastGroup(channels));

    // a played channel is kept where the auto-play (playSavedChannel) reads it
    ListView list = channels.findViewById(R.id.channels_list);
    Channel channel = new Channel();
    channel.setNumber(7);
    ((ChannelListAdapter) list.getAdapter()).add(channel);
    channels.onItemClick(list, null, 0, 0);
    assertEquals(7, AppUtils.getLastChannel(channels));

    // the "Radio" group of the TV list enters radio mode
    assertThrows(ClassCastException.class, () -> ChannelsActivity.callSwitchView(channels, 5000));
    assertEquals(5000, ChannelsActivity.getViewMode(channels));
  }

  @Test
  public void filmsListSelectsTheGenreShown() {
    ChannelsActivity channels = openChannels(openMain());
    VODGroupsListView genres = ChannelsActivity.getVodGenresList(channels);
    genres.setAdapter(new VodGroupAdapter(channels, new ArrayList<>(Arrays.asList(
        new NumberedName(5672, "new"), new NumberedName(31, "comedy"), new NumberedName(44, "drama")))));
    // a genre other than 5670/-1: its own row (after the adapter's three fixed rows) is checked, not the row of id 0
    ChannelsActivity.setContentType(channels, 44);
    ChannelsActivity.callSelectCurrentGenre(channels);
    assertEquals(5, genres.getCheckedItemPosition());
  }

  @Test
  public void channelListGroupsChannelsUnderOneSeparatorPerCategory() {
    ChannelsActivity channels = openChannels(openMain());
    ArrayList<Channel> list = new ArrayList<>();
    for (String category : Arrays.asList("News", "News", "Sport")) {
      Channel channel = new Channel();
      channel.setCategory(new String(category)); // each parsed from its own JSON object
      list.add(channel);
    }
    ChannelListAdapter adapter = new ChannelListAdapter(channels, list);
    assertEquals(5, adapter.getCount());
    assertEquals("News", adapter.getItem(0).getCategory());
    assertEquals("Sport", adapter.getItem(3).getCategory());

    // the screen keeps the portrait it is held in
    AppUtils.applyOrientation(channels);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, channels.getRequestedOrientation());

    // a channel list answer that comes outside the TV and radio lists (here before either was set) is not applied
    ListView shown = channels.findViewById(R.id.channels_list);
    Object before = shown.getAdapter();
    ChannelsActivity.setPendingUpdate(channels, true);
    channels.applyGuide(RestClient.getInstance().getChannelData());
    assertSame(before, shown.getAdapter());
  }

  @Test
  public void exitQuestionAnswersTheCallerAndEnds() {
    ChannelsActivity channels = openChannels(openMain());
    // ConfirmDialog finds its inflater by a hidden service name (""): answer it, as SettingsTest does
    Context context = new ContextWrapper(channels) {
      @Override
      public Object getSystemService(String name) {
        return name.isEmpty() ? LayoutInflater.from(getBaseContext()) : super.getSystemService(name);
      }
    };
    new ExitWithResultDialog(channels, context, R.string.exit).onConfirm();
    assertEquals(Activity.RESULT_OK, shadowOf(channels).getResultCode());
    assertEquals(4, shadowOf(channels).getResultIntent().getIntExtra("", 0));
    assertTrue(channels.isFinishing());
  }
}
