/*
 * Drives the app's main screen. It lists entries read from text files: numbered page files in
 * assets, or a favourites file kept in internal storage. It shows ads and forwards playback
 * commands to the choinhac module, while a one-second timer copies that module's progress back to
 * the screen. The Android lifecycle methods at the end wrap the static event subs. onCreate builds
 * the process BA once, waits for the first layout, then runs process globals, activity globals and
 * _activity_create in that order. Static state such as _trang, _chedochoi, _maychu and
 * _chuoiquangba is shared by the click handlers. mostCurrent is the live instance whose wrapper
 * fields every static sub reads. An HTTP job started at creation fills in the promo link and the
 * download server prefix.
 */
package com.obvedor.massagerelaxation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and cleared in
	 * onPause, so subs reached while the activity is paused would see null here.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. onCreate resets it so each
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process. It makes onCreate
	 * build processBA just once and is passed to _activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA that outlives individual activity instances. Events, timers and HTTP jobs
	 * are bound to it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing. A later onCreate finishes it if it is still
     * alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Reset to an empty string in _process_globals.
 */
public static String _tenbai = "";
public static int _vitrichuan = 0;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _timerquangcao = null;
public anywheresoftware.b4a.objects.collections.List _dsb = null;
/**
 * Number of the page file shown. _activity_create sets it to 1 and Button1/Button2 keep it within
 * 1..2, so "N.txt" is always 1.txt or 2.txt.
 */
public static int _trang = 0;
public anywheresoftware.b4a.objects.ListViewWrapper _lstds = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.collections.List _lyeuthich = null;
/**
 * Filled from the first field of the "laylink" response. _exit_click only opens it when it is
 * non-empty.
 */
public static String _chuoiquangba = "";
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _media_button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _media_button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _media_button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _media_button6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _media_label3 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _media_seekbar1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _media_seekbar2 = null;
/**
 * 0 while a page file is listed and 1 while the favourites file is listed. _lstds_itemclick uses
 * it to offer "Add to favorites" or "Remove from favorites".
 */
public static int _chedochoi = 0;
/**
 * Prefix prepended to an entry key to build a download link. It stays empty until the "laylink"
 * job succeeds.
 */
public static String _maychu = "";
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont = null;
public com.htsoft.startapp118.startapp118 _sta = null;
public com.mobilecore.plugin.b4a.MobilecoreHelper _mmobilecorehelper = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.obvedor.massagerelaxation.taive _taive = null;
public com.obvedor.massagerelaxation.downloadservice _downloadservice = null;
public com.obvedor.massagerelaxation.choinhac _choinhac = null;
public com.obvedor.massagerelaxation.httputils2service_new _httputils2service_new = null;
public com.obvedor.massagerelaxation.phathiengoidien _phathiengoidien = null;
/**
 * Runs after _globals, so the ad helpers, list view and timer wrappers already exist. The layout
 * must be loaded before _napfont, _thuchien and _quangcaoadmob, because all three read views that
 * the layout places.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _idlist = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_idlist = new anywheresoftware.b4a.objects.collections.List();
_idlist.Initialize();
// The id list passed to the helper holds the single ALL_UNITS value.
_idlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{mostCurrent._mmobilecorehelper.ALL_UNITS}));
// The "tuphan" event prefix matches the _tuphan_onstickeezready sub below.
mostCurrent._mmobilecorehelper.init(mostCurrent.activityBA,"YOUR_MOBILECORE_DEV_HASH",mostCurrent._mmobilecorehelper.LOG_DEBUG,"tuphan",_idlist.getObject());
mostCurrent._mmobilecorehelper.setStickeezPosition(mostCurrent.activityBA,13);
mostCurrent._activity.LoadLayout("ds",mostCurrent.activityBA);
_napfont();
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The job reports to this class with the name "laylink", which _jobdone matches before it parses
// the body.
_job._initialize(processBA,"laylink",main.getObject());
_job._download("https://files.example/mass.txt");
_trang = 1;
// With _trang at 1 this loads "1.txt" from assets and fills both _lstds and choinhac._mangbai.
_thuchien(BA.NumberToString(_trang)+".txt");
// Copies the favourites file to internal storage if it is not there yet, then reads it. Later
// additions and removals edit that copy.
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
_chedochoi = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lvimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_lvimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"trongsuot.png");
mostCurrent._lstds.SetBackgroundImage(_lvimg.getObject());
// The slider is requested before this helper's Initialize call below.
mostCurrent._sta.slider(mostCurrent.activityBA);
_quangcaoadmob("YOUR_ADMOB_AD_UNIT_ID");
mostCurrent._sta.Initialize(mostCurrent.activityBA,"YOUR_STARTAPP_DEV_ID","YOUR_STARTAPP_APP_ID");
mostCurrent._mmobilecorehelper.showStickee();
return "";
}
/**
 * Always returns False. HandleKeyDelayed.runDirectly therefore goes on to finish() for the back
 * key after the exit dialog.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_exit_click();
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("screen dismissed");
return "";
}
/**
 * The "Ad" prefix given in _quangcaoadmob routes banner failures here.
 */
