package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class AboutDialog extends AlertDialog.Builder implements
		DialogInterface.OnClickListener {
	private TextView programNameView;
	private TextView copyrightView;
	private TextView windowTitleView;
	private Context context;
	private static final String[] strings = {
			/* 0 */decrypt(prepare("")),
			/* 1 */decrypt(prepare("")),
			/* 2 */decrypt(prepare("")),
			/* 3 */decrypt(prepare("")),
			/* 4 */decrypt(prepare("")) };

	public AboutDialog(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(strings[0]);
		View view = inflater.inflate(R.layout.about_layout, null);
		setTitle(R.string.about);
		setIcon(R.drawable.info);
		setView(view);
		programNameView = (TextView) view.findViewById(R.id.prgName);
		if (programNameView != null) {
			// Kept if the package lookup fails, so the name still shows without a version.
			String version = "";
			try {
				PackageInfo pinfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				version = pinfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			programNameView.setText(String.format(strings[2], context
					.getResources().getString(R.string.app_name), version));
		}
		copyrightView = (TextView) view.findViewById(R.id.copyright_text);
		copyrightView.setText(strings[3]);
		windowTitleView = (TextView) view.findViewById(R.id.wndTitle);
		windowTitleView.setText(String.format(strings[4],
				String.format(strings[1],
						com.media.RusTVMobile.rest.RestClient.getInstance()
								.getSettings().getName()),
				com.media.RusTVMobile.rest.RestClient.getInstance()
						.getSettings().getVersion()));
		setPositiveButton(android.R.string.ok, this);
	}

	public void dismiss(DialogInterface dialog) {
		dialog.dismiss();
	}

	/**
	 * The positive button dismisses directly and returns unless AppUtils.flag is set; other
	 * buttons, or a set flag, go through dismiss.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (DialogInterface.BUTTON_POSITIVE == which) {
			dialog.dismiss();
			if (!AppUtils.flag) {
				return;
			}
		}
		dismiss(dialog);
	}

	/**
	 * Only a one-char input is XORed with 0x6b; other lengths pass through unchanged.
	 */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x6b;
		}
		return chars;
	}

	/**
	 * XORs each char in place with a key picked by position modulo five, so chars 0 and 5 share a
	 * key, then interns the string.
	 */
	private static String decrypt(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int keyIndex = i % 5;
			char key;
			switch (keyIndex) {
			case 0:
				key = 'D';
				break;
			case 1:
				key = 'a';
				break;
			case 2:
				key = '\"';
				break;
			case 3:
				key = '\u0016';
				break;
			default:
				key = 'k';
			}
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}
}
