// Stand-in for the B4A runtime's CanvasWrapper: only its BitmapWrapper, a bitmap read from a file.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
    public static class BitmapWrapper {
        Bitmap bitmap;

        public void Initialize(String dir, String name) throws java.io.IOException {
            try (java.io.InputStream in = Common.File.OpenInput(dir, name)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }

        public Bitmap getObject() {
            return bitmap;
        }
    }
}
