/*
 * Turns server JSON replies into channel, section, catalog, program and video models, and answers
 * lookups over the parsed channels. parseChannelGroups fills channelGroups and puts a combined
 * group with sort order 5668 at index 0, which gets a copy of every channel from the other groups
 * except those with sort order 5670. parseSections builds channelSections the same way. Most
 * lookups, such as findChannelById, getChannelByNumber and getAllGroupChannels, search that
 * combined group. parseChannelUpdates writes program data into matching channels and records their
 * ids, so groups must be parsed before updates, and updates before getChannelsByIds or
 * parsePrograms rely on them. Most loops read RestClient.flag once per call and stop after their
 * first pass when it is set.
 */
package com.media.RusTVMobile.rest;

import android.graphics.Color;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.ChannelType;
import com.media.RusTVMobile.ChannelsActivity;
import com.media.RusTVMobile.CommandEnum;
import com.media.RusTVMobile.SelectionStore;
import com.media.RusTVMobile.base.CatalogData;
import com.media.RusTVMobile.base.Channel;
import com.media.RusTVMobile.base.ChannelGroup;
import com.media.RusTVMobile.base.ChannelItem;
import com.media.RusTVMobile.base.NumberedName;
import com.media.RusTVMobile.base.Program;
import com.media.RusTVMobile.base.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each parse method clears or resets the state it owns before it refills it, so a getter returns
 * the result of the most recent parse. Getters return the live lists, not copies, unless they say
 * otherwise.
 */
public class ChannelGuide {
    /**
     * Passes the string under the key in STRINGS[0] to SelectionStore, marked as TV. If the key is
     * absent, nothing changes. A JSONException from reading the value reaches the caller.
     */
    public void applyTvPlaylist(JSONObject json) throws JSONException {
        if (json.has(STRINGS[0])) {
            SelectionStore.getInstance().loadIds(json.getString(STRINGS[0]), ChannelType.TV);
        }
    }

