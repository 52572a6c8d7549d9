/*
 * The start command's launcher (README: "Start"). Robolectric is the app's host here: this starts the
 * stand-in servers (school, and cards with the library pointed at it), starts SplashScreen, runs
 * the main looper until each next screen settles, taps through the institution selector as a user
 * would (the first institution, then OK), prints each screen reached and writes a PNG of the
 * screen it ends on to target/HomeScreen.png.
 * Run with: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Rule
	public Servers servers = new Servers();

	@Test
	public void start() throws Exception {
		Activity screen = Host.home(null);
		Host.run(2000);
		View decor = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/HomeScreen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/HomeScreen.png");
	}
}
