package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Segment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

public class EpgShortListAdapter extends ArrayAdapter<Segment> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int VIEW_TYPE_COUNT = TYPE_SEPARATOR + 1;
    private Context context;
    private DisplayImageOptions imageOptions;

    // Decodes an entry of the string table
    private static String decrypt(char[] cs) {
        char[] ak = new char[]{(char) 'X', (char) 'B', (char) 'd', (char) '\u000b', (char) '\u0012'};
        final int l = cs.length;
        for (int i = 0; l > i; i++) {
            cs[i] = (char) (cs[i] ^ (ak[i % ak.length]));
        }
        return new String(cs).intern();
    }

    private static char[] prepare(String s1) {
        char[] cs = s1.toCharArray();
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ (18));
        }
        return cs;
    }

    private static final String[] strings = new String[]{decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")), decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare(""))};

    private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();

    public EpgShortListAdapter(Context context, String title, ArrayList<Segment> prog) {
        super(context, R.layout.epg_short_list_item);
        this.context = context;
        highlightColor = Color.parseColor(strings[0]);
        imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheInMemory().cacheOnDisc().build();
        resetWithSeparator(title, prog);
    }

    public ArrayList<Segment> getItems() {
        int flag = ProgramAdapter.sharedFlag;
        ArrayList<Segment> result = new ArrayList<Segment>();
        for (int i = 0, c = getCount(); i < c && flag == 0; i++) {
            result.add(getItem(i));
        }
        return result;
    }

    private int highlightColor;

    public void addSeparator(String title) {
        Segment item = new Segment();
        item.setName(title);
        add(item);
        separatorPositions.add(getCount() - 1);
    }

    public void resetWithSeparator(String title, ArrayList<Segment> prog) {
        int flag = ProgramAdapter.sharedFlag;
        clearAll();
        addSeparator(title);
        for (Segment s : prog) {
            add(s);
            if (flag != 0) {
                break;
            }
        }
    }

    public void clearAll() {
        clear();
        separatorPositions.clear();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return separatorPositions.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int flag = ProgramAdapter.sharedFlag;
        int type = getItemViewType(position);
        ItemViewHolder holder;
        if (convertView != null && (convertView.getTag() instanceof ItemViewHolder)) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[2]);
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.epg_short_list_item, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iconID);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
            holder.infoView = (TextView) convertView.findViewById(R.id.description_info);
            holder.titleView = (TextView) convertView.findViewById(R.id.textSeparator);
            convertView.setTag(holder);
        }
        Segment s = getItem(position);
        if (s != null) {
            switch (type) {
                case TYPE_SEPARATOR:
                    if (holder.coverView != null) {
                        holder.coverView.setVisibility(View.VISIBLE);
                    }
                    if (holder.titleView != null) {
                        holder.titleView.setVisibility(View.VISIBLE);
                        holder.titleView.setText(s.getName());
                        holder.titleView.setBackgroundColor(highlightColor);
                        holder.titleView.setPadding(0, 4, 0, 4);
                    }
                    if (holder.descriptionView != null) {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                    if (holder.infoView != null) {
                        holder.infoView.setVisibility(View.GONE);
                    }
                    if (holder.infoView == null || flag == 0) {
                        break;
                    }
                    // with the flag set, continues with the item layout
                case TYPE_ITEM:
                    if (holder.coverView != null) {
                        holder.coverView.setVisibility(View.VISIBLE);
                    }
                    if (holder.titleView != null) {
                        holder.titleView.setVisibility(View.GONE);
                    }
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.infoView.setVisibility(View.VISIBLE);
                    if (holder.coverView != null) {
                        String url = s.getIconUrl();
                        ImageLoader.getInstance().displayImage(url, holder.coverView, imageOptions);
                    }
                    String progressText = "";
                    if (holder.descriptionView != null) {
                        if (s.getStartMillis() != 0 && s.getEndMillis() != 0) {
                            int tuneTime = AppUtils.getTimezoneOffsetMs();
                            long start = s.getStartMillis();
                            Date dt1 = new Date(start * 1000 + tuneTime);
                            start = s.getEndMillis();
                            Date dt2 = new Date(start * 1000 + tuneTime);
                            SimpleDateFormat df = new SimpleDateFormat(strings[5]);
                            String progressPercentage = AppUtils.formatRemainingMinutes(s.getStartMillis(), s.getEndMillis());
                            progressText = String.format(strings[1], df.format(dt1), df.format(dt2));
                            if (position != 0 && !progressPercentage.equals("")) {
                                progressText = String.format(strings[4], df.format(dt1), df.format(dt2), progressPercentage);
                            }
                            if (flag != 0) {
                                progressText = "";
                            }
                        } else {
                            progressText = "";
                        }
                    }
                    if (holder.descriptionView != null) {
                        holder.descriptionView.setText("");
                        if (!progressText.equals("")) {
                            if (s.getTitle().length() != 0) {
                                holder.descriptionView.setText(progressText + strings[3] + s.getTitle());
                                if (flag != 0) {
                                    holder.descriptionView.setText(progressText);
                                }
                            } else {
                                holder.descriptionView.setText(progressText);
                            }
                        }
                    }
                    if (holder.infoView != null) {
                        if (s.getDescription().length() != 0) {
                            holder.infoView.setText(s.getDescription());
                            if (flag == 0) {
                                break;
                            }
                        }
                        holder.infoView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        return convertView;
    }
}
