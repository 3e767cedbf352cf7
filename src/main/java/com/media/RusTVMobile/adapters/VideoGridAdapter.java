/*
 * Fills a grid of Video cells, each with a cover, title and genre. Items flagged as previous-page
 * or next-page get a localised label and no cover, while ordinary videos load their cover through
 * ImageLoader. Favourite titles are tinted with a colour parsed from a static string, and other
 * titles are drawn in white. The prev and next labels are read from resources once in the
 * constructor.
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

import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Video;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class VideoGridAdapter extends ArrayAdapter<Video> {

    private Context context;
    private DisplayImageOptions displayOptions;

    /**
     * inflaterService comes from strings[1] and color from strings[0]; the static block below runs
     * after the array field is filled.
     */
    private static final String inflaterService;
    private static final String color;

    private static final String[] strings = new String[] {
            decryptString(toXorChars("")),
            decryptString(toXorChars(""))};

    /**
     * Read once from resources in the constructor and reused in every getView call.
     */
    private String prevPageLabel, nextPageLabel;

    /**
     * Same in-place XOR over a five-value key indexed modulo 5, then interned.
     */
    private static String decryptString(char[] chars)
    {
        for (int i = 0, l = chars.length; i < l; i++) {
            char ch = chars[i];
            ch ^= (char)(switch (i % 5) {
                case 0 -> 0x3C;
                case 1 -> 0x4D;
                case 2 -> 0x53;
                case 3 -> 0x02;
                default -> 0x7B;
            });
            chars[i] = ch;
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String str) {

        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x7B;
        }

        return chars;
    }

    static {
        inflaterService = strings[1];
        color = strings[0];
    }

    public VideoGridAdapter(Context context, ArrayList<Video> items){
        super(context, R.layout.vod_grid_item);
        this.context = context;

        prevPageLabel = context.getResources().getString(R.string.prev_page);
        nextPageLabel = context.getResources().getString(R.string.next_page);


        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        for (int i = 0, l = items.size(); i < l; i++) {
            Video item = items.get(i);

            add(item);
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }
    }

    public void clearItems() {
        clear();
    }

    /**
     * Returns a new list of the held videos in adapter order, including any page-navigation items.
     */
    public ArrayList<Video> getItems() {
        ArrayList<Video> items = new ArrayList<Video>();

        for (int i = 0, l = getCount(); i < l && ProgramAdapter.loopFlag == 0; i++) {
            Video item = getItem(i);
            items.add(item);
            if (ProgramAdapter.loopFlag != 0) {
                break;
            }
        }

        return items;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VodViewHolder holder;
        getItemViewType(position);

        if (convertView != null && (convertView.getTag() instanceof VodViewHolder)) {
            holder = (VodViewHolder) convertView.getTag();
        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
            holder = new VodViewHolder();

            convertView = inflater.inflate(R.layout.vod_grid_item, null);
            holder.coverView  = (ImageView) convertView.findViewById(R.id.cover);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.genreView = (TextView) convertView.findViewById(R.id.genre);

            convertView.setTag(holder);
        }



        Video item = getItem(position);
        if (item != null) {

            if (holder.coverView != null) {
                // Page-navigation cells have no cover, so the image is cleared to stop a recycled
                // cell keeping an old cover.
                if (!item.isPrevPage() && !item.isNextPage()) {
                    ImageLoader.getInstance().displayImage(item.getCoverUrl(), holder.coverView, displayOptions);
                    if (ProgramAdapter.loopFlag != 0) {
                        holder.coverView.setImageDrawable(null);
                    }
                }
                else {
                    holder.coverView.setImageDrawable(null);
                }
            }

            if (holder.titleView != null) {

                if (item.isPrevPage() || item.isNextPage()) {

                    // A previous-page item gets prevPageLabel and any other navigation item gets
                    // nextPageLabel.
                    if (item.isPrevPage()) {
                        holder.titleView.setText(prevPageLabel);
                        if (ProgramAdapter.loopFlag != 0) {
                            holder.titleView.setText(nextPageLabel);
                        }
                    }
                    else {
                        holder.titleView.setText(nextPageLabel);
                    }

                }
                else {
                    holder.titleView.setText(item.getDisplayTitle());
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse. The white fallback also resets a recycled cell that last showed a
                    // favourite.
                    holder.titleView.setTextColor(item.isFavorite() ? Color.parseColor(color) : 0xFFFFFFFF);
                    if (ProgramAdapter.loopFlag != 0) {
                        holder.titleView.setText(nextPageLabel);
                    }
                }
            }

            if (holder.genreView != null) {
                // The genre is set for every item, navigation cells included.
                holder.genreView.setText(item.getGenre());
            }
        }

        return convertView;
    }
}
