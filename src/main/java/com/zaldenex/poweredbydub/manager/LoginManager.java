/*
 * Stores the user's credentials and a validity flag in a private SharedPreferences file and uses
 * them to log in against the login module from the app config, either as a form POST or as a GET
 * with basic authentication. Each login method first posts a start event (code 5, empty text) to
 * the listener and then sends the request. It then posts the outcome with code 3: the response
 * text on success, or the localised login error message on failure or a null body. All listener
 * calls go through a Handler, so they run on the thread that built this manager. The class also
 * builds form bodies for other POST requests and reports SSO settings from the login module.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.MoodleLoginModule;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.http.HttpParameters;
import com.melririx.http.IHttpClient;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LoginManager 
{
	public static final String KEY_USER_NAME = "USERNAME";
	public static final String KEY_PASSWORD = "PASSWORD";
	public static final String KEY_VALID_CREDENTIALS = "VALID_CREDENTIALS";
	public static final String LOGIN_PREFERENCE = "LOGIN_PREFERENCE";
	public static final String REQUIRED_POST_CREDENTIALS = "1";
	
	private final ILogger logger		= Factory.getLogger(LoginManager.class);
	private SharedPreferences preference= null;
	/**
	 * Handler() binds to the looper of the constructing thread. Building this manager on a thread
	 * without a Looper throws, and all listener events run on that thread.
	 */
	private final Handler handler		= new Handler();
	/**
	 * Loaded lazily from the config on first need, then reused by login and the SSO helpers.
	 */
	private MoodleLoginModule loginModule = null;
	/**
	 * Read once at construction from the string resources and used as the text of every failure
	 * event.
	 */
	private String errorMessage = null;
	
	public LoginManager()
	{
		preference  = ApplicationContextManager.getInstance().getApplicationContext().getSharedPreferences(LOGIN_PREFERENCE, Context.MODE_PRIVATE);
		errorMessage = ApplicationContextManager.getInstance().getApplicationContext().getString(R.string.login_error_message);
	}
	
	/**
	 * True only when both a user name and a password are stored.
	 */
	public boolean AreCredentialsSupplied()
	{
		return preference.getString(KEY_USER_NAME, null) != null && preference.getString(KEY_PASSWORD, null) != null;
	}

	/**
	 * Storing new credentials resets the valid flag to false, so they count as unverified until
	 * setValidCredentials(true) is called.
	 */
	public void setCredentials(String userName, String password)
	{
		SharedPreferences.Editor editor = preference.edit();

		editor.putString(KEY_USER_NAME, userName);
		editor.putString(KEY_PASSWORD, password);
		editor.putBoolean(KEY_VALID_CREDENTIALS, false);
		
		editor.commit();
	}
	
	public boolean isValidCredentials()
	{
		return preference.getBoolean(KEY_VALID_CREDENTIALS, false);
	}

	/**
	 * Marking credentials invalid also clears them, because putString with null removes the key.
	 * After that, AreCredentialsSupplied returns false.
	 */
	public void setValidCredentials(boolean valid)
	{
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean(KEY_VALID_CREDENTIALS, valid);
		
		if(valid == false)
		{
			editor.putString(KEY_USER_NAME, null);
			editor.putString(KEY_PASSWORD, null);
		}
			
		editor.commit();
	}

	/**
	 * A new parameter object is built on each call from the currently stored values, which are
	 * null when nothing is stored.
	 */
	public HttpParameters getBasicAuthorizationHeader()
	{
		HttpParameters params = new HttpParameters();
		
		params.setBasicAuthentication(true);
		params.setUserName(preference.getString(KEY_USER_NAME, null));
		params.setPassword(preference.getString(KEY_PASSWORD, null));
		
		return params;
	}
	
	/**
	 * Does nothing at all when the config has no login module or when listener is null.
	 */
	public void login(final IDubEventListener listener)
	{
		if(loginModule == null){
			Config config 	= ApplicationContextManager.getInstance().getConfig();
			loginModule = (MoodleLoginModule)config.getLoginModule(); 
		}
		if(loginModule != null && listener != null)
		{			
			Runnable runInUI = new Runnable()
			{
				@Override
				public void run()
				{
					listener.processEvent(true, "", 5);					
				}
			};
			// The start event is queued before the request is sent, so it reaches the listener
			// ahead of the result event.
			handler.post(runInUI);            
			IHttpClient httpClient	= Factory.getHttpClient();
			IHttpResponseCallback callback = new IHttpResponseCallback()
			{				
				public void onSuccess(final InputStream responseInputStream)
				{					
					// The body is read on whatever thread the HTTP client calls back on; only the
					// listener call is posted to the handler.
					final String response = AndroidUtils.convertStreamToString(responseInputStream);
					Runnable runInUI = new Runnable()
					{
						@Override
						public void run()
						{
							// A null body is reported as a failure with the stored error message.
							if(response!=null)
							{  
								listener.processEvent(true, response, 3);
							}
							else
							{
								listener.processEvent(false, errorMessage, 3);				
							}
						}
					};

					handler.post(runInUI);
				}

				public void onFailure(int httpResponseCode, String httpResponseMessage)
				{					
					Runnable runInUI = new Runnable()
					{
						@Override
						public void run()
						{
							listener.processEvent(false, errorMessage, 3);
						}
					};

					handler.post(runInUI);
				}
			};
			// Whether to use POST or GET depends on the REQUIRED_POST_CREDENTIALS string resource.
			if(isRequiredPostAuthentication()){
				// The POST body carries the encoded credentials plus the login resource string.
				// The target URL is the module URL unchanged.
				String postContent = getRequiredAuthPostCredentials(loginModule.getUrl(),R.string.POST_CREDENTIALS_LOGIN,null);				
				String postURL = getAuthPostURL(loginModule.getUrl());
				httpClient.sendPostRequest(postURL, postContent, null, "application/x-www-form-urlencoded", callback);
								
			}
			else{
					httpClient.sendGetRequest(loginModule.getUrl(), getBasicAuthorizationHeader(), callback);
			}
			
		}
	}	
	/**
	 * Sends the same GET with basic authentication as login's GET path, but uses the module passed
	 * in instead of the cached one. listener and loginModule must both be non-null. The start
	 * event calls listener without a check, and the URL is read from loginModule directly. The
	 * null checks inside the callbacks guard only the result events.
	 */
	public void defaultLogin(final IDubEventListener listener, MoodleLoginModule loginModule)
	{
		{			
			Runnable runInUI = new Runnable()
			{
				@Override
				public void run()
				{
					listener.processEvent(true, "", 5);					
				}
			};
			handler.post(runInUI);            
			IHttpClient httpClient	= Factory.getHttpClient();
			
			httpClient.sendGetRequest(loginModule.getUrl(), getBasicAuthorizationHeader(),new IHttpResponseCallback() 
			{				
				public void onSuccess(final InputStream responseInputStream)
				{					
					if(listener != null)
					{	
						final String response = Utils.convertStreamToString(responseInputStream);
						Runnable runInUI = new Runnable()
						{
							@Override
							public void run()
							{
								if(response!=null)
								{  
									listener.processEvent(true, response, 3);
								}
								else
								{
									listener.processEvent(false, errorMessage, 3);				
								}
							}
						};

						handler.post(runInUI);
					}
				}

				public void onFailure(int httpResponseCode, String httpResponseMessage)
				{					 
					if(listener != null)
					{	
						Runnable runInUI = new Runnable()
						{
							@Override
							public void run()
							{
								listener.processEvent(false, errorMessage, 3);
							}
						};
	
						handler.post(runInUI);
					}
				}
			});
		}
	}	
	
	/**
	 * Sends the same GET request with basic authentication as defaultLogin, against the given
	 * module. The same non-null requirements on listener and loginModule apply.
	 */
	public void postLogin (final IDubEventListener listener, MoodleLoginModule loginModule)
	{
		{			
			Runnable runInUI = new Runnable()
			{
				@Override
				public void run()
				{
					listener.processEvent(true, "", 5);					
				}
			};
			handler.post(runInUI);            
			IHttpClient httpClient	= Factory.getHttpClient();
			httpClient.sendGetRequest(loginModule.getUrl(), getBasicAuthorizationHeader(),new IHttpResponseCallback() 
			{				
				public void onSuccess(final InputStream responseInputStream)
				{					
					if(listener!=null)
					{	
						final String response = Utils.convertStreamToString(responseInputStream);
						Runnable runInUI = new Runnable()
						{
							@Override
							public void run()
							{
								if(response!=null)
								{  
									listener.processEvent(true, response, 3);
								}
								else
								{
									listener.processEvent(false, errorMessage, 3);				
								}
							}
						};
	
						handler.post(runInUI);
					}
				}
	
				public void onFailure(int httpResponseCode, String httpResponseMessage)
				{	
					if(listener!=null)
					{		
					Runnable runInUI = new Runnable()
					{
						@Override
						public void run()
						{
							listener.processEvent(false, errorMessage, 3);
						}
					};
	
					handler.post(runInUI);
				}
				}
			});
		}
	}	
	
	/**
	 * Builds a form body that starts with wsusername and wspassword, each URL-encoded, followed by
	 * "&" and the resource string that requestType selects. For example, user "a b" with password
	 * "x&y" starts the body as "wsusername=a+b&wspassword=x%26y". The url argument is not read.
	 */
	public String getRequiredAuthPostCredentials(String url, int requestType, String param){
		String postContent = "";
		String usernameParam  = "wsusername";
		String passwordParam  = "wspassword";										
		try{
			Context context = ApplicationContextManager.getInstance().getApplicationContext();
			// If no user name or password is stored, formEncode returns null and the body contains
			// the text "null" in its place.
			postContent = postContent + usernameParam + "=" + formEncode(preference.getString(KEY_USER_NAME, null)) + "&" + passwordParam + "=" + formEncode(preference.getString(KEY_PASSWORD, null));
			String setParam;
			// A requestType that matches no case leaves only the credential part.
			switch(requestType){
				case R.string.POST_CREDENTIALS_LOGIN:
					setParam = context.getString(R.string.POST_CREDENTIALS_LOGIN);
					// For login, the encoded user name follows the resource string directly; no
					// separator is added here.
					postContent = postContent + "&" + setParam + formEncode(preference.getString(KEY_USER_NAME, null));
					break;
								
				case R.string.POST_CREDENTIALS_GET_COURSES:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_COURSES);
					postContent = postContent + "&" + setParam;
					break;
				case R.string.POST_CREDENTIALS_ROSTERS:													
					setParam = context.getString(R.string.POST_CREDENTIALS_ROSTERS);
					// param is appended as given, without encoding, and a null param becomes the
					// text "null".
					postContent = postContent + "&" + setParam + param;
					break;
				
				case R.string.POST_CREDENTIALS_GET_NOTIFICATIONS:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_NOTIFICATIONS);
					postContent = postContent + "&" + setParam;
					break;
				case R.string.POST_CREDENTIALS_GET_RECENTACTIVITIES:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_RECENTACTIVITIES);
					postContent = postContent + "&" + setParam + param;
					break;
				
				case R.string.POST_CREDENTIALS_GET_COURSE_EVENTS:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_COURSE_EVENTS);
					postContent = postContent + "&" + setParam + param;
					break;
				case R.string.POST_CREDENTIALS_GET_EVENTS:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_EVENTS);
					postContent = postContent + "&" + setParam;
					break;
				
				case R.string.POST_CREDENTIALS_GET_COURSE_NEWS:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_COURSE_NEWS);
					postContent = postContent + "&" + setParam;
					break;
				
				case R.string.POST_CREDENTIALS_GET_LOCATIONS:
					setParam = context.getString(R.string.POST_CREDENTIALS_GET_LOCATIONS);
					postContent = postContent + "&" + setParam;
					break;	
				
				case R.string.POST_CREDENTIALS_DIRECTORY:
					setParam = context.getString(R.string.POST_CREDENTIALS_DIRECTORY);
					postContent = postContent + "&" + setParam;
					break;
				
				case R.string.POST_CREDENTIALS_USER_DETAILS:
					setParam = context.getString(R.string.POST_CREDENTIALS_USER_DETAILS);
					postContent = postContent + "&" + setParam + param;
					break;
				
				case R.string.POST_CREDENTIALS_COURSE_GRADES:
					setParam = context.getString(R.string.POST_CREDENTIALS_COURSE_GRADES);
					postContent = postContent + "&" + setParam + param;
					break;
				
				case R.string.POST_CREDENTIALS_COURSE_USER_GRADES:
					setParam = context.getString(R.string.POST_CREDENTIALS_COURSE_USER_GRADES);
					postContent = postContent + "&" + setParam + param;
					break;		
				
				case R.string.POST_CREDENTIALS_COURSE_USER_FINAL_GRADES:
					setParam = context.getString(R.string.POST_CREDENTIALS_COURSE_USER_FINAL_GRADES);
					postContent = postContent + "&" + setParam + param;
					break;	
			}
		}catch(Exception ex){
			return postContent;
		}
		return postContent;
	}
	
	/**
	 * Builds "wantsurl=<url>&username=…&password=…". The url goes in without encoding, while the
	 * credentials are URL-encoded. As a side effect, it loads and caches the login module from the
	 * config if it is not yet loaded.
	 */
	public String getRequiredSSOAuthPostCredentials(String url){
		String postContent = "";
		String usernameParam  = "username";
		String passwordParam  = "password";										
		try{			
			ApplicationContextManager.getInstance().getApplicationContext();
			if(loginModule == null){
				Config config 	= ApplicationContextManager.getInstance().getConfig();
				loginModule = (MoodleLoginModule)config.getLoginModule(); 
			}
			
			postContent = "wantsurl=" + url + "&" + usernameParam + "=" + formEncode(preference.getString(KEY_USER_NAME, null)) + "&" + passwordParam + "=" + formEncode(preference.getString(KEY_PASSWORD, null));
				
		}catch(Exception ex){
			return postContent;
		}
		return postContent;
	}
	
	/**
	 * Applies the form URL encoding in UTF-8: spaces become "+" and reserved characters become %XX
	 * escapes. A null value passes through as null.
	 */
	static String formEncode(String value)
	{
		try
		{
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}
	
	public String getAuthPostURL(String url)
	{
		return url;
	}
	
	/**
	 * Any exception, such as the config having no login module, yields false.
	 */
	public boolean isPostEnableSSO(){
		boolean postEnableSSO = false;
		try{	
			if(loginModule == null){
				Config config 	= ApplicationContextManager.getInstance().getConfig();
				loginModule = (MoodleLoginModule)config.getLoginModule(); 
			}
			if(loginModule.isEnableSSO()){
				postEnableSSO = true;	
			}
		}catch(Exception ex){
			return postEnableSSO;
		}
		return postEnableSSO;
	}
	
	/**
	 * Returns the SSO URL only when SSO is enabled; otherwise, or on any exception, it returns
	 * null.
	 */
	public String getPostSSOURL(){
		String ssoURL = null;
		try{			
			if(loginModule == null){
				Config config 	= ApplicationContextManager.getInstance().getConfig();
				loginModule = (MoodleLoginModule)config.getLoginModule(); 
			}
			if(loginModule.isEnableSSO()){
				ssoURL = loginModule.getSSOURL();
			}
		}catch(Exception ex){
			
			return ssoURL;
		}
		return ssoURL;
	}
	
	/**
	 * True only when the resource text is exactly "1"; a failed lookup yields false.
	 */
	public boolean isRequiredPostAuthentication(){
		boolean isRequired = false;
		
		try{
		String requiredPostCredential= ApplicationContextManager.getInstance().getApplicationContext().getString(R.string.REQUIRED_POST_CREDENTIALS);
			if(requiredPostCredential!=null && REQUIRED_POST_CREDENTIALS.equals(requiredPostCredential))
				isRequired = true;
		}
		catch(Exception e)
		{
			return isRequired;
		}
		
		return isRequired;
	}
}
