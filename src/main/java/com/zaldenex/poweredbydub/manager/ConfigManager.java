/*
 * Fetches the application configuration from a URL fixed at construction. The request goes to
 * ServiceBroker.fetchViaCache with a ConfigParser under the CONFIG_MODULE cache key, and the
 * parsed result goes to the listener given to getConfig.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.parsers.ConfigParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class ConfigManager {

	private static final ILogger logger 		=  Factory.getLogger(ConfigManager.class);

	private final static String STRING_HOST_UNRESOLVED = "Host is unresolved";
	// config file name
	public final static String CONFIG_FILENAME = "config.plist";
	
	private static final String CONFIG_PRIMARY_FILE = "config.plist";


	
	/**
	 * Set once in the constructor, so every getConfig call uses this same URL.
	 */
	private final String configUrl;

	private final FileManager fileManager;

    /** Shared Preference fields key about config name. */
    public static final String KEY_CONFIG_NAME = "CONFIG_NAME";
    /** Shared Preference fields key about config url. */
    public static final String KEY_CONFIG_URL = "CONFIG_URL";

    /** Shared Preference name */
    public static final String PREFS_NAME = "Config_Preference";
    
	public ConfigManager(String configUrl)
	{
		this.configUrl 				= configUrl;
		this.fileManager 			= FileManager.getInstance();
	}


	public String getConfigUrl() 
	{
		return this.configUrl;
	}


	public interface ConfigFetchCallback 
	{
		public void onfetch(Config config);
	}


	public void getConfig(boolean forceLoad, IDubEventListener listener) 
	{

		ServiceBroker broker 			= 	new ServiceBroker();

		// No authorization parameters are sent, since null is passed for them. forceLoad goes
		// straight to the broker as its refresh flag.
		CachedRequest request = new CachedRequest("CONFIG_MODULE", configUrl, null);		
		broker.fetchViaCache(request, new ConfigParser(), forceLoad, listener);
		
	}

}
