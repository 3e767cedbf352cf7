/*
 * Main menu dialog for picking TV, VOD, settings, information or exit. Button listeners, such as
 * the settings and information ones, store a ContentType selection and set the chosen flag before
 * cancelling the dialog; the activity's cancel handling then reads both through wasChosen and
 * getSelection. The context must be a ChannelsActivity, because both constructors cast it and the
 * window sizing uses its window manager. onCreate wires the buttons and then sizes the window, and
 * refresh repeats that sizing step, which also hides VOD when the REST client is unavailable,
 * clears the chosen flag and starts the focus poster.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.media.RusTVMobile.rest.RestClient;

public class MainMenuDialog
extends AlertDialog {
    /**
     * Set by the button listeners just before cancel and cleared on create and on each resize, so
     * a plain back-key cancel reads as no choice.
     */
    boolean chosen;
    private Button exitButton;
    private Button infoButton;
    private Button settingsButton;
    private Button tvButton;
    private Button vodButton;
    /**
     * Defaults to TV until a button listener changes it.
     */
    private ContentType selection;
    private ChannelsActivity channelsActivity;
    private static final String inflaterServiceKey;

    static {
        char[] arrc = "".toCharArray();
        if (arrc.length == 1) {
            arrc[0] ^= 0x5b;
        }
        inflaterServiceKey = MainMenuDialog.decodeString(arrc);
    }

    public MainMenuDialog(Context context) {
        super(context);
        this.chosen = false;
        this.selection = ContentType.eTV;
        this.channelsActivity = (ChannelsActivity)context;
    }

    public MainMenuDialog(Context context, int n) {
        super(context, n);
        this.chosen = false;
        this.selection = ContentType.eTV;
        this.channelsActivity = (ChannelsActivity)context;
    }

    /**
     * Package-level accessor that FocusRequestTask uses to focus the TV button.
     */
    static Button getTvButton(MainMenuDialog mainMenuDialog) {
        return mainMenuDialog.tvButton;
    }

    static ContentType setSelection(MainMenuDialog mainMenuDialog, ContentType contentType) {
        mainMenuDialog.selection = contentType;
        return contentType;
    }

    private void applyWindowSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.channelsActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is 70% of the screen width: a 1080 px wide display gives (int)(1080 * 0.7) =
        // 756; the height is left unchanged.
        int n = (int)(displayMetrics.widthPixels * 0.7);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = n;
        this.getWindow().setAttributes(layoutParams);
        // This is checked here as well as in onCreate, so each refresh picks up a REST client that
        // has become unavailable since the dialog was built.
        if (!RestClient.getInstance().isAvailable()) {
            this.vodButton.setVisibility(View.GONE);
        }
        // Reset so that a dialog shown again starts with no choice.
        this.chosen = false;
        // A Handler built with no arguments binds to the calling thread's looper, so anything the
        // poster posts through it runs there and not on the new thread.
        Handler handler = new Handler();
        MainMenuFocusPoster focusPoster = new MainMenuFocusPoster(this, handler);
        new Thread(focusPoster).start();
    }

    /**
     * XORs each character in place with one of five keys, chosen by its index modulo 5, so the
     * input array is overwritten; it then returns the interned result.
     */
    private static String decodeString(char[] arrc) {
        char[] arrc2 = arrc;
        int n = arrc2.length;
        int n2 = 0;
        while (n > n2) {
            char c = arrc2[n2];
            switch (n2 % 5) {
                case 0: {
                    arrc2[n2] = (char)(c ^ 56);
                    break;
                }
                case 1: {
                    arrc2[n2] = (char)(c ^ 86);
                    break;
                }
                case 2: {
                    arrc2[n2] = (char)(c ^ 82);
                    break;
                }
                case 3: {
                    arrc2[n2] = (char)(c ^ 14);
                    break;
                }
                default: {
                    arrc2[n2] = (char)(c ^ 91);
                }
            }
            ++n2;
        }
        return new String(arrc).intern();
    }

    public ContentType getSelection() {
        return this.selection;
    }

    public void refresh() {
        this.applyWindowSize();
    }

    public boolean wasChosen() {
        return this.chosen;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The view must be set before super.onCreate, which installs the AlertDialog content from
        // it. The inflater is fetched under the decoded service key.
        this.setView(((LayoutInflater)this.getContext().getSystemService(inflaterServiceKey)).inflate(R.layout.menu_dialog, null));
        this.chosen = false;
        this.setCancelable(true);
        // A window feature has to be requested before content is installed, so this must stay
        // ahead of super.onCreate, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Buttons can only be looked up after super.onCreate, once the content view exists.
        this.tvButton = (Button)this.findViewById(R.id.tv);
        // TV starts selected to match the default selection.
        this.tvButton.setSelected(true);
        this.tvButton.setOnClickListener(new TvTypeClickListener(this));
        this.vodButton = (Button)this.findViewById(R.id.vod);
        this.vodButton.setOnClickListener(new VodTypeClickListener(this));
        if (!RestClient.getInstance().isAvailable()) {
            this.vodButton.setVisibility(View.GONE);
        }
        this.settingsButton = (Button)this.findViewById(R.id.settings);
        this.settingsButton.setOnClickListener(new SettingsButtonListener(this));
        this.exitButton = (Button)this.findViewById(R.id.exit);
        this.exitButton.setOnClickListener(new ExitClickListener(this));
        this.infoButton = (Button)this.findViewById(R.id.information);
        this.infoButton.setOnClickListener(new InformationButtonListener(this));
        // Sizing runs last because it touches vodButton and the window, which are both ready only
        // at this point.
        this.applyWindowSize();
    }
}
