/*
 * An empty subclass, so all behaviour comes from the raw Hashtable.
 */
package com.melririx.model.plist;

import java.util.Hashtable;

public class Properties extends Hashtable {
}
