/*
 * Builds a tree of Dictionary objects from property-list XML as SAX callbacks arrive. Each start
 * tag resets the text buffer and raises nodeDepth, and each end tag turns the buffered text into a
 * typed value, stores it, then lowers nodeDepth. Nested dictionaries link to their parent and are
 * attached to it when they close. Arrays collect values in a children vector and save the
 * enclosing array's state on arrayStack. startDocument must run before any text arrives, and
 * getDictonary returns the result after the parse.
 */
package com.melririx.service.parser.plist;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.plist.Dictionary;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class PListSAXHandler extends DefaultHandler {

    private static     final ILogger log                = Factory.getLogger (PListSAXHandler.class);
    private            final static boolean           DEBUG = false;

    public   static final String DICT    = "dict";
    public   static final String KEY     = "key";
    public   static final String ARRAY   = "array";
    public   static final String TRUE    = "true";
    public   static final String FALSE   = "false";
    public   static final String INTEGER = "integer";
    public   static final String REAL    = "real";
    public   static final String DATA    = "data";
    public   static final String DATE    = "date";
    public   static final String STRING  = "string";

    private StringBuffer sb          = null;
    /**
     * Dictionary being filled; after the document ends it holds the outermost one, since only
     * dictionaries with both a parent and a key give way to their parent.
     */
    private Dictionary currentDictonary;
    /**
     * Last key read; values are stored under it, and a closing nested dictionary puts its own key
     * back here.
     */
    private String     key;
    private String     value;

    /**
     * Count of open elements; it drops only at the end of endElement, so a value's end tag sees
     * the depth its start tag produced.
     */
    private int nodeDepth  = 0;
    /**
     * The nodeDepth at which a value's end tag shows it is a direct child of the open array; -1
     * outside any array, so nothing matches there.
     */
    private int arrayDepth = -1;
    private Vector children;
    /**
     * Holds two entries per open array, the enclosing children vector and then its arrayDepth
     * boxed as an Integer; they are popped in reverse order when the array ends.
     */
    private Vector arrayStack = new Vector();

    public PListSAXHandler () {
        super();
    }

    public Dictionary getDictonary() {
        return currentDictonary;
    }

    public void warning (SAXParseException exception) throws SAXException {
    }

    public void error (SAXParseException exception) throws SAXException {
    }

    public void fatalError (SAXParseException exception) throws SAXException {
    }

    public void startDocument() throws SAXException {
        // Created here so text arriving before the first start tag has a buffer.
        sb = new StringBuffer();
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        if (DICT.equalsIgnoreCase(localName)) {
                // The new dictionary remembers the current key and the enclosing dictionary, which
                // it rejoins at its end tag.
                currentDictonary = new Dictionary(key, currentDictonary);
        } else if (ARRAY.equalsIgnoreCase(localName)) {
                arrayStack.addElement(children);
                arrayStack.addElement(new Integer(arrayDepth));
                children = new Vector();
                // Example: an array opening at nodeDepth 2 sets arrayDepth 4; nodeDepth becomes 3,
                // a string inside raises it to 4, and at that string's end tag 4 equals 4, so add
                // puts it in children.
                arrayDepth = nodeDepth + 2;
        } 

        // Each element gets a fresh buffer, so a value's text holds only what arrived after its
        // own start tag.
        sb = new StringBuffer();
        nodeDepth++;
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (KEY.equalsIgnoreCase(localName)) {
                key = sb.toString();
        } else if (STRING.equalsIgnoreCase(localName)) {
                value = sb.toString();
                add(value);
        } else if (DATA.equalsIgnoreCase(localName)) {
                value = sb.toString();
                add(value);
        } else if (DATE.equalsIgnoreCase(localName)) {
                value = sb.toString();
                add(value);
        } else if (INTEGER.equalsIgnoreCase(localName)) {
                value = sb.toString();
                // getLong trims first. A value outside the int range is kept as a Long. Text that
                // is not an integer, such as "3.5", throws IllegalArgumentException out of the parse.
                final long longValue = getLong(value);
                // Example: 5000000000 cast to int gives 705032704, which differs, so a Long is
                // stored; 42 survives the cast and becomes an Integer.
                add((longValue == (int) longValue) ? (Object) new Integer((int) longValue) : new Long(longValue));
        } else if (REAL.equalsIgnoreCase(localName)) {
                value = sb.toString();
                // Text such as "abc" makes getDouble throw IllegalArgumentException, which ends
                // the parse.
                add(new Double(getDouble(value)));
        } else if (TRUE.equalsIgnoreCase(localName)) {
                value = TRUE;
                add(new Boolean(true));
        } else if (FALSE.equalsIgnoreCase(localName)) {
                value = FALSE;
                add(new Boolean(false));
        } else if (DICT.equalsIgnoreCase(localName)) {

            Dictionary parentDist = currentDictonary.getParent();
            // The outermost dictionary has no parent and a null key, so it stays current and
            // becomes the parse result.
            if ((parentDist!=null)&&(currentDictonary.getKey()!=null)){
                parentDist.add(currentDictonary.getKey(), currentDictonary);
                // A dictionary directly inside an array is also placed in that array's children.
                if (arrayDepth == nodeDepth) {
                    children.addElement(currentDictonary);
                }
                // Restores the key this dictionary was stored under, since key may have changed
                // inside it.
                key = currentDictonary.getKey();
                currentDictonary = parentDist;
            }
        } else if (ARRAY.equalsIgnoreCase(localName)) {
            // The enclosing array's state is restored, then the array joins that array or is
            // stored under the current key.
            final Vector finished = children;
            // The Integer was pushed last, so it is popped first.
            arrayDepth = ((Integer) arrayStack.remove(arrayStack.size() - 1)).intValue();
            children = (Vector) arrayStack.remove(arrayStack.size() - 1);
            // After the restore, nodeDepth still equals this array's own depth, so add compares it
            // with the outer array's arrayDepth.
            add(finished);
        } 

        nodeDepth--;
    }

    /**
     * A value directly inside an array joins its children; any other goes under the current key.
     */
    private void add(Object v) {
        if (arrayDepth == nodeDepth) {
            children.addElement(v);
        } else {
            currentDictonary.add(key, v);
        }
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one element's text in several calls, so the pieces are appended rather
        // than replaced.
        sb.append(ch, start, length);
    }

    public void endDocument() throws SAXException {
    }

    public boolean getBoolean(String str) throws IllegalArgumentException {
        boolean val;
        // Matching ignores case after trimming; any other text throws IllegalArgumentException.
        str = str.trim();

        if (TRUE.equalsIgnoreCase(str)) {
            val = true;
        } else if (FALSE.equalsIgnoreCase(str)) {
            val = false;
        } else {
            throw new IllegalArgumentException(str + " is not a valid boolean value");
        }

        return val;
    }


    public long getLong(String str)
    throws IllegalArgumentException {
        // Example: " 12 " parses as 12, while "1e3" fails Long.parseLong and is rethrown as
        // IllegalArgumentException carrying the trimmed text.
        str = str.trim();
        long val;

        try {
            val = Long.parseLong(str);
        } catch (final NumberFormatException nfe) {
            throw new IllegalArgumentException(str + " is not a valid long value");
        }

        return val;
    }


    public int getInt(String str)
    throws IllegalArgumentException {
        // Trims, then parses; text outside the int range, such as "3000000000", throws
        // IllegalArgumentException.
        str = str.trim();

        int val;
        try {
            val = Integer.parseInt(str);
        } catch (final NumberFormatException nfe) {
            throw new IllegalArgumentException(str + " is not a valid int value");
        }

        return val;
    }


    public double getDouble(String str)
    throws IllegalArgumentException {
        // Accepts the forms Double.parseDouble takes, such as "2.5" or "1e3", after trimming.
        str = str.trim();

        double val;
        try {
            val = Double.parseDouble(str);
        } catch (final NumberFormatException nfe) {
            throw new IllegalArgumentException(str + " is not a valid double value");
        }

        return val;
    }
}
