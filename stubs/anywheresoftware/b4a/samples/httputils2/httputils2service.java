// Stand-in for HttpUtils2's service module; httpjob does its work.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}
