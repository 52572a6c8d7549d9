/*
 * Lets the user search a configured people directory as they type. A spinner picks which directory
 * scope applies, and a list shows the matching roster entries. Each text change or spinner pick
 * calls DirectorySearchManager.getSearchResult with the current text and scope, passing this
 * activity as listener. Results return through processEvent, which toggles the action bar progress
 * and the empty-text view and hands lists to render. Tapping a row opens ContactDetailScreen with
 * a profile URL. Spinner position and search text are copied to static fields on pause and
 * reapplied by the next onCreate.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.adapters.CourseRosterListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.DirectorySearchManager;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.manager.comparator.ClassRosterEntryComparator;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.DirectoryItem;
import com.zaldenex.poweredbydub.model.DirectoryModule;
import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;
import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class DirectorySearchScreen extends ListActivity implements  
        AdapterView.OnItemClickListener, IDubEventListener {
    
    private final ILogger logger = Factory.getLogger(DirectorySearchScreen.class);

    /**
     * Bundle keys written by onSaveInstanceState; onCreate reads back only PEOPLE_TYPE.
     */
    private final String PEOPLE_TYPE="PEOPLE_TYPE";
    private final String SEARCH_TEXT="SEARCH_TEXT";
    
    /**
     * Static, so these outlive a single instance: onPause writes all three, and onCreate applies
     * them once, resetting isStateSaved to false so only the next instance created picks them up.
     */
    private static int spinnerState;
    private static String searchString;
    private static boolean isStateSaved;
    
    /**
     * Latest query and directory key. A spinner change reuses the current text and a text change
     * reuses the current scope; both stay null until the first event of their kind.
     */
    private String searchText = null;
    private Spinner peopleTypeSpinner = null;
    private String scopingField = null;
    
    private DirectorySearchManager searchMgr;
    private final DubManager dubManager = DubManager.getInstance();
    private final DubLoginManager dubLoginManager = DubLoginManager.getInstance();
    
    private EditText searchBox; 
    private TextView emptyTextView; // emptyTextView is TextView in directory_search.xml file.

    private static final int INT_PROGRESS_DIALOG = 1;
 
    private ActionBar actionBar;
    
    private InputMethodManager inputMethodManager;

    /**
     * Cleared by the cancel button. While true, each stop of the progress indicator reopens the
     * soft keyboard on the search box; nothing here sets it back to true, so after a cancel the
     * keyboard stays down for this instance.
     */
    private boolean flag = true;

    /**
     * Creates dialog boxes
     * 
     * @param id
     * @return dialog
     */
    protected Dialog onCreateDialog(int id) {
        // Only INT_PROGRESS_DIALOG builds a dialog; any other id returns null.
        Dialog dialog = null;

        switch (id) {
            case INT_PROGRESS_DIALOG:
                final CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(
                        this);
                builder.setTitle(R.string.please_wait);
                builder.setMessage(R.string.loading_contactdetails);
                dialog = builder.create();
                break;
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.directory_search);
            
            actionBar = (ActionBar) findViewById(R.id.topbar);
            
            emptyTextView = (TextView) findViewById(android.R.id.empty);
            // Hidden at start so the no-results text appears only after a search comes back empty.
            emptyTextView.setVisibility(View.GONE);
            
            peopleTypeSpinner = (Spinner) this.findViewById(R.id.directory_type_chooser);
            
            searchBox = (EditText) this.findViewById(R.id.search_box);
            
            Button button = (Button) this.findViewById(R.id.backButton);
            button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
    
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    
            Config config = ApplicationContextManager.getInstance().getConfig();
            DirectoryModule directoryModule = config.getDirectoryModule();
            Vector directoryItems = directoryModule.getDirectories();
            // All setup from the spinner through the primary card request runs only when the
            // config lists at least one directory; with none, the screen just shows its layout and
            // stops progress.
            if (directoryItems != null && directoryItems.size() > 0) {
                List<SpinnerItem> directoryMapItems = getDirectoryItems(directoryItems);
                //Set Spinner Adapter with the available key-value pairs
                ArrayAdapter<SpinnerItem> adapter = new ArrayAdapter<SpinnerItem>(getApplicationContext(),
                        android.R.layout.simple_spinner_item, directoryMapItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                peopleTypeSpinner.setAdapter(adapter);
    
                peopleTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                    
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                            int position, long id) {
                        // The spinner also fires this for its initial selection, so the first
                        // search may go out with a null searchText and the first directory's key.
                        SpinnerItem selectedDirectoryItem = (SpinnerItem)peopleTypeSpinner.getSelectedItem();
                        scopingField = selectedDirectoryItem.getKey();
                        searchMgr.getSearchResult(searchText, scopingField,
                                DirectorySearchScreen.this);
                    }
    
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    
                searchMgr = new DirectorySearchManager();
    
                searchBox.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before,
                            int count) {}
    
                    public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {}
    
                    // Runs after every edit, including the programmatic setText on restore and the
                    // clear from the cancel button, so each of those also starts a search; an
                    // empty string is still sent.
                    public void afterTextChanged(Editable s) {
    
                        searchText = s.toString();
                        if (searchText != null) {
                            searchMgr.getSearchResult(searchText, scopingField,
                                    DirectorySearchScreen.this);
                        }
                    }
                });
    
                searchBox.setOnFocusChangeListener(new OnFocusChangeListener() {
                    // Keeps the soft keyboard in step with focus on the search box.
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            inputMethodManager.showSoftInput(searchBox, 0);
                        } else {
                            inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                        }
    
                    }
                });
    
                ImageButton cancelSearchButton = (ImageButton) findViewById(R.id.cancel_search_button);
                cancelSearchButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        searchBox.getText().clear();
                        searchBox.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                        flag = false;
                    }
                });
    
                ListView list = getListView();
                list.setOnItemClickListener(this);
                
                if(savedInstanceState != null) {
                    // After a configuration change, restore the spinner position that
                    // onSaveInstanceState stored.
                    int spinnerPos=savedInstanceState.getInt(PEOPLE_TYPE);
                    peopleTypeSpinner.setSelection(spinnerPos);
                }
                
                /*
                 * logic to reload previous View from History Stack 
                 */
                if(isStateSaved){
                    logger.log(ILogger.DEBUG, "Directory Search isStateSaved is ON");
                    // Cleared first so the saved values are applied only once. The setText below
                    // fires the TextWatcher and so runs a search with the restored text.
                    isStateSaved=false;
                    searchBox.setText(searchString);
                    peopleTypeSpinner.setSelection(spinnerState);
                }
                
                // Fetches the primary card only for a logged-in user whose card isn't cached yet.
                // The reply comes to processEvent as MasterCardPayloadData and is stored in
                // ApplicationContextManager.
                if (dubLoginManager.isValidCredentials() && ApplicationContextManager.getInstance().getMasterCardPayloadData() == null) {
                    dubManager.getPrimaryCard(this);                    
                }
                
            }
            // Stops the progress indicator; while flag is still true this also asks for the soft
            // keyboard on the search box.
            showLoadingText(false);
        }catch(Exception e){
            // Any failure during setup is logged and swallowed, leaving the screen only partly
            // wired.
            Log.e("ERROR", "Got following exception in DirectorySearchScreen");
            e.printStackTrace();
        }        
        
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
      outState.putInt(PEOPLE_TYPE, peopleTypeSpinner.getSelectedItemPosition());
      outState.putString(SEARCH_TEXT, searchBox.getText().toString());
      super.onSaveInstanceState(outState);
    }
    
    public void onItemClick(AdapterView<?> adapterView, View view, int arg2,
            long arg3) {
        
        // Each row view's tag must hold the MoodleClassRosterEntry it shows. The default target is
        // the directory profile URL built from that entry's user name.
        MoodleClassRosterEntry resultEntry = (MoodleClassRosterEntry) view.getTag();

        Intent contactDetailNavigation = new Intent(this, ContactDetailScreen.class);

        String url = ApplicationContextManager.getInstance().getConfig()
                .getDirectoryModule().getProfileUrl(
                        resultEntry.getUserName());
        
        String requiredPostCredential = ApplicationContextManager.getInstance()
        .getApplicationContext().getString(R.string.REQUIRED_POST_CREDENTIALS);

        // When the REQUIRED_POST_CREDENTIALS string resource is "1", the profile URL is swapped
        // for the directory module's base URL and the user's email is added as the keyValue extra.
        if ((requiredPostCredential != null) && (("1").equals(requiredPostCredential))) {
            url = ApplicationContextManager.getInstance()
            .getConfig().getDirectoryModule().getUrl();            
            contactDetailNavigation.putExtra("keyValue", resultEntry.getUserEmail());            
        }
        
        contactDetailNavigation.putExtra("back_button_name", getString(R.string.directory));        
        contactDetailNavigation.putExtra("contact_detail_url",url);
        startActivity(contactDetailNavigation);
    }

    /**
     * Handles replies to both the directory searches and the primary card request, telling them
     * apart by requestObjectType and by the type of the returned object.
     */
    public void processEvent(boolean success, Object object, int requestObjectType) {        
        if (success) {            
            // event type 5: search in progress
            if(CachedRequestEvents.NON_CACHED_RESPONSE == requestObjectType){
                // An empty list replaces the old results and progress starts while the search is
                // pending; the actual result arrives in a later call.
                render(new MoodleClassRosterList());
                showLoadingText(true);
                showEmptyText(false);
            }else if (object != null && object instanceof MoodleClassRosterList) {
              MoodleClassRosterList directoryResult = (MoodleClassRosterList) object;                
              render(directoryResult);
              showLoadingText(false);
              // A null or empty entry list counts as no results and shows the empty text.
              if((directoryResult.getAllEntries() != null) && (directoryResult.getAllEntries().size() > 0)){
                  showEmptyText(false);
              }else{
                  showEmptyText(true);                    
              }
            }else if (object != null && object instanceof MasterCardPayloadData){
                ApplicationContextManager.getInstance().setMasterCardPayloadData((MasterCardPayloadData)object);                  
            }else{
                // Any other successful reply just stops progress.
                showLoadingText(false);
            }
        }else{
            // A failed request shows an empty list together with the no-results text.
            render(new MoodleClassRosterList());
            showLoadingText(false);
            showEmptyText(true);
        }
    }

    /**
     * Sorts the result's entry list in place, so the caller's list object is reordered. A new
     * adapter replaces the old one on every call instead of updating it.
     */
    protected void render(final MoodleClassRosterList directoryResult) {

        //Sorting list in memory
        Collections.sort(directoryResult.getAllEntries(), new ClassRosterEntryComparator());
        
        CourseRosterListAdapter adapter = new CourseRosterListAdapter(
                    getApplicationContext(), directoryResult, null);

        ViewHighlightController.enableHighlightForList(getListView(), R.id.roster_entry_border);
        getListView().setAdapter(adapter);
    }

    /**
     * Builds spinner items from the raw config Vector, skipping any element that isn't a
     * DirectoryItem; items keep the Vector's order.
     */
    private List<SpinnerItem> getDirectoryItems(Vector directoryItems) {

        List<SpinnerItem> directoryMapItems = new ArrayList<SpinnerItem>();

        for (Object object : directoryItems) {
            if (object instanceof DirectoryItem) {
                DirectoryItem directoryItem = (DirectoryItem) object;

                SpinnerItem item = new SpinnerItem(directoryItem.getKey(), directoryItem.getDisplayString());
                directoryMapItems.add(item);
            }
        }

        return directoryMapItems;
    }
    
    
    
    
    /**
     * To show loading text
     * 
     * @param visible -
     *            boolean (true or false)
     */
    private void showLoadingText(boolean visible) {
        if (visible) {
            actionBar.startProgress();           
        } else {
            actionBar.stopProgress();
            if (flag) {
                inputMethodManager.showSoftInput(searchBox, 0);
            }
        }
    }
    
    /**
     * Enable Disable EmptyTextView by setting up the Visibility
     *
     * @param visible true or false
     */
    private void showEmptyText(boolean visible) {
        emptyTextView.setVisibility(visible ? View.VISIBLE : View.GONE);    
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Captured before the base onPause. Only the next onCreate reads these values back, not
        // onResume.
        isStateSaved=true;
        spinnerState=peopleTypeSpinner.getSelectedItemPosition();
        searchString=searchBox.getText().toString();
        // Hides the keyboard so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * This class will be used to set pair/Key values to the Spinner.
     */
    private class SpinnerItem {
        private final String key;
        private final String displayName;

        public SpinnerItem(String key,String displayName){
            this.key = key;
            this.displayName = displayName;
        }

        public String getKey(){
            return this.key;
        }

        /**
         * ArrayAdapter displays each item through toString, so the spinner shows displayName while
         * getKey supplies the scope sent with searches.
         */
        @Override
        public String toString() {
            return displayName;
        }
    }
}
