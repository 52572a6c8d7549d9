package com.zaldenex.poweredbydub.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zaldenex.poweredbydub.activities.R;
import com.melririx.dto.SecurityToken;

/**
 * The Class DubLoginManager. 
 */
public class DubLoginManager 
{
	
	/**
	 * The shared preference which will be used to store the user credentials
	 * required for basic authentication.
	 */
	private SharedPreferences preference = null;
	
	/**
	 * The security token
	 */
	private SecurityToken securityToken;
	
	/**
	 * Static Key Variable for USER NAME
	 */
	public static final String KEY_USER_NAME = "USERNAME";
	
	
	/**
	 * Static Key Variable for Password
	 */
	public static final String KEY_PASSWORD = "PASSWORD";
	
	
	/**
	 * Static Key Variable for Valid Credentials
	 */
	public static final String KEY_VALID_CREDENTIALS = "VALID_CREDENTIALS";
	
	/**
	 * Handler bound to the thread that creates this manager
	 */
	private final Handler handler = new Handler();
	
	/**
	 * The Error Mesage for login Failure
	 */
	private String errorMessage = null;
	
	/**
	 * The Login Preferencce Name
	 */
	public static final String LOGIN_PREFERENCE = "DUB_LOGIN_PREFERENCE" ;
	
	
	 /*
     * Inner class to create singleton
     */
    private static class Holder
    {
        private static final DubLoginManager instance = new DubLoginManager();
    }

	/**
     * Static method to get the instance of DubLoginManager which will be a
     * singleton class.
     * 
     * @return the instance DubLoginManager single tone
     */
    public static DubLoginManager getInstance() {
        return Holder.instance;
    }
    
    
    /**
     * Instantiates a new dub login manager.
     */
    private DubLoginManager()  
    {
    	preference = ApplicationContextManager.getInstance().getApplicationContext().getSharedPreferences(LOGIN_PREFERENCE,Context.MODE_PRIVATE) ;
  	  	errorMessage = ApplicationContextManager.getInstance().getApplicationContext().getString(R.string.login_error_message);
    }

  
    /**
     *  This method will check if user name and password has been stored in shared preference if yes returns true
     *  otherwise returns falses.
     *  
     */
    public boolean AreCredentialsSupplied()
    {
     
    	if(preference.getString(KEY_USER_NAME, null)!=null && preference.getString(KEY_PASSWORD, null)!=null )
    		return true;
    	else
    		return false;
    }
    
    /**
     * This method will set the user name and password into shared preference and makes the
     * status Valid Credentials as false
     * 
     * @param userName the user name
     * @param password the password
     */
    public void    setCredentials(String userName, String password)
    {
    	SharedPreferences.Editor editor = preference.edit();    
    	editor.putString(KEY_USER_NAME, userName);
    	editor.putString(KEY_PASSWORD, password);
    	editor.putBoolean(KEY_VALID_CREDENTIALS, false);       	
        editor.commit();
    }
    
    /**
     * This method will get the user name from shared preference 
     * 
     * @return the user name
     */
    public  String  getUserName()
    {
    	return preference.getString(KEY_USER_NAME, null); 
    		
    }
    
    /**
     * This method will get the password from shared preference
     * 
     * @return the password
     */
    public String getPassword()
    {
     
    	    return preference.getString(KEY_PASSWORD,null);         	
    }
    
    /**
     * This method will check if user credentials are valid or not
     * 
     * @return the valid credentials
     */
    public  boolean  isValidCredentials()
    {
    	return preference.getBoolean(KEY_VALID_CREDENTIALS, false);
    }
    
    
    /**
     * This method allows one to set the property valid 
     * credentials
     * 
     * @param validCredentials the property
     * 
     */
    public  void    setValidCredentials(boolean validCredentials)
    {
    	SharedPreferences.Editor editor = preference.edit();
    	editor.putBoolean(KEY_VALID_CREDENTIALS, validCredentials);
        editor.commit();
        
    }

	/**
	 * @return the securityToken
	 */
	public SecurityToken getSecurityToken() {
		return securityToken;
	}


	/**
	 * @param securityToken the securityToken to set
	 */
	public void setSecurityToken(SecurityToken securityToken) {
		this.securityToken = securityToken;
	}

	
}
