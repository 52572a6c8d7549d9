/*
 * Stands in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * does not have: raw contacts and their data rows, kept in memory, for the app's contact sync
 * (contactsync/ContactManager), which looks raw contacts up by SOURCE_ID, deletes a raw contact's
 * data rows and applies batches of inserts (ContentProvider.applyBatch runs them one by one).
 * A test registers it with Robolectric.setupContentProvider(DeviceContacts.class,
 * ContactsContract.AUTHORITY).
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceContacts extends ContentProvider {

	/** Raw contacts by their id. */
	public final Map<Long, ContentValues> rawContacts = new LinkedHashMap<>();
	/** Data rows, each with its raw contact's id. */
	public final List<ContentValues> data = new ArrayList<>();
	private long nextId;

	@Override
	public boolean onCreate() {
		return true;
	}

	/** The ids of the raw contacts whose SOURCE_ID is the one selection argument. */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { RawContacts._ID });
		rawContacts.forEach((id, values) -> {
			if (args[0].equals(values.getAsString(RawContacts.SOURCE_ID))) {
				cursor.addRow(new Object[] { id });
			}
		});
		return cursor;
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values) {
		long id = ++nextId;
		if (uri.getPath().startsWith("/raw_contacts")) {
			rawContacts.put(id, values);
		} else {
			data.add(values);
		}
		return ContentUris.withAppendedId(uri, id);
	}

	/** A raw contact (and its data) by its URI, or the data rows of the raw contact in the argument. */
	@Override
	public synchronized int delete(Uri uri, String selection, String[] args) {
		String rawContactId = args != null ? args[0] : uri.getLastPathSegment();
		int before = data.size() + rawContacts.size();
		data.removeIf(values -> rawContactId.equals(values.getAsString(Data.RAW_CONTACT_ID)));
		if (args == null) {
			rawContacts.remove(Long.valueOf(rawContactId));
		}
		return before - data.size() - rawContacts.size();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** The values of a column in the data rows of one kind (MIME type) of the raw contact with a SOURCE_ID. */
	public synchronized List<String> values(long sourceId, String mimeType, String column) {
		List<String> found = new ArrayList<>();
		rawContacts.forEach((id, raw) -> {
			for (ContentValues values : data) {
				if (String.valueOf(sourceId).equals(raw.getAsString(RawContacts.SOURCE_ID))
						&& id.equals(values.getAsLong(Data.RAW_CONTACT_ID)) && mimeType.equals(values.getAsString(Data.MIMETYPE))) {
					found.add(values.getAsString(column));
				}
			}
		});
		return found;
	}
}
