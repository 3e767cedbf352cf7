/*
 * Shows the catch-up archive of one channel and plays its programmes. onCreate reads the channel,
 * the current programme's bounds and the day from the starting intent, fills the channel and day
 * strips, opens the local ProgramStore and calls loadPrograms, which shows a day from the store or
 * asks RestClient for it. RestClient answers through onSuccess: an EPG reply fills the
 * ProgramAdapter and is saved, a URL reply opens the external player, and a session error finishes
 * the activity with a result. The listener classes reach the private state through the static get,
 * set and From helpers. channelId and selectedTime (seconds) pick what loadPrograms, the
 * favourites and the play request use, so they must be set before those calls.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTVMobile.adapters.ArchiveViewHolder;
import com.media.RusTVMobile.adapters.ProgramAdapter;
import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.Program;
import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RequestCallback;
import com.media.RusTVMobile.rest.RestClient;

import java.util.ArrayList;
import java.util.Date;

/**
 * Archive (catch-up) of one channel: the channel strip, the days of the archive
 * and the programmes of the selected day, played in the external player.
 * Started by ChannelsActivity.openArchive; the extras use its lookupStrings keys.
 */
public class ArchiveActivity extends Activity implements RequestCallback {

	/**
	 * Days before today in the day strip; with today the strip holds 15 entries.
	 */
	private static final int ARCHIVE_DAYS = 14;
	/**
	 * Times here are Unix seconds and are multiplied by 1000 only where a Date is built.
	 */
	private static final long DAY_SECONDS = 24 * 60 * 60;
	/**
	 * Seconds moved per seek step; the pie menu steps by 1 or 2, so by 60 or 120 seconds.
	 */
	private static final int SEEK_STEP = 60;
	/**
	 * Side of a pie icon in dp, turned into pixels by pieItem.
	 */
	private static final int PIE_ICON_DP = 32;
	private static final int SLICE_COLOR = 0xFF37474F;
	private static final int SELECTED_SLICE_COLOR = 0xFF1E88E5;
	/**
	 * Indexed by the 1-based theme setting minus one, so the setting must be 1 to 9.
	 */
	private static final int[] THEMES = { R.style.Theme_Factor1, R.style.Theme_Factor2,
			R.style.Theme_Factor3, R.style.Theme_Factor4, R.style.Theme_Factor5,
			R.style.Theme_Factor6, R.style.Theme_Factor7, R.style.Theme_Factor8,
			R.style.Theme_Factor9 };

	private RestClient dataManager;
	private Handler handler;
	private ListView programsList;
	private Gallery channelsGallery;
	private Gallery daysGallery;
	private ProgramAdapter programAdapter;
	/**
	 * The open pie menu: set by PlayArchive, dismissed by ArchivePieMenuListener, and may be null.
	 */
	private PopupWindow popupWindow;
	/**
	 * Last date dialog shown; its cancel listener reads the chosen date from it.
	 */
	private RewindDaysDialog daysDialog;
	private ProgramStore programStore;
	/**
	 * Reloaded by updateFavorites after each insert or delete and passed to the adapter for
	 * highlighting.
	 */
	private ArrayList<FavoriteProgram> favorites;
	/**
	 * Strip entry for channelId; stays null if onCreate finds no match, and favourites then get no
	 * group or channel name.
	 */
	private Channel channel;
	/**
	 * The play action sends no request while this is -1.
	 */
	private int channelId = -1;
	/**
	 * Day shown, in seconds; the key for the store lookup and for the EPG request.
	 */
	private long selectedTime;
	/**
	 * Start and end, in seconds, of the channel's current programme; showPrograms scrolls to it.
	 */
	private long currentStart;
	private long currentEnd;
	/**
	 * When true the adapter rows are disabled.
	 */
	private boolean noArchive;

	/**
	 * Static access for the listener classes of this package, which hold the activity but can't
	 * reach its private members.
	 */
	static ListView getProgramsList(ArchiveActivity activity) {
		return activity.programsList;
	}

	static Gallery getChannelsGallery(ArchiveActivity activity) {
		return activity.channelsGallery;
	}

	static Gallery getDaysGallery(ArchiveActivity activity) {
		return activity.daysGallery;
	}

	static Handler getHandler(ArchiveActivity activity) {
		return activity.handler;
	}

	static PopupWindow getPopupWindow(ArchiveActivity activity) {
		return activity.popupWindow;
	}