    // Encoded strings, decoded once at class load.
    private static final String[] STRINGS = {decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars(""))};
    /**
     * Result of the last parseChannelUrl call. It is "" after a null or failed parse.
     */
    private String channelUrl = "";
    private String radioUrl = "";
    /**
     * After parseChannelGroups this holds, in order: the combined group (5668), the favorites
     * group (5669), the VOD group (5670), the parsed groups, and the radio group (5000).
     */
    private ArrayList<ChannelGroup> channelGroups = new ArrayList<>();
    private ArrayList<Program> programList = new ArrayList<>();
    /**
     * Filled by parseSections. Index 0 is a combined group with sort order 5668 that holds copies
     * of the channels from every later section.
     */
    private ArrayList<ChannelGroup> channelSections = new ArrayList<>();
    private CommandEnum command = CommandEnum.NONE;
    /**
     * Programs of one channel, replaced by each parsePrograms call and returned by
     * getRecentPrograms.
     */
    private ArrayList<Program> programs = new ArrayList<>();
    private String title = "";
    private String subtitle = "";
    private String errorCode = "";
    private ArrayList<Video> videos = new ArrayList<>();
    private ArrayList<Video> vodPrograms = new ArrayList<>();
    private String filmUrl = "";
    /**
     * Number of VOD pages computed by parseVodPage. It is reset to 1 at the start of each parse.
     */
    private int pageCount = 1;
    /**
     * Channel ids from the last parseChannelUpdates call, in the order the server listed them. Ids
     * of -1 are never stored.
     */
    private ArrayList<Integer> vodChannelIds = new ArrayList<>();
    /**
     * Catalog data rebuilt by parseCatalog. Its sections also feed buildVodGroups.
     */
    private CatalogData settings = new CatalogData();
    private boolean hasError = false;
    private String errorMessage = "";
    /**
     * One NumberedName per catalog section, rebuilt by parseCatalog and handed out as a copy by
     * getTabs.
     */
    private ArrayList<NumberedName> tabs = new ArrayList<>();

    /**
     * Searches every group in order and returns the creation time of the first channel whose
     * number equals channelId. It returns 0 when no channel matches or channelGroups is null.
     */
    public long getChannelValue(int channelId) {
        long channelCreationTime = 0;
        // If the flag is set, the inner loop exits before it checks any channel, so the method
        // returns 0.
        boolean isCached = RestClient.flag;
        if (this.channelGroups != null) {
            boolean channelFound = false;
            for (int i = 0; i < this.channelGroups.size(); i++) {
                ChannelGroup group = this.channelGroups.get(i);
                ArrayList<Channel> channels = group.getChannels();
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel channel = channels.get(j);
                        if (isCached) {
                            break;
                        }
                        if (channel != null && channel.getNumber() == channelId) {
                            channelCreationTime = channel.getCreationTime();
                            channelFound = true;
                            break;
                        }
                        if (isCached) {
                            break;
                        }
                    }
                    if (channelFound || isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
        }
        return channelCreationTime;
    }

    /**
     * Returns the live list, which the next parsePrograms call clears and refills.
     */
    public ArrayList<Program> getRecentPrograms() {
        return this.programs;
    }

    /**
     * Collects the channels of the first group with sort order 5668 and sorts them with
     * ChannelComparator. The label argument is not read. If the flag is set, at most one channel
     * is collected.
     */
    public ArrayList<Channel> getSortedChannels(String label) {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> allChannels = new ArrayList<>();
        for (int i = 0; i < this.channelGroups.size(); i++) {
            ChannelGroup group = this.channelGroups.get(i);
            if (group.getSortOrder() == 5668) {
                Iterator<Channel> it = group.getChannels().iterator();
                while (it.hasNext()) {
                    Channel channel = it.next();
                    allChannels.add(channel);
                    if (isCached) {
                        break;
                    }
                }
                if (!isCached) {
                    break;
                }
            }
            if (isCached) {
                break;
            }
        }
        // Only the new list is sorted, so the order of the combined group itself is left as it
        // was.
        Collections.sort(allChannels, new ChannelComparator(this));
        return allChannels;
    }

    /**
     * Copies the current and next program fields into every channel whose number equals channelId,
     * in every group. Copies held by the combined group and the originals in their own groups are
     * separate objects, and both need updating.
     */
    public void updateChannel(int channelId, String programTitle, int programStart, int programEnd, int position, String nextProgramTitle, int nextProgramStart, int nextProgramEnd) {
        boolean isCached = RestClient.flag;
        if (this.channelGroups != null) {
            for (int i = 0; i < this.channelGroups.size(); i++) {
                ChannelGroup group = this.channelGroups.get(i);
                ArrayList<Channel> channels = group.getChannels();
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel channel = channels.get(j);
                        if (isCached) {
                            break;
                        }
                        // There is no break after a match, so channels with the same number in
                        // several groups are all updated.
                        if (channel != null && channel.getNumber() == channelId) {
                            channel.setProgramTitle(programTitle);
                            channel.setProgramStart(programStart);
                            channel.setProgramEnd(programEnd);
                            channel.setPosition(position);
                            channel.setNextProgramTitle(nextProgramTitle);
                            channel.setNextProgramStart(nextProgramStart);
                            channel.setNextProgramEnd(nextProgramEnd);
                        }
                        if (isCached) {
                            break;
                        }
                    }
                    if (isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
        }
    }

    /**
     * Stamps the same creation time on every non-null channel in every group, including the copies
     * in the combined group.
     */
    public void setAllChannelsTime(long creationTime) {
        boolean isCached = RestClient.flag;
        if (this.channelGroups != null) {
            for (int i = 0; i < this.channelGroups.size(); i++) {
                ChannelGroup group = this.channelGroups.get(i);
                ArrayList<Channel> channels = group.getChannels();
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel channel = channels.get(j);
                        if (isCached) {
                            break;
                        }
                        if (channel != null) {
                            channel.setCreationTime(creationTime);
                        }
                        if (isCached) {
                            break;
                        }
                    }
                    if (isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
        }
    }

    public void setCommand(CommandEnum command) {
        this.command = command;
    }

    /**
     * Like setAllChannelsTime, but it only stamps channels whose number appears in channelIds. For
     * example, with ids [7, 9], every channel numbered 7 or 9 in any group gets the time.
     */
    public void setChannelsTimeByIds(ArrayList<Integer> channelIds, long creationTime) {
        boolean isCached = RestClient.flag;
        // A null or empty id list leaves every channel unchanged.
        if (channelIds != null && channelIds.size() != 0 && this.channelGroups != null) {
            for (int i = 0; i < this.channelGroups.size(); i++) {
                ChannelGroup group = this.channelGroups.get(i);
                ArrayList<Channel> channels = group.getChannels();
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel channel = channels.get(j);
                        if (isCached) {
                            break;
                        }
                        if (channel != null && channelIds.contains(channel.getNumber())) {
                            channel.setCreationTime(creationTime);
                        }
                        if (isCached) {
                            break;
                        }
                    }
                    if (isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
        }
    }

    /**
     * Same key as applyTvPlaylist, but the ids are stored in SelectionStore as VOD entries.
     */
    public void applyVodPlaylist(JSONObject json) throws JSONException {
        if (json.has(STRINGS[0])) {
            SelectionStore.getInstance().loadIds(json.getString(STRINGS[0]), ChannelType.VOD);
        }
    }

    /**
     * Builds a fresh list for the VOD menu. It holds the back-to-TV entry (5671), then the VOD
     * favorites entry (6007), then one white group per catalog section, whose sort order is the
     * section id. The result depends on parseCatalog having filled settings.
     */
    public ArrayList<ChannelGroup> buildVodGroups() {
        boolean isCached = RestClient.flag;
        ArrayList<ChannelGroup> vodGroups = new ArrayList<>();
        ChannelGroup backToTvGroup = new ChannelGroup();
        backToTvGroup.setSortOrder(5671);
        backToTvGroup.setTitle(AppUtils.backToTvLabel);
        backToTvGroup.setColor(Color.WHITE);
        backToTvGroup.setLocalTitle(AppUtils.backToTvLabel);
        vodGroups.add(backToTvGroup);
        ChannelGroup vodFavoritesGroup = new ChannelGroup();
        vodFavoritesGroup.setSortOrder(6007);
        vodFavoritesGroup.setTitle(AppUtils.vodFavoritesLabel);
        vodFavoritesGroup.setColor(Color.WHITE);
        vodFavoritesGroup.setLocalTitle(AppUtils.vodFavoritesLabel);
        vodGroups.add(vodFavoritesGroup);
        // If the flag is set, the loop breaks before adding the first section group, so only the
        // two fixed entries are returned.
        Iterator<ChannelItem> it = this.settings.getSections().iterator();
        while (it.hasNext()) {
            ChannelItem item = it.next();
            ChannelGroup group = new ChannelGroup();
            group.setSortOrder(item.getId());
            group.setTitle(item.getTitle());
            group.setColor(Color.WHITE);
            group.setLocalTitle(item.getTitle());
            if (isCached) {
                break;
            }
            vodGroups.add(group);
            if (isCached) {
                break;
            }
        }
        return vodGroups;
    }

    // Numbers are 1-based positions within the combined group.
    public Channel getChannelByNumber(long number) {
        // The first channel counts as 1, and each later index adds one. A request for 3 returns
        // channels.get(2). Numbers of 0 or less, or larger than the group size, return null.
        long currentNumber = 1;
        for (int i = 0; i < this.channelGroups.size(); i++) {
            ChannelGroup group = this.channelGroups.get(i);
            if (group.getSortOrder() == 5668) {
                ArrayList<Channel> channels = group.getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    Channel channel = channels.get(j);
                    if (j > 0) {
                        currentNumber++;
                    }
                    if (currentNumber == number) {
                        return channel;
                    }
                }
                // Only the first group with sort order 5668 is checked. The method returns null as
                // soon as that group has no match.
                return null;
            }
        }
        return null;
    }

    /**
     * Resets channelUrl, then reads it from the key in STRINGS[16] unless the key in STRINGS[19]
     * is present. A null argument or a failed read leaves "". The same rule is used by
     * parseRadioUrl and parseFilmUrl.
     */
    public String parseChannelUrl(JSONObject data) {
        this.channelUrl = "";
        if (data == null) {
            return this.channelUrl;
        }
        if (!data.has(STRINGS[19])) {
            try {
                this.channelUrl = data.getString(STRINGS[16]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The replacement runs first, then String.split, which treats STRINGS[17] as a regular
        // expression. Only the text before its first match is kept.
        this.channelUrl = this.channelUrl.replace(STRINGS[20], STRINGS[18]);
        this.channelUrl = this.channelUrl.split(STRINGS[17])[0];
        return this.channelUrl;
    }

    /**
     * Clears settings and tabs, loads settings from the object under the key in STRINGS[3], and
     * adds one tab per section (id and title) in section order. A missing key is logged, and
     * fromJson then receives null. A null argument leaves both empty.
     */
    public void parseCatalog(JSONObject data) throws JSONException {
        ChannelItem item;
        this.settings.clearAll();
        this.tabs.clear();
        if (data != null) {
            JSONObject vodJson = null;
            try {
                vodJson = data.getJSONObject(STRINGS[3]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.settings.fromJson(vodJson);
            Iterator<ChannelItem> it = this.settings.getSections().iterator();
            while (it.hasNext()) {
                item = it.next();
                this.tabs.add(new NumberedName(item.getId(), item.getTitle()));
                if (RestClient.flag) {
                    return;
                }
            }
        }
    }

    /**
     * Concatenates the channels of every section in channelSections order. Index 0 is the combined
     * group, so its copies come first, followed by each section's own channels.
     */
    public ArrayList<Channel> flattenSectionChannels() {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> sectionChannels = new ArrayList<>();
        for (int i = 0; i < this.channelSections.size(); i++) {
            ArrayList<Channel> channels = this.channelSections.get(i).getChannels();
            if (isCached) {
                break;
            }
            for (int j = 0; j < channels.size(); j++) {
                sectionChannels.add(channels.get(j));
                if (isCached) {
                    break;
                }
            }
            if (isCached) {
                break;
            }
        }
        return sectionChannels;
    }

    /**
     * Returns, in stored order, the channels of the first group with sort order 5668. After
     * parseChannelGroups that order is the sorted and reordered one. If the flag is set, the list
     * stays empty.
     */
    public ArrayList<Channel> getAllGroupChannels() {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> allChannels = new ArrayList<>();
        for (int i = 0; i < this.channelGroups.size() && !isCached; i++) {
            if (this.channelGroups.get(i).getSortOrder() == 5668) {
                ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    allChannels.add(channels.get(j));
                    if (isCached) {
                        break;
                    }
                }
                if (!isCached) {
                    break;
                }
            }
            if (isCached) {
                break;
            }
        }
        return allChannels;
    }

    /**
     * data must not be null. The catch blocks handle only JSONException, and data.has is called
     * outside any null check.
     */
    public void parseSections(JSONObject data) {
        this.channelSections.clear();
        JSONObject metadata = null;
        try {
            if (data.has(STRINGS[15])) {
                metadata = data.getJSONObject(STRINGS[15]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subtitle is not cleared first, so a reply without the metadata key keeps the value from
        // an earlier call.
        try {
            if (metadata != null && metadata.has(STRINGS[14])) {
                this.subtitle = metadata.getString(STRINGS[14]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The combined group is added before the parsed sections, which keeps it at index 0 of
        // channelSections.
        ChannelGroup allGroup = new ChannelGroup();
        allGroup.setSortOrder(5668);
        allGroup.setTitle(AppUtils.allGroupsLabel);
        this.channelSections.add(allGroup);
        JSONArray sectionsArray = null;
        try {
            sectionsArray = data.getJSONArray(STRINGS[3]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (sectionsArray != null && sectionsArray.length() > 0) {
            boolean isCached = RestClient.flag;
            for (int i = 0; i < sectionsArray.length(); i++) {
                ChannelGroup section = new ChannelGroup();
                // A section whose fromJson throws is still added, holding whatever was set before
                // the failure.
                try {
                    section.fromJson(sectionsArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.channelSections.add(section);
                if (isCached) {
                    break;
                }
            }
        }
        // Each channel in a non-combined section receives subtitle through setIconUrl, and a
        // separate Channel built from it is appended to the combined group. Changes made later to
        // one object do not reach the other.
        boolean isCached = RestClient.flag;
        for (int i = 0; i < this.channelSections.size(); i++) {
            if (this.channelSections.get(i).getSortOrder() != 5668) {
                ArrayList<Channel> channels = this.channelSections.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    Channel channel = channels.get(j);
                    channel.setIconUrl(this.subtitle);
                    allGroup.getChannels().add(new Channel(channel));
                    if (isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
            if (isCached) {
                break;
            }
        }
    }

    /**
     * Same extraction rule as parseChannelUrl, stored in radioUrl.
     */
    public String parseRadioUrl(JSONObject data) {
        this.radioUrl = "";
        if (data == null) {
            return this.radioUrl;
        }
        if (!data.has(STRINGS[19])) {
            try {
                this.radioUrl = data.getString(STRINGS[16]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.radioUrl = this.radioUrl.replace(STRINGS[20], STRINGS[18]);
        this.radioUrl = this.radioUrl.split(STRINGS[17])[0];
        return this.radioUrl;
    }

    /**
     * Resolves the ids from the last parseChannelUpdates call against the combined group, in id
     * order. Ids with no matching channel are skipped, so the result can be shorter than
     * vodChannelIds.
     */
    public ArrayList<Channel> getChannelsByIds() {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> allChannels = new ArrayList<>();
        if (this.vodChannelIds != null) {
            Iterator<Integer> it = this.vodChannelIds.iterator();
            while (it.hasNext()) {
                Channel channel = findChannelById(it.next().intValue());
                if (channel != null) {
                    allChannels.add(channel);
                }
                if (isCached) {
                    break;
                }
            }
        }
        return allChannels;
    }

    public CommandEnum getCommand() {
        return this.command;
    }

    /**
     * Same extraction rule as parseChannelUrl, but the result is only stored in filmUrl. A null
     * argument leaves "".
     */
    public void parseFilmUrl(JSONObject data) throws JSONException {
        this.filmUrl = "";
        if (data != null) {
            if (!data.has(STRINGS[19])) {
                try {
                    this.filmUrl = data.getString(STRINGS[16]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            this.filmUrl = this.filmUrl.replace(STRINGS[20], STRINGS[18]);
            this.filmUrl = this.filmUrl.split(STRINGS[17])[0];
        }
    }

    /**
     * Scans every group except the one with sort order 5670, the combined group included. It keeps
     * channels whose hasQuality check passes for the language in RestClient's settings.
     */
    public ArrayList<Channel> getFilteredChannels() {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> filtered = new ArrayList<>();
        int i = 0;
        while (i < this.channelGroups.size()) {
            if (this.channelGroups.get(i).getSortOrder() != 5670) {
                ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    Channel channel = channels.get(j);
                    // The language is looked up again for each channel, so RestClient's settings
                    // must be loaded before this is called.
                    boolean matchesLanguage = channel.hasQuality(RestClient.getInstance().getSettings().getMeta().getLanguage());
                    if (isCached) {
                        return filtered;
                    }
                    if (matchesLanguage) {
                        // Kept channels are changed in place: their category is set to the title
                        // of the group being scanned, and their favorite flag is set again from
                        // SelectionStore's TV entries.
                        channel.setCategory(this.channelGroups.get(i).getTitle());
                        channel.setInFavorites(false);
                        if (SelectionStore.getInstance().contains(channel.getNumber(), ChannelType.TV)) {
                            channel.setInFavorites(true);
                        }
                        filtered.add(channel);
                    }
                }
            }
            i++;
            if (isCached) {
                return filtered;
            }
        }
        return filtered;
    }

    /**
     * Clears vodChannelIds and processes each entry of the array under the key in STRINGS[10]. A
     * missing array leaves the list empty. Missing required keys throw a JSONException that stops
     * the loop partway.
     */
    public void parseChannelUpdates(JSONObject data) throws JSONException {
        boolean isCached = RestClient.flag;
        this.vodChannelIds.clear();
        if (data.has(STRINGS[10])) {
            JSONArray items = data.getJSONArray(STRINGS[10]);
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    if (item != null) {
                        // The value under the key in STRINGS[11] is optional and defaults to 0. It
                        // becomes the channel's position.
                        int number = 0;
                        if (item.has(STRINGS[11])) {
                            number = item.getInt(STRINGS[11]);
                        }
                        // The id key is required. An id of -1 is skipped and is not recorded.
                        int channelId = item.getInt(STRINGS[9]);
                        if (channelId != -1) {
                            String name = "";
                            int position = 0;
                            int size = 0;
                            if (item.has(STRINGS[8])) {
                                JSONObject nameObj = item.getJSONObject(STRINGS[8]);
                                if (nameObj != null) {
                                    name = nameObj.getString(STRINGS[6]);
                                    position = nameObj.getInt(STRINGS[13]);
                                    size = nameObj.getInt(STRINGS[12]);
                                }
                            }
                            String title = "";
                            int createdAt = 0;
                            int program = 0;
                            if (item.has(STRINGS[7])) {
                                JSONObject titleObj = item.getJSONObject(STRINGS[7]);
                                if (titleObj != null) {
                                    title = titleObj.getString(STRINGS[6]);
                                    createdAt = titleObj.getInt(STRINGS[13]);
                                    program = titleObj.getInt(STRINGS[12]);
                                }
                            }
                            // Arguments map as follows: the object under STRINGS[8] supplies the
                            // current program's title, start and end; the entry's STRINGS[11]
                            // value supplies the position; the object under STRINGS[7] supplies
                            // the next program's title, start and end. A missing sub-object leaves
                            // "" and 0.
                            updateChannel(channelId, name, position, size, number, title, createdAt, program);
                            // The id is recorded even when no channel matched it. getChannelsByIds
                            // later drops such ids.
                            this.vodChannelIds.add(Integer.valueOf(channelId));
                        }
                    }
                    if (isCached) {
                        break;
                    }
                }
            }
        }
    }

    public ArrayList<Program> getPrograms() {
        return this.programList;
    }

    /**
     * Collects channels from every group except those with sort orders 5668, 5669, 5670 and 5677.
     * After parseChannelGroups this means the parsed groups and the radio group.
     */
    public ArrayList<Channel> getRegularChannels() {
        boolean isCached = RestClient.flag;
        ArrayList<Channel> regular = new ArrayList<>();
        for (int i = 0; i < this.channelGroups.size(); i++) {
            if (this.channelGroups.get(i).getSortOrder() != 5668 && this.channelGroups.get(i).getSortOrder() != 5669 && this.channelGroups.get(i).getSortOrder() != 5670 && this.channelGroups.get(i).getSortOrder() != 5677) {
                ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    regular.add(channels.get(j));
                    if (isCached) {
                        break;
                    }
                }
            }
            if (isCached) {
                break;
            }
        }
        return regular;
    }

    /**
     * Rebuilds vodPrograms as an optional previous-page marker, then one Video per item, then an
     * optional next-page marker. A null argument leaves the list empty and pageCount at 1.
     */
    public void parseVodPage(JSONObject data) throws JSONException {
        boolean isCached = RestClient.flag;
        this.vodPrograms.clear();
        this.pageCount = 1;
        if (data != null) {
            boolean showPrev = false;
            boolean showNext = false;
            if (data.has(STRINGS[5])) {
                JSONObject paging = data.getJSONObject(STRINGS[5]);
                if (paging.has(STRINGS[2]) && paging.has(STRINGS[1])) {
                    int pageSize = paging.getInt(STRINGS[2]);
                    int total = paging.getInt(STRINGS[1]);
                    if (total != 0) {
                        // This rounds up. With total 45 and page size 20, 45 / 20 = 2, and the
                        // remainder 5 raises it to 3. A total of 0 keeps 1. A page size of 0 with
                        // a non-zero total throws ArithmeticException.
                        this.pageCount = total / pageSize;
                        if (total % pageSize != 0) {
                            this.pageCount++;
                        }
                    }
                }
                // On page 2 of 3, both markers are added. On page 1 of 1, neither is. The next
                // marker needs currentPage + 1 to be no greater than pageCount.
                if (paging.has(STRINGS[4])) {
                    int currentPage = paging.getInt(STRINGS[4]);
                    if (currentPage > 1) {
                        showPrev = true;
                    }
                    currentPage++;
                    if (currentPage <= this.pageCount) {
                        showNext = true;
                    }
                }
            }
            JSONArray items = null;
            try {
                items = data.getJSONArray(STRINGS[3]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The previous-page marker goes before the items, and the next-page marker after them.
            // Callers can tell them apart through the mark methods on Video.
            if (showPrev) {
                Video prev = new Video();
                prev.markPrevPage();
                this.vodPrograms.add(prev);
            }
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    Video video = new Video();
                    try {
                        video.parseFrom(items.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A Video whose parseFrom threw is still added, partly filled.
                    this.vodPrograms.add(video);
                    if (isCached) {
                        break;
                    }
                }
            }
            if (showNext) {
                Video next = new Video();
                next.markNextPage();
                this.vodPrograms.add(next);
            }
        }
    }

    // Cycles the XOR key 52, 46, 100, 30, 99 over the characters.
    private static String decode(char[] value) {
        for (int i = 0, length = value.length; i < length; i++) {
            value[i] = (char) (value[i] ^ (i % 5 == 0 ? 52 : (i % 5 == 1 ? 46 : (i % 5 == 2 ? 100 : (i % 5 == 3 ? 30 : 99)))));
        }
        // intern returns the canonical pooled instance, so equal decoded strings share one object.
        return new String(value).intern();
    }

    /**
     * Copies the characters so decode can change them in place.
     */
    private static char[] prepareChars(String value) {
        char[] array = value.toCharArray();
        // Only one-character values get this extra XOR with 99, on top of decode's key for index
        // 0. Longer values pass through unchanged.
        if (array.length == 1) {
            array[0] = (char) (array[0] ^ 99);
        }
        return array;
    }

    public boolean hasError() {
        return this.hasError;
    }

    public CatalogData getSettings() {
        return this.settings;
    }

    /**
     * Live list from parseVodPage, including any page markers.
     */
    public ArrayList<Video> getVodItems() {
        return this.vodPrograms;
    }

    public String getChannelUrl() {
        return this.channelUrl;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public ArrayList<Video> getVideos() {
        return this.videos;
    }

    public String getFilmUrl() {
        return this.filmUrl;
    }

    /**
     * Live list from parseChannelUpdates.
     */
    public ArrayList<Integer> getChannelIds() {
        return this.vodChannelIds;
    }

    /**
     * Builds a new list that starts with the back-to-TV group (5671), followed by a new
     * ChannelGroup made from each entry of channelSections, not channelGroups. If the flag is set,
     * only the back-to-TV group is returned.
     */
    public ArrayList<ChannelGroup> copyChannelGroups() {
        boolean isCached = RestClient.flag;
        ArrayList<ChannelGroup> channelGroupsCopy = new ArrayList<>();
        ChannelGroup backToTvGroup = new ChannelGroup();
        backToTvGroup.setSortOrder(5671);
        backToTvGroup.setTitle(AppUtils.backToTvLabel);
        backToTvGroup.setColor(Color.WHITE);
        backToTvGroup.setLocalTitle(AppUtils.backToTvLabel);
        channelGroupsCopy.add(backToTvGroup);
        Iterator<ChannelGroup> it = this.channelSections.iterator();
        while (it.hasNext()) {
            ChannelGroup group = it.next();
            ChannelGroup groupCopy = new ChannelGroup(group);
            if (isCached) {
                break;
            }
            channelGroupsCopy.add(groupCopy);
            if (isCached) {
                break;
            }
        }
        return channelGroupsCopy;
    }

    /**
     * Returns a new list holding the same NumberedName objects. Adding or removing entries does
     * not change tabs, but changing an entry does. If the flag is set, the list is empty.
     */
    public ArrayList<NumberedName> getTabs() {
        boolean isCached = RestClient.flag;
        ArrayList<NumberedName> tabsCopy = new ArrayList<>();
        for (int i = 0; i < this.tabs.size() && !isCached; i++) {
            tabsCopy.add(this.tabs.get(i));
            if (isCached) {
                break;
            }
        }
        return tabsCopy;
    }

    /**
     * data must not be null, because data.has is called before any null check. Building
     * channelGroups takes four steps: fixed groups plus parsed groups, per-channel decoration,
     * copies into the combined group, then sorting.
     */
    public void parseChannelGroups(JSONObject data) {
        boolean isCached;
        isCached = RestClient.flag;
        // Clearing first makes the combined group the first element added, which is why later
        // steps can use channelGroups.get(0).
        this.channelGroups.clear();

        JSONObject attributes = null;
        try {
            if (data.has(STRINGS[15])) {
                attributes = data.getJSONObject(STRINGS[15]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // title is not reset, so a reply without the key keeps the earlier value.
        try {
            if (attributes != null && attributes.has(STRINGS[14])) {
                this.title = attributes.getString(STRINGS[14]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChannelGroup allChannelsGroup = new ChannelGroup();
        allChannelsGroup.setSortOrder(5668);
        allChannelsGroup.setTitle(AppUtils.allGroupsLabel);
        this.channelGroups.add(allChannelsGroup);

        ChannelGroup favoritesGroup = new ChannelGroup();
        favoritesGroup.setSortOrder(5669);
        favoritesGroup.setTitle(AppUtils.favoritesLabel);
        this.channelGroups.add(favoritesGroup);

        ChannelGroup vodGroup = new ChannelGroup();
        vodGroup.setSortOrder(5670);
        vodGroup.setTitle(AppUtils.vodLabel);
        vodGroup.setColor(Color.WHITE);
        vodGroup.setLocalTitle(AppUtils.vodLabel);
        this.channelGroups.add(vodGroup);

        JSONArray groupsArray = null;
        try {
            groupsArray = data.getJSONArray(STRINGS[3]);
        } catch (JSONException e) {
            e.printStackTrace();
            groupsArray = null;
        }

        if (groupsArray != null && groupsArray.length() > 0) {
            isCached = RestClient.flag;
            for (int i = 0; i < groupsArray.length(); i++) {
                ChannelGroup group = new ChannelGroup();
                try {
                    group.fromJson(groupsArray.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Parsed groups get a color from AppUtils.parseColor by array index, so a group's
                // color follows its position in the reply.
                group.setColor(AppUtils.parseColor(i));
                this.channelGroups.add(group);
                if (isCached) {
                    break;
                }
            }
            if (isCached) {
                ChannelsActivity.themeApplied = !ChannelsActivity.themeApplied;
            }
        }

        // The radio group goes last, after all parsed groups.
        ChannelGroup radioGroup = new ChannelGroup();
        radioGroup.setSortOrder(5000);
        radioGroup.setTitle(AppUtils.radioLabel);
        radioGroup.setColor(Color.WHITE);
        radioGroup.setLocalTitle(AppUtils.radioLabel);
        this.channelGroups.add(radioGroup);

        // Every copy in the combined group gets this single color, while the originals keep their
        // group's color.
        int copyColor = Color.parseColor(STRINGS[22]);
        isCached = RestClient.flag;
        // Skips the combined group, so it does not copy its own entries, and the VOD group. The
        // favorites and radio groups are still scanned.
        for (int j = 0; j < this.channelGroups.size(); j++) {
            ChannelGroup group = this.channelGroups.get(j);
            if (!isCached && group != null) {
                if (group.getSortOrder() == 5668) {
                    continue;
                }
                if (group.getSortOrder() == 5670) {
                    continue;
                }
                ArrayList<Channel> allChannels = group.getChannels();
                for (int k = 0; k < allChannels.size(); k++) {
                    Channel channel = allChannels.get(k);
                    channel.setIconUrl(this.title);
                    channel.setCategory(group.getTitle());
                    int color = group.getColor();
                    allChannels.get(k).setColor(color);
                    // The original and its copy are separate objects. Both get the favorite flag
                    // below, because later code reads both lists.
                    Channel channelCopy = new Channel(channel);
                    channelCopy.setColor(copyColor);
                    allChannels.get(k).setInFavorites(false);
                    channelCopy.setInFavorites(false);
                    // Favorites come from SelectionStore's TV entries, keyed by channel number.
                    // Any earlier favorite flag is cleared first.
                    boolean isSelected = SelectionStore.getInstance().contains(channelCopy.getNumber(), ChannelType.TV);
                    if (!isCached && isSelected) {
                        allChannels.get(k).setInFavorites(true);
                        channelCopy.setInFavorites(true);
                    }
                    // Index 0 is the combined group added right after the clear.
                    this.channelGroups.get(0).getChannels().add(channelCopy);
                    if (isCached) {
                        break;
                    }
                }
                if (isCached) {
                    break;
                }
            }
        }

        ArrayList<Channel> channels = this.channelGroups.get(0).getChannels();
        // The combined group is sorted first. The next loop then moves channels with a URL for the
        // current language to the front.
        Collections.sort(channels, new MergedChannelComparator(this));
        String languageKey = AppUtils.getLanguageCodeFor(RestClient.getInstance().getContext(), RestClient.getInstance().getSettings().getMeta().getLanguage());
        ArrayList<Channel> movedChannels = new ArrayList<Channel>();
        // Moves matching channels to the front and keeps their relative order. For example, with
        // [A, B, C] where only C matches, the result is [C, A, B].
        for (int m = 0; m < channels.size(); m++) {
            Channel channel = channels.get(m);
            boolean hasUrl = channel.hasUrl(languageKey);
            if (isCached) {
                return;
            }
            if (hasUrl) {
                channels.remove(m);
                // Stepping m back after the removal keeps the element that shifted into slot m
                // from being skipped.
                m--;
                movedChannels.add(channel);
            }
        }
        channels.addAll(0, movedChannels);
    }

    public ArrayList<ChannelGroup> getChannelGroups() {
        return this.channelGroups;
    }

    /**
     * Clears videos and parses each item under the key in STRINGS[3]. Unlike parseVodPage, a
     * failing item throws out of the method and leaves the list partly filled.
     */
    public void parseVideos(JSONObject data) throws JSONException {
        boolean isCached = RestClient.flag;
        this.videos.clear();
        if (data.has(STRINGS[3])) {
            JSONArray items = data.getJSONArray(STRINGS[3]);
            for (int i = 0; i < items.length(); i++) {
                Video video = new Video();
                video.parseFrom(items.getJSONObject(i));
                this.videos.add(video);
                if (isCached) {
                    break;
                }
            }
        }
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Clears programs and reads only the first entry of the array under the key in STRINGS[10]. An
     * empty array makes getJSONObject(0) throw to the caller.
     */
    public void parsePrograms(JSONObject data) throws JSONException {
        boolean isCached = RestClient.flag;
        this.programs.clear();
        if (data.has(STRINGS[10])) {
            JSONArray items;
            try {
                items = data.getJSONArray(STRINGS[10]);
            } catch (JSONException e) {
                e.printStackTrace();
                items = null;
            }
            if (items != null) {
                JSONObject item = items.getJSONObject(0);
                if (item != null) {
                    long duration = 0;
                    if (item.has(STRINGS[11])) {
                        duration = item.getInt(STRINGS[11]);
                    }
                    // If the entry names a channel found in the combined group, that channel's
                    // position replaces the STRINGS[11] value as the duration. The position was
                    // stored by an earlier parseChannelUpdates call.
                    if (item.has(STRINGS[9])) {
                        int channelId = item.getInt(STRINGS[9]);
                        Channel channel = findChannelById(channelId);
                        if (channel != null) {
                            duration = channel.getPosition();
                        }
                    }
                    // The program array is required. A missing key throws. Each program that fails
                    // to parse is logged and skipped.
                    JSONArray programs = item.getJSONArray(STRINGS[21]);
                    if (programs != null && programs.length() > 0) {
                        for (int i = 0; i < programs.length(); i++) {
                            try {
                                Program program = new Program(programs.getJSONObject(i));
                                program.setDuration(duration);
                                this.programs.add(program);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (isCached) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public String getRadioUrl() {
        return this.radioUrl;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setErrorCode(String code) {
        this.errorCode = code;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    /**
     * Returns the last channel in the first combined group whose number equals channelId. There is
     * no break on a match. It returns null when nothing matches or no group has sort order 5668.
     */
    public Channel findChannelById(long channelId) {
        boolean isCached = RestClient.flag;
        Channel foundChannel = null;
        for (int i = 0; i < this.channelGroups.size(); i++) {
            if (this.channelGroups.get(i).getSortOrder() == 5668) {
                ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++) {
                    long currentId = channels.get(j).getNumber();
                    if (isCached) {
                        break;
                    }
                    if (currentId == channelId) {
                        foundChannel = channels.get(j);
                    }
                    if (isCached) {
                        break;
                    }
                }
                // Only the first group with sort order 5668 is searched, and the method returns as
                // soon as that group is done.
                return foundChannel;
            }
        }
        return null;
    }
}
