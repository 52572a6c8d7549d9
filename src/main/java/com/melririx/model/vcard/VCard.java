/*
 * Holds one vCard's properties as fields set one at a time, with email and telephone entries
 * gathered through add methods rather than setters. Getters return the held objects themselves, so
 * whoever reads the vectors or the geo rectangle array can change them.
 */
package com.melririx.model.vcard;

import java.util.Vector;

/**
 * One vCard entry, such as a building, a campus or a person. Text fields are null and the geo
 * values 0 until set. The email and telephone lists are created only when the first entry is
 * added, so their getters return null until then.
 */
public class VCard
{
	public String getName()
	{
		return this.name;
	}

	public void setName(String _name)
	{
		this.name = _name;
	}

	public String getFormattedName()
	{
		return this.formattedName;
	}

	public void setFormattedName(String _formattedName)
	{
		this.formattedName = _formattedName;
	}

	public String getCategories()
	{
		return this.categories;
	}

	public void setCategories(String _categories)
	{
		this.categories = _categories;
	}

	public String getRole()
	{
		return this.role;
	}

	public void setRole(String _role)
	{
		this.role = _role;
	}

	public String getAddress()
	{
		return this.address;
	}

	public void setAddress(String _address)
	{
		this.address = _address;
	}

	public String getXdLoc()
	{
		return this.xdLoc;
	}

	public void setXdLoc(String _xdLoc)
	{
		this.xdLoc = _xdLoc;
	}

	public String getXdBlgId()
	{
		return this.xdBlgId;
	}

	public void setXdBlgId(String _xdBlgId)
	{
		this.xdBlgId = _xdBlgId;
	}

	public String getXdBlgLoc()
	{
		return this.xdBlgLoc;
	}

	public void setXdBlgLoc(String _xdBlgLoc)
	{
		this.xdBlgLoc = _xdBlgLoc;
	}

	public String getPhoto()
	{
		return this.photo;
	}

	public void setPhoto(String _photo)
	{
		this.photo = _photo;
	}

	public String getNote()
	{
		return this.note;
	}

	public void setNote(String _note)
	{
		this.note = _note;
	}

	/**
	 * Title, URL and revision can be set, but this class offers no getter for them.
	 */
	public void setTitle(String _title)
	{
		this.title = _title;
	}

	public String getLabel()
	{
		return this.label;
	}

	public void setLabel(String _label)
	{
		this.label = _label;
	}

	public void setUrl(String _url)
	{
		this.url = _url;
	}

	public void setRevision(String _revision)
	{
		this.revision = _revision;
	}

	public float getGeoLatitude()
	{
		return this.geoLatitude;
	}

	/**
	 * Latitude and longitude are floats, so a value keeps about seven significant digits; a point
	 * at 0, 0 cannot be told from one never set.
	 */
	public void setGeoLatitude(float _geoLatitude)
	{
		this.geoLatitude = _geoLatitude;
	}

	public float getGeoLongitude()
	{
		return this.geoLongitude;
	}

	public void setGeoLongitude(float _geoLongitude)
	{
		this.geoLongitude = _geoLongitude;
	}

	/**
	 * The rectangle as X-D-GEORECT gives it, four floats.
	 */
	public float[] getGeoRect()
	{
		return this.geoRect;
	}

	/**
	 * The array reference is stored as given and its length is not checked, so callers must keep
	 * to the four values the getter describes.
	 */
	public void setGeoRect(float[] _geoRect)
	{
		this.geoRect = _geoRect;
	}

	public Vector<Email> getEmail()
	{
		return this.email;
	}

	public void addEmail(Email _email)
	{
		// Created on first use with room for one entry; Vector grows as more are added, and
		// entries keep the order of the calls.
		if(this.email == null)
		{
			this.email = new Vector<Email>(1);
		}

		this.email.addElement(_email);
	}

	public Vector<Telephone> getTel()
	{
		return this.tel;
	}

	public void addTel(Telephone _tel)
	{
		// Same lazy creation as addEmail; a null Telephone is stored too, since Vector accepts
		// null.
		if(this.tel == null)
		{
			this.tel = new Vector<Telephone>(1);
		}

		this.tel.addElement(_tel);
	}

	private String name;
	private String formattedName;
	private String categories;
	private String role;
	private String address;
	private String xdLoc;
	private String xdBlgId;
	private String xdBlgLoc;
	private String photo;
	private String note;
	private String title;
	private String label;
	private String url;
	private String revision;
	private float geoLatitude;
	private float geoLongitude;
	private float[] geoRect;
	private Vector<Email> email;
	private Vector<Telephone> tel;
}
