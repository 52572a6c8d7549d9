package com.melririx.service.parser.vcard;

import com.melririx.common.Utils;
import com.melririx.model.vcard.Email;
import com.melririx.model.vcard.Telephone;
import com.melririx.model.vcard.VCard;
import com.melririx.service.parser.IParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

/** <code>VCardParser</code> parses vCards from an inbound data stream as 
 * passed to one of the <code>parse</code> methods.
 */
public class VCardParser implements IParser {

	/**
	 * Shared across processLine calls: lines after BEGIN:VCARD fill vCard, and END:VCARD moves it
	 * into vCards, so one instance runs one parse at a time.
	 */
	Vector vCards = null;
	VCard vCard = null;

	/**
	 * Parses the InputStream passed in to parse one or more vCards, perhaps. If it fails, it
	 * returns a partial object if it was unable to complete the deserialization.
	 * 
	 * @param is An InputStream containing the vCards to process.
	 * @return A Vector of one or more vCards upon success. A Vector of zero or more partially
	 * parsed vCards upon any parse error. If the result is not a Vector, the argument passed
	 * in was <code>null</code>.
	 */
	@Override
	public Object parse(InputStream is) {
		if (is == null) {
			return null;
		}
		return processVCards(Utils.convertStreamToString(is));
	}

	/**
	 * Parses one or more vCards from ordinary text.
	 * 
	 * @param v A read string (ordinary text) containing one or more vCards.
	 * @return A Vector containing one or more VCard when successful. It will return a Vector 
	 * containing zero or more partially parsed VCards when the parse fails. A return value of
	 * <code>null</code> indicates <code>v</code> was <code>null</code> in the first place.
	 */
	public Vector processVCards(String v) {
		if (v == null) {
			return null;
		}
		
		try {
			StringBuffer sb = new StringBuffer(v); 
			// A fresh Vector per call, so the caller keeps the earlier result untouched.
			vCards = new Vector(32);
			sb = unfold(sb);
			
			int b = 0;
			// Splits on '\n' only; processLine drops the trailing '\r' that CRLF input leaves
			// on each line.
			int e = indexOf('\n', sb, b);
			while (e != -1) {
				processLine(substring(sb, b, e));
				b = e + 1;
				e = indexOf('\n', sb, b);
				// The text after the last '\n' is read only from inside the loop, so input with no
				// '\n' at all yields no lines.
				if ((e == -1) && (sb.length() > b)) {
					// line does not end with the separator character
					processLine(substring(sb, b, sb.length()));
				}
			}
		}
		catch (Exception ex) {
			// Any exception, such as a property line before any BEGIN:VCARD with vCard still null,
			// stops the parse; cards already completed are still returned.
			ex.printStackTrace();
		}
		return vCards;
	}

