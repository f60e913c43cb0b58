/*
 * Shows where the app gets to on its own: it resets, launches and runs the app for a set time,
 * then reports the front activity, any showing dialog and their visible texts. The window is drawn
 * into an ARGB_8888 bitmap the size of its decor view, with the dialog drawn over it.
 */
package pk.valletia.gov.pitbemployee;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server, then the launcher activity under Robolectric,
 * left to run on its own; prints the screen it reached and what it shows, and saves a picture
 * of it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void start() throws Exception {
        AppHost.reset();
        // Long.getLong reads a system property, so -Dapp.seconds=15 runs for 15000 ms; without the
        // property the run lasts 8 seconds.
        Activity front = AppHost.run(AppHost.launchApp(), Long.getLong("app.seconds", 8) * 1000);
        Dialog dialog = AppHost.dialog();
        View screen = front.getWindow().getDecorView();
        System.out.println("Screen: " + front.getClass().getSimpleName()
                + (dialog != null ? ", with a dialog" : ""));
        System.out.println(AppHost.texts(screen));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        screen.draw(canvas);
        if (dialog != null) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("Dialog:\n" + AppHost.texts(dialogView));
            // The dialog is drawn centred, offset by half the size difference. For example, a
            // 1080-wide screen and a 900-wide dialog give an offset of 90.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File file = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. The target directory must
            // already exist, because FileOutputStream does not create it.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
