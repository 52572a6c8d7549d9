/*
 * Shows one directory contact's details and lets the user mail, call or send a card to them.
 * onCreate reads the intent extras and asks ContactDetailManager for the contact, passing this
 * activity as the listener, so every result comes back through processEvent. A successful callback
 * flagged NON_CACHED_RESPONSE only opens the progress dialog. A later callback closes it and
 * either shows a send-card status or stores the contact, requests its photo and renders it. render
 * fills the summary and, when the contact's directory preference is "visible", the email, phone,
 * address and IM rows. The email rows and the send button share the email field, which sendCard
 * reads when it posts an invitation through DubManager.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ContactDetailManager;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.model.MoodleAddress;
import com.zaldenex.poweredbydub.model.MoodleContact;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.dto.InvitationData;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.portablecontacts.Organization;
import com.melririx.model.portablecontacts.Value;
import com.melririx.service.invite.SendCardStatus;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements IDubEventListener so the same instance can be handed to both the contact download and
 * the card send, and both results land in processEvent.
 */
public class ContactDetailScreen extends Activity implements IDubEventListener
{
    /* private members */
    private final LoginManager      loginManager      = new LoginManager();
    /**
     * Shared singleton; only its credential check is used, to decide whether the send button
     * appears.
     */
    private final DubLoginManager   dubLoginManager   = DubLoginManager.getInstance();
    /**
     * Shared singleton used to post the card invitation; it reports back to this activity's
     * processEvent.
     */
    private final DubManager        dubManager        = DubManager.getInstance();
    /**
     * Fetches the thumbnail photo through the image cache.
     */
    private final ServiceBroker     serviceBroker     = new ServiceBroker();
    private static final ILogger    logger            = Factory.getLogger(ContactDetailScreen.class);
    /**
     * Id passed to showDialog, dismissDialog and onCreateDialog; the three must agree for the
     * progress dialog to open and close.
     */
    private static final int        INT_PROGRESS_DIALOG             = 0;
    /**
     * Each showNext moves to the next child; it is called whether a photo was drawn or the default
     * image should stay.
     */
    private ViewFlipper profileIconViewFlipper;
    /**
     * Set from the first element of a downloaded Vector; the send button listener reads its
     * emails, so it must be set before that button can be tapped.
     */
    private MoodleContact           contact           = null;
    /**
     * Kept in a field so the OK button's listener can cancel the dialog it belongs to.
     */
    private CustomAlertDialog       alertDiaglog;
    private ImageView               profileIconView;
    /**
     * The email chooser built by the send button; sendCard cancels it before sending.
     */
    private AlertDialog             dialog;
    /**
     * Compared with backButtonName: only a screen opened with this label can show the send button.
     */
    private static final String     STRING_BACK_BUTTON_NAME         = "Directory";
    /**
     * Taken from the "back_button_name" extra and used both as the back button text and for the
     * send button check.
     */
    private String                  backButtonName;
    /**
     * Overwritten for each email row, so after rendering it holds the last address; the chooser
     * replaces it with the picked one, and sendCard sends to it.
     */
    private String                  email;

    private Bitmap photoBitMap;
   
