/*
 * Shows details of the building named by the "buildingName" intent extra: its photo, category,
 * address and note, plus rows that open the embedded map or a directions URL. onCreate shortens
 * the name for the action bar title. If a campus list is loaded, it looks up the building's VCard
 * through MapsManager and passes it to render; otherwise it finishes. render starts an
 * asynchronous image fetch whose callback fills the flipper, fills or hides each row, and falls
 * back to reverse geocoding when the VCard has no address text. setUpperBackground then adjusts
 * containers, separator and highlights from the final visibility of the type and address views.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;
import com.melririx.utils.Text;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 *Creates the SessionDetailsScreen UI.
 *
 */
public class SessionDetailsScreen extends Activity {

	private final static ILogger logger = Factory
			.getLogger(SessionDetailsScreen.class);

	private ActionBar actionBar;
	private ImageView buildingImageView;
	private TextView typeView;
	private TextView addressView;
	private TextView buildingSummaryView;
	private View addressContainer;
	/**
	 * Reset to white_border at the start of every setUpperBackground call.
	 */
	private int background = R.drawable.white_border;

	private View viewCampusContainer;
	private View viewGetDirections;
	/**
	 * Holds either the VCard address or one built from geocoder lines; the directions listener
	 * reads it at click time.
	 */
	private String address;
	private String categories;
	private ViewFlipper profileIconViewFlipper;
	private ImageView profileIconView;
	private Bitmap photoBitMap;
	private final LoginManager loginManager = new LoginManager();
	private final ServiceBroker serviceBroker = new ServiceBroker();
	private static final int INT_PROGRESS_DIALOG = 0;
	private View typeContainer;
	private View seperatorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged, and the screen stays open in whatever state it had
		// reached.
		try{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.session_details);
		actionBar = (ActionBar) findViewById(R.id.topbar);
		profileIconView = (ImageView) findViewById(R.id.building_image);
		profileIconViewFlipper = (ViewFlipper) findViewById(R.id.building_image_container);
		StringBuffer title = new StringBuffer(getIntent().getExtras()
				.getString("buildingName"));
		// Names over 21 characters are cut to 19 plus "...", e.g. a 25-character name becomes 22
		// characters, while a 21-character name is kept whole.
		if (title.length() > 21) {
			title.delete(19, title.length());
			title.append("...");
		}
		actionBar.setTitle(Text.unescapeText(title.toString()));
		MoodleCourse moodleCourse = ApplicationContextManager.getInstance()
				.getCurrentCourse();
		
		 if(moodleCourse!=null) {
		 Vector sessions = moodleCourse.getSectionMeetings(); 
		  if((sessions!=null) && (sessions.size()>0)){
			  sessions.get(0);
		  }
		 }
		 
		actionBar.setProgressBarVisible(false);
		buildingImageView = (ImageView) findViewById(R.id.building_image);
		typeContainer = findViewById(R.id.type_container);
		typeView = (TextView) findViewById(R.id.building_type);
		addressContainer = findViewById(R.id.address_container);
		addressView = (TextView) findViewById(R.id.building_address);
		buildingSummaryView = (TextView) findViewById(R.id.building_description);
		viewCampusContainer = findViewById(R.id.view_campus);
		viewGetDirections = findViewById(R.id.view_direction);
		seperatorView = findViewById(R.id.sessionSeperator);
		// The separator starts hidden; setUpperBackground shows it only when both the type and
		// address rows are visible.
		seperatorView.setVisibility(View.GONE);

