/*
 * The start command's launcher (README: "Start"). Robolectric is the app's host here: this starts the
 * stand-in servers (school, and cards with the library pointed at it), starts SplashScreen, runs
 * the main looper until each next screen settles, taps through the institution selector as a user
 * would (the first institution, then OK), prints each screen reached and writes a PNG of the
 * screen it ends on to target/HomeScreen.png.
 * Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubs.cards.CardsServer;
import stubs.school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		String institutions = RuntimeEnvironment.getApplication().getString(R.string.INSTITUTION_URL);
		SchoolServer school = SchoolServer.start(Uri.parse(institutions).getPort());
		CardsServer cards = CardsServer.start(0);
		cards.point();
		try {
			Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
			System.out.println("screen: " + screen.getClass().getSimpleName());
			screen = Host.next();
			System.out.println("screen: " + screen.getClass().getSimpleName());
			if (screen instanceof ListActivity) {
				ListView list = ((ListActivity) screen).getListView();
				Host.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
				shadowOf(list).populateItems();
				View row = list.getChildAt(0);
				System.out.println("choosing: " + ((android.widget.TextView) row).getText());
				list.performItemClick(row, 0, 0);
				ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
				screen = Host.next();
				System.out.println("screen: " + screen.getClass().getSimpleName());
			}
			Host.run(2000);
			View decor = screen.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/HomeScreen.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("picture: target/HomeScreen.png");
		} finally {
			school.stop();
			cards.stop();
		}
	}
}
