/*
 * Collects a user name and password, rejects blank input, stores the credentials in
 * DubLoginManager, and calls DubManager.login with this activity as listener while a progress
 * dialog is shown. processEvent receives the outcome. On success it marks the credentials valid,
 * stores the returned SecurityToken, starts the activity named by the nextActivityClassName extra
 * and finishes this one. On failure it shows the returned message in an alert and clears both
 * fields. Cancel returns to HomeScreen, and the forgot-password button opens a web page in a
 * browser.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.melririx.common.Factory;
import com.melririx.dto.SecurityToken;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

/**
 * 
 * DubLoginScreen
 * <p/>
 * Android Activity for Login. This is the Activity where User
 * can input username and password to Login.
 */
public class DubLoginScreen extends Activity implements IDubEventListener {

    private final ILogger logger = Factory.getLogger(DubLoginScreen.class);

    private final DubLoginManager loginManager = DubLoginManager.getInstance();

    private final DubManager dubManager = DubManager.getInstance();
    
    /**
     * Fully qualified class name loaded with Class.forName after a successful login. An unknown
     * name is caught and printed, leaving the user on this screen.
     */
    private String nextActivityClassName;
    
    private EditText userName;
    
    private EditText password;
    
    private Button btnForgotPass;
    
    private static final int INT_PROGRESS_DIALOG = 1;
    
    private final Dialog progressDialog=null;
    
    private Handler handler;
    
    
    

    /**
     * Creates dialog boxes
     * @param id 
     * @return dialog
     */
    protected Dialog onCreateDialog(int id) {
        // Only INT_PROGRESS_DIALOG builds a dialog; any other id returns null.
        Dialog dialog = null;

        switch(id) {
        case INT_PROGRESS_DIALOG:
            final CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(this);
            builder.setTitle(R.string.please_wait);
            builder.setMessage(R.string.loading_login);
            dialog = builder.create();
            break;
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {     
        
        super.onCreate(savedInstanceState);
        try{
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.dub_login);
	        handler = new Handler();
	        
	        nextActivityClassName = getIntent().getStringExtra("nextActivityClassName");
	        Button loginButton = (Button)findViewById(R.id.login); //login button
	        userName = (EditText)findViewById(R.id.username);
	        password = (EditText)findViewById(R.id.password);
	      
	        Button cancel = (Button) findViewById(R.id.cancel_dub_login);
	        cancel.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {
	                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
	            }
	        });
	        
	        loginButton.setOnClickListener(new OnClickListener() {
	            public void onClick(View v) {	            	
	            	// The user name is trimmed, but the password is sent exactly as typed and only
	            	// has to contain a non-space character: "  " is rejected, while " ab " is
	            	// accepted and sent with its spaces.
	            	String sUserName = userName.getText().toString().trim(); //userName
	            	String sPassword = password.getText().toString(); //password
	            	if(sUserName != null && sUserName.length() > 0 && sPassword != null && sPassword.trim().length() > 0){
	            		// Stored before the request goes out; a later failed login does not clear
	            		// them here.
	            		loginManager.setCredentials(sUserName, sPassword);
		                startProgressDialog();
		                dubManager.login(sUserName, sPassword, DubLoginScreen.this);	                
	            	}else{
	            		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(DubLoginScreen.this);
			            builder.setMessage(getString(R.string.error_login_password_can_not_be_blank));
			            final Dialog alert =  builder.create();
			            alert.show();
			            // The OK button comes from the CustomAlertDialog layout and has to be
			            // wired by hand to close the alert.
			            Button buttonok = (Button)alert.findViewById(R.id.buttonok);
			            buttonok.setOnClickListener(new OnClickListener() {
	                        
	                        public void onClick(View v) {
	                            alert.cancel();
	                        }
	                    });	            		
	            	}
	                
	            }
	        });
        }catch(Exception e){
            // Setup errors are logged and swallowed; the forgot-password wiring below still runs
            // after one.
            Log.e("ERROR", "Got following exception LoginScreen");
            e.printStackTrace();
        }
        
        Button btnForgotPass = (Button) findViewById(R.id.btn_forgot_password);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {               
                // Hands the page to an external browser through ACTION_VIEW rather than showing it
                // in the app.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                startActivity(browserIntent);
            }
        });
    }


    /**
     * Close the Progress dialog
     */
    private void stopProgressDialog(){
        // dismissDialog throws IllegalArgumentException for a dialog that was never shown, so
        // catching it makes this call do nothing in that case.
        try{
            dismissDialog(INT_PROGRESS_DIALOG);
        }catch(IllegalArgumentException iae){
            // dialog was not shown
        }
    }
    
    /**
     * Enable the Progress dialog
     */
    private void startProgressDialog(){        
        showDialog(INT_PROGRESS_DIALOG);
    }

    @Override
    public void processEvent(boolean success, Object object, int requestObjectType) {

        // Posted through runOnUiThread so the dismissal happens on the UI thread whichever thread
        // delivers the event; the rest of this method runs on the delivering thread.
        runOnUiThread(new Runnable() {
            public void run() {
                stopProgressDialog();
            }
        });
        
        if(success){
            // On success the object must be a SecurityToken and on failure a String message; any
            // other type throws ClassCastException at these casts.
            final SecurityToken securityToken = (SecurityToken) object;
            loginManager.setValidCredentials(true);
            loginManager.setSecurityToken(securityToken);
            
            try {
                Intent navigationIntent = new Intent(getApplicationContext(), Class.forName(nextActivityClassName));
                startActivity(navigationIntent);
                // Finishing removes the login screen from the back stack, so Back from the target
                // screen does not return to it.
                finish();
            } catch (ClassNotFoundException e) {               
                e.printStackTrace();
            }         
        }else{
            String response = (String)object;
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(DubLoginScreen.this);
            builder.setMessage(response);
            final Dialog alert =  builder.create();
            alert.show();
            Button buttonok = (Button)alert.findViewById(R.id.buttonok);
            buttonok.setOnClickListener(new OnClickListener() {
                
                public void onClick(View v) {
                    alert.cancel();
                }
            });
            // Both fields are emptied and focus goes back to the user name so the user can retry.
            userName.getText().clear();
            password.getText().clear();
            userName.requestFocus();
        }
    }
}