public static String  _ad_failedtoreceivead(String _error) throws Exception{
// Retry on the same banner after a minute
mostCurrent._timerquangcao.Initialize(processBA,"timerquangcao",60000);
// _timerquangcao_tick turns the timer off again before retrying, so each failure leads to only one
// retry.
mostCurrent._timerquangcao.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("received");
return "";
}
/**
 * Steps back one page and leaves favourites mode. For example, _trang 2 becomes 1 and "1.txt" is
 * loaded; at _trang 1 it shows "Min" and reloads "1.txt" without changing _trang.
 */
public static String  _button1_click() throws Exception{
_chedochoi = 0;
if (_trang<=1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Min",anywheresoftware.b4a.keywords.Common.True);
_thuchien("1.txt");
 }else {
_trang = _trang-1;
_thuchien(BA.NumberToString(_trang)+".txt");
 };
return "";
}
/**
 * Steps forward one page. For example, _trang 1 becomes 2 and "2.txt" is loaded; at 2 or above it
 * shows "Max" and reloads "2.txt".
 */
public static String  _button2_click() throws Exception{
_chedochoi = 0;
if (_trang>=2) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Max",anywheresoftware.b4a.keywords.Common.True);
_thuchien("2.txt");
 }else {
_trang = _trang+1;
_thuchien(BA.NumberToString(_trang)+".txt");
 };
return "";
}
/**
 * Switches to favourites mode. It re-reads the internal file before _thuchien lists the same file
 * from internal storage.
 */
public static String  _button3_click() throws Exception{
_chedochoi = 1;
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
_thuchien("yeuthich.txt");
return "";
}
/**
 * Styles the two-line rows after _thuchien has filled them: 50dip rows, a 16pt blue title, an 11pt
 * black second line, both in the font loaded by _napfont. DoEvents lets the list redraw before the
 * sub returns.
 */
public static String  _chinhsualv() throws Exception{
mostCurrent._lstds.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._lstds.getTwoLinesLayout().Label.setTextSize(16);
mostCurrent._lstds.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lstds.getTwoLinesLayout().SecondLabel.setTextSize(11);
mostCurrent._lstds.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstds.getTwoLinesLayout().Label.setTypeface(mostCurrent._myfont.getObject());
mostCurrent._lstds.getTwoLinesLayout().SecondLabel.setTypeface(mostCurrent._myfont.getObject());
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Sets the progress bar and caption directly. Because setValue is not a user change,
 * _media_seekbar1_valuechanged does not forward it back to choinhac.
 */
public static String  _chuyengiatri(int _giatri,String _tenbai) throws Exception{
mostCurrent._media_seekbar1.setValue(_giatri);
mostCurrent._media_label3.setText(_tenbai);
return "";
}
/**
 * Returns the internal copy's lines as a list. The asset is copied only when no internal file
 * exists, so an existing internal file is never overwritten by the bundled one.
 */
public static anywheresoftware.b4a.objects.collections.List  _copydb(String _db) throws Exception{
// Copy the bundled file to internal storage on first use
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_db,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db);
 };
return anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db);
}
public static String  _exit_click() throws Exception{
int _triggerbtn = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_triggerbtn = 0;
_triggerbtn = anywheresoftware.b4a.keywords.Common.Msgbox2("Thank you for your using, please rate it and view more apps ^^","More apps","More apps^^","Rate it","Cancel",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,mostCurrent.activityBA);
// POSITIVE is the "More apps^^" button. It only opens the promo link once _jobdone has filled
// _chuoiquangba.
if (_triggerbtn==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE && (_chuoiquangba).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW",_chuoiquangba);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_in.getObject());
 };
// "Rate it" is the dialog's cancel button
if (_triggerbtn==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+"com.obvedor.massagerelaxation");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_in.getObject());
 };
// The store page is started before the activity finishes.
if (_triggerbtn==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
mostCurrent._activity.Finish();
 };
// Reached for every dialog answer, including Cancel and a "More apps" press with no promo link.
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * The processGlobalsRun flag makes this run once per process, even though afterFirstLayout calls
 * it for every new instance. Checked exceptions from the module globals are rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
main._process_globals();
taive._process_globals();
downloadservice._process_globals();
choinhac._process_globals();
httputils2service_new._process_globals();
phathiengoidien._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Raised through initializeGlobals before activity_create. It gives each new instance fresh
 * wrappers, so views and helpers from an earlier instance are not reused.
 */
public static String  _globals() throws Exception{
mostCurrent._timer1 = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timerquangcao = new anywheresoftware.b4a.objects.Timer();
mostCurrent._dsb = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._lstds = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lyeuthich = new anywheresoftware.b4a.objects.collections.List();
_chedochoi = 0;
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._media_button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._media_button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._media_button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._media_button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._media_label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._media_seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._media_seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._myfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._sta = new com.htsoft.startapp118.startapp118();
mostCurrent._mmobilecorehelper = new com.mobilecore.plugin.b4a.MobilecoreHelper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Only the "laylink" job is parsed. The job is released only when it succeeded.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals("laylink")) { 
// Response holds "<promo link>|<download server>"
_chuoiquangba = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_job._getstring())[0];
// For a body of the form "a|b", index 1 gives "b" as the server prefix. The body is split twice,
// once per field.
_maychu = anywheresoftware.b4a.keywords.Common.Regex.Split("\\|",_job._getstring())[1];
anywheresoftware.b4a.keywords.Common.Log(_maychu);
 };
_job._release();
 };
return "";
}
/**
 * Shows a three-item menu whose index picks the action. 0 plays, 1 downloads, and 2 adds or
 * removes a favourite depending on _chedochoi.
 */
public static String  _lstds_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _b = null;
String _hkq = "";
int _d = 0;
com.maximus.id.id _id = null;
String[] _cl = null;
_id = new com.maximus.id.id();
_cl = new String[0];
Arrays.fill(_cl,"");
if (_chedochoi==0) { 
_cl = new String[]{"Play","Download","Add to favorites"};
 }else {
_cl = new String[]{"Play","Download","Remove from favorites"};
 };
_b = new anywheresoftware.b4a.objects.collections.List();
_b.Initialize();
_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_cl));
_d = 0;
// Returns the chosen index. Any other value, such as a dismissed menu, matches none of the
// branches below.
_d = _id.InputList1(_b,"Function",mostCurrent.activityBA);
if (_d==0) { 
mostCurrent._lstds.SetSelection(_position);
// Playback runs in the choinhac module. The delayed call passes the whole entry line selected in
// the list.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"choi",_value);
if (mostCurrent._timer1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The "timer1" event name links it to _timer1_tick. Creating it only once keeps repeated plays
// from starting another timer.
mostCurrent._timer1.Initialize(processBA,"timer1",1000);
 };
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer1.setInterval(1000);
// choinhac._mangbai was filled in the same order as _lstds by _thuchien, so the row position
// indexes the same entry there.
mostCurrent._choinhac._vitri = _position;
 };
