/*
 * Shows the user's friends as an expandable list grouped into sections, with a search box, a
 * Refresh menu item and a bar counting received cards. onCreate posts two runnables to a
 * main-thread Handler: one opens a progress dialog and asks DubManager for friends with this
 * activity as listener, the other fetches received invitations and fills the card bar. Full lists
 * come back through processEvent and search results through the inner iDubEventListener, and both
 * hand non-empty vectors to renderExpandableList. The static showingContacts flag records whether
 * the full list or search results are on screen, and setActionBarButtonFunction uses it to make
 * the back button go home or reload contacts from the local database.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.adapters.FriendsAdapter;
import com.zaldenex.poweredbydub.manager.DataBaseManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.model.DubContactSection;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.dto.DubContact;
import com.melririx.dto.InvitationData;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * FriendsScreen activity
 */
public class FriendsScreen extends ExpandableListActivity implements IDubEventListener,ExpandableListView.OnChildClickListener {
	/**
	 * Static and assigned in onCreate, so every instance shares the last logger created.
	 */
	private static ILogger logger = null;

	public static final int Menu_Refresh = Menu.FIRST;
	public static final int pageSize = 20;
	public static int pageNo = 1;
	/**
	 * Static and written by the search box watcher, then read by searchFriends when it runs, so a
	 * search always uses the latest text at run time.
	 */
	private static String searchText = null;

	private DubManager dubManager = null;
	DataBaseManager dataBaseManager = null;
	private ActionBar actionBar =null;
	private Handler handler = null;
	private Vector<DubContact> allContacts = null;
	/**
	 * Raw Vector because both DubContact results from DubManager and SemiParsedDubContact rows
	 * from the database are stored here.
	 */
	private Vector contacts = null;
	CustomProgressDialog.Builder progressBuilder = null;
	Dialog progressDialog = null;
	View notificationBar = null;
	TextView notificationText = null;
	EditText searchBox = null;
	MenuItem menuItem = null;

	/**
	 * True after processEvent runs and false after a non-empty search result, and read by
	 * setActionBarButtonFunction to choose the back button's action.
	 */
	private static boolean showingContacts;
	private InputMethodManager inputMethodManager;

	/**
	 * Receives search results: only a successful, non-empty Vector replaces the list and stops the
	 * action-bar progress, so an empty result leaves both the list and the running progress
	 * indicator as they were.
	 */
	private final IDubEventListener iDubEventListener = new IDubEventListener() {
		public void processEvent(boolean success, Object data, int status) {
			if (success) {
				if (data != null && data instanceof Vector) {
					contacts = (Vector) data;
					if (contacts.size() > 0) {
						showingContacts = false;
						findViewById(android.R.id.empty).setVisibility(View.GONE);
						getExpandableListView().setVisibility(View.VISIBLE);
						renderExpandableList(contacts);
						showProgressBar(false);
					}
				}
			} else {
				// On failure the list is hidden and the empty view shown, but the empty view's
				// text is not changed here.
				getExpandableListView().setVisibility(View.GONE);
				findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				showProgressBar(false);
			}
		}
	};

	/**
	 * Starts true, so the first focus change on the search box always hides the keyboard and then
	 * clears it; being static, it stays false for later instances in the same process.
	 */
	private static boolean flag = true;

	/**
	 * The dialog opened here is dismissed by processEvent, which receives the result because this
	 * activity is passed as the listener.
	 */
	public final Runnable getLatestContacts = new Runnable() {
		public void run() {
			progressBuilder = new CustomProgressDialog.Builder(FriendsScreen.this);
			progressBuilder.setTitle(R.string.please_wait);
			progressBuilder.setMessage(R.string.loading_friends);
			progressDialog = progressBuilder.create();
			progressDialog.show();
			dubManager.getFriends(FriendsScreen.this,FriendsScreen.this);
		}
	};

	public final Runnable searchFriends = new Runnable() {
		public void run() {
			dubManager.searchFriends(searchText,iDubEventListener);
		}
	};

