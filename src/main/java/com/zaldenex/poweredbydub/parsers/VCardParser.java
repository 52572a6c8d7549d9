/*
 * Parses text holding one or more vCards into a Vector of VCard objects by walking it character by
 * character and testing known property prefixes at each line start. A BEGIN:VCARD line starts a
 * new card, and each recognised property line is cut at its line end, or at ';' for GEO and
 * X-D-GEORECT, and given to the current card. END:VCARD appends that card to the result. PHOTO and
 * NOTE values may span lines; parseMultipleLine collects them up to the next line beginning with a
 * stop prefix. The string overload routes through the stream overload, so any exception is logged
 * and becomes null.
 */
package com.zaldenex.poweredbydub.parsers;

import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.Email;
import com.melririx.model.vcard.Telephone;
import com.melririx.model.vcard.VCard;
import com.melririx.service.parser.IParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * VCard parser, get original string, parse it to Vcard model
 */
public class VCardParser implements IParser {

    private static final ILogger logger = Factory.getLogger(VCardParser.class);

    /**
     * Stop prefixes that end a PHOTO value: the next line starting with any of these closes it.
     * NOTE is in this list and PHOTO is not.
     */
    private static final String[] vcardParamPhoto = new String[]{"END:VCARD",
            "N:", "FN:", "TEL",
            "EMAIL", "ADR", "LABEL",
            "GEO", "X-D", "CATEGORIES",
            "REV", "ROLE", "NOTE"};

    /**
     * Stop prefixes for a NOTE value; this is the same list with PHOTO in place of NOTE.
     */
    private static final String[] vcardParamNote = new String[]{"END:VCARD",
            "N:", "FN:", "TEL",
            "EMAIL", "ADR", "LABEL",
            "GEO", "X-D", "CATEGORIES",
            "REV", "ROLE", "PHOTO"};

    /**
     * Parse VCard from InputStream
     */
    @Override
    public Object parse(InputStream is) {
        // Exceptions thrown by the line scanners are not caught on this path; only parse(String)
        // catches them.
        String vcardString = Utils.convertStreamToString(is);
        return processVCards(vcardString);
    }

