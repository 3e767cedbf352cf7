/*
 * Lists radio channels, one row per channel, added in the given order. Each row shows the channel
 * icon loaded through ImageLoader and a white label built from the channel's index and name. The
 * row background fades from the channel colour to black. getView inflates a new row unless the
 * recycled view's tag is a RadioChannelViewHolder.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTVMobile.GradientFillDrawable;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RadioChannelAdapter extends ArrayAdapter<Channel> {

    private Context context;
    private DisplayImageOptions displayOptions;

    /**
     * Both are copied from strings in the static block: inflaterService from entry 1 and
     * itemFormat from entry 0.
     */
    private static final String inflaterService;
    private static final String itemFormat;

    /**
     * Static initialisers run in text order, so this array is filled before the static block below
     * reads it. Moving the block above this field would not compile, because it would be an
     * illegal forward reference.
     */
    private static final String[] strings = new String[] {
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))};

    /**
     * XORs each character with a key picked by index modulo 5, in place, and interns the result.
     */
    private static String decryptString(char[] chars) {

        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            ch ^= (char)(switch (i % 5) {
                case 0 -> 0x5D;
                case 1 -> 0x01;
                case 2 -> 0x7F;
                case 3 -> 0x49;
                default -> 0x36;
            });
            chars[i] = ch;
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String str) {

        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x36;
        }

        return chars;
    }

    static {
        inflaterService = strings[1];
        itemFormat = strings[0];
    }

    public RadioChannelAdapter(Context context, ArrayList<Channel> channels) {
        super(context, R.layout.radio_channel_list_item);
        this.context = context;

        // Icons are reset before loading and cached in memory and on disc; unlike the TV list, no
        // scale type is set.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        for (int i = 0, l = channels.size(); i < l; i++) {
            Channel channel = channels.get(i);

            add(channel);
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioChannelViewHolder holder;

        if (convertView != null && (convertView.getTag() instanceof RadioChannelViewHolder)) {
            holder = (RadioChannelViewHolder) convertView.getTag();
        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
            holder = new RadioChannelViewHolder();

            convertView = inflater.inflate(R.layout.radio_channel_list_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconID);
            holder.nameView = (TextView) convertView.findViewById(R.id.channel);

            convertView.setTag(holder);
        }


        Channel channel = getItem(position);
        if (channel != null) {

            int rgb = channel.getColor();
            // A gradient from the channel colour to black over four stops at 70% alpha, matching
            // the TV channel rows.
            int[] colors = {rgb, 0xFF000000, 0xFF000000, 0xFF000000};

            GradientFillDrawable background = new GradientFillDrawable(colors, 0).setAlphaPercent(70);
            convertView.setBackgroundDrawable(background);

            if (holder.iconView != null) {
                ImageLoader.getInstance().displayImage(channel.getIconUrl(), holder.iconView, displayOptions);
            }

            if (holder.nameView != null) {
                // itemFormat receives the index as a decimal string and the channel name as two
                // arguments.
                String txt = String.format(itemFormat, Long.toString(channel.getIndex()), channel.getName());
                holder.nameView.setText(txt);
                holder.nameView.setTextColor(0xFFFFFFFF);
            }

        }

        return convertView;
    }
}
