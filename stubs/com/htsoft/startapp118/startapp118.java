// Stand-in for the StartApp ad library: shows and fetches nothing.
package com.htsoft.startapp118;

import anywheresoftware.b4a.BA;

public class startapp118 {
    public void slider(BA ba) {
    }

    public void Initialize(BA ba, String developerId, String appId) {
    }
}
