package com.media.RusTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Parcel;

import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.base.Program;
import com.media.RusTVMobile.base.Video;
import com.media.RusTVMobile.rest.JsonRequestTask;
import com.media.RusTVMobile.rest.RestClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestTest {

  // What JsonRequestTask does with the server's answer once its request is done
  private static void answer(CommandEnum command, JSONObject json) throws Exception {
    JsonRequestTask task = new JsonRequestTask(RestClient.getInstance(), command, "");
    Method onPostExecute = JsonRequestTask.class.getDeclaredMethod("onPostExecute", JSONObject.class);
    onPostExecute.setAccessible(true);
    onPostExecute.invoke(task, json);
  }

  @Test
  public void loginAnswersComeBackToLoginScreen() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
    RestClient.getInstance().setContext(login);
    RestClient.getInstance().setListener(login);

    answer(CommandEnum.LOGIN, null);
    assertEquals(login.getString(R.string.internal_error), ShadowToast.getTextOfLatestToast());

    // an error object: its text is shown (its keys are the hidden strings, "")
    answer(CommandEnum.LOGIN, new JSONObject().put("", new JSONObject().put("", "Wrong password")));
    assertTrue(RestClient.getInstance().getChannelData().hasError());
    assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

    answer(CommandEnum.FAVORITES_GET, new JSONObject());
    ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
    assertEquals(MainActivity.class.getName(), next.intent.getComponent().getClassName());
    assertEquals(5, next.requestCode);
  }

  @Test
  public void dayStartAndRememberedGroup() {
    long day = 20000L * 86400L;
    assertEquals(new Date(day * 1000L), AppUtils.startOfDayFromSeconds(day + 13 * 3600 + 59));

    Context context = RuntimeEnvironment.getApplication();
    ArrayList<ChannelGroup> groups = new ArrayList<>();
    for (int id : Arrays.asList(5668, 5669, 12)) {
      ChannelGroup group = new ChannelGroup();
      group.setSortOrder(id);
      groups.add(group);
    }
    assertEquals(0, AppUtils.indexOfSortOrder(groups, AppUtils.getLastGroup(context)));
    AppUtils.saveLastGroup(context, 12);
    assertEquals(2, AppUtils.indexOfSortOrder(groups, AppUtils.getLastGroup(context)));
  }

  @Test
  public void timeShiftFollowsChannelAndProgramme() {
    AppSettings meta = RestClient.getInstance().getSettings().getMeta();
    meta.setTimeZone("3"); // the server's hour offset; the hidden time zone "" is GMT
    try {
      Channel channel = new Channel();
      Program program = new Program();
      assertEquals(0, AppUtils.getOffsetForChannel(channel)); // not shifted: no offset
      assertEquals(0, AppUtils.getOffsetForProgram(program));
      channel.setPosition(3);  // the channel's shift, as its JSON and the current EPG give it
      program.setDuration(3);  // copied into each programme of the channel by ChannelGuide
      assertEquals(3 * 3600 * 1000, AppUtils.getOffsetForChannel(channel));
      assertEquals(3 * 3600 * 1000, AppUtils.getOffsetForProgram(program));
    } finally {
      meta.setTimeZone("0");
    }
  }

  private static <T> T passed(android.os.Parcelable item, android.os.Parcelable.Creator<T> creator) {
    Parcel parcel = Parcel.obtain();
    item.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    return creator.createFromParcel(parcel);
  }

  // J16/J31: channels and films handed to another screen in a Parcel come back whole, and a channel groups
  // answer (it stops after its groups on a hidden colour, ChannelGuide.parseChannelGroups) changes no later parsing
  @Test
  public void channelsAndFilmsPassedBetweenScreensKeepTheirFields() throws Exception {
    JSONObject groups = new JSONObject().put("", new JSONArray().put(new JSONObject()));
    assertThrows(StringIndexOutOfBoundsException.class,
        () -> RestClient.getInstance().getChannelData().parseChannelGroups(groups));
    Channel channel = new Channel();
    channel.setNumber(7);
    assertEquals(7, passed(channel, Channel.CREATOR).getNumber());
    Channel parsed = new Channel();
    parsed.fromJson(new JSONObject().put("", "ab")); // its addresses are split on the hidden separator "": a, b
    assertTrue(parsed.hasUrl("b"));
    assertTrue(new Channel(parsed).hasUrl("b"));

    Video film = new Video();
    film.parseFrom(new JSONObject().put("", 3)); // every key is "": the rank is 3
    assertEquals(3, passed(film, Video.CREATOR).getRank());
  }
}
