/*
 * Mirrors a list of DubContact records into the device contacts provider. For each contact,
 * syncContacts finds the raw contact whose SOURCE_ID equals the contact id, then queues an update,
 * a delete or an insert on one shared ContactBatchOperations. The batch is flushed after any
 * contact that leaves 50 or more operations queued, and once more at the end. An update removes
 * every Data row of the raw contact and re-adds rows from the DubContact, so the device copy is
 * replaced, not merged. ContactOperations builds the individual rows.
 */
package com.zaldenex.poweredbydub.service.contactsync;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.melririx.dto.DubContact;
import com.melririx.model.portablecontacts.Address;
import com.melririx.model.portablecontacts.Addresses;
import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.IMS;
import com.melririx.model.portablecontacts.Name;
import com.melririx.model.portablecontacts.Organization;
import com.melririx.model.portablecontacts.Organizations;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.model.portablecontacts.Value;

import java.util.Iterator;
import java.util.Vector;

public class ContactManager {

	private static final String TAG = "ContactManager";

	/**
	 * * No contruction *
	 */
	private ContactManager() {

	}

	/**
	 * Synchronized on the class, so two calls cannot interleave their batches. The four cases are:
	 * found and not deleted gives an update; found and deleted gives a raw-contact delete; not
	 * found and not deleted gives an add; not found and deleted queues nothing. With an empty list
	 * the final execute returns at once.
	 */
	public static synchronized void syncContacts(Context context,
			Vector<DubContact> dubContactList) {

		long rawContactId;
		DubContact dubContact;
		final ContentResolver resolver = context.getContentResolver();
		final ContactBatchOperations batchOperation = new ContactBatchOperations(
				context, resolver);
		Log.d(TAG, "In SyncContacts of ContactMangaer");
		for (Iterator<DubContact> it = dubContactList.iterator(); it.hasNext();) {
			dubContact = it.next();
			long contactID = dubContact.getContactId();
			// One provider query per contact; 0 means no raw contact carries this id as its source
			// id.
			rawContactId = lookupRawContact(resolver, contactID);
			if (rawContactId != 0) {
				if (!dubContact.isIsDeleted()) {
					updateContact(context, resolver, dubContact, rawContactId,
							batchOperation);
				} else {
					deleteContact(context, rawContactId, batchOperation);
				}
			} else if (!dubContact.isIsDeleted()) {
				addContact(context, dubContact, batchOperation);
			}
			// The size is checked only between contacts, so a batch can go past 50. For example,
			// 48 queued operations plus a contact that adds 6 gives 54 operations applied
			// together.
			if (batchOperation.size() >= 50) {
				batchOperation.execute();
			}
		}
		// Flushes whatever remains below the threshold.
		batchOperation.execute();
	}

	/**
	 * Starts a raw contact through createNewContact with the Dub contact id, then adds one row per
	 * name, email, phone, organization, address and IM value. Groups that are null are skipped.
	 * Each Vector element must be of the type it is cast to, or a ClassCastException ends the
	 * sync.
	 */
	private static void addContact(Context context, DubContact dubContact,
			ContactBatchOperations batchOperation) {

		Log.d(TAG, "In addContacts");
		ContactOperations contactOp = ContactOperations.createNewContact(
				context, dubContact.getContactId(), batchOperation);
		Name dubName = dubContact.getName();
		if (dubName != null) {
			contactOp.addName(dubName);
		}
		Emails dubEmails = dubContact.getEmails();
		if (dubEmails != null) {
			Vector dubEmailList = dubEmails.getValues();
			for (int i = 0; i < dubEmailList.size(); i++) {
				Value dubEmail = (Value) dubEmailList.get(i);
				contactOp.addEmail(dubEmail);
			}

		}
		PhoneNumbers dubPhns = dubContact.getPhoneNumbers();
		if (dubPhns != null) {
			Vector dubPhnsList = dubPhns.getValues();
			for (int i = 0; i < dubPhnsList.size(); i++) {
				Value dubPhn = (Value) dubPhnsList.get(i);
				contactOp.addPhone(dubPhn);
			}
		}
		Organizations dubOranizations = dubContact.getOrganizations();
		if (dubOranizations != null) {
			Vector dubOranizationList = dubOranizations.getValues();
			for (int i = 0; i < dubOranizationList.size(); i++) {
				Organization dubOranization = (Organization) dubOranizationList
						.get(i);
				contactOp.addOrganization(dubOranization);
			}
		}
		Addresses dubAddresses = dubContact.getAddresses();
		if (dubAddresses != null) {
			Vector dubAddressesList = dubAddresses.getValues();
			for (int addresscount = 0; addresscount < dubAddressesList.size(); addresscount++) {
				Address dubAddress = (Address) dubAddressesList
						.get(addresscount);
				contactOp.addAddress(dubAddress);
			}
		}
		IMS dubims = dubContact.getIms();
		if (dubims != null) {
			Vector dubimsList = dubims.getValues();
			for (int i = 0; i < dubimsList.size(); i++) {
				Value dubim = (Value) dubimsList.get(i);
				contactOp.addIm(dubim);
			}
		}

	}

