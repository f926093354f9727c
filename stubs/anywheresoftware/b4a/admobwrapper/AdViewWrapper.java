// Stand-in for the AdMob banner: a blank view; no ad is fetched.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public final String SIZE_SMART_BANNER = "SMART_BANNER";
    View view;

    public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
        view = new View(ba.context);
    }

    public View getObject() {
        return view;
    }

    /**
     * Does nothing here, so no ad is requested and no ad event is ever raised; the AdMob LoadAd
     * requests an ad.
     */
    public void LoadAd() {
    }
}
