/*
 * Parses a catalog JSON object into four lists: slides (ErrorInfo), sections (ChannelItem), genres
 * (Genre) and menu items (VodMenuItem), each read from an array under a key held in strings.
 * fromJson appends to the lists and does not clear them first, so calling it twice adds entries
 * twice unless clearAll runs between the calls. Each array is read on its own: a missing key is
 * logged and that list is skipped, and an element that fails to parse is still added in its
 * default state. Every loop stops early once the static Channel.skipFlag is set.
 */
package com.media.RusTVMobile.base;

import com.media.RusTVMobile.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogData {
    private ArrayList<VodMenuItem> menuItems;
	private ArrayList<ChannelItem> sections;
    private ArrayList<Genre> genres;
    private ArrayList<ErrorInfo> slides;
	/**
	 * Keys used by fromJson: index 2 for slides, 3 for sections, 1 for genres and 0 for menu
	 * items; they are built once when the class loads, through toChars and then decrypt.
	 */
	private static final String[] strings = {
			decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")),
	};

	public CatalogData(){
        menuItems = new ArrayList<>();
		sections = new ArrayList<>();
        genres = new ArrayList<>();
        slides = new ArrayList<>();
	}

    public ArrayList<Genre> getGenres(){return genres;}

	public void fromJson(JSONObject jsonObject) {
        if(jsonObject != null){
            JSONArray jsonSlides = null;
            try {
                // getJSONArray throws when the key is absent or is not an array, so jsonSlides
                // stays null and the loop below is skipped.
                jsonSlides = jsonObject.getJSONArray(strings[2]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonSlides != null)
                for (int i=0; i < jsonSlides.length(); ++i) {
                    ErrorInfo slide = new ErrorInfo();
                    try {
                        slide.parseFrom(jsonSlides.getJSONObject(i));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // The slide is added even if parseFrom threw, so a bad element still takes a
                    // slot in its default state.
                    slides.add(slide);
                    // skipFlag is checked after the add, so the element being handled when the
                    // flag is set is still kept.
                    if(Channel.skipFlag)
                        break;
                }
            JSONArray sect = null;
            try {
                sect = jsonObject.getJSONArray(strings[3]);
            }catch (JSONException e){
                e.printStackTrace();
            }
            // A fixed section with id 5672 and the AppUtils.newFilmsLabel title goes first, even
            // when the sections array is missing, so a non-null object always leaves at least one
            // section.
            sections.add(new ChannelItem(5672, AppUtils.newFilmsLabel));
            if(sect != null)
                for (int i=0; i < sect.length(); ++i){
                    ChannelItem item = new ChannelItem();
                    try {
                        item.fromJson(sect.getJSONObject(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sections.add(item);
                    if(Channel.skipFlag)
                        break;
                }
            JSONArray jsonGenres = null;
            try {
                jsonGenres = jsonObject.getJSONArray(strings[1]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonGenres != null)
                for (int i=0; i < jsonGenres.length(); ++i) {
                    Genre genre = new Genre();
                    try {
                        genre.fromJson(jsonGenres.getJSONObject(i));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    genres.add(genre);
                    if(Channel.skipFlag)
                        break;
                }
            JSONArray items = null;
            try{
                items = jsonObject.getJSONArray(strings[0]);
            }catch (JSONException e){
                e.printStackTrace();
            }
            if(items != null)
            for (int i=0; i < items.length(); ++i){
                VodMenuItem menuItem = new VodMenuItem();
                try{
                    menuItem.fromJson(items.getJSONObject(i));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                menuItems.add(menuItem);
                if(Channel.skipFlag)
                    break;
            }
        }
    }

    /**
     * The getters return the live lists, so a caller's changes, or a later clearAll, show up in
     * this object.
     */
    public ArrayList<VodMenuItem> getMenuItems(){return menuItems;}
	
	public ArrayList<ErrorInfo> getSlides() {
		return slides;
	}
	
	/**
	 * Empties the lists in place, so lists already handed out by the getters become empty too.
	 */
	public void clearAll() {
        sections.clear();
        genres.clear();
        slides.clear();
		menuItems.clear();
	}
	
	public ArrayList<ChannelItem> getSections() {
		return sections;
	}

    // XOR-decodes an obfuscated string with a repeating five-character key
    private static String decrypt(char[] chars){
        // Each char is XORed with the key char picked by i % 5 and written back into the given
        // array, e.g. i = 7 gives case 2, 'I'; the result is interned so equal keys share one
        // String instance.
        int length = chars.length;
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = '+';
                    break;
                case 1:
                    x = '"';
                    break;
                case 2:
                    x = 'I';
                    break;
                case 3:
                    x = 'a';
                    break;
                default:
                    x = 'f';
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str){
        // A one-character input is first XORed with 'f', the case-4 key char; decrypt then XORs it
        // with '+' for index 0, so it gets both. Longer inputs pass through unchanged.
        char[] chars = str.toCharArray();
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 'f');
        return chars;
    }
}
