// Stand-in for the B4A runtime's ButtonWrapper: a Button raising name_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {
    @Override
    public void innerInitialize(BA ba, String eventName) {
        super.innerInitialize(ba, eventName);
        // B4A Buttons also raise _longclick, _down and _up.
        view.setOnClickListener(v -> ba.raiseEvent(view, eventName + "_click"));
    }
}