		List<Campus> campusList = ApplicationContextManager.getInstance()
				.getCampusList();
		// Only the presence of a campus list is checked; the VCard itself is looked up by building
		// name and may be null, in which case render does nothing.
		if (campusList != null) {
			String buildingName = getIntent().getExtras().getString(
					"buildingName");
			VCard buildingVCard = MapsManager.getVCard(buildingName);
			render(buildingVCard);
		} else {
			finish();
		}
		}catch(Exception e){
			Log.e("ERROR", "Got following exception in SessionDetailsScreen ");
			e.printStackTrace();
		}
	}

	private void renderPhoto(ImageResponse imageResponse) {
		Bitmap bMap;
		// BitmapFactory.decodeStream returns null for data it cannot decode, which leaves the
		// image view with no bitmap.
		if (imageResponse.getImageInputStream() != null) {
			bMap = BitmapFactory.decodeStream(imageResponse.getImageInputStream());
			profileIconView.setImageBitmap(bMap);
		}
	}

	private void sendBuildingPhotoRequest(VCard vCard) {

		// Without a photo URL no request is made and the whole image flipper is hidden.
		if (null != vCard && null != vCard.getPhoto()) {
			String photoURL = vCard.getPhoto();
			Log.i("Url", "" + photoURL);
			// add headers here..
			HttpParameters httpParameters = loginManager
					.getBasicAuthorizationHeader();
			// The request carries the basic authorization header from LoginManager.
			CachedRequest cacheRequest = new CachedRequest("IMAGE_MODULE",
					photoURL, httpParameters);
			serviceBroker.fetchImageViaCache(80, 80, cacheRequest,
					new IDubEventListener() {

						@Override
						public void processEvent(boolean success, Object object,
								int eventType) {
							if (success && object != null
									&& object instanceof ImageResponse) {
								renderPhoto((ImageResponse) object);
							}
							// The flipper is shown and advanced whether or not the fetch
							// succeeded, so it moves to its next child even when no image was set.
							profileIconViewFlipper.setVisibility(View.VISIBLE);
							profileIconViewFlipper.showNext();
						}
					});
		}
		else{
			profileIconViewFlipper.setVisibility(View.GONE);
		}
	}

	protected void render(final VCard vCard) {
		if (vCard != null) {
			// send the request for building image
			// on successful call on process event update the imageview
			sendBuildingPhotoRequest(vCard);

			if (null != typeView) {
				
				categories = vCard.getCategories();
				// isEmpty treats null and whitespace-only text as empty; in that case both the
				// type view and its container are hidden.
				if (!isEmpty(categories)) {
					typeView.setText(vCard.getCategories());
					typeView.setVisibility(View.VISIBLE);
				}
				else{
					typeView.setVisibility(View.GONE);
					typeContainer.setVisibility(View.GONE);
				}
			}
			if (null != addressView) {
				address = vCard.getAddress();
				if (isEmpty(address)) {
					// Zero in either coordinate is taken as no location, so geocoding runs only
					// when both are nonzero. It asks for at most one US-locale result.
					if (0f != vCard.getGeoLatitude()
							&& 0f != vCard.getGeoLongitude()) {
						Geocoder geocoder = new Geocoder(this, Locale.US);
						try {
							List<Address> addresses = geocoder.getFromLocation(
									vCard.getGeoLatitude(),
									vCard.getGeoLongitude(), 1);
							if (addresses.size() > 0) {
								Address addressFromGeocoder = addresses
										.get(0);
								int maxAdressLineIndex = addressFromGeocoder
										.getMaxAddressLineIndex();
								String subLocation = new String();
								if (maxAdressLineIndex >= 0) {
									// Address lines are joined with no separator, e.g. lines "12
									// Main St" and "Springfield" give "12 Main StSpringfield".
									for (int i = 0; i <= maxAdressLineIndex; i++) {
										subLocation = subLocation
												.concat(addressFromGeocoder
														.getAddressLine(i));
									}
									address = subLocation;
								}
							}
						} catch (IOException e) {
							// On a geocoder I/O error, address keeps the VCard's empty or null
							// value.
							e.printStackTrace();
						}
					}
				}
				// The view is made visible even when address is null; it then keeps whatever text
				// it already had.
				if (address != null)
					addressView.setText(Text.unescapeText(address));
				addressView.setVisibility(View.VISIBLE);

				/** Option to go to the map view */
				addressContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent detailScreenIntent = new Intent(
								getApplicationContext(),
								EmbeddedMapScreen.class);
						detailScreenIntent.putExtra("buildingName",
								vCard.getName());
						startActivity(detailScreenIntent);
					}
				});
			}

			// Runs after both rows are filled, so it sees their final visibility.
			setUpperBackground(typeView.getVisibility(), addressView
					.getVisibility());

			if (null != buildingSummaryView) {
				if (!isEmpty(vCard.getNote())) {
					// formatText removes characters at fixed positions before the note is
					// unescaped and shown.
					String vCardDescription = formatText(vCard.getNote());
					buildingSummaryView.setText(Text
							.unescapeText(vCardDescription));
					buildingSummaryView.setVisibility(View.VISIBLE);
				} else {
					buildingSummaryView.setVisibility(View.GONE);
				}
			}
			if (null != viewCampusContainer) {
				viewCampusContainer.setVisibility(View.VISIBLE);

				/** Option to go to the map view */
				viewCampusContainer.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent detailScreenIntent = new Intent(
								getApplicationContext(),
								EmbeddedMapScreen.class);
						detailScreenIntent.putExtra("buildingName",
								vCard.getName());
						startActivity(detailScreenIntent);
					}

				});
			}

			if (null != viewGetDirections) {

				/** Option to invoke navigation to the location from the current */
				/* position. */
				viewGetDirections.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The raw address is the fallback when the URI constructor throws.
						String destination = address;
						try {
							// Through the URI constructor, characters not allowed in a URI, such
							// as spaces, become percent-escapes before the address goes into the
							// query. The encoded form is kept in a local copy.
							URI uri = new URI(null, Text.unescapeText(address),
									null);
							// toASCIIString also percent-escapes non-ASCII characters as UTF-8
							// bytes.
							destination = uri.toASCIIString();
						} catch (URISyntaxException uriSyntaxException) {
							// fail silently
						}
						// saddr is left empty, and the encoded address is passed as daddr.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://maps.google.com/" + "maps"
										+ "?saddr=" + "" + "&" + "daddr="
										+ destination));
						startActivity(intent);
					}

				});

			}
		}
	}

	/**
	 * Deletes one character for every 74 characters of input, as long as the position lies within
	 * the text. For the i-th deletion, that is the
	 * character at position 70 + 75*i of the input. A 150-character note loses 2 characters, those
	 * at positions 70 and 145.
	 */
	private String formatText(String text) {
		int startIndex = 70;
		int endIndex = 75;
		StringBuffer sb = new StringBuffer(text);
		// The loop runs only when the text has at least 74 characters, which keeps the fixed first
		// deletion at 70 in range.
		int lenght = text.length() / 74;
		for (int i = 0; i < lenght; i++) {
			if (i == 0)
				sb.deleteCharAt(70);
			else {
				int indexCharAt = startIndex + (i * endIndex);
				// Subtracting i accounts for the characters already removed, so the index still
				// points into the input; e.g. for i = 1 input position 145 is buffer index 144.
				if (indexCharAt - i < sb.length())
					sb.deleteCharAt(indexCharAt - i);
			}
		}
		return sb.toString();
	}

	// sets visibility, separator and highlight of the type and address rows
	private void setUpperBackground(int type, int address) {
		background = R.drawable.white_border;
		// The four branches cover each VISIBLE/GONE pair; any other visibility value, such as
		// INVISIBLE, matches none and changes nothing.
		if (type == View.GONE && address == View.VISIBLE) {
			ViewHighlightController.enableHighlight(addressContainer, 0, 1);
			typeContainer.setVisibility(View.GONE);
			seperatorView.setVisibility(View.GONE);
		}
		if (type == View.VISIBLE && address == View.GONE) {
			typeContainer.setBackgroundResource(background);
			addressContainer.setVisibility(View.GONE);
			seperatorView.setVisibility(View.GONE);
		}
		if (type == View.GONE && address == View.GONE) {
			addressContainer.setVisibility(View.GONE);
			typeContainer.setVisibility(View.GONE);
			seperatorView.setVisibility(View.GONE);
		}
		if (type == View.VISIBLE && address == View.VISIBLE) {
			seperatorView.setVisibility(View.VISIBLE);

			ViewHighlightController.enableHighlight(addressContainer, 1, 2);
		}
	}

	/**
	 * Returns true for null, "" and whitespace-only text such as "  ", and false otherwise.
	 */
	private boolean isEmpty(String string) {
		boolean isEmpty = true;
		if (string != null) {
			if (0 != string.trim().length()) {
				isEmpty = false;
			} else {
				isEmpty = true;
			}
		}
		return isEmpty;
	}

	
}
