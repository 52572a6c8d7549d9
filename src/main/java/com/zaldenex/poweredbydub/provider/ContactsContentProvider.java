package com.zaldenex.poweredbydub.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The local store of the Dub contacts, at the authority that ContactDetail names: the contact
 * table (one row a contact, with its JSON) and the timestamp table (the time of the last friends
 * sync), in one SQLite file. Selections and their arguments are handed to SQLite as given.
 */
public class ContactsContentProvider extends ContentProvider {

	private static final String DATABASE_NAME = "contacts.db";
	private static final int DATABASE_VERSION = 1;

	private static final int CONTACT = 1;
	private static final int TIME_STAMP = 2;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String authority = ContactDetail.Contact.CONTENT_URI.getAuthority();
		uriMatcher.addURI(authority, "contact", CONTACT);
		uriMatcher.addURI(authority, "timestamp", TIME_STAMP);
	}

	private SQLiteOpenHelper databaseHelper;

	@Override
	public boolean onCreate() {
		databaseHelper = new SQLiteOpenHelper(getContext(), DATABASE_NAME, null, DATABASE_VERSION) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE contact (" + ContactDetail.Contact._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ ContactDetail.Contact.CONTACT_ID + " INTEGER UNIQUE," + ContactDetail.Contact.Json + " TEXT,"
						+ ContactDetail.Contact.PREFIX + " TEXT," + ContactDetail.Contact.FAMILY_NAME + " TEXT,"
						+ ContactDetail.Contact.GIVEN_NAME + " TEXT);");
				db.execSQL("CREATE TABLE timestamp (" + ContactDetail.TimeStamp._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ ContactDetail.TimeStamp.TIME_STAMP + " TEXT);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// only version 1 exists
			}
		};
		return true;
	}

	/**
	 * The table that a URI names; any other URI is refused.
	 */
	private static String table(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case CONTACT:
			return "contact";
		case TIME_STAMP:
			return "timestamp";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return table(uri).equals("contact") ? ContactDetail.Contact.CONTENT_TYPE : ContactDetail.TimeStamp.CONTENT_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return databaseHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = databaseHelper.getWritableDatabase().insert(table(uri), null, values);
		return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return databaseHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return databaseHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}
}
