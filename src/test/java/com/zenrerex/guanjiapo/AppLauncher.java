/*
 * Starts the app's launcher activity under Robolectric the way the host would, and waits for its
 * requests to settle. It then prints the first screen's class and its visible texts, and writes
 * the rendered window to a PNG. It relies on the AppTest base for settle() and on the API base-URL
 * system property that the runner sets.
 */
package com.zenrerex.guanjiapo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (not a test): the app as the host starts it, against the API stand-in. Prints what the first
 * screen shows and saves a screenshot to target/launch.png (or -Dlauncher.png=...).
 * Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        // The launch intent comes from the package manager, so whichever activity the manifest
        // marks as launcher is started, not a fixed class.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // settle() waits until no HTTP call is pending and the main looper is idle, so texts
        // filled from responses are present.
        settle();
        System.out.println("API stand-in: " + System.getProperty("guanjiapo.api.base"));
        System.out.println("First screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The decor view's laid-out size sets the bitmap size; NATIVE graphics mode makes the draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("launcher.png", "target/launch.png");
        // try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE, INVISIBLE included, is skipped along with all its children,
        // so only texts a user could see are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
