package com.zaldenex.poweredbydub.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaldenex.poweredbydub.factory.AndroidFactoryImpl;
import com.zaldenex.poweredbydub.provider.ContactDetail;
import com.melririx.common.Factory;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.logging.ILogger;
import com.melririx.model.portablecontacts.Name;

import java.util.Vector;

/**
 * DataBaseManager is responsible for any DB operation required by the
 * application. This is a singleton class.
 */
public class DataBaseManager {

	/**
	 * Instance of the logger
	 */
	private static final ILogger logger;
	public static Boolean DataBaseManagerLogger = true;
	static {
		// the factory implementation has to be set before the logger is created
		Factory.setFactoryImpl(new AndroidFactoryImpl());
		logger = Factory.getLogger(DataBaseManager.class);
	}
	/**
	 * Static method to get the instance of DataBaseManager which will be a
	 * singleton class.
	 * 
	 * @param ctx
	 *            the Application context
	 */
	public static final DataBaseManager getInstance(Context ctx) {
		context = ctx;
		return Holder.instance;
	}

	/*
	 * Inner class to create singleton
	 */
	public static final class Holder {
		private static final DataBaseManager instance = new DataBaseManager();
	}

	private DataBaseManager() {

	}

	/**
	 * Application Context required for performing operations on DB
	 */
	private static Context context;

	/**
	 * This method checks if the list of contacts passed to it is already in DB
	 * by querying on the DB. It updates the corresponding records or inserts
	 * them in DB if not present.
	 * 
	 * @param contacts
	 *            of contacts coming from parsing response
	 */
	public void syncContacts(Vector<SemiParsedDubContact> contacts) {

		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		String whereClause = "contactid=?";
		String[] selectionArgs;
		String[] projections = { "contactid" };
		Cursor cursor = null;

		for (SemiParsedDubContact contact : contacts) {

			selectionArgs = new String[] { String.valueOf(contact
					.getContactId()) };
			try {

				cursor = context.getContentResolver().query(contactTable,
						projections, whereClause, selectionArgs, null);

				if (cursor != null && cursor.moveToFirst()) {

					updateContact(contact);

				} else {

					insertContact(contact);

				}

			} finally {

				if (cursor != null)
					cursor.close();

			}

		}

	}

	/**
	 * This method returns the list of contacts stored in DB with their id,
	 * given name and family name.
	 * 
	 * @return POJOs containing the contacts detail, or null if there are none
	 */
	public Vector<SemiParsedDubContact> getContacts() {
		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		Cursor cursor = null;

		try {

			String[] projections = { "contactid", "givenname",
					"familyname" };
			cursor = context.getContentResolver().query(contactTable,
					projections, null, null, null);
			SemiParsedDubContact contact;
			Vector<SemiParsedDubContact> contactList = null;
			if (cursor.getCount() > 0) {

				contactList = new Vector<SemiParsedDubContact>();

				while (cursor.moveToNext()) {

					contact = new SemiParsedDubContact();
					contact.setContactId(cursor.getInt(cursor
							.getColumnIndex("contactid")));
					Name name = new Name();

					name.setFamilyName(cursor.getString(cursor
							.getColumnIndex("familyname")));
					name.setGivenName(cursor.getString(cursor
							.getColumnIndex("givenname")));
					contact.setName(name);
					contactList.add(contact);

				}

				cursor.close();

			}

			return contactList;

		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			return null;

		}

	}

	/**
	 * This method takes a dub contact and inserts it in DB using content
	 * provider
	 * 
	 * @param contact
	 *            POJO representing the dub contact
	 */
	private Uri insertContact(SemiParsedDubContact contact) {
		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		Uri rowId = null;
		try {
			ContentValues values = new ContentValues();
			values.put("contactid", Long.valueOf(contact.getContactId()));
			values.put("json", contact.getJson());
			values.put("prefix", contact.getName().getHonorificPrefix());
			values.put("familyname", contact.getName().getFamilyName());
			values.put("givenname", contact.getName().getGivenName());

			rowId = context.getContentResolver().insert(contactTable, values);

		} catch (Exception e) {
			e.printStackTrace();

		}

		return rowId;
	}

