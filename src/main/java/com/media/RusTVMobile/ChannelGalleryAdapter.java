/*
 * Supplies the rows of a channel gallery, each showing a channel's icon and name. The constructor
 * builds a private list holding a new Channel made from each non-null, visible entry of the given
 * list, and getCount, getItem and getView read only that private list. getView reuses a recycled
 * row when its tag is already a ChannelRowHolder; otherwise it inflates channel_gallery_item and
 * caches the icon and name views in a new holder. Icons are loaded through the shared ImageLoader
 * using the options built in the constructor.
 */
package com.media.RusTVMobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTVMobile.base.Channel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ChannelGalleryAdapter extends BaseAdapter {
    final ArchiveActivity activity;
    private ArrayList<Channel> channels;
    private Context context;
    /**
     * Resetting before loading clears a recycled row's image view so it does not keep showing the
     * previous channel's icon while the new one loads; loaded icons are also cached in memory.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Service name handed to getSystemService to get the LayoutInflater; it is computed once, when
     * the class loads.
     */
    private final static String inflaterService = decodeChars(stringToChars(""));

    /**
     * Rewrites the array in place, XORing each char with a key chosen by its index modulo 5 (20,
     * 126, 8, 98, then 5, repeating), and returns the interned result.
     */
    private static String decodeChars(char[] chars) {
        final int n = chars.length;
        for (int i = 0; i < n; ++i) {
            char ch = chars[i];
            int alphabet;
            switch (i % 5) {
                case 0:
                    alphabet = 20;
                    break;
                case 1:
                    alphabet = 126;
                    break;
                case 2:
                    alphabet = 8;
                    break;
                case 3:
                    alphabet = 98;
                    break;
                default:
                    alphabet = 5;
            }
            chars[i] = (char) (alphabet ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * Returns the string's chars in a fresh array; only a one-character string also has its single
     * char XORed with 5 before decodeChars applies its own key.
     */
    private static char[] stringToChars(String str) {
        final char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= (2 * 3 - 1);
        }
        return chars;
    }

    ChannelGalleryAdapter(ArchiveActivity a, Context ctx, ArrayList<Channel> chns) {
        // When AppUtils.controlFlag is true, the loop stops after the first entry, so at most one
        // channel is copied; if that first entry is hidden the gallery is empty.
        boolean flag = AppUtils.controlFlag;
        activity = a;
        context = ctx;
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading().cacheInMemory().build();
        channels = new ArrayList<Channel>();

        // chns must not be null; null and invisible entries are skipped and keep no slot, so
        // gallery positions can differ from positions in chns.
        for (int i = 0; i < chns.size(); ++i) {
            Channel chn = chns.get(i);
            if (null != chn && chn.isVisible()) {
                channels.add(new Channel(chn));
            }
            if (flag) {
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; only the constructor fills the private list, so a
        // position keeps naming the same channel.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelRowHolder holder;

        // A recycled view is reused only when its tag is a ChannelRowHolder; a null view or any
        // other tag forces a fresh inflate.
        if(null == convertView || false == convertView.getTag() instanceof ChannelRowHolder) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);

            holder = new ChannelRowHolder(this);

            convertView = inflater.inflate(R.layout.channel_gallery_item, null);

            // Either lookup may yield null if the layout lacks that id, which is why both views
            // are null-checked before use below.
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.channel_icon);
            holder.title = (TextView) convertView.findViewById(R.id.channel_name);
            convertView.setTag(holder);
        } else {
            holder = (ChannelRowHolder) convertView.getTag();
        }

        Channel channel = channels.get(position);

        if (null != channel) {
            if (null != holder.thumbnail) {
                ImageLoader.getInstance().displayImage(channel.getIconUrl(), holder.thumbnail, displayOptions);
            }
            if (null != holder.title) {
                holder.title.setText(channel.getName());
            }
        }

        return convertView;
    }
}
