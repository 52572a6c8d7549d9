/*
 * Pairs one category name with its vCard list through plain accessors; both are null until set.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.model.vcard.VCard;

import java.util.List;

/**
 * The building vCards that share one category.
 */
public class BuildingsByCategory {

	private String category;
	private List<VCard> vCards;

	public BuildingsByCategory() {
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public List<VCard> getvCards() {
		return vCards;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public void setvCards(List<VCard> vCards) {
		this.vCards = vCards;
	}
}
