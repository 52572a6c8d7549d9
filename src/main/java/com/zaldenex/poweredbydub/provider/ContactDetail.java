package com.zaldenex.poweredbydub.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the provider at authority com.zaldenex.poweredbydub.provider.ContactsContentProvider.
 * Every URI below sits under that one authority, so changing it means changing every one of them.
 */
public class ContactDetail {

	public static final Uri carddetail = Uri
			.parse("content://com.zaldenex.poweredbydub.provider.ContactsContentProvider/contactdetail");

	/**
	 * Column names for the contact table. BaseColumns adds _ID and _COUNT to the columns declared
	 * here.
	 */
	public static final class Contact implements BaseColumns {

		/**
		 * This utility class cannot be instantiated
		 */
		private Contact() {
		}

		public static final Uri CONTENT_URI = Uri
				.parse("content://com.zaldenex.poweredbydub.provider.ContactsContentProvider/contact");

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of cards.
		 */
		public static final String CONTENT_TYPE = "";

		public static final String Json = "json";

		public static final String PREFIX = "prefix";

		public static final String FAMILY_NAME = "familyname";

		public static final String GIVEN_NAME = "givenname";

		public static final String CONTACT_ID = "contactid";
	}

	/**
	 * Column names for the timestamp table, which has a single value column.
	 */
	public static final class TimeStamp implements BaseColumns {

		/**
		 * This utility class cannot be instantiated
		 */
		private TimeStamp() {
		}

		public static final Uri CONTENT_URI = Uri
				.parse("content://com.zaldenex.poweredbydub.provider.ContactsContentProvider/timestamp");
		public static final String TIME_STAMP = "timestampvalue";

		/**
		 * The MIME type of {@link #CONTENT_URI} providing a directory of cards.
		 */
		public static final String CONTENT_TYPE = "";

	}
}
