/*
 * Fills a spinner with channel groups and draws the closed spinner and its drop-down rows through
 * one builder, which sets the group name and colors a mark view. setGroups replaces the contents,
 * and findGroupPosition maps a sort order back to a row index. Most methods read
 * ProgramAdapter.sharedFlag, and a non-zero value changes which branch each one takes. The
 * highlight state set through setHighlighted is read again on every bind.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTVMobile.ChannelsActivity;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.ChannelGroup;

import java.util.ArrayList;

public class GroupSpinnerAdapter extends ArrayAdapter<ChannelGroup> {
    /**
     * When true, each bound row's name text gets the color parsed from string-table entry 3; when
     * false the text color is left as the recycled or inflated view already has it.
     */
    private boolean highlightEnabled;
    private Context context;

    // Decodes an entry of the string table
    private static String decrypt(char[] cs) {
        // XORs each char with a five-char key that repeats, so char i uses key index i mod 5; the
        // passed array is changed in place and the result is interned.
        char[] ak = new char[]{(char) '?', (char) '\u001a', (char) 'N', (char) 'H', (char) 'N'};
        final int l = cs.length;
        for (int i = 0; l > i; i++) {
            cs[i] = (char) (cs[i] ^ (ak[i % ak.length]));
        }
        return new String(cs).intern();
    }

    private static char[] prepare(String s1) {
        char[] cs = s1.toCharArray();
        // Only single-char inputs are pre-XORed with 78 before decoding; longer inputs pass
        // through unchanged.
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ (78));
        }
        return cs;
    }

    /**
     * Built once at class load; entries 0 to 3 go to Color.parseColor and entry 4 is the service
     * name passed to getSystemService.
     */
    private static final String[] strings = new String[]{decrypt(prepare("")),
            decrypt(prepare("")), decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare(""))};

    /**
     * Highlighting starts off; the list is filled through the same path later reloads use.
     */
    public GroupSpinnerAdapter(Context context, ArrayList<ChannelGroup> groups) {
        super(context, R.layout.groups_spinner);
        this.context = context;
        highlightEnabled = false;
        setGroups(groups);
    }

    /**
     * Reuses convertView when one is given, otherwise inflates with attachToRoot false so the
     * parent only supplies layout params. The mark color comes from the group unless its sort
     * order is one of three special values.
     */
    public View buildView(int position, View convertView, ViewGroup parent) {
        final int flag = ProgramAdapter.sharedFlag;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[4]);
        View groupSpinnerView = convertView;
        if (convertView == null) {
            groupSpinnerView = inflater.inflate(R.layout.groups_spinner, parent, false);
        }
        ChannelGroup group = getItem(position);
        TextView groupNameView = (TextView) groupSpinnerView.findViewById(R.id.group_name);
        if (highlightEnabled) {
            groupNameView.setTextColor(Color.parseColor(strings[3]));
        }
        groupNameView.setPadding(5, 7, 5, 7);
        groupNameView.setText(group.getDisplayTitle());
        ImageView groupMarkView = (ImageView) groupSpinnerView.findViewById(R.id.group_mark);
        int groupColor = group.getColor();
        // With the flag at 0: 5668 gets entry 1, 5669 gets entry 0, 5670 gets entry 2, any other
        // order keeps group.getColor(). With the flag non-zero, 5668 toggles
        // ChannelsActivity.themeApplied, and both 5668 and 5669 end on entry 2.
        switch (group.getSortOrder()) {
            case 5668:
                groupColor = Color.parseColor(strings[1]);
                if (flag != 0) {
                    ChannelsActivity.themeApplied = !ChannelsActivity.themeApplied;
                    break;
                }
                groupMarkView.setBackgroundColor(groupColor);
                return groupSpinnerView;
            case 5669:
                break;
            case 5670:
                groupMarkView.setBackgroundColor(Color.parseColor(strings[2]));
                return groupSpinnerView;
            default:
                groupMarkView.setBackgroundColor(groupColor);
                return groupSpinnerView;
        }
        groupColor = Color.parseColor(strings[0]);
        if (flag == 0) {
            groupMarkView.setBackgroundColor(groupColor);
            return groupSpinnerView;
        }
        groupColor = Color.parseColor(strings[2]);
        groupMarkView.setBackgroundColor(groupColor);
        return groupSpinnerView;
    }

    public ChannelGroup getGroup(int index) {
        return getItem(index);
    }

    /**
     * Clears first, then adds in list order; a null list leaves the adapter empty, and with the
     * flag set only the first group is added.
     */
    public void setGroups(ArrayList<ChannelGroup> groups) {
        int flag = ProgramAdapter.sharedFlag;
        clear();
        if (groups != null) {
            for (int i = 0, c = groups.size(); i < c; i++) {
                add(groups.get(i));
                if (flag != 0) {
                    break;
                }
            }
        }
    }

    public void setHighlighted(boolean param) {
        highlightEnabled = param;
    }

    /**
     * Linear scan for the first group whose sort order matches; a miss or an empty adapter yields
     * 0, so callers cannot tell a miss from row 0. With the flag set and at least one row, it
     * returns -1 at once.
     */
    public int findGroupPosition(int sortOrder) {
        int flag = ProgramAdapter.sharedFlag;
        int pos = -1;
        for (int i = 0, c = getCount(); i < c; i++) {
            if (flag != 0) {
                return pos;
            }
            ChannelGroup cg = getItem(i);
            if (cg != null && cg.getSortOrder() == sortOrder) {
                pos = i;
                if (flag == 0) {
                    break;
                }
            }
            if (flag != 0) {
                i = c;
            }
        }
        if (pos == -1) {
            pos = 0;
        }
        return pos;
    }

    /**
     * The drop-down rows and the closed spinner share buildView, so both look the same.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

}
