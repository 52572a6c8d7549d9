/*
 * The host's part for the tests: a JUnit rule that starts the school stand-in on the port of the
 * app's INSTITUTION_URL setting and the cards stand-in on a free port (pointing the library at it),
 * empties the app's response cache, makes its managers again, and stops both after the test.
 */
package stubs;

import android.net.Uri;

import com.zaldenex.poweredbydub.activities.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.cards.CardsServer;
import stubs.school.SchoolServer;

public class Servers extends ExternalResource {

	public SchoolServer school;
	public CardsServer cards;

	@Override
	protected void before() throws Throwable {
		String institutions = RuntimeEnvironment.getApplication().getString(R.string.INSTITUTION_URL);
		school = SchoolServer.start(Uri.parse(institutions).getPort());
		cards = CardsServer.start(0);
		cards.point();
		Host.forgetCache();
		Host.makeManagersAgain();
	}

	@Override
	protected void after() {
		school.stop();
		cards.stop();
	}
}
