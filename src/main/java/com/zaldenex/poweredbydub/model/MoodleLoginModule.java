/*
 * Login module variant that adds a single sign-on switch, off by default, and an SSO URL that
 * stays null until set.
 */
package com.zaldenex.poweredbydub.model;

public class MoodleLoginModule extends LoginModule{

	private boolean enableSSO = false;
	private String ssoURL;
	
	public MoodleLoginModule(String url) {
        super(url);
    }
	
	public boolean isEnableSSO (){
		return this.enableSSO;
	}
	
	/**
	 * The Boolean argument is unboxed, so passing null throws NullPointerException.
	 */
	public void setEnableSSO (Boolean enableSSO){
		this.enableSSO = enableSSO;
	}
	
	public String getSSOURL() {
		return this.ssoURL;
	}
	
	public void setSSOURL (String ssoURL) {
		this.ssoURL = ssoURL;
	}
}
