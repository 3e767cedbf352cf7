/*
 * Holds a name, an activity name and a package name, and checks whether all three are filled in.
 */
package com.media.RusTVMobile;

public class ItemInfo {
	private String name;
	private String activityName;
	private String packageName;

	public ItemInfo(String name, String activityName, String packageName) {
		this.name = name;
		this.activityName = activityName;
		this.packageName = packageName;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public boolean isComplete() {
		// Each field is compared with equals, so any single empty field, for example name "",
		// makes this false, and a null field throws instead of returning false.
		return !name.equals("") && !activityName.equals("") && !packageName.equals("");
	}

	public String getActivityName() {
		return activityName;
	}
	
	public String getName() {
		return name;
	}
}