if (_d==1) { 
mostCurrent._mmobilecorehelper.showInterstitial();
_hkq = BA.ObjectToString(_value);
// Title is the first field after its leading number
mostCurrent._taive._tenbai = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_hkq)[0].substring(anywheresoftware.b4a.keywords.Common.Regex.Split(";",_hkq)[0].indexOf(".")+1).trim();
// replace swaps every dot in the first field. For example "12. Foot rub" becomes _maychu + "12-
// Foot rub.m4a".
mostCurrent._taive._linktai = _maychu+anywheresoftware.b4a.keywords.Common.Regex.Split(";",_hkq)[0].replace(".","-")+".m4a";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._taive.getObject());
 };
if (_d==2 && _chedochoi==0) { 
// _them already returns the re-read list. The _copydb call that follows reads the same internal
// file again.
mostCurrent._lyeuthich = _them(BA.ObjectToString(_value),mostCurrent._lyeuthich,"yeuthich.txt");
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
 };
if (_d==2 && _chedochoi==1) { 
// Removal rewrites the file, then the favourites list is reloaded and redrawn so the removed row
// disappears.
_xoa(BA.ObjectToString(_value),mostCurrent._lyeuthich,"yeuthich.txt");
mostCurrent._lyeuthich = _copydb("yeuthich.txt");
_thuchien("yeuthich.txt");
 };
return "";
}
/**
 * Resumes choinhac and restarts the progress timer.
 */
public static String  _media_button4_click() throws Exception{
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"chaybai");
return "";
}
/**
 * Stops the progress timer so the bar stays where playback paused.
 */
public static String  _media_button5_click() throws Exception{
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"dungbai");
return "";
}
public static String  _media_button6_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"nextbai");
return "";
}
public static String  _media_button7_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"truocbai");
return "";
}
/**
 * Only user drags are forwarded as a seek. Values set by _timer1_tick or _chuyengiatri would
 * otherwise be sent back as seek commands.
 */
public static String  _media_seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"chinhgiatri",_value);};
return "";
}
/**
 * Every change, whether from the user or from code, is forwarded as a volume value.
 */
public static String  _media_seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._choinhac.getObject(),"chinhvolume",_value);
return "";
}
/**
 * Loads "font.ttf" from assets into _myfont, which _chinhsualv also uses for the list rows.
 */
public static String  _napfont() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _labelz = null;
int _n = 0;
mostCurrent._myfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("font.ttf"));
_labelz = new anywheresoftware.b4a.objects.LabelWrapper();
// Apply the custom font to every text view on the activity
{
// Only direct children of the activity are visited. Views nested inside panels keep their own
// typeface.
final int limit = mostCurrent._activity.getNumberOfViews()-1;
for (_n = 0;_n <= limit;_n++) {
if (mostCurrent._activity.GetView(_n).getObjectOrNull() instanceof TextView) { 
_labelz.setObject((android.widget.TextView)(mostCurrent._activity.GetView(_n).getObject()));
_labelz.setTypeface(mostCurrent._myfont.getObject());
 };
 }
};
return "";
}
/**
 * Called once per process from initializeProcessGlobals. It resets the static strings and counters
 * that the activity's globals leave alone.
 */
public static String  _process_globals() throws Exception{
_tenbai = "";
_vitrichuan = 0;
_trang = 0;
_chuoiquangba = "";
_maychu = "";
return "";
}
/**
 * Each call creates and adds a new banner view. A failed load is retried on that view by
 * _timerquangcao_tick.
 */
