package com.zaldenex.poweredbydub.service.contactsync;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.melririx.model.portablecontacts.Address;
import com.melririx.model.portablecontacts.Name;
import com.melririx.model.portablecontacts.Organization;
import com.melririx.model.portablecontacts.Value;

/**
 * Helper class for storing data in native contacts db.
 * 
 */
public class ContactOperations {

    /**
     * Every operation this object creates is appended to this shared batch, so the relative order
     * of the raw contact insert and its data rows comes from the order of calls.
     */
    private final ContactBatchOperations batchOperation;
    private final ContentValues contentValues;
    /**
     * Index in the batch of this contact's raw contact insert. Data inserts use it as a back
     * reference, so it only has meaning for a new contact.
     */
    private int backReference;
    private boolean isNewContact;
    private long rawContactId;
    /**
     * Reused for each operation; every add or update method builds and queues its operation before
     * the next call replaces it.
     */
    private ContentProviderOperation.Builder builder;

    /**
     * Returns instance of ContactOperations to create new contact.
     * 
     * @param context the context
     * @param contactID the server side contact ID
     * @param batchOperation reference to batch operation
     * @return instance of ContactOperations
     */
    public static ContactOperations createNewContact(final Context context,
            final Long contactID, final ContactBatchOperations batchOperation) {
        // The account name argument is passed as null.
        return new ContactOperations(context, contactID, null, batchOperation);
    }

    /**
     * Returns instance of ContactOperations for updating existing contact in
     * contacts db.
     * 
     * @param context the context
     * @param rawContactId the unique Id for the rawcontact to be updated
     * @param batchOperation reference to batch operation
     * @return instance of ContactOperations
     */
    public static ContactOperations updateExistingContact(final Context context,
            final long rawContactId, final ContactBatchOperations batchOperation) {
        return new ContactOperations(context, rawContactId, batchOperation);
    }

    /**
     * @param context the context
     * @param batchOperation reference to batch operation
     */
    public ContactOperations(final Context context,
            ContactBatchOperations batchOperation) {
        this.contentValues = new ContentValues();
        this.batchOperation = batchOperation;
    }

    /**
     * Constructor for creating a new contact in contacts db.
     * 
     * @param context the context
     * @param contactID the server side contact ID, stored as source id
     * @param accountName the account name
     * @param batchOperation reference to batch operation
     */
    public ContactOperations(final Context context,
            final Long contactID, String accountName, ContactBatchOperations batchOperation) {
        this(context, batchOperation);
        // The size is taken before the raw contact insert is added, so it becomes that insert's
        // index. For example, with 4 operations already queued, the insert lands at index 4 and
        // later data rows resolve RAW_CONTACT_ID from result 4.
        backReference = batchOperation.size();
        isNewContact = true;

        // The server side contact ID becomes the raw contact's SOURCE_ID.
        contentValues.put(RawContacts.SOURCE_ID, contactID);

        builder = newInsertCpo(RawContacts.CONTENT_URI)
            .withValues(contentValues);

		// This must be queued before any data row of this contact, since back references only
		// point to earlier operations.
		batchOperation.add(builder.build());
    }

    /**
     * Constructor for updating an existing contact in the contacts db.
     * 
     * @param context the context
     * @param rawContactId the unique Id for the rawcontact to be updated
     * @param batchOperation reference to the batch operation list
     */
    public ContactOperations(final Context context, final long rawContactId,
            ContactBatchOperations batchOperation) {
        this(context, batchOperation);
        // An existing contact gets no raw contact insert; data rows take rawContactId directly and
        // backReference stays unused.
        isNewContact = false;
        this.rawContactId = rawContactId;
    }

