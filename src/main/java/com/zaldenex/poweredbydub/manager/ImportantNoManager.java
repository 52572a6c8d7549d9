/*
 * Fetches the important-numbers vCard list through the cache layer, then groups the parsed cards
 * into sections keyed by the first character of each trimmed name, with "#" used for blank names.
 * The cards inside each section are sorted, and then the sections themselves are sorted, by the
 * two comparators. It also looks up a building card by exact name in the building list held by
 * ApplicationContextManager. A LoginManager supplies basic-auth credentials when the directory
 * module is private.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;

import com.zaldenex.poweredbydub.manager.comparator.ImportantNoSectionComparator;
import com.zaldenex.poweredbydub.manager.comparator.VCardComparator;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.ImportantNoSection;
import com.zaldenex.poweredbydub.model.ImportantNumbersModule;
import com.zaldenex.poweredbydub.model.Module;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;
import com.melririx.service.parser.vcard.VCardParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ImportantNoManager
{
	private Context context;
	private final LoginManager loginManager;
	private static final ILogger logger				= Factory.getLogger(ImportantNoManager.class);

	public ImportantNoManager()
	{
		this.loginManager  = new LoginManager();
	}

	/**
	 * The result reaches the listener asynchronously. The cache key is fixed, and false is passed
	 * in the broker's force-update position.
	 */
	public void getImportantNos(IDubEventListener listener)
	{
		Config config 	= ApplicationContextManager.getInstance().getConfig();
		Module module   = config.getHomeModule().getModule("DirectoryRootVC");
		ImportantNumbersModule importantNoModule = config.getImportantNumbersModule();
		
		HttpParameters params = null;
		
		// Credentials are attached only when the DirectoryRootVC module is private; otherwise
		// params stay null.
		if(module.isPrivateModule())
			params = loginManager.getBasicAuthorizationHeader();

		String url		 		= importantNoModule.getUrl();
		CachedRequest request 	= new CachedRequest("IMPORTANT_NUMBERS_MODULE", url, params); 

		ServiceBroker serviceBroker = new ServiceBroker();
		serviceBroker.fetchViaCache(request, new VCardParser(), false, listener);		
	}

	/**
	 * For example, the names "Bob", " alice", "" and "Ben" give three sections: "B" (Bob, Ben),
	 * "a" (alice) and "#" (the blank name). Headings are case-sensitive, so "apple" and "Apple"
	 * land in different sections. Every element of vcards must be a VCard, because each one is
	 * cast.
	 */
	public List<ImportantNoSection> getImportantNosBySection(Vector vcards)
	{
		List<ImportantNoSection> importantNoSections = new ArrayList<ImportantNoSection>();

		for(int index = 0; index < vcards.size(); index++)
		{
			VCard vcard						= (VCard)vcards.get(index);
			String name							 = vcard.getName().trim();
			ImportantNoSection importantNoSection = getImportantNoSection(importantNoSections, name);

			if(importantNoSection == null)
			{
				// A new heading is one character taken from the trimmed name, so all later names
				// starting with that character join this section.
				String sectionHeading = name.length() > 0 ? name.substring(0,1) : "#";
				importantNoSection = new ImportantNoSection(sectionHeading, new ArrayList<VCard>());
				importantNoSections.add(importantNoSection);
			}

			importantNoSection.getImportantNos().add(vcard);
		}

		for(ImportantNoSection importantNoSection : importantNoSections)
			Collections.sort(importantNoSection.getImportantNos(), new VCardComparator());

		Collections.sort(importantNoSections, new ImportantNoSectionComparator());
		return importantNoSections;
	}

	/**
	 * Returns the first section whose heading is a prefix of the name, or the "#" section when the
	 * name is empty, and null otherwise. A name that starts with "#" also joins the "#" section.
	 */
	public ImportantNoSection getImportantNoSection(List<ImportantNoSection> importantNoSections, String name)
	{
		ImportantNoSection importantNoSection = null;

		if(importantNoSections != null)
		{
			for(int index = 0; index < importantNoSections.size(); index++)
			{
				ImportantNoSection entry = importantNoSections.get(index);

				if(name.length() > 0 ? name.startsWith(entry.getSectionHeading()) : entry.getSectionHeading().equals("#"))
				{
					importantNoSection = entry;
					break;
				}
			}

		}

		return importantNoSection;
	}
	
	/**
	 * The name must match exactly, including case. Returns null when there is no building list or
	 * no card matches.
	 */
	public VCard getBuildingByName(String Name)
	{
		Vector vCardVector = ApplicationContextManager.getInstance().getBuildings();
		VCard vcard;
		if(!(vCardVector == null))
		{
			for(int index = 0; index < vCardVector.size(); index++)
			{
				vcard = (VCard)vCardVector.get(index);

				if(vcard.getName().equals(Name))
				{
					return vcard;
				}
			}
		}
		return null;
	}
	
	
}
