/*
 * Lets the user edit the contact fields of one card and send the changes back through the payload
 * manager. onCreate reads the card id, and readMasterCardPayloadData posts a FetchWrapperGroup for
 * the matching card. That runnable gathers every wrapper group marked with the card, sorts the
 * fields by type, records each field's group key and calls setViewContent to build one row group
 * per field. Each group's minus image carries its group key as a tag, or "New Field" for groups
 * added with a plus image. On Done, the fetch methods read the rows back by child position into
 * the manager's collections, and processEvent handles the update result.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MasterCardPayLoadDataManager;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.CardData;
import com.melririx.dto.CardSettingsData;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.dto.MasterCardWrapperGroupData;
import com.melririx.dto.PersonPhotoMapData;
import com.melririx.dto.PhotoMap;
import com.melririx.dto.masterCard.AddressField;
import com.melririx.dto.masterCard.EmailField;
import com.melririx.dto.masterCard.GroupField;
import com.melririx.dto.masterCard.IMField;
import com.melririx.dto.masterCard.OrgTitleField;
import com.melririx.dto.masterCard.PersonNameField;
import com.melririx.dto.masterCard.PhoneNumberField;
import com.melririx.dto.masterCard.SocialProfileField;
import com.melririx.dto.masterCard.WebsiteField;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;
import com.melririx.utils.Text;

import java.net.URI;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Screen for editing the fields of one of the user's cards.
 * 
 */

public class EditMycardScreen extends Activity implements IDubEventListener{
	
	
	/**
	 * Shared by every instance; getPersonPhoto and processEvent write their debug output through
	 * it.
	 */
	private static		ILogger					logger = Factory.getLogger(EditMycardScreen.class);
	private ActionBar actionBar = null;
	/**
	 * Plus images, one per section; each is wired to onClickListener in onCreate and compared by
	 * identity there to pick the section to extend.
	 */
	private ImageView namePlus;
	private ImageView phonePlus;
	private ImageView emailPlus;
	private ImageView addressPlus;
	private ImageView socialProfilePlus;
	private ImageView instantMessengerPlus;
	private ImageView websitePlus;
	private LinearLayout editCardImageOne;

	private View topContainer = null;
	/**
	 * Section layouts from edit_my_card; each receives its matching container once that section
	 * has content, either from a plus click or from setViewContent.
	 */
	private LinearLayout nameLayout;
	private LinearLayout phoneLayout;
	private LinearLayout emailLayout;
	private LinearLayout addressLayout;
	private LinearLayout socialProfileLayout;
	private LinearLayout instantMessengerLayout;
	private LinearLayout websiteLayout;
  
	
	/**
	 * Scratch reference overwritten on each getEditMyCardField call, so it always points at the
	 * type button of the most recently inflated row.
	 */
	private Button						fieldButton;
	/**
	 * Scratch reference the fetch methods use for the type button of the row they are reading.
	 */
	private Button						typeButton;
	private Button						doneButton;
	private Button						myCardsButton;
	private EditText fieldValue;
	/**
	 * Progress dialog shown by OnDoneButtonClickListener while the update runs; processEvent
	 * dismisses it, so it must be set before any update result arrives.
	 */
	private Dialog dialog;
	/**
	 * Set by onFieldButtonClickListener just before the list dialog opens; the dialog's item
	 * listener writes the chosen label into it and then resets it to null.
	 */
	private Button							fieldButtonSelected = null;
	private GestureDetector gestureScanner;
	
	/**
	 * Scratch views overwritten by getEditMyCardField and the fetch methods; they carry no state
	 * from one call to the next.
	 */
	private LinearLayout				multiField;
	private RelativeLayout				fieldLayout;
	private LinearLayout				editAndButtonLayout;
	private ImageView					minusImage;
	/**
	 * Minus image on the name prefix row, the only visible minus in the name group; a click on it
	 * also marks the org title group as deleted.
	 */
	private ImageView						nameMinusImage;
	/**
	 * Every minus image and type button created for a row is appended to these lists, and the two
	 * click listeners find the clicked view by searching them for the same object.
	 */
	private Vector<ImageView>			minusImageList;
	private Vector<Button>				fieldButtonList;
	/**
	 * Replaced in onCreate by the "wheretofocus" intent extra; when that extra is absent the value
	 * is null, and setViewContent then focuses a phone group.
	 */
	private String whereToFocus="dummy";


	/**
	 * Maps each field object read from the payload to the key of the wrapper group it came from;
	 * readWrapperGroup fills it and setViewContent reads it to tag the minus images.
	 */
	private final 
		HashMap<Object, String>		cardDataFieldToGroupKeyMap = new HashMap<Object , String>();
	
	/**
	 * Created in onCreate; the fetch and Done runnables are posted to it, so they run later on the
	 * thread that created it, after the current callback has returned.
	 */
	private Handler						handler = null;
	/**
	 * A single instance that is reused for every Done press; FetchWrapperGroup.run gives it the
	 * card data, and until then its card data is null and Done sends nothing.
	 */
	private final OnDoneButtonClickListener	doneClickHandler = new OnDoneButtonClickListener();
	
	/**
	 * Snapshot of the payload taken just before an update; processEvent puts it back into
	 * ApplicationContextManager when the result object is a String.
	 */
	private MasterCardPayloadData					masterCardPayloadDataCopy;
	/**
	 * Manager instance obtained in readMasterCardPayloadData; it holds the deletion status map,
	 * the edited values and the list of new fields that an update sends.
	 */
	private MasterCardPayLoadDataManager 			payloadManager;
	/**
	 * The manager's own collections, fetched, cleared and refilled by fetchScreenData on each Done
	 * press.
	 */
	private HashMap<String, GroupField>				groupKeyToValueMap;
	private Vector<GroupField>						newFields;
	
	/**
	 * Section containers, each inflated when its section is first used and null until then; every
	 * child is one multiField group holding the rows of a single field.
	 */
	private LinearLayout				nameContainer;
	private LinearLayout				phoneContainer;
	private LinearLayout				emailContainer;
	private LinearLayout				addressContainer;
	private LinearLayout				socialProfileContainer;
	private LinearLayout				instantMessengerContainer;
	private LinearLayout				websiteContainer;
	
	/**
	 * Card being edited, read from the "cardId" intent extra with 0 as the default; processEvent
	 * passes it on when it restarts this screen.
	 */
	private Long cardId;
	
