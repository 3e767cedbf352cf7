/*
 * Turns a flat list of channels into list rows with a category header before each group, and draws
 * both kinds of row from one layout. The constructor adds a category-only placeholder Channel
 * through addSeparator whenever the category changes, and records that row's position in
 * separatorPositions. getItemViewType, isEnabled and getView read that set to tell header rows
 * from channel rows. The lookup methods walk all rows and skip headers. addSeparator and clearAll
 * are the only code here that changes the set. Any direct add, insert or remove on the adapter
 * would leave the recorded positions out of step with the rows.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.EpgButton;
import com.media.RusTVMobile.FavoriteButton;
import com.media.RusTVMobile.GradientFillDrawable;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TreeSet;

public class ChannelListAdapter extends ArrayAdapter<Channel> {

    private Context context;
    private DisplayImageOptions displayOptions;

    /**
     * Filled once by the static block. Entry 3 is the key passed to getSystemService for the
     * inflater, entry 2 is the SimpleDateFormat pattern, entry 1 is a two-argument format and
     * entry 0 a three-argument format for the schedule text.
     */
    private static final String[] strings;
    /**
     * getItemViewType returns only TYPE_CHANNEL or TYPE_SEPARATOR, so both values must stay below
     * the count of 2 given by getViewTypeCount.
     */
    private static final int TYPE_CHANNEL = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_OTHER = 2;

    /**
     * Holds the absolute adapter positions of header rows, so each position must match the row
     * that addSeparator appended. The TreeSet gives logarithmic contains() checks for every
     * getView and isEnabled call.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();

    /**
     * Rebuilds a string by XOR-ing each character with a five-value key chosen by index modulo 5,
     * so indexes 0, 5, 10 share the first key. The array is changed in place and the result is
     * interned.
     */
    private static String decryptString(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            ch ^= (char)(switch (i % 5) {
                case 0 -> 0x2D;
                case 1 -> 0x0E;
                case 2 -> 0x7F;
                case 3 -> 0x6F;
                default -> 0x20;
            });
            chars[i] = ch;
        }
        return new String(chars).intern();
    }

    /**
     * Turns the input into a char array for decryptString. Only a one-character input gets an
     * extra XOR with 0x20 on its single character beforehand.
     */
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x20;
        }
        return chars;
    }

    static {
        // Runs once at class load, before any constructor, so every later getView call can index
        // this array.
        strings = new String[] {
                decryptString(toXorChars("")),
                decryptString(toXorChars("")),
                decryptString(toXorChars("")),
                decryptString(toXorChars(""))};
    }

    public ChannelListAdapter(Context context, ArrayList<Channel> channels) {
        super(context, R.layout.channel_list_item);
        this.context = context;

        // Resetting the view before loading stops a recycled row from briefly showing the previous
        // channel's icon. Icons are cached in memory and on disc and stretched to the view's exact
        // size.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();


        // Adds a header each time a category differs from the previous one, so the input must
        // already be sorted by category. For categories A, A, B, A the rows are header A, two
        // channels, header B, one channel, header A, one channel.
        String prev = "";
        for (int i = 0, l = channels.size(); i < l; i++) {
            Channel channel = channels.get(i);

            if (!prev.equals(channel.getCategory())) {
                addSeparator(channel.getCategory());
                prev = channel.getCategory();
            }

            add(channel);
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }
    }

    /**
     * Finds the first channel row whose number equals model's number, copies programme title,
     * start, end and position into it, and returns that row's adapter position, or -1 if no row
     * matches. No notifyDataSetChanged is sent here, so the list shows the new values only when
     * the row is next bound.
     */
    public int updateChannel(Channel model) {

        int index = -1;
        for (int i = 0, l = getCount(); i < l; i++) {

            int type = getItemViewType(i);
            if (ProgramAdapter.loopFlag != 0) {
                index = type;
                break;
            }
            if (type == TYPE_CHANNEL) {
                Channel item = getItem(i);

                if (item.getNumber() == model.getNumber()) {

                    item.setProgramTitle(model.getProgramTitle());
                    item.setProgramStart(model.getProgramStart());
                    item.setProgramEnd(model.getProgramEnd());
                    item.setPosition(model.getPosition());

                    index = i;
                    if (ProgramAdapter.loopFlag == 0)
                        break;
                }
            }

            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }

        return index;
    }


    /**
     * Treats number as a 1-based adapter position that counts header rows too. For example, number
     * 3 checks position 2, and returns null if that row is a header or lies past the end.
     */
    public Channel getChannelByNumber(long number) {

        for (int i = 0, l = getCount(); i < l; i++) {

            int type = getItemViewType(i);
            if (type == TYPE_CHANNEL) {
                Channel item = getItem(i);

                if (item != null) {
                    if (i == number - 1) {
                        return item;
                    }
                }
            }
        }

        return null;
    }


    /**
     * Copies every row in order, including the category-only placeholder Channels used for
     * headers.
     */
    public ArrayList<Channel> getChannels() {
        ArrayList<Channel> items = new ArrayList<Channel>();

        for (int i = 0, l = getCount(); i < l && ProgramAdapter.loopFlag == 0; i++) {
            Channel item = getItem(i);
            items.add(item);
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }

        return items;
    }

    /**
     * The header is appended first and its position is then taken as getCount() - 1. Swapping the
     * two steps would record the position of the row before it.
     */
    public void addSeparator(String item) {
        Channel channel = new Channel();
        channel.setCategory(item);
        add(channel);
        separatorPositions.add(getCount() - 1);

    }


    /**
     * Unlike getChannelByNumber, this matches the channel's own getNumber() against id, whatever
     * the row position.
     */
    public Channel findChannelById(long id) {

        for (int i = 0, l = getCount(); i < l; i++) {

            int type = getItemViewType(i);
            if (type == TYPE_CHANNEL) {
                Channel item = getItem(i);

                if (item != null) {
                    if (item.getNumber() == id) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Clears the rows and the header positions together; clearing only one would mark the wrong
     * new rows as headers.
     */
    public void clearAll() {
        clear();
        separatorPositions.clear();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return separatorPositions.contains(position) ? TYPE_SEPARATOR : TYPE_CHANNEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        int type = getItemViewType(position);

        // Every row uses the same layout, so any recycled view carrying this holder can be
        // rebound. Header and channel content are switched on and off by visibility below.
        if (convertView != null && (convertView.getTag() instanceof ChannelViewHolder)) {
            holder = (ChannelViewHolder) convertView.getTag();
        } else {

            // The row is inflated without a parent and gets its own holder, which is stored as the
            // tag for later reuse.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[3]);
            holder = new ChannelViewHolder();

            convertView = inflater.inflate(R.layout.channel_list_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconID);
            holder.nameView = (TextView) convertView.findViewById(R.id.channel);
            holder.scheduleView = (TextView) convertView.findViewById(R.id.description);

            holder.infoView = (TextView) convertView.findViewById(R.id.description_info);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.prgTimeLeft);
            holder.remainingView = null;

            holder.epgButton = (EpgButton) convertView.findViewById(R.id.epg_button);
            holder.favoriteButton = (FavoriteButton) convertView.findViewById(R.id.favorite_button);

            holder.separatorView = (TextView) convertView.findViewById(R.id.textSeparator);
            convertView.setTag(holder);
        }


        Channel channel = getItem(position);
        if (channel != null) {
            switch (type) {
                case TYPE_CHANNEL:

                    // A recycled view may last have shown a header with these views set to GONE,
                    // so each one is made visible again before binding.
                    holder.separatorView.setVisibility(View.GONE);

                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.scheduleView.setVisibility(View.VISIBLE);
                    if (holder.infoView != null) {
                        holder.infoView.setVisibility(View.VISIBLE);
                    }

                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    if (holder.remainingView != null) {
                        holder.remainingView.setVisibility(View.VISIBLE);
                    }

                    holder.epgButton.setVisibility(View.VISIBLE);
                    if (holder.favoriteButton != null) {
                        holder.favoriteButton.setVisibility(View.VISIBLE);
                    }

                    if (channel != null) {
                        int rgb = channel.getColor();
                        // The background fades from the channel's colour to black over four stops
                        // and is drawn at 70% alpha.
                        int[] colors = {rgb, 0xFF000000, 0xFF000000, 0xFF000000};

                        GradientFillDrawable background = new GradientFillDrawable(colors, 0).setAlphaPercent(70);
                        convertView.setBackgroundDrawable(background);


                        if (holder.iconView != null) {
                            ImageLoader.getInstance().displayImage(channel.getIconUrl(), holder.iconView, displayOptions);
                        }

                        if (holder.nameView != null) {
                            // The label argument is the 1-based adapter position, counting header
                            // rows. With a header at position 0, the first channel is passed 2.
                            holder.nameView.setText(Html.fromHtml(channel.formatLabel(position + 1)));
                        }


                        String remaining = "";

                        int offsetMs = 0;
                        // Progress is drawn only when both times are set and start is before end.
                        // For example, with start 1000 s, end 4600 s, offset 0 and now 2800 s: div
                        // is 3600, sub is 1800, percent is 0.5 and progress is 50. Before the
                        // start or after the end the value falls outside 0 to 100, and ProgressBar
                        // clamps it to its range.
                        if (holder.progressBar != null && channel.getProgramStart() != 0 && channel.getProgramEnd() != 0
                                && channel.getProgramStart() < channel.getProgramEnd()) {

                            offsetMs = AppUtils.getOffsetForChannel(channel);
                            // The channel offset is in milliseconds, while the programme times and
                            // current time are in seconds. Integer division truncates, so 1500 ms
                            // adds 1 s.
                            long timestampBegin = channel.getProgramStart() + offsetMs / 1000;
                            long timestampEnd = channel.getProgramEnd() + (offsetMs / 1000);
                            long currentTim = System.currentTimeMillis() / 1000;

                            long div = timestampEnd - timestampBegin;
                            long sub = timestampEnd - currentTim;
                            double percent = (double) sub / (double) div;

                            holder.progressBar.setProgress(100 - (int) (percent * 100));
                            // The remaining-time text uses the unshifted start and end; the
                            // channel is passed along as well.
                            remaining = AppUtils.formatRemainingMinutesFor(channel.getProgramStart(), channel.getProgramEnd(), channel);

                            if (holder.remainingView != null) {
                                holder.remainingView.setText(remaining);
                            }

                            if (ProgramAdapter.loopFlag != 0) {
                                holder.progressBar.setVisibility(View.INVISIBLE);
                                holder.progressBar.setProgress(0);

                                if (holder.remainingView != null) {
                                    holder.remainingView.setText("");
                                }
                            }
                        }
                        else {
                            // The bar is hidden and zeroed so a recycled row keeps no progress
                            // from an earlier channel.
                            if (holder.progressBar != null) {
                                holder.progressBar.setVisibility(View.INVISIBLE);
                                holder.progressBar.setProgress(0);
                            }

                            if (holder.remainingView != null) {
                                holder.remainingView.setText("");
                            }
                        }


                        String schedule = "";

                        if (channel.getProgramStart() != 0 && channel.getProgramEnd() != 0) {

                            offsetMs = AppUtils.getOffsetForChannel(channel);
                            String formatString;

                            // Programme times are in seconds, so they are scaled to milliseconds
                            // and the same offset is added before formatting. A start of 1000 s
                            // with a 3600000 ms offset formats the instant 4600000 ms.
                            Date startDate = new Date(channel.getProgramStart() * 1000 + offsetMs);
                            Date endDate = new Date(channel.getProgramEnd() * 1000 + offsetMs);

                            formatString = strings[2];
                            SimpleDateFormat format = new SimpleDateFormat(formatString);
                            schedule = String.format(strings[1], format.format(startDate), format.format(endDate));


                            // The three-argument format is used only when the progress branch
                            // above produced non-empty remaining-time text.
                            if (!remaining.equals("")) {
                                schedule = String.format(strings[0], format.format(startDate), format.format(endDate), remaining);
                            }

                            if (ProgramAdapter.loopFlag != 0) {
                                schedule = "";
                            }
                        }

                        if (holder.scheduleView != null) {

                            // Cleared first so a recycled row shows nothing when this channel has
                            // no schedule.
                            holder.scheduleView.setText("");

                            if (!schedule.equals("")) {
                                // A non-empty programme title is joined to the schedule through
                                // the two-argument format in strings[1]; otherwise the schedule is
                                // shown alone.
                                if (channel.getProgramTitle().length() != 0) {
                                    holder.scheduleView.setText(String.format(strings[1], schedule, channel.getProgramTitle()));

                                    if (ProgramAdapter.loopFlag != 0) {
                                        holder.scheduleView.setText(schedule);
                                    }
                                } else {
                                    holder.scheduleView.setText(schedule);
                                }
                            }
                        }

                        if (holder.infoView != null) {

                            // An empty description hides the view. The VISIBLE reset at the top of
                            // this case shows it again when a later channel is bound.
                            if(channel.getProgramDescription().length() != 0) {
                                holder.infoView.setText(channel.getProgramDescription());

                                if (ProgramAdapter.loopFlag != 0) {
                                    holder.infoView.setVisibility(View.GONE);
                                }
                            }
                            else {
                                holder.infoView.setVisibility(View.GONE);
                            }

                        }

                        if (holder.epgButton != null) {
                            holder.epgButton.setChannel(channel);

                            // Channels with archive available get resetIcon, the others get
                            // updateIcon.
                            if (channel.isArchiveAvailable()) {
                                holder.epgButton.resetIcon();
                            }
                            else {
                                holder.epgButton.updateIcon();

                                if (ProgramAdapter.loopFlag != 0) {
                                    holder.epgButton.resetIcon();
                                }
                            }

                        }


                        if (holder.favoriteButton != null) {
                            holder.favoriteButton.setChannel(channel);

                            // For a favourite the on icon is shown and the method returns at once,
                            // so showOffIcon below runs only for non-favourites.
                            if (channel.isInFavorites()) {
                                holder.favoriteButton.showOnIcon();
                                if (ProgramAdapter.loopFlag == 0) {
                                    return convertView;
                                }
                            }

                            holder.favoriteButton.showOffIcon();
                        }
                    }
                    break;

                case TYPE_SEPARATOR:
                    // The text is cleared before the category is set, so a recycled row never
                    // shows leftover text.
                    holder.separatorView.setVisibility(View.VISIBLE);
                    holder.separatorView.setText("");

                    if (channel != null) {
                        holder.separatorView.setText(channel.getCategory());
                    }

                    holder.iconView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.GONE);
                    holder.scheduleView.setVisibility(View.GONE);
                    if (holder.infoView != null) {
                        holder.infoView.setVisibility(View.GONE);
                    }
                    if (holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                    if (holder.remainingView != null) {
                        holder.remainingView.setVisibility(View.GONE);
                    }

                    holder.epgButton.setVisibility(View.GONE);
                    if (holder.favoriteButton != null) {
                        holder.favoriteButton.setVisibility(View.GONE);
                    }

                    // Header background: an empty colour array at 70% alpha, as a rectangle with a
                    // linear gradient, and 4 px of vertical padding on the label.
                    GradientFillDrawable background = new GradientFillDrawable(new int[] {}, 0).setAlphaPercent(70);
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    holder.separatorView.setBackgroundDrawable(background);
                    holder.separatorView.setPadding(0, 4, 0, 4);
                    break;
            }
        }

        return convertView;
    }


    /**
     * Header rows report disabled, so the list treats them as non-selectable.
     */
    @Override
    public boolean isEnabled(int position) {
        return !separatorPositions.contains(position);
    }
}
