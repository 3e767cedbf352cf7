/*
 * Shows notices as one-line items in a list. replaceItems refills the adapter and fills empty
 * bodies with a default text; when ProgramAdapter.sharedFlag is non-zero, it keeps only the first
 * notice. getView writes each notice's body, alone or formatted with its date, into the row's name
 * view. Two strings decoded at class load supply the format pattern and the system-service name
 * used to get the inflater.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Notice;

import java.util.ArrayList;

public class NoticeAdapter extends ArrayAdapter<Notice> {
    /**
     * Index 0 is the pattern formatted with body and date, and index 1 the name passed to
     * getSystemService; the static block sets both.
     */
    private static final String[] strings = {null, null};

    static {
        strings[0] = decrypt(toChars(""));
        strings[1] = decrypt(toChars(""));
    }

    private Context context;

    public NoticeAdapter(Context context, ArrayList<Notice> array) {
        super(context, R.layout.play_simple_item);
        this.context = context;
        replaceItems(array);
    }

    @Override
    public Notice getItem(int position) {
        // Out-of-range positions give null instead of the IndexOutOfBoundsException that
        // super.getItem would raise.
        if (position >= 0 && position < getCount()) {
            return super.getItem(position);
        } else {
            return null;
        }
    }

    public void replaceItems(ArrayList<Notice> new_items) {
        int flag = ProgramAdapter.sharedFlag;
        // Uses ArrayAdapter's own clear and add, which notify observers while notify-on-change is
        // on, its default.
        this.clear();
        for (int i = 0; i < new_items.size(); i++) {
            Notice item = new_items.get(i);
            // An empty body is replaced by R.string.selectVideoFile, which changes the Notice
            // object itself.
            if (item.getBody().length() == 0) {
                item.setBody(this.getContext().getResources().getText(R.string.selectVideoFile).toString());
            }
            this.add(item);
            // Example: with flag 0, three notices all go in; with flag 1, only the first is added
            // before the loop breaks.
            if (flag != 0) {
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a null convertView inflates a new play_simple_item row.
        if (convertView == null) {
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[1]);
            convertView = inflater.inflate(R.layout.play_simple_item, null);
        }

        Notice item = getItem(position);
        if (item != null) {
            TextView label = (TextView) convertView.findViewById(R.id.name);
            if (label != null) {
                // With an empty date only the body is shown, unless sharedFlag is non-zero; a
                // non-empty date always gets the formatted text.
                if (item.getDate().equals("")) {
                    label.setText(item.getBody());
                    if (ProgramAdapter.sharedFlag != 0) {
                        label.setText(String.format(strings[0], item.getBody(), item.getDate()));
                    }
                } else {
                    label.setText(String.format(strings[0], item.getBody(), item.getDate()));
                }
                // Adds 15 raw pixels of padding above and below, not density-scaled units.
                label.setPadding(0, 15, 0, 15);
            }
        }
        return convertView;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
    /**
     * XORs in place with masks chosen by position mod 5: 0x53, 0x2e, 0x30, 0x6d, 0x08, so index 5
     * uses 0x53 again; the result is interned.
     */
    private static String decrypt(final char[] encrypted) {
        final int len = encrypted.length;
        for (int i = 0; i < len; i++) {
            final char c = encrypted[i];
            char mask;
            switch (i % 5) {
                case 0:
                    mask = 0x53;
                    break;
                case 1:
                    mask = 0x2e;
                    break;
                case 2:
                    mask = 0x30;
                    break;
                case 3:
                    mask = 0x6d;
                    break;
                default:
                    mask = 0x08;
            }
            encrypted[i] =(char) (c ^ mask);
        }
        return new String(encrypted).intern();
    }
    
    private static char[] toChars(final String str) {
        final char[] chars = str.toCharArray();
        
        // A single character is XORed with 8 here and then with 0x53 in decrypt.
        if (chars.length == 1) {
            chars[0] ^= 8;
        }
        
        return chars;
    }    
}
