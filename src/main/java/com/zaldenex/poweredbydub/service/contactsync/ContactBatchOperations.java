/*
 * Queues ContentProviderOperations and applies them as one batch against the contacts provider
 * authority. Callers add operations, use size to decide when to flush, and call execute, which
 * empties the queue whether or not the batch succeeded.
 */
package com.zaldenex.poweredbydub.service.contactsync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;

public class ContactBatchOperations {

	private final ContentResolver resolver;
	private final String TAG = "ContactBatchOperations";

	ArrayList<ContentProviderOperation> operations;

	public ContactBatchOperations(Context context, ContentResolver resolver) {
		this.resolver = resolver;
		operations = new ArrayList<ContentProviderOperation>();

	}

	public int size() {
		return operations.size();
	}

	/**
	 * Adds a new Content Provider Operation to the batch for execution.
	 * 
	 * @param cpo
	 *            Operation to add
	 */
	public void add(ContentProviderOperation cpo) {
		operations.add(cpo);
	}

	public void execute() {
		// With an empty queue the provider is not called at all.
		if (operations.size() == 0)
			return;

		try {
			resolver.applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (OperationApplicationException e) {
			Log.e(TAG, "storing contact data failed", e);
		} catch (RemoteException e) {
			Log.e(TAG, "storing contact data failed", e);
		}
		// Reached after success and after either logged exception, so the operations of a failed
		// batch are discarded and never retried.
		operations.clear();
	}
}
