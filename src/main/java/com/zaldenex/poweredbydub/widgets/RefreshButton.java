/*
 * An image button that plays a six-frame spinning animation while running. start schedules a
 * java.util.Timer whose task fires every 100 ms on a background thread. Each tick posts this
 * button, as a Runnable, through a Handler, so run and toggleImage change the image on the thread
 * that created the button. While running the button is not clickable, so a touch cannot stop it.
 * stop cancels the timer, makes the button clickable again and shows the first frame.
 */
package com.zaldenex.poweredbydub.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zaldenex.poweredbydub.activities.R;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This button is used to create and animate a notification icon
 * 
 * 
 */

public class RefreshButton extends ImageButton implements Runnable {

	private static final ILogger logger = Factory
	.getLogger(RefreshButton.class);

	private Context context = null;

	/**
	 * Serves as both the initial delay and the gap between frames, so a full six-frame cycle takes
	 * 600 ms.
	 */
	static final int DEFAULT_TIMER_PERIOD = 100; // in milliseconds

	// resources for start state
	private static Integer[] imageResourceIds = new Integer[6];

	// resources for focused
	private static Integer[] highlitedImageResourceIds = new Integer[6];

	private Timer timer = null;

	private int currentImageIndex = 0;

	private ImageView self = null;

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that constructs the
	 * button, normally the UI thread.
	 */
	private final Handler mHandler = new Handler();

	private boolean running;

	private boolean isFocused;

	static {

		imageResourceIds[0] = new Integer(R.drawable.refresh01);
		imageResourceIds[1] = new Integer(R.drawable.refresh02);
		imageResourceIds[2] = new Integer(R.drawable.refresh03);
		imageResourceIds[3] = new Integer(R.drawable.refresh04);
		imageResourceIds[4] = new Integer(R.drawable.refresh05);
		imageResourceIds[5] = new Integer(R.drawable.refresh06);

		highlitedImageResourceIds[0] = new Integer(R.drawable.refresh01);
		highlitedImageResourceIds[1] = new Integer(R.drawable.refresh02);
		highlitedImageResourceIds[2] = new Integer(R.drawable.refresh03);
		highlitedImageResourceIds[3] = new Integer(R.drawable.refresh04);
		highlitedImageResourceIds[4] = new Integer(R.drawable.refresh05);
		highlitedImageResourceIds[5] = new Integer(R.drawable.refresh06);

	}

	public RefreshButton(Context context) {
		this(context, null);

	}

	public RefreshButton(Context context, AttributeSet attrs) {

		super(context, attrs);

		this.context = context;
		this.self = this;
		this.running = false;
		this.isFocused = false;

		super.setImageResource(imageResourceIds[0]);

	}

	/**
	 * Only records the flag; frame selection checks the view's own hasFocus instead.
	 */
	public void setFocused(boolean isFoc) {
		this.isFocused = isFoc;
	}

	public boolean getFocused() {
		return this.isFocused;
	}

	public void toggle() {

		if (running) {
			this.stop();
		} else {
			this.start();
		}
	}

	/**
	 * Start the animation timer and set the state of the button to running.
	 */
	public void start() {

		// Guarded so a second start cannot create another Timer while one is already running.
		if (!running) {

			logger.log(ILogger.DEBUG, "Started Refreshing on Refresh Button");
			// cant touch the button once its spinning
			setClickable(false);

			running = true;
			TimerTask myTask = new AnimationTask(this);
			timer = new Timer();
			timer.scheduleAtFixedRate(myTask, DEFAULT_TIMER_PERIOD,
					DEFAULT_TIMER_PERIOD);

		}
	}

	/**
	 * Stop the animation task
	 */
	public void stop() {

		if (running) {

			logger.log(ILogger.DEBUG, "Stopped Refreshing on Refresh Button");

			if (timer != null)
				timer.cancel();

			timer = null;

			setClickable(true);
			running = false;
			currentImageIndex = 0;

			if (hasFocus()) {
				super.setImageResource(R.drawable.refresh01);

			} else {
				super.setImageResource(R.drawable.refresh01);
			}

			invalidate();
		}

	}

	/**
	 * Advances one frame and wraps: index 5 becomes 6, which equals the array length, so it resets
	 * to 0.
	 */
	public void toggleImage() {

		this.currentImageIndex++;

		if (this.currentImageIndex >= imageResourceIds.length) {
			this.currentImageIndex = 0;
		}

		try {
			if (hasFocus()) {
				super
				.setImageResource(highlitedImageResourceIds[this.currentImageIndex]);
			} else {
				super.setImageResource(imageResourceIds[this.currentImageIndex]);
			}
		} catch (Exception ex) {
			// a frame that cannot be set is skipped
		}

		invalidate();
	}

	public void run() {
		toggleImage();
	}

	/**
	 * Returns true for every event, so the button takes all touches. Only ACTION_DOWN while
	 * clickable toggles the animation, and since start makes the button unclickable, touches do
	 * nothing while it runs.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		if (isClickable() && (action == MotionEvent.ACTION_DOWN)) {
			toggle();
		}

		return true;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Holds the button as a plain Runnable, so each tick posts the same object and the Handler
	 * then calls run, which advances one frame.
	 */
	private class AnimationTask extends TimerTask {

		private final Runnable callbackObject;

		public AnimationTask(Runnable callbackObject) {
			this.callbackObject = callbackObject;
		}

		public void run() {
			// This is called from a separate thread
			// need to "post" it to the event thread
			mHandler.post(callbackObject);

		}
	}

}