public static String  _quangcaoadmob(String _id) throws Exception{
// The new banner replaces the field. _ad_failedtoreceivead and _timerquangcao_tick then act on
// this latest view.
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad",_id,mostCurrent._adview1.SIZE_SMART_BANNER);
// Banner height: 32dip in landscape, 50dip in portrait, 90dip on large screens
String _h = ((anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6)?((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)?BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(32)):BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(50)))):BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent(90)));
// The banner spans the full width and sits 1dip below the list. For example, a list at top 0 with
// height 400 puts the banner at 401 px, plus 1dip.
mostCurrent._activity.AddView(mostCurrent._adview1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),mostCurrent._lstds.getTop()+mostCurrent._lstds.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),(int) (Double.parseDouble(_h)));
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Adds _v only when no trimmed entry equals the trimmed _v. For example, " 3. A;x " matches a
 * stored "3. A;x" and shows "Exists!" instead. The loop does not stop at a match and logs every
 * comparison. On an empty list _v is always added.
 */
public static anywheresoftware.b4a.objects.collections.List  _them(String _v,anywheresoftware.b4a.objects.collections.List _list,String _db) throws Exception{
boolean _c = false;
int _g = 0;
String _hkq = "";
_g = 0;
_c = anywheresoftware.b4a.keywords.Common.False;
{
final int limit = _list.getSize()-1;
for (_g = 0;_g <= limit;_g++) {
_hkq = BA.ObjectToString(_list.Get(_g)).trim();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_list.Get(_g)));
anywheresoftware.b4a.keywords.Common.Log(_v);
if (_v.trim().equals(_hkq)) { 
_c = anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (_c==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Successfull!",anywheresoftware.b4a.keywords.Common.True);
_list.Add(_v);
// The whole list is written back, so the file keeps one entry per line in list order.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db,_list);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Exists!",anywheresoftware.b4a.keywords.Common.True);
 };
return anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db);
}
/**
 * Clears and refills both the list view and choinhac._mangbai from one file. The list view and the
 * player therefore share the same entry order, with row i pointing to the same entry as _mangbai
 * index i.
 */
public static String  _thuchien(String _database) throws Exception{
int _r = 0;
main.mostCurrent._dsb.Initialize();
main.mostCurrent._lstds.Clear();
// Page lists ship in assets, favourites live in internal storage
if ((_database).equals("yeuthich.txt") == false) { 
main.mostCurrent._dsb = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_database);
 }else {
main.mostCurrent._dsb = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_database);
 };
// Clearing keeps the list object choinhac already holds. Initialize is needed only on first use.
if (mostCurrent._choinhac._mangbai.IsInitialized()) { 
mostCurrent._choinhac._mangbai.Clear();
 }else {
mostCurrent._choinhac._mangbai.Initialize();
 };
{
final int limit = main.mostCurrent._dsb.getSize()-1;
for (_r = 0;_r <= limit;_r++) {
// Each line is split on ";". Field 0 becomes the title, field 1 the second line, and the whole
// line is the row's value. For example "3. Back;10 min" shows "3. Back" over "10 min".
main.mostCurrent._lstds.AddTwoLines2(anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(main.mostCurrent._dsb.Get(_r)))[0],anywheresoftware.b4a.keywords.Common.Regex.Split(";",BA.ObjectToString(main.mostCurrent._dsb.Get(_r)))[1],main.mostCurrent._dsb.Get(_r));
main.mostCurrent._choinhac._mangbai.Add(main.mostCurrent._dsb.Get(_r));
 }
};
_chinhsualv();
return "";
}
/**
 * Disabling first makes this a one-shot retry. The next attempt waits for another failure event.
 */
public static String  _timerquangcao_tick() throws Exception{
mostCurrent._timerquangcao.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._adview1.LoadAd();
return "";
}
/**
 * Runs every 1000 ms once started. It copies the player's progress to the bar and shows
 * "<time>|<title>" in the label.
 */
public static String  _timer1_tick() throws Exception{
mostCurrent._media_seekbar1.setValue(mostCurrent._choinhac._tiendo);
mostCurrent._media_label3.setText(mostCurrent._choinhac._thoigianphat+"|"+mostCurrent._choinhac._tieude);
return "";
}
public static String  _tuphan_onstickeezready(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_error);
return "";
}
/**
 * Removes only the first entry that exactly equals _v, without trimming. The break is needed
 * because removal shifts later items while the loop bound stays fixed. The file is rewritten even
 * when nothing matched.
 */
