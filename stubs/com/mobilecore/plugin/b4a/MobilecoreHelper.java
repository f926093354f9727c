// Stand-in for the MobileCore ad library: shows and fetches nothing.
package com.mobilecore.plugin.b4a;

import anywheresoftware.b4a.BA;

public class MobilecoreHelper {
    public final String ALL_UNITS = "ALL_UNITS";
    public final int LOG_DEBUG = 1;

    public void init(BA ba, String devHash, int logLevel, String eventName, java.util.List<Object> adUnits) {
    }

    public void setStickeezPosition(BA ba, int position) {
    }

    public void showStickee() {
    }

    public void showInterstitial() {
    }
}
