/*
 * Runs one HTTP download per call, writes the body to external storage and reports the outcome to
 * taive's xong sub. _tai names this module as the job's target, so the finished job comes back to
 * _jobdone. The file name comes from the job name, which is fixed at the moment _tai runs.
 */
package com.obvedor.massagerelaxation;

import anywheresoftware.b4a.BA;

/**
 * Downloads a track for taive and saves it as "<title>.m4a" in external storage.
 */
public class downloadservice extends anywheresoftware.b4a.BAService{
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public static Class<?> getObject() {
    return downloadservice.class;
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The job is named after the title, so the file keeps it even if another download starts.
 */
public static String  _tai(String _link) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,taive._tenbai,downloadservice.getObject());
_job._download(_link);
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _dir = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
if (_job._success) { 
// append is False, so an earlier file with the same title is overwritten; a failed job writes
// nothing at all.
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getinputstream(),anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_job._jobname+".m4a",anywheresoftware.b4a.keywords.Common.False));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,taive.getObject(),"xong","Saved to "+_dir+"/"+_job._jobname+".m4a");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,taive.getObject(),"xong","Download failed: "+_job._errormessage);
 };
_job._release();
return "";
}
}
