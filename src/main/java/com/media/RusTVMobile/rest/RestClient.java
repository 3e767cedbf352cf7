/*
 * Builds request URLs for a TV, radio and on-demand video service from format patterns in a static
 * table, and sends each one through JsonRequestTask with the cookie store kept from the previous
 * response. Each JSON reply comes back through handleResponse, which keeps the task's cookies,
 * dispatches the payload by command to the shared Catalog (config) or ChannelGuide (channelData),
 * records any error fields, and passes channelData to the one registered RequestCallback. Session
 * state (sessionId, parentCode, cookieStore and the settings catalog) lives in fields of the
 * single instance and is reused by every later request. Methods that return lastUrl or radioUrl
 * return whatever the most recent URL or radio-URL reply stored there.
 */
package com.media.RusTVMobile.rest;

import android.content.Context;
import android.text.TextUtils;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.ChannelsActivity;
import com.media.RusTVMobile.CommandEnum;
import com.media.RusTVMobile.ChannelType;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.SelectionStore;
import com.media.RusTVMobile.base.Catalog;
import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.base.Stream;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    /**
     * Read by requestChannelList, requestUpdateChannelList and requestRadioList to decide whether
     * the listener is also notified at once after sending. requestEpg flips it whenever
     * ChannelsActivity.themeApplied is true.
     */
    public static boolean forceFlag;
    // Flag ChannelGuide's loops test; it stays false
    public static boolean flag;
    /**
     * Table of patterns and keys built once at class load, with each entry passed through
     * prepareChars and then decodeChars. Every method picks entries by index, so the order of
     * entries must not change. strings[1] fills the second slot of nearly every URL, and
     * strings[37] is the key whose presence marks a reply as an error.
     */
    private static final String[] strings = {
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars("")),
            decodeChars(prepareChars(""))
    };
    /**
     * Declared after strings on purpose: static fields initialize top to bottom, and the
     * constructor reads strings[1] through appId. If this line moved above the table, the array
     * would still be null and class loading would fail.
     */
    private static RestClient instance = new RestClient();
    private final String appId = strings[1];
    private String login = "";
    private String password = "";
    /**
     * Replaced only by parseSession. It is inserted into URLs either directly or wrapped by
     * sessionQuery, depending on the request.
     */
    private String sessionId = "";
    /**
     * Shared settings. It is refreshed by handleResponse and parseSession, and read for the stream
     * URL, language, time zone and streams.
     */
    private Catalog config = new Catalog();
    /**
     * Sent in child and archive URLs. updateParentCode sends both the new code and the old one
     * before replacing it.
     */
    private String parentCode = "";
    private int timezoneId = 0;
    /**
     * Stays null until a task returns from handleResponse, and is cleared again by the response
     * case 2. isLoggedIn reports only whether it is non-null, and login deliberately sends without
     * it.
     */
    private CookieStore cookieStore = null;
    private String server = "";
    private int quality = 0;
    /**
     * Written only by URL replies in handleResponse. The request*Url methods return it as it
     * stands when they return.
     */
    private String lastUrl = "";
    private String radioUrl = "";
    private String baseUrl = "";
    private Context context = null;
    private RequestCallback listener = null;
    /**
     * One ChannelGuide reused for every reply. The listener receives the same object each time, so
     * its contents and command are overwritten by the next response.
     */
    private ChannelGuide channelData = new ChannelGuide();
    /**
     * Flattened by getTvChannels and getRadioChannels. No method shown here adds groups to them.
     */
    private ArrayList<ChannelGroup> tvGroups = new ArrayList<>();
    private ArrayList<ChannelGroup> radioGroups = new ArrayList<>();


    /**
     * Wraps sessionId in the strings[50] fragment. VOD requests use this form, while most other
     * requests put sessionId straight into their own pattern.
     */
    private String sessionQuery() {
        return String.format(strings[50], sessionId);
    }

    private void parseSession(JSONObject payload) {
        try {
            // The session is replaced only when the strings[46] key is present, so a payload
            // without it keeps the previous session. config.parse still runs after a JSONException
            // here.
            if (payload.has(strings[46])) {
                sessionId = payload.getString(strings[46]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.parse(payload);
    }

    /**
     * Package-private, so code outside this package obtains the client through getInstance.
     */
    RestClient() {
    }

    /**
     * Returns the shared instance, creating it if needed
     *
     * @return instance
     */
    public static synchronized RestClient getInstance() {
        // The field is already created at class load; synchronized keeps concurrent callers from
        // each building a new one if it is ever null.
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    /**
     * Decodes an obfuscated string with a rotating XOR key
     *
     * @param encoded characters to decode in place
     * @return decoded, interned string
     */
    private static String decodeChars(char[] encoded) {
        char[] b = encoded;
        int n = b.length;
        // Each character is XORed with a key picked by its position modulo 5. For example, index 7
        // gives 7 % 5 = 2 and so key 102, and index 5 wraps back to key 19.
        for (int i = 0; n > i; i++) {
            int i2;
            switch (i % 5) {
                case 0:
                    i2 = 19;
                    break;
                case 1:
                    i2 = 43;
                    break;
                case 2:
                    i2 = 102;
                    break;
                case 3:
                    i2 = 47;
                    break;
                default:
                    i2 = 16;
                    break;
            }
            // The array is changed in place, so the caller's array ends up holding the decoded
            // characters.
            b[i] = (char) (i2 ^ b[i]);
        }
        // intern returns the pooled instance, so equal table entries share a single String object.
        return new String(b).intern();
    }

    /**
     * Prepares char array for decoding
     *
     * @param str source string
     * @return its characters
     */
    private static char[] prepareChars(String str) {
        char[] result = str.toCharArray();
        // Only single-character input gets this extra XOR with 16. Since decodeChars then applies
        // key 19 at index 0, the net key for that character is 16 ^ 19 = 3. Longer input passes
        // through unchanged.
        if (result.length == 1)
            result[0] = (char) (16 ^ result[0]);
        return result;
    }

    /**
     * Builds the ad parameters when ads are enabled
     *
     * @return query part or empty string
     */
    public String getAdParams() {
        String result = "";
        // getInstance() is this same singleton. The parameters are added only when settings, their
        // meta and the ads setting for the current context are all present and true; otherwise the
        // empty result is appended to the URL as is.
        if (getInstance().getSettings() != null && getInstance().getSettings().getMeta() != null && getInstance().getSettings().getMeta().isAdsEnabled(getContext())) {
            String idfa = AppUtils.getAdvertisingId(getContext());
            result = String.format(strings[13], idfa);
        }
        return result;
    }

    public String getApiUrl() {
        // Runs AppUtils.decryptString on strings[10] each time it is called; the result is not
        // cached.
        return AppUtils.decryptString(strings[10]);
    }

    public String getBaseUrl() {
        // A non-empty baseUrl overrides the API URL for every request built after it is set.
        return baseUrl.equals("") ? getApiUrl() : baseUrl;
    }

    // Endpoint given by the server's settings; "" keeps the default one
    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Requests VodInit info
     */
    public void requestVodInit() {
        // Uses the same pattern and arguments as requestVodFavoritesInit. Only the command
        // differs, and that decides how handleResponse dispatches the reply.
        String getUrl = String.format(strings[0], getBaseUrl(), strings[1], sessionQuery());
        new JsonRequestTask(this, CommandEnum.VOD_INIT, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Requests favorites
     */
    public void requestFavorites() {
        String getUrl = String.format(strings[14], getBaseUrl(), strings[1], sessionId);
        new JsonRequestTask(this, CommandEnum.FAVORITES_GET, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Request channel url
     *
     * @param channelNumber
     */
    public String requestChannelUrl(int channelNumber) {
        // Inserts parentCode, the ad parameters and the meta's stream URL. Because lastUrl is set
        // only when handleResponse handles a URL reply, the returned value may come from an
        // earlier request.
        String url = String.format(strings[9], getBaseUrl(), strings[1], sessionId, channelNumber, parentCode, getAdParams(), config.getMeta().getStreamUrl());
        new JsonRequestTask(this, CommandEnum.URL, url).executeWithCookies(cookieStore);
        return lastUrl;
    }

    /**
     * Request channel url with timestamp
     *
     * @param channelNumber
     * @param timestamp
     * @param isChild
     * @param time
     * @return
     */
    public String requestUrlWithTime(int channelNumber, long timestamp, boolean isChild, String time) {
        String getUrl = String.format(strings[34], getBaseUrl(), strings[1], sessionId, channelNumber, timestamp, getAdParams(), config.getMeta().getStreamUrl());
        // For a child request the strings[8] pattern adds parentCode after the timestamp. This is
        // the same pattern and argument order requestArchiveUrl uses, so both build identical URLs
        // for the same channel and time.
        if (isChild) {
            getUrl = String.format(strings[8], getBaseUrl(), strings[1], sessionId, channelNumber, timestamp, parentCode, getAdParams(), config.getMeta().getStreamUrl());
        }
        new JsonRequestTask(this, CommandEnum.URL, getUrl).executeWithCookies(cookieStore);
        return lastUrl;
    }

    /**
     * Request url with stream name
     *
     * @param channelNumber
     * @param isChild
     * @param name
     * @return
     */
    public String requestUrlWithStream(int channelNumber, boolean isChild, String name) {
        String getUrl = String.format(strings[20], getBaseUrl(), strings[1], sessionId, channelNumber, getAdParams(), config.getMeta().getStreamUrl());
        if (isChild) {
            // For a child request, name takes the slot that requestChannelUrl fills with
            // parentCode in the same strings[9] pattern.
            getUrl = String.format(strings[9], getBaseUrl(), strings[1], sessionId, channelNumber, name, getAdParams(), config.getMeta().getStreamUrl());
        }
        new JsonRequestTask(this, CommandEnum.URL, getUrl).executeWithCookies(cookieStore);
        return lastUrl;
    }

    /**
     * Handles response of a request task and passes the result to the listener
     *
     * @param task
     * @param data
     * @return
     */
    public JSONObject handleResponse(JsonRequestTask task, JSONObject data) throws InterruptedException, JSONException {
        // Cookies are taken from every task first, even when data is null, so the next request
        // reuses the latest cookies.
        cookieStore = task.getCookieStore();
        if (data == null) {
            // A null reply reaches the listener as null, with no parsing and no error fields set,
            // so listeners must accept null.
            listener.onResponse(null);
            return null;
        }
        CommandEnum request = task.getCommand();
        // Responses without an error object are parsed according to the command
        if (!data.has(strings[37])) {
            // ResponseSwitchMap.switchMap maps each CommandEnum ordinal to a case number, so
            // reordering the enum needs a matching map. Replies that carry the error key skip this
            // parsing, and channelData keeps its earlier contents.
            switch (ResponseSwitchMap.switchMap[request.ordinal()]) {
                case 1:
                    parseSession(data);
                    break;
                case 2:
                    // Dropping the cookies makes isLoggedIn return false, and later requests are
                    // sent without cookies.
                    cookieStore = null;
                    break;
                case 3:
                    channelData.applyTvPlaylist(data);
                    break;
                case 4:
                case 5:
                case 6:
                    channelData.parseChannelGroups(data);
                    break;
                case 7:
                case 8:
                    channelData.parseSections(data);
                    break;
                case 9:
                    channelData.parsePrograms(data);
                    break;
                case 10:
                    channelData.parseChannelUpdates(data);
                    break;
                case 11:
                    lastUrl = channelData.parseChannelUrl(data);
                    break;
                case 12:
                    radioUrl = channelData.parseRadioUrl(data);
                    break;
                case 13:
                    config.parse(data);
                    break;
                case 14:
                    config.getMeta().parseSettings(data);
                    break;
                case 15:
                    config.getMeta().parseSettings(data);
                    break;
                case 16:
                    config.getMeta().parseSettings(data);
                    break;
                case 17:
                    channelData.parseCatalog(data);
                    // The same payload is first parsed as a catalog and then applied as the VOD
                    // playlist, in that order.
                    channelData.applyVodPlaylist(data);
                    break;
                case 18:
                    channelData.parseVideos(data);
                    break;
                case 19:
                    channelData.parseFilmUrl(data);
                    break;
                case 20:
                case 21:
                    channelData.parseVodPage(data);
                    break;
                case 22:
                    channelData.applyVodPlaylist(data);
                    break;
                case 23:
                    config.getMeta().parseQualities(data);
                    break;
                default:
                    break;
            }
        }
        // The error flag, code and message are reset on every reply, so a code or message from an
        // earlier error cannot leak into a successful response.
        channelData.setHasError(data.has(strings[37]));
        channelData.setErrorCode("");
        channelData.setErrorMessage("");
        if (data.has(strings[37])) {
            // The code (strings[36]) and the message (strings[35]) are each copied only if their
            // key is present inside the error object.
            JSONObject result = data.getJSONObject(strings[37]);
            if (result != null) {
                if (result.has(strings[36])) {
                    channelData.setErrorCode(result.getString(strings[36]));
                }
            }
            if (result.has(strings[35])) {
                channelData.setErrorMessage(result.getString(strings[35]));
            }
        }
        // The command is set last so the listener can tell which request this reply answers. The
        // method always returns null.
        channelData.setCommand(request);
        listener.onResponse(channelData);
        return null;
    }

    /**
     * Requests vod film data
     *
     * @param filmId
     * @param page
     */
    public void requestVodFilmData(int filmId, int page) {
        // The two values after filmId are fixed at 1 and 100.
        String getUrl = String.format(strings[11], getBaseUrl(), strings[1], sessionQuery(), filmId, 1, 100);
        new JsonRequestTask(this, CommandEnum.VOD_FILM_DATA, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Requests vod Genre
     *
     * @param genre
     * @param pageId
     * @param query
     */
    public void requestVodGenre(int genre, int pageId, String query) {
        String url = "", preparedQuery = "";
        // Genre 6003 is a text search. The query is URL-encoded with the charset named by
        // strings[28]; if encoding throws, an empty query is sent. A pageId of -1 just leaves out
        // the page fragment.
        if (genre == 6003) {
            try {
                preparedQuery = URLEncoder.encode(query, strings[28]);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url += String.format(strings[26], 50);
            url += String.format(strings[31], preparedQuery);
            if (pageId != -1)
                url += String.format(strings[29], pageId);
        } else {
            // Outside search, a pageId of -1 sends nothing at all.
            if (pageId == -1)
                return;
            url += String.format(strings[26], 50);
            url += String.format(strings[29], pageId);
            if (genre == 5672) {
                // Genre 5672 filters on the previous calendar year, formatted with strings[30] and
                // URL-encoded before it is appended.
                int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
                String encodedQuery = "";
                try {
                    encodedQuery = URLEncoder.encode(String.format(strings[30], year), strings[28]);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                url += String.format(strings[24], encodedQuery);
            } else if (genre == 6007) {
                // Genre 6007 only triggers the favorites init request; no genre URL is sent.
                requestVodFavoritesInit();
                return;
            } else if (genre == 6008) {
                String params = SelectionStore.getInstance().encodeIdsFor(ChannelType.VOD);

                // Genre 6008 sends the selected VOD ids. When the selection is empty, strings[32]
                // takes their place.
                if (params.length() == 0) {
                    params = strings[32];
                }
                url += String.format(strings[25], params);
            } else {
                // Any other genre is sent as its numeric id. Every non-search branch already
                // carries the limit of 50 and the page.
                url += String.format(strings[27], genre);
            }
        }

        // The accumulated fragments fill the last slot of strings[23], after the base URL,
        // strings[1] and the session fragment.
        String getUrl = String.format(strings[23], getBaseUrl(), strings[1], sessionQuery(), url);
        new JsonRequestTask(this, CommandEnum.VOD_MOVIES_GENRE, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Requests EPG (TV Guide)
     *
     * @param channelNumber
     * @param ts
     */
    public void requestEpg(int channelNumber, long ts) {
        Date date = new Date(ts * 1000L);
        SimpleDateFormat dfWeekDay = new SimpleDateFormat(strings[44]);
        dfWeekDay.setTimeZone(TimeZone.getTimeZone(strings[43]));
        // ts is in seconds. startOfDayFromSeconds returns a Date whose millisecond time is divided
        // back into seconds, and 24 is passed as the following argument.
        String epgUrl = String.format(strings[42], getBaseUrl(), strings[1], sessionId, channelNumber, AppUtils.startOfDayFromSeconds(ts).getTime() / 1000L, 24, config.getMeta().getStreamUrl());
        new JsonRequestTask(this, CommandEnum.EPG, epgUrl).executeWithCookies(cookieStore);

        if (ChannelsActivity.themeApplied) {
            // Each call made while themeApplied is true flips the flag, which changes whether the
            // next channel or radio list request also notifies the listener immediately.
            forceFlag = (forceFlag ? false : true);
        }
    }

    /**
     * Requests Vod Film Url
     *
     * @param token
     * @param apiUrl
     */
    public void requestVodFilmUrl(int token, String apiUrl) {
        String getUrl = String.format(strings[40], getBaseUrl(), strings[1], token, sessionId);
        // apiUrl must not be null. An empty value selects strings[40]; anything else selects
        // strings[39] with apiUrl as an extra argument.
        if (!apiUrl.equals("")) {
            getUrl = String.format(strings[39], getBaseUrl(), strings[1], token, sessionId, apiUrl);
        }
        new JsonRequestTask(this, CommandEnum.VOD_FILM_URL, getUrl).executeWithCookies(cookieStore);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    /**
     * Sets interface language
     *
     * @param ln
     */
    public void setInterfaceLanguage(String ln) {
        if (ln == null) {
            return;
        }
        if (config != null && config.getMeta() != null) {
            // The meta stores the lowercased language, while the request below sends ln exactly as
            // given.
            config.getMeta().setLanguage(ln.toLowerCase());
        }
        String settingsUrl = String.format(strings[21], getBaseUrl(), strings[1], ln);
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_INTERFACE_LANGUAGE, settingsUrl).executeWithCookies(cookieStore);
    }

    /**
     * Sets timezone, timeshift and stream server at once
     *
     * @param timeZone
     * @param timeshift
     * @param streamServer
     */
    public void setMultipleSettings(String timeZone, String timeshift, String streamServer) {
        // If any value is null, nothing is stored or sent.
        if ((timeZone == null) || (timeshift == null) || (streamServer == null)) {
            return;
        }
        // Local settings change before the request is sent, so they hold the new values even if
        // the server rejects them.
        config.getMeta().setTimeZone(timeZone);
        config.getMeta().setTimeshift(timeshift);
        config.getMeta().setStreamServer(streamServer);

        // strings[6] is passed four times, in the slots before and between the three values.
        String settingsUrl = String.format(strings[7], getBaseUrl(), strings[1], strings[6], strings[6], timeZone, strings[6], timeshift, strings[6], streamServer);
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_MULTIPLE, settingsUrl).executeWithCookies(cookieStore);
    }

    /**
     * Requests current EPG
     *
     * @param channelNumbers
     */
    public void requestEpgCurrent(ArrayList<Integer> channelNumbers) {
        // The numbers are joined with no separator, so [5, 12] becomes 512.
        String ids = TextUtils.join("", channelNumbers);
        String getUrl = String.format(strings[12], getBaseUrl(), strings[1], sessionId, ids, config.getMeta().getStreamUrl());
        new JsonRequestTask(this, CommandEnum.EPG_CURRENT, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Requests channel list
     *
     * @param updateChannelUrl
     */
    public void requestChannelList(boolean updateChannelUrl) {
        if (updateChannelUrl) {
            // When updateChannelUrl is true the request is sent and the method returns, unless
            // forceFlag is set.
            String getUrl = String.format(strings[16], getBaseUrl(), strings[1], sessionId, config.getMeta().getStreamUrl());
            new JsonRequestTask(this, CommandEnum.CHANNEL_LIST, getUrl).executeWithCookies(cookieStore);
            if (!forceFlag)
                return;
        }
        // With no fetch, or with forceFlag set, the listener gets the current channelData at once.
        // This requires a listener to be set, and it does not wait for the reply.
        channelData.setCommand(CommandEnum.CHANNEL_LIST);
        listener.onResponse(channelData);
    }

    /**
     * Requests archived url
     *
     * @param chNumber
     * @param ts
     * @return
     */
    public String requestArchiveUrl(int chNumber, long ts) {
        // Always uses strings[8] with parentCode, the same URL as a child request in
        // requestUrlWithTime.
        String search = String.format(strings[8], getBaseUrl(), strings[1], sessionId, chNumber, ts, parentCode, getAdParams(), config.getMeta().getStreamUrl());
        new JsonRequestTask(this, CommandEnum.URL, search).executeWithCookies(cookieStore);
        return lastUrl;
    }

    /**
     * Requests logout
     */
    public void requestLogout() {
        // The URL carries no session id, so the server receives the session only through
        // cookieStore.
        String logoutUrl = String.format(strings[15], getBaseUrl(), strings[1]);
        new JsonRequestTask(this, CommandEnum.LOGOUT, logoutUrl).executeWithCookies(cookieStore);
    }


    /**
     * @param timezoneId
     */
    protected void setTimezoneIndex(int timezoneId) {
        // Only stored; getTimeZone turns it into a name through AppUtils.
        this.timezoneId = timezoneId;
    }

    /**
     * Requests genres or movies
     *
     * @param num
     * @param position
     */
    public void requestGenreOrMovies(int num, int position) {
        // Code 5670 fetches the movies data; every other value is passed to requestVodMovies as
        // the genre.
        if (num == 5670) {
            String vodInitUrl = String.format(strings[48], getBaseUrl(), strings[1], sessionQuery());
            new JsonRequestTask(this, CommandEnum.VOD_GET_MOVIES_DATA, vodInitUrl).executeWithCookies(cookieStore);
        } else {
            requestVodMovies(num, position);
        }
    }

    /**
     * @param time
     */
    public void setTimeshift(String time) {
        // Updates the meta before sending, as setTimezone and updateStreamServer also do.
        config.getMeta().setTimeshift(time);
        String timeshiftSet = String.format(strings[33], getBaseUrl(), strings[1], time);
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_TIMESHIFT, timeshiftSet).executeWithCookies(cookieStore);
    }

    /**
     * Requests channels list
     *
     * @param updateChannels
     */
    public void requestUpdateChannelList(boolean updateChannels) {
        if (updateChannels) {
            String getUrl = String.format(strings[16], getBaseUrl(), strings[1], sessionId, config.getMeta().getStreamUrl());
            new JsonRequestTask(this, CommandEnum.UPDATE_CHANNEL_LIST, getUrl).executeWithCookies(cookieStore);
            // forceFlag ^ true is the same as !forceFlag, so this follows the same rule as
            // requestChannelList.
            if ((forceFlag ^ true)) return;
        }
        channelData.setCommand(CommandEnum.UPDATE_CHANNEL_LIST);
        listener.onResponse(channelData);
    }

    /**
     * Gets time zone
     *
     * @return
     */
    public String getTimeZone() {
        return AppUtils.getTimezoneName(timezoneId);
    }

    /**
     * Requests radio URL
     *
     * @param number
     * @return
     */
    public String requestRadioUrl(int number) {
        String getUrl = String.format(strings[5], getBaseUrl(), strings[1], sessionId, number);
        new JsonRequestTask(this, CommandEnum.URL_RADIO, getUrl).executeWithCookies(cookieStore);
        // Returns radioUrl, which only a radio-URL reply in handleResponse sets.
        return radioUrl;
    }

    /**
     * Requests Vod
     * @param genre
     * @param pageNumber
     */
    public void requestVodMovies(int genre, int pageNumber) {
        String url = "";
        // Codes 5670 and -1 are replaced by the first section's id when sections exist. Otherwise
        // they remain and fall to the numeric branch, so -1 with no sections is sent through
        // strings[27] as -1.
        if (genre == 5670 || genre == -1) {
            if (channelData.getSettings().getSections().size() > 0)
                genre = channelData.getSettings().getSections().get(0).getId();
        }
        // A pageNumber of -1 becomes page 1. The genre fragments below are appended to this
        // complete URL rather than to a fragment string as in requestVodGenre.
        url = String.format(strings[53], getBaseUrl(), strings[1], sessionQuery(), pageNumber != -1 ? pageNumber : 1);
        if (genre == 5672) {
            int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
            String encodedQuery = "";
            try {
                encodedQuery = URLEncoder.encode(String.format(strings[30], year), strings[28]);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            url += String.format(strings[24], encodedQuery);
        } else if (genre == 6007) {
            requestVodFavoritesInit();
            return;
        } else if (genre == 6008) {
            String params = SelectionStore.getInstance().encodeIdsFor(ChannelType.VOD);

            if (params.length() == 0) {
                params = strings[32];
            }
            url += String.format(strings[25], params);
        } else {
            url += String.format(strings[27], genre);
        }
        new JsonRequestTask(this, CommandEnum.VOD_MOVIES_GENRE, url).executeWithCookies(cookieStore);
    }

    /**
     * requests VodFavoritesUpdate
     * @param add
     */
    public void requestVodFavoritesUpdate(boolean add) {
        String getUrl = String.format(strings[49], getBaseUrl(), strings[1], sessionQuery(), SelectionStore.getInstance().encodeIdsFor(ChannelType.VOD));
        // Add and delete send the same URL with the whole current VOD selection; only the command
        // differs.
        new JsonRequestTask(this, add ? CommandEnum.VOD_FAVORITES_UPDATE_ADD : CommandEnum.VOD_FAVORITES_UPDATE_DELETE, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Set time zone
     *
     * @param timeZone
     */
    public void setTimezone(String timeZone) {
        config.getMeta().setTimeZone(timeZone);
        String timezoneUrl = String.format(strings[2], getBaseUrl(), strings[1], timeZone);
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_TIMEZONE, timezoneUrl).executeWithCookies(cookieStore);
    }

    /**
     * Set quality
     * @param quality
     */
    protected void setQuality(int quality) {
        // Stored locally only; no request is sent.
        this.quality = quality;
    }

    /**
     *  Set stream server
     * @param server
     */
    protected void setStreamServer(String server) {
        // Sets only the field that getStreamServer reads. It is separate from the meta's stream
        // server, which updateStreamServer and setMultipleSettings change.
        this.server = server;
    }

    /**
     * Request list of radio channels
     * @param updateChannels
     */
    public void requestRadioList(boolean updateChannels) {
        if (updateChannels) {
            String getUrl = String.format(strings[17], getBaseUrl(), strings[1], sessionId);
            new JsonRequestTask(this, CommandEnum.RADIO_LIST, getUrl).executeWithCookies(cookieStore);
            if (!forceFlag) return;
        }
        // The immediate notification uses UPDATE_RADIO_LIST, while the fetch is sent as
        // RADIO_LIST.
        channelData.setCommand(CommandEnum.UPDATE_RADIO_LIST);
        listener.onResponse(channelData);
    }

    /**
     * Gets context
     *
     * @return
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Sets parent code
     *
     * @param code
     */
    public void setParentCode(String code) {
        parentCode = code;
    }

    /**
     * Returns settings object
     *
     * @return
     */
    public Catalog getSettings() {
        return config;
    }

    /**
     * Update parent code
     *
     * @param code
     */
    public void updateParentCode(String code) {
        // code must not be null. An empty code or one equal to the current code is ignored.
        if ((code.length() == 0) || (code.equals(getParentCode()))) {
            return;
        }
        // The URL is built before parentCode is replaced, so it carries the new code followed by
        // the old one.
        String parentCodeUrl = String.format(strings[38], getBaseUrl(), strings[1], code, parentCode);
        parentCode = code;
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_PARENT_CODE, parentCodeUrl).executeWithCookies(cookieStore);
    }

    /**
     * Request radio list
     */
    public void requestRadioListAll() {
        // Always fetches, with no immediate listener notification, unlike requestRadioList.
        String getUrl = String.format(strings[17], getBaseUrl(), strings[1], sessionId);
        new JsonRequestTask(this, CommandEnum.RADIO_LIST, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Set login String
     *
     * @param login
     */
    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Requests timeshift
     */
    public void requestTimeshift() {
        String getUrl = String.format(strings[52], getBaseUrl(), strings[1]);
        new JsonRequestTask(this, CommandEnum.SETTINGS_GET_TIMESHIFT, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Update stream server
     *
     * @param stream
     */
    public void updateStreamServer(String stream) {
        config.getMeta().setStreamServer(stream);
        // The meta is updated first; this does not touch the server field that getStreamServer
        // returns.
        String streamUrl = String.format(strings[22], getBaseUrl(), strings[1], stream);
        new JsonRequestTask(this, CommandEnum.SETTINGS_SET_STREAM_SERVER, streamUrl).executeWithCookies(cookieStore);
    }

    /**
     * Flattens every TV group into one new list, but the Channel objects are shared and changed in
     * place. Each one gets its group title as its category, and its favorite flag is recomputed
     * from SelectionStore on every call.
     */
    public ArrayList<Channel> getTvChannels() {
        ArrayList<Channel> result = new ArrayList();
        int i = 0;
        while (i < tvGroups.size()) {
            ArrayList<Channel> cur = tvGroups.get(i).getChannels();
            for (int j = 0; j < cur.size(); j++) {
                Channel channel = cur.get(j);
                channel.setCategory(tvGroups.get(i).getTitle());
                channel.setInFavorites(false);
                boolean locked = SelectionStore.getInstance().contains(channel.getNumber(), ChannelType.TV);
                if (locked) {
                    channel.setInFavorites(true);
                }
                result.add(channel);
            }
            i++;
        }
        return result;
    }

    /**
     * Set password
     *
     * @param password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Is available
     *
     * @return
     */
    public boolean isAvailable() {
        // Always true; no check is made.
        return true;
    }

    /**
     * Get packet info
     *
     * @return
     */
    public String getPacketInfo() {
        StringBuilder result = new StringBuilder();
        // Each stream adds two formatted lines with localized labels: title with name, and
        // validity with codec. context must have been set through setContext.
        for (Stream packet : config.getStreams()) {
            result.append(String.format(strings[18], context.getResources().getString(R.string.title), packet.getName()));
            result.append(String.format(strings[19], context.getResources().getString(R.string.packet_valid), packet.getCodec()));
        }
        return result.toString();
    }

    /**
     * Request settings
     */
    public void requestSettings() {
        String getUrl = String.format(strings[47], getBaseUrl(), strings[1], sessionId);
        new JsonRequestTask(this, CommandEnum.SETTINGS_GET, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Same flattening as getTvChannels, but the channels are left unchanged.
     */
    public ArrayList<Channel> getRadioChannels() {
        ArrayList<Channel> result = new ArrayList();
        int i = 0;
        while (i < radioGroups.size()) {
            ArrayList<Channel> cur = radioGroups.get(i).getChannels();
            for (int j = 0; j < cur.size(); j++) {
                result.add(cur.get(j));
            }
            i++;
        }
        return result;
    }

    public String getStreamServer() {
        return server;
    }

    /**
     * Quality TV
     */
    public void requestQualityTv() {
        String getUrl = String.format(strings[45], getBaseUrl(), strings[1], sessionId);
        new JsonRequestTask(this, CommandEnum.GET_QUALITY_TV, getUrl).executeWithCookies(cookieStore);
    }

    public ChannelGuide getChannelData() {
        return channelData;
    }

    /**
     * Request channel list
     */
    public void requestChannelListFirstTime() {
        String getUrl = String.format(strings[16], getBaseUrl(), strings[1], sessionId, config.getMeta().getStreamUrl());
        // Uses the same URL as requestChannelList. The CHANNEL_LIST_FIRST_TIME command only
        // changes how the reply is dispatched, and there is no forceFlag notification path.
        new JsonRequestTask(this, CommandEnum.CHANNEL_LIST_FIRST_TIME, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Request time zone
     */
    public void requestTimezone() {
        String getUrl = String.format(strings[51], getBaseUrl(), strings[1]);
        new JsonRequestTask(this, CommandEnum.SETTINGS_GET_TIMEZONE, getUrl).executeWithCookies(cookieStore);
    }


    /**
     * Get parent code
     */
    public String getParentCode() {
        return parentCode;
    }

    /**
     * Request vod favorites init
     */
    public void requestVodFavoritesInit() {
        // The same URL as requestVodInit, sent under VOD_FAVORITES_INIT.
        String getUrl = String.format(strings[0], getBaseUrl(), strings[1], sessionQuery());
        new JsonRequestTask(this, CommandEnum.VOD_FAVORITES_INIT, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Stream server
     */
    public void requestStreamServer() {
        String getUrl = String.format(strings[3], getBaseUrl(), strings[1]);
        new JsonRequestTask(this, CommandEnum.SETTINGS_GET_STREAM_SERVER, getUrl).executeWithCookies(cookieStore);
    }

    /**
     * Login
     */
    public void login() {
        // The hash is the MD5 hex of the login's MD5 hex followed by the password's MD5 hex. The
        // login itself goes into the URL unhashed.
        String passwordHash = AppUtils.md5Hex(AppUtils.md5Hex(login) + AppUtils.md5Hex(password));
        String loginUrl = String.format(strings[41], getBaseUrl(), strings[1], login, passwordHash);
        // Sent with no cookie store, so login never reuses cookies from an earlier session.
        new JsonRequestTask(this, CommandEnum.LOGIN, loginUrl).executeWithCookies(null);
    }

    /**
     * Favorite updates
     */
    public void requestFavoritesUpdate() {
        String getUrl = String.format(strings[4], getBaseUrl(), strings[1], sessionId, SelectionStore.getInstance().encodeIdsFor(ChannelType.TV));
        new JsonRequestTask(this, CommandEnum.FAVORITES_UPDATE, getUrl).executeWithCookies(cookieStore);
    }

    public boolean isLoggedIn() {
        // True once any reply has returned a cookie store and the response case 2 has not cleared
        // it since.
        return (this.cookieStore != null);
    }

}