	static PopupWindow setPopupWindow(ArchiveActivity activity, PopupWindow window) {
		activity.popupWindow = window;
		return window;
	}

	static RewindDaysDialog getDaysDialog(ArchiveActivity activity) {
		return activity.daysDialog;
	}

	static int getChannelId(ArchiveActivity activity) {
		return activity.channelId;
	}

	static long setSelectedTime(ArchiveActivity activity, long time) {
		activity.selectedTime = time;
		return time;
	}

	/**
	 * These forwarders run the private actions on behalf of the listeners.
	 */
	static void selectDayFrom(ArchiveActivity activity, long millis) {
		activity.selectDay(millis);
	}

	static void loadProgramsFrom(ArchiveActivity activity) {
		activity.loadPrograms();
	}

	static void shiftDayBack(ArchiveActivity activity) {
		activity.shiftDay(-1);
	}

	static void shiftDayForwardFrom(ArchiveActivity activity) {
		activity.shiftDay(1);
	}

	static void seekProgramFrom(ArchiveActivity activity, int delta, int index) {
		activity.seekProgram(delta, index);
	}

	static void openUrlFrom(ArchiveActivity activity, String url) {
		activity.openUrl(url);
	}

	static void removeFavoriteFrom(ArchiveActivity activity, FavoriteProgram info) {
		activity.removeFavorite(info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the views are built
		// with it.
		setTheme(THEMES[AppUtils.getThemeIndex(getApplicationContext()) - 1]);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_layout);

		handler = new Handler();
		dataManager = RestClient.getInstance();
		dataManager.setContext(this);
		dataManager.setListener(this);

		// getExtras is null when the activity is started without extras, so it needs the extras
		// ChannelsActivity puts in; a missing channel key gives -1.
		Bundle extras = getIntent().getExtras();
		channelId = extras.getInt(ChannelsActivity.lookupStrings[3], -1);
		currentStart = extras.getLong(ChannelsActivity.lookupStrings[7]);
		currentEnd = extras.getLong(ChannelsActivity.lookupStrings[6]);
		selectedTime = extras.getLong(ChannelsActivity.lookupStrings[8]);
		noArchive = extras.getBoolean(ChannelsActivity.lookupStrings[5]);

		ImageButton prevDay = (ImageButton) findViewById(R.id.prev_day);
		prevDay.setOnClickListener(new ArchivePrevDayListener(this));
		prevDay.setOnLongClickListener(new ArchivePrevDayLongClickListener(this));
		ImageButton nextDay = (ImageButton) findViewById(R.id.next_day);
		nextDay.setOnClickListener(new ArchiveNextDayListener(this));
		nextDay.setOnLongClickListener(new ArchiveNextDayLongClickListener(this));

		channelsGallery = (Gallery) findViewById(R.id.channels_gallery);
		ChannelGalleryAdapter channelAdapter = new ChannelGalleryAdapter(this, this,
				dataManager.getChannelData().getRegularChannels());
		channelsGallery.setAdapter(channelAdapter);
		channelsGallery.setOnItemClickListener(new ArchiveChannelClickListener(this));
		// Finds the channel by its number; the strip selection and the title follow it.
		for (int i = 0; i < channelAdapter.getCount(); i++) {
			Channel item = (Channel) channelAdapter.getItem(i);
			if (item.getNumber() == channelId) {
				channel = item;
				setTitle(item.getName());
				channelsGallery.setSelection(i);
				break;
			}
		}

		// the archive keeps the last ARCHIVE_DAYS days and today, oldest first
		ArrayList<Date> days = new ArrayList<Date>();
		long today = AppUtils.startOfDay(new Date()).getTime() / 1000L;
		// i runs from 14 down to 0, giving 15 dates, so today sits at position 14 and shiftDay
		// can't go past it.
		for (int i = ARCHIVE_DAYS; i >= 0; i--) {
			days.add(new Date((today - i * DAY_SECONDS) * 1000L));
		}
		daysGallery = (Gallery) findViewById(R.id.days_gallery);
		daysGallery.setAdapter(new DateAdapter(this, R.layout.day, days));
		daysGallery.setOnItemClickListener(new ArchiveDateSelectListener(this));
		// selectDay matches milliseconds exactly, so a selectedTime that isn't one of these day
		// starts leaves the strip selection as it was.
		selectDay(selectedTime * 1000L);

		programStore = new ProgramStore(this);
		programStore.open();
		programStore.deleteOlder(System.currentTimeMillis() / 1000L);
		// Favourites are read once here and then kept in favorites for the adapter and
		// toggleFavoriteProgram.
		favorites = programStore.listItems(ListMode.NONE);

		programsList = (ListView) findViewById(R.id.programs_list);
		// The adapter starts empty; loadPrograms fills it from the store at once or, later, from
		// the EPG reply.
		programAdapter = new ProgramAdapter(this, new ArrayList<Program>(), favorites,
				channelId, currentStart, currentEnd);
		programAdapter.setDisabled(noArchive);
		programsList.setAdapter(programAdapter);

		loadPrograms();
		// The thread only posts to handler, which was made on the UI thread, so requestFocus runs
		// there after the messages already queued.
		new Thread(new ArchiveOpenFocusPoster(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Pairs with open in onCreate.
		programStore.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back asks through ArchiveExitDialog instead of finishing at once.
		new ArchiveExitDialog(this, this, R.string.exit).show();
	}

	@Override
	public void onSuccess(ChannelGuide response) {
		// A null reply only shows the internal-error toast.
		if (response == null) {
			Toast.makeText(this, getResources().getString(R.string.internal_error),
					Toast.LENGTH_LONG).show();
			return;
		}
		// Any non-empty error code counts as an error; an empty message is treated as a failed
		// login.
		if (!response.getErrorCode().equals("")) {
			String message = response.getErrorMessage();
			boolean loginFailed = false;
			if (message.equals("")) {
				message = getResources().getString(R.string.login_failed);
				loginFailed = true;
			}
			// a session error ends the archive and, through its result, the channel list
			if (new ConfigStrings().containsIgnoreCase(response.getErrorCode()) || loginFailed) {
				Intent data = new Intent();
				data.putExtra(ChannelsActivity.lookupStrings[19], AppUtils.SESSION_ERROR_CODE);
				data.putExtra(ChannelsActivity.lookupStrings[18], message);
				setResult(RESULT_OK, data);
				finish();
				return;
			}
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			return;
		}
		if (response.getCommand() == CommandEnum.EPG) {
			// The reply fills the adapter, is saved for channelId and selectedTime by
			// ProgramSaveTask so loadPrograms finds it next time, and is shown.
			programAdapter.loadPrograms(response, favorites, channelId, currentStart, currentEnd);
			new ProgramSaveTask(programStore, ProgramStore.getDatabase(programStore), channelId,
					selectedTime, response.getRecentPrograms()).execute();
			showPrograms();
			return;
		}
		// Answer to the requestArchiveUrl sent by playProgram.
		if (response.getCommand() == CommandEnum.URL) {
			String url = response.getChannelUrl();
			if (url.length() == 0) {
				Toast.makeText(this, getResources().getString(R.string.url_failed),
						Toast.LENGTH_LONG).show();
				return;
			}
			// With a complete player choice in the settings the URL opens at once; otherwise
			// ArchivePlayerChooser asks first and then calls openUrl.
			if (AppUtils.loadItemInfo(this).isComplete()) {
				openUrl(url);
				return;
			}
			new ArchivePlayerChooser(this, this, url).show();
		}
	}

	@Override
	public void onResponse(ChannelGuide response) {
		// Both callbacks take the same path.
		onSuccess(response);
	}

	/** android:onClick of the expander (archive_layout): shows or hides the channel strip. */
	public void ExpandChannels(View view) {
		ExpanderButton expander = (ExpanderButton) view;
		// Each tap flips the strip between shown and gone and swaps the expander icon to match.
		if (channelsGallery.getVisibility() == View.VISIBLE) {
			channelsGallery.setVisibility(View.GONE);
			expander.showNormalIcon();
			return;
		}
		channelsGallery.setVisibility(View.VISIBLE);
		expander.showPressedIcon();
	}

	/** android:onClick of the play button of a programme row (program_item): the pie menu of play and seek. */
	public void PlayArchive(View view) {
		ArchivePlayButton button = (ArchivePlayButton) view;
		// The button starts at the row's stored start time, which seekProgram moves; the play
		// action reads it back.
		button.setTimestamp(programAdapter.getStartTime(button.getIndex()));
		PieMenu pieMenu = new PieMenu(this);
		// Five items from left to right: -2 steps, -1 step, play, +1 step, +2 steps;
		// ArchivePieMenuListener tells them apart by title.
		pieMenu.setAdapter(new ArrayItemSource(new ThumbnailItem[] {
				pieItem(ArchivePieMenuListener.strings[2], android.R.drawable.ic_media_previous),
				pieItem(ArchivePieMenuListener.strings[3], android.R.drawable.ic_media_rew),
				pieItem(ArchivePieMenuListener.strings[0], R.drawable.play_icon),
				pieItem(ArchivePieMenuListener.strings[1], android.R.drawable.ic_media_ff),
				pieItem(ArchivePieMenuListener.strings[4], android.R.drawable.ic_media_next) }));
		pieMenu.setListener(new ArchivePieMenuListener(this, button.getIndex(), button));
		RectF bounds = pieMenu.getBounds();
		popupWindow = new PopupWindow(pieMenu, (int) bounds.width(), (int) bounds.height(), true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Places the menu left of the button, centred on it: a button at x 600, y 300, height 80
		// and a 240 by 240 menu give x 360, y 220.
		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (int) bounds.width(),
				location[1] + (view.getHeight() - (int) bounds.height()) / 2);
	}

	private ThumbnailItem pieItem(String title, int iconId) {
		// dp to pixels: 32 dp at density 2.0 gives 64 px.
		int size = (int) (PIE_ICON_DP * getResources().getDisplayMetrics().density);
		Drawable icon = getResources().getDrawable(iconId);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		icon.setBounds(0, 0, size, size);
		icon.draw(new Canvas(bitmap));
		// The same bitmap serves both states; only the slice colour marks the selected item.
		return new ThumbnailItem(title, SELECTED_SLICE_COLOR, SLICE_COLOR, bitmap, bitmap);
	}

	/**
	 * selectedTime is kept, so the new channel opens on the same day.
	 */
	void selectChannel(Channel selected) {
		channel = selected;
		setTitle(selected.getName());
		channelId = selected.getNumber();
		currentStart = selected.getProgramStart();
		currentEnd = selected.getProgramEnd();
		noArchive = !selected.isArchiveAvailable();
		loadPrograms();
		new Thread(new ArchiveChangeFocusPoster(this, handler)).start();
	}

	void playProgram(Program program, long ts) {
		// Only channel and time go into the request; the URL comes back to onSuccess.
		dataManager.requestArchiveUrl(channelId, ts);
	}

	void showDateDialog() {
		// Seeded with the current day; ArchiveDaysDialogCancelListener applies a chosen date when
		// the dialog closes.
		daysDialog = new RewindDaysDialog(this, selectedTime);
		daysDialog.setOnCancelListener(new ArchiveDaysDialogCancelListener(this));
		daysDialog.show();
	}

	public void toggleFavoriteProgram(Program program) {
		// A favourite is keyed by channel number (its index) and start time; the same pair finds
		// it again for removal.
		if (!program.isFavorite()) {
			FavoriteProgram info = new FavoriteProgram();
			info.setIndex(channelId);
			info.setStartTime(program.getStartTime());
			info.setEndTime(program.getEndTime());
			info.setTitle(program.getTitle());
			info.setDescription(program.getSubtitle());
			if (channel != null) {
				info.setGroup(channel.getCategory());
				info.setChannelName(channel.getName());
			}
			info.setFavorite(true);
			programStore.insertEntry(info);
			updateFavorites();
			return;
		}
		// If no entry matches, nothing happens.
		for (FavoriteProgram info : favorites) {
			if (info.getIndex() == channelId && info.getStartTime() == program.getStartTime()) {
				confirmRemoveFavorite(info);
				return;
			}
		}
	}

	private void confirmRemoveFavorite(FavoriteProgram info) {
		// The preference defaults to true, which shows the warning; once not-show-again is ticked
		// it is false and removal happens at once.
		if (!PreferenceManager.getDefaultSharedPreferences(getBaseContext())
				.getBoolean(ArchiveRemoveFavoriteListener.prefKey, true)) {
			removeFavorite(info);
			return;
		}
		View view = getLayoutInflater().inflate(R.layout.delete_favorite_warning, null);
		CheckBox check = (CheckBox) view.findViewById(R.id.delete_favorite_check_not_show_again);
		check.setText(getResources().getString(R.string.check_not_show_again));
		check.setOnCheckedChangeListener(new ArchiveNotShowAgainListener(this));
		((TextView) view.findViewById(R.id.delete_favorite_warning_message))
				.setText(getResources().getString(R.string.delete_favorite_program_warning_msg));
		new AlertDialog.Builder(this)
				.setTitle(R.string.warning)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setView(view)
				.setNegativeButton(android.R.string.cancel, new ArchiveKeepFavoriteListener(this))
				.setPositiveButton(android.R.string.ok, new ArchiveRemoveFavoriteListener(this, check, info))
				.create()
				.show();
	}

	private void removeFavorite(FavoriteProgram info) {
		programStore.deleteProgram(info.getIndex(), info.getStartTime());
		updateFavorites();
	}

	/**
	 * Reloads from the store instead of editing the list, so favorites matches what was inserted
	 * or deleted.
	 */
	private void updateFavorites() {
		favorites = programStore.listItems(ListMode.NONE);
		programAdapter.updateHighlights(favorites, channelId);
		programAdapter.notifyDataSetChanged();
		new Thread(new ArchiveChangeFocusPoster(this, handler)).start();
	}

	private void selectDay(long millis) {
		// An exact millisecond match against the strip dates; with no match the selection stays.
		for (int i = 0; i < daysGallery.getCount(); i++) {
			if (((Date) daysGallery.getItemAtPosition(i)).getTime() == millis) {
				daysGallery.setSelection(i);
				return;
			}
		}
	}

	private void shiftDay(int step) {
		int position = daysGallery.getSelectedItemPosition() + step;
		// Out-of-range steps do nothing: at today, position 14, a step of +1 gives 15, which
		// equals the count of 15.
		if (position < 0 || position >= daysGallery.getCount()) {
			return;
		}
		daysGallery.setSelection(position);
		// The day start in seconds becomes the new key for loadPrograms.
		selectedTime = ((Date) daysGallery.getItemAtPosition(position)).getTime() / 1000L;
		loadPrograms();
	}

	// a day the store holds for the channel is shown from it; another is requested and stored on its answer
	private void loadPrograms() {
		if (programStore.hasProgram(channelId, selectedTime)) {
			programAdapter.setPrograms(programStore.getPrograms(channelId, selectedTime), favorites,
					channelId, currentStart, currentEnd);
			showPrograms();
			return;
		}
		// The reply arrives in onSuccess, which stores and shows it.
		dataManager.requestEpg(channelId, selectedTime);
	}

	private void showPrograms() {
		programAdapter.setDisabled(noArchive);
		programAdapter.notifyDataSetChanged();
		// The current programme's bounds are cast to int for the lookup; -1 means it isn't in this
		// day's list, and the scroll stays.
		int current = programAdapter.findItemIndex((int) currentStart, (int) currentEnd);
		if (current != -1) {
			programsList.setSelection(current);
		}
		new Thread(new ArchiveShowFocusPoster(this, handler)).start();
	}

	// moves the start point of a programme row by delta steps, within the programme
	private void seekProgram(int delta, int index) {
		Program program = programAdapter.getItem(index);
		// Stored start 1000 and delta 2 give 1000 + 120 = 1120, which is then clamped to the
		// programme's start and end, so a step past either end stops there.
		long start = programAdapter.getStartTime(index) + delta * SEEK_STEP;
		start = Math.max(program.getStartTime(), Math.min(program.getEndTime(), start));
		programAdapter.putStartTime(index, start);
		// Only visible rows have child views; an off-screen row gives null, and then only the
		// adapter is updated.
		View row = programsList.getChildAt(index - programsList.getFirstVisiblePosition());
		if (row != null && row.getTag() instanceof ArchiveViewHolder) {
			((ArchiveViewHolder) row.getTag()).playButton.setTimestamp(start);
		}
		programAdapter.notifyDataSetChanged();
		new Thread(new ArchiveSeekFocusPoster(this, handler)).start();
	}

	// the external player chosen in the settings (ItemInfo), as ChannelsActivity starts it
	private void openUrl(String url) {
		ItemInfo info = AppUtils.loadItemInfo(this);
		Intent intent = new Intent(ChannelsActivity.lookupStrings[17]);
		intent.setDataAndType(Uri.parse(url), ChannelsActivity.lookupStrings[16]);
		// Targets the package and activity from ItemInfo; if that activity isn't there,
		// startActivity throws and the URL-failed toast shows.
		intent.setPackage(info.getPackageName());
		intent.setClassName(info.getPackageName(), info.getActivityName());
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, getResources().getString(R.string.url_failed),
					Toast.LENGTH_LONG).show();
		}
	}
}
