// Stand-in for HttpUtils2's httpjob: a GET off the main thread, then jobdone(job) raised in the target module.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    BA ba;
    Object target;
    byte[] response;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        this.target = target;
        return "";
    }

    /** Spaces in the link, as in track titles, are sent encoded. */
    public String _download(String link) {
        new Thread(() -> {
            try (InputStream in = new URL(link.replace(" ", "%20")).openStream()) {
                response = in.readAllBytes();
                _success = true;
            } catch (Exception e) {
                _errormessage = e.toString();
            }
            BA.handler.post(() -> Common.CallSubDelayed2(ba, target, "jobdone", this));
        }).start();
        return "";
    }

    public String _getstring() {
        return new String(response, StandardCharsets.UTF_8);
    }

    public InputStream _getinputstream() {
        return new ByteArrayInputStream(response);
    }

    public String _release() {
        response = null;
        return "";
    }
}
