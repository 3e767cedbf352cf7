/*
 * Shows short status messages, such as the surface mode, in a TextView and hides them after a
 * delay. Showing text makes the view visible, removes any pending MSG_HIDE and posts a new one to
 * a MessageHandler, while showTextPersistent removes it without posting again, so its text stays
 * until a later hide. The TextView and context are static, so the last controller built sets them
 * for every instance and for the static hide.
 */
package com.media.RusTVMobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class ZoomController {
	private static final int SURFACE_BEST_FIT = 0;
	private static final int SURFACE_FIT_HORIZONTAL = 1;
	private static final int SURFACE_FIT_HORIZONTAL_ALT = 1;
	private static final int SURFACE_FIT_VERTICAL = 2;
	private static final int SURFACE_FIT_VERTICAL_ALT = 2;
	private static final int SURFACE_FILL = 3;
	private static final int SURFACE_FILL_ALT = 3;
	private static final int SURFACE_LABEL_5 = 5;
	private static final int SURFACE_ORIGINAL = 6;
	/**
	 * Static so that hide and fadeOutAndHide can run without an instance.
	 */
	private static Context context;
	private static final int DISPLAY_DURATION_MS = 4000;
	/**
	 * Takes the delayed MSG_HIDE posts; it is built around this controller.
	 */
	private Handler handler = new MessageHandler(this);
	private static final int MSG_HIDE = 4;
	private static final int MSG_HIDE_ALT = 4;
	private static TextView textView;
	private Activity activity;
	private static final int ONE_HOUR_MS = 3600000;
	private static final String[] strings = {
			/* 0 */decrypt(prepare("")),
			/* 1 */decrypt(prepare("")) };

	private int hideCount = 0;

	public ZoomController(TextView textView, Context applicationContext,
			Activity activity) {
		ZoomController.textView = textView;
		ZoomController.context = applicationContext;
		this.activity = activity;
	}

	/**
	 * With AppUtils.flag clear, each mode shows its own label for one second and returns; with it
	 * set, the cases fall through, each later label replacing the one before and restarting the
	 * timer. Values outside 0 to 6 show nothing.
	 */
	public void setSurfaceMode(int surfaceMode) {
		boolean flag = AppUtils.flag;
		switch (surfaceMode) {
		case SURFACE_BEST_FIT: {
			showTextFor(
					context.getResources()
							.getString(R.string.surface_best_fit), 1000);
			if (!flag)
				return;
		}
		case SURFACE_FIT_HORIZONTAL: {
			showTextFor(context.getResources()
					.getString(R.string.surface_fit_horizontal), 1000);
			if (!flag)
				return;
		}
		case SURFACE_FIT_VERTICAL: {
			showTextFor(context.getResources()
					.getString(R.string.surface_fit_vertical), 1000);
			if (!flag)
				return;
		}
		case SURFACE_FILL: {
			showTextFor(
					context.getResources().getString(R.string.surface_fill),
					1000);
			if (!flag)
				return;
		}
		// Modes 4 and 5 take their labels from the static table rather than from resources.
		case 4: {
			showTextFor(strings[0], 1000);
			if (!flag)
				return;
		}
		case SURFACE_LABEL_5: {
			showTextFor(strings[1], 1000);
			if (!flag)
				return;
			showTextFor(
					context.getResources().getString(R.string.surface_original),
					1000);
		}
			break;
		case SURFACE_ORIGINAL: {
			showTextFor(
					context.getResources().getString(R.string.surface_original),
					1000);
		}
			break;
		}
	}

	public void showText(String text) {
		showTextFor(text, 1000);
	}

	public void showTextFor(String text, int delay) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(text);
		// The pending hide is removed first, so repeated calls keep the text up for the newest
		// delay counted from now.
		handler.removeMessages(MSG_HIDE);
		handler.sendEmptyMessageDelayed(MSG_HIDE, delay);
	}

	public void scheduleHide(int delay) {
		// Earlier posts are not removed, so an older, shorter hide can still fire first.
		handler.sendEmptyMessageDelayed(MSG_HIDE, delay);
	}

	public void showTextPersistent(String text) {
		textView.setVisibility(View.VISIBLE);
		textView.setText(text);
		handler.removeMessages(MSG_HIDE);
	}

	public void hideImmediately() {
		// A zero delay still goes through the handler queue rather than hiding inline.
		scheduleHide(0);
	}

	static void hide() {
		fadeOutAndHide();
	}

	private static void fadeOutAndHide() {
		// The fade plays only when the view is visible; the view is set invisible either way.
		if (textView.getVisibility() == View.VISIBLE) {
			textView.startAnimation(AnimationUtils.loadAnimation(context,
					android.R.anim.fade_out));
		}
		textView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Only a one-char input is XORed with 0x76; other lengths pass through unchanged.
	 */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x76;
		}
		return chars;
	}

	/**
	 * XORs each char in place with a key picked by position modulo five, then interns the result.
	 */
	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int keyIndex = i % 5;
			char key;
			switch (keyIndex) {
			case 0:
				key = '[';
				break;
			case 1:
				key = 79;
				break;
			case 2:
				key = 'f';
				break;
			case 3:
				key = 'B';
				break;
			default:
				key = 'v';
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
}
