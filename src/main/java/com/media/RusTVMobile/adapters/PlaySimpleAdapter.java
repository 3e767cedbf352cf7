/*
 * Shows Video items as a title plus an image that is hidden for certain ranks. setItems and
 * setSingleItem replace the whole contents, and replaceItem puts a list of videos where a video
 * with a matching id was. getItem returns null for positions out of range, which getView checks
 * before binding. isEmpty is overridden to report false even with no items.
 */
package com.media.RusTVMobile.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Video;

import java.util.ArrayList;

public class PlaySimpleAdapter extends ArrayAdapter<Video> {

    private Context context;
    /**
     * System service key used by getView to get a LayoutInflater; set once in the static block.
     */
    private static final String inflaterService;

    /**
     * Same per-character scheme as the other adapters: an XOR with a five-value key chosen by
     * index modulo 5, then interned.
     */
    private static String decryptString(char[] chars) {

        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            ch ^= (char) (switch (i % 5) {
                case 0 -> 0x3F;
                case 1 -> 0x15;
                case 2 -> 0x4E;
                case 3 -> 0x5C;
                default -> 0x77;
            });
            chars[i] = ch;
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x77;
        }
        return chars;
    }

    static {
        inflaterService = decryptString(toXorChars(""));
    }

    public PlaySimpleAdapter(Context context, ArrayList<Video> videos) {
        super(context, R.layout.play_simple_item);
        this.context = context;

        setItems(videos);

    }

    /**
     * AdapterView shows its empty view only when the adapter reports empty, so this list never
     * swaps in an empty view.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Positions outside 0 to getCount() - 1 return null instead of throwing, so callers and
     * getView must handle null.
     */
    @Override
    public Video getItem(int position) {
        if (position >= 0 && position < getCount()) {
            return super.getItem(position);
        } else {
            return null;
        }
    }


    public void setSingleItem(Video objects) {

        clear();
        add(objects);
    }


    /**
     * Clears the contents before adding, so the adapter ends up holding only the given videos.
     */
    public void setItems(ArrayList<Video> objects) {

        clear();
        for (int i = 0, l = objects.size(); i < l; i++) {

            add(objects.get(i));
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }

    }

    /**
     * Looks for a held video whose id equals item's id. If none is found, the whole list is
     * replaced by items. Otherwise that video is removed and each video in items is inserted at
     * the same index, so they land in reverse order: inserting x, y, z at index 2 leaves z, y, x
     * at positions 2 to 4.
     */
    public void replaceItem(ArrayList<Video> items, Video item) {

        int index = -1;
        Video src = null;

        for (int i = 0, l = getCount(); i < l; i++) {
            src = getItem(i);
            if (src.getId() == item.getId()) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            src = null;
            setItems(items);
            if (ProgramAdapter.loopFlag == 0) {
                return;
            }
        }

        remove(src);
        for (int i = 0, l = items.size(); i < l; i++) {
            Video current = items.get(i);
            insert(current, index);

            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaySimpleViewHolder holder;

        if (convertView != null && (convertView.getTag() instanceof PlaySimpleViewHolder)) {
            holder = (PlaySimpleViewHolder) convertView.getTag();
        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
            holder = new PlaySimpleViewHolder();

            convertView = inflater.inflate(R.layout.play_simple_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        }


        Video item = getItem(position);
        if (item != null) {

            if (holder.nameView != null) {
                holder.nameView.setText(item.getTitle());
                // Adds 15 px of padding above and below the title on every bind.
                holder.nameView.setPadding(0, 15, 0, 15);
            }

            if (holder.imageView != null) {
                // Videos of rank 3, 5 or 6 keep the row's space but hide the image, and the method
                // returns early. All other ranks reach the VISIBLE call below, which undoes a hide
                // left on a recycled row.
                if (item.getRank() == 3
                        || item.getRank() == 5
                        || item.getRank() == 6) {
                    holder.imageView.setVisibility(View.INVISIBLE);

                    if (ProgramAdapter.loopFlag == 0) {
                        return convertView;
                    }
                }

                holder.imageView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
