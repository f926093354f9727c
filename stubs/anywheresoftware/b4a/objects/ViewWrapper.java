// Stand-in for the B4A runtime's ViewWrapper: a view of a layout and the module that gets its events.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
    public static int lastId;
    protected T view;
    protected BA ba;
    protected String eventName;

    public void setObject(T view) {
        this.view = view;
    }

    public T getObject() {
        return view;
    }

    public T getObjectOrNull() {
        return view;
    }

    /** Binds the view's events to the subs eventName_... of the module behind ba. */
    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Read from the layout's placement, so it holds before the view is laid out. */
    public int getTop() {
        return ((AbsoluteLayout.LayoutParams) view.getLayoutParams()).y;
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }
}
