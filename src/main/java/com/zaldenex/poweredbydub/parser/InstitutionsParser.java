/*
 * Reads a property-list document of institutions into a Vector of Institution objects. Each
 * top-level key names an institution. A nested dictionary supplies its config URL, names,
 * keywords, unique id and organisation id, while a plain value is taken as the config URL alone.
 * Both parse overloads lead into getInstitutions; the string overload first encodes its text as
 * UTF-8 bytes.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.Institution;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.plist.Dictionary;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.plist.IPListParser;
import com.melririx.service.parser.plist.PListSAXHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Vector;

public class InstitutionsParser implements IParser {

    /**
     * These keys are looked up inside each nested institution dictionary. Their values are cast to
     * String, except dubOrgId, which is read as an Integer.
     */
    private static final String KEY_CONFIGURL = "configUrl";
    private static final String KEY_DISPLAYNAME = "displayName";
    private static final String KEY_FULLNAME = "fullName";
    private static final String KEY_KEYWORDS = "keywords";
    private static final String KEY_UNIQUEID = "uniqueId";
    private static final String KEY_DUBORGID = "dubOrgId";

    private final ILogger log = Factory.getLogger(InstitutionsParser.class);

    public Object parse(final String inputString) {
        return inputString != null ? getInstitutions(new ByteArrayInputStream(inputString
                .getBytes(Charset.forName("UTF-8")))) : null;
    }

    public Object parse(final InputStream inputStream) {
        return getInstitutions(inputStream);
    }

    /**
     * Returns a vector that is never null. Any failure, including a missing or differently typed
     * entry, is logged and ends the loop, so the vector keeps only the institutions added before
     * it. Their order follows the dictionary's key enumeration.
     */
    @SuppressWarnings("unchecked")
    public Vector getInstitutions(final InputStream is) {
        final IPListParser plistParser = Factory.getPListParser();
        final Vector instituteVector = new Vector();
        try {
            final Dictionary parsedResultDict = plistParser.parse(is,
                    new PListSAXHandler());
            final Enumeration keys = parsedResultDict.keys();
            String instituteName = null;
            Institution institution = null;
            while (keys.hasMoreElements()) {
                instituteName = (String) keys.nextElement();
                // An entry whose value is a dictionary gets the full constructor. Any other value
                // is cast to String as the config URL, and the key becomes the name.
                if (parsedResultDict.get(instituteName) instanceof Dictionary) {
                    final Dictionary instituteDict = (Dictionary) parsedResultDict
                            .get(instituteName);
                    final String configUrl = (String) instituteDict
                            .get(KEY_CONFIGURL);
                    final String displayName = (String) instituteDict
                            .get(KEY_DISPLAYNAME);
                    final String fullName = (String) instituteDict
                            .get(KEY_FULLNAME);
                    final String keywords = (String) instituteDict
                            .get(KEY_KEYWORDS);
                    final String uniqueId = (String) instituteDict
                            .get(KEY_UNIQUEID);

                    // dubOrgId must be present as an Integer, because intValue is called on it;
                    // otherwise the exception reaches the catch below and ends the whole parse.
                    final Integer dubOrgId = (Integer) instituteDict
                            .get(KEY_DUBORGID);
                    institution = new Institution(configUrl, fullName,
                            displayName, keywords, uniqueId, dubOrgId.intValue());
                } else {
                    final String configUrl = (String) parsedResultDict
                            .get(instituteName);
                    institution = new Institution(configUrl, instituteName);
                }
                instituteVector.addElement(institution);
            }
        } catch (final Exception e) {
            log.log(ILogger.ERROR, "Got error while reading insitutions " + e.getMessage());
        }
        return instituteVector;
    }
}
