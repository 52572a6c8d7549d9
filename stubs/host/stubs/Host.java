/*
 * The host's part, for the launcher and the tests: Robolectric stands in for the device. These calls run
 * the main looper, with real time for the app's own network threads, and take the app from one screen to
 * the one it starts next.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zaldenex.poweredbydub.database.PoweredByDubDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Host {

	private Host() {
	}

	/**
	 * Empties the app's response cache. Robolectric gives each test new files but keeps the app's
	 * static database singleton, whose rows would then point at files that are gone.
	 */
	public static void forgetCache() {
		PoweredByDubDatabase.getInstance().resetCache();
	}

	/** Runs the main looper until the condition holds, or 15 s pass; says whether it holds. */
	public static boolean settle(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** Runs the main looper for the given real time, letting the app's threads finish their work. */
	public static void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		settle(() -> System.currentTimeMillis() > end);
	}

	/** Waits for the next screen that the app starts, then creates, starts and resumes it. */
	public static Activity next() {
		if (!settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)) {
			throw new AssertionError("no next screen was started");
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
