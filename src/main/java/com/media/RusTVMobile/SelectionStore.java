/*
 * Keeps an in-memory list of picked TV and VOD ids as BaseEntry objects inside a lazily created
 * singleton. add, remove and contains match entries by id and ChannelType. loadIds replaces all
 * entries of one type from a tokenized string. encodeIdsFor joins one type's ids and URL-encodes
 * them with CHARSET_NAME.
 */
package com.media.RusTVMobile;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SelectionStore {

	/**
	 * Computed at class load through prepare and decrypt, and used as the charset name for
	 * URLEncoder.
	 */
	private static final String CHARSET_NAME = decrypt(prepare(""));

	private ArrayList<BaseEntry> items;
	
	private static SelectionStore instance = null;
	
	private SelectionStore()
	{
		items = new ArrayList<BaseEntry>();
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards. There is no
	 * locking around the null check.
	 */
	public static SelectionStore getInstance()
	{
		try
		{
			if (instance == null)
			{
			  instance = new SelectionStore();
			}
			return instance;
		}
		catch(NumberFormatException e)
		{
			throw e;
		}
	}

	// XOR-decodes an obfuscated string with a five-character key
	private static String decrypt(char[] chars)
	{
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 10;
					break;
				case 1:
					key = 44;
					break;
				case 2:
					key = 85;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 58;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 0x3a;
		}
		return chars;
	}
	
	/**
	 * Collects the values of entries of the given type, skipping -1, then joins them and
	 * URL-encodes the result. It returns "" when nothing matches or when the charset is
	 * unsupported. If flowFlag is true, the loop stops before examining any entry.
	 */
	public String encodeIdsFor(ChannelType type)
	{
		ArrayList<String> ids = new ArrayList<String>();
		
		for (int i=0; i<items.size();i++)
		{
			BaseEntry e = items.get(i);
			if (AppSettings.flowFlag) break;
			
			if (e != null)
			{
				if (e.getType() == type)
				{
					if (e.getValue() != -1)
					{
						ids.add(Integer.toString(e.getValue()));
					}
				}
			}
		}
		
		if (ids.size()>0)
		{
			try 
			{
				return URLEncoder.encode(TextUtils.join("", ids), CHARSET_NAME);
				
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
		}
		
		return "";
	}
	
	/**
	 * First removes existing entries of this type; with flowFlag true, only the first one is
	 * removed. Then it adds one TV or VOD entry per token that parses as an int. Other types add
	 * nothing.
	 */
	public void loadIds(String str, ChannelType type)
	{
		Iterator<BaseEntry> itr = items.iterator();
		while (itr.hasNext())
		{
			if (itr.next().getType() == type)
			{
				itr.remove();
				if (AppSettings.flowFlag) break;
			}
		}

		StringTokenizer st = new StringTokenizer(str, "");

		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			// A token that fails to parse leaves id at -1, which the check below discards. A
			// literal "-1" token is dropped the same way.
			int id = -1;
			try
			{
				id = Integer.valueOf(token);
			}
			catch(NumberFormatException e)
			{
			}

			if (id != -1)
			{
				switch(type)
				{
					case TV:
						items.add(new TvContentEntry(this, id));
						break;
					case VOD:
						items.add(new VodContentEntry(this, id));
						break;
					default:
						break;
				}
			}
			if (AppSettings.flowFlag) break;

		}
	}
	
	/**
	 * Reports whether any entry has both this type and this id. The scan goes through every entry
	 * and stops at a match only when flowFlag is true.
	 */
	public boolean contains(int id, ChannelType type)
	{
		boolean exists = false;
		for (int i=0; i< items.size(); i++)
		{
			BaseEntry e = items.get(i);
			
			if (e != null)
			{
				if (e.getType() == type)
				{
					if (e.getValue() == id)
					{
						exists = true;
						if (AppSettings.flowFlag) break;
					}
				}
			}
		}
			
		return exists;
	}
	
	public boolean add(int id, ChannelType type)
	{
		// Duplicates are refused. The method returns false for an existing id and type, and also
		// for types other than TV and VOD.
		if (contains(id, type)==false)
					switch(type)
			{
				case TV:
					return items.add(new TvContentEntry(this, id));
				case VOD:
					return items.add(new VodContentEntry(this, id));
				default:
					break;
			}
		return false;
	}

	/**
	 * With flowFlag false, this removes the first entry matching the type and id, then returns.
	 * With flowFlag true, only index 0 is examined, whether or not it matches.
	 */
	public void remove(int id, ChannelType type)
	{
		for (int i=0; i<items.size(); i++)
		{
			BaseEntry e = items.get(i);
			
			if (e != null)
			{
				if (e.getType() == type)
				{
					if (e.getValue() == id)
					{
						items.remove(i);
						if (!AppSettings.flowFlag) return;
					}
				}
			}
			if (AppSettings.flowFlag) break;
		}
	}
	
}
