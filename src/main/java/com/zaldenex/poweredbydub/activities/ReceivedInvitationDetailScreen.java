/*
 * Shows one received invitation at a time from the list held by DubManager, with previous and next
 * paging, and lets the user accept or ignore it. onCreate reads the list and the starting position
 * from the "selected" extra, wires the paging arrows and calls render. render fills the name,
 * date, elapsed time, "n of m" counter and request text, and rebinds the accept and ignore rows.
 * Accept and ignore are posted through a Handler, and ignore first asks for confirmation in a
 * custom dialog. After a successful reply the entry is removed from the shared list, the list is
 * handed back to DubManager, and DubNotificationsScreen is brought forward with CLEAR_TOP.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.InvitationData;
import com.melririx.listeners.IDubEventListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.Vector;

public class ReceivedInvitationDetailScreen extends Activity{
	private ImageView nextNotification;
	private ImageView prevNotification;
	private TextView requestor_name;
	private TextView requestor_details;
	private TextView indexView;
	private RelativeLayout link1;
	private RelativeLayout link2;
	private Handler handler = null;
	/**
	 * The invitation on screen. render sets it and the accept and ignore actions read it, so they
	 * act on whichever page is showing when they run.
	 */
	private InvitationData notifMsgData;
	private DubManager dubManager = null;
	private Vector<InvitationData> receivedNotifications;
	CustomAlertDialog.Builder builder = null;
	private TextView conn_date;
	private TextView conn_since;
	/**
	 * Zero-based position in receivedNotifications. The paging arrows and the accept and ignore
	 * callbacks share it.
	 */
	private int index = 0;
	/**
	 * Taken once in onCreate. The paging bounds and the counter use this value, not the live list
	 * size.
	 */
	private int size =0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rcvd_notification_details);

		handler = new Handler();
		builder = new CustomAlertDialog.Builder(this);
		dubManager = DubManager.getInstance();
		receivedNotifications = dubManager.getReceivedNotifications();
		// The starting page comes from the launching intent and falls back to the first entry when
		// the extra is absent.
		index = getIntent().getIntExtra("selected", 0);
		size = receivedNotifications.size();
		requestor_name = (TextView) findViewById(R.id.requestor_name);
		conn_date = (TextView) findViewById(R.id.conn_date);
		conn_since = (TextView) findViewById(R.id.conn_since);
		requestor_details = (TextView) findViewById(R.id.requestor_details);
		indexView = (TextView)findViewById(R.id.index_title);
		indexView.setPadding(20, 0, 10, 0);
		link1 = (RelativeLayout) findViewById(R.id.linklayout1);
		link2 = (RelativeLayout) findViewById(R.id.linklayout2);
		prevNotification = (ImageView) findViewById(R.id.buttonPrev);
		nextNotification = (ImageView) findViewById(R.id.buttonNext);
		prevNotification.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Previous stops at the first page and re-renders it rather than going below zero.
				if(ReceivedInvitationDetailScreen.this.index > 0){
				ReceivedInvitationDetailScreen.this.index --;
				}
               if(ReceivedInvitationDetailScreen.this.index ==0){
            	    ReceivedInvitationDetailScreen.this.index = 0;
				}
				render(ReceivedInvitationDetailScreen.this.index);
			}
		});
		nextNotification.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Next steps forward and is then clamped back to the last page, e.g. with size 3
				// and index 2 it moves to 3 and is reset to 2, so the last entry is rendered
				// again.
				if(ReceivedInvitationDetailScreen.this.index < ReceivedInvitationDetailScreen.this.size){
			
					ReceivedInvitationDetailScreen.this.index ++;
				}
				if(ReceivedInvitationDetailScreen.this.index == ReceivedInvitationDetailScreen.this.size)
				{
					ReceivedInvitationDetailScreen.this.index = ReceivedInvitationDetailScreen.this.size -1;
				}
				render(ReceivedInvitationDetailScreen.this.index);			
			}
		});

		// With zero or one invitation there is nothing to page through, so both arrows are hidden.
		if(size <=1)
		{
			
			nextNotification.setVisibility(View.GONE);
			prevNotification.setVisibility(View.GONE);
		}else{
			nextNotification.setVisibility(View.VISIBLE);
			prevNotification.setVisibility(View.VISIBLE);	
		}
		render(index);
		
		
	}
	private void render(int index)
	{
		
		// Precondition: 0 <= index < list size, since Vector.get throws for any position outside
		// the list.
		notifMsgData = receivedNotifications.get(index);
		if (null != notifMsgData) {
			// The back button is rebound on every render and simply closes this screen.
			Button backButton = (Button) findViewById(R.id.backButton);
			backButton.setOnClickListener(new View.OnClickListener() {

				
				public void onClick(View v) {
					finish();
				}
			});
			String name  = notifMsgData.getStrRequestorFirstName()+" "
					+ notifMsgData.getStrRequestorLastName();
			ReceivedInvitationDetailScreen.this.requestor_name
					.setText(name);
			// The creation time is treated as milliseconds since the epoch, both for the short
			// date and for the elapsed-time text.
			Long longDate = notifMsgData.getDtCreatedDate();
			Date locDate = new Date(longDate);
			DateFormat formattedDate = DateFormat
					.getDateInstance(DateFormat.SHORT);
			ReceivedInvitationDetailScreen.this.conn_date.setText(formattedDate.format(locDate));
           String since=Utils.getSince(System.currentTimeMillis(), longDate);
           ReceivedInvitationDetailScreen.this.conn_since.setText(since);
			// The counter is one-based, e.g. index 0 of 5 entries shows "1 of 5".
			indexView.setText(String.format("%d of %d",
					index + 1, size));
			index++;
			// The request text is a resource prefix, the full name, a line break, the email in
			// parentheses, then a resource suffix.
			StringBuffer requestorDetailString = new StringBuffer();
			requestorDetailString.append(getApplicationContext().getText(R.string.requestStr));
			requestorDetailString.append(name);
			requestorDetailString.append("\n");
			requestorDetailString.append("(" + notifMsgData.getStrRequestorEmail() + ")");
			requestorDetailString.append(getApplicationContext().getText(R.string.requestMsg));
			ReceivedInvitationDetailScreen.this.requestor_details
					.setText(requestorDetailString.toString());

			ViewHighlightController
					.enableHighlight(ReceivedInvitationDetailScreen.this.requestor_name);
			ViewHighlightController
					.enableHighlight(ReceivedInvitationDetailScreen.this.requestor_details);
			ViewHighlightController
					.enableHighlight(ReceivedInvitationDetailScreen.this.link1);
			ViewHighlightController
					.enableHighlight(ReceivedInvitationDetailScreen.this.link2);
			// Both rows share one listener, which tells accept from ignore by comparing the
			// clicked view with link1 and link2.
			ReceivedInvitationDetailScreen.this.link1.setOnClickListener(onClickListener);
			link2.setOnClickListener(onClickListener);
		}
    }
	public View.OnClickListener onClickListener = new View.OnClickListener() {

	
		public void onClick(View v) {

			// The Handler was created on the UI thread in onCreate, so the posted action runs on
			// the main thread on a later pass of its message loop.
			if (v == ReceivedInvitationDetailScreen.this.link1) {

				handler.post(acceptInvite);

			} else if (v == ReceivedInvitationDetailScreen.this.link2) {
				handler.post(ignoreInvite);
			}
		}
	};
	private Runnable acceptInvite = new Runnable() {

		public void run() {
			// acceptCard takes a vector, and here it always holds just the current invitation.
			Vector<InvitationData> invitationDatas = new Vector<InvitationData>();
			invitationDatas.add(notifMsgData);
			// The position is copied before the asynchronous call, so paging while the request is
			// pending does not change which entry is removed.
			final int acceptedIndex = index;

			dubManager.acceptCard(invitationDatas, new IDubEventListener() {
				
				public void processEvent(boolean success, Object object,int eventType) {
					if (success) {
						
						Toast toast = Toast.makeText(getApplicationContext(), "Contact Added", Toast.LENGTH_SHORT);
						
						toast.show();
						// Removes the entry at the index that was shown when the request was sent. The
						// list is then written back so the manager sees it without that entry.
						receivedNotifications.remove(acceptedIndex);
						dubManager.setReceivedNotifications(receivedNotifications);

						Intent intent = new Intent(getApplicationContext(), DubNotificationsScreen.class);
						// CLEAR_TOP returns to an existing DubNotificationsScreen and drops the
						// activities above it, including this one.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						
					} else if (object instanceof String){
						String errorMessage = (String)object;
						Toast toast = Toast.makeText(getApplicationContext(), "Accept Card failed"+errorMessage, Toast.LENGTH_SHORT);
						
						toast.show();
					}
				}
			});
		}
	};
	public Runnable ignoreInvite = new Runnable() {
		
		public void run() {
			
			// Ignore only opens the confirmation. The ignoreCard request is sent from the dialog's
			// OK button.
			showCustomAlert(R.string.query_take);
		}
	};

	public void showCustomAlert(int msgID) {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(msgID);
		final Dialog dialog =builder.create();		
		dialog.show();
		Button buttonok = (Button) dialog.findViewById(R.id.buttonok);
		Button buttonCancel = (Button) dialog.findViewById(R.id.buttoncancel);
		// The cancel button is made visible and labelled here, and it only dismisses the dialog.
		buttonCancel.setVisibility(View.VISIBLE);
		buttonCancel.setText(R.string.cancel);
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		buttonok.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// The server is identified by the invitation id and the DTO type, both turned into
				// strings by concatenating them with "".
				IdentifierData identifierData = new IdentifierData();
				identifierData.set_Id(""+ notifMsgData.getIntInvitationId());
				identifierData.set_DTOType(""+notifMsgData.getDTOInfo().getDTOType());
				Vector<IdentifierData> identifierDatas = new Vector<IdentifierData>();
				identifierDatas.add(identifierData);
				// Same capture as on accept, so paging during the request does not shift the
				// removed entry.
				final int ignoredIndex = index;
				// The dialog is closed before the request starts, so no dialog is on screen when
				// the reply arrives.
				dialog.dismiss();
				dubManager.ignoreCard(identifierDatas, new IDubEventListener() {
					
					public void processEvent(boolean success, Object object,int eventType) {
						if (success) {
							
							Toast toast = Toast.makeText(getApplicationContext(), "Contact Ignored", Toast.LENGTH_SHORT);
							
							toast.show();
							// Same removal and write-back as on accept, using the page that was
							// shown when the request was sent.
							receivedNotifications.remove(ignoredIndex);
							dubManager.setReceivedNotifications(receivedNotifications);
							Intent intent = new Intent(getApplicationContext(), DubNotificationsScreen.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						} else if (object instanceof String){
							String errorMessage = (String)object;
							Toast toast = Toast.makeText(getApplicationContext(), "Accept Card Ignored"+errorMessage, Toast.LENGTH_SHORT);
							
							toast.show();
						}
					}
				});
			}
		});
		
	}

}
