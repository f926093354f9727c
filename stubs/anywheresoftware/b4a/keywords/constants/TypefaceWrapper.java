// Stand-in for the B4A runtime's TypefaceWrapper: a font, loaded from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    Typeface typeface;

    public void setObject(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getObject() {
        return typeface;
    }

    public static Typeface LoadFromAssets(String name) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
    }
}
