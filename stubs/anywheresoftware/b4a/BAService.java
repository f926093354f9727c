// Stand-in for the B4A runtime's service plumbing: a service module's Service, which builds the
// module's processBA and raises its service_create sub.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BAService extends Service {
    /**
     * Unlike B4A, start commands never raise a service_start sub here.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        BA ba = new BA(this, null, null, getPackageName(), getClass().getName());
        ba.loadHtSubs(getClass());
        try {
            getClass().getField("processBA").set(null, ba);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ba.raiseEvent(null, "service_create");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