public static anywheresoftware.b4a.objects.collections.List  _xoa(String _v,anywheresoftware.b4a.objects.collections.List _list,String _db) throws Exception{
int _g = 0;
_g = 0;
{
final int limit = _list.getSize()-1;
for (_g = 0;_g <= limit;_g++) {
if (_v.equals(BA.ObjectToString(_list.Get(_g)))==anywheresoftware.b4a.keywords.Common.True) { 
_list.RemoveAt(_g);
break;
 };
 }
};
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db,_list);
return anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_db);
}
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isFirst) {
		// Built once per process from the application context, so it survives activity restarts.
		// The ht subs of this class are loaded into it here.
		processBA = new BA(this.getApplicationContext(), null, null, "com.obvedor.massagerelaxation", "com.obvedor.massagerelaxation.main");
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		// Finishes an older instance kept in previousOne so only one main activity stays alive.
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (main).");
			p.finish();
		}
    }
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
        
    mostCurrent = this;
    // The activity BA is cleared until afterFirstLayout builds a new one for this instance.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // Layout sizes are zero right after setContentView. WaitForLayout polls every 5 ms until a
    // width is known.
    BA.handler.postDelayed(wl, 5);

}
/**
 * Fixes the layout's measured width and height into its layout params before any view is added. It
 * gives up quietly if the activity was paused and mostCurrent was cleared.
 */
private static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
private void afterFirstLayout() {
    // A later instance may have replaced mostCurrent while this one waited for layout.
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.obvedor.massagerelaxation", "com.obvedor.massagerelaxation.main");
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.obvedor.massagerelaxation.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Order matters: process globals, then the instance's wrappers via _globals, then
    // _activity_create, which uses those wrappers.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one. In that case the resume
		// event is skipped.
		if (this != mostCurrent)
			return;
    		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
}
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                this.getClass().getMethod("getActionBar").invoke(this), true);
        }
        }catch (Exception e) {
		e.printStackTrace();
	} 
	// Returning false shows no options menu when no items were added.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				// Set by reflection because the method exists only from API 11.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Each item raises "<eventname>_click" in lower case, with the item title as sender.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button only raises an event; other items fall through to the framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
public static Class<?> getObject() {
    return main.class;
}
 /**
  * Raises activity_keypress. A null or true result consumes the key, while false lets the back key
  * finish the activity.
  */
 private class HandleKeyDelayed implements Runnable {
 	int keyCode;
 	public void run() {
 		runDirectly(keyCode);
 	}
 	public boolean runDirectly(int keyCode) {
 		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
 		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
        	return true;
        }
        return false;
 		
 	}
 }
@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
        // On API 18 and newer the back key is handled on a later handler pass, and the press is
        // reported as consumed at once.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
        		android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
	        HandleKeyDelayed hk = new HandleKeyDelayed();
	        hk.keyCode = keyCode;
	        BA.handler.post(hk);
	        return true;
        }
        else {
			if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
	}
	return super.onKeyDown(keyCode, event);

}

@Override 
 public boolean onKeyUp(int keyCode, KeyEvent event) {
	// The sub lookup is cached after the first key release. Since no activity_keyup sub is shown
	// here, keys fall through to the framework.
	if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
	if (onKeyUpSubExist) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
			return true;
	}
	return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
}
 /**
  * Skipped if pause comes before afterFirstLayout created _activity. Otherwise it raises
  * activity_pause with the finishing flag as UserClosed, then clears mostCurrent.
  */
 @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused, unfinished instance is remembered, for a later onCreate to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
    }
 @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA stays null until afterFirstLayout, which raises activity_resume on its own.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted so the resume event runs after onResume returns. It is dropped if another instance
     * became current or this one paused in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are handed to processBA for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
/**
 * Raises the "globals" event, which runs _globals for this instance.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * True when main or taive has a current, non-paused instance.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (taive.mostCurrent != null);
return vis;}
}
