/*
 * Shows the static dub_info layout without a title bar and ignores any event passed to
 * processEvent.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.melririx.listeners.IDubEventListener;

public class DubInfoScreen extends Activity implements IDubEventListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dub_info);                
    }

    @Override
    public void processEvent(boolean success, Object object, int requestObjectType) {
        // do nothing
    }

}
