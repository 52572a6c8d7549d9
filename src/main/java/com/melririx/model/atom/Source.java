/*
 * Holds the id, rights, title and update time of an Atom source. The id and update time start as
 * empty strings, and the time stays an unparsed string, unlike the Date times in Entry.
 */
package com.melririx.model.atom;

public class Source {

	private String id = ""; //$NON-NLS-1$
	private Text rights;
	private Text title;
	private String updatedTime = ""; //$NON-NLS-1$
	
	public Source() {
		
	}
	
	public String getId() {
		return id;
	}

	public void setId(String _id) {
		id = _id;
	}

	public Text getRights() {
		return rights;
	}

	public void setRights(Text _rights) {
		rights = _rights;
	}

	public Text getTitle() {
		return title;
	}

	public void setTitle(Text _title) {
		title = _title;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(String _updatedTime) {
		updatedTime = _updatedTime;
	}

}
