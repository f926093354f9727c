/*
 * Streams one track at a time through a single MediaPlayer, which _service_create must build
 * before any other sub runs. _choi turns a row into a server link, resets the player and prepares
 * it. _nextbai and _truocbai move _vitri through _mangbai and then call _choi. The remaining subs
 * pass play, pause, seek and volume to the same player, and a one-second timer copies its position
 * into the static fields that main reads.
 */
package com.obvedor.massagerelaxation;

import anywheresoftware.b4a.BA;

/**
 * The player service. It streams the row _mangbai.Get(_vitri) from the download server and keeps
 * _tiendo (progress as a seek bar value, 0 to 100), _thoigianphat (time played and length) and
 * _tieude (title) for main's timer.
 */
public class choinhac extends anywheresoftware.b4a.BAService{
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.List _mangbai = null;
public static int _vitri = 0;
public static int _tiendo = 0;
public static String _thoigianphat = "";
public static String _tieude = "";
public static android.media.MediaPlayer _mp = null;
public static anywheresoftware.b4a.objects.Timer _timer2 = null;
public static Class<?> getObject() {
    return choinhac.class;
}
public static String  _process_globals() throws Exception{
_mangbai = new anywheresoftware.b4a.objects.collections.List();
_vitri = 0;
_tiendo = 0;
_thoigianphat = "";
_tieude = "";
return "";
}
public static String  _service_create() throws Exception{
_mp = new android.media.MediaPlayer();
// Playback starts only here, once prepareAsync finishes, so _choi never calls start itself.
_mp.setOnPreparedListener(android.media.MediaPlayer::start);
_timer2 = new anywheresoftware.b4a.objects.Timer();
_timer2.Initialize(processBA,"timer2",1000);
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Plays a row "<number>.<title>;<description>" from main._maychu + "<number>-<title>.m4a", the
 * link that Download uses, and hands its title to main.
 */
public static String  _choi(Object _value) throws Exception{
String _dong = BA.ObjectToString(_value);
String _ten = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_dong)[0];
// Keeps the text after the first dot, trimmed: "1.Ocean waves" gives "Ocean waves".
_tieude = _ten.substring(_ten.indexOf(".")+1).trim();
// Cleared first, so readers never see the previous track's progress while the new one prepares.
_tiendo = 0;
_thoigianphat = "";
// reset returns the player to the idle state, the only state in which MediaPlayer accepts
// setDataSource.
_mp.reset();
_mp.setDataSource((main._maychu+_ten.replace(".","-")+".m4a").replace(" ","%20"));
_mp.prepareAsync();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,main.getObject(),"chuyengiatri",0,_tieude);
return "";
}
public static String  _chaybai() throws Exception{
_mp.start();
return "";
}
public static String  _dungbai() throws Exception{
_mp.pause();
return "";
}
/**
 * Next and previous stay on the end row at either end of the list.
 */
public static String  _nextbai() throws Exception{
_vitri = Math.min(_vitri+1,_mangbai.getSize()-1);
_choi(_mangbai.Get(_vitri));
return "";
}
public static String  _truocbai() throws Exception{
_vitri = Math.max(_vitri-1,0);
_choi(_mangbai.Get(_vitri));
return "";
}
public static String  _chinhgiatri(int _giatri) throws Exception{
// Maps 0 to 100 onto the duration, computed in long so that 100 times a long duration cannot
// overflow int: 50 of 60000 ms seeks to 30000.
_mp.seekTo((int) ((long) _giatri*_mp.getDuration()/100));
return "";
}
public static String  _chinhvolume(int _giatri) throws Exception{
_mp.setVolume(_giatri/100f,_giatri/100f);
return "";
}
public static String  _timer2_tick() throws Exception{
// Updates only while playing, so after a pause _tiendo and _thoigianphat keep their last values.
if (_mp.isPlaying()) { 
// At 3000 ms of 60000, 3000*100/60000 gives 5.
_tiendo = (int) ((long) _mp.getCurrentPosition()*100/_mp.getDuration());
_thoigianphat = _thoigian(_mp.getCurrentPosition())+"/"+_thoigian(_mp.getDuration());
 };
return "";
}
public static String  _thoigian(int _ms) throws Exception{
// Minutes, then seconds padded to two digits: 75000 ms gives "1:15".
return String.format("%d:%02d",_ms/60000,_ms/1000%60);
}
}
