// Stand-in for the B4A runtime's Common keywords: the ones this app calls, on real Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final FileWrapper File = new FileWrapper();

    public static class KeyCodes {
        public static final int KEYCODE_BACK = 4;
    }

    public static class Colors {
        public static final int Blue = 0xFF0000FF, Black = 0xFF000000;
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1, CANCEL = -3, NEGATIVE = -2;
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static class LayoutValues {
        final DisplayMetrics metrics;

        LayoutValues(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        /** The screen's diagonal in inches. */
        public double getApproximateScreenSize() {
            return Math.hypot(metrics.widthPixels, metrics.heightPixels) / metrics.densityDpi;
        }
    }

    /** Files under a folder; the folder "AssetsDir" stands for the app's assets. */
    public static class FileWrapper {
        public String getDirAssets() {
            return "AssetsDir";
        }

        public String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public String getDirDefaultExternal() {
            return BA.applicationContext.getExternalFilesDir(null).toString();
        }

        public boolean Exists(String dir, String name) {
            return new java.io.File(dir, name).exists();
        }

        public InputStream OpenInput(String dir, String name) throws IOException {
            return dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
        }

        public OutputStream OpenOutput(String dir, String name, boolean append) throws IOException {
            return new FileOutputStream(new java.io.File(dir, name), append);
        }

        public void Copy2(InputStream in, OutputStream out) throws IOException {
            try (InputStream i = in; OutputStream o = out) {
                i.transferTo(o);
            }
        }

        public void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
            Copy2(OpenInput(dir1, name1), OpenOutput(dir2, name2, false));
        }

        public List ReadList(String dir, String name) throws IOException {
            List list = new List();
            list.Initialize();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(OpenInput(dir, name), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) list.Add(line);
            }
            return list;
        }

        public void WriteList(String dir, String name, List list) throws IOException {
            try (PrintWriter w = new PrintWriter(OpenOutput(dir, name, false), false, StandardCharsets.UTF_8)) {
                for (Object line : list.getObject()) w.print(line + "\n");
            }
        }
    }

    public static void Log(String text) {
        BA.LogInfo(text);
    }

    public static void ToastMessageShow(String text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Layout changes here take effect at once, so nothing is left to process. */
    public static void DoEvents() {
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(percent / 100 * ba.vg.getWidth());
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(percent / 100 * ba.vg.getHeight());
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return new LayoutValues(ba.context.getResources().getDisplayMetrics());
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.Initialize();
        list.getObject().addAll(Arrays.asList(array));
        return list;
    }

    /**
     * icon is dropped here; B4A's Msgbox2 draws it beside the title when it is not Null.
     */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return Msgbox.show(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
                .setPositiveButton(positive, Msgbox.choice).setNeutralButton(cancel, Msgbox.choice).setNegativeButton(negative, Msgbox.choice));
    }

    /** activity is an Intent or a module's class. */
    public static void StartActivity(BA ba, Object activity) {
        // B4A also accepts a module name as a String; here anything but an Intent is cast to
        // Class, so a String throws ClassCastException.
        ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
    }

    /** Ends the process; under a host that keeps the process, nothing more runs after. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void CallSubDelayed(BA ba, Object module, String sub) {
        callSub(ba, module, sub);
    }

    public static void CallSubDelayed2(BA ba, Object module, String sub, Object argument) {
        callSub(ba, module, sub, argument);
    }

    public static void CallSubDelayed3(BA ba, Object module, String sub, Object argument1, Object argument2) {
        callSub(ba, module, sub, argument1, argument2);
    }

    /** Calls the module's sub from the message queue once the module runs; a service not running is started. */
    static void callSub(BA ba, Object module, String sub, Object... arguments) {
        Class<?> c = (Class<?>) module;
        if (Service.class.isAssignableFrom(c) && moduleBA(c) == null) ba.context.startService(new Intent(ba.context, c));
        // B4A holds a call to a paused activity until it resumes; here the sub is raised as soon
        // as the module's processBA exists, paused or not, since allowDuringPause is true.
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = moduleBA(c);
                if (target == null) BA.handler.postDelayed(this, 5);
                else target.raiseEvent2(null, true, sub, false, arguments);
            }
        });
    }

    static BA moduleBA(Class<?> module) {
        try {
            return (BA) module.getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