	/**
	 * This method deletes existing records from contact table.
	 * 
	 * @return number of rows effected
	 */
	public int deleteContacts() {

		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		int noOfRowsDeleted = 0;
		try {

			noOfRowsDeleted = context.getContentResolver().delete(contactTable,
					null, null);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return noOfRowsDeleted;
	}

	/**
	 * This method updates the contact using the passed dub contact obejct using
	 * the content provider.
	 * 
	 * @param contact
	 *            POJO containing the dub contact detail
	 * @return number of rows updated
	 */
	private int updateContact(SemiParsedDubContact contact) {
		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		String whereClause = "contactid=?";
		int noOfRowsEffected = 0;
		try {

			ContentValues values = new ContentValues();
			String[] whereArgs;
			whereArgs = new String[] { String.valueOf(contact.getContactId()) };
			values.put("json", contact.getJson());
			values.put("prefix", contact.getName().getHonorificPrefix());
			values.put("familyname", contact.getName().getFamilyName());
			values.put("givenname", contact.getName().getGivenName());
			noOfRowsEffected = context.getContentResolver().update(contactTable,
					values, whereClause, whereArgs);

		} catch (Exception e) {
			e.printStackTrace();

		}
		return noOfRowsEffected;
	}

	/**
	 * This method searches the DB for contacts whose family name, given name,
	 * phone number or e-mail starts with the search string.
	 * 
	 * @param searchStr
	 *            the search string
	 * @return the matching contacts
	 */
	public Vector<SemiParsedDubContact> searchContactinDb(String searchStr) {
		// TODO exception handling required
		Cursor cursor = null;
		Uri contactTable = ContactDetail.Contact.CONTENT_URI;

		String whereClause = "familyname like ? or givenname like ? or json like ? or json like ?";
		String[] whereArgs = { searchStr + "%", searchStr + "%",
				"%phoneNumbers%\"value\":\"" + searchStr + "%",
				"%emails%\"value\":\"" + searchStr + "%" };
		String[] projections = { "familyname", "givenname",
				"contactid" };
		Vector<SemiParsedDubContact> contactVector = null;
		try {
			cursor = context.getContentResolver().query(contactTable,
					projections, whereClause, whereArgs, null);

			if (cursor != null) {

				contactVector = new Vector<SemiParsedDubContact>();

				while (cursor.moveToNext()) {

					SemiParsedDubContact contact = new SemiParsedDubContact();
					Name name = new Name();

					name.setFamilyName(cursor.getString(cursor
							.getColumnIndex("familyname")));
					name.setGivenName(cursor.getString(cursor
							.getColumnIndex("givenname")));
					contact.setName(name);
					contact.setContactId(cursor.getInt(cursor
							.getColumnIndex("contactid")));
					contactVector.add(contact);

				}

			}

			return contactVector;
		} catch (Exception e) {
			// the contacts read so far are returned

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return contactVector;

	}

	/**
	 * This method returns the JSON of a contact, specific to the contact id
	 * passed
	 * 
	 * @param contactID
	 *            id of the contact
	 * @return JSON of the specfic contact
	 */
	public String getContactJsonById(Long contactID) {

		String contactJson = "";
		Uri contactTable = ContactDetail.Contact.CONTENT_URI;
		Cursor cursor = null;
		try {

			String whereClause = "contactid=?";
			String[] whereArgs = new String[] { String.valueOf(contactID) };
			String[] projections = { "json" };

			cursor = context.getContentResolver().query(contactTable,
					projections, whereClause, whereArgs, null);

			if (cursor.getCount() > 0 && cursor.getCount() == 1
					&& cursor.moveToFirst()) {

				contactJson = cursor.getString(cursor
						.getColumnIndex("json"));

			}

			return contactJson;

		} catch (Exception e) {
			logger.log(ILogger.DEBUG, e.getMessage());
			cursor.close();
			return contactJson;

		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * This method takes the time stamp and inserts it into the table
	 * 
	 * @param timeStamp
	 *            the epoch time in millisecond
	 */
	public void insertTimeStamp(long timeStamp) {

		Uri timeStampTable = ContactDetail.TimeStamp.CONTENT_URI;
		try {

			ContentValues values = new ContentValues();
			values.put("timestampvalue", String.valueOf(timeStamp));
			context.getContentResolver().insert(timeStampTable, values);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * This method deletes existing time stamp values from table
	 */
	public void deleteTimeStamp() {
		Uri timeStampTable = ContactDetail.TimeStamp.CONTENT_URI;
		try {

			context.getContentResolver().delete(timeStampTable, null, null);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * This method returns the time stamp value from timestamptable
	 * 
	 * @return time stamp value
	 */
	public String getTimeStamp() {

		Uri timeStampTable = ContactDetail.TimeStamp.CONTENT_URI;
		String timeStamp = null;
		Cursor cursor = null;
		try {

			cursor = context.getContentResolver().query(timeStampTable, null,
					null, null, null);

			if (cursor != null && cursor.moveToFirst()) {

				timeStamp = cursor.getString(cursor
						.getColumnIndex("timestampvalue"));

			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return timeStamp;

	}

}
