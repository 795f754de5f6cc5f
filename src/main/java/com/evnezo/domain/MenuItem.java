/*
 * Three constructors cover the cases: title only, drawable, or URL. Each leaves the fields it does
 * not take at null or 0, and no setter can change them later.
 */
package com.evnezo.domain;

import java.io.Serializable;

/**
 * One entry of a menu or grid: id, title, optional subtitle and an image given as a
 * drawable resource id (0 for none) or as a URL. Serializable so it can travel in an Intent.
 */
public class MenuItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String subtitle;
	/**
	 * A value of 0 means no drawable. AppSettingAdapter uses this field only when it is above 0
	 * and otherwise falls back to imageUrl.
	 */
	private int resourceImageId;
	private String imageUrl;

	public MenuItem(String id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * subtitle may be null here too. The id is what the grid adapters turn into image URLs.
	 */
	public MenuItem(String id, String title, String subtitle, int resourceImageId) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.resourceImageId = resourceImageId;
	}

	public MenuItem(String id, String title, String subtitle, String imageUrl) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.imageUrl = imageUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public int getResourceImageId() {
		return resourceImageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
