package com.zaldenex.poweredbydub.manager;

import android.content.Context;

import com.zaldenex.poweredbydub.activities.EditMycardScreen;
import com.zaldenex.poweredbydub.factory.AndroidFactoryImpl;
import com.melririx.common.Factory;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.dto.MasterCardWrapperGroupData;
import com.melririx.dto.masterCard.AddressField;
import com.melririx.dto.masterCard.EmailField;
import com.melririx.dto.masterCard.GroupField;
import com.melririx.dto.masterCard.IMField;
import com.melririx.dto.masterCard.OrgTitleField;
import com.melririx.dto.masterCard.PersonNameField;
import com.melririx.dto.masterCard.PhoneNumberField;
import com.melririx.dto.masterCard.SocialProfileField;
import com.melririx.dto.masterCard.WebsiteField;
import com.melririx.logging.ILogger;

import java.util.HashMap;
import java.util.Vector;

/**
 * Singleton holding the master card payload and one card's pending edits, keyed by group key:
 * deletion flags, replacement values and brand-new fields.
 */
public class MasterCardPayLoadDataManager {
	
	private MasterCardPayloadData payloadData = null;
	private HashMap<String,GroupField> groupKeyToValueMap = new HashMap<String, GroupField>();
	private HashMap<String,Boolean> groupKeyToStatusMap = new HashMap<String, Boolean>();
	private Vector<GroupField> newFields = new Vector<GroupField>();
	
	private final ILogger logger;
	private DubManager dubManager = null;
	private ApplicationContextManager applicationManager = null;
	
	private Long cardId;
	private Context context;
	
	// Single Ton object
	public static final class Holder {
		private static final MasterCardPayLoadDataManager instance = new MasterCardPayLoadDataManager();
	}
	private MasterCardPayLoadDataManager(){
		dubManager = DubManager.getInstance();
		applicationManager = ApplicationContextManager.getInstance();
        // The Android factory must be installed before the logger is obtained, so the logger comes
        // from that factory.
        Factory.setFactoryImpl(new AndroidFactoryImpl());
		logger = Factory.getLogger(MasterCardPayLoadDataManager.class);
	}

	// Instance getter 
	public final static MasterCardPayLoadDataManager getInstance(){
		return Holder.instance;
	}
	
	public void setPayloadData(MasterCardPayloadData payloadData){
		this.payloadData = payloadData;
	}
	/**
	 * These getters return the live collections. Callers fill them before calling
	 * updateMasterCardPayloadData.
	 */
	public HashMap<String, GroupField> getGroupKeyToValueMap() {
		return groupKeyToValueMap;
	}
	
	public void setGroupKeyToValueMap(
			HashMap<String, GroupField> groupKeyToValueMap) {
		this.groupKeyToValueMap = groupKeyToValueMap;
	}
	
	public HashMap<String, Boolean> getGroupKeyToStatusMap() {
		return groupKeyToStatusMap;
	}
	
	public void setGroupKeyToStatusMap(HashMap<String, Boolean> groupKeyToStatusMap) {
		this.groupKeyToStatusMap = groupKeyToStatusMap;
	}
	
	public Vector<GroupField> getNewFields() {
		return newFields;
	}
	
	public void setNewFields(Vector<GroupField> newFields) {
		this.newFields = newFields;
	}
	
	public Long getCardId() {
		return cardId;
	}
	
	public void setCardId(Long cardId) {
		this.cardId = cardId;
	}
		
	public Context getContext() {
		return context;
	}

	private void setContext(Context context) {
		this.context = context;
	}
	
	/*
	 * This function will be called with the mycardId and the names of card that changed.
	 * Steps are
	 *  a.) Set the mycardID and other data in private fields.
	 *  b.) Iterate through all the wrappers in the masterCardPayloadData and check if each wrapper have this field deleted. if so remove this mycardId from "Entities" array of wrapper.
	 *  c.) Iterate through all the wrappers in the masterCardPayloadData and check if each wrapper have this field Edited. if so Update all the other fields(except "Entities" ) other wrapper
	 *  d.) Now add all the new fields we received and add the entry of this mycard id in "Entities" array.
	 *  e.) Start a Thread that updates the primary card with the masterCardPayloadData.
	 */
	public void updateMasterCardPayloadData(Long cardId , String cardNames , Context context){
		// Does nothing until setPayloadData has supplied a non-null payload.
		if(payloadData!=null){
			setContext(context);
			setCardId(cardId);
			// Delete and update run before add, so the groups created for new fields are never
			// touched by those two passes in the same call.
			deleteFieldFromCard(cardId);
			updateFieldInCard(cardId);
			addFieldInCard(cardId);
			// The background job reads context and payloadData from this object when it runs, not
			// as they were when it was started.
			Thread t=new Thread(new UpdateCards());
			t.start();
			logger.log(ILogger.DEBUG, "payload data :"+payloadData.toJson().toString());
		}
	}
	

