/*
 * Loads the maps vCard list through a cached HTTP request, splits it into campuses that each hold
 * their buildings, and keeps the chosen campus in shared preferences. getCampusList wraps
 * getBuildings with a listener that builds the Campus list, and it also saves the raw vCards in
 * ApplicationContextManager. The other lookups read either that saved list or a Campus list passed
 * in. getBuildingsByCategory depends on getPreferredCampus to pick which campus to group.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.BuildingsByCategoryComparator;
import com.zaldenex.poweredbydub.model.BuildingsByCategory;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.MapsModule;
import com.zaldenex.poweredbydub.parsers.VCardParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MapsManager {

	private static final ILogger logger = Factory.getLogger(MapsManager.class);
	public static final String PREFERRED_CAMPUS = "Preferrd_Campus";
	private final LoginManager loginManager = new LoginManager();
	private VCard buildings;

	/**
	 * The instance is created when Holder is first loaded, which happens on the first getInstance
	 * call.
	 */
	private static class Holder {
		private static MapsManager instance = new MapsManager();
	}

	private MapsManager() {
	}

	public static MapsManager getInstance() {
		return Holder.instance;
	}

	/**
	 * If nothing is stored and exactly one campus is known, that campus's XdLoc is saved and
	 * returned. With zero or several campuses and no saved value, it returns null.
	 */
	public String getPreferredCampus() {
		String preferredCampus;
		Context context = ApplicationContextManager.getInstance().getApplicationContext();
		SharedPreferences pref = context.getSharedPreferences(PREFERRED_CAMPUS, Context.MODE_PRIVATE);
		preferredCampus = pref.getString(PREFERRED_CAMPUS, null);

		if (preferredCampus == null) {
			List<Campus> campusList = ApplicationContextManager.getInstance().getCampusList();
			if (campusList != null && campusList.size() == 1) {
				Campus campus = campusList.get(0);
				preferredCampus = campus.getXdLoc();
				setPreferredCampus(preferredCampus);
			}
		}

		return preferredCampus;
	}

	/**
	 * The preferences file name and the key are the same constant. commit writes synchronously, so
	 * a following getPreferredCampus sees the new value.
	 */
	public void setPreferredCampus(String campus) {
		Context context = ApplicationContextManager.getInstance().getApplicationContext();
		SharedPreferences pref = context.getSharedPreferences(PREFERRED_CAMPUS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREFERRED_CAMPUS, campus);
		editor.commit();
	}

	public void getCampusList(final boolean forceUpdate, final IDubEventListener listener) {
		IDubEventListener buildingsListener = new IDubEventListener() {
			@Override
			public void processEvent(boolean success, Object result, int eventType) {
				// The caller's listener is called only on success with a Vector result. Otherwise
				// this callback does nothing and the caller gets no event.
				if (success && result != null && result instanceof Vector<?>) {
					final Map<String, Campus> campusMap = new HashMap<String, Campus>();
					Vector<VCard> vCards = (Vector<VCard>) result;
					
					// Set the vCards to the Application Context Manager
					ApplicationContextManager.getInstance().setBuildings(vCards);

					List<Campus> campusList = new ArrayList<Campus>();

					// Campuses are collected in a first pass so that campusMap is complete before
					// any building is matched. Buildings then attach correctly whatever their
					// order in the feed.
					for (VCard vCard : vCards) {
						if ("CAMPUS".equalsIgnoreCase(vCard.getRole())) {
							Campus campus = new Campus();
							campus.setCampusName(vCard.getName());
							campus.setXdLoc(vCard.getXdLoc());
							campusMap.put(campus.getXdLoc(), campus);
							campus.setRectangleBounds(vCard.getGeoRect());
							campus.setBuildings(new ArrayList<VCard>());
							campusList.add(campus);
						}
					}

					for (VCard vCard : vCards) {
						if ("BUILDING".equalsIgnoreCase(vCard.getRole())) {
							// A building is attached by matching its XdBlgLoc to a campus XdLoc. A
							// building that matches no campus is left out of every campus.
							Campus campus = campusMap.get(vCard.getXdBlgLoc());
							if (campus != null) {
								campus.getBuildings().add(vCard);
							}
						}
					}

					listener.processEvent(true, campusList, 1);

				}

			}
		};

		getBuildings(forceUpdate, buildingsListener);
	}

	/**
	 * Nothing is requested and the listener is never called when the config has no maps module.
	 */
	public void getBuildings(final boolean forceUpdate, final IDubEventListener listener) {
		final ServiceBroker broker = new ServiceBroker();

		final Config config = ApplicationContextManager.getInstance().getConfig();
		MapsModule mapsModule = config.getMapsModule();
		if (mapsModule != null) {
			final String url = mapsModule.getBuildingsUrl();
			com.zaldenex.poweredbydub.model.Module module = config.getHomeModule().getModule("MapsRootVC");

			HttpParameters headers = null;
			// Basic auth headers are added only when the "MapsRootVC" home module is marked
			// private.
			if (module != null && module.isPrivateModule()) {
				headers = loginManager.getBasicAuthorizationHeader();
			}
			CachedRequest request;

			// In POST-authentication mode the credentials go in a form-encoded body to the auth
			// URL. Headers are created here if the module was not private, because setContentType
			// needs a non-null object.
			if (loginManager.isRequiredPostAuthentication()) {
				String postBody = loginManager.getRequiredAuthPostCredentials(url, R.string.POST_CREDENTIALS_GET_LOCATIONS, null);
				String postURL = loginManager.getAuthPostURL(url);
				if (headers == null) {
					headers = loginManager.getBasicAuthorizationHeader();
				}
				headers.setContentType("application/x-www-form-urlencoded");
				// Both branches use the same cache key, "MAPS_MODULE", so either request form
				// shares one cache entry.
				request = new CachedRequest("MAPS_MODULE", postURL, postBody, headers);
				request.setPost(true);
			} else {
				request = new CachedRequest("MAPS_MODULE", url, headers);
			}

			VCardParser parser = new VCardParser();
			broker.fetchViaCache(request, parser, forceUpdate, listener);

		}

	}

	/**
	 * Matches on name or formatted name, ignoring case, and returns the first hit from the vCards
	 * saved by getCampusList. It returns null before that list exists or when name is null.
	 */
	public static VCard getVCard(final String name) {
		VCard ret = null;

		Vector<VCard> buildings = ApplicationContextManager.getInstance().getBuildings();
		if (buildings != null && name != null) {
			for (VCard vCard : buildings) {
				if (name.equalsIgnoreCase(vCard.getName()) || name.equalsIgnoreCase(vCard.getFormattedName())) {
					ret = vCard;
					break;
				}
			}

		}

		return ret;
	}

	public static VCard getVCard(List<Campus> campusList, final String name) {
		VCard ret = null;

		// The break leaves only the inner loop. A match found in a later campus therefore replaces
		// one from an earlier campus, so the last match wins.
		for (Campus campus : campusList) {
			for (VCard vCard : campus.getBuildings()) {
				if (name != null && vCard != null && (name.equalsIgnoreCase(vCard.getName()) || name.equalsIgnoreCase(vCard.getFormattedName()))) {
					ret = vCard;
					break;
				}
			}
		}

		return ret;
	}

	public static Campus getCampus(List<Campus> campusList, final String name) {
		Campus ret = null;

		// The last campus holding a matching building wins, as in getVCard above.
		for (Campus campus : campusList) {
			for (VCard vCard : campus.getBuildings()) {
				if (name != null && vCard != null && (name.equalsIgnoreCase(vCard.getName()) || name.equalsIgnoreCase(vCard.getFormattedName()))) {
					ret = campus;
					break;
				}
			}
		}

		return ret;
	}

	/**
	 * Groups the preferred campus's buildings by exact category string. For example, categories
	 * "Dining", null, "Dining" yield one "Dining" group with two cards. The null-category card
	 * goes into a group that is never added to the list, so it is dropped. With no preferred
	 * campus the result is an empty list.
	 */
	public List<BuildingsByCategory> getBuildingsByCategory(List<Campus> campusList) {
		List<BuildingsByCategory> buildingsList = new ArrayList<BuildingsByCategory>();
		Campus mainCampus = getPreferredCampusFromList(campusList);
		if (mainCampus != null) {
			List<VCard> buildings = mainCampus.getBuildings();
			int size = buildings.size();
			for (int i = 0; i < size; i++) {
				VCard buildVCard = buildings.get(i);
				String category = buildVCard.getCategories();
				BuildingsByCategory building = getBuildingCategory(buildingsList, category);

				if (building == null) {
					building = new BuildingsByCategory();
					if (category != null) {
						building.setCategory(category);
						buildingsList.add(building);
					}

					if (building.getvCards() == null) {
						List<VCard> temp = new ArrayList<VCard>();
						building.setvCards(temp);
					}

				}
				List<VCard> vCards = building.getvCards();
				vCards.add(buildVCard);
			}
		}

		Collections.sort(buildingsList, new BuildingsByCategoryComparator());
		return buildingsList;
	}

	private Campus getPreferredCampusFromList(List<Campus> campusList) {
		Campus mainCampus = null;
		String preferredCampusXdLoc = getPreferredCampus();

		int size = campusList.size();
		for (int i = 0; i < size; i++) {
			// Unlike getCampusFromXdLoc below, this XdLoc comparison ignores case.
			if (preferredCampusXdLoc != null && preferredCampusXdLoc.equalsIgnoreCase(campusList.get(i).getXdLoc())) {
				mainCampus = campusList.get(i);
				break;
			}
		}
		return mainCampus;
	}

	private BuildingsByCategory getBuildingCategory(List<BuildingsByCategory> buildingsList, String category) {
		BuildingsByCategory buildingCategory = null;
		if (buildingsList != null && category != null) {
			for (int i = 0; i < buildingsList.size(); i++) {
				BuildingsByCategory temp = buildingsList.get(i);
				if (category.equals(temp.getCategory())) {
					buildingCategory = temp;
					break;
				}
			}
		}

		return buildingCategory;

	}

	/**
	 * XdLoc must be non-null, because equals is called on it. The search uses the campus list held
	 * by ApplicationContextManager.
	 */
	private Campus getCampusFromXdLoc(String XdLoc) {
		List<Campus> campusList = ApplicationContextManager.getInstance().getCampusList();
		if (campusList != null) {
			for (Campus campus : campusList) {
				if (XdLoc.equals(campus.getXdLoc())) {
					return campus;
				}
			}
		}
		return null;
	}

	/**
	 * Building ids are compared exactly, with case significant, and xDBldgId must be non-null
	 * whenever the campus is found.
	 */
	public VCard getBuildingFromXdBldgIdFromCampus(String xDBldgId, String XdLoc) {
		Campus campus = getCampusFromXdLoc(XdLoc);
		if (campus != null) {
			for (VCard card : campus.getBuildings()) {
				if (xDBldgId.equals(card.getXdBlgId())) {
					return card;
				}
			}
		}

		return null;
	}

}
