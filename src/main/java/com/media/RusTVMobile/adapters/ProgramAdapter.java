/*
 * Shows a channel's archived programs as rows with start time and title, subtitle, an icon or play
 * button, a duration and a seek bar with a position inside the program. setPrograms, reached from
 * the constructor and from loadPrograms, resets the per-list state (archive settings from
 * RestClient, per-row start times, selection, current-program bounds, colors), fills the list and
 * then marks favorites through updateHighlights and findItemIndex. getView reads that state to
 * draw each row. Times are held in seconds and multiplied by 1000 before becoming Date values.
 * Each setPrograms call made while ChannelsActivity.themeApplied is true raises the static
 * sharedFlag that the other adapters read.
 */
package com.media.RusTVMobile.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.ArchiveActivity;
import com.media.RusTVMobile.ArchivePlayButton;
import com.media.RusTVMobile.FavoriteProgram;
import com.media.RusTVMobile.ChannelsActivity;
import com.media.RusTVMobile.R;
import com.media.RusTVMobile.base.Program;
import com.media.RusTVMobile.rest.ChannelGuide;
import com.media.RusTVMobile.rest.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class ProgramAdapter extends ArrayAdapter<Program> {
    /**
     * Start seconds per row index; setPrograms seeds each row with its program's own start,
     * putStartTime can move it, and getView draws the difference as seek progress.
     */
    private HashMap<Integer, Long> startTimesByIndex;
    private int archiveDepth;
    private int archiveOffset;
    /**
     * Bounds of the program treated as current; a row with exactly these start and end times gets
     * normalColor.
     */
    private long currentStart;
    private long currentEnd;
    private int normalColor;
    // Flow flag shared by the adapters; becomes non-zero once programs are loaded while ChannelsActivity.themeApplied is set
    public static int sharedFlag = 0;
    // Flags the other adapters' loops test; they stay 0
    public static int loopFlag;
    public static int controlFlag;
    /**
     * Context for inflating rows and for the theme check.
     */
    private ArchiveActivity activity;

    // Decodes an entry of the string table
    private static String decrypt(char[] cs) {
        // Same scheme as the other adapters: char i is XORed with key index i mod 5, in place, and
        // the result is interned.
        char[] ak = new char[]{(char) 66, (char) 13, (char) 107, (char) 22, (char) 36};
        final int l = cs.length;
        for (int i = 0; l > i; i++) {
            cs[i] = (char) (cs[i] ^ (ak[i % ak.length]));
        }
        return new String(cs).intern();
    }

    private static char[] prepare(String s1) {
        char[] cs = s1.toCharArray();
        // Only single-char inputs are pre-XORed with 36 before decoding.
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ (36));
        }
        return cs;
    }

    /**
     * By use: 0 duration pattern, 1 placeholder text for position and duration, 2 start-time
     * pattern, 3 two-argument title format, 4 time zone id, 5 inflater service name, 6 and 7
     * colors.
     */
    private static final String[] strings = new String[]{decrypt(prepare("")),
            decrypt(prepare("")),
            decrypt(prepare("")), decrypt(prepare("")),
            decrypt(prepare("")), decrypt(prepare("")),
            decrypt(prepare("")), decrypt(prepare(""))};

    /**
     * Goes through setPrograms, so construction and reload share one reset path.
     */
    public ProgramAdapter(ArchiveActivity a, ArrayList<Program> progList, ArrayList<FavoriteProgram> favs, int channelId, long currentStart, long currentEnd) {
        super(a, R.layout.program_item);
        activity = a;
        setPrograms(progList, favs, channelId, currentStart, currentEnd);
    }

    static ArchiveActivity getActivity(ProgramAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Compares start first and end only on an equal start; returns the first row matching both,
     * else -1. With program start 1000 and end 2800 stored at row 3, the call (1000, 2800) returns
     * 3. With the flag set it returns the first row's start comparison (-1, 0 or 1) instead.
     */
    public int findItemIndex(int start, int end) {
        int flag = sharedFlag;
        for (int i = 0, c = getCount(); i < c; i++) {
            Program p = getItem(i);
            long itemStart = p.getStartTime();
            int com = itemStart < start ? -1 : (itemStart == start) ? 0 : 1;
            if (flag != 0) {
                return com;
            }
            if (com == 0) {
                long itemEnd = p.getEndTime();
                if (itemEnd == end) {
                    return i;
                }
            }
            if (flag != 0) {
                i = c;
            }
        }
        return -1;
    }

    public void clearSelection() {
        // -1 means no selection, the same value setPrograms resets to.
        selectedPosition = -1;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Moves a row's playback position; getView uses stored minus program start as progress, so
     * start 1000 and stored 1600 show 600 seconds in.
     */
    public void putStartTime(int position, long start) {
        startTimesByIndex.put(position, start);
    }

    /**
     * Takes only the guide's recent programs and resets all list state as construction does.
     */
    public void loadPrograms(ChannelGuide programGuide, ArrayList<FavoriteProgram> favs, int channelId, long currentStart, long currentEnd) {
        ArrayList<Program> progList = programGuide.getRecentPrograms();
        setPrograms(progList, favs, channelId, currentStart, currentEnd);
    }

    /**
     * Two passes: clears every row's favorite mark, then marks the row whose start and end exactly
     * equal those of each favorite whose index equals channelId. Times are cast to int for the
     * lookup. With the flag set, both passes stop after their first element and the channel check
     * is skipped.
     */
    public void updateHighlights(ArrayList<FavoriteProgram> favs, int channelId) {
        int flag = sharedFlag;
        for (int i = 0, c = getCount(); i < c; i++) {
            Program p = getItem(i);
            if (p != null) {
                p.setFavorite(false);
            }
            if (flag != 0) {
                break;
            }
        }
        for (FavoriteProgram ci : favs) {
            if (ci.getIndex() == channelId || flag != 0) {
                int idx = findItemIndex((int) ci.getStartTime(), (int) ci.getEndTime());
                if (idx != -1) {
                    Program p = getItem(idx);
                    if (p != null) {
                        p.setFavorite(true);
                    }
                }
            }
            if (flag != 0) {
                break;
            }
        }
    }

    private boolean disabled;
    private int pastColor;
    private int selectedPosition;

    /**
     * Order matters: the start-time map is recreated before putStartTime writes to it, the list is
     * cleared before adding, and favorites are marked only after the rows exist, since
     * findItemIndex scans the adapter.
     */
    public void setPrograms(ArrayList<Program> progList, ArrayList<FavoriteProgram> favs, int channelId, long currentStart, long currentEnd) {
        int flag = sharedFlag;
        // Read from the RestClient singleton's settings on every call.
        archiveDepth = RestClient.getInstance().getSettings().getMeta().getArchiveDepth();
        archiveOffset = RestClient.getInstance().getSettings().getMeta().getArchiveOffset();
        startTimesByIndex = new HashMap<Integer, Long>();
        disabled = false;
        selectedPosition = -1;
        this.currentStart = currentStart;
        this.currentEnd = currentEnd;
        normalColor = Color.parseColor(strings[6]);
        pastColor = Color.parseColor(strings[7]);
        clear();
        for (int i = 0, c = progList.size(); i < c; i++) {
            Program pl = progList.get(i);
            add(pl);
            putStartTime(i, pl.getStartTime());
            if (flag != 0) {
                break;
            }
        }
        // With the flag set, highlights are only updated for an empty list
        if (flag == 0 || progList.isEmpty()) {
            updateHighlights(favs, channelId);
        }
        // The flag was captured at entry, so this call still ran with the old value; each call
        // while themeApplied is true raises it by one.
        if (ChannelsActivity.themeApplied) {
            sharedFlag = flag + 1;
        }
    }

    /**
     * Also read by areAllItemsEnabled and isEnabled, so every row becomes non-clickable; getView
     * hides the playback controls on the next bind.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Unboxes the map value, so an index with no entry from setPrograms or putStartTime throws
     * NullPointerException.
     */
    public long getStartTime(int index) {
        return startTimesByIndex.get(index);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !disabled;
    }

    @Override
    public boolean isEnabled(int position) {
        return !disabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int flag = sharedFlag;
        Program pr;
        ArchiveViewHolder holder;
        // A recycled view is reused only if its tag is this adapter's holder; otherwise a new row
        // is inflated and its views are looked up once.
        if (convertView != null && (convertView.getTag() instanceof ArchiveViewHolder)) {
            holder = (ArchiveViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(strings[5]);
            holder = new ArchiveViewHolder();
            convertView = inflater.inflate(R.layout.program_item, null);
            holder.container = convertView.findViewById(R.id.program_rec_info);
            holder.seekBar = (SeekBar) convertView.findViewById(R.id.RewindBar);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.time);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.description);
            holder.positionView = (TextView) convertView.findViewById(R.id.begin);
            // Looks up the same id as iconView, so both fields refer to one view.
            holder.playButton = (ArchivePlayButton) convertView.findViewById(R.id.icon);
            holder.durationView = (TextView) convertView.findViewById(R.id.end);
            convertView.setTag(holder);
        }
        pr = getItem(position);
        if (pr != null) {
            long duration = pr.getEndTime() - pr.getStartTime();
            if (disabled) {
                if (holder.seekBar != null) {
                    holder.seekBar.setVisibility(View.GONE);
                }
                if (holder.positionView != null) {
                    holder.positionView.setVisibility(View.GONE);
                }
                if (holder.durationView != null) {
                    holder.durationView.setVisibility(View.GONE);
                }
                if (holder.playButton != null) {
                    holder.playButton.setVisibility(View.GONE);
                }
            }
            // Enabled rows show the controls again after a disabled bind; with the flag set and a
            // play button present they are shown even while disabled.
            if (!disabled || (holder.playButton != null && flag != 0)) {
                if (holder.seekBar != null) {
                    holder.seekBar.setVisibility(View.VISIBLE);
                }
                if (holder.positionView != null) {
                    holder.positionView.setVisibility(View.VISIBLE);
                }
                if (holder.durationView != null) {
                    holder.durationView.setVisibility(View.VISIBLE);
                }
                if (holder.playButton != null) {
                    holder.playButton.setVisibility(View.VISIBLE);
                }
            }
            if (AppUtils.isDarkTheme(activity)) {
                if (holder.titleView != null) {
                    holder.titleView.setTextColor(Color.WHITE);
                }
                if (holder.subtitleView != null) {
                    holder.subtitleView.setTextColor(Color.WHITE);
                }
                if (holder.positionView != null) {
                    holder.positionView.setTextColor(Color.WHITE);
                }
                if (holder.durationView != null) {
                    holder.durationView.setTextColor(Color.WHITE);
                }
            }
            holder.titleView.setOnLongClickListener(new ProgramLongClickListener(this, pr));
            if (holder.iconView != null) {
                // A row matching the current bounds keeps normalColor; any other row compares now
                // with its start in milliseconds plus the program offset. Start 1000 s with offset
                // 0 counts as past once the clock passes 1,000,000 ms, giving pastColor and the
                // play icon; otherwise it gets normalColor and the info icon.
                boolean isCurrent = currentStart == pr.getStartTime() && currentEnd == pr.getEndTime();
                if (isCurrent) {
                    holder.container.setBackgroundColor(normalColor);
                }
                if (!isCurrent || flag != 0) {
                    int tuneTime = AppUtils.getOffsetForProgram(pr);
                    if ((System.currentTimeMillis() > pr.getStartTime() * 1000L + tuneTime)) {
                        holder.container.setBackgroundColor(pastColor);
                        holder.iconView.setImageResource(R.drawable.play_icon);
                        if (flag != 0) {
                            holder.container.setBackgroundColor(normalColor);
                            holder.iconView.setImageResource(R.drawable.epg_info);
                        }
                    } else {
                        holder.container.setBackgroundColor(normalColor);
                        holder.iconView.setImageResource(R.drawable.epg_info);
                    }
                }
                holder.iconView.setPadding(10, 10, 10, 10);
            }
            if (holder.titleView != null) {
                // Favorites get yellow titles; the flag forces white.
                if (pr.isFavorite()) {
                    holder.titleView.setTextColor(Color.YELLOW);
                    if (flag != 0) {
                        holder.titleView.setTextColor(Color.WHITE);
                    }
                } else {
                    holder.titleView.setTextColor(Color.WHITE);
                }
                // The start time, shifted by the program offset and formatted with entry 2, is
                // joined to the title through format entry 3.
                int tuneTime = AppUtils.getOffsetForProgram(pr);
                long start = pr.getStartTime();
                Date date = new Date(start * 1000L + tuneTime);
                SimpleDateFormat format = new SimpleDateFormat(strings[2]);
                String beginTime = format.format(date.getTime());
                holder.titleView.setText(String.format(strings[3], beginTime, pr.getTitle()));
            }
            if (holder.subtitleView != null) {
                holder.subtitleView.setText(pr.getSubtitle());
            }
            if (holder.positionView != null) {
                holder.positionView.setText(strings[1]);
            }
            if (holder.playButton != null) {
                holder.playButton.setProgram(pr);
                holder.playButton.setIndex(position);
                holder.playButton.setOnLongClickListener(new EmptyLongClickListener(this));
            }
            if (holder.durationView != null) {
                // The duration in seconds becomes milliseconds from the epoch and is formatted
                // with entry 0 through a calendar in the entry-4 time zone; zero or negative
                // durations show the placeholder.
                if (duration > 0) {
                    long d = duration * 1000;
                    Date date = new Date(d);
                    TimeZone timeZone = TimeZone.getTimeZone(strings[4]);
                    Calendar greg = new GregorianCalendar(timeZone);
                    greg.setTime(date);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(strings[0]);
                    dateFormat.setCalendar(greg);
                    holder.durationView.setText(dateFormat.format(date));
                    if (flag != 0) {
                        holder.durationView.setText(strings[1]);
                    }
                } else {
                    holder.durationView.setText(strings[1]);
                }
            }
            if (holder.seekBar != null) {
                if (duration > 0) {
                    holder.seekBar.setMax((int) duration);
                    // Max is the duration in seconds and progress is the stored start minus the
                    // program start, so a freshly loaded row shows 0; the position text formats
                    // that offset the same way as the duration.
                    long t = (int) (getStartTime(position) - pr.getStartTime());
                    holder.seekBar.setProgress((int) t);
                    if (holder.positionView != null) {
                        Date date = new Date(t * 1000);
                        TimeZone timeZone = TimeZone.getTimeZone(strings[4]);
                        Calendar greg = new GregorianCalendar(timeZone);
                        greg.setTime(date);
                        SimpleDateFormat df = new SimpleDateFormat(strings[0]);
                        df.setCalendar(greg);
                        if (holder.positionView != null) {
                            holder.positionView.setText(df.format(date));
                        }
                    }
                    if (flag != 0) {
                        holder.seekBar.setMax(0);
                        holder.seekBar.setProgress(0);
                    }
                } else {
                    holder.seekBar.setMax(0);
                    holder.seekBar.setProgress(0);
                }
                // Rebuilt on each bind with this row's position view, play button and program, so
                // a recycled view never acts on the program it showed before.
                holder.seekBar.setOnSeekBarChangeListener(new ArchiveSeekListener(this, holder.positionView, holder.playButton, pr));
            }
        }
        return convertView;
    }

}
