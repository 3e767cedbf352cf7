/*
 * Runs a browsing screen with three modes chosen by the integer viewMode: 1000 is a channel list
 * with a two-row programme guide, 5000 is a grouped list whose clicks go through playRadioChannel,
 * and 3000 is a paged video grid with a genre list. User actions from clicks, keys and the helper
 * listener classes (which reach private state through the static call/get/set accessors) become
 * requests on the shared RestClient singleton. Results come back through onResponse/onSuccess,
 * which dispatches on the response command to rebuild adapters, launch an external player or chain
 * further requests. Because the client is shared, the activity re-registers itself with setContext
 * and setListener whenever it starts, restarts or gets a result. A timestamp kept through
 * AppUtils.saveLong limits full refreshes to when it is older than AppUtils.TWO_MINUTES_MS.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTVMobile.adapters.ChannelListAdapter;
import com.media.RusTVMobile.adapters.EpgShortListAdapter;
import com.media.RusTVMobile.adapters.GroupSpinnerAdapter;
import com.media.RusTVMobile.adapters.VideoGridAdapter;
import com.media.RusTVMobile.adapters.VodGroupAdapter;
import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.base.ChannelItem;
import com.media.RusTVMobile.base.NumberedName;
import com.media.RusTVMobile.base.Segment;
import com.media.RusTVMobile.base.Video;
import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RequestCallback;
import com.media.RusTVMobile.rest.RestClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public class ChannelsActivity extends Activity implements RequestCallback,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		AdapterView.OnItemSelectedListener, View.OnKeyListener, AbsListView.OnScrollListener {
	/**
	 * Video category or genre id passed to requestGenreOrMovies and requestVodMovies. onCreate
	 * sets it to 5670; loadContentType replaces it, and the value 6003 opens the search dialog
	 * instead of sending a request.
	 */
	private int contentType;
	/**
	 * Screen mode: 1000 for channels (isChannelMode), 3000 for the video grid (isVodMode), 5000
	 * for the list handled through playRadioChannel. Most handlers switch on it, and
	 * onSaveInstanceState stores it so it survives recreation.
	 */
	private int viewMode;
	private RestClient dataManager;
	/**
	 * Stored in default SharedPreferences under lookupStrings[2], read in onCreate and flipped by
	 * toggleFavoritesOnly. While it is true, sortFavorites reorders the channel list by name.
	 */
	private boolean favoritesOnly;
	/**
	 * Id of the video whose stream URL was last requested. It is -1 until startVodStream runs.
	 */
	private int currentVideoId;
	/**
	 * Number of the channel last shown or played, or -1 for none. reselectChannel uses it to
	 * restore the highlighted row after applyGuide rebuilds the list.
	 */
	private int selectedChannelId;
	private boolean started;
	private boolean resumed;
	/**
	 * Time the archive screen was opened. onActivityResult compares it with the current time to
	 * decide whether to restamp the refresh timer.
	 */
	private long archiveStartTime;
	
	/**
	 * Group shown in mode 5000. The value -1 means every section is flattened into one list; see
	 * selectGroupId and applyGuide.
	 */
	private int groupId;
	/**
	 * Group shown in mode 1000, matched against ChannelGroup.getSortOrder. The value -1 means none
	 * yet; 5668 and 5669 get special filling in applyGuide and special lookup in findChannel.
	 */
	private int selectedId;
	
	private ListView channelsList;
	private ListView epgList;
	private VODGroupsListView vodGenresList;
	
	private Spinner categorySpinner;
	private GridView vodGrid;
	
	private LinearLayout vodPanel;
	private LinearLayout epgRightPanel;
	
	/**
	 * Created in onCreate on the UI thread and handed to the listener classes through getHandler.
	 */
	private Handler handler;	
	
	public ImageView epgIconView;
	public TextView epgChannelNameView;
	
	/**
	 * One-based page of the video grid. loadContentType resets it to 1, and
	 * nextVodPage/prevVodPage keep it between 1 and the guide's getPageCount.
	 */
	private int vodPage;
	
	/**
	 * These three request codes are the only ones onActivityResult reacts to.
	 */
	private static final int REQUEST_ARCHIVE = 1;
	private static final int REQUEST_PLAYER = 3;
	private static final int REQUEST_SETTINGS = 100;
	
	/**
	 * Managed dialog ids used with showDialog. onCreateDialog builds each dialog once and keeps it
	 * in the field beside it, so onPrepareDialog can refresh it before each show.
	 */
	final int groupDialogId = 1;
	private GroupSelectDialog channelDialog = null;
	
	final int videoDialogId = 2;
	private VideoFilesDialog videoDialog = null;
	
	final int menuDialogId = 3;
	private MainMenuDialog menuDialog = null;
	
	/**
	 * True from onCreate until applyResponse renders a video page. Listener classes read and write
	 * it through isRefreshing/setRefreshing.
	 */
	private boolean refreshing;
	/**
	 * True from onCreate until the first applyGuide. While it is set, applyGuide refreshes the
	 * spinner and picks the starting group from saved settings.
	 */
	private boolean pendingUpdate;
	/**
	 * Watcher created by the latest showVodPageDialog. It caps the typed page at the page count
	 * and is exposed through getPageWatcher.
	 */
	private TextWatcher pageWatcher;
	
	/**
	 * Set when a stream URL arrives in onSuccess. onActivityResult measures the time spent in the
	 * player from it.
	 */
	private long lastRequestTime;
	
	/**
	 * Video the file dialog shows. onItemClick sets it for a real video, and setCurrentVideo lets
	 * a listener set it.
	 */
	private Video currentVideo;
	private DisplayImageOptions imageOptions;
	
	private RelativeLayout overlayLayout;
	public static boolean themeApplied;
	
	/**
	 * Pixel sizes for 120, 200 and 250 density-independent units, computed in onCreate from the
	 * display density and read by listener classes.
	 */
	private int dpSmall;
	private int dpMedium;
	private int dpLarge;
	
	private static final int MODE_FAVORITES = 4;
	private static final int DIALOG_VIDEO = 2;
	/**
	 * Both delays are used by showVodSearchDialog: one for focusing the search field, one for
	 * showing the dialog.
	 */
	private static final int SHORT_DELAY_MS = 200;
	private static final int DELAY_MS = 200;
	
	/**
	 * Built once when the class loads, with each buffer passed through toCharBuffer and then
	 * decodeLookup. Members reach entries by index, as preference keys, intent extras, an intent
	 * action, MIME types, a bundle key, a service name, reflective and resource names, and an
	 * error code, so the order of entries must stay fixed.
	 */
	static final String[] lookupStrings = {
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		),
		decodeLookup(
			toCharBuffer("")
		)
	};
	
	/**
	 * Hides the right-hand guide panel if it is showing. onCreate calls it and so does the return
	 * from settings.
	 */
	private void hideEpg() {
		try {
			if (epgRightPanel.getVisibility() == View.VISIBLE) {
				epgRightPanel.setVisibility(View.GONE);
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * When this screen is hosted inside another activity, asks that parent to open its options
	 * menu. The cast throws ClassCastException if the parent is not a MainActivity.
	 */
	private void notifyParentMenu() {
		if (this.getParent() != null) {
			MainActivity parent = (MainActivity) this.getParent();
			if (parent != null) {
				try {
					parent.showOptionsMenu();
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
		}
	}
	
	/**
	 * Reports whether the display has rows that getHeight leaves out. It calls, by reflection, the
	 * Display method named by lookupStrings[14] and compares that integer with getHeight; for
	 * example 1280 against 1184 gives true. If the reflective call fails, reportedHeight stays 0,
	 * the difference cannot be positive, and the result is false.
	 */
	private boolean hasHiddenScreenArea() {
		boolean bRet = false;
		WindowManager windowManager = getWindowManager();
		Display d = windowManager.getDefaultDisplay();

		int reportedHeight = 0;
		int displayHeight = 0;

		try {
	        Method displayMethod = Display.class.getMethod(lookupStrings[14]);

		    reportedHeight = (Integer) displayMethod.invoke(d);
		} catch (Exception e) {
			bRet = false;
		}

		displayHeight = d.getHeight();

		if (reportedHeight - displayHeight > 0) {
			bRet = true;
		}

		return bRet;
	}
	
	/**
	 * Rounds an instant down to local midnight. It shifts the time into local time by the zone
	 * offset at that instant, truncates to a whole number of days, and shifts back.
	 */
	public static long startOfDay(Date date) {
	     TimeZone tz = TimeZone.getDefault();
	     long msFromEpochGmt = date.getTime();
	     
	     long offsetFromUTC = tz.getOffset(msFromEpochGmt);
	     
	     // Worked case with a +3 h offset: 90,000,000 ms plus 10,800,000 gives 100,800,000, which
	     // divided by 86,400,000 gives 1. So the result is 86,400,000 minus 10,800,000, or
	     // 75,600,000 ms, which is local midnight.
	     long msInDay = 86400000L;
	     
	     Date date2 = new Date(msInDay * ((msFromEpochGmt + offsetFromUTC) / msInDay) - offsetFromUTC);
	     return date2.getTime();
	}
	
	// Accessors used by the listener classes
	static void callSelectCurrentGenre(ChannelsActivity activity) {
		activity.selectCurrentGenre();
	}
	
	static void callSwitchView(ChannelsActivity activity, int id) {
		activity.switchView(id);
	}
	
	static void callPlayChannelById(ChannelsActivity activity, long channelNumber) {
		activity.playChannelById(channelNumber);
	}
	
	static void callToggleVodFavorite(ChannelsActivity activity, Video video) {
		activity.toggleVodFavorite(video);
	}
	
	static void callStartVodStream(ChannelsActivity activity, Video video, String password) {
		activity.startVodStream(video, password);
	}
	
	static void callLaunchExternalPlayer(ChannelsActivity activity, String strUrl, boolean bHdFlag) {
		activity.launchExternalPlayer(strUrl, bHdFlag);
	}
	
	/**
	 * Returns the value it stored so a caller can assign and test in one expression. The same
	 * holds for setRefreshing and setContentType.
	 */
	static boolean setPendingUpdate(ChannelsActivity activity, boolean value) {
		activity.pendingUpdate = value;
		return value;
	}
	
	static ListView getChannelsList(ChannelsActivity activity) {
		return activity.channelsList;
	}
	
	static void callSelectChannelByNumber(ChannelsActivity activity, int channelNumber) {
		activity.selectChannelByNumber(channelNumber);
	}
	
	static boolean setRefreshing(ChannelsActivity activity, boolean value) {
		activity.refreshing = value;
		return value;
	}
	
	static void callRemoveFavoriteByNumber(ChannelsActivity activity, int number) {
		activity.removeFavoriteByNumber(number);
	}
	
	static boolean isRefreshing(ChannelsActivity activity) {
		return activity.refreshing;
	}
	
	static void callSetVodPage(ChannelsActivity activity, int pageNumber) {
		activity.setVodPage(pageNumber);
	}
	
	static boolean isPendingUpdate(ChannelsActivity activity) {
		return activity.pendingUpdate;
	}
	
	static TextWatcher getPageWatcher(ChannelsActivity activity) {
		return activity.pageWatcher;
	}
	
	static void callLoadContentType(ChannelsActivity activity, int type) {
		activity.loadContentType(type);
	}
	
	static int setContentType(ChannelsActivity activity, int type) {
		activity.contentType = type;
		return type;
	}
	
	static VODGroupsListView getVodGenresList(ChannelsActivity activity) {
		return activity.vodGenresList;
	}
	
	static ContextThemeWrapper callCreateThemedContext(ChannelsActivity activity) {
		return activity.createThemedContext();
	}
	
	static RestClient getDataManager(ChannelsActivity activity) {
		return activity.dataManager;
	}
	
	static int getDpMedium(ChannelsActivity activity) {
		return activity.dpMedium;
	}
	
	static int getViewMode(ChannelsActivity activity) {
		return activity.viewMode;
	}
	
	static GroupSelectDialog getChannelDialog(ChannelsActivity activity) {
		return activity.channelDialog;
	}
	
	static void callPrevVodPage(ChannelsActivity activity) {
		activity.prevVodPage();
	}
	
	static MainMenuDialog getMenuDialog(ChannelsActivity activity) {
		return activity.menuDialog;
	}
	
	static int getDpLarge(ChannelsActivity activity) {
		return activity.dpLarge;
	}
	
	static int getDpSmall(ChannelsActivity activity) {
		return activity.dpSmall;
	}
	
	static Handler getHandler(ChannelsActivity activity) {
		return activity.handler;
	}
	
	static int getContentType(ChannelsActivity activity) {
		return activity.contentType;
	}
	
	static GridView getVodGrid(ChannelsActivity activity) {
		return activity.vodGrid;
	}
	
	static void callNextVodPage(ChannelsActivity activity) {
		activity.nextVodPage();
	}
	
	/**
	 * Opens a number-entry dialog after a digit key is pressed in mode 1000. The dialog is already
	 * filled with that digit and shows a preview of the matching channel's name.
	 */
	private void showChannelNumberDialog(int key) {
		boolean bResult = AppUtils.debugFlag;
		
		LayoutInflater factory = getLayoutInflater();
		View viewInputDlg = factory.inflate(R.layout.channel_select_dlg,
				null);
		EditText text = (EditText) viewInputDlg.findViewById(R.id.channel);
		// Input type 0 turns off soft-keyboard text entry, so digits reach the field only through
		// the hardware keys and the listeners below.
		text.setInputType(0);
		TextView title = (TextView) viewInputDlg
				.findViewById(R.id.preselected_channel);
		title.setText("");
		// Android key codes KEYCODE_0 to KEYCODE_9 are 7 to 16, so subtracting 7 gives the digit;
		// KEYCODE_5, which is 12, becomes 5.
		int number = key - 7;
		text.append(String.valueOf(number));
		// findChannel returns null outside mode 1000 or when nothing matches, and in that case the
		// preview title stays blank.
		Channel channel = findChannel(String.valueOf(number));
		if (text != null && channel != null) {
			try {
				title.setText(channel.getName());
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
		// Theme index 1 to 9 selects Theme_Factor1 to Theme_Factor9, and any other index keeps
		// Theme_Factor3. When AppUtils.debugFlag is true the cases fall through, so the last one
		// reached sets Theme_Factor9.
		int theme = R.style.Theme_Factor3;
		switch (AppUtils.getThemeIndex(this.getApplicationContext())) {
		case 1:
			theme = R.style.Theme_Factor1;
			if (!bResult) break;
		case 2:
			theme = R.style.Theme_Factor2;
			if (!bResult) break;
		case 3:
			theme = R.style.Theme_Factor3;
			if (!bResult) break;
		case 4:
			theme = R.style.Theme_Factor4;
			if (!bResult) break;
		case 5:
			theme = R.style.Theme_Factor5;
			if (!bResult) break;
		case 6:
			theme = R.style.Theme_Factor6;
			if (!bResult) break;
		case 7:
			theme = R.style.Theme_Factor7;
			if (!bResult) break;
		case 8:
			theme = R.style.Theme_Factor8;
			if (!bResult) break;
		case 9:
			theme = R.style.Theme_Factor9;
			break;
		default:
			break;
		} 
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
				this, theme); 
		AlertDialog.Builder builder = new AlertDialog.Builder(
				contextThemeWrapper)
				.setTitle(R.string.channel_number)
				.setIcon(R.drawable.channels_unselected)
				.setView(viewInputDlg)
				.setPositiveButton(R.string.start,
						new ChannelNumberClickListener(this, text));
		try {
			// The channel-search button is added only in mode 1000.
			if (viewMode == 1000) {
				builder.setNegativeButton(R.string.select_channel,
						new ChannelSearchListener(this, text));
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		final AlertDialog dialog = builder.create();

		// The watcher updates the preview title as the number changes. The key listener gets the
		// dialog so it can close it on its own keys.
		ChannelSearchWatcher cs = new ChannelSearchWatcher(this, title, text);
		text.addTextChangedListener(cs);
		text.setOnKeyListener(new ChannelNumberKeyListener(this, text, dialog));
		dialog.show();
	}
	
	/**
	 * Sets the favourite flag on every channel with this number. It first walks each group in the
	 * cached guide, so a channel listed in several groups is updated in each, and then walks the
	 * visible list adapter. While AppUtils.debugFlag is true, the group walk stops at the first
	 * channel and the adapter walk after the first item.
	 */
	private void setChannelFlag(int number, boolean fav) {
		boolean bResult = AppUtils.debugFlag;
		ArrayList<ChannelGroup> groups;
		groups = dataManager.getChannelData().getChannelGroups();
		Iterator<ChannelGroup> groupIterator = groups.iterator();
		loop:
		while (groupIterator.hasNext()) {
			ChannelGroup group = groupIterator.next();
			Iterator<Channel> channelIterator = group.getChannels().iterator();

			while (channelIterator.hasNext()) {
				Channel channel = channelIterator.next();
				if (bResult) break loop;
				if (channel != null) {
					try {
						if (channel.getNumber() == number) {
							channel.setInFavorites(fav);
						}
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
			}
			if (bResult) break;
		}

		ChannelListAdapter adapter = (ChannelListAdapter) channelsList
				.getAdapter();
		if (adapter != null) {
			for (int index = 0; index < adapter.getCount(); index++) {
				Channel channel = adapter.getItem(index);
				
				if (channel != null) {
					try {
						if (channel.getNumber() == number) {
							channel.setInFavorites(fav);
						}
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
				if (bResult) break;
			}
		}
	}
	
	/**
	 * Plays the channel with the given number, where -1 means no number. The lookup runs only in
	 * mode 1000: with group 5668 it searches the whole guide, and otherwise only the rows of the
	 * current list. If nothing matches, a toast appears.
	 */
	private void playChannelById(long channelNumber) {
		if (channelNumber != -1) {
			Channel channel = null;
			try {
				if (viewMode == 1000) {
					if (selectedId == 5668) {
						channel = dataManager.getChannelData().getChannelByNumber(
								channelNumber);
					} else {
						ChannelListAdapter adapter = (ChannelListAdapter) channelsList
								.getAdapter();
						if (adapter != null) {
							channel = adapter.getChannelByNumber(channelNumber);
						}
					}
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			if (channel == null) {
				try {
					Toast toast = Toast.makeText(this, getResources()
							.getString(R.string.channel_not_found),
							Toast.LENGTH_LONG);
					toast.show();
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			} else {
				playChannel(channel);
			}
		}
	}
	
	/**
	 * Asks the client for the stream URL of this channel. The URL arrives later through onSuccess.
	 */
	private void playRadioChannel(Channel channel) {
		dataManager.requestRadioUrl(channel.getNumber());
	}
	
	/**
	 * Toggles a video's favourite state. Prev/next page placeholders in the grid are ignored.
	 * Adding stores the id in SelectionStore, marks the video, sends the update and returns.
	 * Removing clears the mark and the stored id first; if the warning preference
	 * (lookupStrings[13], default true) is on, it shows the warning dialog and returns without
	 * sending an update here. If the warning is off, it sends the removal update at once. The
	 * server's answer is handled by cases 15 and 16 in onSuccess.
	 */
	private void toggleVodFavorite(Video video) {
		boolean bResult = AppUtils.debugFlag;
		if (video != null) {
			try {
				if (!video.isPrevPage()) {
					if (!video.isNextPage()) {
						boolean isFavorite = video.isFavorite();
						int vodId = video.getId();
						if (!isFavorite) {
							// add
							try {
								SelectionStore.getInstance().add(vodId, ChannelType.VOD);
								video.setFavorite(true);
								dataManager.requestVodFavoritesUpdate(true);
							} catch (ActivityNotFoundException e) {
								throw e;
							}
							if (!bResult) return;
						}

						// remove
						video.setFavorite(false);
						SelectionStore.getInstance().remove(video.getId(), ChannelType.VOD);

						SharedPreferences preferences = PreferenceManager
								.getDefaultSharedPreferences(getBaseContext());
						boolean bShowWarning = preferences.getBoolean(lookupStrings[13], true);
						if (bShowWarning) {
							LayoutInflater factory = getLayoutInflater();
							View viewDeleteMsg = factory.inflate(
									R.layout.delete_favorite_warning, null);
							CheckBox check = ((CheckBox) viewDeleteMsg
									.findViewById(R.id.delete_favorite_check_not_show_again));
							check.setText(getResources().getString(R.string.check_not_show_again));
							String strMessage = getResources().getString(R.string.vod_delete_favorite_warning_msg);
							TextView descriptionView = ((TextView) viewDeleteMsg.findViewById(R.id.delete_favorite_warning_message)); 
							descriptionView.setText(strMessage);
							// The checkbox listener and the two dialog button listeners receive
							// this activity, and the OK listener also gets the checkbox so it can
							// read its state.
							check.setOnCheckedChangeListener(new NoOpCheckedListener(this));

							AlertDialog dialog = new AlertDialog.Builder(this)
									.setTitle(R.string.warning)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setView(viewDeleteMsg)
									.setNegativeButton(android.R.string.cancel, 
											new VodFavoriteWarningCancelListener(this))
									.setPositiveButton(android.R.string.ok,
											new VodFavoriteWarningOkListener(this, check))
									.create();
							try {
								dialog.show();
								if (!bResult) return;
							} catch (ActivityNotFoundException e) {
								throw e;
							}
						}
						try {
							dataManager.requestVodFavoritesUpdate(false);
						} catch (ActivityNotFoundException e) {
							throw e;
						}
					}
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Records which video is being opened and requests its stream URL. An empty password is passed
	 * for videos without a code. The URL arrives through onSuccess.
	 */
	private void startVodStream(Video video, String password) {
		if (video != null) {
			currentVideoId = video.getId();
			dataManager.requestVodFilmUrl(currentVideoId, password);
		}
	}
	
	/**
	 * Starts the external player saved in ItemInfo for a stream URL. The intent uses action
	 * lookupStrings[17] and carries the URL with MIME type lookupStrings[16] when bHdFlag is set,
	 * or lookupStrings[15] otherwise. setClassName points it at the saved activity. A missing
	 * player produces a url_failed toast instead of a crash, and the return is handled under
	 * REQUEST_PLAYER.
	 */
	private void launchExternalPlayer(String strUrl, boolean bHdFlag) {
		ItemInfo info = AppUtils.loadItemInfo(this);
		Uri uriUrl = Uri.parse(strUrl);
		Intent intent = new Intent(lookupStrings[17]);
		
		String mimeType = lookupStrings[16];
		if (!bHdFlag) {
			mimeType = lookupStrings[15];
		}
		intent.setDataAndType(uriUrl, mimeType);
		intent.setPackage(info.getPackageName());
		intent.setClassName(info.getPackageName(), info.getActivityName());

		try {
			startActivityForResult(intent, REQUEST_PLAYER);
		} catch (ActivityNotFoundException e) {
			Toast toast = Toast.makeText(this, getResources().getString(R.string.url_failed), 
					Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	private void showChannelAtPosition(int position) {
		Channel channel = (Channel) channelsList.getItemAtPosition(position);
		showSelectedChannel(channel);
	}

	/**
	 * Central mode switch. An id of 5670, or any id other than 5671 while already in mode 3000,
	 * enters the video grid and loads that content type. An id of 5000, or any id other than 5671
	 * while in mode 5000, selects a group in mode 5000. The id 5671 leaves the grid: it restores
	 * the main layout, empties the channel list and reloads selectedId. Otherwise, in mode 1000
	 * the id is saved as the last group and selected; for example switchView(5669) saves 5669 and
	 * then calls selectGroupId(5669).
	 */
	private void switchView(int id) {
		boolean bResult = AppUtils.debugFlag;
		try {
			if (id == 5670 || viewMode == 3000) {
				if (id != 5671) {
					viewMode = 3000;
					loadContentType(id);
					if (!bResult) return;
				}
			}
			if (id == 5000 || viewMode == 5000) {
				if (id != 5671) {
					viewMode = 5000;
					selectGroupId(id);
					if (!bResult) return;
				}
			}
			// When AppUtils.debugFlag is true, case 1000 falls through and ends with viewMode set
			// to 5000.
			switch (viewMode) {
			case 1000:
				viewMode = 1000;
				AppUtils.saveLastGroup(getApplicationContext(), id);
				if (!bResult) break;
			case 5000:
				viewMode = 5000; 
				break;
			}
			if (id == 5671) {
				viewMode = 1000;
				if (vodPanel != null) {
					vodPanel.setVisibility(View.GONE);
				}
				vodGrid.setVisibility(View.GONE);
				
				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.GONE);
				}
				
				LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main);
				if (mainLayout != null) {
					mainLayout.setVisibility(View.VISIBLE);
				}
				
				// An empty adapter goes in first, so the old rows are not shown while
				// selectGroupId waits for the new list.
				ArrayList<Channel> videoList = new ArrayList<Channel>();
				ChannelListAdapter channelAdapter = new ChannelListAdapter(
						this, videoList);
				channelsList.setAdapter(channelAdapter);
				
				id = selectedId;
			}
			
			selectGroupId(id);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}

	/**
	 * Fills the guide header with a channel's icon and name. selectedChannelId is reset to -1
	 * first, so it stays -1 when the channel is null or the header views are missing from the
	 * layout.
	 */
	private void showSelectedChannel(Channel channel) {
		try {
			selectedChannelId = -1;
			if (channel != null) {
				if (epgIconView != null
						&& epgChannelNameView != null) {
					epgIconView.setVisibility(View.VISIBLE);
					epgChannelNameView.setVisibility(View.VISIBLE);
					selectedChannelId = channel.getNumber();
					String url = channel.getIconUrl();
					// The image loader loads the icon with imageOptions, which resets the view
					// before loading and caches in memory and on disk.
					ImageLoader.getInstance().displayImage(url, epgIconView, imageOptions);
					epgChannelNameView.setText(channel.getName());
				}
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}

	/**
	 * When video.isMessageEmpty() is true, it asks for a code in a dialog and returns. The OK
	 * listener gets the video and a shared buffer for the typed code. Otherwise it requests the
	 * stream at once with an empty password.
	 */
	private void playVodItem(final Video video) {
		if (video.isMessageEmpty()) {
			final StringBuffer password = new StringBuffer();
			
			LayoutInflater factory = LayoutInflater.from(this);
			final View viewInputCodeDlg = factory.inflate(
					R.layout.protected_channel, null);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setIcon(android.R.drawable.ic_dialog_alert);
			dialog.setTitle(getResources().getString(R.string.protected_video));
			dialog.setMessage(getResources().getString(R.string.enter_code));
			TextView passwordInfo = (TextView) viewInputCodeDlg.findViewById(R.id.info);
			try {
				passwordInfo.setText("");
				dialog.setView(viewInputCodeDlg);
				dialog.setPositiveButton(getResources().getString(android.R.string.ok),
						new ChannelsPasswordClickListener(this, 
							viewInputCodeDlg, password, video));
				dialog.setNegativeButton(getResources().getString(android.R.string.cancel),
						 new NoOpClickListener(this));
				dialog.show();
				if (!AppUtils.debugFlag) return;
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}

		try {
			startVodStream(video, "");
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Removes a favourite by number with no warning dialog. The order is the local SelectionStore,
	 * then the server update, then the flags in the guide and the list, and finally a redraw of
	 * the visible rows. Listener classes reach it through callRemoveFavoriteByNumber.
	 */
	private void removeFavoriteByNumber(int number) {
		SelectionStore fs = SelectionStore.getInstance();
		fs.remove(number, ChannelType.TV);
		
		dataManager.requestFavoritesUpdate();
		setChannelFlag(number, false);
		
		ChannelListAdapter adapter = (ChannelListAdapter) channelsList.getAdapter();
		if (adapter != null) {
			try {
				adapter.notifyDataSetChanged();
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * True when the current group, which is selectedId in mode 1000 or groupId in mode 5000, is
	 * 5669.
	 */
	private boolean isCurrentSpecial() {
		try {
			return getCurrentId() == 5669;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Builds the themed context used for managed dialogs, with the same index-to-theme rule as
	 * showChannelNumberDialog. Listener classes reach it through callCreateThemedContext.
	 */
	private ContextThemeWrapper createThemedContext() {
		boolean bResult = AppUtils.debugFlag;
		int theme = R.style.Theme_Factor3;
		switch (AppUtils.getThemeIndex(this.getApplicationContext())) {
		case 1:
			theme = R.style.Theme_Factor1;
			if (!bResult) break;
		case 2:
			theme = R.style.Theme_Factor2;
			if (!bResult) break;
		case 3:
			theme = R.style.Theme_Factor3;
			if (!bResult) break;
		case 4:
			theme = R.style.Theme_Factor4;
			if (!bResult) break;
		case 5:
			theme = R.style.Theme_Factor5;
			if (!bResult) break;
		case 6:
			theme = R.style.Theme_Factor6;
			if (!bResult) break;
		case 7:
			theme = R.style.Theme_Factor7;
			if (!bResult) break;
		case 8:
			theme = R.style.Theme_Factor8;
			if (!bResult) break;
		case 9:
			theme = R.style.Theme_Factor9;
			break;
		default:
			break;
		} 
		return new ContextThemeWrapper(
				this, theme); 
	}
	
	/**
	 * Fills the short guide list. A null channel gives an empty list. Otherwise there are two rows
	 * built from the channel's current and next programme fields, both with the channel name and
	 * icon.
	 */
	private void showEpgList(Channel channel) {
		ArrayList<Segment> list = new ArrayList<Segment>();
		if (channel == null) {
			EpgShortListAdapter adapter = new EpgShortListAdapter(
					ChannelsActivity.this, "", list);
			epgList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			String name = channel.getName();
			Segment area = new Segment(name,
					channel.getProgramTitle(), channel.getProgramDescription(),
					channel.getProgramStart(), channel.getProgramEnd(), channel.getIconUrl());
			list.add(area);
			area = new Segment(name, channel.getNextProgramTitle(), channel.getNextProgramDescription(),
					channel.getNextProgramStart(), channel.getNextProgramEnd(), channel.getIconUrl());
			list.add(area);

			EpgShortListAdapter adapter = new EpgShortListAdapter(
					ChannelsActivity.this, name, list);
			epgList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Shows a dialog for jumping to a video page. The field starts with the current page, the text
	 * gives the total page count, the watcher caps the entry at that count, and the key listener
	 * steps within it. The video argument only acts as a null check.
	 */
	private void showVodPageDialog(Video video) {
		boolean bResult = AppUtils.debugFlag;
		if (video != null) {
			try {
				if (vodGrid != null) {
					LayoutInflater factory = getLayoutInflater();
					View viewInputDlg = factory.inflate(R.layout.channel_select_dlg,
							null);
					EditText text = (EditText) viewInputDlg
							.findViewById(R.id.channel);
					text.setInputType(0);
					int maxPageNumber = dataManager.getChannelData().getPageCount();
					TextView descriptionText = (TextView)viewInputDlg
							.findViewById(R.id.textView1);
					descriptionText.setText(String.format(
							getResources().getString(R.string.enter_vod_page_number), maxPageNumber));
					
					TextView title = (TextView) viewInputDlg
							.findViewById(R.id.preselected_channel);
					title.setText("");
					title.setVisibility(View.GONE);
					text.append(String.valueOf(vodPage));
					
					int theme = R.style.Theme_Factor3;
					switch (AppUtils.getThemeIndex(this.getApplicationContext())) {
					case 1:
						theme = R.style.Theme_Factor1;
						if (!bResult) break;
					case 2:
						theme = R.style.Theme_Factor2;
						if (!bResult) break;
					case 3:
						theme = R.style.Theme_Factor3;
						if (!bResult) break;
					case 4:
						theme = R.style.Theme_Factor4;
						if (!bResult) break;
					case 5:
						theme = R.style.Theme_Factor5;
						if (!bResult) break;
					case 6:
						theme = R.style.Theme_Factor6;
						if (!bResult) break;
					case 7:
						theme = R.style.Theme_Factor7;
						if (!bResult) break;
					case 8:
						theme = R.style.Theme_Factor8;
						if (!bResult) break;
					case 9:
						theme = R.style.Theme_Factor9;
						break;
					default:
						break;
					} 
					ContextThemeWrapper wrapper = new ContextThemeWrapper(
							this, theme); 
					
					AlertDialog.Builder builder = new AlertDialog.Builder(wrapper)
							.setTitle(R.string.vod_page_number)
							.setView(viewInputDlg)
							.setPositiveButton(R.string.ok,
									new NumberEntryClickListener(this, text));
					final AlertDialog dialog = builder.create();
					pageWatcher = new MaxNumberWatcher(this, text, maxPageNumber);
					text.addTextChangedListener(pageWatcher);
					text.setOnKeyListener(new NumberStepKeyListener(this, text, maxPageNumber, dialog));
					dialog.show();
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Renders a video response. It clears the programme guide, sets the genre adapter only the
	 * first time so later pages keep the same tabs, replaces the grid adapter every time, shows
	 * the overlay when there are items, re-highlights the current genre, and starts grid focus on
	 * a separate thread.
	 */
	private void applyResponse(ChannelGuide response) {
		try {
			refreshing = false;
			showEpgList(null);
			
			if (vodGenresList != null) {
				if (vodGenresList.getAdapter() == null) {
					vodGenresList.setAdapter(new VodGroupAdapter(this, response.getTabs()));
				}
			}
			
			VideoGridAdapter gridAdapter = new VideoGridAdapter(this, response.getVodItems());
			vodGrid.setAdapter(gridAdapter);
			if (response.getVodItems().size() > 0) {
				if (overlayLayout != null) {
					overlayLayout.setVisibility(View.VISIBLE);
				}
			}
			selectCurrentGenre();
			if (vodGrid.getAdapter() != null) {
				new Thread(new VodGridFocusPoster(this)).start();
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Starts playing a live channel. The number is saved as the last channel before any checks, so
	 * playSavedChannel can resume it even if the code prompt is cancelled. A protected channel
	 * with no parental code set produces a toast and nothing more. With a code set, the dialog's
	 * OK listener takes over. An unprotected channel requests its URL, which comes back through
	 * onSuccess.
	 */
	private void playChannel(Channel channel) {
		try {
			selectedChannelId = channel.getNumber();
			AppUtils.saveLastChannel(selectedChannelId, getApplicationContext());
			if (channel.isPasswordProtected()) {
				if ("".equals(dataManager.getParentCode())) {
					Toast toast = Toast.makeText(this, getResources().getString(R.string.parental_code_empty), 
							Toast.LENGTH_LONG);
					toast.show();
					return;
				} else {
					LayoutInflater factory = LayoutInflater.from(this);
					View viewInputCodeDlg = factory.inflate(
							R.layout.protected_channel, null);
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setIcon(android.R.drawable.ic_dialog_alert);
					dialog.setTitle(getResources().getString(R.string.protected_channel));
					dialog.setMessage(getResources().getString(R.string.enter_code));
					dialog.setView(viewInputCodeDlg);
					dialog.setPositiveButton(getResources().getString(android.R.string.ok),
							new ProtectedChannelClickListener(this, 
								viewInputCodeDlg, channel));
					dialog.setNegativeButton(getResources().getString(android.R.string.cancel), 
							new ProtectedChannelCancelListener(this));
					dialog.show();
					if (!AppUtils.debugFlag) return;
				}
			}
			dataManager.requestChannelUrl(channel.getNumber());
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Checks and scrolls to the genre for contentType; a -1 index from findGenreIndex leaves the
	 * list unchanged. Focus is then started on a separate thread if the list has any rows.
	 */
	private void selectCurrentGenre() {
		if (vodGenresList != null) {
			int currentIndex = findGenreIndex();
			if (currentIndex != -1) {
				try {
					vodGenresList.setItemChecked(currentIndex, true);
					vodGenresList.setSelection(currentIndex);
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
			if (vodGenresList.getAdapter() != null) {
				if (vodGenresList.getAdapter().getCount() > 0) {
					new Thread(new CurrentGenreFocusPoster(this)).start();
				}
			}
		}
	}
	
	/**
	 * Switches the grid to a content type and starts again from page 1. Type 6003 opens the search
	 * dialog instead of requesting anything, and the search then sets what gets loaded.
	 */
	private void loadContentType(int type) {
		try {
			if (overlayLayout != null) {
				overlayLayout.setVisibility(View.GONE);
			}
			
			contentType = type;
			vodPage = 1;
			if (type == 6003) {
				showVodSearchDialog();
				if (!AppUtils.debugFlag) return;
			} 
			dataManager.requestGenreOrMovies(contentType, vodPage);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Opens the archive screen for a channel in mode 1000. Programme start and end are in seconds.
	 * The day start passed along is local midnight of the programme start, or of the current time
	 * when the start is zero or negative, converted back to seconds. A null channel in mode 1000
	 * produces a no_archive toast, and other modes do nothing.
	 */
	private void openArchive(Channel channel) {
		if (viewMode == 1000) {
			if (channel != null) {
				Intent intent = new Intent(this, ArchiveActivity.class);
				intent.putExtra(lookupStrings[3], channel.getNumber());
				intent.putExtra(lookupStrings[7], channel.getProgramStart());
				intent.putExtra(lookupStrings[6], channel.getProgramEnd());
				
				long start = channel.getProgramStart() * 1000L;
				if (start <= 0) {
					start = System.currentTimeMillis();
				}
				Date dateStart = new Date(start);
				// AppUtils.startOfDay does the rounding here, not the static startOfDay in this
				// class.
				dateStart = AppUtils.startOfDay(dateStart);
				start = dateStart.getTime() / 1000L;
				
				try {
					intent.putExtra(lookupStrings[8], start);
					// The extra is the negation of isArchiveAvailable, so it is true when the
					// channel has no archive.
					intent.putExtra(lookupStrings[5], !channel.isArchiveAvailable());
					intent.putExtra(lookupStrings[4], true);
					
					archiveStartTime = System.currentTimeMillis();
					startActivityForResult(intent, REQUEST_ARCHIVE);
					if (!AppUtils.debugFlag) return;
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
			try {
				Toast toast = Toast.makeText(ChannelsActivity.this,
						getResources().getString(R.string.no_archive),
						Toast.LENGTH_LONG);
				toast.show();
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Highlights the row whose number matches channelNumber and shows its header and guide. With
	 * no match or -1, row 0 is used; for example numbers 101, 205 and 330 with 205 give row 1, and
	 * 999 gives row 0. An empty list hides the header and clears the guide.
	 */
	private void selectChannelByNumber(int channelNumber) {
		boolean result = AppUtils.debugFlag;
		int currentId = getCurrentId();
		if (currentId == -1 || currentId == 5668) {
			channelsList.getCount();
		} else {
			channelsList.getCount();
		}
		ChannelListAdapter adapter = (ChannelListAdapter) channelsList
				.getAdapter();
		int selection = 0;
		Object selected = null;
		boolean skipSelection = false;
		if (channelNumber != -1) {
			if (channelsList.getCount() > 0) {
				if (adapter != null) {
					ArrayList<Channel> channels = adapter.getChannels();
					for (int item = 0; item < channels.size(); item++) {
						Channel currentItem = channels.get(item);
						// While AppUtils.debugFlag is true, the first row is taken as it stands
						// and the highlight step below is skipped.
						if (result) {
							selected = currentItem;
							skipSelection = true;
							break;
						}
						if (currentItem != null) {
							try {
								if (channels.get(item).getNumber() == channelNumber) {
									selection = item;
									break;
								}
							} catch (ActivityNotFoundException e) {
								throw e;
							}
						}
					}
				}
			}
		}
		try {
			boolean hasChannels = true;
			if (!skipSelection) {
				channelsList.setItemChecked(selection, true);
				channelsList.setSelection(selection);
				if (adapter != null) {
					if (adapter.getCount() > 0) {
						// Focus is started on a separate thread so that it runs after this
						// selection has been applied.
						new Thread(new ChannelsFocusPoster(this)).start();
					}
				}
				hasChannels = channelsList.getCount() > 0;
				if (hasChannels) {
					selected = channelsList.getItemAtPosition(selection);
				}
			}

			if (hasChannels) {
				Channel channel = (Channel) selected;
				showChannelAtPosition(selection);
				showEpgList(channel);
				if (!result) return;
			}
			if (epgIconView != null) {
				epgIconView.setVisibility(View.INVISIBLE);
			}
			if (epgChannelNameView != null) {
				epgChannelNameView.setText("");
				epgChannelNameView.setVisibility(View.INVISIBLE);
			}
			showEpgList(null);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}

	/**
	 * Removes a channel from favourites with no prompt. It clears the flag on the given object as
	 * well as on every copy found by number, then redraws the list.
	 */
	private void removeFavorite(Channel channel) {
		SelectionStore fs = SelectionStore.getInstance();
		fs.remove(channel.getNumber(), ChannelType.TV);
		
		dataManager.requestFavoritesUpdate();
		channel.setInFavorites(false);
		setChannelFlag(channel.getNumber(), false);
		
		ChannelListAdapter adapter = (ChannelListAdapter) channelsList.getAdapter();
		if (adapter != null) {
			try {
				adapter.notifyDataSetChanged();
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Jumps to a page for the current content type. Page numbers above the guide's page count are
	 * ignored.
	 */
	private void setVodPage(int pageNumber) {
		int maxPage = dataManager.getChannelData().getPageCount();
		if (pageNumber <= maxPage) {
			vodPage = pageNumber;
			dataManager.requestVodMovies(contentType, vodPage);
		}
	}
		
	/**
	 * Rebinds one visible row in place. The child index is the adapter position minus the first
	 * visible position, and getView reuses that child view. For a row off screen, getChildAt gives
	 * null and the new view is not attached, so nothing visible changes.
	 */
	private void refreshChannelView(int index) {
		View view = channelsList.getChildAt(index
				- channelsList.getFirstVisiblePosition());
		ListAdapter adapter = channelsList.getAdapter();
		adapter.getView(index, view, channelsList);
	}
	
	/**
	 * Moves the grid one page forward. On the last page, for example page 3 of 3, a limit toast is
	 * shown instead. For search results (6003) the saved query is reused, and an empty query sends
	 * nothing. The page counter is incremented inside the request call, so it only moves when a
	 * request is sent.
	 */
	private void nextVodPage() {
		if (vodGrid != null) {
			int maxPage = dataManager.getChannelData().getPageCount();
			try {
				if (vodPage + 1 > maxPage) {
					AppUtils.showToast(this, getResources().getString(R.string.next_film_limit),
							Toast.LENGTH_SHORT);
				} else {
					if (contentType == 6003) {
						String criteria = AppUtils.getSearchQuery(this);
						if (!criteria.equals("")) {
							dataManager.requestVodGenre(contentType,
									++vodPage, criteria);
						}
						if (!AppUtils.debugFlag) return;
					}
					dataManager.requestVodMovies(contentType, ++vodPage);
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Mirror of nextVodPage. Page 1 is the lower bound, and the counter decreases only when a
	 * request is sent.
	 */
	private void prevVodPage() {
		if (vodGrid != null) {
			try {
				if (vodPage - 1 < 1) {
					AppUtils.showToast(this, getResources().getString(R.string.prev_film_limit),
							Toast.LENGTH_SHORT);
				} else {
					if (contentType == 6003) {
						String criteria = AppUtils.getSearchQuery(this);
						if (!criteria.equals("")) {
							dataManager.requestVodGenre(contentType,
									--vodPage, criteria);
						}
						if (!AppUtils.debugFlag) return;
					}
					dataManager.requestVodMovies(contentType, --vodPage);
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}
	
	/**
	 * Finds the genre list position to highlight. For content types 5670 and -1 it uses the id of
	 * the first settings section, when there is one. With no adapter the result is 0; otherwise it
	 * is whatever findPositionById returns.
	 */
	private int findGenreIndex() {
		int index = 0;
		ChannelItem item;
		int genreId = contentType;
		try {
			if (contentType == 5670 || contentType == -1) {
				if (dataManager.getChannelData().getSettings().getSections().size()>0) {
					item = dataManager.getChannelData().getSettings().getSections().get(0);
					genreId = item.getId();
				}
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		VodGroupAdapter adapter = (VodGroupAdapter) vodGenresList.getAdapter();
		if (adapter != null) {
			try {
				index = adapter.findPositionById(genreId);
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
		return index;
	}

	/**
	 * Id of the group in view: selectedId in mode 1000, groupId in mode 5000, and -1 otherwise.
	 * When AppUtils.debugFlag is true, mode 1000 falls through to groupId.
	 */
	private int getCurrentId() {
		int id = -1;
		switch (viewMode) {
		case 1000:
			id = selectedId;
			if (!AppUtils.debugFlag) break;
		case 5000:
			id = groupId;
			break;
		}
		return id;
	}
	
	/**
	 * Groups offered by the group dialog, taken from a different guide method in each mode. The
	 * result is null in any other mode.
	 */
	private ArrayList<ChannelGroup> getChannelGroups() {
		ArrayList<ChannelGroup> groups = null;
		switch (viewMode) {
		case 1000:
			groups = dataManager.getChannelData().getChannelGroups();
			break;
		case 3000:
			groups = dataManager.getChannelData().buildVodGroups();
			break;
		case 5000:
			groups = dataManager.getChannelData().copyChannelGroups();
			break;
		}
		return groups;
	}
	
	private void reselectChannel() {
		selectChannelByNumber(selectedChannelId);
	}
	
	/**
	 * Turns a buffer into a string by XORing each char with a key chosen by its position modulo 5.
	 * disp always equals i, so the buffer is overwritten in place, and the result is interned.
	 */
	private static String decodeLookup(char[] lookup) {
		for (int i = 0, length = lookup.length, disp = 0; length > i; i++) {
			int eor;
			switch (i % 5) {
			case 0:
				eor = 24;
				break;
			case 1:
				eor = 10;
				break;
			case 2:
				eor = 82;
				break;
			case 3:
				eor = 12;
				break;
			default:
				eor = 25;
				break;
			}
			lookup[disp++] = (char) (lookup[i] ^ eor);
		}
		return new String(lookup).intern();
	}
	
	/**
	 * Converts a string into the buffer decodeLookup expects. A one-char string also has its only
	 * char XORed with 25.
	 */
	private static char[] toCharBuffer(String value) {
		char[] buffer = value.toCharArray();
		if (buffer.length == 1) {
			buffer[0] = (char) (buffer[0] ^ 25);
		}
		return buffer;
	}
	
	/**
	 * showDialog builds the dialog once through onCreateDialog and runs onPrepareDialog before
	 * each showing.
	 */
	public void showMenuDialog() {
		showDialog(menuDialogId); 
	}
	
	/**
	 * viewMode is set to 5000 first, so switchView takes its mode-5000 branch and calls
	 * selectGroupId(5668).
	 */
	public void switchToChannelGroups() {
		viewMode = 5000; 
		switchView(5668);
	}
	
	/**
	 * In mode 1000 this also saves 5669 as the last group through switchView.
	 */
	public void showFavorites() {
		switchView(5669);
	}
	
	public boolean isFavoritesOnly() {
		return favoritesOnly;
	}
	
	/**
	 * Has the single-View signature that layout onClick attributes need. The view must be a
	 * FavoriteButton, and its channel is toggled through addChannelFavorite.
	 */
	public void FavoriteAddRemove(View view) {
		FavoriteButton button = (FavoriteButton) view;
		if (button != null) {
			addChannelFavorite(button.getChannel());
		}
	}
	
	/**
	 * Opens the video search dialog, filled with the saved query. The soft keyboard stays hidden
	 * when the window opens. The field's focus request and the dialog's show are each posted after
	 * a short delay on the main thread. The OK listener gets the text field so it can read the
	 * query.
	 */
	public void showVodSearchDialog() {
		boolean bResult = AppUtils.debugFlag;
		int theme = R.style.Theme_Factor3;
		switch (AppUtils.getThemeIndex(this.getApplicationContext())) {
		case 1:
			theme = R.style.Theme_Factor1;
			if (!bResult) break;
		case 2:
			theme = R.style.Theme_Factor2;
			if (!bResult) break;
		case 3:
			theme = R.style.Theme_Factor3;
			if (!bResult) break;
		case 4:
			theme = R.style.Theme_Factor4;
			if (!bResult) break;
		case 5:
			theme = R.style.Theme_Factor5;
			if (!bResult) break;
		case 6:
			theme = R.style.Theme_Factor6;
			if (!bResult) break;
		case 7:
			theme = R.style.Theme_Factor7;
			if (!bResult) break;
		case 8:
			theme = R.style.Theme_Factor8;
			if (!bResult) break;
		case 9:
			theme = R.style.Theme_Factor9;
			break;
		default:
			break;
		} 
		ContextThemeWrapper wrapper = new ContextThemeWrapper(this, theme);
		LayoutInflater factory = getLayoutInflater();
		View viewSearchDlg = factory.inflate(R.layout.search_vod_dialog, null);
		String strMessage = getResources().getString(R.string.search_msg);
		((TextView) viewSearchDlg.findViewById(R.id.search_msg)).setText(strMessage);
		EditText text = (EditText) viewSearchDlg.findViewById(R.id.search_text);
		text.setText(AppUtils.getSearchQuery(this));
		text.setOnEditorActionListener(new VodSearchEditorListener(this));
		new Handler().postDelayed(new ChannelsFocusRequester(this, text),
				SHORT_DELAY_MS);

		ChannelsAlertBuilder builder = new ChannelsAlertBuilder(this, wrapper);
		builder.setTitle(R.string.search_vod);
		builder.setView(viewSearchDlg);
		builder.setNegativeButton( 
				android.R.string.cancel, new VodSearchCancelListener(this));
		builder.setPositiveButton(
				android.R.string.ok, new VodSearchClickListener(this, text));
		final AlertDialog dialog = builder.create();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		new Handler().postDelayed(new ShowChannelsDialogRunnable(this, dialog),
				DELAY_MS);
	}
	
	/**
	 * Button handler with the layout onClick signature; it moves the grid to the next page.
	 */
	public void NextVODPage(View view) {
		nextVodPage();
	}

	/**
	 * Button handler with the layout onClick signature. The view must be an EpgButton, and its
	 * channel's archive is opened.
	 */
	public void OpenArchive(View view) {
		EpgButton button = (EpgButton) view;
		if (button != null) {
			openArchive(button.getChannel());
		}
	}
	
	/**
	 * Button handler with the layout onClick signature; it moves the grid to the previous page.
	 */
	public void PrevVODPage(View view) {
		prevVodPage();
	}
	
	/**
	 * Finds appropriate channel by channel number string
	 * 
	 * @param text
	 *            Text value of channel number
	 * @return Corresponding channel, or null
	 */
	public Channel findChannel(String text) {
		// Text that does not parse as a number leaves -1, and the method then returns null. A
		// lookup only happens in mode 1000.
		long channelNumber = -1;
		try {
			channelNumber = Long.valueOf(text);
		} catch (NumberFormatException e) {
			// ignore
		}

		if (channelNumber == -1 || viewMode != 1000) {
			return null;
		}
		if (selectedId == 5668) {
			return dataManager.getChannelData().getChannelByNumber(channelNumber);
		}
		ChannelListAdapter adapter = (ChannelListAdapter) channelsList
				.getAdapter();
		if (adapter != null) {
			return adapter.getChannelByNumber(channelNumber);
		}
		return null;
	}
	
	@Override
	public void onResponse(ChannelGuide response) {
		// Both callback entry points lead to onSuccess.
		onSuccess(response);
	}
	
	/**
	 * Reloads the current mode's data. If the client is not logged in, it shows a toast and closes
	 * the screen. bRefresh is true when the saved stamp is older than AppUtils.TWO_MINUTES_MS or
	 * when bFirstPage is set. Only mode 1000 passes it to the client. The stamp is renewed only
	 * when bRefresh was true, so the next check measures from this refresh.
	 */
	public void refreshData(boolean bFirstPage) {
		boolean bResult = AppUtils.debugFlag;
		try {
			if (!dataManager.isLoggedIn()) {
				Toast failedToast = Toast.makeText(this, getResources().getString(R.string.login_failed), 
						Toast.LENGTH_LONG);
				failedToast.show();
				finish();
				return;
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		dataManager.setContext(this);
		dataManager.setListener(this);
		boolean bRefresh = ((System.currentTimeMillis() - AppUtils.loadLongOrNow(this)
				> AppUtils.TWO_MINUTES_MS) || bFirstPage);
		try {
			switch (viewMode) {
			case 1000:
				dataManager.requestUpdateChannelList(bRefresh);
				if (!bResult) break;
			case 3000:
				loadContentType(contentType);
				if (!bResult) break;
			case 5000: 
				dataManager.requestRadioListAll();
				break;
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		
		if (bRefresh) {
			AppUtils.saveLong(System.currentTimeMillis(), this);
		}
	}
	
	public boolean isSpecialSelected() {
		try {
			return getSelectedId() == 5669;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * With a spinner present it selects the spinner's second entry. Otherwise it selects group
	 * 5669 directly.
	 */
	public void selectCategory() {
		try {
			if (categorySpinner != null) {
				categorySpinner.setSelection(1);
				if (!AppUtils.debugFlag) return;
			}
			selectGroupId(5669);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Handles every client response. A null response gives an internal-error toast. A non-empty
	 * error code shows its message, or login_failed when the message is empty; the screen closes
	 * when ConfigStrings contains the code ignoring case, or on that login failure. Otherwise
	 * processing carries on. Dispatch goes through RequestTypeMap.indexes by command ordinal, and
	 * with AppUtils.debugFlag false each case returns at its end.
	 */
	@Override
	public void onSuccess(ChannelGuide response) {
		boolean result = AppUtils.debugFlag;
		if (response == null) {
			try {
				Toast toast = Toast.makeText(this, getResources().getString(R.string.internal_error), 
						Toast.LENGTH_LONG);
				toast.show();
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			return;
		}
		if (!response.getErrorCode().equals("")) {
			String message = response.getErrorMessage();
			boolean loginFailed = false;
			if (message.equals("")) {
				message = getResources().getString(R.string.login_failed);
				loginFailed = true;
			}
			Toast toast = Toast.makeText(this, message, 
					Toast.LENGTH_LONG);
			toast.show();
			ConfigStrings strings = new ConfigStrings();
			if (strings.containsIgnoreCase(response.getErrorCode())
					|| loginFailed) {
				finish();
				return;
			}
		}
		switch (RequestTypeMap.indexes[response.getCommand().ordinal()]) {
		// Case 3 reloads the current mode without forcing a refresh.
		case 3:
			refreshData(false);
			if (!result) return;
		// Case 4 merges fresh channel data into the visible list. Changed positions are collected
		// first and redrawn afterwards; -1 means the channel is not in the current list.
		case 4: {
			ChannelListAdapter adapter = (ChannelListAdapter) channelsList
					.getAdapter();
			if (adapter != null) {
				ArrayList<Integer> updated = new ArrayList<Integer>();
				ArrayList<Channel> channelList = response.getChannelsByIds();
				if (channelList != null && channelList.size() > 0) {
					for (Channel channel : channelList) {
						int column = adapter.updateChannel(channel);
						updated.add(column);
						if (result) return;
					}
				}
				for (Integer position : updated) {
					if (result) return;
					if (position != -1) {
						refreshChannelView(position);
					}
				}
			}
			if (!result) return;
		}
		// Cases 5 to 9 rebuild the list from the guide. Only CHANNEL_LIST_FIRST_TIME, which
		// reloadData requests, goes on to play the saved channel.
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			applyGuide(response);
			if (response.getCommand() != CommandEnum.CHANNEL_LIST_FIRST_TIME) {
				return;
			}
			playSavedChannel();
			if (!result) return;
		case 10: {
			// A response whose error code equals lookupStrings[0] is dropped without a toast.
			if (response.getErrorCode().equals(lookupStrings[0])) {
				return;
			}
			// Case 10 is a video URL, which is always launched with the HD flag. If ItemInfo is
			// incomplete, FilmPlayerChooser lets the user choose a player first. An empty URL
			// gives a url_failed toast.
			String url = response.getFilmUrl();
			if (url.length() != 0) {
				lastRequestTime = System.currentTimeMillis();
				ItemInfo info = AppUtils.loadItemInfo(this);
				if (!info.isComplete()) {
					VideoPlayerChooser dialog = new FilmPlayerChooser(this, this, url);
					dialog.show();
					if (result) {
						launchExternalPlayer(url, true);
					}
				} else {
					launchExternalPlayer(url, true);
				}
			}
			if (url.length() == 0 || result) {
				Toast toast = Toast.makeText(this, 
						getResources().getString(R.string.url_failed), 
						Toast.LENGTH_LONG);
				toast.show();
			}
			if (!result) return;
		}
		// Cases 1 and 2 carry a channel or list-item URL, with the HD flag only for
		// CommandEnum.URL. The inner switch picks the matching getter, and the same player choice
		// and empty-URL toast as case 10 follow.
		case 1:
		case 2: {
			if (response.getErrorCode().equals(lookupStrings[0])) {
				return;
			}
			boolean bHdFlag = response.getCommand() == CommandEnum.URL;
			String url = "";
			switch (RequestTypeMap.indexes[response.getCommand().ordinal()]) {
			case 1: 
				url = response.getChannelUrl();
				if (result) url = response.getRadioUrl();
				break;
			case 2: 
				url = response.getRadioUrl();
				break;
			default:
				break;
			}
			if (url.length() != 0) {
				lastRequestTime = System.currentTimeMillis();
				ItemInfo info = AppUtils.loadItemInfo(this);
				if (!info.isComplete()) {
					VideoPlayerChooser dialog = new ChannelPlayerChooser(this, this, 
							url, bHdFlag);
					dialog.show();
					if (result) {
						launchExternalPlayer(url, bHdFlag);
					}
				} else {
					launchExternalPlayer(url, bHdFlag);
				}
			}
			if (url.length() == 0 || result) {
				Toast toast = Toast.makeText(this, 
						getResources().getString(R.string.url_failed), 
						Toast.LENGTH_LONG);
				toast.show();
			}
			if (!result) return;
		}
		// Cases 11, 12 and 14 each put the screen in mode 3000 and send the next request. They
		// respectively initialise the video section, load content type -1, and load type 6008,
		// using the current page.
		case 11:
			viewMode = 3000;
			dataManager.requestVodInit();
			if (!result) return;
		case 12:
			viewMode = 3000;
			dataManager.requestVodMovies(-1, vodPage);
			if (!result) return;
		// Case 13 renders a video page: it shows the grid panel, hides the main channel layout and
		// fills the adapters through applyResponse.
		case 13: {
			if (vodPanel != null) {
				vodPanel.setVisibility(View.VISIBLE);
			}
			vodGrid.setVisibility(View.VISIBLE);
			LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main);
			if (mainLayout != null) {
				mainLayout.setVisibility(View.GONE);
			}
			applyResponse(response);
			if (!result) return;
		}
		case 14:
			viewMode = 3000;
			dataManager.requestVodMovies(6008, vodPage);
			if (!result) return;
		// Cases 15 and 16 confirm a video favourite change with a toast that depends on the
		// command. In content type 6007 the page is reloaded so the grid shows the new state;
		// otherwise the grid is just redrawn.
		case 15:
		case 16: {
			String message;
			if (response.getCommand() == CommandEnum.VOD_FAVORITES_UPDATE_ADD) {
				message = getResources().getString(R.string.vod_favorite_added);
			} else {
				message = getResources().getString(R.string.vod_favorite_deleted);
			}
			AppUtils.showToast(this, message, Toast.LENGTH_SHORT);
			if (contentType == 6007) {
				dataManager.requestVodMovies(6007, vodPage);
				if (!result) return;
			}
			VideoGridAdapter adapter = (VideoGridAdapter) vodGrid
					.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			return;
		}
		default:
			return;
		}
	}	

	/**
	 * Stores the resumed flag and, when it is true, re-registers with the shared client.
	 */
	public void setResumed(boolean resume) {
		try {
			resumed = resume;
			if (resumed) {
				dataManager.setContext(this);
				dataManager.setListener(this);
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Toggles a channel's favourite state. Adding updates SelectionStore, the object, the server,
	 * every copy by number, and the list, then returns. Removing first checks the warning
	 * preference (lookupStrings[13], default true). If the warning is on, it shows the dialog,
	 * whose OK listener gets the checkbox and the channel number, and returns. If it is off, it
	 * removes the channel at once.
	 */
	public void addChannelFavorite(Channel channel) {
		boolean bResult = AppUtils.debugFlag;
		if (channel != null) {
			boolean newFlag = channel.isInFavorites();
			int channelNumber = channel.getNumber();
			
			if (!newFlag) {
				SelectionStore fs = SelectionStore.getInstance();
				fs.add(channelNumber, ChannelType.TV);
				
				// add 
				channel.setInFavorites(true);
				
				dataManager.requestFavoritesUpdate();
				setChannelFlag(channelNumber, true);
				
				ChannelListAdapter adapter = (ChannelListAdapter) channelsList.getAdapter();
				if (adapter != null) {
					try {
						adapter.notifyDataSetChanged();
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
				if (!bResult) return;
			}
			// remove 
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			boolean bShowWarning = preferences.getBoolean(lookupStrings[13], true);
			if (bShowWarning) {
				LayoutInflater factory = getLayoutInflater();
				View viewDeleteMsg = factory.inflate(
						R.layout.delete_favorite_warning, null);
				CheckBox check = ((CheckBox) viewDeleteMsg
						.findViewById(R.id.delete_favorite_check_not_show_again));
				check.setText(getResources().getString(R.string.check_not_show_again));
				String strMessage = getResources().getString(
						R.string.delete_favorite_warning_msg);
				TextView descriptionView = ((TextView) viewDeleteMsg.findViewById(R.id.delete_favorite_warning_message)); 
				descriptionView.setText(strMessage);
				check.setOnCheckedChangeListener(new FavoriteWarningCheckListener(this));
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle(R.string.warning)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setView(viewDeleteMsg)
						.setNegativeButton(android.R.string.cancel, 
								new FavoriteWarningCancelListener(this))
						.setPositiveButton(android.R.string.ok,
								new FavoriteWarningOkListener(this, check, channelNumber))
						.create();
				try {
					dialog.show();
					if (!bResult) return;
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
			try {
				removeFavorite(channel);
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
	}

	public void setCurrentVideo(Video video) {
		currentVideo = video;			
	}
	
	/**
	 * Rebuilds the channel list from a guide response for modes 1000 and 5000; any other mode
	 * returns without changes. groupNumber is the group in view, taken from selectedId or groupId.
	 * The branches below fill the list for: all groups (-1), channels flagged as favourites (5669
	 * in mode 1000), every channel (5668), or the single group whose sort order matches. Every
	 * path ends with sortFavorites and reselectChannel.
	 */
	public void applyGuide(ChannelGuide response) {
		boolean bResult = AppUtils.debugFlag;
		int page = 1;
		int groupNumber;
		ArrayList<ChannelGroup> groups;
		
		switch (viewMode) {
		case 1000:
			groups = response.getChannelGroups();
			groupNumber = selectedId;
			break;
		case 5000:
			groups = response.copyChannelGroups();
			groupNumber = groupId;
			break;
		default:
			groupNumber = -1;
			groups = null;
			return;
		}
		
		// Runs only on the first guide while groups exist. It refreshes the spinner and picks the
		// starting group index into page.
		if (pendingUpdate && groups.size() > 0) {
			GroupSpinnerAdapter adapter = null;
			if (categorySpinner != null) {
				adapter = (GroupSpinnerAdapter) categorySpinner.getAdapter();
			}
			if (adapter != null) {
				adapter.setGroups(response.getChannelGroups());
			}

			if (categorySpinner != null) {
				categorySpinner.setAdapter(adapter);
			}                                     

			// With AppUtils.getFlag set in mode 1000, the spinner is moved to its second entry and
			// page stays 1. Otherwise page starts at 0, and with AppUtils.getOtherFlag it becomes
			// the index of the saved last group.
			selection: {
				if (pendingUpdate && viewMode == 1000
						&& AppUtils.getFlag(getApplicationContext())) {
					if (categorySpinner != null) {
						categorySpinner.setSelection(1);
					}
					if (!bResult) break selection;
					page = 1;
				} else {
					page = 0;
				}

				if (pendingUpdate && viewMode == 1000
						&& AppUtils.getOtherFlag(getApplicationContext()))	{
				
					page = AppUtils.indexOfSortOrder(groups, AppUtils.getLastGroup(getApplicationContext()));
					if (categorySpinner != null) {
						categorySpinner.setSelection(page);
					}
				}
			}
			
			// The chosen index becomes the current group id through its sort order. For example,
			// index 1 of groups with sort orders 5669 and 12 gives 12.
			switch (viewMode) {
			case 1000:
				selectedId = groups.get(page).getSortOrder(); 
				groupNumber = selectedId;
				if (bResult) {
					groupId = groups.get(page).getSortOrder(); 
					groupNumber = groupId;
				}
				break;
			case 5000:
				groupId = groups.get(page).getSortOrder(); 
				groupNumber = groupId;
				break;
			}
			
			if (adapter != null) {
				if (viewMode == 1000) {
					if (!AppUtils.getFlag(getApplicationContext())
							&& !AppUtils.getOtherFlag(getApplicationContext())) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		// Cleared here, so the start-up group choice above happens only once per activity.
		pendingUpdate = false;
		
		// Group -1 shows every channel in a new adapter. In mode 1000 the channels come from
		// getAllGroupChannels and in 5000 from flattenSectionChannels. It also creates the spinner
		// adapter when none exists yet.
		if (groupNumber == -1) {
			ArrayList<Channel> favs = null;
			switch (viewMode) {
			case 1000:
				favs = response.getAllGroupChannels();
				break;
			case 5000:
				favs = response.flattenSectionChannels();
				break;
			}
			ChannelListAdapter adapter = new ChannelListAdapter(this, favs);

			channelsList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			if (categorySpinner != null) {
				if (categorySpinner.getAdapter() == null) {
					ArrayList<ChannelGroup> groupList = response.getChannelGroups();
					GroupSpinnerAdapter spinnerAdapter = new GroupSpinnerAdapter(
							ChannelsActivity.this, groupList);
					categorySpinner.setAdapter(spinnerAdapter);
					spinnerAdapter.notifyDataSetChanged();
				}
			}
			sortFavorites();
			reselectChannel();
			if (!bResult) return;
		}
		// Group 5669 in mode 1000 keeps only the channels of the first group whose isInFavorites
		// is true. When that group is missing or empty the current rows stay as they are.
		if (viewMode == 1000 && groupNumber == 5669) {
			ChannelListAdapter adapter = (ChannelListAdapter) channelsList
					.getAdapter();
			ArrayList<ChannelGroup> groupList = response.getChannelGroups();
			if (0 < groupList.size() && groupList.get(0).getChannels().size()>0) {
				adapter.clearAll();
				ArrayList<Channel> channels = groupList.get(0).getChannels();
				for (int index = 0; ; index++) {
					if (index >= channels.size()) {
						adapter.notifyDataSetChanged();
						break;
					}
					Channel currentItem = channels.get(index);
					if (bResult) break;
					try {
						if (currentItem.isInFavorites()) {
							adapter.add(currentItem);
						}
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
			}
			if (!bResult) {
				sortFavorites();
				reselectChannel();
				return;
			}
		}
		if (pendingUpdate && viewMode == 1000
				&& AppUtils.getFlag(getApplicationContext())) {
			sortFavorites();
			reselectChannel();
			return;
		}
		// Group 5668 lists every channel in the existing adapter, from the same mode-dependent
		// source as the -1 case.
		if (groupNumber == 5668) {
			ArrayList<Channel> favorites = null;
			switch (viewMode) {
			case 1000:
				favorites = response.getAllGroupChannels();
				break;
			case 5000:
				favorites = response.flattenSectionChannels();
				break;
			}
			ChannelListAdapter adapter = (ChannelListAdapter) channelsList
					.getAdapter();
			adapter.clearAll();

			for (int index = 0; ; ) {
				if (index >= favorites.size()) {
					adapter.notifyDataSetChanged();
					break;
				}
				adapter.add(favorites.get(index));
				index++;
				if (bResult) break;
			}

			if (!bResult) {
				sortFavorites();
				reselectChannel();
				return;
			}
		}
		String category = "";
		ArrayList<ChannelGroup> groupList = null;
		switch (viewMode) {
		case 1000:
			groupList = response.getChannelGroups();
			break;
		case 5000:
			groupList = response.copyChannelGroups();
			break;
		}
		// For any other id, the group whose sort order matches is loaded. A matching group with no
		// channels leaves the current rows unchanged.
		for (int group = 0; group < groupList.size(); group++) {
			if (bResult) {
				reselectChannel();
				return;
			}
			if (groupList.get(group).getSortOrder() == groupNumber) {
				ChannelListAdapter adapter = (ChannelListAdapter) channelsList
						.getAdapter();

				if (groupList.get(group).getChannels().size() <= 0) {
					break;
				}
				adapter.clearAll();
				ArrayList<Channel> channels = groupList
						.get(group).getChannels();
				for (int index = 0; ; ) {
					if (index >= channels.size()) {
						adapter.notifyDataSetChanged();
						break;
					}
					Channel currentItem = channels.get(index);
					if (bResult) break;
					// A separator row is added each time the category changes, but only for group
					// 5668.
					if (category != currentItem.getCategory()
							&& groupNumber == 5668) {
						adapter.addSeparator(currentItem.getCategory());
						category = currentItem.getCategory();
					}
					adapter.add(channels.get(index));
					index++;
				}
				if (!bResult) break;
			}
		}
		sortFavorites();
		reselectChannel();
	}
	
	/**
	 * Opens the group spinner, when one exists, once the password has changed.
	 */
	public void onPasswordChanged() {
		try {
			if (categorySpinner != null) {
				categorySpinner.performClick();
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Makes a group current and requests its list. Nothing happens until the client holds guide
	 * data. In mode 1000 the id goes to selectedId. In mode 5000 the id 5000 means every section,
	 * so groupId becomes -1 and the full list is requested; any other id becomes groupId. The
	 * refresh stamp is renewed only when it was older than AppUtils.TWO_MINUTES_MS.
	 */
	public void selectGroupId(int id) {
		boolean result = AppUtils.debugFlag;
		ChannelGuide guide = null;
		try {
			guide = dataManager.getChannelData();
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		if (guide != null) {
			int iResult = (System.currentTimeMillis() - AppUtils.loadLongOrNow(this)
					> AppUtils.TWO_MINUTES_MS) ? 1 : 0;
			try {
				switch (viewMode) {
				case 1000:
					selectedId = id;
					dataManager.requestChannelList(false);
					if (!result) break;
				case 5000:
					groupId = id;
					if (id == 5000) {
						groupId = -1;
						dataManager.requestRadioList(true);
						if (result) dataManager.requestRadioList(false);
					} else {
						dataManager.requestRadioList(false);
					}
					break;
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			
			if (iResult != 0) {
				AppUtils.saveLong(System.currentTimeMillis(), this);
			}
		}
	}
	
	/**
	 * When favoritesOnly is set, sorts the visible channels with ChannelNameComparator and adds
	 * them back to the adapter in that order.
	 */
	public void sortFavorites() {
		boolean result = AppUtils.debugFlag;
		try {
			if (favoritesOnly) {
				ChannelListAdapter adapter = (ChannelListAdapter) channelsList
						.getAdapter();
				if (adapter != null) {
					ArrayList<Channel> channels = adapter.getChannels();

					Collections.sort(channels, new ChannelNameComparator(this));

					adapter.clear();
					for (int index = 0; index < channels.size(); index++) {
						adapter.add(channels.get(index));
						if (result) return;
						if (result) break;
					}
					adapter.notifyDataSetChanged();
				}
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Looks up a dimension resource by the name, type and package in lookupStrings[11], [10] and
	 * [12], but only when hasHiddenScreenArea is false. getIdentifier returns 0 for an unknown
	 * name, and the result is then 0.
	 */
	public int getSystemDimension() { 
		int result = 0;
		if (!hasHiddenScreenArea()) {
			int resourceId = getResources().getIdentifier(
				lookupStrings[11],
				lookupStrings[10], lookupStrings[12]);
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
		}
		return result;
	}
	
	/**
	 * Hide keyboard
	 */
	public void hideKeyboard(View view) {
		((InputMethodManager) getSystemService(lookupStrings[9]))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
		
	/**
	 * True when selectedId is 5677.
	 */
	public boolean isRadioSelected() {
		try {
			return getSelectedId() == 5677;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * @return true if application is in VOD mode
	 */
	public boolean isVodMode() {
		try {
			return viewMode == 3000;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Group id used in mode 1000. It is -1 before the first selection.
	 */
	public int getSelectedId() {
		return selectedId;
	}
	
	/**
	 * False when the layout has no video panel.
	 */
	public boolean isVodPanelVisible() {
		boolean result = false;
		if (vodPanel != null) {
			int visibility;
			try {
				visibility = vodPanel.getVisibility();
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			if (visibility == View.VISIBLE) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Shows channel selection dialog
	 */
	public void showChannelDialog() {
		showDialog(groupDialogId);
	}

	/**
	 * viewMode is set to 3000 first, so switchView loads content type 5670 in the grid.
	 */
	public void switchToVod() {
		viewMode = 3000;
		switchView(5670);
	}
		
	/**
	 * Handles returns from the archive, player and settings screens, and ignores other request
	 * codes. The activity re-registers with the shared client because the client holds whichever
	 * context and listener were set last. Settings only hides the guide. With AppUtils.debugFlag
	 * true, each case falls into the next.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean bResult = AppUtils.debugFlag;
		
		if (requestCode != REQUEST_ARCHIVE && requestCode != REQUEST_PLAYER
				&& requestCode != REQUEST_SETTINGS) {
			return;
		}
		try {
			dataManager.setListener(this);
			dataManager.setContext(this);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		
		switch (requestCode) {
		case REQUEST_SETTINGS:
			try {
				hideEpg();
				if (!bResult) return;
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		case REQUEST_PLAYER: {
			try {
				// The player result is handled only in mode 1000.
				if (viewMode != 1000) {
					return;
				}
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			// A player session longer than AppUtils.TWO_MINUTES_MS renews the refresh stamp.
			long timeInterval = System.currentTimeMillis() - lastRequestTime;
			lastRequestTime = 0;
			boolean stale = timeInterval > AppUtils.TWO_MINUTES_MS;
			if (stale) {
				AppUtils.saveLong(System.currentTimeMillis(), 
						this);
			}
			
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Bundle.getInt returns 0 for a missing key. So only an explicit -1 skips the
					// update, and a missing key looks up channel 0.
					int channelNumber = extras.getInt(lookupStrings[20]);
					
					if (channelNumber != -1) {
						Channel channel = dataManager.getChannelData()
								.findChannelById(channelNumber);
						
						if (channel != null) {
							if (channelsList != null) {
								ChannelListAdapter adapter = (ChannelListAdapter) channelsList
										.getAdapter();
								if (adapter != null) {
									// Refreshes the returned channel's row and moves the highlight
									// to it. Focus is then started on a separate thread.
									int position = adapter.updateChannel(channel);
									
									if (position != -1) {
										channelsList.setItemChecked(position, true);
										channelsList.setSelection(position);
										new Thread(new PlayerReturnFocusPoster(this)).start();
									}
								}
							}
						}
					}
				}
			}
			
			if (!bResult) return;
		}
		case REQUEST_ARCHIVE: {
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null
						&& extras.getInt(lookupStrings[19]) == 34) {
					String message = extras.getString(lookupStrings[18]);
					Toast toast = Toast.makeText(ChannelsActivity.this, 
							message.equals("") ? getResources().getString(R.string.login_failed) : message, 
							Toast.LENGTH_LONG);
					toast.show();
					finish();
					return;
				}
			}
			
			long curTime = System.currentTimeMillis();
			// An archive visit longer than AppUtils.TWO_MINUTES_MS renews the refresh stamp.
			boolean stale = (curTime - archiveStartTime) > AppUtils.TWO_MINUTES_MS;
			if (stale) {
				AppUtils.saveLong(System.currentTimeMillis(), this);
			}
			return;
		}
		}
	}
	
	/**
	 * Shows the leave-confirmation dialog that belongs to the current mode. Other modes do
	 * nothing.
	 */
	@Override
	public void onBackPressed() {
		boolean bResult = AppUtils.debugFlag;

		switch (viewMode) {
		case 1000:
			ExitWithResultDialog exitCountDialog = new ExitWithResultDialog(this, this,
					R.string.exit); exitCountDialog.show();
			if (!bResult) break;
		case 3000:
			LeaveVodDialog leaveVodDialog = new LeaveVodDialog(this, this,
					R.string.vod_leave);
			leaveVodDialog.show();
			if (!bResult) break;
		case 5000:
			LeaveRadioDialog leaveRadioDialog = new LeaveRadioDialog(this, this,
					R.string.radio_leave); leaveRadioDialog.show();
			break;
		}
	}
	
	/**
	 * Sets the theme and window features, inflates the layout, wires the lists, grid and adapters,
	 * applies the saved settings, and starts the first load.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		boolean bResult = AppUtils.debugFlag;
		try {
			// setTheme has to run before super.onCreate and setContentView, or the layout is
			// inflated with the default theme.
			switch (AppUtils.getThemeIndex(getApplicationContext())) {
			case 1:
				setTheme(R.style.Theme_Factor1);
				if (!bResult) break;
				themeApplied = !themeApplied;
			case 2:
				setTheme(R.style.Theme_Factor2);
				if (!bResult) break;
			case 3:
				setTheme(R.style.Theme_Factor3);
				if (!bResult) break;
			case 4:
				setTheme(R.style.Theme_Factor4);
				if (!bResult) break;
			case 5:
				setTheme(R.style.Theme_Factor5);
				if (!bResult) break;
			case 6:
				setTheme(R.style.Theme_Factor6);
				if (!bResult) break;
			case 7:
				setTheme(R.style.Theme_Factor7);
				if (!bResult) break;
			case 8:
				setTheme(R.style.Theme_Factor8);
				if (!bResult) break;
			case 9:
				setTheme(R.style.Theme_Factor9);
				break;
			}
			int sdkVersion = Build.VERSION.SDK_INT;
			// Window features must be requested before setContentView. Before Honeycomb the window
			// is fullscreen with no title; from Honeycomb on an action bar is requested.
			if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
				requestWindowFeature(Window.FEATURE_ACTION_BAR);
				if (bResult) {
					requestWindowFeature(Window.FEATURE_NO_TITLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			} else {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			super.onCreate(savedInstanceState);
			setContentView(R.layout.channels_main_layout);
			AppUtils.initLayout(this);
			
			currentVideo = null;
			
			epgRightPanel = (LinearLayout) findViewById(R.id.epg_right);
			hideEpg();
			epgIconView = (ImageView) findViewById(R.id.epg_icon_id);
			epgChannelNameView = (TextView) findViewById(R.id.epg_channel_name);
			imageOptions = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading().cacheInMemory().cacheOnDisc()
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
			selectedChannelId = -1;
			
			handler = new Handler();
			resumed = false;
			selectedId = -1;
			groupId = -1;
			pendingUpdate = true;
			refreshing = true;
			// The shared client is registered with this activity at once, so replies to the
			// requests sent below reach onSuccess.
			dataManager = RestClient.getInstance();
			dataManager.setContext(this);
			dataManager.setListener(this);
			channelsList = (ListView) findViewById(R.id.channels_list);
			channelsList.setOnItemClickListener(this);
			channelsList.setOnItemLongClickListener(this);
			channelsList.setClickable(true);
			channelsList.setOnKeyListener(this);
			channelsList.setDivider(new ColorDrawable(0xAA7B7B7B));
			channelsList.setDividerHeight(1);
			
			channelsList.setFocusable(true);
			channelsList.setFocusableInTouchMode(true);
			channelsList.setOnScrollListener(this);
			currentVideoId = -1;
			vodGrid = (GridView) findViewById(R.id.vod_grid);
			vodGrid.setOnItemClickListener(this);
			vodGrid.setClickable(true);
			vodGrid.setOnKeyListener(this);
			vodGrid.setFocusable(true);
			if (AppUtils.isTablet(this)) {
				vodGrid.setDrawSelectorOnTop(false);
			}
			vodGrid.setOnFocusChangeListener(new ChannelsFocusListener(this));
			
			vodGrid.setLongClickable(true);
			vodGrid
					.setOnItemLongClickListener(new VodFavoriteLongClickListener(this));
			vodPanel = (LinearLayout) findViewById(R.id.vod_main);
			vodGenresList = (VODGroupsListView) findViewById(R.id.vod_genres);
			if (vodGenresList != null) {
				vodGenresList.setOnItemClickListener(this);
				vodGenresList.setClickable(true);
				vodGenresList.setOnKeyListener(this);
				vodGenresList.setFocusable(true);
				vodGenresList.setFocusableInTouchMode(true);
				vodGenresList.setDivider(new ColorDrawable(0xAA7B7B7B));
				vodGenresList.setDividerHeight(1);
			}
						
			vodPage = 1;
			
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			// Converts density-independent units to pixels with rounding: at densityDpi 240, 120
			// gives 180.5 and then 180; 250 gives 375; 200 gives 300.
			dpSmall = (int) (120.0F * metrics.densityDpi / 160.0F + 0.5);
			dpLarge = (int) (250.0F * metrics.densityDpi / 160.0F + 0.5);
			dpMedium = (int) (metrics.densityDpi * 200.0F / 160.0F + 0.5);
			
			// Swipes on the grid go through the gesture detector, whose listener receives this
			// activity.
			GestureDetector gestureDetector = new GestureDetector(new ChannelsGestureListener(this));
			View.OnTouchListener gestureListener = new GestureTouchListener(this, gestureDetector);
			
			vodGrid.setOnTouchListener(gestureListener);
			
			epgList = (ListView) findViewById(R.id.current_epg_list);
			if (epgList != null) {
				epgList.setDividerHeight(0);
				epgList.setClickable(false);
			}
			
			categorySpinner = null;
			if (categorySpinner != null) {
				categorySpinner
				.setOnItemSelectedListener(new ChannelItemSelectedListener(
						this, this, dataManager));
				
				GroupSpinnerAdapter groupAdapter = new GroupSpinnerAdapter(
						this, new ArrayList<ChannelGroup>());
				categorySpinner.setAdapter(groupAdapter);
			}
			
			ChannelListAdapter channelAdapter = new ChannelListAdapter(this,
					new ArrayList<Channel>());
			channelsList.setAdapter(channelAdapter);
			if (epgList != null) {
				EpgShortListAdapter epgAdapter = new EpgShortListAdapter(
						this, "", new ArrayList<Segment>());
				epgList.setAdapter(epgAdapter);
			}
			AppUtils.applyLocale(this);
			AppUtils.applyFont(this);
			AppUtils.applyOrientation(this);
			AppUtils.applyBrightness(this);
			AppUtils.applyFullscreen(this);
			AppUtils.applyScreenSize(this);
			AppUtils.applyAnimations(this);
			AppUtils.applyCache(this);
			AppUtils.applyPlayerSettings(this);
			
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
			favoritesOnly = preferences.getBoolean(lookupStrings[2], false);
			selectedChannelId = -1;
			contentType = 5670;
			archiveStartTime = System.currentTimeMillis();
			lastRequestTime = System.currentTimeMillis();
			// Backdates the stamp by AppUtils.TWO_MINUTES_MS, so the first freshness check after
			// start-up counts as stale.
			AppUtils.saveLong(
					System.currentTimeMillis() - AppUtils.TWO_MINUTES_MS,
					this);
			started = false;
			viewMode = 1000;
			overlayLayout = null;
			// When AppUtils.isPrefEnabled is true, start-up asks for the first-time list, whose
			// reply then plays the saved channel. Otherwise it does a forced refresh of mode 1000.
			if (AppUtils.isPrefEnabled(this)) {
				reloadData();
				if (!bResult) return;
			}
			refreshData(true);
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Called once per dialog id by the managed-dialog mechanism, with the themed context. Each
	 * dialog is kept in a field so onPrepareDialog can update it later; unknown ids go to the
	 * superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ContextThemeWrapper contextThemeWrapper = createThemedContext();
		
		switch (id) {
		case groupDialogId:
			channelDialog = new GroupSelectDialog(contextThemeWrapper, this,
					getChannelGroups(), getCurrentId());
			channelDialog.
				setOnCancelListener(new ChannelsCancelListener(this));
			
			dialog = channelDialog;
			break;
		case videoDialogId:
			videoDialog = new VideoFilesDialog(contextThemeWrapper, this, currentVideo);
			videoDialog.setVideo(currentVideo);
			videoDialog.setOnCancelListener(new ProtectedVideoCancelListener(this, this));
			
			dialog = videoDialog;
			break;
		case menuDialogId: 
			try {
				menuDialog = new MainMenuDialog(this);
				menuDialog.setOnCancelListener(new MenuCancelListener(this, contextThemeWrapper));
				
				dialog = menuDialog;
			} catch (ActivityNotFoundException e) {
				throw e;
			}
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}
	
	/**
	 * Routes clicks by mode. In mode 5000 a row goes through playRadioChannel, and in mode 1000 it
	 * is played as a channel. In mode 3000 a genre-list click switches genre through switchView; a
	 * grid click opens the file dialog for a real video, or turns the page for the prev/next
	 * placeholders.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		boolean bResult = AppUtils.debugFlag;
		switch (viewMode) {
		case 5000: {
			Channel current = (Channel) channelsList.getItemAtPosition(i);
			if (current != null) {
				try {
					playRadioChannel(current);
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
			if (!bResult) return;
		}
		case 1000: {
			Channel current = (Channel) channelsList.getItemAtPosition(i);
			if (current != null) {
				try {
					playChannel(current);
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
			if (!bResult) return;
		}
		case 3000:
			break;
		default:
			return;
		}
		if (adapterView != null) {
			if (adapterView == vodGenresList) {
				if (vodGenresList == null || vodGenresList.getAdapter() == null) {
					return;
				}
				NumberedName item = (NumberedName) vodGenresList
					.getItemAtPosition(i);
				if (item != null) {
					try {
						switchView(item.getNumber());
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
				if (!bResult) return;
			}
			// The item is read from vodGrid by position, whichever view was clicked.
			final Video video = (Video) vodGrid.getItemAtPosition(i);
			if (video != null) {
				try {
					if (!video.isPrevPage() && !video.isNextPage()) {
						currentVideo = video;
						showDialog(videoDialogId);
						if (!bResult) return;
					}
					if (video.isPrevPage()) {
						PrevVODPage(null);
						if (!bResult) return;
					}
					NextVODPage(null);
				} catch (ActivityNotFoundException e) {
					throw e;
				}
			}
		}
	}
	
	/**
	 * Registered only on the channel list, since the grid has its own long-click listener. A long
	 * press opens the channel's archive, and returning true consumes the press so no normal click
	 * follows.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view,
			int i, long l) {
		ChannelListAdapter adapter = (ChannelListAdapter) ((ListView) adapterView)
				.getAdapter();
		Channel channel = adapter.getItem(i);
		boolean result = false;
		if (channel != null) {
			try {
				openArchive(channel);
				result = true;
			} catch (ActivityNotFoundException e) {
				throw e;
			}
		}
		return result;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id) {
	}
	
	/**
	 * Handles keys from the channel list, grid and genre list. On key release: up/down refresh the
	 * header and guide for the newly selected row, left opens the group dialog, F or yellow
	 * toggles a favourite in mode 1000, R forces a refresh, and S opens the parent's menu. Key
	 * presses are handled further below. Returning true consumes a key; false leaves it for the
	 * view's own handling.
	 */
	@Override
	public boolean onKey(View view, int i, KeyEvent keyevent) {
		boolean valueToResult = AppUtils.debugFlag;
		if (keyevent.getAction() == KeyEvent.ACTION_UP) {
			keyUp: {
				switch (i) {
				case KeyEvent.KEYCODE_DPAD_UP: 
				case KeyEvent.KEYCODE_DPAD_DOWN: {
					// The list has already moved the selection on key-down, so the header and
					// guide follow it here.
					if (viewMode != 1000 && viewMode != 5000) {
						break keyUp;
					}
					Channel selectedChannel = (Channel) channelsList
							.getSelectedItem();
					if (selectedChannel != null) {
						try {
							showSelectedChannel(selectedChannel);
							showEpgList(selectedChannel);
						} catch (ActivityNotFoundException e) {
							throw e;
						}
					}
					if (!valueToResult) {
						break keyUp;
					}
				}
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (viewMode != 1000 && viewMode != 5000) {
						break keyUp;
					}
					if ((Channel) channelsList.getSelectedItem() != null) {
						showChannelDialog(); 
						return true;
					}
					if (!valueToResult) {
						break keyUp;
					}
				case KeyEvent.KEYCODE_F:
				case KeyEvent.KEYCODE_PROG_YELLOW: {
					if (viewMode != 1000) {
						break keyUp;
					}
					Channel selectedChannel = (Channel) channelsList
							.getSelectedItem();
					if (selectedChannel != null) {
						addChannelFavorite(selectedChannel); 
						return true;
					}
					if (!valueToResult) {
						break keyUp;
					}
				}
				case KeyEvent.KEYCODE_R: {
					Channel channel = null;
					if (channelsList.getSelectedItem() instanceof Channel) {
						channel = (Channel) channelsList
								.getSelectedItem();
					}
					Video video = null;
					if (channelsList.getSelectedItem() instanceof Video) {
						video = (Video) channelsList.getSelectedItem();
					}
					if (channel != null || video != null) { 
						refreshData(true); 
						return true;
					}
					if (!valueToResult) {
						break keyUp;
					}
				}
				case KeyEvent.KEYCODE_S:
					if ((Channel) channelsList.getSelectedItem() != null) {
						notifyParentMenu(); 
						return true;
					}
					break;
				default:
					break;
				}
			}
			if (!valueToResult) {
				return false;
			}
		}

		// Key presses in modes 1000 and 5000: digits open the number dialog (mode 1000 only), down
		// on the last row wraps to the first, and right or A open the archive (mode 1000 only). Up
		// wraps to the last row when the selection is at row 0, or whenever getSelectedId() is -1.
		if (keyevent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		if (viewMode == 1000 || viewMode == 5000) {
			keyDown: {
				upKey: {
					switch (i) {
					case KeyEvent.KEYCODE_0:
					case KeyEvent.KEYCODE_1:
					case KeyEvent.KEYCODE_2:
					case KeyEvent.KEYCODE_3:
					case KeyEvent.KEYCODE_4:
					case KeyEvent.KEYCODE_5:
					case KeyEvent.KEYCODE_6:
					case KeyEvent.KEYCODE_7:
					case KeyEvent.KEYCODE_8:
					case KeyEvent.KEYCODE_9:
						if (viewMode == 1000) {
							showChannelNumberDialog(i);
							return true;
						}
						break;
					case KeyEvent.KEYCODE_DPAD_UP:
						break upKey;
					case KeyEvent.KEYCODE_DPAD_DOWN: {
						int currentPosition = channelsList
								.getSelectedItemPosition();
						if (currentPosition != -1 && channelsList.getCount() > 0
								&& currentPosition == channelsList.getCount() - 1) {
							// wrap to the first channel
							channelsList.setItemChecked(0, true);
							channelsList.setSelection(0); 
							if (channelsList.getAdapter() != null) {
								new Thread(new WrapToFirstFocusPoster(this)).start();
							}
						}
						break keyDown;
					}
					case KeyEvent.KEYCODE_DPAD_RIGHT: 
					case KeyEvent.KEYCODE_A: 
						break;
					default:
						break keyDown;
					}
					if (viewMode != 1000) {
						break keyDown;
					}
					Channel selectedChannel = (Channel) channelsList
							.getSelectedItem();
					if (selectedChannel != null) {
						openArchive(selectedChannel); 
						return true;
					}
					if (!valueToResult) {
						break keyDown;
					}
				}
				int currentPosition = channelsList
						.getSelectedItemPosition();
				if (currentPosition != -1) {
					if (getSelectedId() != -1 && currentPosition != 0) {
						return false;
					}
					// wrap to the last channel
					int nPosition = 0;
					if (channelsList.getCount() - 1 >= 0) {
						nPosition = channelsList.getCount() - 1;
					}
					channelsList.setItemChecked(nPosition,
							true);
					channelsList.setSelection(nPosition);
					if ((channelsList.getAdapter() != null)
							&& (channelsList.getAdapter()
									.getCount() > 0)) {
						new Thread(new WrapToLastFocusPoster(this)).start();
					}
				}
				return false;
			}
			if (!valueToResult) {
				return false;
			}
		}
		// Key presses in the grid: P or rewind go back a page, N or fast-forward go forward, and
		// menu toggles the favourite state of the focused video.
		if (viewMode == 3000) {
			switch (i) {
			case KeyEvent.KEYCODE_P:
			case KeyEvent.KEYCODE_MEDIA_REWIND:
				prevVodPage(); 
				return true;
			case KeyEvent.KEYCODE_MENU:
				if (viewMode == 3000 && isVodPanelVisible()) {
					if (vodGrid != null && vodGrid.isFocused()
							&& vodGrid.getSelectedItem() instanceof Video) {
						Video video = (Video) vodGrid
								.getSelectedItem();
						if (video != null) {
							toggleVodFavorite(video); 
							return true;
						}
					}
				}
				if (!valueToResult) {
					return false;
				}
			case KeyEvent.KEYCODE_N:
			case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
				nextVodPage(); 
				return true;
			default:
				return false;
			}
		}
		return false;
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
	
	/**
	 * Runs before each showing of a managed dialog. The menu is refreshed, the group dialog gets
	 * the current mode's groups and current id, and the file dialog shows currentVideo. With
	 * AppUtils.debugFlag true, each case falls into the next.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		boolean bResult = AppUtils.debugFlag;
		try {
			switch (id) {
			case menuDialogId:
				if (menuDialog == null) {
					return;
				}
				menuDialog.refresh();
				if (!bResult) return;
			case groupDialogId:
				if (channelDialog == null) {
					return;
				}
				ArrayList<ChannelGroup> groups = getChannelGroups();
				channelDialog.setGroups(groups, getCurrentId());
				if (!bResult) return;
			case videoDialogId:
				if (videoDialog != null) {
					videoDialog.showVideo(currentVideo);
				}
				break;
			default:
				return;
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		dataManager.setContext(this);
		dataManager.setListener(this);
	}
	
    /**
     * Restores the mode under the same key, lookupStrings[1], that onSaveInstanceState writes.
     */
    @Override
	protected void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		viewMode = bundle.getInt(lookupStrings[1]	
		);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt(lookupStrings[1], viewMode);
	}

	/**
	 * Requests fresh programme data for the channel rows on screen, in mode 1000 except when group
	 * 5677 is selected. A visible row qualifies when its last check, from getChannelValue, is
	 * older than AppUtils.ONE_MINUTE_MS. Rows with number -1 are skipped.
	 */
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		boolean bResult = AppUtils.debugFlag;
		try {
			if (viewMode != 1000) {
				return;
			}
			if (isRadioSelected()) {
				return;
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		int firstItem = channelsList.getFirstVisiblePosition();
		int lastItem = channelsList.getLastVisiblePosition();
		Channel firstChannel = null;
		ArrayList<Integer> channelsToCheck = new ArrayList<Integer>();
		
		for (int scanChannel = firstItem; scanChannel <= lastItem;) {
			firstChannel = (Channel) channelsList
					.getItemAtPosition(scanChannel);
			if (bResult) break;
			
			if (firstChannel != null) {
				
				if (firstChannel.getNumber() != -1) {
					long lastVisited = dataManager.getChannelData().
						getChannelValue(firstChannel.getNumber());
					
					if (System.currentTimeMillis() - lastVisited > AppUtils.ONE_MINUTE_MS) {
						try {
							channelsToCheck.add(firstChannel.getNumber());
						} catch (ActivityNotFoundException e) {
							throw e;
						}
					}
				}
			}
			scanChannel++;
			if (bResult) break;
		}
		try {
			if (channelsToCheck.size() > 0) {
				// Channels are marked as checked before the request is sent, so the many scroll
				// callbacks that follow do not send them again within the minute.
				dataManager.getChannelData().setChannelsTimeByIds(channelsToCheck,
						System.currentTimeMillis());
				dataManager.requestEpgCurrent(channelsToCheck);
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		dataManager.setContext(this);
		dataManager.setListener(this);
	}
	
	/**
	 * Flips the flag and writes it with commit, which saves synchronously. The current list is not
	 * reordered here.
	 */
	public void toggleFavoritesOnly() {
		favoritesOnly = !favoritesOnly;
	
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		SharedPreferences.Editor favoritesEditor = preferences.edit();
		favoritesEditor.putBoolean(lookupStrings[2]
				, favoritesOnly);
		favoritesEditor.commit();
	}
	
	/**
	 * Returns 1 when the layout has no guide list, and otherwise the number of guide rows, which
	 * is 0 without an adapter.
	 */
	public int getEpgCount() {
		int count;
		try {
			if (epgList == null) {
				count = 1;
			} else {
				EpgShortListAdapter adapter = (EpgShortListAdapter) epgList
						.getAdapter();
				count = (adapter == null) ? 0 : adapter.getCount();
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
		return count;
	}

	/**
	 * True when selectedId is 5668.
	 */
	public boolean isVodSelected() {
		try {
			return getSelectedId() == 5668;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	public boolean isChannelMode() {
		try {
			return viewMode == 1000;
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Start-up load. When not logged in it shows a toast and returns while AppUtils.debugFlag is
	 * false. It requests the first-time channel list, whose reply in onSuccess goes on to
	 * playSavedChannel, and renews the stamp only when it was stale.
	 */
	public void reloadData() {
		try {
			if (!dataManager.isLoggedIn()) {
				Toast failedToast = Toast.makeText(this,
					getResources().getString(R.string.login_failed), Toast.LENGTH_LONG);
				failedToast.show();
				if (!AppUtils.debugFlag) {
					return;
				}
			}
			dataManager.setContext(this);
			dataManager.setListener(this);
			boolean bRefresh = System.currentTimeMillis()
					- AppUtils.loadLongOrNow(this) > AppUtils.TWO_MINUTES_MS;
			dataManager.requestChannelListFirstTime();
			if (bRefresh) {
				AppUtils.saveLong(System.currentTimeMillis(), this);
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Plays the channel that playChannel last saved, only when AppUtils.isPrefEnabled is true and
	 * the guide still contains that id.
	 */
	public void playSavedChannel() {
		boolean bLoggedIn = AppUtils.isPrefEnabled(this);
		try {
			if (bLoggedIn) 
			{
				int channelId = AppUtils.getLastChannel(this);
				
				Channel channel = dataManager.getChannelData().findChannelById(
								channelId);
				if (channel != null) {
					try {
						playChannel(channel); 
					} catch (ActivityNotFoundException e) {
						throw e;
					}
				}
			}
		} catch (ActivityNotFoundException e) {
			throw e;
		}
	}
}
