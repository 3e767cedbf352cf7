/*
 * Hosts a tab screen with a channels tab and an about tab, keeps a radio group in step with the
 * selected tab, and routes menu, key and settings results to the channels child activity. Most
 * methods look up that child through the LocalActivityManager by the tag keys[0] and call its
 * refresh, mode queries or navigation. onCreate must run first: it initialises AppUtils, obtains
 * the shared RestClient, records its base URL in default preferences and adds the tabs before
 * wiring listeners. The options menu is rebuilt from the current tab and the child's mode each
 * time it opens, and onOptionsItemSelected handles the item ids added there.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.Toast;

import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RestClient;

@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements OnTabChangeListener {

	/**
	 * Built once at class load. keys[0] tags the channels tab, keys[2] the about tab, keys[1] is
	 * the int extra read from the Settings result, keys[4] is the preference holding the server
	 * URL, and keys[3] is only compared in notifyChannelsTab.
	 */
	private static final String[] keys = { 
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),
		decodeString(prepareChars("")),	
		decodeString(prepareChars(""))
	};
	
	/**
	 * Shared client set in onCreate; onLoginResult reads its login state, so it relies on onCreate
	 * having run.
	 */
	private RestClient restClient;
	
	/**
	 * With highlightTab true it also switches the tab host; either way it checks the matching
	 * button: 0 checks btnLiveTV, 1 btnAbout, 2 btnSettings. Any other index changes no button.
	 */
	private final void selectTab(final int index, final boolean highlightTab) {
		if (highlightTab) {
			getTabHost().setCurrentTab(index);
		}
		switch (index) {
			case 0:
				((RadioButton) findViewById(R.id.btnLiveTV)).setChecked(true);
				break;
			case 1:
				((RadioButton) findViewById(R.id.btnAbout)).setChecked(true);	
				break;
			case 2:
				((RadioButton) findViewById(R.id.btnSettings)).setChecked(true);
				break;
			default:
				break;
		}
	}

	// gives other classes of the package access to selectTab
	static void switchTab(MainActivity activity, int index, boolean highlightTab) {
		activity.selectTab(index, highlightTab);
	}

	/**
	 * Compares the current tab's tag with keys[0]; only on the channels tab does it force a reload
	 * through refreshData(true). The return value tells callers whether a refresh ran.
	 */
	private final boolean reloadChannels() {
		String sTag = getTabHost().getCurrentTabTag();
		boolean onChannelsTab = true;
		if (!sTag.equals(keys[0])) {
			onChannelsTab = false;
		}
		if (onChannelsTab) {
			((ChannelsActivity) getLocalActivityManager().getActivity(sTag)).refreshData(true);
		}
		return onChannelsTab;
	}

	private final void initExtras() {
	}

	/**
	 * Once this listener is registered, the setChecked calls in selectTab also fire it.
	 */
	private final void setupRadioGroup() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(new TabChangeListener(this));
	}

	// XOR-decodes an obfuscated string constant
	private static final String decodeString(final char[] data) {
		// Each char is XORed in place with a key chosen by its position modulo 5, so the key
		// pattern repeats every five chars; for example, index 7 gives 7 % 5 = 2 and key 39. The
		// passed array is overwritten, and the result is interned so equal strings share one
		// instance.
		int len = data.length;
		for (int i = 0; len > i; i++) {
			char f = data[i];
			char f1 = 0;
			switch (i % 5) {
				case 0:
					f1 = 34;
					break;
				case 1:
					f1 = 57;
					break;
				case 2:
					f1 = 39;
					break;
				case 3:
					f1 = 11;
					break;
					
				default:
					f1 = 118;
			}
			data[i] = (char) (f ^ f1);
		}
		return new String(data).intern();
	}

	/**
	 * Only a one-char input is XORed with 0x76 first. decodeString then XORs it again with 34, the
	 * key for position 0. Empty or longer input passes through unchanged.
	 */
	private static final char[] prepareChars(final String in) {
		char[] ds = in.toCharArray();
		if (ds.length == 1) {
			char f = ds[0];
			f = (char) (f ^ 0x76);
			ds[0] = f;
		}
		return ds;
	}

	/**
	 * CommandOrdinalMap turns the guide's command ordinal into a case number, and only case 1
	 * acts. A failed login (client not logged in, or the guide reports an error) shows a long
	 * toast and stops. With AppUtils.legacyMode set, it still goes on to reloadChannels. A
	 * successful login always reloads.
	 */
	public void onLoginResult(ChannelGuide guide) {
		switch (CommandOrdinalMap.commandOrdinals[guide.getCommand().ordinal()]) {
			case 1: {
				if (!restClient.isLoggedIn() || (guide.hasError())) {
					String sMsg = getResources().getString(R.string.login_failed);
					Toast.makeText(this, sMsg, Toast.LENGTH_LONG).show();
					boolean legacy = AppUtils.legacyMode;
					if (!legacy) {
						break;
					}
				}
				reloadChannels();
			}
				break;
			default:
				
		}
	}

	/**
	 * Gives the channels child setResumed(true) when the new tab is keys[0] and setResumed(false)
	 * when it is keys[3] or any other tab. Tags are compared by reference. Outside legacy mode
	 * each matching branch returns early. With legacyMode set, control runs on, so the final block
	 * sets resumed back to false after a true.
	 */
	public void notifyChannelsTab(final String tabId) {
		boolean shouldNotify = AppUtils.legacyMode;
		final int innerIndex = 0;
		String sTag = keys[innerIndex];
		if (tabId == sTag) {
			String key = keys[innerIndex];
			Activity activity = getLocalActivityManager().getActivity(key);
			if (activity != null) {
				ChannelsActivity channelsActivity = (ChannelsActivity) activity;
				channelsActivity.setResumed(true);
			}
			if (!shouldNotify) {
				return;
			}
		}
		
		
		final int index = 3;
		sTag = keys[index];
		if (tabId == sTag) {
			String key = keys[innerIndex];
			Activity act = getLocalActivityManager().getActivity(key);
			if (act != null) {
				ChannelsActivity channelsActivity = (ChannelsActivity) act;
				channelsActivity.setResumed(false);
			}
			if (!shouldNotify) {
				return;
			}
		}
		String childKey = keys[innerIndex];
		Activity activity = getLocalActivityManager().getActivity(childKey);
		if (activity != null) {
			ChannelsActivity channelsActivity = (ChannelsActivity) activity;
			channelsActivity.setResumed(false);
		}
	}
	
	/**
	 * Request code 0 is the one onActivityResult checks for a Settings reply.
	 */
	public void openSettings() {
		Intent settings = new Intent();
		settings.setClass(this, Settings.class);
		startActivityForResult(settings, 0);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The framework sees the key first. Then a first press (repeat count 0) of D-pad left on
		// the channels tab opens category selection, but only when that activity has EPG entries
		// and is in channel mode. In that case the key is reported as handled.
		boolean handled = super.dispatchKeyEvent(event);
		if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			switch(event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				String tag = getTabHost().getCurrentTabTag();
				if (tag!=null && tag.equals(keys[0])) {
					ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(tag);
					if (activity!=null && activity.getEpgCount()>0 && activity.isChannelMode()) {
						activity.selectCategory();
						handled = true;
					}
				}
				break;
			}
		}
		return handled;
	}

	public void showOptionsMenu() {
		openOptionsMenu();
	}

	protected void onSettingsChanged(){
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Stays -1 when the data, its extras or the keys[1] int is missing, so nothing reloads.
		// Only a RESULT_OK reply carrying SETTINGS_CHANGED reinitialises AppUtils, calls the
		// onSettingsChanged hook and reloads channels. Non-OK replies to request 0 fall into the
		// default case and reach super.
		int result = -1;
		switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						Bundle extras = data.getExtras();
						if (extras != null) {
							String key = keys[1];
							result = extras.getInt(key);
						}
					}
					if (result == Settings.SETTINGS_CHANGED) {
						AppUtils.init(this);
						onSettingsChanged();
						reloadChannels();
					}
					break;
				}
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView. From
		// Honeycomb on, an action bar is requested, plus fullscreen without a title only in legacy
		// mode. Older versions always go fullscreen without a title.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR);
			if (AppUtils.legacyMode) {
				int mask = WindowManager.LayoutParams.FLAG_FULLSCREEN;
				int flag = Window.FEATURE_NO_TITLE;
				requestWindowFeature(flag);
				Window window = getWindow();
				window.setFlags(mask, mask);
			}
		} else {
			int mask = WindowManager.LayoutParams.FLAG_FULLSCREEN;
			int flag = Window.FEATURE_NO_TITLE;
			requestWindowFeature(flag);
			Window window = getWindow();
			window.setFlags(mask, mask);
		}
		AppUtils.init(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout_new);

		restClient=RestClient.getInstance();		

		// store the current server URL
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// An absent preference reads as an empty string. The URL is written and committed only
		// when it differs from the client's base URL, so an unchanged URL causes no write.
		String prev = sp.getString(keys[4], "");
		Editor edit = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
		if (!prev.equals(restClient.getBaseUrl())){
			edit.putString(keys[4], restClient.getBaseUrl());
			edit .commit();
		}

		Resources resources = getResources();
		TabHost tabHost = getTabHost();
		Intent intent = new Intent(this, ChannelsActivity.class);
		// The channels tab is added first and so gets index 0, which selectTab(0, true) shows. The
		// about tab becomes index 1.
		TabHost.TabSpec spec = tabHost.newTabSpec(keys[0]);
		int rLiveTV = R.drawable.channels_unselected;
		String tvText = getResources().getString(R.string.channels);
		Drawable tvDrawable = resources.getDrawable(rLiveTV);
		spec.setIndicator(tvText, tvDrawable);
		spec.setContent(intent);
		tabHost.addTab(spec);


		intent = new Intent(this, AboutActivity.class);
		spec = tabHost.newTabSpec(keys[2]);
		int aboutInt = R.drawable.info;
		String aboutStr = getResources().getString(R.string.about);
		Drawable drawable2 = resources.getDrawable(aboutInt);
		spec.setIndicator(aboutStr, drawable2);
		spec.setContent(intent);
		tabHost.addTab(spec);


		initExtras();
		setupRadioGroup();
		selectTab(0, true);
		// Registered after the first selectTab, so that initial selection does not reach
		// onTabChanged.
		tabHost.setOnTabChangedListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean legacy = AppUtils.legacyMode;
		int id = item.getItemId();
		switch (id) {
			case Menu.FIRST + 1:
				ChannelsActivity activity = (ChannelsActivity) getLocalActivityManager().getActivity(keys[0]);
				activity.refreshData(true);
				return true;
			case Menu.FIRST + 2:
				setResult(33);
				finish();
				return true;
			case Menu.FIRST + 3:
				// Stored theme index 2 to 9 picks the matching Theme_Factor style; any other index
				// keeps Theme_Factor1. With legacyMode set each case runs into the next, so index
				// 2 ends at Theme_Factor9.
				int uThemeId = R.style.Theme_Factor1;
				int theme = AppUtils.getThemeIndex(getApplicationContext());
				switch (theme) {
				case 2 :
					uThemeId = R.style.Theme_Factor2;
					if (!legacy) {
						break;
					}
				case 3 :
					uThemeId = R.style.Theme_Factor3;
					if (!legacy) {
						break;
					}
				case 4 :
					uThemeId = R.style.Theme_Factor4;
					if (!legacy) {
						break;
					}
				case 5 :
					uThemeId = R.style.Theme_Factor5;
					if (!legacy) {
						break;
					}
				case 6 :
					uThemeId = R.style.Theme_Factor6;
					if (!legacy) {
						break;
					}
				case 7 :
					uThemeId = R.style.Theme_Factor7;
					if (!legacy) {
						break;
					}
				case 8 :
					uThemeId = R.style.Theme_Factor8;
					if (!legacy) {
						break;
					}
				case 9 :
					uThemeId = R.style.Theme_Factor9;
					break;
				}
				// The dialog receives both this activity and a context wrapped in the chosen
				// theme.
				Context context = new ContextThemeWrapper(this, uThemeId);

				new MainAboutDialog(this, context).show();
				return true;
			case Menu.FIRST:
				startActivityForResult(new Intent(this, Settings.class), 0);
				if (!legacy) {
					break;
				}
			case Menu.FIRST + 6:
				String key = keys[0];
				String tabId = getTabHost().getCurrentTabTag();
				if (tabId.equals(key)) {
					activity = (ChannelsActivity) getLocalActivityManager().getActivity(key);
					activity.switchToVod();
					return true;
				}
			case Menu.FIRST + 4:
				if (!legacy) {
					break;
				}
			case Menu.FIRST + 9:
				tabId = getTabHost().getCurrentTabTag();
				key = keys[0];
				if (tabId.equals(key)) {
					activity = (ChannelsActivity) getLocalActivityManager().getActivity(key);
					activity.showFavorites();
				}
				if (!legacy) {
					break;
				}
			case Menu.FIRST + 10:
				key = keys[0];
				tabId = getTabHost().getCurrentTabTag();
				if (tabId.equals(key)) {
					activity = (ChannelsActivity) getLocalActivityManager().getActivity(key);
					activity.selectCategory();
				}
				if (!legacy) {
					break;
				}
			case Menu.FIRST + 8:
				String str = getTabHost().getCurrentTabTag();
				String refKey = keys[0]; 
				if (str.equals(refKey)) {
					activity = (ChannelsActivity) getLocalActivityManager().getActivity(refKey);
					activity.showVodSearchDialog();
				}
		}
		// Ids not returned above go to the default handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and rebuilt each time it opens. channel and vod stay false unless
		// the channels tab is current and its activity exists. So VOD, settings, VOD search and
		// favorites show only in those modes, while refresh shows on every tab except keys[2].
		// Categories show only on the channels tab, and about and exit always show.
		boolean vod = false;
		boolean channel = false;
		menu.clear();
		String tabId = getTabHost().getCurrentTabTag();
		
		int resId;
		{
			String attachedKey = keys[0]; 
			if (tabId==attachedKey) {
				attachedKey = keys[0]; 
				LocalActivityManager manager = getLocalActivityManager();
				Activity activity = manager.getActivity(attachedKey);
				if (activity!=null) {
					ChannelsActivity channelsActivity = (ChannelsActivity) activity;
					channel = channelsActivity.isChannelMode();
					vod=channelsActivity.isVodMode();
				}
			}
		}
		if(channel) {
			menu.add(Menu.NONE, Menu.FIRST + 6, Menu.NONE, getResources().getString(R.string.vod)).setIcon(R.drawable.vod);

		}

		if (channel) {
			String text = getResources().getString(R.string.settings);
			menu.add(Menu.NONE, Menu.FIRST + 0, Menu.NONE, text).setIcon(android.R.drawable.ic_menu_preferences);
		}

		{
			String epgKey = keys[2]; 
			if (tabId!=epgKey) {
				String text = getResources().getString(R.string.refresh);
				menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, text).setIcon(R.drawable.refresh);

				if (vod) {
					String res = getResources().getString(R.string.search_vod);
					
					MenuItem add = menu.add(Menu.NONE, Menu.FIRST + 8, Menu.NONE, res);
					add.setIcon(android.R.drawable.ic_menu_search);
				}

				String tabKey = keys[0];
				if (tabId==tabKey) {
					menu.add(Menu.NONE, Menu.FIRST + 10, Menu.NONE, getResources().getString(R.string.categories)).setIcon(R.drawable.categories);
					if(channel) {
						menu.add(Menu.NONE, Menu.FIRST + 9, Menu.NONE, getResources().getString(R.string.favorites)).setIcon(android.R.drawable.btn_star);
					}
				}
			}
		}
		
		String text = getResources().getString(R.string.about);
		menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE, text).setIcon(android.R.drawable.ic_dialog_info);
		String exit = getResources().getString(R.string.exit);
		resId = android.R.drawable.ic_menu_close_clear_cancel;
		menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, exit).setIcon(resId);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Each tab switch is forwarded so the channels child learns whether it is visible.
		notifyChannelsTab(tabId);
	}

}
