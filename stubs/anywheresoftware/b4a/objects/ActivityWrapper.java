// Stand-in for the B4A runtime's ActivityWrapper: the activity's views, and layouts loaded into them.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName);
    }

    /** Adds the views of layout name; each view binds to the module's field _id and raises its events as id_event. */
    public void LoadLayout(String name, BA ba) throws Exception {
        int first = view.getChildCount();
        // Inflates an Android layout resource of that name, where B4A reads its own layout file
        // from the assets.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), view, true);
        for (int i = first; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            String id = ba.context.getResources().getResourceEntryName(child.getId());
            @SuppressWarnings("unchecked")
            ViewWrapper<View> wrapper = (ViewWrapper<View>) ba.activity.getClass().getField("_" + id).get(ba.activity);
            wrapper.setObject(child);
            wrapper.innerInitialize(ba, id);
        }
    }

    public int getNumberOfViews() {
        return view.getChildCount();
    }

    public ViewWrapper<View> GetView(int index) {
        ViewWrapper<View> wrapper = new ViewWrapper<View>();
        wrapper.setObject(view.getChildAt(index));
        return wrapper;
    }

    public void AddView(View child, int left, int top, int width, int height) {
        view.addView(child, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }
}
