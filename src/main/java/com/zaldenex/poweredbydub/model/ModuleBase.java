/*
 * Base for modules whose availability depends on matching the version strings a subclass reports
 * through versions() against the versions this device supports in deviceSupported.
 * getAllSupportedVersions rebuilds the shared supportedVersions, supportedVersion and
 * supportedVersionStr fields on each call. willShowModule and containsVersion read that state, so
 * containsVersion only sees the result of the latest rebuild.
 */
package com.zaldenex.poweredbydub.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

public abstract class ModuleBase {
    protected float supportedVersion;
    protected Vector deviceSupported = new Vector();
    protected Vector supportedVersions = new Vector();
    protected String supportedVersionStr = ""; 
    
    public abstract Enumeration versions();
    public abstract String getModuleType();
    
    /**
     * Matching uses exact string equality, so "1" does not match "1.0". Each match is parsed with
     * Float.parseFloat, which throws NumberFormatException for a non-numeric version. For example,
     * versions "2.0" and "1.0" with deviceSupported ["1.0"] give ["1.0"] and supportedVersionStr
     * "1.0".
     */
    public Vector getAllSupportedVersions() {
        supportedVersions.clear();
        supportedVersion = 0;
        supportedVersionStr = "";
        Enumeration enu = versions();
        while (enu.hasMoreElements()) {
            String vers = (String) enu.nextElement();
            if (contains(deviceSupported, vers)) {
                supportedVersions.add(vers);
                //get the highest supported one and assign it to supportedVersion
                float fVersion = Float.parseFloat(vers);
                if (fVersion >= supportedVersion) {
                    supportedVersion = fVersion;
                    // The string is rebuilt from the float, so a matched "1.50" is stored as
                    // "1.5".
                    supportedVersionStr = String.valueOf(supportedVersion);
                }
            }
        }
        sortSupportedVersions();
        return supportedVersions;
    }
    
    protected boolean contains (Vector supportedVersions, String version) {
        boolean exists = false;
        for (int i = 0; i < supportedVersions.size(); i++) {
            String currentV = (String)supportedVersions.get(i);
            if (currentV.equals(version)) {
                exists = true;
                break;
            }
        }
        return exists;
    }
    
    protected boolean containsVersion (String version) {
        boolean exists = false;
        for (int i = 0; i < supportedVersions.size(); i++) {
            String currentV = (String)supportedVersions.get(i);
            if (currentV.equals(version)) {
                exists = true;
                break;
            }
        }
        return exists;
    }
    
    /**
     * Rebuilds the state first. The module shows only if some matched version parsed to 0 or more,
     * since supportedVersionStr stays empty otherwise.
     */
    public boolean willShowModule() {
        getAllSupportedVersions();
        boolean show = false;
        if (supportedVersionStr != null) {
            if (supportedVersionStr.trim().length() > 0) {
                show = true;
            }
        }
        return show;
    }
    
    private void sortSupportedVersions() { 
        Collections.sort(supportedVersions, new VersionComparator());
    }
    
  public class VersionComparator implements Comparator {
      
      /**
       * Orders ascending by numeric value, so "1.10" and "1.1" compare equal and "1.9" sorts after
       * "1.10".
       */
      public int compare(Object version1, Object version2) {
          float v1 = Float.parseFloat((String)version1);
          float v2 = Float.parseFloat((String)version2);
          return (v1 == v2 ? 0 : (v1 > v2 ? 1 : -1));
      }
      
     }
}
