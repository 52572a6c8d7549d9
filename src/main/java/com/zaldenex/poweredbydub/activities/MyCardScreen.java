/*
 * Shows the user's default card as a read-only screen and sends any tap on a field to the card
 * editor. onCreate sets up the layout and posts a ServiceThread to a Handler; that runnable asks
 * DubManager for the primary card and passes this activity as the listener. processEvent hands a
 * successful MasterCardPayloadData to render, which builds the shared editCardIntent and then
 * fills each section from the default card's groups. Every generated row and icon gets the
 * navToEditCard listener and a tag of the form "<kind> <index>". The listener parses that tag to
 * tell EditMycardScreen which field to focus and at which position.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.dto.MasterCardWrapperGroupData;
import com.melririx.dto.lookups.WrapperGroupFieldLookup;
import com.melririx.dto.masterCard.AddressField;
import com.melririx.dto.masterCard.EmailField;
import com.melririx.dto.masterCard.IMField;
import com.melririx.dto.masterCard.OrgTitleField;
import com.melririx.dto.masterCard.PersonNameField;
import com.melririx.dto.masterCard.PhoneNumberField;
import com.melririx.dto.masterCard.SocialProfileField;
import com.melririx.dto.masterCard.WebsiteField;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.Vector;

/**
 * Serves as its own IDubEventListener, so the card request made from ServiceThread reports back
 * through processEvent on this instance.
 */
public class MyCardScreen  extends Activity implements IDubEventListener{
	/**
	 * Root of the card content; render sets it VISIBLE once card data has arrived.
	 */
	private View topContainer = null;
	private static ILogger logger=Factory.getLogger(MyCardScreen.class);
	private LinearLayout socialLayout;
	private LinearLayout IMContainer;
	/**
	 * Singleton taken when the activity object is built; only ServiceThread uses it to request the
	 * card.
	 */
	private final DubManager dubManager=DubManager.getInstance();
	private LinearLayout workContainer;
	/**
	 * Holds the most recently inflated phone row; each pass of the phone loop overwrites it.
	 */
	private RelativeLayout phoneWrapperView=null;
	/**
	 * nameLayout, relativeWorkTitle and relativeWorkCompany are kept as fields because
	 * navToEditCard identifies them by reference, not by tag.
	 */
	private RelativeLayout nameLayout;
	private RelativeLayout relativeWorkCompany;
	private RelativeLayout relativeWorkTitle;
	private LinearLayout addresssContainer;
	/**
	 * Holds the most recently inflated email row; each pass of the email loop overwrites it.
	 */
	private RelativeLayout emailWrapperView=null;
	private LinearLayout websiteContainer;
	/**
	 * Built in render and reused by every click, so it is null until the first successful render;
	 * extras are added to this one object, so a key set by one click stays until a later click
	 * overwrites it.
	 */
	private Intent editCardIntent;
	private int indexNavigation;
	/**
	 * Supplies the group keys (PERSON_NAME, PHONE, EMAIL and so on) that select which wrapper
	 * groups getWrapperGroups returns.
	 */
	private WrapperGroupFieldLookup groupFieldLookup=new WrapperGroupFieldLookup();
	private ApplicationContextManager applicationContextManager;
	/**
	 * Saved state from the latest onCreate, passed back in when the refresh menu item re-runs
	 * onCreate.
	 */
	private Bundle bundle;
	/**
	 * Inflates the card layout, schedules the card request and wires the home and send buttons;
	 * the card sections themselves are filled later, from processEvent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before anything else so a refresh replays the same saved state.
		bundle=savedInstanceState;
		super.onCreate(savedInstanceState);

		try
		{

			applicationContextManager=ApplicationContextManager.getInstance();
			setContentView(R.layout.my_card);
			topContainer = findViewById(R.id.top_container);
			// The Handler is created on the UI thread, so the posted ServiceThread runs from that
			// thread's message queue after onCreate returns, not inside onCreate itself.
			final Handler handler = new Handler();
			final Runnable r = new ServiceThread();
			handler.post(r);

			// If a HomeScreen is already in the task, FLAG_ACTIVITY_CLEAR_TOP clears the
			// activities above it, this one included, instead of stacking a second copy.
			findViewById(R.id.btn_home_mycard).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),HomeScreen.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

			// Starts the send screen without flags, so this screen stays on the back stack beneath
			// it.
			findViewById(R.id.btn_send_mycard).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),SendMyCardScreen.class);
					startActivity(intent);
				}

			});



		}
		catch(Exception e)
		{
			// Any exception during setup is logged and swallowed, leaving the activity open with
			// whatever was set up before the failure.
			Log.e("ERROR","Got following exception in MyCardScreen");
			e.printStackTrace();
		}

	}


	/**
	 * Runs once per successful card load. It first prepares the edit intent, because every
	 * listener attached below opens it, and then renders the sections in screen order. Each
	 * section reads its groups from the payload's default card id.
	 */
	private void render(MasterCardPayloadData multiCardPayloadData)
	{
		// A new intent is built for each render, so extras left over from an earlier load are
		// dropped; "cardId" tells the editor which card to open.
		editCardIntent=new Intent(getApplicationContext(), EditMycardScreen.class);
		editCardIntent.putExtra("cardId", multiCardPayloadData.getDefaultCardId());
		// Makes the loaded payload available to other screens through the
		// ApplicationContextManager singleton.
		applicationContextManager.setMasterCardPayloadData(multiCardPayloadData);
		// display initial page
		topContainer.setVisibility(View.VISIBLE);
		renderPersonDetails(multiCardPayloadData);
		renderPhoneNumbersAndEmails(multiCardPayloadData);
		renderWorkDetails(multiCardPayloadData);
		renderAddresses(multiCardPayloadData);
		renderWebsites(multiCardPayloadData);
		renderSocialProfiles(multiCardPayloadData);
		renderIMProfiles(multiCardPayloadData);
	}