	/**
	 * Iterate through all the wrappers in the masterCardPayloadData and check if each wrapper have this field deleted.
	 * If so remove this mycardId from "Entities" array of wrapper.
	 * @param cardId
	 */
	private void deleteFieldFromCard(Long cardId){
		Vector<MasterCardWrapperGroupData> wrapperGroups=payloadData.getWrapperGroups();
		
		if(wrapperGroups!=null){
			for(int i=0;i<wrapperGroups.size();i++){
				MasterCardWrapperGroupData wrapperGroupData=wrapperGroups.get(i);
				// Only an explicit TRUE status removes the card. A missing key or false leaves the
				// group as it is.
				Boolean groupStatus=groupKeyToStatusMap.get(wrapperGroupData.getGroupKey());
				if(groupStatus!=null && groupStatus){ // if group is to be deleted for a card then remove the card from its entity array and mark the group deleted once no card uses it.
					Vector<Long> cardIdList =wrapperGroupData.getCardIdMarkerList();
					// cardId is a boxed Long, so this resolves to Vector.remove(Object) and drops
					// the first equal id, not an element by index. The group stays in the list and
					// is only flagged deleted once no card references it.
					cardIdList.remove(cardId);
					if(cardIdList.isEmpty()){
						wrapperGroupData.setISDeleted(true);
					}
					logger.log(ILogger.DEBUG, "deleted field "+wrapperGroupData.toJson().toString()+" for card "+cardId.toString());
				}
			}
		}
	}
	/**
	 * Iterate through all the wrappers in the masterCardPayloadData and check if each wrapper have this field Edited. 
	 * if so Update all the other fields(except "Entities" ) in the wrapper.
	 * @param cardId
	 */
	private void updateFieldInCard(Long cardId){
		Vector<MasterCardWrapperGroupData> wrapperGroups=payloadData.getWrapperGroups();
		if(wrapperGroups!=null){
			for(int i=0;i<wrapperGroups.size();i++){
				MasterCardWrapperGroupData wrapperGroupData=wrapperGroups.get(i);
				// New values are copied into the existing field object, so the card id list and
				// attributes not listed below are kept. The cast assumes the stored field has the
				// same class as the replacement; otherwise a ClassCastException is thrown.
				GroupField newField=groupKeyToValueMap.get(wrapperGroupData.getGroupKey());
				if(newField!=null){
					if(newField instanceof PhoneNumberField){
						PhoneNumberField newEntry=(PhoneNumberField)newField;
						PhoneNumberField olderentry=(PhoneNumberField)wrapperGroupData.getFieldIdList();
						
						olderentry.setStrPhoneNumber(newEntry.getStrPhoneNumber());
						olderentry.setStrPhoneNumberExtension(newEntry.getStrPhoneNumberExtension());
						olderentry.setStrPhoneNumberType(newEntry.getStrPhoneNumberType());
						
						wrapperGroupData.setFieldIdList(olderentry);
					}
					else if(newField instanceof OrgTitleField){
						OrgTitleField newEntry=(OrgTitleField)newField;
						OrgTitleField olderentry=(OrgTitleField)wrapperGroupData.getFieldIdList();
						
						olderentry.setStrOrganization(newEntry.getStrOrganization());
						olderentry.setStrTitle(newEntry.getStrTitle());
						
						wrapperGroupData.setFieldIdList(olderentry);
					}
					else if(newField instanceof PersonNameField){
						PersonNameField newEntry=(PersonNameField)newField;
						PersonNameField olderentry=(PersonNameField)wrapperGroupData.getFieldIdList();
						
						olderentry.setStrFirstName(newEntry.getStrFirstName());
						olderentry.setStrLastName(newEntry.getStrLastName());
						olderentry.setStrNamePrefix(newEntry.getStrNamePrefix());
						
						wrapperGroupData.setFieldIdList(olderentry);
					}
					else if(newField instanceof EmailField){
						EmailField newEntry=(EmailField)newField;
						EmailField olderentry=(EmailField)wrapperGroupData.getFieldIdList();
						
						olderentry.setStrEmail(newEntry.getStrEmail());
						olderentry.setStrEmailType(newEntry.getStrEmailType());
						
						wrapperGroupData.setFieldIdList(olderentry);
					}
					else if(newField instanceof WebsiteField) {
						WebsiteField newEntry = (WebsiteField)newField;
						WebsiteField olderEntry = (WebsiteField)wrapperGroupData.getFieldIdList();

						olderEntry.setUrl(newEntry.getUrl());
						olderEntry.setUrlName(newEntry.getUrlName());
						
						wrapperGroupData.setFieldIdList(olderEntry);
					}
					else if(newField instanceof SocialProfileField){
						SocialProfileField newEntry=(SocialProfileField)newField;
						SocialProfileField olderEntry=(SocialProfileField)wrapperGroupData.getFieldIdList();
						
						olderEntry.setStrCardContext(newEntry.getStrCardContext());
						olderEntry.setStrURL(newEntry.getStrURL());
						
						wrapperGroupData.setFieldIdList(olderEntry);
					}
					else if(newField instanceof IMField){
						IMField newEntry=(IMField)newField;
						IMField olderEntry=(IMField)wrapperGroupData.getFieldIdList();
						olderEntry.setCardContext(newEntry.getCardContext());
						olderEntry.setUrl(newEntry.getUrl());
						wrapperGroupData.setFieldIdList(olderEntry);
					}
					else if(newField instanceof AddressField){
						AddressField newEntry=(AddressField)newField;
						AddressField olderEntry=(AddressField)wrapperGroupData.getFieldIdList();
						
						olderEntry.setStrAddress1(newEntry.getStrAddress1());
						olderEntry.setStrAddress2(newEntry.getStrAddress2());
						olderEntry.setStrAddressType(newEntry.getStrAddressType());
						olderEntry.setStrCityName(newEntry.getStrCityName());
						olderEntry.setStrCountryName(newEntry.getStrCountryName());
						olderEntry.setStrPostalCode(newEntry.getStrPostalCode());
						olderEntry.setStrState(newEntry.getStrState());
						
						wrapperGroupData.setFieldIdList(olderEntry);
					}
				}
			}
		}
	}
	

