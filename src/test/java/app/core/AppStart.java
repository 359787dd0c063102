package app.core;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelor.mobile.gbrs.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Backend;

/**
 * The host's part of the app's start (README: Start): runs the backend replacement on a free port,
 * points the app at it, creates the application and the launcher, lets it run on to the launch
 * chooser, prints the texts on screen and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        onAndroid();
        Backend backend = Backend.start(0);
        System.setProperty(BackendRedirect.PROPERTY, backend.url());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null)
                    ? shadowOf(splash).getNextStartedActivity() : null;
            assertNotNull("the splash opens the launch chooser", next);
            Activity launch = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
            runUntil(() -> false);
            View root = launch.getWindow().getDecorView();
            printTexts(root);
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            System.clearProperty(BackendRedirect.PROPERTY);
            backend.stop();
        }
    }

    /**
     * Robolectric is the app's Android: Retrofit tells Android by the VM's name and then answers on
     * the main thread, as on a device (OkHttp keeps its JVM platform).
     */
    public static void onAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper (the app's network answers arrive there) until done holds or five seconds pass (a loaded machine answers slower). */
    static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