	/**
	 * Handles all the button clicks for the containers and the fields.
	 */
	private final View.OnClickListener onClickListener = new View.OnClickListener() {

		// Appends one empty group to the section whose plus image was clicked; the rows in each
		// group follow the order that the matching fetch method reads. For example, two taps on
		// the phone plus give two phone groups, each with a minus image tagged "New Field".
		public void onClick(View v) {
			LinearLayout multiField;
			LinearLayout editAndButtonLayout;
			
			if (v == namePlus ){
				if( nameContainer == null ) {
					nameContainer = getEditMyCardContainerlayout();
				}
				// The name section holds at most one group, so when a group is already present
				// this click adds nothing.
				if( nameContainer.getChildCount() == 0 ) {
					
					multiField = getMultiField();
					if(multiField != null){
						// Row order is prefix, first name, last name, title, company, the
						// positions that fetchPersonData and the focus code read. Only the prefix
						// row shows a minus image, so removing it removes all five rows. The
						// hidden title minus still gets the "New Field" tag so that
						// fetchPersonData treats the org title as new.
						RelativeLayout field1=getEditMyCardField(false,true,false,0,R.string.editcardnameprefixhint,"","New Field");
						nameMinusImage= (ImageView)field1.getChildAt(0);
						minusImageList.add(nameMinusImage);
						multiField.addView(field1);
						
						 field1=getEditMyCardField(false,true,true,0,R.string.editcardfirstnamehint,"",null);
						multiField.addView(field1);
						
						field1=getEditMyCardField(false,true,true,0,R.string.editcardLastnamehint,"",null);
						multiField.addView(field1);
						
						field1=getEditMyCardField(false,true,true,0,R.string.editcardtitlehint,"","New Field");
						multiField.addView(field1);
						
						field1=getEditMyCardField(false,true,true,0,R.string.editcardcompanyhint,"",null);
						multiField.addView(field1);
						
						nameContainer.addView(multiField);
						nameContainer.setVisibility(View.VISIBLE);
					}
					// A view can have only one parent, so the container is detached before it is
					// added; on later clicks this moves it to the end of the section layout, and
					// removeView does nothing on the first pass.
					nameLayout.removeView(nameContainer);
					nameLayout.addView(nameContainer);
								
				}			
				
			}else if (v == phonePlus){
				if( phoneContainer == null ) {
					phoneContainer = getEditMyCardContainerlayout();
				}
				
				multiField = getMultiField();
				
				if( multiField != null ) {
					// The phone row shows a type button labelled with workbtntxt; its minus image
					// and button are recorded so the listeners can recognise them, and the text
					// field opens the phone keypad.
					RelativeLayout field1=getEditMyCardField(false, false, false,R.string.workbtntxt,R.string.editcardphonehint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					editAndButtonLayout=(LinearLayout)field1.getChildAt(1);
					fieldButtonList.add((Button)editAndButtonLayout.getChildAt(0));
					EditText t = (EditText)editAndButtonLayout.getChildAt(1);
					t.setInputType(InputType.TYPE_CLASS_PHONE);
					 multiField.addView(field1);
					phoneContainer.addView(multiField);
					
					phoneContainer.setVisibility(View.VISIBLE);
				}
				phoneLayout.removeView(phoneContainer);
				phoneLayout.addView(phoneContainer);
					
			}else if (v == emailPlus){
				if( emailContainer == null ) {
					emailContainer = getEditMyCardContainerlayout();
				}
				
				multiField = getMultiField();
				if(multiField != null){
					// The email row works like the phone row, but its text field uses the
					// email-address keyboard.
					RelativeLayout field1=getEditMyCardField(false,false,false,R.string.workbtntxt,R.string.editcardemailhint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					editAndButtonLayout=(LinearLayout)field1.getChildAt(1);
					fieldButtonList.add((Button)editAndButtonLayout.getChildAt(0));
					EditText t = (EditText)editAndButtonLayout.getChildAt(1);
					t.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					multiField.addView(field1);
					emailContainer.addView(multiField);
					emailContainer.setVisibility(View.VISIBLE);
				}
				emailLayout.removeView(emailContainer);
				emailLayout.addView(emailContainer);
			}
			else if (v == addressPlus){
				
				if( addressContainer == null ) {
					addressContainer = getEditMyCardContainerlayout();
				}
				multiField = getMultiField();
				if(multiField != null){
					// The first address row holds the type button and the minus image. The city,
					// state, postal and country rows make their button invisible rather than gone,
					// so it keeps its space and their text lines up with the first row. Those four
					// rows hide their minus images, and their order matches children 1 to 4 in
					// fetchAddresses.
					RelativeLayout field1=getEditMyCardField(false,false,false,R.string.workbtntxt,R.string.editcardaddresshint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					editAndButtonLayout=(LinearLayout)field1.getChildAt(1);
					fieldButtonList.add((Button)editAndButtonLayout.getChildAt(0));
					multiField.addView(field1);
					
					field1=getEditMyCardField(true,false,true,0,R.string.editcardcityhint,"",null);
					multiField.addView(field1);
					
					field1=getEditMyCardField(true,false,true,0,R.string.editcardstatehint,"",null);
					multiField.addView(field1);
					
					field1=getEditMyCardField(true,false,true,0,R.string.editcardpostalhint,"",null);
					multiField.addView(field1);
					
					field1=getEditMyCardField(true,false,true,0,R.string.editcardcountryhint,"",null);
					multiField.addView(field1);
					
					addressContainer.addView(multiField);
					addressContainer.setVisibility(View.VISIBLE);
					
				}
				addressLayout.removeView(addressContainer);
				addressLayout.addView(addressContainer);
				
			}else if (v == socialProfilePlus){

				if( socialProfileContainer == null ) {
					socialProfileContainer = getEditMyCardContainerlayout();
				}
				multiField = getMultiField();
				if(multiField != null){
					// A single social profile row whose type button starts with the
					// brightkitebtntxt label.
					RelativeLayout field1=getEditMyCardField(false,false,false,R.string.brightkitebtntxt,R.string.editcardsocialprofilehint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					editAndButtonLayout=(LinearLayout)field1.getChildAt(1);
					fieldButtonList.add((Button)editAndButtonLayout.getChildAt(0));
					multiField.addView(field1);
					socialProfileContainer.addView(multiField);
					socialProfileContainer.setVisibility(View.VISIBLE);
				}
				socialProfileLayout.removeView(socialProfileContainer);
				socialProfileLayout.addView(socialProfileContainer);
				
			}else if (v == instantMessengerPlus){
				
				if( instantMessengerContainer == null ) {
					instantMessengerContainer = getEditMyCardContainerlayout();
				}
				multiField = getMultiField();
				if(multiField != null){
					// A single instant messenger row whose type button starts with the aimbtntxt
					// label.
					RelativeLayout field1=getEditMyCardField(false,false,false,R.string.aimbtntxt,R.string.editcardimhint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					editAndButtonLayout=(LinearLayout)field1.getChildAt(1);
					fieldButtonList.add((Button)editAndButtonLayout.getChildAt(0));
					multiField.addView(field1);
					instantMessengerContainer.addView(multiField);
					instantMessengerContainer.setVisibility(View.VISIBLE);
				}
				instantMessengerLayout.removeView(instantMessengerContainer);
				instantMessengerLayout.addView(instantMessengerContainer);
				
			}else if (v == websitePlus){
				if( websiteContainer == null ) {
					websiteContainer = getEditMyCardContainerlayout();
				}
				multiField = getMultiField();
				if(multiField != null){
					// Website groups have a name row and then a URL row; the button is gone on
					// both, so no type button is recorded and onFieldButtonClickListener never
					// sees them.
					RelativeLayout field1=getEditMyCardField(false,true,false,0,R.string.editcardwebsitenamehint,"","New Field");
					minusImageList.add((ImageView)field1.getChildAt(0));
					multiField.addView(field1);
					field1=getEditMyCardField(false,true,true,0,R.string.editcardwebsiteurlhint,"",null);
					multiField.addView(field1);
					websiteContainer.addView(multiField);
					websiteContainer.setVisibility(View.VISIBLE);
					
				}
				websiteLayout.removeView(websiteContainer);
				websiteLayout.addView(websiteContainer);
				
			}
		}		
		
	};

	/**
	 * Handles the minus button click for each of the fields.
	 */
	private final View.OnClickListener onMinusImageClickListener = new View.OnClickListener() {

		// Marks an existing group as deleted when its minus image is clicked and then removes the
		// group from the screen. The tag is the group key; status true in the manager's map flags
		// the group, which FetchWrapperGroup.run first entered as false. Tags equal to "New Field"
		// (compared ignoring case) and null tags skip the marking, because those groups have
		// nothing to delete.
		public void onClick(View v) {
			
			//Find out which minus button is clicked
			//If it is existing real contact field, mark it as deleted
			//If it is newly added field, just remove from screen
			//Then delete from screen
			
			String key = (String)v.getTag();
			if(!"New Field".equalsIgnoreCase(key)&& key!=null){
				HashMap< String, Boolean> groupKeyToStatusMap = payloadManager.getGroupKeyToStatusMap();
				groupKeyToStatusMap.put(key, true);
				payloadManager.setGroupKeyToStatusMap(groupKeyToStatusMap);
			}
			// The name minus also removes the title and company rows, so the org title group is
			// marked as well.
			if( v == nameMinusImage ) {
				// Walks from the minus image up to its RelativeLayout row and then to the group;
				// child 3 of the group is the title row, and its hidden minus image holds the org
				// title group key.
				String titleKey = (String)((RelativeLayout)((LinearLayout)v.getParent().getParent()).getChildAt(3)).getChildAt(0).getTag();
				if(!"New Field".equalsIgnoreCase(titleKey)&& titleKey!=null){
					HashMap< String, Boolean> titleStatusMap = payloadManager.getGroupKeyToStatusMap();
					titleStatusMap.put(titleKey, true);
					payloadManager.setGroupKeyToStatusMap(titleStatusMap);
				}
			}
			// The group is the grandparent of the minus image and the section container is its
			// parent; once the group is removed the fetch methods no longer read it. A section
			// left with no groups is hidden, and the loop stops at the first image that is the
			// same object.
			for( int i=0; i<minusImageList.size(); i++ ) {
				ImageView	imageClicked = minusImageList.get(i);
				if(v == imageClicked) {
					LinearLayout container = (LinearLayout)imageClicked.getParent().getParent();
					if( container != null ) {
						LinearLayout parent = (LinearLayout)container.getParent();
						parent.removeView(container);
						if( parent.getChildCount() == 0 ) {
							
							if( parent == nameContainer ) {
								nameContainer.setVisibility(View.GONE);
							}else if(parent == phoneContainer)
							{
								phoneContainer.setVisibility(View.GONE);
							}else if(parent == emailContainer){
								emailContainer.setVisibility(View.GONE);
							}else if(parent == addressContainer){
								addressContainer.setVisibility(View.GONE);
							}else if(parent == socialProfileContainer){
								socialProfileContainer.setVisibility(View.GONE);
							}
							else if(parent == instantMessengerContainer)
							{
								instantMessengerContainer.setVisibility(View.GONE);
						   }
							else if(parent == websiteContainer)
							{
								websiteContainer.setVisibility(View.GONE);
						   }
						}
					}
					break;
				}
			}			
		}		
	};
	
	/**
	 * Handles all the field button clicks.
	 */
	private final View.OnClickListener onFieldButtonClickListener = new View.OnClickListener() {
		// Finds the clicked type button, remembers it, and opens the list of choices for its
		// section. The button's parent is the edit-and-button layout, then the row, then the
		// group, and the group's parent is the section container. Name and website rows have no
		// visible button, so they never reach this listener.
		public void onClick(View v) {
			for( int i=0; i<fieldButtonList.size(); i++ ) {
				Button	buttonClicked = fieldButtonList.get(i);
				if(v == buttonClicked) {
					fieldButtonSelected = buttonClicked;
					LinearLayout container =(LinearLayout) buttonClicked.getParent().getParent().getParent();
					if( container != null ) {
						LinearLayout parent = (LinearLayout)container.getParent();
						if( parent == phoneContainer ) {
							showListDialogue(R.array.phone_dialog_items);
						}else if(parent == emailContainer)
						{
							showListDialogue(R.array.email_dialog_items);
						}
						else if(parent == socialProfileContainer)
						{
							showListDialogue(R.array.soicialprofile_dialog_items);
						}
						else if(parent == instantMessengerContainer)
						{
							showListDialogue(R.array.instantmessenger_dialog_items);
						}
						else if (parent == addressContainer){
							showListDialogue(R.array.address_dialog_items);
						}
					}
					break;
				}
			}			
		}		
	};
/**
 * Called when the activity is first created.
 */	
	
	@Override
	protected void  onCreate(Bundle savedInstanceState) {
	    // setContentView must come before the findViewById calls, which look up views in that
	    // layout.
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.edit_my_card);
	    
	    this.whereToFocus = getIntent().getStringExtra("wheretofocus");
	    actionBar = (ActionBar) findViewById(R.id.topbar_edit_my_card);
	    actionBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();	
			}
		});
	    
	    namePlus = (ImageView) findViewById(R.id.namePlus);
	    namePlus.setOnClickListener(onClickListener);

	    phonePlus = (ImageView) findViewById(R.id.phoneNumberPlus);
	    phonePlus.setOnClickListener(onClickListener);
	    
	    emailPlus = (ImageView) findViewById(R.id.emailPlus);
	    emailPlus.setOnClickListener(onClickListener);
	    
	    addressPlus = (ImageView) findViewById(R.id.addressPlus);
	    addressPlus.setOnClickListener(onClickListener);
	    
	    socialProfilePlus = (ImageView) findViewById(R.id.socilaProfilePlus);
	    socialProfilePlus.setOnClickListener(onClickListener);
		
	    instantMessengerPlus = (ImageView) findViewById(R.id.instantMessengersPlus);
	    instantMessengerPlus.setOnClickListener(onClickListener);	
	    
	    websitePlus= (ImageView) findViewById(R.id.websitesPlus);
	    websitePlus.setOnClickListener(onClickListener);
	    	    
		nameLayout = (LinearLayout) findViewById(R.id.editcardnametitlecompany);
		phoneLayout = (LinearLayout) findViewById(R.id.editcardphonenumbers);
		emailLayout = (LinearLayout) findViewById(R.id.editcardemailids);
		addressLayout = (LinearLayout) findViewById(R.id.editcardaddresses);
		socialProfileLayout = (LinearLayout) findViewById(R.id.editcardsocialprofiles);
		instantMessengerLayout = (LinearLayout) findViewById(R.id.editcardinstantmessengers);
		websiteLayout=(LinearLayout) findViewById(R.id.editCardWebsites);
		
		minusImageList = new Vector<ImageView>();
		fieldButtonList =  new Vector<Button>();
		
		// The handler has to exist before readMasterCardPayloadData runs, because that method
		// posts to it.
		handler = new Handler();
		
		// Created here so that processEvent always has a dialog to dismiss.
		updateCardProgressDialog=new ProgressDialog(this);
	    cardId=getIntent().getLongExtra("cardId", 0l);
		readMasterCardPayloadData(cardId);
	    
	}
	
	/**
	 * Inflates the layout edit_my_card_container_layout.xml
	 * @return This returns the inflated layout (edit_my_card_container_layout.xml).
	 */
	private LinearLayout getEditMyCardContainerlayout(){
		// Inflated with no parent so the container can be attached to whichever section layout
		// needs it; returns null if the inflater service is not available.
		LayoutInflater li = null;
		LinearLayout ll = null;
		li = (LayoutInflater) getApplicationContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (li != null) {
			ll = (LinearLayout) li.inflate(R.layout.edit_my_card_container_layout, null);
		}
		return ll;
		
	}
	
	/**
	 * Inflates the layout edit_my_card_field.xml
	 * @return This returns the inflated layout (edit_my_card_field.xml).
	 * @param makeFirstButtonInvisible Sets the first button of this layout to invisible.
	 * @param makeFirstButtonGone Sets the first button of this layout to gone.
	 * @param makeFirstMinusButtonInvisible Sets the first minus button of this layout to invisible.
	 * @param firstButtonTextId Text of the first button.
	 * @param hintId Hint of the edit text, or -1 to show the given text instead.
	 * @param editText Text of the edit text, used when hintId is -1.
	 * @param key Group key stored as the tag of the minus button.
	 */
	private RelativeLayout getEditMyCardField(
			Boolean makeFirstButtonInvisible, 
			Boolean makeFirstButtonGone, 
			Boolean makeFirstMinusButtonInvisible,
			int firstButtonTextId,
			int hintId,
			String editText,
			String key
			) {
		
		// Every row has the same structure: child 0 is the minus image, and child 1 is a
		// LinearLayout holding the type button at 0 and the EditText at 1. The listeners,
		// setViewContent and all the fetch methods reach views by these positions. The row is also
		// stored in the minusImage and fieldButton fields.
		LayoutInflater li = null;
		RelativeLayout rl = null;
		LinearLayout editplusbutton=null;
		EditText editText1;
		li = (LayoutInflater) getApplicationContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (li != null) {
			rl = (RelativeLayout)li.inflate(R.layout.edit_my_card_field, null);
			minusImage= (ImageView)rl.getChildAt(0);
		
			editplusbutton = (LinearLayout) rl.getChildAt(1);
			fieldButton = (Button)editplusbutton.getChildAt(0);
			editText1= (EditText)editplusbutton.getChildAt(1);
			// Invisible takes priority over gone; the listener and the label are set only when the
			// button stays visible.
			if (makeFirstButtonInvisible) {	
				fieldButton.setVisibility(View.INVISIBLE);
			}
			else if (makeFirstButtonGone) {
				fieldButton.setVisibility(View.GONE);
			}
			else {
				fieldButton.setText(firstButtonTextId);
				fieldButton.setOnClickListener(onFieldButtonClickListener);
			}		
			// A visible minus image is tagged with the key even when the key is null; a hidden one
			// gets no listener.
			if (makeFirstMinusButtonInvisible){
				minusImage.setVisibility(View.INVISIBLE);
			}else{
				minusImage.setOnClickListener(onMinusImageClickListener);
				minusImage.setTag(key);
			}
			// This also tags hidden minus images whose key is not empty, such as the title row, so
			// fetchPersonData can read the org title key or the "New Field" tag from them.
			if(key!=null&&!"".equalsIgnoreCase(key)){
				minusImage.setTag(key);
			}
				
			// A hintId of -1 shows the given text in the field; any other id shows that hint and
			// ignores the text. For example, (-1, "Oak Road") fills the field with that text,
			// while (editcardcityhint, "") leaves the field empty with the city hint.
			if(-1!=hintId)
				editText1.setHint(hintId);
			else
				editText1.setText(editText);			
		}	
			
		return rl;
	}
	
	/**
	 * Inflates the layout edit_card_multifield.xml
	 * @return This returns the inflated layout (edit_card_multifield.xml).
	 */
	private LinearLayout getMultiField() {
		// Inflates an empty, detached group; callers add rows to it and then add it to a section
		// container, and the result is null if the inflater is not available.
		LayoutInflater li = null;
		LinearLayout ll = null;
		li = (LayoutInflater) getApplicationContext().
			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (li != null) {
			ll = (LinearLayout)li.inflate(R.layout.edit_card_multifield, null);
		}
		return ll;
	}	
	
	/**
	 * Shows the Alert Dialog with a list in it from the resource file.
	 * @param arrayId The Integer ID of the array in the resource file arrays.xml
	 * @return Always null.
	 */
	private String showListDialogue(int arrayId) {
		// The item listener reads the same string array again to turn the tapped index into its
		// text. That text becomes the button label, and the fetch methods later store the label as
		// the field's type or context.
		AlertDialog.Builder dialog = new AlertDialog.Builder(EditMycardScreen.this);
		 dialog.setTitle("Select An Item");
		 dialog.setItems(arrayId, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					String[] dialogItems = getResources().getStringArray(arrayId);
					
					if (fieldButtonSelected != null) {
						fieldButtonSelected.setText(dialogItems[item]);
						fieldButtonSelected = null;
					}
					dialog.dismiss();
				}//end onClick
			});//end setItems		 
		 dialog.create();
		 dialog.show();
		return null; 
	}	
	
	/**
	 * Finds the settings of the given card and posts the reading of its fields.
	 * @param cardId ID of the card to edit.
	 */
	public void readMasterCardPayloadData(long cardId) {
		// Loads the payload shared in ApplicationContextManager, hands it to the manager, then
		// searches the card settings for this card id. The first match gets a FetchWrapperGroup
		// posted with a CardData holding the id and the settings name, and the method returns
		// there. With no payload or no match nothing is posted, the sections stay empty, and Done
		// sends nothing because the Done handler never receives card data.
		MasterCardPayloadData	payloaData = ApplicationContextManager.getInstance().getMasterCardPayloadData(); 
		payloadManager = MasterCardPayLoadDataManager.getInstance( );
		payloadManager.setPayloadData(payloaData);
	
		
		if( payloaData != null ) {
			Vector cardSettingsList = payloaData.getCardSettingsList();
			Enumeration cardSettingEnum = cardSettingsList.elements();
			
			for(int i=0;i<cardSettingsList.size();i++) {
				CardSettingsData	cardSettingsData = (CardSettingsData)cardSettingsList.get(i);
				
				if( cardId == cardSettingsData.getCardId() ) {
					FetchWrapperGroup	fetchWrapperThread = new FetchWrapperGroup();
					CardData			cardData = new CardData();
					cardData.set_cardId(cardId);
					cardData.setStrCardTypeName(cardSettingsData.getName());
					fetchWrapperThread.setCardData(cardData);
					fetchWrapperThread.setPayloaData(payloaData);
					handler.post(fetchWrapperThread);
					return;
				}
			}

		}
		
	}
	
	/**
	 * Main display method. All views are populated here. 
	 * @param cardData CardData type object.
	 * @param nameField person name field.
	 * @param orgTitleField organization title field.
	 * @param phoneVector list of phone numbers.
	 * @param emailVector list of email address.
	 * @param addressVector list of address.
	 * @param socialProfileVector list of social profiles.
	 * @param iMVector list of IMs.
	 * @param websiteVector list of websites.
	 */
	private void setViewContent(
			CardData				cardData,
			PersonNameField			nameField, 	//Object containing Name info,
			OrgTitleField			orgTitleField, 	//Object containing Title & Organization info,
			Vector<PhoneNumberField>		phoneVector, 	//Phone numbers ,
			Vector<EmailField>			emailVector, 	//Email ids
			Vector<AddressField> 		addressVector, 	//Addresses
			Vector<SocialProfileField> 	socialProfileVector, 	//Social profiles
			Vector<IMField> 			iMVector, 	//Instant Messenger Profiles
			Vector<WebsiteField> 		websiteVector 		//Websites,
	) {
		
		// Empties and hides every section that already exists, so a repeated call rebuilds the
		// groups instead of adding duplicates.
		if( addressContainer != null ) {
			addressContainer.removeAllViews();
			addressContainer.setVisibility(View.GONE);
		}
		
		if( phoneContainer != null ) {
			phoneContainer.removeAllViews();
			phoneContainer.setVisibility(View.GONE);
		}
		
		if( emailContainer != null ) {
			emailContainer.removeAllViews();
			emailContainer.setVisibility(View.GONE);
		}
		
		if( websiteContainer != null ) {
			websiteContainer.removeAllViews();
			websiteContainer.setVisibility(View.GONE);
		}
		
		if( instantMessengerContainer != null ) {
			instantMessengerContainer.removeAllViews();
			instantMessengerContainer.setVisibility(View.GONE);
		}
		
		if( socialProfileContainer != null ) {
			socialProfileContainer.removeAllViews();
			socialProfileContainer.setVisibility(View.GONE);
		}
		
		if( nameContainer != null ) {
			nameContainer.removeAllViews();
			nameContainer.setVisibility(View.GONE);
		}
		
		// With null card data no groups are built, but the focus and keyboard steps below still
		// run.
		if(cardData!=null){
			LinearLayout multiField;
			
			//addresses
		       if(addressVector!=null){
		    	   if( addressContainer == null ) {
		    			addressContainer = getEditMyCardContainerlayout();
		    		}
		    	   // Each address gets one group of five rows. The first row shows Address1 and
		    	   // carries the group key, and the type button keeps its workbtntxt label unless
		    	   // a stored address type exists. A null or empty value shows the row's hint
		    	   // instead, so an empty city shows the city hint.
		    	   for(int i=0;i< addressVector.size();i++){
			    	   //New address
		    	   multiField=getMultiField();
			      AddressField addressObject = addressVector.get(i);
			      String key=cardDataFieldToGroupKeyMap.get(addressObject);
			       RelativeLayout field=null;
			       if(multiField != null){
			          if(addressObject.getStrAddress1()!=null&&!("".equalsIgnoreCase(addressObject.getStrAddress1())))
			         field= getEditMyCardField(false, false, false,R.string.workbtntxt,-1,addressObject.getStrAddress1(),key);
			         else
				     field= getEditMyCardField(false, false, false,R.string.workbtntxt,R.string.editcardaddresshint,null,key);
			       minusImageList.add((ImageView)field.getChildAt(0));
			       LinearLayout editandbutton=(LinearLayout)field.getChildAt(1);
			  	   Button fieldButton1 =(Button) editandbutton.getChildAt(0);
			  	   
			  		   if(addressObject.getStrAddressType()!=null)
			  		   fieldButton1.setText(addressObject.getStrAddressType());		        	
			  	   fieldButtonList.add(fieldButton1);
			       multiField.addView(field);
			       if(addressObject.getStrCityName()!=null&&!("".equalsIgnoreCase(addressObject.getStrCityName())))
			         field= getEditMyCardField(true,false,true,0,-1,addressObject.getStrCityName(),null);
			       else
				     field= getEditMyCardField(true,false,true,0,R.string.editcardcityhint,"",null);
			       multiField.addView(field);
			       
			       if(addressObject.getStrState()!=null&&!("".equalsIgnoreCase(addressObject.getStrState())))
				         field= getEditMyCardField(true,false,true,0,-1,addressObject.getStrState(),null);
				       else
					     field= getEditMyCardField(true,false,true,0,R.string.editcardstatehint,"",null);
			       multiField.addView(field);
			       
			       if(addressObject.getStrPostalCode()!=null&&!("".equalsIgnoreCase(addressObject.getStrPostalCode())))
				         field= getEditMyCardField(true,false,true,0,-1,addressObject.getStrPostalCode(),null);
				       else
					     field= getEditMyCardField(true,false,true,0,R.string.editcardpostalhint,"",null);
			       multiField.addView(field);
			       
			       if(addressObject.getStrCountryName()!=null&&!("".equalsIgnoreCase(addressObject.getStrCountryName())))
				         field= getEditMyCardField(true,false,true,0,-1,addressObject.getStrCountryName(),null);
				       else
					     field= getEditMyCardField(true,false,true,0,R.string.editcardcountryhint,"",null);
			       multiField.addView(field);
			       addressContainer.addView(multiField);
			       }
		    	   }
			      addressLayout.removeView(addressContainer);
				  addressLayout.addView(addressContainer);
		      }
		       //Email ids
		       if(emailVector!=null){
		    	   if( emailContainer == null ) {
		    			emailContainer = getEditMyCardContainerlayout();
		    		}
		    	   
			       // Each email gets one group with its group key on the minus image; the stored
			       // email type always replaces the button label.
			       for(int i=0;i<emailVector.size();i++){
				      EmailField emailObject = emailVector.get(i);
				      String key=cardDataFieldToGroupKeyMap.get(emailObject);
				       RelativeLayout field=null;
				       multiField=getMultiField();
				      if(multiField != null){
				         if(emailObject.getStrEmail()!=null&&!("".equalsIgnoreCase(emailObject.getStrEmail())))
				        	 field= getEditMyCardField(false, false, false,R.string.workbtntxt,-1,emailObject.getStrEmail(),key);
				         else
				        	 field= getEditMyCardField(false, false, false,R.string.workbtntxt,R.string.editcardemailhint,"",key);
				         minusImageList.add((ImageView)field.getChildAt(0));
				         LinearLayout editandbutton=(LinearLayout)field.getChildAt(1);
					  	 Button fieldButton1 =(Button) editandbutton.getChildAt(0);
					  	 fieldButton1.setText(emailObject.getStrEmailType());	
						 fieldButtonList.add(fieldButton1);
						 multiField.addView(field);
						 emailContainer.addView(multiField);
				      }
			       }
			       emailLayout.removeView(emailContainer);//used to update
			       emailLayout.addView(emailContainer);
		       }
		       //phone numbers
		      if(phoneVector!=null){
		    	if( phoneContainer == null ) {
		 			phoneContainer = getEditMyCardContainerlayout();
		 		}
			      // Phone groups are built like email groups, with the phone keypad on the text
			      // field and the stored phone type as the button label.
			      for(int i=0;i<phoneVector.size();i++){
			    	  PhoneNumberField phoneObject = phoneVector.get(i);
			    	  String key=cardDataFieldToGroupKeyMap.get(phoneObject);
				       RelativeLayout field=null;
				       multiField=getMultiField();
				      if(multiField != null){
				      if(phoneObject.getStrPhoneNumber()!=null&&!("".equalsIgnoreCase(phoneObject.getStrPhoneNumber())))
				    	  field= getEditMyCardField(false, false, false,R.string.workbtntxt,-1,phoneObject.getStrPhoneNumber(),key);
				      else
				    	  field= getEditMyCardField(false, false, false,R.string.workbtntxt,R.string.editcardphonehint,"",key);
				      minusImageList.add((ImageView)field.getChildAt(0));
				      LinearLayout editandbutton=(LinearLayout)field.getChildAt(1);
				  	  Button fieldButton1 =(Button) editandbutton.getChildAt(0);
				  	  EditText t = (EditText)editandbutton.getChildAt(1);
  					  t.setInputType(InputType.TYPE_CLASS_PHONE);
				  	  fieldButton1.setText(phoneObject.getStrPhoneNumberType());	
					  fieldButtonList.add(fieldButton1);
					  multiField.addView(field);
				      phoneContainer.addView(multiField);
				      }
			      }
			      phoneLayout.removeView(phoneContainer);//used to update
			      phoneLayout.addView(phoneContainer);
		      }
			  //instant messenger
		      if(iMVector!=null){
		    	  if( instantMessengerContainer == null ) {
			 			instantMessengerContainer = getEditMyCardContainerlayout();
			 		}
				      // Each IM group shows the URL and has the IMAIM label replaced by the card
				      // context without its prefix.
				      for(int i=0;i<iMVector.size();i++){
				    	  IMField iMField = iMVector.get(i);
				    	  String key=cardDataFieldToGroupKeyMap.get(iMField);
					       RelativeLayout field=null;
					       multiField=getMultiField();
					      if(multiField != null){
					      if(iMField.getUrl()!=null&&!("".equalsIgnoreCase(iMField.getUrl())))
					    	  field= getEditMyCardField(false, false, false,R.string.aimbtntxt,-1,iMField.getUrl(),key);
					      else
					    	  field= getEditMyCardField(false, false, false,R.string.aimbtntxt,R.string.editcardimhint,"",key);
					      minusImageList.add((ImageView)field.getChildAt(0));
					      LinearLayout editandbutton=(LinearLayout)field.getChildAt(1);
					  	  Button fieldButton1 =(Button) editandbutton.getChildAt(0);
					  	  // strip the "IM - " prefix of the card context
					  	  String IMName = iMField.getCardContext().substring(5,iMField.getCardContext().length());
					  	  fieldButton1.setText(IMName);	
						  fieldButtonList.add(fieldButton1);
						  multiField.addView(field);
					      instantMessengerContainer.addView(multiField);
					      }
				      }
				      instantMessengerLayout.removeView(instantMessengerContainer);//used to update
				      instantMessengerLayout.addView(instantMessengerContainer);
			      }
		     //social profiles
		      if(socialProfileVector!=null){
		    	  
		    	  if( socialProfileContainer == null ) {
			 			socialProfileContainer = getEditMyCardContainerlayout();
			 	}
				      for(int i=0;i<socialProfileVector.size();i++){
				    	  SocialProfileField sPField = socialProfileVector.get(i);
				    	  String key=cardDataFieldToGroupKeyMap.get(sPField);
					       RelativeLayout field=null;
					      multiField=getMultiField();
					      if(multiField != null){
					      if(sPField.getStrURL()!=null&&!("".equalsIgnoreCase(sPField.getStrURL())))
					    	  field= getEditMyCardField(false, false, false,R.string.brightkitebtntxt,-1,sPField.getStrURL(),key);
					      else
					    	  field= getEditMyCardField(false, false, false,R.string.brightkitebtntxt,R.string.editcardsocialprofilehint,"",key);
					      minusImageList.add((ImageView)field.getChildAt(0));
					      LinearLayout editandbutton=(LinearLayout)field.getChildAt(1);
					  	  Button fieldButton1 =(Button) editandbutton.getChildAt(0);
							  // The social profile's card context is used as the button label, and
							  // fetchSocialProfiles writes the label back into the card context.
							  fieldButton1.setText(sPField.getStrCardContext());	
							  fieldButtonList.add(fieldButton1);
							  multiField.addView(field);
							  socialProfileContainer.addView(multiField);
					      }
				      }
				      socialProfileLayout.removeView(socialProfileContainer);//used to update
				      socialProfileLayout.addView(socialProfileContainer);
			      }
		      //Name-Org-Title  
		      if( (orgTitleField !=null )||(nameField!=null)) {
			  if( nameContainer == null ) {
					nameContainer = getEditMyCardContainerlayout();
			   }
			  // The container was emptied above, so this check passes on each rebuild; it only
			  // blocks adding a second name group.
			  if( nameContainer.getChildCount() == 0 ) {
					
					multiField = getMultiField();
					if(multiField != null){
						RelativeLayout field1=null;
						String key;
						// The name key goes on the prefix row's minus image, which is how
						// fetchPersonData and the minus listener find the name group.
						if(nameField!=null){
							key=cardDataFieldToGroupKeyMap.get(nameField);
							if(nameField.getStrNamePrefix()!=null&&!("".equalsIgnoreCase(nameField.getStrNamePrefix())))
								field1=getEditMyCardField(false,true,false,0,-1,nameField.getStrNamePrefix(),key);
							else
								field1=getEditMyCardField(false,true,false,0,R.string.editcardnameprefixhint,"",key);
							nameMinusImage= (ImageView)field1.getChildAt(0);
							minusImageList.add(nameMinusImage);
							multiField.addView(field1);
							
							if(nameField.getStrFirstName()!=null&&!("".equalsIgnoreCase(nameField.getStrFirstName())))
								field1 = getEditMyCardField(false,true,true,0,-1,nameField.getStrFirstName(),null);
							else
								field1 = getEditMyCardField(false,true,true,0,R.string.editcardfirstnamehint,"",null);
							multiField.addView(field1);
							if(nameField.getStrLastName()!=null&&!("".equalsIgnoreCase(nameField.getStrLastName())))
								field1 = getEditMyCardField(false,true,true,0,-1,nameField.getStrLastName(),null);
							else
								field1 = getEditMyCardField(false,true,true,0,R.string.editcardLastnamehint,"",null);
							multiField.addView(field1);
							
						}else
						{
						field1=getEditMyCardField(false,true,false,0,R.string.editcardnameprefixhint,"","New Field");
						nameMinusImage= (ImageView)field1.getChildAt(0);
						minusImageList.add(nameMinusImage);
						multiField.addView(field1);
						 field1=getEditMyCardField(false,true,true,0,R.string.editcardfirstnamehint,"",null);
						multiField.addView(field1);
						field1=getEditMyCardField(false,true,true,0,R.string.editcardLastnamehint,"",null);
						multiField.addView(field1);
						}
						if(orgTitleField!=null) {
							// The org title key is put on the title row's hidden minus image at
							// child 3, where the name minus listener and fetchPersonData look for
							// it.
							key=cardDataFieldToGroupKeyMap.get(orgTitleField);
							if(orgTitleField.getStrTitle()!=null&&!("".equalsIgnoreCase(orgTitleField.getStrTitle())))
							 field1 = getEditMyCardField(false,true,true,0,-1,orgTitleField.getStrTitle(),key);
							else
							 field1 = getEditMyCardField(false,true,true,0,R.string.editcardtitlehint,"",key);
							multiField.addView(field1);
							if(orgTitleField.getStrOrganization()!=null&&!("".equalsIgnoreCase(orgTitleField.getStrOrganization())))
							 field1 = getEditMyCardField(false,true,true,0,-1,orgTitleField.getStrOrganization(),null);
							else
							 field1 = getEditMyCardField(false,true,true,0,R.string.editcardcompanyhint,"",null);
							multiField.addView(field1);
						}
						else
						{
							field1 = getEditMyCardField(false,true,true,0,R.string.editcardtitlehint,"","New Field");
							multiField.addView(field1);
							field1 = getEditMyCardField(false,true,true,0,R.string.editcardcompanyhint,"",null);
							multiField.addView(field1);
						}
						nameContainer.addView(multiField);
					}
					nameLayout.removeView(nameContainer);
					nameLayout.addView(nameContainer);
								
				}
			
			  }
		    //websites
		    if(websiteVector!=null){
			  if( websiteContainer == null ) {
					websiteContainer = getEditMyCardContainerlayout();
					
				}
			      // Each website gets a name row that carries the key and the visible minus image,
			      // then a URL row; neither row has a type button.
			      for(int i=0;i<websiteVector.size();i++){
			    	  WebsiteField website = websiteVector.get(i);
			    	  String key=cardDataFieldToGroupKeyMap.get(website);
				       RelativeLayout field=null;
				       multiField=getMultiField();
				      if(multiField != null){
				      if(website.getUrlName()!=null&&!("".equalsIgnoreCase(website.getUrlName())))
				    	  field= getEditMyCardField(false, true, false,0,-1,website.getUrlName(),key);
				      else
				    	  field= getEditMyCardField(false, true, false,0,R.string.editcardwebsitenamehint,"",key);
				      minusImageList.add((ImageView)field.getChildAt(0));
				      multiField.addView(field);
				    	 
				     if(website.getUrl()!=null&&!("".equalsIgnoreCase(website.getUrl())))
			    	  field=getEditMyCardField(false,true,true,0,-1,website.getUrl(),null);
				     else
				    field = getEditMyCardField(false,true,true,0,R.string.editcardwebsiteurlhint,"",null);
						  multiField.addView(field);
						  websiteContainer.addView(multiField);
				      }
			      }
			      websiteLayout.removeView(websiteContainer);//used to update
			      websiteLayout.addView(websiteContainer);
		      }
		}
		
		/*
		 * If the caller asked for a specific portion to modify, focus on it.
		 */
	    if( whereToFocus == null ) {
			View phoneGroup = phoneContainer.getChildAt(getIntent().getIntExtra("index", 0));
			if( phoneGroup != null ) {
				phoneGroup.requestFocus();
			}
		}else if( whereToFocus.equalsIgnoreCase("website") ) {
			websiteContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("socialprofile") ) {
			socialProfileContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("IMprofile") ) {
			instantMessengerContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("name") ) {
			if( nameContainer != null ) {
				nameContainer.getChildAt(0).requestFocus();
			}
		}else if( whereToFocus.equalsIgnoreCase("address") ) {
			addressContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("phone") ) {
			phoneContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("email") ) {
			emailContainer.getChildAt(getIntent().getIntExtra("index", 0)).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("worktitle") ) {
			// The title and company are rows 3 and 4 of the single name group, matching the order
			// the rows were built in.
			LinearLayout	workTitleLayout = (LinearLayout)nameContainer.getChildAt(0);
			workTitleLayout.getChildAt(3).requestFocus();
		}else if( whereToFocus.equalsIgnoreCase("workcompany") ) {
			LinearLayout	workTitleLayout = (LinearLayout)nameContainer.getChildAt(0);
			workTitleLayout.getChildAt(4).requestFocus();
		}
	    //pop up keyboard for every new window creation

		 InputMethodManager imm= (InputMethodManager)EditMycardScreen.this.getSystemService(INPUT_METHOD_SERVICE);
	    // Forces the soft keyboard open each time the content is rebuilt.
	    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
	}  
	  
	
	public Boolean checkEmailFormat(){
		Boolean format = true;
		// Checks the first row's EditText of each email group with Text.isValidEmailFormat and
		// stops at the first failure. With no email section or no groups the result is true.
		for(int i=0;emailContainer!=null && i<emailContainer.getChildCount();i++){
			LinearLayout layout = (LinearLayout)emailContainer.getChildAt(i);
			RelativeLayout rLayout = (RelativeLayout)layout.getChildAt(0);
			LinearLayout  buttonEdit = (LinearLayout)rLayout.getChildAt(1);
			EditText editText = (EditText)buttonEdit.getChildAt(1);
			if(!Text.isValidEmailFormat(editText.getText().toString())){
				format = false;
				break;
			}
			
		}
		return format;
		
	}
	
	public void showAlertDialog(String msg) {
		
		// The OK button is found by id in the dialog once it is shown, so the custom alert layout
		// must contain buttonok; pressing it cancels the dialog.
		CustomAlertDialog.Builder builder=new CustomAlertDialog.Builder(this);
		builder.setMessage(msg);
		final Dialog alert=builder.create();
		
		alert.show();
		Button buttonok=(Button)alert.findViewById(R.id.buttonok);
		buttonok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});
		
		
	}
	
	private void replicateMasterCardPayloadData( MasterCardPayloadData masterCardPayloadData ) {
		// Takes the snapshot by converting the payload to JSON and parsing it back with
		// MasterCardPayloadData.fromJson.
		masterCardPayloadDataCopy = MasterCardPayloadData.fromJson(masterCardPayloadData.toJson());
	}
	
	
	/**
	 * Reads the fields and photos of a card and shows them on the screen.
	 */
	private final class FetchWrapperGroup implements Runnable {
		
	
		/**
		 * Card to load and the payload to read it from, both set by readMasterCardPayloadData
		 * before the runnable is posted.
		 */
		private CardData					cardData = null;
		
		private MasterCardPayloadData		payloaData = null;
		//reading profile pic
		private String profilePictureUrl = null;
		
		/**
		 * Holds the URL of the last photo map with profile name "thumb" found for this card; later
		 * matches overwrite earlier ones.
		 */
		public String getProfilePictureUrl() {
			return profilePictureUrl;
		}

		private void setProfilePictureUrl(String profilePictureUrl) {
			this.profilePictureUrl = profilePictureUrl;
		}
		
		private GroupField				groupField = null;
		private MasterCardWrapperGroupData	wrapperGroupData = null;
	
		/**
		 * The manager's status map; during the run it receives a false entry for each group found
		 * for this card.
		 */
		private HashMap< String, Boolean>	groupKeyToStatusMap = null;
		
		private PersonNameField nameField=null;
		private OrgTitleField orgTitleField=null;
		/**
		 * Per-type lists of the card's fields, passed as they are to setViewContent.
		 */
		private final Vector<PhoneNumberField> phoneVector = new Vector<PhoneNumberField>();
		private final Vector<EmailField> emailVector = new Vector<EmailField>();
		private final Vector<AddressField> addressVector = new Vector<AddressField>();
		private final Vector<SocialProfileField> socialProfileVector = new Vector<SocialProfileField>();
		private final Vector<IMField> iMVector = new Vector<IMField>();
		private final Vector<WebsiteField> websiteVector = new Vector<WebsiteField>();

		public void setCardData( CardData cardData ) {
			this.cardData = cardData;
		}

		public void setPayloaData(MasterCardPayloadData payloaData) {
			this.payloaData = payloaData;
		}

		public void run() {
			//NOTE: DO NOT CHANGE THE SEQUENCE OF THESE LINES
			//INTERNALLY, ALL OF THEM ARE INTERCONNECTED.
			
			
			doneClickHandler.setCardData(cardData);
			
			// Clearing the status map and the key map, and resetting the field holders, makes
			// every run start from empty state, so groups from an earlier load are neither
			// restored nor matched.
			groupKeyToStatusMap = payloadManager.getGroupKeyToStatusMap();
			groupKeyToStatusMap.clear();
			cardDataFieldToGroupKeyMap.clear();
			
			nameField = null;
			orgTitleField=null;
			phoneVector.clear();
			emailVector.clear();
			addressVector.clear();
			socialProfileVector.clear();
			iMVector.clear();
			websiteVector.clear();
			
			readWrapperGroup();
			readPersonPhotos();
		
			// The refilled status map is handed back before the screen is built, so the minus
			// listener's deletion marks land in the same map.
			payloadManager.setGroupKeyToStatusMap(groupKeyToStatusMap);
			setViewContent(cardData,nameField,orgTitleField,phoneVector,emailVector,addressVector,socialProfileVector,iMVector,websiteVector);
			
		}
		 
		/**
		 * read wrapper group of given card
		 */
		public void readWrapperGroup() {
			// Adds a group to this card when one of its card id markers equals the card's id. The
			// group's field decides the list or holder it joins, and its key is recorded in the
			// status map and in the key map. The break leaves the marker loop once the field is
			// filed, and the scan goes on with the next wrapper group. A second name or org title
			// group replaces the first one, and a field of any other type only gets a status
			// entry.
			Vector wrapperGroup = payloaData.getWrapperGroups();
			if( wrapperGroup != null) {
				Enumeration wrapperGroupEnum = wrapperGroup.elements();
				if( wrapperGroupEnum != null ) {
				 while( wrapperGroupEnum.hasMoreElements() ) {

					wrapperGroupData = (MasterCardWrapperGroupData)wrapperGroupEnum.nextElement();
					Vector cardIdMarkerList = wrapperGroupData.getCardIdMarkerList();
					if (cardIdMarkerList!=null){
						Enumeration cardIdMarkerEnum = cardIdMarkerList.elements();
						if( cardIdMarkerEnum != null ) {
							while( cardIdMarkerEnum.hasMoreElements() ) {
								// Markers are unboxed from Long, so each element must be a
								// non-null Long.
								long cardid=(Long) cardIdMarkerEnum.nextElement();
								 if( cardid == cardData.get_cardId()) {
									 
									 groupField = wrapperGroupData.getFieldIdList();
									  
									 if(groupField!=null){
										 groupKeyToStatusMap.put( wrapperGroupData.getGroupKey(), false );
										 if(groupField instanceof AddressField)
										 {
											 AddressField addressfield = (AddressField)groupField;
											 addressVector.add(addressfield);
											 cardDataFieldToGroupKeyMap.put(addressfield, wrapperGroupData.getGroupKey());
										 }
										 else if (groupField instanceof EmailField)
										 {
											 EmailField emailField = (EmailField)groupField;
											 emailVector.add(emailField);
											 cardDataFieldToGroupKeyMap.put(emailField, wrapperGroupData.getGroupKey());
										 }
										 else if (groupField instanceof IMField)
										 {
											 IMField imField = (IMField)groupField;
											 iMVector.add(imField);
											 cardDataFieldToGroupKeyMap.put(imField, wrapperGroupData.getGroupKey());
										 }
										 else if(groupField instanceof OrgTitleField)
										 {
											 orgTitleField = (OrgTitleField)groupField;
											 cardDataFieldToGroupKeyMap.put(orgTitleField, wrapperGroupData.getGroupKey());
										 }
										 else if(groupField instanceof PersonNameField)
										 {
											 nameField = (PersonNameField)groupField;
											 cardDataFieldToGroupKeyMap.put(nameField, wrapperGroupData.getGroupKey());
										 }
										 else if(groupField instanceof PhoneNumberField)
										 {
											 
											 PhoneNumberField phoneNumber = (PhoneNumberField)groupField;
											
											 phoneVector.add(phoneNumber);
											 cardDataFieldToGroupKeyMap.put(phoneNumber, wrapperGroupData.getGroupKey());
										 }
										 else if(groupField instanceof SocialProfileField)
										 {
											 SocialProfileField  socialProfile= (SocialProfileField)groupField;
											 socialProfileVector.add(socialProfile);
											 cardDataFieldToGroupKeyMap.put(socialProfile, wrapperGroupData.getGroupKey());
										 }
										 else if(groupField instanceof WebsiteField)
										 {
											 WebsiteField websiteField = (WebsiteField)groupField;
											 websiteVector.add(websiteField);
											 cardDataFieldToGroupKeyMap.put(websiteField, wrapperGroupData.getGroupKey());
										 }
										 
										 break;
									 }
								 }
								 
							}
						}else
							continue;
					}
				 }
			  }
			}
		}
		public void readPersonPhotos(){
			
			// For each photo entry whose card id list contains this card, every photo map with
			// profile name "thumb" (ignoring case) sets the profile picture URL, so the last match
			// wins. Each photo map's profile name must be non-null.
			Vector personPhotoMapDataVector=payloaData.getPhotos();
			if(personPhotoMapDataVector!=null){
				Enumeration personPhoneMapDataEnum=personPhotoMapDataVector.elements();
				if(personPhoneMapDataEnum!=null){
					while(personPhoneMapDataEnum.hasMoreElements()){
						PersonPhotoMapData personPhotoMapData=(PersonPhotoMapData)personPhoneMapDataEnum.nextElement();
						if(personPhotoMapData!=null){
							Vector cardIdList=personPhotoMapData.getCardIdList();
							if(cardIdList!=null){
								Enumeration cardIdEnum=cardIdList.elements();
								if(cardIdEnum!=null){
									while(cardIdEnum.hasMoreElements()){
									  long cardId=(Long)cardIdEnum.nextElement();
									  if(cardId==cardData.get_cardId()){
										  //read photo map now
										  Vector phototMapVector=personPhotoMapData.getPhotoMaps();
										  if(phototMapVector!=null){
											  Enumeration photoMapEnum=phototMapVector.elements();
											  if(photoMapEnum!=null){
												  while(photoMapEnum.hasMoreElements()){
													  PhotoMap photoMap=(PhotoMap)photoMapEnum.nextElement();
													  if(photoMap.getProfileName().equalsIgnoreCase("thumb")){
														  setProfilePictureUrl(photoMap.getUrl());
														  
													  }
												  }
											  }
										  }
									  }
									}
								}
							}
						}
					}
				}
			}
		}
		
		
	} 
	
	/**
	 * Runnable posted when Done is chosen; it sends the edited card through the payload manager.
	 */
	private final class OnDoneButtonClickListener implements Runnable {
		private CardData		cardData = null;

		public void setCardData( CardData cardData ) {
			this.cardData = cardData;
		}
		
		public void run() {
			// Screen values go into the manager before validation, so an invalid email leaves the
			// manager holding the rejected values while nothing is sent.
			fetchScreenData();
			if(checkEmailFormat()){
				if( cardData != null ) {
						// The snapshot is taken before the update starts, so processEvent can
						// restore the payload as it was at this point.
						replicateMasterCardPayloadData( ApplicationContextManager.getInstance().getMasterCardPayloadData() );
						CustomProgressDialog.Builder	builder=new CustomProgressDialog.Builder(EditMycardScreen.this);
						builder.setTitle("Updating Card");
						dialog=builder.create();
						dialog.show();
						// This activity is the listener, so the result arrives in processEvent, which
						// dismisses the dialog: it is shown before the update starts.
						payloadManager.updateMasterCardPayloadData(cardData.get_cardId(), cardData.getStrCardTypeName(),  EditMycardScreen.this );
					}
			}else{
				showAlertDialog("Please enter valid email address");
			}
		}
		
	}
	
	/**
	 * 
	 * Getting values entered by user
	 * 
	 */
	private void fetchScreenData() {
		// Gets the manager's value map and new-field list, clears them, lets each fetch method
		// refill them and stores them back. Groups with a group key go into the map under that
		// key, and groups tagged "New Field" go into the list in fetch order. For example, one new
		// phone and one new email give [phone, email], after any new name or org title entries.
		groupKeyToValueMap = payloadManager.getGroupKeyToValueMap();	
		newFields = payloadManager.getNewFields();
		groupKeyToValueMap.clear();
		newFields.clear();
		fetchPersonData();
		fetchPhoneNumbers();
		fetchEmails();
		fetchAddresses();
		fetchIMProfiles();
		fetchSocialProfiles();
		fetchWebsites();

		payloadManager.setGroupKeyToValueMap(groupKeyToValueMap);
		payloadManager.setNewFields(newFields);
		
		
	}
	
	
	
	private void fetchPersonData()
	{
		if( nameContainer != null ) {
		PersonNameField	 nameField = new PersonNameField();
		OrgTitleField orgTitleField=new OrgTitleField();
		ImageView orgTitleMinusImage;
		// Only group 0 is read, and its rows must be in the order prefix, first name, last name,
		// title, company. The name is filed under the prefix row's tag and the org title under the
		// title row's tag. For example, a name key with a "New Field" title tag puts the name in
		// the map and the org title in the new fields. When the name group has been removed, no
		// child remains and nothing is read.
		multiField = (LinearLayout)nameContainer.getChildAt(0);//Static one field
		if( multiField != null ) {
			fieldLayout = (RelativeLayout)multiField.getChildAt(0);
			minusImage=(ImageView)fieldLayout.getChildAt(0);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			nameField.setStrNamePrefix(fieldValue.getText().toString().trim());
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(1);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			nameField.setStrFirstName(fieldValue.getText().toString().trim());

			
			fieldLayout = (RelativeLayout)multiField.getChildAt(2);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			nameField.setStrLastName(fieldValue.getText().toString().trim());
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(3);
			orgTitleMinusImage=(ImageView)fieldLayout.getChildAt(0);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			orgTitleField.setStrTitle(fieldValue.getText().toString().trim());
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(4);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			orgTitleField.setStrOrganization(fieldValue.getText().toString().trim());
			if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
			//every field will have a minusImage, which has groupKey, not checking this for other new fields
			groupKeyToValueMap.put((String) minusImage.getTag(),nameField);
			else
			newFields.add(nameField);
			if(!"New Field".equalsIgnoreCase((String) orgTitleMinusImage.getTag()))
			groupKeyToValueMap.put((String) orgTitleMinusImage.getTag(),orgTitleField);
			else
				newFields.add(orgTitleField);
		}
		}
	}
	
	
	private void fetchPhoneNumbers()
	{
		if( phoneContainer != null ) {
			// Each phone group has a single row; the number and the type label are both trimmed,
			// so a field holding "  12 " is sent as "12".
			for(int j=0;j<phoneContainer.getChildCount();j++){
			multiField = (LinearLayout)phoneContainer.getChildAt(j);
			
				fieldLayout = (RelativeLayout)multiField.getChildAt(0);
				minusImage=(ImageView)fieldLayout.getChildAt(0);
				editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
				typeButton = (Button)  editAndButtonLayout.getChildAt(0);
				fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
				PhoneNumberField phoneNumber = new PhoneNumberField();
				phoneNumber.setStrPhoneNumber(fieldValue.getText().toString().trim());
				phoneNumber.setStrPhoneNumberType(typeButton.getText().toString().trim());
				if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
				groupKeyToValueMap.put((String) minusImage.getTag(),phoneNumber);
				else
				newFields.add(phoneNumber);
			}
			
		}
		
	}
	
	private void fetchEmails() 
	{
		if(emailContainer != null ){
			// Each email group has a single row; the address is trimmed but the type label is
			// stored as shown.
			for ( int j = 0;j<emailContainer.getChildCount();j++){
				multiField = (LinearLayout) emailContainer.getChildAt(j);
				
				fieldLayout = (RelativeLayout)multiField.getChildAt(0);
				minusImage=(ImageView)fieldLayout.getChildAt(0);
				editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
				typeButton = (Button)  editAndButtonLayout.getChildAt(0);
				fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
				EmailField email = new EmailField();
				email.setStrEmail(fieldValue.getText().toString().trim());
				email.setStrEmailType(typeButton.getText().toString());
				if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
				groupKeyToValueMap.put((String) minusImage.getTag(),email);
				else
				newFields.add(email);		
			}
			
		}
		
	}
	
	private void fetchAddresses()
	{
		if( addressContainer != null ) {
			// Reads the five rows of each address group: row 0 gives Address1 and the type, then
			// rows 1 to 4 give city, state, postal code and country. The key comes from the row 0
			// minus image.
			for(int i=0;i<addressContainer.getChildCount();i++){
			AddressField address = new AddressField();
			multiField = (LinearLayout)addressContainer.getChildAt(i);
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(0);
			minusImage=(ImageView)fieldLayout.getChildAt(0);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			typeButton = (Button)  editAndButtonLayout.getChildAt(0);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			address.setStrAddress1(fieldValue.getText().toString().trim());
			address.setStrAddressType(typeButton.getText().toString());
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(1);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			address.setStrCityName(fieldValue.getText().toString().trim());

			
			fieldLayout = (RelativeLayout)multiField.getChildAt(2);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			address.setStrState(fieldValue.getText().toString().trim());
			
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(3);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			address.setStrPostalCode(fieldValue.getText().toString().trim());
			
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(4);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			address.setStrCountryName(fieldValue.getText().toString().trim());
			if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
			groupKeyToValueMap.put((String) minusImage.getTag(),address);
			else
			newFields.add(address);
			}
							
		}
		
	}
	
	
	private void fetchSocialProfiles()
	{
		if( socialProfileContainer != null ) {
			// The type label becomes the card context unchanged, and the trimmed text becomes the
			// URL.
			for(int i=0;i<socialProfileContainer.getChildCount();i++){
				multiField = (LinearLayout)socialProfileContainer.getChildAt(i);
				
				fieldLayout = (RelativeLayout)multiField.getChildAt(0);
				minusImage=(ImageView)fieldLayout.getChildAt(0);
				editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
				typeButton = (Button)  editAndButtonLayout.getChildAt(0);
				fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
				SocialProfileField socialProfileNumber = new SocialProfileField();
				socialProfileNumber.setStrCardContext(typeButton.getText().toString());
				socialProfileNumber.setStrURL(fieldValue.getText().toString().trim());
				if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
				groupKeyToValueMap.put((String) minusImage.getTag(),socialProfileNumber);
				else
				newFields.add(socialProfileNumber); 
			}
			
		}
		
	}
	
	
	
	private void fetchIMProfiles()
	{
		if( instantMessengerContainer != null ) {
			for(int i=0;i<instantMessengerContainer.getChildCount();i++){
				multiField = (LinearLayout)instantMessengerContainer.getChildAt(i);
				
				fieldLayout = (RelativeLayout)multiField.getChildAt(0);
				minusImage=(ImageView)fieldLayout.getChildAt(0);
				editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
				typeButton = (Button)  editAndButtonLayout.getChildAt(0);
				fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
				IMField im = new IMField();
				// Puts back the prefix that setViewContent removed, so a label "AIM" becomes the
				// context "IM - AIM".
				im.setCardContext("IM - "+typeButton.getText().toString());
				im.setUrl(fieldValue.getText().toString().trim());
				if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
				groupKeyToValueMap.put((String) minusImage.getTag(),im);
				else
				newFields.add(im); 
			}
			
		}
		
	}
	
	private void fetchWebsites()
	{
		if( websiteContainer != null ) {
			
			// Row 0 gives the website name and holds the group key; row 1 gives the URL.
			for(int i=0;i<websiteContainer.getChildCount();i++){
			multiField = (LinearLayout)websiteContainer.getChildAt(i);
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(0);
			minusImage=(ImageView)fieldLayout.getChildAt(0);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			WebsiteField website = new WebsiteField();
			website.setUrlName(fieldValue.getText().toString().trim());
			
			fieldLayout = (RelativeLayout)multiField.getChildAt(1);
			editAndButtonLayout = (LinearLayout)fieldLayout.getChildAt(1);
			fieldValue = (EditText)editAndButtonLayout.getChildAt(1);
			website.setUrl(fieldValue.getText().toString().trim());
			if(!"New Field".equalsIgnoreCase((String) minusImage.getTag()))
			groupKeyToValueMap.put((String) minusImage.getTag(),website);
			else
			newFields.add(website);
			}
			
		}	
		
	}
	
	
	
	
	
	
	/**
	 * Builds a person-image path from fixed parts and signs the string made of accessId, a slash
	 * and that path with MockServiceHelper.hmacSha1. It appends the signature to the request URL,
	 * fetches it with a blocking GET on the calling thread and logs the response body at debug
	 * level. Any exception is logged and no result is returned.
	 */
	public void getPersonPhoto(){
		String apiVersion = "3_0";
		String accessId = "";
		String imageType = "photo";
		String profileName = "web";
		String photoguid = "11ce4ac0-256d-4504-b657-aad269383b9f";
		String uriThatWeAreComparing= "raw/getpersonimage" + "/" + imageType + "/" + profileName + '/' + photoguid 
		+ '/' + apiVersion + '/' + accessId ;
		String keyName = accessId + '/' + uriThatWeAreComparing; 
		String hashData = MockServiceHelper.hmacSha1(keyName, null);
		String urlString = "https://www.cardservice.example/raw/getpersonimage" + "/" + imageType + "/" + profileName + '/' + photoguid 
		+ '/' + apiVersion + '/' + accessId + '/' + hashData;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet();
		try {
			httpGet.setURI(new URI(urlString));
			HttpResponse httpResponse = httpClient.execute (httpGet);
			String responseString = Utils.convertStreamToString(httpResponse.getEntity().getContent());
			logger.log (ILogger.DEBUG, "response string _____________________ :: " + responseString);
		}
		catch (Exception  exception) {
			logger.log (ILogger.DEBUG, exception.toString() );
		}
}	
	/**
	 * Created in onCreate and dismissed at the start of every processEvent call.
	 */
	private ProgressDialog updateCardProgressDialog;
	@Override
	public void processEvent(boolean success, Object object, int eventType) {
		// Called by the payload manager with the update result; the object's type selects the
		// branch.
		updateCardProgressDialog.dismiss();
		// With a String result, the pre-update snapshot is put back into
		// ApplicationContextManager, and this screen finishes and opens a fresh EditMycardScreen
		// for the same card. The updating dialog is then dismissed, and the String is logged as
		// the error text.
		if( object instanceof String ) {
			ApplicationContextManager.getInstance().setMasterCardPayloadData( masterCardPayloadDataCopy );
			logger.log(ILogger.DEBUG,"mastercardpayloaddata copy"+ApplicationContextManager.getInstance().getMasterCardPayloadData().toJson());
	
			finish();
		    Intent intent=new Intent(getApplicationContext(),EditMycardScreen.class);
		    intent.putExtra("cardId", cardId);
		    startActivity(intent);
		    
		    dialog.dismiss();
			
			logger.log(ILogger.DEBUG, "Card Update failed with error " + (String)object );
		}
		else if(object instanceof MasterCardPayloadData) {
			// With a payload result, the updating dialog is dismissed and MyCardScreen is started
			// with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing
			// MyCardScreen in the task. Any other object type only dismisses the progress dialog
			// above.
			new Thread(new Runnable() {
				public void run() {
					dialog.dismiss();
					
				}
			}).start();
			    
			    Intent intent=new Intent(getApplicationContext(),MyCardScreen.class);
			    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
		}
	}
	
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added with the title "Done", and onOptionsItemSelected matches on that same
		// title, so the two strings must stay equal.
		menu.add("Done");
		 return super.onCreateOptionsMenu(menu);
	 }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Posting the Done runnable defers the read, validation and update until the menu callback
		// has returned.
		if("Done".equals(item.getTitle()))
			handler.post(doneClickHandler);
		return super.onOptionsItemSelected(item);
	}
	
}
