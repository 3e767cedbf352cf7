/*
 * Holds one channel group, with its titles, sort order, color and channel list, and fills it from
 * JSON. fromJson reads the scalar fields under keys in strings and parses the channel array into
 * Channel objects. It tags each channel with the group color, sorts the channels by index with
 * ChannelComparator, and then moves the ones whose URL matches the stream server's host to the
 * front. The static Channel.skipFlag cuts parsing short at several points and can leave the list
 * part-filled. getLocalTitle and getDisplayTitle fall back to title when their own value is empty.
 */
package com.media.RusTVMobile.base;

import android.graphics.Color;

import com.media.RusTVMobile.AppUtils;
import com.media.RusTVMobile.rest.RestClient;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup {

    private String title;
    private String localTitle;
    private String displayTitle;
    private int sortOrder;
    private ArrayList<Channel> channels;
    private int color;
    /**
     * Keys used by fromJson: 4 for title, 5 for display title, 0 for local title, 2 for color, 1
     * for sort order and 3 for channels.
     */
    private static final String[] strings = {decrypt(toChars("")),
            decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
    };

	public ChannelGroup(){ reset(); }
	
	/**
	 * The new list holds the same Channel objects as the source, so adding to or removing from
	 * either list leaves the other alone, while changes to a shared channel show in both.
	 */
	public ChannelGroup(ChannelGroup o) {
		reset();
		setSortOrder(o.getSortOrder());
		setTitle(o.getTitle());
		setLocalTitle(o.getLocalTitle());
		setColor(o.getColor());
		channels = new ArrayList<>(o.getChannels());
        setDisplayTitle(o.getDisplayTitle());
	}

    public void setSortOrder(int value) {
        sortOrder = value;
    }

    public void setTitle(String value){ title = value; }
	
	/**
	 * Defaults are sort order -1, empty titles, black and an empty list; with empty titles the two
	 * title getters return title.
	 */
	private void reset() {
	    setSortOrder(-1);
		setTitle("");
		setLocalTitle("");
		setColor(Color.BLACK);
		channels = new ArrayList<>();
        setDisplayTitle("");
	}
	
	public void fromJson(JSONObject jsonObject) {
		if(jsonObject != null) {
			if(jsonObject.has(strings[4]))
                try {
                    setTitle(jsonObject.getString(strings[4]));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            if(jsonObject.has(strings[5]))
                try {
                    setDisplayTitle(jsonObject.getString(strings[5]));
                }catch (JSONException e){
                    e.printStackTrace();
                }
			if(jsonObject.has(strings[0]))
                try {
                    setLocalTitle(jsonObject.getString(strings[0]));
                }catch (JSONException e){
                    e.printStackTrace();
                }
			// If the color key is absent the color stays as it was. If it is present but getString
			// fails, the empty string reaches parseColor, which throws, and the color becomes
			// black.
			if(jsonObject.has(strings[2])){
			    String color = "";
                try {
                    color = jsonObject.getString(strings[2]);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                try {
                    setColor(Color.parseColor(color));
                }catch (IllegalArgumentException e){
                    setColor(Color.BLACK);
                }
            }

			if(jsonObject.has(strings[1]))
                try {
                    setSortOrder(jsonObject.getInt(strings[1]));
                }catch (JSONException e){
                    e.printStackTrace();
                }

			JSONArray jsonChannelsArray = null;

			if(jsonObject.has(strings[3]))
                try {
			    jsonChannelsArray = jsonObject.getJSONArray(strings[3]);
		        }catch (JSONException e){
			        e.printStackTrace();
                }

			// Only the channel list is cleared, so a repeated fromJson replaces the channels, but
			// titles, color and sort order keep their old values when their keys are absent.
			this.channels.clear();
			ArrayList<Channel> channels = new ArrayList<>();

			if(jsonChannelsArray != null && jsonChannelsArray.length() > 0) {
			    // If skipFlag is set right after channel.fromJson, sorting is skipped and that
			    // channel is dropped before it is added.
			    boolean sort = true;
			    for(int i=0;i<jsonChannelsArray.length();++i){
                    Channel channel = new Channel();
                    try{
                        channel.fromJson(jsonChannelsArray.getJSONObject(i));
                        if(Channel.skipFlag) {
                            sort = false;
                            break;
                        }
                    }catch (JSONException jse){
                        jse.printStackTrace();
                    }catch (IllegalArgumentException iae){
                        // An IllegalArgumentException from Channel.fromJson propagates to the
                        // caller and leaves this.channels cleared.
                        throw iae;
                    }

                    // This is the int field, the group's color; the String color declared earlier
                    // only lives inside its if block.
                    channel.setColor(color);
			    	channels.add(channel);
                    if(Channel.skipFlag)
                        break;
			    }
			    if(sort)
                    Collections.sort(channels, new ChannelComparator(ChannelGroup.this));

                // channels matching the current host go first, the rest keep their sorted order
                String host = AppUtils.getHost(RestClient.getInstance().getStreamServer());
                // Matching channels are removed and appended to this.channels, and j is
                // decremented so the element that shifts into slot j is not skipped. For [A,B,C]
                // with A and B matching: j=0 moves A, j returns to 0 and moves B, and C stays.
                for(int j = 0; j < channels.size(); j++) {
                    Channel channel = channels.get(j);

                    // Returning here keeps only the matched channels moved so far; the remaining
                    // ones are never added.
                    if(Channel.skipFlag) return;

                    if(channel.hasUrl(host)) {
                        channels.remove(j);
                        this.channels.add(channel);
                        j--;
                    }
                    if(Channel.skipFlag) break;
                }

                // Channels that did not match follow in their sorted order, after all the host
                // matches.
                for(Channel channel: channels) {
                    this.channels.add(channel);
                    if(Channel.skipFlag) break;
                }
			}
		}
	}

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
    public void setLocalTitle(String localTitle) {
        this.localTitle = localTitle;
    }
    public String getLocalTitle() { return this.localTitle.equals("") ? title : localTitle; }
    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public ArrayList<Channel> getChannels(){ return channels; }
    public String getTitle(){ return title; }
    public int getSortOrder(){ return sortOrder; }
    public String getDisplayTitle() {return displayTitle.equals("") ? title : displayTitle; }

	// XOR-decodes an obfuscated string with a repeating five-character key
	private static String decrypt(char[] chars){
        // Uses the same XOR scheme as the other model classes with this class's own key: index i
        // takes key position i % 5, and the result is written into the input array and interned.
        int length = chars.length;
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = '.';
                    break;
                case 1:
                    x = 28;
                    break;
                case 2:
                    x = 'V';
                    break;
                case 3:
                    x = 'T';
                    break;
                default:
                    x = 24;
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }
    private static char[] toChars(String str){
        // A one-character input is first XORed with 24, the case-4 key value, before decrypt
        // applies the index-0 value.
        char[] chars = str.toCharArray();
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 24);
        return chars;
    }
}
