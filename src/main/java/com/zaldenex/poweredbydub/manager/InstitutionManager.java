/*
 * Keeps the user's chosen institution, made of a unique id, a display name and a config URL, in a
 * private SharedPreferences file. The stored values survive restarts and are read back by the
 * getters. It also fetches the institution list from the URL given at construction. That fetch
 * goes through the cache layer, is parsed by InstitutionsParser and is delivered to the listener.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldenex.poweredbydub.parser.InstitutionsParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class InstitutionManager
{
  private static final String INSTITUTE_PREFERENCE                  = "INSTITUTE_PREFERENCE";
  private static final String KEY_PREFERRED_INSTITUTE_UNIQUE_ID     = "REFERRED_INSTITUTE_UNIQUE_ID";
  private static final String KEY_PREFERRED_INSTITUTE_DISPLAY_NAME  = "PREFERRED_INSTITUTE_DISPLAY_NAME";
  private static final String KEY_PREFERRED_CONFIG_URL              = "PREFERRED_CONFIG_URL";
  private final static ILogger  logger                    = Factory.getLogger(InstitutionManager.class);
  
  private final String url;
  private final SharedPreferences preference;

  
  public InstitutionManager(String url)
  {
    this.url        = url;
    // The preferences are opened once here, which requires ApplicationContextManager to already
    // hold the application context.
    this.preference = ApplicationContextManager.getInstance().getApplicationContext().getSharedPreferences(INSTITUTE_PREFERENCE, Context.MODE_PRIVATE);
  }

  /**
   * The id is written only when it is non-null, so passing null keeps the previous id. The config
   * URL and display name are always written, and a null value removes that key. commit writes to
   * disk before it returns.
   */
  public void setPreference(String preferredInstituteName, String preferredConfigUrl, String preferredInstituteDisplayName)
  {
    SharedPreferences.Editor editor = preference.edit();
    
    if(preferredInstituteName != null)
      editor.putString(KEY_PREFERRED_INSTITUTE_UNIQUE_ID, preferredInstituteName);
    editor.putString(KEY_PREFERRED_CONFIG_URL, preferredConfigUrl);
    editor.putString(KEY_PREFERRED_INSTITUTE_DISPLAY_NAME, preferredInstituteDisplayName);
    
    editor.commit();
  }

  /**
   * Both the id and the display name must be stored; the config URL is not checked.
   */
  public boolean isInstituteSelected()
  {
    return getPreferredInstituteName()         != null && 
           getPreferredInstituteDisplayName()  != null;
  }

  public String getPreferredInstituteDisplayName()
  {
    return preference.getString(KEY_PREFERRED_INSTITUTE_DISPLAY_NAME, null);
  }

  public String getPreferredInstituteName()
  {
    return preference.getString(KEY_PREFERRED_INSTITUTE_UNIQUE_ID, null);
  }

  public String getPreferredConfigUrl()
  {
    return preference.getString(KEY_PREFERRED_CONFIG_URL, null);
  }

  /**
   * forceUpdate is passed straight to the broker, and no auth parameters are sent.
   */
  public void getInstitutions(boolean forceUpdate, final IDubEventListener listener)
  {
    CachedRequest cachedRequest = new CachedRequest("INSTITUTION_MODULE", url, null); 

    ServiceBroker serviceBroker = new ServiceBroker();
    serviceBroker.fetchViaCache(cachedRequest, new InstitutionsParser(), forceUpdate, listener);    
  }
}