    /**
     * Parses every vCard in the given text into a Vector of VCard objects
     */
    public Vector processVCards(String original) {

        // Stays null when the input is null or has no BEGIN:VCARD line start, so callers can get
        // null rather than an empty Vector.
        Vector vCards = null;

        if (original != null) {

            // vCard lines end in CRLF; with the '\r' dropped every value ends at its '\n'.
            original = original.replace("\r\n", "\n");
            char[] chars = original.toCharArray();

            // True at index 0 so the first line is tested; after that it is true only right after
            // a '\n'.
            boolean newLine = true;

            VCard vCard = null;

            // Every index is visited, but the prefix tests run only at line starts. They are
            // independent ifs, and their prefixes do not overlap at a line start, so each line
            // matches at most one of them.
            for (int i = 0; i < chars.length; i++) {

                if (newLine) { //only process new line
                    if (original.substring(i).startsWith("BEGIN:VCARD")) {
                        //Find the vcard start


                        if (vCards == null) {
                            vCards = new Vector();
                        }

                        // Replacing the reference drops any card that had no END:VCARD before this
                        // BEGIN.
                        vCard = new VCard();           //create a new vcard
                    }

                    //name feature

                    if (original.substring(i).startsWith("N:")) {
                        // Single-line values run to the next '\n'. A last line with no '\n' runs
                        // past the array and throws.
                        int j = i + 2;
                        for (; chars[j] != '\n'; j++) {
                            //skip till the end of the line
                        }
                        // The whole value goes to setName as one string; its ';'-separated
                        // components are not split.
                        vCard.setName(original.substring(i + 2, j));
                    }

                    if (original.substring(i).startsWith("FN:")) {
                        int j = i + 3;
                        for (; chars[j] != '\n'; j++) {
                            //skip till the end of the line
                        }
                        vCard.setFormattedName(original.substring(i + 3, j));
                    }

                    // Each offset is its prefix length: 6 for "TITLE:", 11 for "CATEGORIES:", 5
                    // for "ROLE:" and 4 for "REV:".
                    if (original.substring(i).startsWith("TITLE:")) {
                        int j = i + 6;
                        for (; chars[j] != '\n'; j++) {

                        }
                        vCard.setTitle(original.substring(i + 6, j));
                    }

                    if (original.substring(i).startsWith("CATEGORIES:")) {
                        int j = i + 11;
                        for (; chars[j] != '\n'; j++) {
                        }
                        vCard.setCategories(original.substring(i + 11, j));

                    }

                    if (original.substring(i).startsWith("ROLE:")) {
                        int j = i + 5;
                        for (; chars[j] != '\n'; j++) {
                        }
                        vCard.setRole(original.substring(i + 5, j));
                    }

                    if (original.substring(i).startsWith("REV:")) {
                        int j = i + 4;
                        for (; chars[j] != '\n'; j++) {
                        }
                        vCard.setRevision(original.substring(i + 4, j));
                    }

                    // Expects "GEO:lat;lon", e.g. "GEO:37.5;-122.25" gives latitude 37.5 and
                    // longitude -122.25. If the latitude parses but the longitude does not, the
                    // latitude stays set and the NumberFormatException is swallowed.
                    if (original.substring(i).startsWith("GEO:")) {
                        float floatValue;
                        try {
                            int j = i + 4;
                            for (; chars[j] != ';'; j++) {

                            }

                            floatValue = Float.parseFloat(original.substring(i + 4, j));
                            vCard.setGeoLatitude(floatValue);

                            int k = j + 1;
                            for (; chars[k] != '\n'; k++) {

                            }
                            floatValue = Float.parseFloat(original.substring(j + 1, k));
                            vCard.setGeoLongitude(floatValue);
                        } catch (NumberFormatException nfe) {
                        }


                    }

                    // Four ';'-separated floats go into axisRect in order, e.g.
                    // "X-D-GEORECT:1;2;3;4" gives {1, 2, 3, 4}. setGeoRect runs only when all four
                    // parse.
                    if (original.substring(i).startsWith("X-D-GEORECT:")) {

                        float floatValue = 0;
                        float axisRect[] = new float[4];

                        try {

                            int j = i + "X-D-GEORECT:".length();

                            for (; chars[j] != ';'; j++) {
                            }
                            floatValue = Float.parseFloat(original.substring(i + "X-D-GEORECT:".length(), j));
                            axisRect[0] = floatValue;

                            int k = j + 1;

                            for (; chars[k] != ';'; k++) {
                            }
                            floatValue = Float.parseFloat(original.substring(j + 1, k));
                            axisRect[1] = floatValue;

                            j = k + 1;
                            for (; chars[j] != ';'; j++) {
                            }
                            floatValue = Float.parseFloat(original.substring(k + 1, j));
                            axisRect[2] = floatValue;

                            k = j + 1;
                            for (; chars[k] != '\n'; k++) {
                            }
                            floatValue = Float.parseFloat(original.substring(j + 1, k));
                            axisRect[3] = floatValue;

                            vCard.setGeoRect(axisRect);
                        } catch (NumberFormatException nfe) {

                        }

                    }

                    // Only untyped "ADR:" lines match. Parts are split on ';', empty ones are
                    // dropped and the rest are joined with single spaces, so ";;12 Main
                    // St;Town;;12345;" becomes "12 Main St Town 12345". Any exception leaves the
                    // address unset.
                    if (original.substring(i).startsWith("ADR:")) {
                        String staticaddr ="";

                        try{
                            int j = i + 4;

                            for (; chars[j] != '\n'; j++) {
                            }

                            String[] addressCard = original.substring(i + 4, j).split(";");

                            for (int av = 0; av < addressCard.length; av++) {
                                String addressPart = addressCard[av];

                                if (addressPart != null && addressPart.length() > 0) {
                                    staticaddr = new StringBuilder(String.valueOf(staticaddr)).append(addressPart).
                                            append(" ").toString();
                                }
                            }

                            // A built address is at least one character plus a space, so this test
                            // skips the case where every part was empty.
                            if (staticaddr.length() > 1) {
                                staticaddr = staticaddr.trim();
                                vCard.setAddress(staticaddr);
                            }

                        }catch(Exception e){

                        }
                    }
                    // The three X-D- prefixes are distinct at a line start, so a location,
                    // building id or building location line sets only its own field.
                    if(original.substring(i).startsWith("X-D-LOC:")){

                        int j = i + "X-D-LOC:".length();
                        for(; chars[j] !='\n';j++){
                        }
                        vCard.setXdLoc(original.substring(i+ "X-D-LOC:".length(),j));
                    }

                    if(original.substring(i).startsWith("X-D-BLDG-ID:")){

                        int j = i + "X-D-BLDG-ID:".length();
                        for(; chars[j] !='\n';j++){
                        }
                        vCard.setXdBlgId(original.substring(i+ "X-D-BLDG-ID:".length(),j));
                    }

                    if(original.substring(i).startsWith("X-D-BLDG-LOC:")){

                        int j = i +  "X-D-BLDG-LOC:".length();
                        for(; chars[j] !='\n';j++){
                        }
                        vCard.setXdBlgLoc(original.substring(i+"X-D-BLDG-LOC:".length(),j));
                    }


                    // Only the uri form of PHOTO is read. Its value can span folded lines and ends
                    // at the next line starting with a prefix from vcardParamPhoto.
                    if (original.substring(i).startsWith("PHOTO;VALUE=uri:")){

                        String photoValue = parseMultipleLine(original, i, "PHOTO", vcardParamPhoto, "PHOTO;VALUE=uri:".length());

                        vCard.setPhoto(photoValue);
                    }

                    // A NOTE value ends at the next line starting with a prefix from
                    // vcardParamNote.
                    if(original.substring(i).startsWith("NOTE:")){

                        String noteValue = parseMultipleLine(original, i, "NOTE", vcardParamNote, "NOTE:".length());

                        vCard.setNote(noteValue);
                    }

                    //typed label: the address is the part after the last ';'
                    if (original.substring(i).startsWith("LABEL;TYPE")) {
                        String address;
                        int lastindex;
                        // 10 is the length of "LABEL;TYPE", so the kept text starts right after it
                        // and runs to the line end.
                        int k = i + 10;
                        for (; chars[k] != '\n'; k++) {
                        }
                        address = original.substring(i + 10, k);
                        lastindex = address.lastIndexOf(';');
                        String localAddress = address.substring(lastindex + 1);
                        vCard.setAddress(localAddress);
                    }

                    // "LABEL:a;b;c" keeps "c"; with no ';', lastIndexOf returns -1 and the whole
                    // value is kept. ADR and both LABEL forms all call setAddress, so the last
                    // such line before END:VCARD gives the last value passed.
                    if (original.substring(i).startsWith("LABEL:")) {
                        int k = i + 6;
                        for (; chars[k] != '\n'; k++) {
                        }
                        String address = original.substring(i + 6, k);


                        int lastIndex = address.lastIndexOf(';');

                        String localAddString = address.substring(lastIndex + 1);
                        vCard.setAddress(localAddString);
                    }

                    // For "EMAIL;TYPE=WORK,PREF:" the collected type is ";TYPE=WORK,PREF", which
                    // sets pref and adds WORK; the address is the rest of the line. Each flag
                    // matches only its all-uppercase or all-lowercase spelling.
                    if (original.substring(i).startsWith("EMAIL")) {

                        final Email email = new Email();

                        StringBuffer type = new StringBuffer("");

                        // Skips "EMAIL"; the address starts after
                        // the next ':'.
                        int j = i + 5;

                        while (chars[j] != ':') {
                            type.append(chars[j]);
                            j++;
                        }

                        String typeString = type.toString();

                        if (typeString.indexOf("pref") > -1 ||
                                typeString.indexOf("PREF") > -1) {
                            email.setPref(true);
                        }
                        if (typeString.indexOf("HOME") > -1 ||
                                typeString.indexOf("home") > -1) {
                            email.addEmailType("HOME");
                        }
                        if (typeString.indexOf("WORK") > -1 ||
                                typeString.indexOf("work") > -1) {
                            email.addEmailType("WORK");
                        }
                        int k = j + 1;

                        for (; chars[k] != '\n'; k++) {

                        }

                        email.setEmailAddress(original.substring(j + 1, k));
                        vCard.addEmail(email);

                    } //end of the email

                    // Same scheme as EMAIL: "TEL;TYPE=HOME,CELL:" adds location HOME and type
                    // CELL. Location flags and number-type flags go to separate lists, and one
                    // line can set several of each.
                    if (original.substring(i).startsWith("TEL")) {
                        final Telephone tel = new Telephone();
                        StringBuffer type = new StringBuffer("");
                        int j = i + 3;

                        while (chars[j] != ':') {
                            type.append(chars[j]);
                            j++;
                        }

                        String typeString = type.toString();
                        if (typeString.indexOf("pref") > -1 ||
                                typeString.indexOf("PREF") > -1) {
                            tel.setPref(true);
                        }
                        if (typeString.indexOf("HOME") > -1 ||
                                typeString.indexOf("home") > -1) {
                            tel.addNumberLocation("HOME");
                        }
                        if (typeString.indexOf("WORK") > -1 ||
                                typeString.indexOf("work") > -1) {
                            tel.addNumberLocation("WORK");
                        }
                        if (typeString.indexOf("VOICE") > -1 ||
                                typeString.indexOf("voice") > -1) {
                            tel.addNumberType("VOICE");
                        }
                        if (typeString.indexOf("CELL") > -1 ||
                                typeString.indexOf("cell") > -1) {
                            tel.addNumberType("CELL");
                        }
                        if (typeString.indexOf("PAGER") > -1 ||
                                typeString.indexOf("pager") > -1) {
                            tel.addNumberType("PAGER");
                        }
                        if (typeString.indexOf("MSG") > -1 ||
                                typeString.indexOf("msg") > -1) {
                            tel.addNumberType("MSG");
                        }
                        if (typeString.indexOf("FAX") > -1 ||
                                typeString.indexOf("fax") > -1) {
                            tel.addNumberType("FAX");
                        }

                        int k = j + 1;

                        for (; chars[k] != '\n'; k++) {

                        }
                        tel.setTelNumber(original.substring(j + 1, k));
                        vCard.addTel(tel);
                    } //end of the telephone

                    // The card is appended once per END:VCARD line; vCards exists here only if a
                    // BEGIN:VCARD came before.
                    if (original.substring(i).startsWith("END:VCARD")) {
                        vCards.addElement(vCard);
                    }
                }
                // Sets the flag for the next index, which counts as a line start only when this
                // character is '\n'.
                if (chars[i] == '\n') {
                    newLine = true;
                } else {
                    newLine = false;
                }
            }

            return vCards;
        }

        return vCards;
    }

