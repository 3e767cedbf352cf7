/*
 * Holds a genre's name and priority, read from a JSON object under strings[0] and strings[1].
 * fromJson resets both first, so after each call a field that is absent or unreadable ends up as
 * "" or -1 and does not keep a value from an earlier call.
 */
package com.media.RusTVMobile.base;

import org.json.JSONException;
import org.json.JSONObject;

public class Genre {
	private String name;
    private int priority;
	/**
	 * Index 0 is the name key and index 1 the priority key.
	 */
	private static final String[] strings = {decrypt(toChars("")), decrypt(toChars("")),
    };

	public Genre(){
		reset();
	}

	private void reset() {
		priority = -1;
		name = "";
	}

	public void fromJson(JSONObject jsonObject) {
		reset();
		if(jsonObject != null) {
			if (jsonObject.has(strings[1])) {
                try {
                    // getInt throws when the value cannot be read as an int; priority then stays
                    // at the -1 set by reset.
                    priority = jsonObject.getInt(strings[1]);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
			if (jsonObject.has(strings[0]))
                try {
                    name = jsonObject.getString(strings[0]);
                }catch (JSONException e){
                    e.printStackTrace();
                }
        }
	}

    public String getName() {
        return name;
    }
	public int getPriority() {
        return priority;
    }

	// XOR-decodes an obfuscated string with a repeating five-character key
	private static String decrypt(char[] chars){
        // Same XOR scheme as the other model classes: key position i % 5, changed in place and
        // interned.
        int length = chars.length;
        for(int i = 0; length > i; ++i){
            char x;
            switch(i % 5){
                case 0:
                    x = '-';
                    break;
                case 1:
                    x = ',';
                    break;
                case 2:
                    x = 'G';
                    break;
                case 3:
                    x = '%';
                    break;
                default:
                    x = 1;
                    break;
            }
            chars[i] = (char)(chars[i] ^ x);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str){
        // A single character is first XORed with 1, the case-4 key value.
        char[] chars = str.toCharArray();
        if(chars.length == 1)
            chars[0] = (char)(chars[0] ^ 1);
        return chars;
    }
}