	/**
	 * Processes a single line from a complete vCard. Maintains internal state from one
	 * call to the next.
	 * 
	 * @param line A line from a vCard.
	 */
	private void processLine(String line) {
		if (line != null) {
			if (line.endsWith("\r")) {
				line = line.substring(0, line.length() - 1);
			}
			if (line.startsWith("BEGIN:VCARD")) {
				vCard = new VCard();
			} else if (line.startsWith("N:")) {
				vCard.setName(cleanup(line.substring(2)));
			} else if (line.startsWith("FN:")) {
				vCard.setFormattedName(line.substring(3));
			} else if (line.startsWith("TITLE:")) {
				vCard.setTitle(line.substring(6));
			} else if (line.startsWith("CATEGORIES:")) {
				vCard.setCategories(line.substring(11));
			} else if (line.startsWith("ROLE:")) {
				vCard.setRole(line.substring(5));
			} else if (line.startsWith("GEO:")) {
				try {
					String data = line.substring(4);
					int n = data.indexOf(';');
					// Expects "lat;lon", e.g. "37.4;-122.1" gives latitude 37.4 and longitude
					// -122.1.
					vCard.setGeoLatitude(Float.parseFloat(data.substring(0, n)));
					vCard.setGeoLongitude(Float.parseFloat(data.substring(n + 1)));
				}
				catch (NumberFormatException nfe) {
					// invalid coordinates are ignored
				}
				catch (IndexOutOfBoundsException ioe) {
					// coordinates without ';' are ignored
				}
			} else if (line.startsWith("X-D-GEORECT:")) {
				// Four ';'-separated floats; if one fails to parse, it and the later entries stay
				// 0 and the rectangle is still set.
				float[] rect = new float[4];
				try {
					String data = line.substring(12);
					int n = data.indexOf(';');
					rect[0] = Float.parseFloat(data.substring(0, n));
					data = data.substring(n+1);
					n = data.indexOf(';');
					rect[1] = Float.parseFloat(data.substring(0, n));
					data = data.substring(n+1);
					n = data.indexOf(';');
					rect[2] = Float.parseFloat(data.substring(0, n));
					rect[3] = Float.parseFloat(data.substring(n+1));
				}
				catch (NumberFormatException nfe) {
					// invalid coordinates are ignored
				}
				catch (IndexOutOfBoundsException ioe) {
					// coordinates without ';' are ignored
				}
				vCard.setGeoRect(rect);
			} else if (line.startsWith("ADR:")) {
				// The first inner ';' becomes a line break and the rest become spaces, e.g. ";;1
				// Main St;Springfield;IL" gives "1 Main St\nSpringfield IL".
				String data = cleanup(line.substring(4)).replaceFirst(";", "\n").replace(';', ' ');
				vCard.setAddress(data);
			} else if (line.startsWith("ADR;")) {
				String[] t = split(line, ':');
				String data = cleanup((t.length > 1) ? t[1] : t[0]).replaceFirst(";", "\n").replace(';', ' ');
				vCard.setAddress(data);
			} else if (line.startsWith("X-D-LOC:")) {
				vCard.setXdLoc(line.substring(8));
			} else if (line.startsWith("X-D-BLDG-ID:")) {
				vCard.setXdBlgId(line.substring(12));
			} else if (line.startsWith("X-D-BLDG-LOC:")) {
				vCard.setXdBlgLoc(line.substring(13));
			} else if (line.startsWith("PHOTO;VALUE=uri:")) {
				vCard.setPhoto(line.substring(16));
			} else if (line.startsWith("NOTE:")) {
				vCard.setNote(unescape(line.substring(5)));
			} else if (line.startsWith("LABEL;TYPE")) {
				// ignore the type data
				String data = line.substring(10);
				int index = data.indexOf(':');
				if (index > -1 && index < data.length() - 1) {
					data = cleanup(data.substring(index+1));
				}
				vCard.setLabel(data);
			} else if (line.startsWith("LABEL:")) {
				String data = line.substring(6);
				// Keeps only the text after the last ';', e.g. "a;b;c" gives "c"; a trailing ';'
				// keeps the whole value.
				int index = data.lastIndexOf(';');
				if (index > -1 && index < data.length() - 1) {
					vCard.setLabel(cleanup(data.substring(index+1)));
				}
				else {
					vCard.setLabel(cleanup(data));
				}
			} else if (line.startsWith("URL:")) {
				vCard.setUrl(cleanup(line.substring(4)));
			} else if (line.startsWith("URL;")) {
				String[] t = split(line.substring(4), ':');
				if (t.length > 1) {
					vCard.setUrl(cleanup(line.substring(line.indexOf(':') + 1)));
				}
			} else if (line.startsWith("EMAIL:")) {
				Email email = new Email();
				email.setEmailAddress(line.substring(6));
				// An untyped address is recorded as WORK and preferred.
				email.addEmailType(VCardConstants.EMAIL_WORK);
				email.setPref(true);
				vCard.addEmail(email);
			} else if (line.startsWith("EMAIL;")) {
				String[] t = split(line.substring(6), ':');
				if (t.length > 1) {
					String value = t[1];
					// One Email is added per type parameter, so two types give two entries; INTERNET
					// beside another parameter adds none, and INTERNET alone gives OTHER. WORK is
					// tested before HOME, so "TYPE=HOME,WORK" becomes WORK.
					t = split(t[0], ';');
					for (int i = 0; i < t.length; i++) {
						if (t[i].indexOf(VCardConstants.EMAIL_WORK) >= 0) {
							Email email = new Email();
							email.setEmailAddress(value);
							email.addEmailType(VCardConstants.EMAIL_WORK);
							vCard.addEmail(email);
						} else if (t[i].indexOf(VCardConstants.EMAIL_HOME) >= 0) {
							Email email = new Email();
							email.setEmailAddress(value);
							email.addEmailType(VCardConstants.EMAIL_HOME);
							vCard.addEmail(email);
						} else if (t[i].indexOf("INTERNET") >= 0 && t.length > 1) {
							// do nothing
						} else {
							Email email = new Email();
							email.setEmailAddress(value);
							email.addEmailType("OTHER");
							vCard.addEmail(email);
						}
					}
				}
			} else if (line.startsWith("TEL:")) {
				Telephone tel = new Telephone();
				tel.setTelNumber(cleanup(line.substring(4)));
				vCard.addTel(tel);
			} else if (line.startsWith("TEL;")) {
				String[] t = split(line.substring(4), ':');
				if (t.length > 1) {
					String value = t[1];
					// One Telephone per parameter, tested in this order; VOICE and MSG fall
					// through to OTHER, and typed numbers skip cleanup.
					t = split(t[0], ';');
					for (int i = 0; i < t.length; i++) {
						if (t[i].indexOf(VCardConstants.TEL_WORK) >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType(VCardConstants.TEL_WORK);
							vCard.addTel(tel);
						} else if (t[i].indexOf(VCardConstants.TEL_HOME) >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType(VCardConstants.TEL_HOME);
							vCard.addTel(tel);
						} else if (t[i].indexOf(VCardConstants.TEL_FAX) >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType(VCardConstants.TEL_FAX);
							vCard.addTel(tel);
						} else if (t[i].indexOf(VCardConstants.TEL_PAGER) >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType(VCardConstants.TEL_PAGER);
							vCard.addTel(tel);
						} else if (t[i].indexOf(VCardConstants.TEL_CELL) >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType(VCardConstants.TEL_CELL);
							vCard.addTel(tel);
						} else if (t[i].indexOf("MOBILE") >= 0) {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType("MOBILE");
							vCard.addTel(tel);
						} else {
							Telephone tel = new Telephone();
							tel.setTelNumber(value);
							tel.addNumberType("OTHER");
							vCard.addTel(tel);
						}
					}
				}
			} else if (line.startsWith("END:VCARD")) {
				vCards.addElement(vCard);
				vCard = null;
			} else {
				System.out.println("Unknown tag: " + line);
			}
		}
	}
	