	/**
	 * Replaces the stored data instead of comparing it. The delete of all Data rows is queued
	 * before the re-add operations, and applyBatch applies operations in list order, so the new
	 * rows are not removed and rows the DubContact no longer has are gone.
	 */
	private static void updateContact(Context context,
			ContentResolver resolver, DubContact dubContact, long rawContactId,
			ContactBatchOperations batchOperation) {
		Log.d(TAG, "In updatecontact");

		// Delete all the data

		String[] value = { String.valueOf(rawContactId) };
		// This delete is queued in the batch, so it is applied together with the re-added rows.
		batchOperation.add(ContactOperations.newDeleteCpo(Data.CONTENT_URI)
				.withSelection(Data.RAW_CONTACT_ID + "=?", value).build());
		System.out.println("data delete queued");
		// End of deletion

		Log.d(TAG, "In addContacts");
		// Binds ContactOperations to the existing rawContactId. The add calls below match those in
		// addContact one for one.
		ContactOperations contactOp = ContactOperations.updateExistingContact(
				context, rawContactId, batchOperation);
		Name dubName = dubContact.getName();
		if (dubName != null) {
			contactOp.addName(dubName);
		}
		Emails dubEmails = dubContact.getEmails();
		if (dubEmails != null) {
			Vector dubEmailList = dubEmails.getValues();
			for (int i = 0; i < dubEmailList.size(); i++) {
				Value dubEmail = (Value) dubEmailList.get(i);
				contactOp.addEmail(dubEmail);
			}

		}
		PhoneNumbers dubPhns = dubContact.getPhoneNumbers();
		if (dubPhns != null) {
			Vector dubPhnsList = dubPhns.getValues();
			for (int i = 0; i < dubPhnsList.size(); i++) {
				Value dubPhn = (Value) dubPhnsList.get(i);
				contactOp.addPhone(dubPhn);
			}
		}

		Organizations dubOranizations = dubContact.getOrganizations();
		if (dubOranizations != null) {
			Vector dubOranizationList = dubOranizations.getValues();
			for (int i = 0; i < dubOranizationList.size(); i++) {
				Organization dubOranization = (Organization) dubOranizationList
						.get(i);
				contactOp.addOrganization(dubOranization);
			}
		}
		Addresses dubAddresses = dubContact.getAddresses();
		if (dubAddresses != null) {
			Vector dubAddressesList = dubAddresses.getValues();
			for (int addresscount = 0; addresscount < dubAddressesList.size(); addresscount++) {
				Address dubAddress = (Address) dubAddressesList
						.get(addresscount);
				contactOp.addAddress(dubAddress);
			}
		}
		IMS dubims = dubContact.getIms();
		if (dubims != null) {
			Vector dubimsList = dubims.getValues();
			for (int i = 0; i < dubimsList.size(); i++) {
				Value dubim = (Value) dubimsList.get(i);
				contactOp.addIm(dubim);
			}
		}

	}

	/**
	 * Queues one delete of the raw contact, addressed by its id URI.
	 */
	private static void deleteContact(Context context, long rawContactId,
			ContactBatchOperations batchOperation) {
		Log.d(TAG, "In deletecontact");
		batchOperation.add(ContactOperations.newDeleteCpo(
				ContentUris.withAppendedId(
						ContactsContract.RawContacts.CONTENT_URI, rawContactId))
				.build());

	}

	/**
	 * * Returns the RawContact id for a dub online user, or 0 if the user has
	 * not been synced. *
	 * 
	 * @param resolver
	 *            the content resolver to use *
	 * @param userId
	 *            the dub online user's id *
	 * @return the RawContact id, or 0 if the user has not been synced
	 */

	private static long lookupRawContact(ContentResolver resolver, long userId) {
		// Stays 0, the not-synced value, unless the query returns a row. If several rows share the
		// source id, the first one returned is used.
		long rawContactId = 0;
		final Cursor c = resolver.query(RawContacts.CONTENT_URI,
				UserIdQuery.PROJECTION, UserIdQuery.SELECTION,
				new String[] { String.valueOf(userId) }, null);
		try {
			if (c.moveToFirst()) {
				rawContactId = c.getLong(UserIdQuery.COLUMN_ID);
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return rawContactId;
	}

	/**
	 * * Returns the Data id for a status update, or 0 if the status update has
	 * not been synced. *
	 * 
	 * @param resolver
	 *            the content resolver to use *
	 * @param userId
	 *            the dub online user's id *
	 * @return the Data id, or 0 if the status update has not been synced
	 */
	private static long lookupProfile(ContentResolver resolver, long userId) {
		// Follows the same pattern as lookupRawContact but queries Data rows. A null cursor leaves
		// the result at 0.
		long profileId = 0;
		Cursor c = resolver.query(ContactsContract.Data.CONTENT_URI,
				ProfileQuery.PROJECTION, ProfileQuery.SELECTION,
				new String[] { String.valueOf(userId) }, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					profileId = c.getLong(ProfileQuery.COLUMN_ID);
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}
		return profileId;
	}

	/**
	 * * Constants for a query to find a contact given a dub ID.
	 */
	private interface UserIdQuery {

		public static final String[] PROJECTION = new String[] { RawContacts._ID, };

		/**
		 * Index into PROJECTION, which holds only RawContacts._ID.
		 */
		public static final int COLUMN_ID = 0;

		/**
		 * Compares the raw contact's SOURCE_ID with the Dub contact id, which is passed as a
		 * string argument.
		 */
		public static final String SELECTION = RawContacts.SOURCE_ID + "=?";

	}

	/**
	 * * Constants for a query to find profile data given a dub ID.
	 */
	private interface ProfileQuery {
		public final static String[] PROJECTION = new String[] { Data._ID, };

		public final static int COLUMN_ID = 0;

		public static final String SELECTION = Data.MIMETYPE + "='";
	}
}