	/**
	 * Shows the card holder's name in the summary view and makes the name area open the editor
	 * focused on the name.
	 */
	private void renderPersonDetails(MasterCardPayloadData multiCardPayloadData)
	{
		Vector persons=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(), groupFieldLookup.PERSON_NAME);

		TextView contactSummary=(TextView)findViewById(R.id.contact_summary);

		// Only the first PERSON_NAME entry is used. A first name and a last name become one string
		// joined by a single space. With no entry, the summary keeps whatever text the layout gave
		// it.
		if(persons!=null &&persons.size()>0)
		{
			MasterCardWrapperGroupData masterCardWrapperGroup=((MasterCardWrapperGroupData)persons.get(0));
			PersonNameField person=(PersonNameField)masterCardWrapperGroup.getFieldIdList();
			contactSummary.setText(person.getStrFirstName()+" "+person.getStrLastName());
		}
		// The click listener is attached even when there is no name, so the name area always leads
		// to the editor.
		nameLayout=(RelativeLayout)findViewById(R.id.name_title_layout);
		nameLayout.setOnClickListener(navToEditCard);

	}

	/**
	 * Builds one combined list of phone rows followed by email rows inside a single container,
	 * with a divider after each row.
	 */
	private void renderPhoneNumbersAndEmails(MasterCardPayloadData multiCardPayloadData)
	{
		Vector phonenumbers=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(),groupFieldLookup.PHONE);
		Vector emails=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(),groupFieldLookup.EMAIL);
		PhoneNumberField phoneField=null;
		EmailField emailField=null;
		LinearLayout phoneAndEmailContainer=(LinearLayout)findViewById(R.id.phoneContainer);
		// Running position across both lists, used only for highlighting. With 2 phones and 1
		// email, the rows get positions 0, 1 and 2 out of a total of 3.
		int indexj=0;
		// either group may be missing while the other is present
		int phoneCount=phonenumbers!=null ? phonenumbers.size() : 0;
		int emailCount=emails!=null ? emails.size() : 0;

		// The container is shown only if at least one phone or email exists and is hidden
		// otherwise.
		if((phonenumbers!=null && phonenumbers.size()>0) || (emails!=null && emails.size()>0))
		{
			for (int index=0;index<phoneCount;index++) 
			{

				phoneField=(PhoneNumberField)((MasterCardWrapperGroupData)phonenumbers.get(index)).getFieldIdList();
				LayoutInflater inflater1 = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				indexNavigation=index;
				// The row is inflated with no parent, so the root's layout attributes from the XML
				// are not applied. The container supplies layout params when addView is called.
				phoneWrapperView=(RelativeLayout) inflater1.inflate(R.layout.label_description_rounded_corner, null);
				// The tag index is the position within the phone list, not indexj. navToEditCard
				// reads "phone 1" as focus "phone" and index 1.
				phoneWrapperView.setTag("phone "+String.valueOf(index));
				ViewHighlightController.enableHighlight(phoneWrapperView, indexj, phoneCount+emailCount);
				TextView sectionLabel=(TextView)phoneWrapperView.getChildAt(0);
				// Child 0 of the row template is the label and child 1 is the value; a missing
				// type falls back to the literal "phone".
				sectionLabel.setText(phoneField.getStrPhoneNumberType()!=null ?phoneField.getStrPhoneNumberType():"phone");
				TextView phoneNumberView=(TextView)phoneWrapperView.getChildAt(1);
				phoneNumberView.setText(phoneField.getStrPhoneNumber());
				phoneAndEmailContainer.addView(phoneWrapperView);
				// A full-width view one pixel high, added after every row as a divider.
				View view=new View(this);
				LayoutParams layoutParam=new LayoutParams(LayoutParams.FILL_PARENT, 1);
				view.setLayoutParams(layoutParam);
				phoneAndEmailContainer.addView(view); 
				phoneWrapperView.setOnClickListener(navToEditCard);
				indexj++;
			}

			// Emails continue the shared indexj after the phones. With 2 phones, the second email
			// is at highlight position 3 but is still tagged "email 1".
			for (int index=0;index<emailCount;index++) 
			{

				emailField=(EmailField)((MasterCardWrapperGroupData)emails.get(index)).getFieldIdList();
				indexNavigation=index;
				LayoutInflater inflater2 = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				emailWrapperView=(RelativeLayout) inflater2.inflate(R.layout.label_description_rounded_corner, null);
				emailWrapperView.setTag("email "+String.valueOf(index));
				ViewHighlightController.enableHighlight(emailWrapperView, indexj, phoneCount+emailCount);
				TextView sectionLabel=(TextView)emailWrapperView.getChildAt(0);
				sectionLabel.setText(emailField.getStrEmailType()!=null ?emailField.getStrEmailType():"email");
				TextView emailView=(TextView)emailWrapperView.getChildAt(1);
				emailView.setText(emailField.getStrEmail());
				phoneAndEmailContainer.addView(emailWrapperView);
				View view1=new View(this);
				LayoutParams layoutParam1=new LayoutParams(LayoutParams.FILL_PARENT, 1);
				view1.setLayoutParams(layoutParam1);
				phoneAndEmailContainer.addView(view1);
				emailWrapperView.setOnClickListener(navToEditCard);
				indexj++;
			}
			phoneAndEmailContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			phoneAndEmailContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the fixed title and company rows from the first TITLE_COMPANY entry. Both rows always
	 * get highlighting and the edit listener, whether or not the card has work data.
	 */
	private void renderWorkDetails(MasterCardPayloadData multiCardPayloadData)
	{
		Vector work=null;
		OrgTitleField orgTitleField=null;
		work=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(), groupFieldLookup.TITLE_COMPANY);
		workContainer=(LinearLayout)findViewById(R.id.workContainer);
		relativeWorkTitle=(RelativeLayout)findViewById(R.id.title_work);
		relativeWorkTitle.setOnClickListener(navToEditCard);
		relativeWorkCompany=(RelativeLayout)findViewById(R.id.company_work);
		// These two fixed rows are always highlighted as positions 0 and 1 of a total of 2.
		ViewHighlightController.enableHighlight(relativeWorkTitle, 0, 2);
		ViewHighlightController.enableHighlight(relativeWorkCompany, 1, 2);
		relativeWorkCompany.setOnClickListener(navToEditCard);


		// Only the first work entry is shown. With no entry, the title and company views keep
		// their layout text.
		if(work!=null && work.size()>0)
		{
			int workSize=work.size();
			TextView titleView;
			TextView companyView;
			orgTitleField=(OrgTitleField)((MasterCardWrapperGroupData)work.get(0)).getFieldIdList();
			titleView=(TextView)findViewById(R.id.titlevalue);
			titleView.setText(orgTitleField.getStrTitle());
			companyView=(TextView)findViewById(R.id.companyvalue);
			companyView.setText(orgTitleField.getStrOrganization());

		}
	}

	/**
	 * Adds one row per address to the address container, with a divider after each, or hides the
	 * container when the card has no addresses.
	 */
	private void renderAddresses(MasterCardPayloadData multiCardPayloadData)
	{
		Vector addresses=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(), groupFieldLookup.ADDRESS);
		addresssContainer=(LinearLayout)findViewById(R.id.addressContainer);
		RelativeLayout addressWrapper;
		// These are child positions inside the row template: 0 is the label view and 1 is the
		// value view.
		final int ADDRESS_TYPE_INDEX=0;
		final int ADDRESS_VALUE_INDEX=1;  
		if(addresses!=null && addresses.size()>0)
		{
			for (int index=0;index<addresses.size();index++) 
			{

				AddressField addressField=(AddressField)((MasterCardWrapperGroupData)addresses.get(index)).getFieldIdList();
				LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				addressWrapper=(RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
				// Addresses are highlighted on their own, as position index out of the number of
				// addresses.
				ViewHighlightController.enableHighlight(addressWrapper, index, addresses.size());
				// navToEditCard reads the first 7 characters as the kind and parses everything
				// from character 8 on as the index, so "address 12" yields 12.
				addressWrapper.setTag("address "+String.valueOf(index));
				TextView sectionLabel=(TextView)addressWrapper.getChildAt(ADDRESS_TYPE_INDEX);
				sectionLabel.setText(addressField.getStrAddressType()!=null ? addressField.getStrAddressType():"Address");
				TextView addressView=(TextView)addressWrapper.getChildAt(ADDRESS_VALUE_INDEX);
				// Street line, city and state are joined with bare commas and no spaces.
				addressView.setText(addressField.getStrAddress1()+","+addressField.getStrCityName()+","+addressField.getStrState());
				addresssContainer.addView(addressWrapper);
				addresssContainer.setVisibility(View.VISIBLE);

				View view=new View(this);
				LayoutParams layoutParam=new LayoutParams(LayoutParams.FILL_PARENT, 1);
				view.setLayoutParams(layoutParam);
				addresssContainer.addView(view);

				addressWrapper.setOnClickListener(navToEditCard);
			}

		}
		else 
		{
			// Hidden when the ADDRESS group is missing or empty.
			addresssContainer.setVisibility(View.GONE);
			LayoutInflater inflaterHead = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

	}



	/**
	 * Adds one row per website to the website container, with a divider after each, or hides the
	 * container when the card has none. The rows are highlighted as position index out of the
	 * number of websites.
	 */
	private void renderWebsites(MasterCardPayloadData multiCardPayloadData) {
		Vector websites=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(), groupFieldLookup.WEBSITE);
		websiteContainer=(LinearLayout)findViewById(R.id.websiteContainer);
		final int WEBSITE_TYPE_INDEX=0;
		final int WEBSITE_VALUE_INDEX=1;

		if(websites!=null && websites.size()>0)
		{
			for (int index=0;index<websites.size();index++) 
			{

				WebsiteField websiteField=(WebsiteField)((MasterCardWrapperGroupData)websites.get(index)).getFieldIdList();
				LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				RelativeLayout websiteWrapper=(RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
				// Parsed like address tags: characters 0 to 6 give the kind and characters from 8
				// on give the index.
				websiteWrapper.setTag("website "+String.valueOf(index));
				ViewHighlightController.enableHighlight(websiteWrapper, index, websites.size());
				TextView sectionLabel=(TextView)websiteWrapper.getChildAt(WEBSITE_TYPE_INDEX);
				// The URL's name is used as the label, falling back to the literal "Website".
				sectionLabel.setText(websiteField.getUrlName()!=null ?websiteField.getUrlName():"Website");
				TextView websiteView=(TextView)websiteWrapper.getChildAt(WEBSITE_VALUE_INDEX);
				websiteView.setText(websiteField.getUrl());
				websiteContainer.addView(websiteWrapper);
				websiteContainer.setVisibility(View.VISIBLE);

				View view=new View(this);
				LayoutParams layoutParam=new LayoutParams(LayoutParams.FILL_PARENT, 1);
				view.setLayoutParams(layoutParam);
				websiteContainer.addView(view);

				websiteWrapper.setOnClickListener(navToEditCard);
			}

		}
		else 
		{
			websiteContainer.setVisibility(View.GONE);

		}

	}

	/**
	 * Lays out an icon for each recognised social profile in rows of up to five, inside the social
	 * section. The section is hidden first and shown only when the group has at least one entry.
	 */
	private void renderSocialProfiles(MasterCardPayloadData multiCardPayloadData)
	{
		Vector socialProfiles=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(),groupFieldLookup.SOCIAL_PROFILE);
		socialLayout=(LinearLayout)findViewById(R.id.socialProfileContainer);
		socialLayout.setVisibility(View.GONE);
		if(socialProfiles!=null && socialProfiles.size()>0)
		{
			SocialProfileField socialField=null;
			ImageView imageView =null;
			LinearLayout mainLayout=(LinearLayout)findViewById(R.id.socialLinear);
			// Three rows are created for the icons. The first two each take five icons, and every
			// later icon goes into the third row.
			LinearLayout linearLayout=new LinearLayout(this);
			LinearLayout linearLayout1=new LinearLayout(this);
			LinearLayout linearLayout2=new LinearLayout(this);
			ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

			linearLayout.setLayoutParams(lp);
			linearLayout.setPadding(5, 5, 0, 0);
			linearLayout1.setLayoutParams(lp);
			linearLayout1.setPadding(5, 5, 0, 0);
			linearLayout2.setLayoutParams(lp);
			linearLayout2.setPadding(5, 5, 0, 0);

			// Each entry's context string is compared case-insensitively against a fixed set of
			// service names. An entry matching none of them gets no icon, but index still
			// advances, so every tag keeps the entry's position in the vector.
			for (int index=0;index<socialProfiles.size();index++) 
			{
				socialField=(SocialProfileField)((MasterCardWrapperGroupData)socialProfiles.get(index)).getFieldIdList();
				if(socialField.getStrCardContext().equalsIgnoreCase("twitter"))
				{
					// Every branch builds the same 55 by 55 clickable icon and differs only in the
					// drawable; the tag "social <index>" is parsed from character 7 on.
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_twitter);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					// Placement uses the current row sizes. With 12 recognised entries, the rows
					// hold 5, 5 and 2 icons; icons beyond the fifteenth still go into the third
					// row.
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}

				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("facebook"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_facebook);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("LinkedIn"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_linkedin);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("myspace"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_myspace);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("youtube"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_youtube);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}  
				else if(socialField.getStrCardContext().equalsIgnoreCase("Brightkite"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_brightkite);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("Del.icio.us"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_delicious);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("Digg"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_digg);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("FriendFeed"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_friendfeed);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("Google Latitude"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_googlelatitude);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("Loopt"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_loopt);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
				else if(socialField.getStrCardContext().equalsIgnoreCase("Flickr"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_flickr);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("social "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
			}

			// The first row is always added, even if every entry was unrecognised and it is empty;
			// the other two rows are added only if they hold icons.
			mainLayout.addView(linearLayout);
			if(linearLayout1.getChildCount()!=0)
			{
				mainLayout.addView(linearLayout1);
			}
			if(linearLayout2.getChildCount()!=0)
			{
				mainLayout.addView(linearLayout2);
			}
			socialLayout.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * Same layout as the social section, applied to the IM group. The context strings carry an "Im
	 * - " prefix, and the tags have the form "instant <index>".
	 */
	private void renderIMProfiles(MasterCardPayloadData multiCardPayloadData)
	{
		Vector imProfiles=multiCardPayloadData.getWrapperGroups(multiCardPayloadData.getDefaultCardId(),groupFieldLookup.IM);
		IMContainer=(LinearLayout)findViewById(R.id.imProfileContainer);
		// Hidden first so an empty or missing IM group leaves the section invisible.
		IMContainer.setVisibility(View.GONE);
		if(imProfiles!=null && imProfiles.size()>0)
		{
			IMField imField=null;
			ImageView imageView =null;
			LinearLayout mainLayout=(LinearLayout)findViewById(R.id.imLinear);
			LinearLayout linearLayout=new LinearLayout(this);
			LinearLayout linearLayout1=new LinearLayout(this);
			LinearLayout linearLayout2=new LinearLayout(this);
			ViewGroup.LayoutParams lp1=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

			linearLayout.setLayoutParams(lp1);
			linearLayout.setPadding(5, 5, 0, 0);
			linearLayout1.setLayoutParams(lp1);
			linearLayout1.setPadding(5, 5, 0, 0);
			linearLayout2.setLayoutParams(lp1);
			linearLayout2.setPadding(5, 5, 0, 0);

			// Unrecognised contexts are skipped without an icon, while index still counts them,
			// keeping each tag aligned with the entry's position in imProfiles.
			for (int index=0;index<imProfiles.size();index++) 
			{
				imField=(IMField)((MasterCardWrapperGroupData)imProfiles.get(index)).getFieldIdList();
				if(imField.getCardContext().equalsIgnoreCase("Im - AIM"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_aim);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					// navToEditCard parses this tag from character 8 on, so "instant 3" yields
					// index 3.
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - Google Talk"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_googletalk);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - ichat"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_ichat);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - ICQ"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_icq);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - MSN Messenger"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_msn);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - Skype"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_skype);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - Yahoo"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_yahoo);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - Jabber"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_jabber);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - QQ"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_qq);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - BB Messenger"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.icon_bbmessenger);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}

				else if(imField.getCardContext().equalsIgnoreCase("Im - Other"))
				{
					imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.iconother);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(55, 55));
					imageView.setPadding(8,2,8,8);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setClickable(true);
					imageView.setOnClickListener(navToEditCard);
					imageView.setTag("instant "+String.valueOf(index));
					if(linearLayout.getChildCount()==5)
					{
						if(linearLayout1.getChildCount()==5){
							linearLayout2.addView(imageView);
						}
						else
						{
							linearLayout1.addView(imageView);
						}
					}
					else
					{
						linearLayout.addView(imageView);
					}
				}
			}

			// The first row is added unconditionally, and the second and third rows only when they
			// are non-empty.
			mainLayout.addView(linearLayout);
			if(linearLayout1.getChildCount()!=0)
			{
				mainLayout.addView(linearLayout1);
			}
			if(linearLayout2.getChildCount()!=0)
			{
				mainLayout.addView(linearLayout2);
			}
			IMContainer.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * Callback for the request made by ServiceThread. Only a successful event carrying a
	 * MasterCardPayloadData is rendered, and eventType is not checked. Any other outcome leaves
	 * the screen as the layout left it.
	 */
	@Override
	public void processEvent(boolean success, Object object, int eventType) 
	{
		if(success && object instanceof MasterCardPayloadData)
		{
			render((MasterCardPayloadData)object);
		}

	}
	/**
	 * Despite its name this runnable starts no thread of its own; it runs on whichever thread owns
	 * the Handler it is posted to, here the UI thread.
	 */
	private final class ServiceThread implements Runnable
	{
		public void run()
		{
			dubManager.getPrimaryCard(MyCardScreen.this);
		}
	}

	/**
	 * super is not called, so Back does not simply finish this activity. It navigates to
	 * HomeScreen with CLEAR_TOP, the same way the home button does.
	 */
	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(getApplicationContext(),HomeScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Shared click handler for every editable view. It chooses the editor's "wheretofocus" and,
	 * for list items, the item "index", then starts editCardIntent.
	 */
	OnClickListener navToEditCard=new OnClickListener(){

		@Override
		public void onClick(View v)
		{
			// The three fixed views are matched by reference before any tag is read, so tag
			// parsing applies only to the generated rows and icons.
			if(v==relativeWorkCompany)
			{
				editCardIntent.putExtra("wheretofocus", "workcompany");
			}
			else if(v==relativeWorkTitle)
			{
				editCardIntent.putExtra("wheretofocus", "worktitle");
			}
			else if(v==nameLayout)
			{
				editCardIntent.putExtra("wheretofocus", "name");
			}
			else if(v.getTag().toString().substring(0, 5).equalsIgnoreCase("phone"))
			{
				editCardIntent.putExtra("wheretofocus", "phone");
				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(6)));
			}
			else if(v.getTag().toString().substring(0, 5).equalsIgnoreCase("email"))

			{
				editCardIntent.putExtra("wheretofocus", "email");
				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(6)));
			}
			else if(v.getTag().toString().substring(0, 7).equalsIgnoreCase("address"))

			{
				editCardIntent.putExtra("wheretofocus", "address");
				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(8)));
			}
			else if(v.getTag().toString().substring(0, 7).equalsIgnoreCase("website"))
			{

				editCardIntent.putExtra("wheretofocus", "website");
				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(8)));
			}
			else if(v.getTag().toString().substring(0,6).equalsIgnoreCase("social"))
			{

				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(7)));
				editCardIntent.putExtra("wheretofocus", "socialprofile");

			}
			else if(v.getTag().toString().substring(0,7).equalsIgnoreCase("instant"))
			{
				editCardIntent.putExtra("wheretofocus", "IMprofile");
				editCardIntent.putExtra("index",	Integer.valueOf(v.getTag().toString().substring(8)));

			}
			else
			{
				editCardIntent.putExtra("wheretofocus", "name");
			}

			// The same intent object is started on every click, carrying the cardId from render
			// plus the extras set above.
			startActivity(editCardIntent);	
		}

	};

	/**
	 * Adds the shared common_menu items, which include the refresh entry handled below.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater blowUp = getMenuInflater();     
		blowUp.inflate(R.menu.common_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.refresh :

			// Refresh runs onCreate again with the stored bundle. setContentView replaces the
			// whole view hierarchy and a new card request is posted, so the sections are rebuilt
			// from scratch when the result arrives.
			this.onCreate(bundle);

			break;
		}
		// The refresh case falls through to the superclass, and so does every other menu item.
		return super.onOptionsItemSelected(item);
	}

}
