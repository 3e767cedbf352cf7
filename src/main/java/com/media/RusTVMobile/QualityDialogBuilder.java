/*
 * Builds an alert dialog that offers a set of qualities as radio buttons, each labelled with an
 * ErrorInfo's message. OK passes the checked button's position to the subclass's onQualitySelected
 * and dismisses the dialog; Cancel dismisses it. The button order matches the list order, so the
 * position maps straight back to an index in qualities.
 */
package com.media.RusTVMobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.media.RusTVMobile.base.ErrorInfo;

import java.util.ArrayList;

public abstract class QualityDialogBuilder extends AlertDialog.Builder implements DialogInterface.OnClickListener {

    private RadioGroup radioGroup;
    private ArrayList<ErrorInfo> qualities;
    private Context context;
    private View contentView;

    /**
     * Computed at class load by prepareChars then decrypt; the constructor passes the result to
     * getSystemService to get the inflater.
     */
    private static final String serviceName = decrypt(prepareChars(""));
	
    public abstract void onQualitySelected(int qualityIndex);

    public QualityDialogBuilder(Context context, ArrayList<ErrorInfo> qualities) {

        super(context);

        this.context = context;
        this.qualities = qualities;

        contentView = ((LayoutInflater )context.getSystemService(serviceName)).
                inflate(R.layout.vod_quality, null);

        setTitle(R.string.vod_quality);
        setIcon(R.drawable.settings);

        setView(contentView);
        radioGroup = (RadioGroup)contentView.findViewById(R.id.radiogroup);

        setPositiveButton(android.R.string.ok, this);
        setNegativeButton(android.R.string.cancel, this);

        // Buttons are added in list order; when controlFlag is true the loop stops after the first
        // button.
        for (int i=0 ; qualities.size()> i ; i++)	{

            RadioButton button = new RadioButton(this.context);

            button.setText(qualities.get(i).getMessage());
            radioGroup.addView(button);

            if (AppUtils.controlFlag)
                break;
        }
    }

    /**
     * XORs each char in place with a key chosen by its index mod 5 (71, 4, 81, 23, then 60 for the
     * rest), then builds and interns a String.
     */
    private static String decrypt(char[] msg) {

	int len = msg.length;

	for (int i=0 ; len > i ; i++) {

	int ikey;
	
	switch (i % 5) {

		case 0:
			ikey = 71;
			break;

		case 1:
			ikey = 4;
			break;

		case 2:
			ikey = 81;
			break;

		case 3:
			ikey = 23;
			break;

		default:
			ikey = 60;
	}

	msg[i] = (char)(msg[i] ^ ikey);
	}

	return (new String(msg)).intern();
    }

    /**
     * Only a one-char input is changed, by an XOR with 60; other input is returned unchanged.
     */
    private static char[] prepareChars(String msg)	{

	char[] chars = msg.toCharArray();

	if (chars.length == 1)
		chars[0] ^= 60;

	return chars;
    }

    public void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which)	{

            case DialogInterface.BUTTON_POSITIVE:

                // With no button checked, getCheckedRadioButtonId gives -1, findViewById then
                // returns null and indexOfChild returns -1, so the subclass receives -1.
                int selection = radioGroup.indexOfChild(contentView.findViewById(radioGroup.getCheckedRadioButtonId()));
                onQualitySelected(selection);

                dialog.dismiss();

                // With controlFlag false it returns after the dismiss; otherwise it also falls
                // through to dismissDialog.
                if (!AppUtils.controlFlag)
                    return;
        }

	// Cancel and any other button reach only this call.
	dismissDialog(dialog);
    }
}