	/**
	 * now add all the new fields we received and add the entry of this mycard id in "Entities" array.
	 * @param cardId
	 */
	private void addFieldInCard(Long cardId){
		// Unlike the other two passes, wrapperGroups must be non-null here. Each new field becomes
		// its own group owned only by this card and is appended at the end.
		Vector<MasterCardWrapperGroupData> wrapperGroups=payloadData.getWrapperGroups();
		for(int i=0;i<newFields.size();i++){
			MasterCardWrapperGroupData wrapperGroup=new MasterCardWrapperGroupData();
			GroupField groupField=newFields.get(i);
			wrapperGroup.setFieldIdList(groupField);
			Vector<Long> cardIdList=new Vector<Long>();
			cardIdList.add(cardId);
			wrapperGroup.setCardIdMarkerList(cardIdList);
			wrapperGroup.setISDeleted(false);
			// A field of any other class gets no group type.
			if(groupField instanceof PersonNameField)
				wrapperGroup.setGroupType("PersonName");
			else if(groupField instanceof OrgTitleField)
				wrapperGroup.setGroupType("TitleCompany");
			else if(groupField instanceof PhoneNumberField)
				wrapperGroup.setGroupType("Phone");
			else if(groupField instanceof EmailField)
				wrapperGroup.setGroupType("Email");
			else if(groupField instanceof SocialProfileField)
				wrapperGroup.setGroupType("SocialProfile");
			else if(groupField instanceof IMField)
				wrapperGroup.setGroupType("IM");
			else if(groupField instanceof WebsiteField)
				wrapperGroup.setGroupType("Website");
			
			else if(groupField instanceof AddressField)
				wrapperGroup.setGroupType("Address");
			wrapperGroups.add(wrapperGroup);
			logger.log(ILogger.DEBUG, "added field "+wrapperGroup.toJson().toString()+" for card "+cardId.toString());
		}
	}

	/**
	 *  This Thread job is to Update the primary card in background.
	 */
	private final class UpdateCards implements Runnable{
		/**
		 * The context must be an EditMycardScreen or the cast fails. The update runs off the
		 * caller's thread.
		 */
		@Override
		public void run() {
				dubManager.updatePrimaryCard((EditMycardScreen)MasterCardPayLoadDataManager.this.getContext(),payloadData);
		}
	}
	  
}