    /**
     * Adds a structured name.
     * 
     * @param name the name of the contact
     * @return instance of ContactOperations
     */
    public ContactOperations addName(Name name) {
        // contentValues is shared by every method, so each one clears it first.
        contentValues.clear();
        if (!TextUtils.isEmpty(name.getGivenName())) {
            contentValues.put(StructuredName.GIVEN_NAME, name.getGivenName());
            // MIMETYPE is only put alongside a non-empty field, so an all-empty name leaves the
            // values empty and queues nothing.
            contentValues.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        }
        if (!TextUtils.isEmpty(name.getFamilyName())) {
            contentValues.put(StructuredName.FAMILY_NAME, name.getFamilyName());
            contentValues.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        }
        if (!TextUtils.isEmpty(name.getMiddleName())) {
            contentValues.put(StructuredName.MIDDLE_NAME, name.getMiddleName());
            contentValues.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        }
        // This is true only when at least one name part was set.
        if (contentValues.size() > 0) {
        	addInsertOp();
		}
        return this;
    }

    /**
     * Adds an email.
     * 
     * @param email the email to be added
     * @return instance of ContactOperations
     */
    public ContactOperations addEmail(Value email) {
    	// An empty or null address queues nothing.
    	contentValues.clear();
    	if (!TextUtils.isEmpty(email.getValue())) {
        	contentValues.put(Email.DATA, email.getValue());
        	// Types compare ignoring case. An unknown or null type leaves TYPE unset.
        	if("other".equalsIgnoreCase(email.getType()))
        		contentValues.put(Email.TYPE, Email.TYPE_OTHER);
        	else if("home".equalsIgnoreCase(email.getType()))
        		contentValues.put(Email.TYPE, Email.TYPE_HOME);
        	else if("work".equalsIgnoreCase(email.getType()))
        		contentValues.put(Email.TYPE, Email.TYPE_WORK);
        	contentValues.put(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        	addInsertOp();
		}
        return this;
    }

    /**
     * Adds a phone number.
     * 
     * @param phone the phone number to be saved
     * @return instance of ContactOperations
     */
    public ContactOperations addPhone(Value phone) {
    	contentValues.clear();
        if (!TextUtils.isEmpty(phone.getValue())) {
            // Types compare ignoring case, and "fax" is stored as TYPE_FAX_WORK. An unknown or
            // null type leaves TYPE unset.
            contentValues.put(Phone.NUMBER, phone.getValue());

            // Grouped the phone accordingly.
            Integer phoneType = phoneTypeFor(phone.getType());
            if (phoneType != null)
            	contentValues.put( Phone.TYPE, phoneType);
            contentValues.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            addInsertOp();
		}
        return this;
    }

    /**
     * Add company details.
     * 
     * @param org the organization of the contact
     * @return instance of ContactOperations
     */
    public ContactOperations addOrganization(Organization org) {
    	// Each non-empty field also sets MIMETYPE, so one row holds every present part, and
    	// nothing is queued when all are empty.
    	contentValues.clear();
    	if (!TextUtils.isEmpty(org.getDepartment())) {
        	contentValues.put(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, org.getDepartment());
        	contentValues.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    	}
    	if (!TextUtils.isEmpty(org.getDescription())) {
        	contentValues.put(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, org.getDescription());
        	contentValues.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    	}
    	if (!TextUtils.isEmpty(org.getLocation())) {
        	contentValues.put(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, org.getLocation());
        	contentValues.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    	}
    	if (!TextUtils.isEmpty(org.getName())) {
        	contentValues.put(ContactsContract.CommonDataKinds.Organization.COMPANY, org.getName());
        	contentValues.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    	}
    	if (!TextUtils.isEmpty(org.getTitle())) {
        	contentValues.put(ContactsContract.CommonDataKinds.Organization.TITLE, org.getTitle());
        	contentValues.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
    	}
    	
        if (contentValues.size() > 0) {
        	addInsertOp();
		}
        return this;
    }
    
    
    
    /**
     * This method will add address of the contact to ContactOperations object and returns the same.
     * @param address the postal address of the contact
     * @return instance of ContactOperations
     */
    public ContactOperations addAddress(Address address){
    	// Every non-empty address field goes into a single postal row together with its MIMETYPE.
    	contentValues.clear();
    	
    	if(!TextUtils.isEmpty(address.getCity())){
    		contentValues.put(StructuredPostal.CITY, address.getCity());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	if(!TextUtils.isEmpty(address.getCountry())){ 
    		contentValues.put(StructuredPostal.COUNTRY, address.getCountry());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	if(!TextUtils.isEmpty(address.getFormatted())){
    		contentValues.put(StructuredPostal.FORMATTED_ADDRESS, address.getFormatted());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	if(!TextUtils.isEmpty(address.getPostalCode())){
    		contentValues.put(StructuredPostal.POSTCODE, address.getPostalCode());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	
    	if(!TextUtils.isEmpty(address.getStreetAddress())){
    		contentValues.put(StructuredPostal.STREET, address.getStreetAddress());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	if(!TextUtils.isEmpty(address.getRegion())){
    		contentValues.put(StructuredPostal.REGION, address.getRegion());
    		contentValues.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);
    	}
    	
    	// The type only matches home, work or other, ignoring case. Any other value adds no TYPE.
    	if (!TextUtils.isEmpty(address.getAddresstype())) {
    		if("home".equalsIgnoreCase(address.getAddresstype()))
    			contentValues.put( StructuredPostal.TYPE,
    					StructuredPostal.TYPE_HOME);
        	else if("work".equalsIgnoreCase(address.getAddresstype()))
        		contentValues.put( StructuredPostal.TYPE,
        				StructuredPostal.TYPE_WORK);
        	else if("other".equalsIgnoreCase(address.getAddresstype()))
        		contentValues.put( StructuredPostal.TYPE,
            			StructuredPostal.TYPE_OTHER);
        	
		}
        if (contentValues.containsKey(Data.MIMETYPE)) {
        	addInsertOp();
		}
        return this;
    }

    /**
     * Adds an IM address.
     * 
     * @param iM the IM address and its protocol label
     * @return instance of ContactOperations
     */
    public ContactOperations addIm(Value iM) {
    	contentValues.clear();
        
        // The protocol is taken from labels of the form "IM - AIM", matched in full ignoring case.
        // Any other label leaves PROTOCOL unset.
        if (!TextUtils.isEmpty(iM.getValue())) {
        	contentValues.put(Data.MIMETYPE, Im.CONTENT_ITEM_TYPE);
        	contentValues.put(Im.DATA, iM.getValue());
        	if("IM - AIM".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_AIM);
            else if("IM - Google Talk".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_GOOGLE_TALK);
            else if("IM - ICQ".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_ICQ);
            else if("IM - Jabber".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_JABBER);
            else if("IM - MSN Messenger".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_MSN);
            else if("IM - QQ".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_QQ);
            else if("IM - Skype".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_SKYPE);
            else if("IM - Yahoo".equalsIgnoreCase(iM.getType()))
            	contentValues.put(Im.PROTOCOL, Im.PROTOCOL_YAHOO);
            addInsertOp();
		}
        return this;
    }

    /**
     * Update name.
     * 
     * @param uri the unique contact id to identify the contact
     * @param existingName the existing name of the contact
     * @param newName the new name of the contact
     * @return instance of ContactOperations
     */
    public ContactOperations updateName(final Uri uri, final Name existingName,
            final Name newName) {
    	 // Only changed parts are written. TextUtils.equals counts two nulls as equal, and a part
    	 // that changed to null is written as null.
    	 contentValues.clear();
         if (!TextUtils.equals(existingName.getGivenName(),
        		 newName.getGivenName())) {
             contentValues.put(StructuredName.GIVEN_NAME, newName.getGivenName());
         }

         if (!TextUtils.equals(existingName.getFamilyName(),
                 newName.getFamilyName())) {
                  contentValues.put(StructuredName.FAMILY_NAME,
                		  newName.getFamilyName());
         }
         // When nothing differs, no update is queued.
         if (contentValues.size() > 0) {
             addUpdateOp(uri);
         }
        return this;
    }

    /**
     * Update phone number.
     * 
     * @param existingNumber the existing phone number of the contact
     * @param newNumber the new phone number of the contact
     * @param uri the unique contact id to identify the contact
     * @return instance of ContactOperations
     */
    public ContactOperations updatePhone(final Value existingNumber,
            final Value newNumber,  final Uri uri) {
            contentValues.clear();
            // The number is written only when it differs; two nulls count as equal.
            if (!TextUtils.equals(newNumber.getValue(), existingNumber.getValue())) {
            	contentValues.put(Phone.DATA1, newNumber.getValue());
            }
            if (!TextUtils.equals(newNumber.getType(), existingNumber.getType())) {
	            Integer phoneType = phoneTypeFor(newNumber.getType());
	            if (phoneType != null) {
	                contentValues.put(Phone.TYPE, phoneType);
	            }
            }
           if (contentValues.size() > 0) {
            	addUpdateOp(uri);
        }
        return this;
    }

    /**
     * Update email.
     * 
     * @param newEmail the new email of the contact
     * @param existingEmail the existing email of the contact
     * @param uri the unique contact id to identify the contact
     * @return instance of ContactOperations
     */
    public ContactOperations updateEmail(final Value newEmail,
            final Value existingEmail, final Uri uri) {
    	
	        // Nothing is cleared or queued when the email is unchanged.
	        if (!TextUtils.equals(existingEmail.getValue(),
	                		newEmail.getValue())) {
	        	contentValues.clear();
	        	contentValues.put(Email.DATA1, newEmail.getValue());
	            addUpdateOp(uri);
	        }
        return this;
    }
    
    /**
     * Maps a server phone type to the Phone.TYPE value, or null for an unknown type.
     */
    private static Integer phoneTypeFor(final String type) {
        if ("other".equalsIgnoreCase(type)) return Phone.TYPE_OTHER;
        if ("home".equalsIgnoreCase(type)) return Phone.TYPE_HOME;
        if ("work".equalsIgnoreCase(type)) return Phone.TYPE_WORK;
        if ("pager".equalsIgnoreCase(type)) return Phone.TYPE_PAGER;
        if ("mobile".equalsIgnoreCase(type)) return Phone.TYPE_MOBILE;
        if ("fax".equalsIgnoreCase(type)) return Phone.TYPE_FAX_WORK;
        return null;
    }

    /**
     * Add an insert operation to the batch.
     */
    private void addInsertOp() {
        // An existing contact has a known id. A new contact's id only exists once the batch runs,
        // so it is resolved through the back reference below.
        if (!isNewContact) {
        	contentValues.put(RawContacts.Data.RAW_CONTACT_ID, rawContactId);
        }
        builder = newInsertCpo(Data.CONTENT_URI);
        builder.withValues(contentValues);
        if (isNewContact) {
            builder.withValueBackReference(RawContacts.Data.RAW_CONTACT_ID,
                    backReference);
        }
        batchOperation.add(builder.build());
    }

    /**
     * Add an update operation to the batch.
     * 
     * @param uri the unique contact id to identify the contact
     */
    private void addUpdateOp(final Uri uri) {
        // The uri alone selects the rows to update; no selection is added.
        builder = newUpdateCpo(uri).withValues(contentValues);
        batchOperation.add(builder.build());
    }

    /**
     * Create a {@link ContentProviderOperation.Builder} appropriate for
     * building an insert {@link ContentProviderOperation}.
     */
    public static ContentProviderOperation.Builder newInsertCpo(final Uri uri) {
        return ContentProviderOperation.newInsert(uri);
    }

    /**
     * Create a {@link ContentProviderOperation.Builder} appropriate for
     * building an update {@link ContentProviderOperation}.
     */
    public static ContentProviderOperation.Builder newUpdateCpo(final Uri uri) {
        return ContentProviderOperation.newUpdate(uri);
    }

    /**
     * Create a {@link ContentProviderOperation.Builder} appropriate for
     * building an delete {@link ContentProviderOperation}.
     */
    public static ContentProviderOperation.Builder newDeleteCpo(final Uri uri) {
        return ContentProviderOperation.newDelete(uri);
    }
    

}
