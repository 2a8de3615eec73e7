/*
 * Boots the app as a launcher would, with native graphics on a 360x640dp xhdpi screen, and reports
 * what appears. The API server is reached first, so it is running before the activity's first
 * requests. After the launcher activity is set up and its pending work settled, dump prints each
 * visible view of the decor tree, with TextView texts, indented by depth. The decor view is then
 * drawn into a bitmap and saved as a PNG.
 */
package com.example.feng.xuehuiwang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the API stand-in, then the manifest's LAUNCHER activity with MyApp under Robolectric;
 * prints the visible view tree and writes target/screenshots/launch.png.
 * Not matched by Surefire's default includes; run it with  mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        System.out.println("API stand-in at " + TestSupport.server().host);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Resolves the manifest's LAUNCHER entry. The class name read from it is loaded below,
        // with an unchecked cast to an Activity type.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", launcher " + launcher.getName());
        // Closing the controller at the end of the block tears the activity down after the
        // screenshot is written.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup()) {
            // Settles the replies to the activity's requests first, so the dump and the screenshot
            // show the loaded screen.
            TestSupport.settle();
            View root = controller.get().getWindow().getDecorView();
            dump(root, "");
            // Sized from the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path, resolved against the working directory the test runs in.
            File png = new File("target/screenshots/launch.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    /**
     * Prints one line per visible view, depth first, adding two spaces of indent per level. A view
     * that is invisible or gone is skipped together with all of its children.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