	// remove leading and trailing ';'
	private String cleanup(String v) {
		String rc = v;
		if (rc == null) {
			return rc;
		}
		rc = rc.trim();
		while (rc.length() > 0 && rc.charAt(0) == ';') {
			rc = rc.substring(1);
		}
		while (rc.length() > 0 && rc.charAt(rc.length() - 1) == ';') {
			rc = rc.substring(0, rc.length() - 1);
		}
		return rc;
	}

	// take out escape characters '\'
	private String unescape(String in) {
		String rc = "";
		int len = in.length();
		for (int i = 0; i < len; i++) {
			// Both a doubled backslash before 'n' and a single one become a newline; before ':',
			// ',', ';' or '\\' only the backslash is dropped, and the next character is kept on
			// the following pass.
			if (i < len -2 && in.charAt(i) == '\\' && in.charAt(i+1) == '\\' && in.charAt(i+2) == 'n') {
				rc += '\n';
				i += 2;
			}
			else if (i < len - 1 && in.charAt(i) == '\\' && in.charAt(i+1) == 'n') {
				rc += '\n';
				i++;
			}
			else if (in.charAt(i) == '\\' && i < len -1 && in.charAt(i+1) == ':') {
				// drop the escaping backslash
			}
			else if (in.charAt(i) == '\\' && i < len -1 && in.charAt(i+1) == '\\') {
				// drop the escaping backslash
			}
			else if (in.charAt(i) == '\\' && i < len -1 && in.charAt(i+1) == ',') {
				// drop the escaping backslash
			}
			else if (in.charAt(i) == '\\' && i < len -1 && in.charAt(i+1) == ';') {
				// drop the escaping backslash
			}
			else {
				rc += in.charAt(i);
			}
		}
		return rc;
	}
	