	/**
	 * Keeps only the InvitationData elements and counts them, e.g. a vector of three objects
	 * holding two InvitationData stores two and shows "( 2 Received Cards )"; the filtered vector
	 * is saved in DubManager so onResume can read it later.
	 */
	public Runnable getRcvdNotifications = new Runnable() {
        public void run() {
            dubManager.getRcvdNotifications(new IDubEventListener() {
                public void processEvent (boolean success, Object obj, int Status) {
                    if (success) {
                        if(obj != null && obj instanceof Vector) {
                            Vector rcvdNotifVector = (Vector)obj;
                            if(rcvdNotifVector.size()>0) {
	                            Enumeration rcvdNotifEnum = rcvdNotifVector.elements();
	                            int index = 0;
	                            InvitationData invitationData = null;
	                            Object rcvdNotifObj = null;
	                            Vector<InvitationData> receivedNotificationsVector = new Vector<InvitationData>(rcvdNotifVector.size());
	                            while (rcvdNotifEnum.hasMoreElements()) {
	                                rcvdNotifObj = rcvdNotifEnum.nextElement();
	                                if (rcvdNotifObj instanceof InvitationData) {
	                                	invitationData = (InvitationData)rcvdNotifObj;
	                                	receivedNotificationsVector.add(invitationData);
	                                    index++;
	                                }
	                            }
	                            dubManager.setReceivedNotifications(receivedNotificationsVector);
	                            notificationText.setText("( "+ index +" Received Cards )");
	                            notificationBar.setClickable(true);
	                            ViewHighlightController.enableHighlight(notificationBar);
	                            notificationBar.setOnClickListener(onNotificationClick);
	                            findViewById(R.id.friends_notification_bar).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs for every outcome, so this listener also ends the progress started by
                    // the Refresh menu item.
                    showProgressBar(false);
                }
            });
        }
    };

	public View.OnClickListener onNotificationClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent = new Intent(getApplicationContext(),DubNotificationsScreen.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(intent);
		}
	};

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		menuItem = menu.add(0,Menu_Refresh,0,"Refresh");
		menuItem.setIcon(R.drawable.ic_menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

	/* Handles item selections track menu item selected*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads friends without opening the progress dialog; processEvent does not stop
        // the action-bar progress, so that is left to the notification fetch posted next.
        switch (item.getItemId()) {
            case Menu_Refresh:
                showProgressBar(true);
    			closeOptionsMenu();
    			dubManager.getFriends(this,this);
    			handler.post(getRcvdNotifications);
            break;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			logger = Factory.getLogger(FriendsScreen.class);
			setContentView(R.layout.friends);

			// Both vectors start with capacity 20 and are replaced by whatever the listeners
			// deliver.
			allContacts = new Vector<DubContact>(20);
			contacts = new Vector<DubContact>(20);

			dubManager = DubManager.getInstance();
			dataBaseManager = DataBaseManager.getInstance(this);
			actionBar = (ActionBar) findViewById(R.id.topbar);
			showProgressBar(false);
			inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			notificationBar = findViewById(R.id.notification_border);
			notificationText = (TextView)findViewById(R.id.notificationNo);

			handler = new Handler();
			// The empty view stays hidden until a result arrives, so nothing shows "no friends"
			// while loading.
			findViewById(android.R.id.empty).setVisibility(View.GONE);
			// Posted runnables run after onCreate returns, friends first and then notifications,
			// both on the main thread.
			handler.post(getLatestContacts);
			handler.post(getRcvdNotifications);

			searchBox = (EditText)findViewById(R.id.search_box);
			searchBox.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				}

				// Blank text posts no search, so clearing the box from the cancel button or the
				// Back action sends no query and the list keeps what it showed.
				public void afterTextChanged(Editable s) {
					searchText = s.toString();
					if(searchText != null && !searchText.equalsIgnoreCase("")) {
						showProgressBar(true);
						handler.post(searchFriends);
					}
				}
			});

			searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				public void onFocusChange(View v, boolean hasFocus) {
					// Shows the keyboard only when focus is gained after the first focus change;
					// every other change hides it.
					if(hasFocus && !flag) {
						inputMethodManager.showSoftInput(searchBox, 0);
					}else {
						inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
					}
					flag = false;
				}
			});

			ImageButton cancelSearchButton = (ImageButton) findViewById(R.id.cancel_search_button);
			cancelSearchButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Triggers afterTextChanged with an empty string, which posts no search.
					searchBox.setText("");
				}
			});

			getExpandableListView().setOnChildClickListener(this);
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception FriendsScreen "
					+ e.getMessage());
			e.printStackTrace();
		}
	}


	/**
	 * Rebuilt after each render and each failure: Home when the full list is shown, Back when
	 * search results or an error are shown.
	 */
	private void setActionBarButtonFunction() {
	    if (showingContacts) {
	        actionBar.getBackButton().setText(R.string.home);
            actionBar.getBackButton().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
	    } else if (!showingContacts) {
	        actionBar.getBackButton().setText(R.string.Back);
	        actionBar.getBackButton().setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                showingContacts = true;
	                searchBox.setText(""); //Inorder to clear search filter
	                // If the database returns null nothing is rendered, though showingContacts is
	                // already true.
	                Vector<SemiParsedDubContact> dbContacts = dataBaseManager.getContacts();
	                if(dbContacts != null) {
	                    // Reuses the full-list path with task identifier 1, which also resets
	                    // showingContacts and the back button.
	                    processEvent(true,dbContacts,1);
	                }
	            }
	        });
	    }
	}

