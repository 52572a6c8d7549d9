/*
 * Shows contact cards in an expandable list grouped into sections, with a search box that narrows
 * the list by name prefix. onCreate wires the back, cancel and focus handlers and restores any
 * saved search text, then asks ImportantNoManager for the cards with this activity as the
 * listener. processEvent receives the cards, keeps them in vcards and hands them to
 * ApplicationContextManager, then renders them. Each later keystroke filters that stored Vector
 * through reloadList and renders again. Tapping a child opens ImportantNosDetailsScreen for that
 * card's name.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.activities.adapters.ImportantNoAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ImportantNoManager;
import com.zaldenex.poweredbydub.model.ImportantNoSection;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.listeners.IDubEventListener;
import com.melririx.model.vcard.VCard;

import java.util.List;
import java.util.Vector;

public class ImportantNoScreen extends ExpandableListActivity implements IDubEventListener, ExpandableListView.OnChildClickListener {

	
	private final ImportantNoManager importantNoMgr = new ImportantNoManager();
	private ActionBar actionBar;
	private EditText searchBox;
	private InputMethodManager inputMethodManager;
	private String searchText = null;
	/**
	 * Stays null until processEvent succeeds, so typing before the cards arrive sends null to
	 * reloadList, which shows the empty view.
	 */
	private Vector vcards = null;
	/**
	 * Starts true so the first focus change always hides the keyboard; every later focus gain
	 * shows it.
	 */
	private boolean flag = true;
	private static final String SEARCH_STRING = "SEARCH_STRING";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged, and the screen keeps whatever was wired before it.
		try{
		this.setContentView(R.layout.important_nos);
		//The emptyview is hidden by default
		findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
		actionBar = (ActionBar)findViewById(R.id.topbar);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		searchBox = (EditText) findViewById(R.id.search_box);
		if(searchBox.hasFocus()){
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		actionBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(),0);
				final Intent i = new Intent(getApplicationContext(), HomeScreen.class);
				// CLEAR_TOP reuses an existing HomeScreen in the task and finishes the activities
				// above it, this one included.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);				
				ImportantNoScreen.this.startActivity(i);
			}
		});
		
		// Searchbox text change listener added for searching
		if (searchBox != null) {
			searchBox.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s,
								int start, int before, int count) {
						}

						@Override
						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							// Normalised once per edit so reloadList can compare it directly; for
							// example "  Lib " becomes "lib".
							searchText = s.toString().trim().toLowerCase();
							reloadList(vcards);
						}
					});
		}
		final View cancelSearchButton = findViewById(R.id.cancel_search_button);
		if (cancelSearchButton != null) {
			cancelSearchButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Clear the text and the search in the
							// searchBox
							searchBox.getText().clear();
							// Clearing the text already fired afterTextChanged with an empty
							// string, so the list has gone back to unfiltered before focus is
							// dropped.
							searchBox.clearFocus();
							inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(),0);
						}
					});
			searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus && !flag){
						inputMethodManager.showSoftInput(searchBox, 0);
					}else{
						inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(),0);
					}
					flag =false;
				}
			});
		}
		this.getExpandableListView().setOnChildClickListener(this);
		if (savedInstanceState != null) {
			// This is the raw box text saved in onSaveInstanceState, neither trimmed nor
			// lowercased. It is read before the request so the first reloadList after loading
			// applies it.
			searchText = savedInstanceState.getString(SEARCH_STRING);
		}
		// Results come back through processEvent on this activity.
		importantNoMgr.getImportantNos(this);
		}catch(Exception e){
			Log.e("ERROR","Got following exception ImportantNoScreen");
			e.printStackTrace();
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(SEARCH_STRING, searchBox.getText().toString());
		super.onSaveInstanceState(outState);
	}

	
	@Override
	public void processEvent(boolean isSuccess, Object events, int eventType) {
		if(isSuccess){
			// A payload that is not a Vector is ignored, and the empty view stays hidden.
			if(events!=null && events instanceof Vector){
				vcards = (Vector)events;
				ApplicationContextManager.getInstance().setBuildings(vcards);
				List<ImportantNoSection> sections = importantNoMgr.getImportantNosBySection((Vector)events);
				// The first render shows every section; reloadList then re-renders with the
				// current search text applied.
				renderExpandableList(sections);
				reloadList((Vector)events);				
			}
		}else{
			//Show the empty view
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}
	
	protected void reloadList(Vector vcdards){
		if(vcdards!=null){
			Vector sectionData = vcdards;
			// Whitespace-only search text counts as no filter, and the full Vector is passed
			// through unchanged.
			if(searchText !=null && searchText.trim().length()>0){
				sectionData =  new Vector();
				for(Object vcard : vcdards ){
					VCard v = (VCard) vcard;
					// The match is a case-insensitive prefix match: "sci" keeps "Science Hall" but
					// not "Computer Science". Cards with a null name are dropped whenever a filter
					// is active.
					if(v.getName()!=null && v.getName().toLowerCase().startsWith(searchText)){
						sectionData.add(v);
					}
				}
			}
			List<ImportantNoSection> sections = importantNoMgr.getImportantNosBySection(sectionData);
			renderExpandableList(sections);				
		}else{
			//Show the empty view
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		super.onChildClick(parent, v, groupPosition, childPosition, id);
		// The cast requires the clicked row's tag to hold the VCard. Only its name travels to the
		// details screen, which looks the card up again.
		VCard vCard = (VCard) v.getTag();
			String name =vCard.getName();
			Intent j = new Intent(ImportantNoScreen.this, ImportantNosDetailsScreen.class);	
			j.putExtra("name", name);
			Log.i("vcard.getName() in IMPnoscreem", String.valueOf(name));
			startActivity(j);			
		return true;
	}
	
	
	protected void renderExpandableList(List<ImportantNoSection> sections){
		// A new adapter is built on every render, so the group expansion state is rebuilt below
		// each time.
		ImportantNoAdapter importantNoAdapter = new ImportantNoAdapter(getApplicationContext(),sections);
		ExpandableListView expandableListView = getExpandableListView();
		ViewHighlightController.enableHighlightForExpandableList(expandableListView, com.zaldenex.poweredbydub.R.id.course_entry_border);
		expandableListView.setAdapter(importantNoAdapter);
		if(sections !=null && expandableListView !=null){
			// Every group that has at least one child starts expanded; empty groups stay
			// collapsed.
			for(int i=0;i<sections.size();i++){
				if(expandableListView.getExpandableListAdapter().getChildrenCount(i)>0){
					expandableListView.expandGroup(i);
				}
			}
		}
	}
}
