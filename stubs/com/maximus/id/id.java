// Stand-in for the dialog library: a modal list dialog.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** Returns the index of the item tapped, or DialogResponse.CANCEL when the dialog is closed. */
    public int InputList1(List items, String title, BA ba) {
        return Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title)
                .setItems(items.getObject().toArray(new CharSequence[0]), Msgbox.choice));
    }
}
