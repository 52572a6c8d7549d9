package com.zaldenex.poweredbydub;

import android.app.Application;

import com.zaldenex.poweredbydub.factory.AndroidFactoryImpl;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.melririx.common.Factory;

/**
 * The app's start: installs the Android factory before any class asks Factory for a logger, and hands
 * the application context to ApplicationContextManager.
 */
public class PoweredByDubApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Factory.setFactoryImpl(new AndroidFactoryImpl());
		ApplicationContextManager.getInstance().init(this);
	}
}
