/*
 * Orders ResolveInfo entries by the labels the PackageManager loads for them. Labels are compared
 * with a Collator for a locale whose language is fixed once at class load through
 * decode(prepare(...)), so the order follows that locale's collation rules rather than raw
 * character codes.
 */
package com.media.RusTVMobile;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class PlayerLabelComparator implements Comparator<ResolveInfo>
{
	final PackageManager packageManager;
	final Collator collator;
	
	private static final String LOCALE_LANGUAGE = decode(prepare(""));
	PlayerLabelComparator(PackageManager packageManager)
	{
		this.packageManager=packageManager;
		// Each comparator gets its own Collator instance, built from the language code computed at
		// class load.
		collator = Collator.getInstance(new Locale(LOCALE_LANGUAGE, ""));
	}
	
	private static char[] prepare(String input)
	{
		char[] result = input.toCharArray();
		// Only a one-character input is changed here, so decode XORs that character a second time
		// at position 0.
		if (result.length == 1)
		{
			result[0] = (char) (result[0] ^ 'n');
		}
		return result;
	}

	// XORs each character with a key that repeats every five positions
	private static String decode(char[] input)
	{
		// Works in place, overwriting the array passed in; the key repeats every five positions.
		for (int i = 0, len = input.length; i < len; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 98;
					break;
				case 1:
					key = 92;
					break;
				case 2:
					key = 95;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 110;
					break;
			}
			input[i] = (char) (input[i] ^ key);
		}
		return new String(input).intern();
	}

	@Override
	public int compare(ResolveInfo paramFirst, ResolveInfo paramSecond)
	{
		// Labels are loaded on every comparison and not cached, so sorting n apps loads labels
		// about n log n times.
		return collator.compare(paramFirst.loadLabel(packageManager), paramSecond.loadLabel(packageManager)); 
	}
}
