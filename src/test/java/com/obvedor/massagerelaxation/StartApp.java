/*
 * Runs as a single Robolectric test that starts the server itself and stops it at the end. The
 * window's decor view is drawn into a bitmap of the same size.
 */
package com.obvedor.massagerelaxation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start: launches main as Android does with the stand-in server running, prints its rows and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ServerTest.startServer();
        main activity = ServerTest.startWithLink();
        for (String row : MainTest.rows(activity)) System.out.println(row);
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ServerTest.stopServer();
    }
}