	private String substring(StringBuffer v, int b, int e) {
		String rc = null;
		if (v != null) {
			// An empty range gives null, which processLine ignores, so blank lines are skipped.
			if (e - b > 0) {
				char[] c = new char[e - b];
				v.getChars(b, e, c, 0);
				rc = new String(c);
			}
		}
		return rc;
	}

	// position of k at or after b, or -1
	private int indexOf(char k, StringBuffer v, int b) {
		int rc = -1;
		if (v == null || b < 0) {
			return rc;
		}
		for (int i = b; i < v.length(); i++) {
			if (k == v.charAt(i)) {
				rc = i;
				break;
			}
		}
		return rc;
	}

	// scan StringBuffer removing any embedded CR LF SPC (LF SPC once the CRs are gone)
	private StringBuffer unfold(StringBuffer v) {
		StringBuffer rc = new StringBuffer(v.length());
		int len = v.length();
		int i = 0;
		while (i < len) {
			if ( (v.charAt(i) == 0x0D) && (i < len-2) && (v.charAt(i+1) == 0x0A) && (v.charAt(i+2) == 0x20)) {
				// next is folded property
				i = i + 3;
			}
			else if ( (v.charAt(i) == 0x0A) && (i < len-1) && (v.charAt(i+1) == 0x20)) {
				i = i + 2;
			}
			else {
				rc.append(v.charAt(i));
				i++;
			}
		}
		return rc;
	}

	/**
	 * Parses the text representation of the input, expected to be encoded in UTF-8, to return
	 * a Vector of VCard. If it fails, this returns a partial object if it failed in the
	 * middle of deserialization.
	 * @param text A string of one or more vCards.
	 * @return A Vector containing one or more VCard upon success. A Vector containing zero or
	 * more partially parsed VCard upon failure.
	 */
	@Override
	public Object parse(String text) {
		Object o = null;
		try {
			// Null text or any failure here yields null rather than a Vector.
			o = parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
		}
		catch (Throwable t) {
			
		}
		return o;
	}
	
	// Split string into substrings delimited by 'sep'
	private String[] split(String v, char sep) {
		String[] rc = null;
		if (v != null) {
			// "a:b:c" counts 3; a string without sep counts 1 and is returned as the single
			// element.
			int count = countValues(v, sep);
			rc = new String[count];
			int i = 0;
			int b = 0;
			int e = v.indexOf(sep, b);
			if (e < 0) {
				// only one element
				rc[i] = v;
				return rc;
			}
			while (e != -1) {
				rc[i++] = v.substring(b, e);
				b = e + 1;
				e = v.indexOf(sep, b);
			}
			rc[i] = v.substring(b, v.length());
		}
		return rc;
	}
	
	// Return number of values delimited by 'sep'
	private int countValues(String v, char sep) {
		int rc = 0;
		if (v != null) {
			rc++;
			int b = -1;
			while (true) {
				b = v.indexOf(sep, b+1);
				if (b < 0) {
					break;
				}
				rc++;
			}
		}
		return rc;
	}
}
