package com.media.RusTVMobile;

public class ItemInfo {
	private String name;
	private String url;
	private String id;

	public ItemInfo(String name, String url, String id) {
		this.name = name;
		this.url = url;
		this.id = id;
	}
	
	public String getId() {
		return id;
	}
	
	public boolean isComplete() {
		return !name.equals("") && !url.equals("") && !id.equals("");
	}

	public String getUrl() {
		return url;
	}
	
	public String getName() {
		return name;
	}
}
