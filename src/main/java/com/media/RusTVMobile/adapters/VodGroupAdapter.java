/*
 * Supplies video-on-demand group rows, using the same view for the plain list and for the
 * drop-down. setGroups clears the adapter and always adds three fixed entries first: back to TV
 * (5671), search (6003) and favorites (6007). The given groups follow, so real groups begin at
 * position 3. findPositionById maps a group number back to its position, and rows are bound by
 * getGroupView, which reuses a cached GroupViewHolder when it can.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.NumberedName;

import java.util.ArrayList;

public class VodGroupAdapter extends ArrayAdapter<NumberedName> {
    private boolean selectable;
    private Context context;
    /**
     * Service name handed to getSystemService to obtain the LayoutInflater; computed once at class
     * load.
     */
    private final static String inflaterService = decodeChars(stringToChars(""));

    /**
     * Rewrites the array in place, XORing each char with a key chosen by index modulo 5 (24, 6,
     * 124, 80, then 105), and returns the interned string.
     */
    private static String decodeChars(char[] chars) {
        final int n = chars.length;
        for (int i = 0; i < n; ++i) {
            char ch = chars[i];
            int alphabet;
            switch (i % 5) {
                case 0:
                    alphabet = 24;
                    break;
                case 1:
                    alphabet = 6;
                    break;
                case 2:
                    alphabet = 124;
                    break;
                case 3:
                    alphabet = 80;
                    break;
                default:
                    alphabet = 105;
            }
            chars[i] = (char) (alphabet ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character string has its char XORed with 105 before decodeChars runs.
     */
    private static char[] stringToChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= (9 * 12 - 3);
        }
        return chars;
    }

    public VodGroupAdapter(Context ctx, ArrayList<NumberedName> groups) {
        // The layout given to the superclass is not used for binding, because getView and
        // getDropDownView are overridden to go through getGroupView.
        super(ctx, R.layout.vod_groups);
        context = ctx;
        selectable = false;
        setGroups(groups);
    }

    public View getGroupView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        if(null != convertView && convertView.getTag() instanceof GroupViewHolder) {
            holder = (GroupViewHolder) convertView.getTag();
        }
        else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);

            holder = new GroupViewHolder();

            convertView = inflater.inflate(R.layout.vod_groups, null);

            // The layout must contain R.id.title, because the title is used below with no null
            // check.
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }

        NumberedName group = getItem(position);

        if(null != group) {
            holder.title.setText(group.getName());
        }

        return convertView;
    }

    public NumberedName getGroup(int position) {
        return this.getItem(position);
    }

    public void setGroups(ArrayList<NumberedName> groupItems) {
        int flag = ProgramAdapter.controlFlag;
        // Clearing first makes each call replace the whole list instead of appending to it.
        this.clear();

        // These pseudo-groups carry fixed numbers, so findPositionById can find them the same way
        // as real groups.
        NumberedName backToTvGroup = new NumberedName();
        backToTvGroup.setNumber(5671);
        backToTvGroup.setName(AppUtils.backToTvLabel);
        this.add(backToTvGroup);

        NumberedName searchGroup = new NumberedName();
        searchGroup.setNumber(6003);
        searchGroup.setName(AppUtils.vodSearchLabel);
        this.add(searchGroup);

        NumberedName favoritesGroup = new NumberedName();
        favoritesGroup.setNumber(6007);
        favoritesGroup.setName(AppUtils.vodFavoritesLabel);
        this.add(favoritesGroup);

        // groupItems must not be null; when ProgramAdapter.controlFlag is non-zero, only the first
        // real group is added after the three fixed entries.
        for ( int i = 0; i < groupItems.size(); i++ ) {
            this.add(groupItems.get(i));
            if (flag != 0) {
                break;
            }
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * With controlFlag 0 this is a linear scan that returns the first matching position, so 6003
     * gives 1; with a non-zero flag it examines only position 0 and always returns 0.
     */
    public int findPositionById(int vodGroupId) {
        int flag = ProgramAdapter.controlFlag;
        int position = 0;
        int index = position;

        while (position < this.getCount()) {
            NumberedName group = this.getGroup(position);
            if (group != null && group.getNumber() == vodGroupId) {
                if (flag == 0) {
                    return position;
                }
                index = position;
            }

            ++position;
            if (flag != 0) {
                position = index;
                return position;
            }
        }

        // not found: falls back to the last remembered index (0 by default)
        position = index;
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows are built exactly like the closed view.
        return getGroupView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getGroupView(position, convertView, parent);
    }
}
