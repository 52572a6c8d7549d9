/*
 * Shows the details of one card, found by the "name" extra through
 * ImportantNoManager.getBuildingByName. render fills in the name, starts an HTTP fetch for the
 * photo and joins the campus building name with the card address. It then adds one tappable row
 * per phone number and email, and each row starts the matching intent. The card's coordinates are
 * kept in fields for the address row, which opens BuildingMapScreen. processEvent does nothing
 * here.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.manager.ImportantNoManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.listeners.IDubEventListener;
import com.melririx.model.vcard.Email;
import com.melririx.model.vcard.Telephone;
import com.melririx.model.vcard.VCard;
import com.melririx.utils.Text;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class ImportantNosDetailsScreen extends Activity implements  IDubEventListener {
	
	private ActionBar actionBar;
	private final LoginManager loginManager = new LoginManager();
	private String buildingName;
	private String buildingNameformap;
	private final ImportantNoManager importantNoMgr = new ImportantNoManager();
	private Bitmap photoBitMap;
	private final List<Campus> campusList = null;
	private final MapsManager mapsManager = MapsManager.getInstance();
	/**
	 * Set at the end of render and read only when the address row is tapped.
	 */
	private float lattitude;
	private float longitude;
	private final float geoRect[]=  new float[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.important_nos_detail);
		actionBar = (ActionBar)findViewById(R.id.topbar);
		actionBar.setProgressBarVisible(false);
		Button backBtn = (Button)actionBar.findViewById(R.id.backButton);
		backBtn.setText("Important #'s");
		// Sent by ImportantNoScreen.onChildClick.
		buildingName = getIntent().getStringExtra("name");
		Log.i("same vcard.getName() in IMPnoscreemdetail", String.valueOf(buildingName));
		// render reads the card straight away, so the lookup has to find a card for this name.
		VCard buildingVcard = importantNoMgr.getBuildingByName(buildingName); 
		render(buildingVcard);
	}
	
	private void render(VCard vcard) {
		ImageView image = (ImageView) findViewById(R.id.contact_photo);
		TextView name = (TextView) findViewById(R.id.contact_summary);
		LinearLayout emailCont = (LinearLayout) findViewById(R.id.emailContainer);
		VCard campusVcard = null;
		String personName = vcard.getName();
		final String xdBuildingId = vcard.getXdBlgId();
		final String xdBuildingLoc = vcard.getXdBlgLoc();
		// The campus lookup runs only when the card carries both the building id and its location.
		if(xdBuildingLoc !=null && xdBuildingId != null)
			campusVcard = mapsManager.getBuildingFromXdBldgIdFromCampus(xdBuildingId,xdBuildingLoc); 
		
		if(personName !=null){
			name.setText(personName);
		}
			
			String url = vcard.getPhoto();
			if(url !=null){
				renderPhoto(url);
			}
			// Address assembly: campus name "North Campus" with card address "12 Elm St" gives
			// "North Campus\n12 Elm St". Either part alone is used as it is, and when both are
			// null no address row is added.
			String address = null;
				if(campusVcard !=null){
					address = campusVcard.getName();
				}
				if(vcard.getAddress()!=null){				
					if(address !=null){
						address+=("\n"+vcard.getAddress());
					}else{
						address = vcard.getAddress();
					}
				}

				if(address!=null)
				renderAddress(address);
				Vector tel = vcard.getTel();
				if(tel!=null){
					renderPhone(tel);	
				}
				Vector emails = vcard.getEmail();
				if(emails!=null){
					renderEmail(emails);	
				}

				lattitude = vcard.getGeoLatitude();
				longitude = vcard.getGeoLongitude();
	}
	
	private void renderPhoto(String url){
		// The photo request carries the login manager's basic authorization header.
		HttpParameters params = loginManager.getBasicAuthorizationHeader();
		final ImageView profileIconView = (ImageView) findViewById(R.id.contact_photo);
		
		// The decoded bitmap is handed over through the photoBitMap field. The Runnable is posted
		// to a Handler created here on the activity's thread, so setImageBitmap runs there
		// whatever thread delivers the callback.
		final Runnable r = new Runnable() {
		    public void run() {
		    	if(photoBitMap!=null){
			        profileIconView.setImageBitmap(photoBitMap);
		    	}
		    }
		  };
		  final Handler handler= new Handler();
		
		IHttpResponseCallback callback = new IHttpResponseCallback() {
			
			@Override
			public void onSuccess(InputStream inputStream) {
				// decodeStream gives null for undecodable data, in which case the Runnable leaves
				// the image unchanged.
				photoBitMap = BitmapFactory.decodeStream(inputStream); 
				handler.post(r);
			}
			
			@Override
			public void onFailure(int code, String msg) {
				// On failure the layout's default photo stays.
				Log.d("TAG","onfailure called");
				
			}
		};
		Factory.getHttpClient().sendGetRequest(url, params, callback);
	}
	
	private void renderAddress(String address) {
		LinearLayout buildingContainer = (LinearLayout)findViewById(R.id.addressContainer);
		String name = address;
		LayoutInflater inflator = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout addressView = (RelativeLayout)inflator.inflate(R.layout.label_description_rounded_corner, null);
		// The inflated row is read by position: child 0 is the label and child 1 the value. Child
		// 2 is hidden for phone and email rows but left visible here.
		TextView label = (TextView)addressView.getChildAt(0);
		label.setText("address");
		addressView.setBackgroundResource(R.drawable.white_border);
		final TextView buildingNameView =  (TextView)addressView.getChildAt(1);
		buildingNameView.setText(Text.unescapeText(""+name));
		// Index 0 of a count of 1 marks this as a single row, in the same form the phone and email
		// loops pass their position and size.
		ViewHighlightController.enableHighlight(addressView, 0, 1);
		buildingContainer.addView(addressView);
		buildingContainer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		addressView.setClickable(true);
		addressView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), BuildingMapScreen.class);
			 	Log.i("shold diifferent vcard.getName() in IMPnoscreemdetail", buildingName);
				// Passes the name from the intent together with the coordinates stored by render,
				// both as floats under these keys.
				intent.putExtra("buildingName", buildingName);
				intent.putExtra("longitude", longitude);
				intent.putExtra("lattitude", lattitude);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ImportantNosDetailsScreen.this.startActivity(intent);
			}
		});
	}
	
	private void renderEmail(Vector emailEntry) {
		LinearLayout emailContainer = (LinearLayout)findViewById(R.id.emailContainer);
		for(int i=0;i<emailEntry.size();i++){
			final Email e = (Email)emailEntry.get(i);
			LayoutInflater inflator = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout emailView = (RelativeLayout)inflator.inflate(R.layout.label_description_rounded_corner, null);
			TextView label = (TextView)emailView.getChildAt(0);
			label.setText("email");
			ViewHighlightController.enableHighlight(emailView, i, emailEntry.size());
			emailView.getChildAt(2).setVisibility(View.INVISIBLE);
			final TextView emailEndpoint =  (TextView)emailView.getChildAt(1);
			// A separator goes before every row but the first, so three emails produce two
			// separators.
			if(i >0 && i<emailEntry.size()){
				emailContainer.addView(inflator.inflate(R.layout.transparent_separator, null));
			}
			final String emailAddress = e.getEmailAddress();
			emailEndpoint.setText(emailAddress);
			emailContainer.addView(emailView);
			emailView.setClickable(true);
			emailView.setOnClickListener(new View.OnClickListener() {
								
				public void onClick(View v) {
					 Intent intent=new Intent(android.content.Intent.ACTION_SEND);
					 // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
					 String aEmailList[] = { emailAddress }; 
					 // The message/rfc822 type limits the chooser to apps that handle email.
					 intent.setType("message/rfc822") ;
					 intent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList); 
					 startActivity(Intent.createChooser(intent, "Send mail...")); 					
				}
			});
		}
	}
	
	private void renderPhone(Vector phoneEntry) {
		LinearLayout phoneContainter = (LinearLayout)findViewById(R.id.phoneContainer);
		for(int i=0;i<phoneEntry.size();i++){
			final Telephone t = (Telephone)phoneEntry.get(i);
			LayoutInflater inflator = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout facultyView = (RelativeLayout)inflator.inflate(R.layout.label_description_rounded_corner, null);
			TextView facultyLabel = (TextView)facultyView.getChildAt(0);
			facultyLabel.setText("phone");
			ViewHighlightController.enableHighlight(facultyView, i, phoneEntry.size());
			facultyView.getChildAt(2).setVisibility(View.INVISIBLE);
			final TextView facultyName =  (TextView)facultyView.getChildAt(1);
			if(i >0 && i<phoneEntry.size()){
				phoneContainter.addView(inflator.inflate(R.layout.transparent_separator, null));
			}
			final String phonenumber = t.getTelNumber();
			facultyName.setText(phonenumber);
			phoneContainter.addView(facultyView);
			facultyView.setClickable(true);
			facultyView.setOnClickListener(new View.OnClickListener() {
								
				public void onClick(View v) {
					// ACTION_CALL places the call directly rather than opening the dialer, and
					// needs the CALL_PHONE permission. For example "555 0100" becomes the URI
					// "tel:555 0100".
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+phonenumber));
					ImportantNosDetailsScreen.this.startActivity(intent);					
				}
			});
		}
	}

	@Override
	public void processEvent(boolean isSuccess, Object events, int eventType) {
		
	}

}