    private ActionBar actionBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Any exception during setup is only logged, so the screen can stay half built rather than
        // closing.
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.contact_details);
            ContactDetailManager contactManager = ContactDetailManager.getInstance();
            // The launching intent must carry extras; without them this call throws and the catch
            // below logs it.
            backButtonName = getIntent().getExtras().getString("back_button_name");
            Button buttonBack = (Button) findViewById(R.id.backButton);
            buttonBack.setText(backButtonName);
            
            // Load profile icon
            profileIconView = (ImageView) findViewById(R.id.contact_photo);
            profileIconViewFlipper = (ViewFlipper) findViewById(R.id.contact_photo_container);
            
            // Download contact data
            String url = getIntent().getExtras().getString("contact_detail_url");
            // With no URL nothing is requested and render(null) returns early, leaving the layout
            // as inflated.
            if (url == null)
            {
                render(null); // Render empty screen
            }
            else
            {
                // A resource flag chooses between the two request forms; only the exact string "1"
                // selects the one that carries a key value.
                String requiredPostCredential = ApplicationContextManager.getInstance().getApplicationContext().getString(R.string.REQUIRED_POST_CREDENTIALS);
                if (requiredPostCredential != null && "1".equals(requiredPostCredential))
                {
                    // The key value comes from the same intent extras and is passed with the URL;
                    // this activity is the listener for the result.
                    String keyValue = getIntent().getExtras().getString("keyValue");
                    contactManager.getContact(url, keyValue, false, this);
                } 
                else
                {
                    contactManager.getContact(url, false, this);
                }
            }
            

            // Set after the request is started; finishing returns to the previous screen whether
            // or not the download has completed.
            buttonBack.setOnClickListener(new View.OnClickListener()
            {
                // Close this screen
                public void onClick(View v)
                {
                    finish();
                }
            });
               
        }
        catch (Exception e)
        {
            Log.e("ERROR", "Got following exception in ContactDetailScreen");
            e.printStackTrace();
        }
        
    }
    
    /**
     * Managed dialog callback: only INT_PROGRESS_DIALOG builds a dialog, and any other id returns
     * null.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = null;
        switch (id)
        {
            case INT_PROGRESS_DIALOG:
            {
                CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(this);
                builder.setTitle(R.string.please_wait);
                builder.setMessage(R.string.loading_contactdetails);
                dialog = builder.create();
            }
                break;
        }
        return dialog;
    }
    
    /**
     * dismissDialog throws IllegalArgumentException when no dialog with that id was ever shown.
     * Swallowing it lets callers stop the dialog unconditionally, for example on a result that
     * never started one.
     */
    private void stopProgressDialog()
    {
        try
        {
            logger.log(ILogger.DEBUG, "stop progress bar");
            dismissDialog(INT_PROGRESS_DIALOG);
        }
        catch (IllegalArgumentException i)
        {}
    }
    
    /**
     * The first call makes the framework build the dialog through onCreateDialog; later calls
     * reuse it.
     */
    private void startProgressDialog()
    {
        logger.log(ILogger.DEBUG, "starting progress bar");
        showDialog(INT_PROGRESS_DIALOG);
    }
    
    /**
     * Handle results of the contact download and of sending the card
     */
    public void processEvent(boolean bSuccess, Object result, int flag)
    {
        // A failed callback skips all of this and renders an empty page.
        if (bSuccess)
        {
            // A successful NON_CACHED_RESPONSE callback only starts the progress dialog; the data
            // is handled when a callback with another flag arrives.
            if (CachedRequestEvents.NON_CACHED_RESPONSE == flag)
            {
                startProgressDialog();
            }
            else
            {
                stopProgressDialog();
                try
                {
                    // A SendCardStatus can only come from the sendCard path, since the contact
                    // download is handled by the Vector branch.
                    if (result instanceof SendCardStatus)
                    {
                        SendCardStatus sendCardStatus = (SendCardStatus) result;
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                        if (sendCardStatus.isSentSuccessful())
                        {
                            builder.setMessage("Card Sent");
                            alertDiaglog = builder.create();
                        }
                        else
                        {
                            builder.setMessage("Card Not Sent");
                            alertDiaglog = builder.create();
                        }
                        
                        // The OK button is looked up after show(), once the dialog's content is in
                        // place.
                        alertDiaglog.show();
                        Button buttonok = (Button) alertDiaglog.findViewById(R.id.buttonok);
                        
                        buttonok.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                alertDiaglog.cancel();
                            }
                        });
                    }
                    
                    // If there is data, load contact data to UI
                    else if ((result != null) && (result instanceof Vector))
                    {
                        // Only the first element is used. An empty Vector renders nothing and
                        // leaves the photo flipper where it was.
                        Vector vector = (Vector) result;
                        if (vector.size() > 0)
                        {
                            // Stored before rendering so the send button listener, wired during
                            // render, sees this contact.
                            contact = (MoodleContact) vector.get(0);
                            // The photo request starts before the rows are rendered; its callback
                            // advances the flipper whenever it arrives.
                            makeProfilePhotoRequest(contact);
                            render(contact);
                        }
                    }
                    else 
                    {
                        // Any other result, including null, still advances the flipper so the
                        // placeholder is replaced.
                        profileIconViewFlipper.showNext(); // show default image
                    }
                }
                catch (Exception e)
                {
                    Log.e("TAG", "Got following exception in ContactDetailScreen");
                    e.printStackTrace();
                }
               
            }
            
        }
        else
        {
            // render(null) returns before touching any view, so the screen keeps its initial
            // layout.
            stopProgressDialog();
            render(null); // Render empty page
        }
    }
    
    /**
     * Show profile pic
     */
    private void renderPhoto(ImageResponse streamReturned)
    {
        // If the stream cannot be decoded, decodeStream returns null and setImageBitmap(null)
        // leaves the view with no image.
        if (streamReturned.getImageInputStream() != null)
        {
            Bitmap bMap = BitmapFactory.decodeStream(streamReturned.getImageInputStream());
            profileIconView.setImageBitmap(bMap);
        }            
    }
    
    /**
     * Request profile photo (if needed)
     * 
     * @param contact
     */
    private void makeProfilePhotoRequest(MoodleContact contact)
    {
        // Only the first photo entry is considered, and only when the photo list exists and is
        // non-empty.
        if (   contact.getPhotos() != null 
            && contact.getPhotos().getValues() != null 
            && contact.getPhotos().getValues().size() > 0)
        {
            Value photo = (Value) contact.getPhotos().getValues().get(0);
            // The authorization header is attached to the cached image request so the photo URL
            // can be fetched with the user's credentials.
            HttpParameters params = loginManager.getBasicAuthorizationHeader();                       
            // Ensure this URL is for thumbnail image
            if ("thumbnail".equals(photo.getType()))
            {
                String photoUrl = photo.getValue();
                CachedRequest cachedRequest = new CachedRequest("IMAGE_MODULE", photoUrl, params);
                // The listener is anonymous, so the result never reaches this activity's
                // processEvent; both branches of its callback advance the flipper.
                serviceBroker.fetchImageViaCache(80, 80, cachedRequest, new IDubEventListener()
                {
                    @Override
                    public void processEvent(boolean bSuccess, Object result, int flag)
                    {
                        // The instanceof test alone already rules out null.
                        if (bSuccess && result != null && result instanceof ImageResponse)
                        {
                            // Draw photo
                            renderPhoto((ImageResponse) result);
                            // Called after the bitmap is set, so the flipper moves to a view that
                            // already holds the photo.
                            profileIconViewFlipper.showNext(); // show photo
                        }
                        else
                        {
                            profileIconViewFlipper.showNext(); // show default image
                        }
                        
                    }
                });
            }
            else
            {
                profileIconViewFlipper.showNext(); // show default image
            }
        }
        else
        {
            // No photos at all takes the same path as an unusable one.
            profileIconViewFlipper.showNext(); // show default image
        }
    }
    
    /**
     * Load contact data into UI
     * 
     * @param contact
     */
    private void render(MoodleContact contact)
    {
        // The inflater is fetched before the null check, so rendering an empty screen still
        // performs this lookup.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loginManager.getBasicAuthorizationHeader();
       
        findViewById(R.id.contact_photo);
        
        // Nothing to show without a contact
        if (contact == null)
        {
            return;
        }
        
        /* render contact section */
        TextView profileSummaryView = (TextView) findViewById(R.id.contact_summary);
        String contactSummary = getProfileSummary(contact);
        profileSummaryView.setText(contactSummary);
       

        // getDirectoryPreference must be non-null or this throws. Any value other than "visible",
        // in any case, shows only the summary.
        if (contact.getDirectoryPreference().equalsIgnoreCase("visible"))
        {
            setEmails(contact, inflater);
            setPhoneNumber(contact, inflater);
            setAddress(contact,inflater);
            setIMS(contact, inflater);
        }
    }
    
    /**
     * Builds a multi-line summary, for example name "A", title "T" and organization "N" give
     * "A\nT\nN\n". Only the first organization is used, and a missing name gives a string starting
     * with the newline before the title.
     */
    private String getProfileSummary(MoodleContact contact )
    {
        StringBuffer contactSummary = new StringBuffer();
        if (contact.getDisplayName() != null)
        {
            contactSummary.append(contact.getDisplayName());
        }
        
        if (contact .getOrganizations() != null 
            && contact.getOrganizations().getValues() != null 
            && contact.getOrganizations().getValues().size() > 0)
        {
            Organization org = (Organization) contact.getOrganizations().getValues().get(0);
            if (org.getTitle() != null)
            {
                contactSummary.append("\n" + org.getTitle() + "\n" );
            }
            
            if (org.getName() != null)
            {
                contactSummary.append(org.getName() + "\n");
            }            
        }
        return contactSummary.toString();
    }
    
    private void setEmails(MoodleContact contact, LayoutInflater inflater)
    {
        // One row per email goes into this container, with a separator between rows.
        LinearLayout emailContainer = (LinearLayout) findViewById(R.id.emailContainer);
        if (   contact.getEmails() != null 
            && contact.getEmails().getValues() != null 
            && contact.getEmails().getValues().size() > 0 )
        {
            // The send button appears only when the screen was opened with the "Directory" back
            // label and the stored credentials are valid, and only if the contact has at least one
            // email.
            if (backButtonName.equals(STRING_BACK_BUTTON_NAME) && dubLoginManager.isValidCredentials())
            {
                Button sendCard = (Button) findViewById(R.id.sendCard);
                sendCard.setVisibility(View.VISIBLE);
                sendCard.setText("Send");
                sendCard.setOnClickListener(sendButtonClick);
            }
            
            Vector emails = contact.getEmails().getValues();
            int noOfEmails = emails.size();
            
            // For three emails the container gets row, separator, row, separator, row; no
            // separator follows the last row.
            for(int i= 0 ; i<noOfEmails; i++)
            {
                Value value = (Value) emails.get(i);
                RelativeLayout current_value = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
                TextView sectionLabel = (TextView) current_value.getChildAt(0);
                // A missing type shows the label "email".
                sectionLabel.setText(value.getType() == null ? "email" : value.getType() );
                ViewHighlightController.enableHighlight(current_value, i, noOfEmails);
                TextView facultyNameView = (TextView) current_value.getChildAt(1);
                // Each pass overwrites the shared field, so with one email it ends up holding that
                // address for sendCard.
                email = value.getValue() ;
                // Each row keeps its own address, because the shared field has already moved on by
                // the time a row is tapped.
                final String rowEmail = email;
                facultyNameView.setText(email);
                emailContainer.addView(current_value);
                if(i<(noOfEmails -1))
                {
                    emailContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
                }
                
                current_value.setClickable(true);
                current_value.setFocusable(true);
                 
                 current_value.setOnClickListener(new View.OnClickListener()
                 {
                     public void onClick(View v)
                     {
                         final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                         // The message/rfc822 type points the chooser at email apps, and the
                         // recipient is prefilled from this row.
                         emailIntent.setType("message/rfc822");
                         emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { rowEmail });
                         startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                     }
                 });
            }
        }
    }
   
    private void setAddress(MoodleContact contact, LayoutInflater inflater)
    {
        LinearLayout addressLayoutcontainer = (LinearLayout) findViewById(R.id.addressContainer);
        // Every address entry becomes a row; the label falls back to "Address" when the type is
        // null or empty.
        if(contact.getAddresses() != null && contact.getAddresses().getValues().size()> 0)
        {
            Vector addresses = contact.getAddresses().getValues();
            int noOfAddress = contact.getAddresses().getValues().size();
            for(int i= 0 ; i<noOfAddress; i++)
            {
                MoodleAddress address = (MoodleAddress) addresses.get(i);
                RelativeLayout current_value = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
                TextView typeLabel = (TextView) current_value.getChildAt(0);
                String addressType = address.getAddresstype();
                if(addressType != null && addressType.length() > 0)
                {
                    typeLabel.setText(addressType);                
                }
                else
                {
                    typeLabel.setText("Address");
                }
                TextView formattedAddress = (TextView) current_value.getChildAt(1);
                String formattedStringAddress = address.getFormatted();
                // An empty or null formatted address leaves the layout's default text in place.
                if(formattedStringAddress != null && formattedStringAddress.length() > 0)
                {
                    formattedAddress.setText(formattedStringAddress);
                }
                addressLayoutcontainer.addView(current_value);
                
                // Address rows have no click action, so the third child, the arrow, is hidden.
                ImageView arrow = (ImageView) current_value.getChildAt(2);
                arrow.setVisibility(View.INVISIBLE);
                ViewHighlightController.enableHighlight(current_value, i, noOfAddress);
                
                if(i<(noOfAddress -1))
                {
                    addressLayoutcontainer.addView(inflater.inflate(R.layout.transparent_separator, null));
                }                    
            }
        }           
    }
        
    /**
     * Phone rows start a call when tapped; entries with a null or empty number are skipped.
     */
    private void setPhoneNumber(MoodleContact contact, LayoutInflater inflater)
    {
        LinearLayout phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
        if (contact .getPhoneNumbers() != null 
            && contact .getPhoneNumbers().getValues() != null 
            && contact .getPhoneNumbers().getValues().size() > 0)
        {
            Vector phoneNumbers = contact.getPhoneNumbers().getValues();
            int noOfPhoneNumbers = contact.getPhoneNumbers().getValues().size();
            for(int i= 0 ; i< noOfPhoneNumbers; i++)
            {
                Value value = (Value) phoneNumbers.get(i);
                final String phone = value.getValue();
                RelativeLayout currentValue = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
                
                if (phone != null && phone.length() >= 1) {
                    TextView sectionLabel = (TextView) currentValue.getChildAt(0);
                    sectionLabel.setText(value.getType() == null ? "phone" : value.getType());
                    ViewHighlightController.enableHighlight(currentValue, i, noOfPhoneNumbers);
                    TextView facultyNameView = (TextView) currentValue.getChildAt(1);
                    facultyNameView.setText(value.getValue());
                    phoneContainer.addView(currentValue);
                    // The separator test uses the position in the full list, skipped entries
                    // included, and not the count of rows already shown.
                    if (i < (noOfPhoneNumbers - 1))
                    {
                        phoneContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
                    }

                    currentValue.setClickable(true);
                    currentValue.setFocusable(true);

                    currentValue.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {



                            // ACTION_CALL dials at once instead of opening the dialer, which needs
                            // the CALL_PHONE permission on the device.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
   
    /**
     * Builds one IM row per non-empty Value, with an icon chosen from the IM type.
     */
    private void setIMS(MoodleContact contact,LayoutInflater inflater )
    {
        LinearLayout imsContainer = (LinearLayout) findViewById(R.id.imsContainer);
        if (contact.getIms() != null && contact.getIms().getValues() != null && contact .getIms().getValues().size() > 0)
        {
            Vector imsVector = contact.getIms().getValues();
            
            int noIMS = contact.getIms().getValues().size();
            // Entries that are not Value objects or have empty values are passed over.
            Enumeration imsEnum = imsVector.elements();
            // index counts only the rows actually added and is used for highlighting and
            // separators, while noIMS counts every entry.
            int index = 0;
            while (imsEnum.hasMoreElements())
            {
                Object imObj = imsEnum.nextElement();
                if (imObj instanceof Value)
                {
                    Value im = (Value) imObj;
                    // A null type becomes the empty string, which matches none of the names below
                    // and gets the generic icon.
                    String imType = im.getType() == null ? "" : im.getType();
                    String imValue = im.getValue();
                    if (imValue != null && imValue.length() >= 1)
                    {
                        RelativeLayout imEntriesWrapper = (RelativeLayout) inflater .inflate(R.layout.label_image_rounded_corner, null);
                        TextView imTypeTxtView = (TextView) imEntriesWrapper.getChildAt(1);
                        imTypeTxtView.setText(imValue == null ? "IM" : imValue);
                        ViewHighlightController.enableHighlight(imEntriesWrapper, index, imsVector.size());
                        ImageView imValueImageView = (ImageView) imEntriesWrapper.getChildAt(0);
                         // Set accessories arrow not visible.
                        ImageView arrowImageView = (ImageView) imEntriesWrapper.getChildAt(2);
                        // IM rows have no click action, so their arrow is hidden.
                        arrowImageView.setVisibility(View.INVISIBLE);
                        // for skype
                        if (imType.equalsIgnoreCase("skype"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_skype);
                            // for googletalk
                        }
                        else if (imType.equalsIgnoreCase("google"))
                        {
                            imValueImageView .setImageResource(R.drawable.icon_googletalk);
                            // for yahoo
                        }
                        else if (imType.equalsIgnoreCase("yahoo"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_yahoo);
                            // for msn
                        }
                        else if (imType.equalsIgnoreCase("msn"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_msn);
                            // for aim
                        }
                        else if (imType.equalsIgnoreCase("aim"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_aim);
                            // for icq
                        }
                        else if (imType.equalsIgnoreCase("icq"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_icq);
                            // for BB messenger
                        }
                        else if (imType.equalsIgnoreCase("BB Messenger"))
                        {
                            imValueImageView  .setImageResource(R.drawable.icon_bbmessenger);
                            // for qq
                        }
                        else if (imType.equalsIgnoreCase("qq"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_qq);
                            // for jabber
                        }
                        else if (imType.equalsIgnoreCase("jabber"))
                        {
                            imValueImageView.setImageResource(R.drawable.icon_jabber);
                            // for ichat
                        }
                        else if (imType.equalsIgnoreCase("ichat"))
                        {
                            imValueImageView .setImageResource(R.drawable.icon_ichat);
                        }
                        else
                        {
                            imValueImageView.setImageResource(R.drawable.iconother);
                        }
                        imsContainer.addView(imEntriesWrapper);
                        
                        // With three entries where the last is skipped, the second row still gets
                        // a trailing separator, because noIMS counts all three.
                        if (index < (noIMS - 1))
                        {
                            imsContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
                        }
                        index++;
                    }
                }
            }
        }
    }
    
    /**
     * Sends this user's default card to the address in the email field, then waits for the result
     * in processEvent.
     */
    private void sendCard()
    {
        // Closes the email chooser when it is still open, after the user has picked an address
        // from it.
        if(dialog != null)
        {
            dialog.cancel();
        }
        InvitationData invitationData = new InvitationData();
        invitationData.setStrDataToNotifyRecipient(email);
        Vector invitationDatas = new Vector();
        // The requestor card is the default card id from the application's master card payload,
        // cast to int.
        invitationData.setIntRequestorCardId((int) ApplicationContextManager.getInstance().getMasterCardPayloadData().getDefaultCardId());
        invitationDatas.add(invitationData);                    
        // The progress dialog stays up until processEvent receives the send result and calls
        // stopProgressDialog.
        startProgressDialog();
        // This activity is the listener, so the SendCardStatus result is shown as "Card Sent" or
        // "Card Not Sent".
        dubManager.sendMyCard(this, invitationDatas);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes only from the contact_detail_menu resource.
        getMenuInflater().inflate(R.menu.contact_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item is handled here; every selection goes to the default handling.
        switch (item.getItemId()) {
        default:
            return super.onOptionsItemSelected(item);
        }
    }
    
    /**
     * Wired only in setEmails, which runs for a contact with at least one email, so contact and
     * its email list are set when it fires.
     */
    private final View.OnClickListener sendButtonClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final int size = contact.getEmails().getValues().size();
            // With several emails the user picks one: for three addresses the list shows all
            // three, and choosing the second sets the email field to it before sending.
            if(size  > 1)
            {
                final CharSequence[] charsqu = new CharSequence[size];
                Vector emails = contact.getEmails().getValues(); 
                for(int i=0; i<size; i++)
                {
                    Value emailObject =  (Value) emails.get(i);
                    charsqu[i] = emailObject.getValue();  
                }
                AlertDialog.Builder builder =  new AlertDialog.Builder(ContactDetailScreen.this);
                builder =  builder.setItems(charsqu,new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                       // The picked entry replaces the address left in the email field by
                       // setEmails, so the card goes to the choice.
                       email = (String) charsqu[which];
                       sendCard();
                     }
                });
                // Kept in the field so sendCard can cancel it.
                dialog = builder.create();
                dialog.show();
            }
            else 
            {
                // With one email the field already holds that address from setEmails, so the card
                // is sent at once.
                sendCard();
            }
        }
    };   
        
}// End of Class