    /**
     * Parses a vCard string by passing its UTF-8 bytes to parse(InputStream)
     */
    @Override
    public Object parse(String text) {
        Object object = null;
        try {
            // The text is passed as UTF-8 bytes to the stream overload. Exceptions from any
            // scanner, and the NullPointerException from null text, are caught here, logged with
            // the full text, and turn into null.
            object = parse(new ByteArrayInputStream(text.getBytes("UTF-8")));
        } catch (Exception e) {
            object = null;
            logger.log(ILogger.ERROR, "Got exception while parsing vCard. text="+text+". Exception is "+e.getMessage());
        }
        return object;
    }

    /**
     * Parse the vCard String if the string have multiple line content, e.g.
     * Image photo, note
     * @param original the whole vCard text
     * @param i start index of the property line
     * @param constants property name, "PHOTO" or "NOTE"
     * @param params prefixes that mark the start of the next property
     * @param length length of the property prefix
     * @return the joined value without line breaks (and without spaces for a photo)
     */
    private String parseMultipleLine(String original, int i, String propertyName, String[] params, int length){

        boolean vcardParamFound = false;
        // Stops at the first line start where any stop prefix begins. With no stop prefix after
        // it, the scan runs past the end and throws.
        int k = i + length ;

        // Tests each position from the value start; a stop prefix counts only when the previous
        // character is '\n'. After the break, k is one past the start of the stop line.
        do{
            String subString = original.substring(k);
            for(String str : params){
                if(original.charAt(k - 1) == '\n' && subString.startsWith(str)){
                    vcardParamFound = true;
                    break;
                }
            }
            k++;

        }while(!vcardParamFound);

        // So k - 1 is the start of the stop line, and the value keeps its trailing '\n' for the
        // loop below to drop. "NOTE:Hi\n there\nEND:VCARD" gives "Hi\n there\n", then "Hi there";
        // as a PHOTO the same lines give "Hithere".
        String note = original.substring(i + length, k - 1);
        String preNote = "";

        for(int j = 0; j < note.length(); j ++){
            // PHOTO drops line feeds and spaces, rejoining folded lines; NOTE drops only line
            // feeds, so its spaces, including folding spaces, remain.
            if ("PHOTO".equals(propertyName)) {
                // 0x0A is the line feed and 0x20 the space.
                if(note.charAt(j) != 0x0A && note.charAt(j) != 0x20){
                    preNote += note.charAt(j);
                }
            }else if("NOTE".equals(propertyName)) {
                if(note.charAt(j) != 0x0A ){
                    preNote += note.charAt(j);
                }
            }
        }
        return preNote;
    }
}
