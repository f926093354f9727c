/*
 * Shows the track title with a status line, asks downloadservice to fetch _linktai, and rewrites
 * the label when the service calls _xong with the result. _tenbai and _linktai must be set before
 * this activity starts, because create reads them at once and downloadservice names the file after
 * _tenbai.
 */
package com.obvedor.massagerelaxation;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * The download activity: shows the title of _tenbai and what the download of _linktai is doing.
 */
public class taive extends Activity{
public static taive mostCurrent;
public static BA processBA;
BA activityBA;
ActivityWrapper _activity;
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _tenbai = "";
public static String _linktai = "";
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public static Class<?> getObject() {
    return taive.class;
}
public static String  _process_globals() throws Exception{
_tenbai = "";
_linktai = "";
return "";
}
public static String  _globals() throws Exception{
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("taive",mostCurrent.activityBA);
// Set before the download is requested, so the label reads "Downloading..." until _xong replaces
// the second line.
mostCurrent._label1.setText(_tenbai+"\nDownloading...");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,downloadservice.getObject(),"tai",_linktai);
return "";
}
public static String  _xong(String _ketqua) throws Exception{
mostCurrent._label1.setText(_tenbai+"\n"+_ketqua);
return "";
}
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set first because _globals and _activity_create reach the views through mostCurrent.
    mostCurrent = this;
    // Built once per process; later instances reuse it along with the subs it loaded from this
    // class.
    if (processBA == null) {
        processBA = new BA(this.getApplicationContext(), null, null, "com.obvedor.massagerelaxation", "com.obvedor.massagerelaxation.taive");
        processBA.loadHtSubs(this.getClass());
    }
    BALayout layout = new BALayout(this);
    setContentView(layout);
    activityBA = new BA(this, layout, processBA, "com.obvedor.massagerelaxation", "com.obvedor.massagerelaxation.taive");
    _activity = new ActivityWrapper(activityBA, "activity");
    // globals runs before activity_create, so _label1 exists when create sets its text.
    processBA.raiseEvent2(null, true, "globals", false);
    processBA.raiseEvent2(null, true, "activity_create", false, true);
}
@Override
public void onResume() {
    super.onResume();
    mostCurrent = this;
}
@Override
public void onPause() {
    super.onPause();
    // mostCurrent is null while paused and onResume sets it again, so _xong and any other sub that
    // uses mostCurrent needs a resumed activity.
    mostCurrent = null;
}
}
