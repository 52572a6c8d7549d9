/*
 * Shows an information step before dub sign-up with four buttons. More info and privacy policy
 * open their screens on top of this one, continue moves on to DubSignupScreen, and cancel returns
 * to HomeScreen. The target activity name arrives in the nextDubActivityClassName extra and is
 * passed on unchanged under the key nextActivityClassName. One shared listener dispatches by
 * comparing the clicked view against the stored button references.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.melririx.listeners.IDubEventListener;

public class DubLoginInfoScreen extends Activity implements IDubEventListener{

    private Button btnMoreinfo;
    private Button btnPrivacyPolicy;
    private Button btnContinue;
    private Button btnCancel;
    
    private String nextDubActivityClassName;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dublogin_info);
       
        btnMoreinfo = (Button) findViewById(R.id.btn_more_about_dub);
        btnMoreinfo.setOnClickListener(onClickListener);
        btnPrivacyPolicy = (Button) findViewById(R.id.btn_privacy_policy);
        btnPrivacyPolicy.setOnClickListener(onClickListener);
        btnContinue = (Button) findViewById(R.id.btn_dublogin_info_continue);
        btnContinue.setOnClickListener(onClickListener);
        btnCancel = (Button) findViewById(R.id.btn_dublogin_info_cancel);
        btnCancel.setOnClickListener(onClickListener);
        
        // Null if the starting intent lacks the extra; it is forwarded as is either way.
        nextDubActivityClassName = getIntent().getStringExtra("nextDubActivityClassName");        
    }

    
    /**
     * A field initializer, so the listener exists before onCreate registers it. A view that
     * matches none of the four buttons does nothing.
     */
    OnClickListener onClickListener = new OnClickListener() {
        
        public void onClick(View v) 
        {
            if (v == btnMoreinfo) {                
                Intent intent = new Intent(getApplicationContext(), DubInfoScreen.class);               
                startActivity(intent);
            }else if(v == btnPrivacyPolicy){
                Intent intent = new Intent(getApplicationContext(), DubPrivacyPolicyScreen.class);               
                startActivity(intent);
            }else if(v == btnContinue){
                Intent intent = new Intent(getApplicationContext(), DubSignupScreen.class);
                intent.putExtra("nextActivityClassName", nextDubActivityClassName);
                startActivity(intent);
            }else if(v == btnCancel){                
                Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
                // CLEAR_TOP closes the activities above an existing HomeScreen in the task, this
                // one included, instead of stacking another copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }           
        }
    };
    
    @Override
    public void processEvent(boolean success, Object object, int requestObjectType) {
        // do nothing
    }
}
