/*
 * Feeds each of the app's text parsers a small literal document and checks the model it builds.
 * The vCards go through both vCard parsers and the iCalendar has a time zone and a weekly rule.
 * Atom and RSS go through their own parsers and the combined one, and the plist goes through the
 * factory's parser. The last test hands each parser broken input and checks that it returns null,
 * a partial result or an unset field instead of throwing. Expected times come from two helpers,
 * one for wall-clock times in the JVM's default zone and one for UTC instants.
 */
package com.melririx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melririx.common.Factory;
import com.melririx.model.atom.Entry;
import com.melririx.model.atom.Feed;
import com.melririx.model.ical.iCalendar;
import com.melririx.model.ical.iCalendarVEvent;
import com.melririx.model.plist.Dictionary;
import com.melririx.model.rss.RSS;
import com.melririx.model.rss.RSSItem;
import com.melririx.model.vcard.Telephone;
import com.melririx.model.vcard.VCard;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.atom.AtomParser;
import com.melririx.service.parser.atomrss.AtomRSSParser;
import com.melririx.service.parser.ical.iCalendarParser;
import com.melririx.service.parser.plist.PListSAXHandler;
import com.melririx.service.parser.rss.RSSParser;
import com.melririx.service.parser.vcard.VCardParser;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers: the app's Application installs the factory whose logger they use. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	/**
	 * The month is one-based here and shifted to Calendar's zero-based month; the time is taken in
	 * the JVM's default zone.
	 */
	private static Date local(int y, int m, int d, int h, int min) {
		return new GregorianCalendar(y, m - 1, d, h, min).getTime();
	}

	/**
	 * Parses an ISO-8601 instant such as one ending in Z, independent of the default zone.
	 */
	private static Date utc(String iso) {
		return Date.from(java.time.Instant.parse(iso));
	}

	@Test
	public void vCardsKeepEveryFieldAndUnfoldLines() {
		// CRLF lines; the NOTE is folded at 75 octets, as a vCard writer folds it
		String text = "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Riley;Avery;;Dr.;\r\nFN:Dr. Avery Riley\r\n"
				+ "TEL;TYPE=WORK,VOICE:+1 555 0100\r\nTEL;TYPE=CELL:+1 555 0101\r\n"
				+ "EMAIL;TYPE=INTERNET,WORK:ariley@dubois.example\r\nEMAIL:registrar@dubois.example\r\n"
				+ "ADR;TYPE=WORK:;;100 College Ave;Springfield;IL;62701\r\nLABEL;TYPE=WORK:123 Main Hall\r\n"
				+ "GEO:39.78;-89.65\r\n"
				+ "NOTE:Visitors sign in at the Caf\u00e9 on the ground floor; the registrar is on\r\n"
				+ "  the second floor\\, room 12.\r\nEND:VCARD\r\n"
				+ "BEGIN:VCARD\r\nVERSION:3.0\r\nN:Hall;Main;;;\r\nFN:Main Hall\r\nTEL:555-0199\r\nADR:;;;;;;\r\n"
				+ "EMAIL;TYPE=INTERNET:hall@dubois.example\r\n"
				+ "X-D-GEORECT:39.78;-89.66;39.79;-89.64\r\nX-D-LOC:North campus\r\n"
				+ "X-D-BLDG-ID:MH-01\r\nX-D-BLDG-LOC:Quad\r\nEND:VCARD\r\n";
		// The two cards come back in file order, each as a VCard.
		Vector cards = (Vector) new VCardParser().parse(text);
		assertEquals(2, cards.size());
		VCard a = (VCard) cards.get(0);
		// N keeps its parts joined by semicolons with the trailing empty part dropped, so
		// N:a;b;;c; gives a;b;;c.
		assertEquals("Riley;Avery;;Dr.", a.getName());
		assertEquals("Dr. Avery Riley", a.getFormattedName());
		// Telephones keep file order and each keeps its first TYPE value, so TYPE=WORK,VOICE
		// yields WORK.
		Telephone work = a.getTel().get(0), cell = a.getTel().get(1);
		assertEquals("+1 555 0100 WORK +1 555 0101 CELL", work.getTelNumber() + " " + work.getNumberType().get(0)
				+ " " + cell.getTelNumber() + " " + cell.getNumberType().get(0));
		assertEquals("ariley@dubois.example", a.getEmail().get(0).getEmailAddress());
		assertEquals("registrar@dubois.example", a.getEmail().get(1).getEmailAddress());
		// The EMAIL line without parameters is the one reported as preferred.
		assertTrue(a.getEmail().get(1).isPref());
		// ADR parts run PO box, extended, street, locality, region, code. The two empty leading
		// parts are dropped, the street takes its own line, and the rest are joined by spaces.
		assertEquals("100 College Ave\nSpringfield IL 62701", a.getAddress());
		assertEquals("123 Main Hall", a.getLabel());
		// Latitude and longitude are compared as floats with no tolerance, so each must parse to
		// exactly the literal's float.
		assertEquals(39.78f, a.getGeoLatitude(), 0f);
		assertEquals(-89.65f, a.getGeoLongitude(), 0f);
		// The folded line is unfolded by dropping the CRLF and one leading space, which leaves the
		// second space as the word gap, and the escaped comma loses its backslash.
		assertEquals("Visitors sign in at the Caf\u00e9 on the ground floor; the registrar is on the second floor, room 12.",
				a.getNote());
		VCard b = (VCard) cards.get(1);
		assertEquals("Main Hall", b.getFormattedName());
		assertEquals("555-0199", b.getTel().get(0).getTelNumber());
		assertEquals("hall@dubois.example", b.getEmail().get(0).getEmailAddress());
		// X-D-GEORECT gives four floats in line order.
		assertArrayEquals(new float[] { 39.78f, -89.66f, 39.79f, -89.64f }, b.getGeoRect(), 0f);
		assertEquals("North campus MH-01 Quad", b.getXdLoc() + " " + b.getXdBlgId() + " " + b.getXdBlgLoc());

		// the app's own parser, which the maps read buildings with, on the plain TEL: and EMAIL: forms
		VCard hall = (VCard) new com.zaldenex.poweredbydub.parsers.VCardParser().processVCards("BEGIN:VCARD\nVERSION:3.0\n"
				+ "N:Hall;Main;;;\nFN:Main Hall\nTEL:555-0199\nEMAIL:hall@dubois.example\n"
				+ "NOTE:Home of the GEO lab and TELEVISION studio.\nEND:VCARD\n").get(0);
		// The note's words GEO and TELEVISION begin like property names, yet the note comes
		// through whole, and the TEL and EMAIL lines give one entry each.
		assertEquals("555-0199|hall@dubois.example|Home of the GEO lab and TELEVISION studio.", hall.getTel().get(0).getTelNumber()
				+ "|" + hall.getEmail().get(0).getEmailAddress() + "|" + hall.getNote());
		// and on CRLF lines, as a vCard is written
		assertEquals("Main Hall", ((VCard) new com.zaldenex.poweredbydub.parsers.VCardParser().processVCards(
				"BEGIN:VCARD\r\nFN:Main Hall\r\nEND:VCARD\r\n").get(0)).getFormattedName());
	}

	@Test
	public void calendarGivesEventsInTheirZoneAndExpandsTheRule() {
		// The zone defines only a STANDARD part at offset -0500, and the first event repeats
		// weekly three times.
		String text = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VTIMEZONE\r\nTZID:America/New_York\r\n"
				+ "BEGIN:STANDARD\r\nDTSTART:19701101T020000\r\nRRULE:FREQ=YEARLY;BYMONTH=11;BYDAY=1SU\r\n"
				+ "TZOFFSETFROM:-0400\r\nTZOFFSETTO:-0500\r\nEND:STANDARD\r\nEND:VTIMEZONE\r\n"
				+ "BEGIN:VEVENT\r\nUID:1@dubois.example\r\nDTSTART;TZID=America/New_York:20250106T090000\r\n"
				+ "DTEND;TZID=America/New_York:20250106T103000\r\nRRULE:FREQ=WEEKLY;COUNT=3\r\n"
				+ "SUMMARY:Orientation\r\nLOCATION:Main Hall\r\n"
				+ "DESCRIPTION:Bring your student card and the welcome letter you received b\r\n y mail.\r\n"
				+ "END:VEVENT\r\n"
				+ "BEGIN:VEVENT\r\nDTSTART:20250110T150000Z\r\nDTEND:20250110T170000Z\r\n"
				+ "SUMMARY;LANGUAGE=en-us:Career fair\r\nLOCATION:Gym\r\nDESCRIPTION:Employers on campus\r\nEND:VEVENT\r\n"
				+ "END:VCALENDAR\r\n";
		iCalendar cal = (iCalendar) new iCalendarParser().parse(new ByteArrayInputStream(text.getBytes()));
		// The calendar's zone is the TZID of its VTIMEZONE.
		assertEquals("America/New_York", cal.icalTimeZone);
		assertEquals(2, cal.icalEventCollection.size());
		iCalendarVEvent first = cal.icalEventCollection.get(0);
		// The fold splits a word, and removing the CRLF and the single space rejoins it into by.
		assertEquals("Orientation|Main Hall|Bring your student card and the welcome letter you received by mail.",
				first.getSummary() + "|" + first.getLocation() + "|" + first.getDescription());
		// times are the wall clock of the event's zone
		assertEquals(local(2025, 1, 6, 9, 0), first.getDateStart());
		// DTEND is read the same way as DTSTART and falls ninety minutes later.
		assertEquals(local(2025, 1, 6, 10, 30), first.getDateEnd());
		// COUNT=3 with a weekly frequency gives three starts seven days apart, the first being
		// DTSTART itself.
		assertEquals(Arrays.asList(local(2025, 1, 6, 9, 0), local(2025, 1, 13, 9, 0), local(2025, 1, 20, 9, 0)),
				first.getRDateCollection());
		iCalendarVEvent second = cal.icalEventCollection.get(1);
		assertEquals("Career fair|Gym|Employers on campus",
				second.getSummary() + "|" + second.getLocation() + "|" + second.getDescription());
		// UTC times are shifted into the calendar's zone: 15:00Z at -0500 is 10:00 and 17:00Z is
		// 12:00. The LANGUAGE parameter does not enter the summary.
		assertEquals(local(2025, 1, 10, 10, 0), second.getDateStart());
		assertEquals(local(2025, 1, 10, 12, 0), second.getDateEnd());
	}

	@Test
	public void feedsOfEachKindGiveTheirEntries() {
		// The first entry has an HTML title, an alternate link, an enclosure link, an offset
		// publish time and escaped HTML content. The second has only a plain link, an updated time
		// and text content.
		String atom = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<feed xmlns=\"http://www.w3.org/2005/Atom\">"
				+ "<title>Dubois News</title><link href=\"http://news.dubois.example/\"/>"
				+ "<updated>2026-12-16T10:00:00Z</updated>"
				+ "<entry><title type=\"html\">Library opens late</title>"
				+ "<link rel=\"alternate\" href=\"http://news.dubois.example/library\"/>"
				+ "<link rel=\"enclosure\" type=\"audio/mpeg\" length=\"1234\" href=\"http://news.dubois.example/library.mp3\"/>"
				+ "<id>urn:uuid:1</id><published>2026-12-15T08:30:00-05:00</published>"
				+ "<updated>2026-12-16T10:00:00Z</updated>"
				+ "<content type=\"html\">&lt;p&gt;Open until midnight&lt;/p&gt;</content></entry>"
				+ "<entry><title>Snow day</title><link href=\"http://news.dubois.example/snow\"/>"
				+ "<updated>2026-12-17T06:00:00Z</updated><content>Campus closed</content></entry></feed>";
		// The same checks run on the Atom parser's result and on the combined parser's, which
		// returns a Feed for this text.
		for (Object parsed : new Object[] { new AtomParser().parse(atom), new AtomRSSParser().parse(atom) }) {
			Vector<Entry> entries = ((Feed) parsed).getEntries();
			assertEquals(2, entries.size());
			Entry e = entries.get(0);
			assertEquals("Library opens late", e.getTitle().getContent());
			assertEquals("http://news.dubois.example/library", e.getLinks().get(0).getHref());
			// Links keep document order, so the enclosure is second.
			assertEquals("http://news.dubois.example/library.mp3", e.getLinks().get(1).getHref());
			// The XML reader decodes the escaped markup in content once into p tags, and the type
			// attribute is kept.
			assertEquals("html|<p>Open until midnight</p>", e.getContent().getType() + "|" + e.getContent().getValue());
			// 08:30 at -05:00 is 13:30 UTC.
			assertEquals(utc("2026-12-15T13:30:00Z"), e.getPubTime());
			assertEquals(utc("2026-12-16T10:00:00Z"), e.getUpdatedTime());
			// The second entry has no published element but still carries its updated time.
			assertEquals(utc("2026-12-17T06:00:00Z"), entries.get(1).getUpdatedTime());
		}

		String rss = "<?xml version=\"1.0\"?>\n<rss version=\"2.0\"><channel><title>Dubois Events</title>"
				+ "<link>http://dubois.example/</link><pubDate>Tue, 15 Dec 2026 08:00:00 GMT</pubDate>"
				+ "<item><title>Concert</title><link>http://dubois.example/concert</link>"
				+ "<description>Choir &amp; band</description><pubDate>Wed, 16 Dec 2026 10:00:00 GMT</pubDate>"
				+ "<enclosure url=\"http://dubois.example/concert.mp3\" length=\"2048\" type=\"audio/mpeg\"/></item>"
				+ "<item><title>Lecture</title><link>http://dubois.example/lecture</link>"
				+ "<description>Room 4</description></item></channel></rss>";
		// This RSS text gives an RSS model from both the RSS parser and the combined parser.
		for (Object parsed : new Object[] { new RSSParser().parse(rss), new AtomRSSParser().parse(rss) }) {
			RSSItem[] items = ((RSS) parsed).getAllRSSItem();
			assertEquals(2, items.length);
			// The &amp; entity decodes to an ampersand.
			assertEquals("Concert|http://dubois.example/concert|Choir & band",
					items[0].getTitle() + "|" + items[0].getLink() + "|" + items[0].getDescription());
			// A pubDate written with GMT is read as that UTC instant.
			assertEquals(utc("2026-12-16T10:00:00Z"), items[0].getPubDate());
			assertEquals("http://dubois.example/concert.mp3", items[0].getEnclosure().getUrl());
			assertEquals("Lecture", items[1].getTitle());
			assertEquals(utc("2026-12-15T08:00:00Z"), items[1].getPubDate()); // the channel's date
		}
	}

	@Test
	public void plistGivesTheDictionaryTree() throws Exception {
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<plist version=\"1.0\"><dict><key>name</key><string>Dubois</string>"
				+ "<key>refresh</key><integer>30</integer><key>ratio</key><real>1.5</real><key>dub</key><true/>"
				+ "<key>theme</key><dict><key>color</key><string>#003366</string></dict>"
				+ "<key>moduleList</key><array><dict><key>title</key><string>News</string></dict>"
				+ "<dict><key>title</key><string>Maps</string></dict></array>"
				+ "<key>terms</key><array><string>Fall</string><string>Spring</string></array>"
				+ "</dict></plist>";
		// A new PListSAXHandler goes with each parse, and the result is the root dict as a
		// Dictionary.
		Dictionary root = Factory.getPListParser().parse(new ByteArrayInputStream(plist.getBytes("UTF-8")),
				new PListSAXHandler());
		assertEquals("Dubois", root.get("name"));
		// An integer element becomes an Integer, so it equals the boxed 30 but would not equal a
		// Long.
		assertEquals(30, root.get("refresh"));
		// A real element becomes a Double.
		assertEquals(1.5, root.get("ratio"));
		assertEquals(Boolean.TRUE, root.get("dub"));
		assertEquals("#003366", ((Dictionary) root.get("theme")).get("color"));
		// An array element becomes a Vector, and its dict elements become Dictionary objects.
		Vector modules = (Vector) root.get("moduleList");
		assertEquals(2, modules.size());
		assertEquals("Maps", ((Dictionary) modules.get(1)).get("title"));
		// A Vector equals any List with the same elements in the same order, so the array of
		// strings compares equal to Arrays.asList.
		assertEquals(Arrays.asList("Fall", "Spring"), root.get("terms"));
	}

	@Test
	public void malformedTextGivesWhatEachParserPromises() {
		// a vCard broken off keeps the cards completed before it
		Vector cards = (Vector) new VCardParser().parse("BEGIN:VCARD\nFN:Ann\nEND:VCARD\nFN:lost\n");
		// The card closed by END:VCARD is kept, and the FN line after it, outside any card, adds
		// nothing.
		assertEquals(1, cards.size());
		// The Atom, RSS and combined parsers return null on unclosed or unexpected XML instead of
		// throwing.
		assertNull(new AtomParser().parse("<feed><entry><title>x</title></feed>"));
		assertNull(new RSSParser().parse("<rss><channel><item><title>x</item>"));
		assertNull(new AtomRSSParser().parse("<html><body>no feed</body></html>"));
		// The plist parser, called through IParser with a string, also returns null on a truncated
		// document.
		assertNull(((IParser) Factory.getPListParser()).parse("<plist><dict><key>a</key>"));
		iCalendar cal = (iCalendar) new iCalendarParser().parse("BEGIN:VCALENDAR\nBEGIN:VEVENT\nDTSTART:garbage\n"
				+ "SUMMARY:Broken\nEND:VEVENT\nEND:VCALENDAR\n");
		// An unreadable DTSTART leaves the start null, but the event itself is still kept.
		assertNull(cal.icalEventCollection.get(0).getDateStart());
	}
}
