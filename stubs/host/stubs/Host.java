/*
 * The host's part, for the launcher and the tests: Robolectric stands in for the device. These calls run
 * the main looper, with real time for the app's own network threads, and take the app from one screen to
 * the one it starts next.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.activities.SplashScreen;
import com.zaldenex.poweredbydub.database.PoweredByDubDatabase;
import com.zaldenex.poweredbydub.manager.ContactDetailManager;
import com.zaldenex.poweredbydub.manager.CoursesManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.manager.NotificationsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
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

	/**
	 * Makes the app's singletons that hold a LoginManager again, and DubManager with its friends
	 * store: Robolectric starts a new application for each test but keeps them, with the previous
	 * test's data and a LoginManager that reads the previous test's preferences.
	 */
	public static void makeManagersAgain() throws ReflectiveOperationException {
		for (Class<?> manager : new Class<?>[] { NotificationsManager.class, CoursesManager.class,
				ContactDetailManager.class, MapsManager.class, DubManager.class }) {
			Constructor<?> make = manager.getDeclaredConstructor();
			make.setAccessible(true);
			Field instance = Class.forName(manager.getName() + "$Holder").getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, make.newInstance());
		}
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

	/**
	 * Starts the app from SplashScreen as a user does on a first start: the institution selector,
	 * the given institution (by its shown name; null for the first), OK; returns HomeScreen once its
	 * module grid shows.
	 */
	public static Activity home(String institution) {
		System.out.println("screen: " + Robolectric.buildActivity(SplashScreen.class).setup().get().getClass().getSimpleName());
		ListActivity selector = (ListActivity) next();
		ListView list = selector.getListView();
		settle(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			String name = ((TextView) row).getText().toString();
			if (institution == null || institution.equals(name)) {
				System.out.println("choosing: " + name);
				list.performItemClick(row, i, i);
				ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
				Activity home = next();
				settle(() -> ((ViewGroup) home.findViewById(R.id.modulesTable)).getChildCount() > 0);
				return home;
			}
		}
		throw new AssertionError("no institution " + institution);
	}

	/** Taps the module icon with this title on HomeScreen's grid. */
	public static void tapModule(Activity home, String title) {
		ViewGroup table = (ViewGroup) home.findViewById(R.id.modulesTable);
		for (int r = 0; r < table.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				ViewGroup icon = (ViewGroup) row.getChildAt(c);
				if (title.equals(((TextView) icon.getChildAt(1)).getText().toString())) {
					icon.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no module " + title);
	}

	/** The message of the dialog shown last (the app's alerts). */
	public static String alert() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	/** Waits for the next screen that the app starts, then creates, starts and resumes it. */
	public static Activity next() {
		if (!settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)) {
			throw new AssertionError("no next screen was started");
		}
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			System.out.println("screen: " + screen.getSimpleName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