	private void showProgressBar(boolean show){
		if(show)
			actionBar.startProgress();
		else
			actionBar.stopProgress();
	}


	public void showCustomAlert(String msg) {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(msg);
		Dialog dialog = builder.create();
		dialog.show();

		Button buttonok = (Button)dialog.findViewById(R.id.buttonok);
		buttonok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	/**
	 * Sets showingContacts before checking status, so even a failure leaves the back button going
	 * to Home; a successful but empty Vector changes neither the views nor the open dialog.
	 */
	public void processEvent(boolean status,Object data,int taskIdentifier) {
		showingContacts = true;
		if (status) {
			if (data != null && data instanceof Vector) {
				contacts = (Vector) data;
				if (contacts.size() > 0) {
					if (progressDialog != null)
						progressDialog.dismiss();
					findViewById(android.R.id.empty).setVisibility(View.GONE);
					getExpandableListView().setVisibility(View.VISIBLE);
					renderExpandableList(contacts);
				}
			}
		} else {
			if (progressDialog != null)
				progressDialog.dismiss();
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			// A String payload on failure becomes the empty view's message.
			if (data != null && data instanceof String) {
				TextView tv = (TextView) findViewById(android.R.id.empty);
				tv.setText((CharSequence) data);
			}
			setActionBarButtonFunction();
		}
	}

	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
		// The clicked row's tag is cast to SemiParsedDubContact and its id is sent as the
		// "contactId" extra.
		SemiParsedDubContact contactObj = (SemiParsedDubContact)v.getTag();
		Intent intent = new Intent(getApplicationContext(), FriendDetailScreen.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.putExtra("contactId", contactObj.getContactId());
    	startActivity(intent);
		return true;
	}

	protected void renderExpandableList(Vector contacts) {
		// DubManager groups the flat vector into sections, and each section becomes one group of
		// the adapter.
		List<DubContactSection> dubContactSections = dubManager.getDubConctactsBySection(contacts);

		FriendsAdapter adapter = new FriendsAdapter(getApplicationContext(),
				dubContactSections);

		ExpandableListView expandableListView = getExpandableListView();

		ViewHighlightController.enableHighlightForExpandableList(expandableListView, R.id.course_entry_border);

		expandableListView.setAdapter(adapter);

		// Only groups with children are expanded, e.g. sections with 3, 0 and 1 contacts expand
		// the first and third.
		if(dubContactSections != null && expandableListView != null) {
			for (int index = 0; index < dubContactSections.size(); index++) {
				if(expandableListView.getExpandableListAdapter().getChildrenCount(index) > 0){
					expandableListView.expandGroup(index);
				}
			}
		}
		setActionBarButtonFunction();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reads the count saved by getRcvdNotifications: zero hides the bar, otherwise only the
		// text is updated, since only that fetch makes the bar visible.
		Vector<InvitationData> receivedNotifications = dubManager.getReceivedNotifications();
        if(receivedNotifications.size() == 0) {
            findViewById(R.id.friends_notification_bar).setVisibility(View.GONE);
        } else {
            notificationText.setText("( "+ receivedNotifications.size() +" Received Cards )");
        }
	}

	@Override
	public void onBackPressed() {
	    // Always returns to HomeScreen with CLEAR_TOP before finishing, rather than only
	    // finishing.
	    Intent intent = new Intent(getApplicationContext(),HomeScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	    super.onBackPressed();
	}
}
