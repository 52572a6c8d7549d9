package com.zaldenex.poweredbydub.model;

/**
 * One entry of the home module list: its type, title, icon and the dub and private flags. A flag
 * whose key is absent from the config stays false.
 */
public class Module {

	private String icon;
	private String title;
	private String type;
	private boolean dubModule;
	private boolean privateModule;

	public Module() {
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isDubModule() {
		return dubModule;
	}

	public void setDubModule(Boolean dubModule) {
		this.dubModule = dubModule;
	}

	public boolean isPrivateModule() {
		return privateModule;
	}

	public void setPrivateModule(Boolean privateModule) {
		this.privateModule = privateModule;
	}
}
