package com.norlaro.shiwu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.norlaro.shiwu.view.activity.RecObjMainActivity;

/**
 * Not a test: the README's run command. Starts the backend stand-in on loopback (the port base_url
 * names), opens the launcher under Robolectric with the manifest's Application and saves what the
 * main screen shows as target/main-screen.png, or its view tree as target/main-screen.txt where it
 * cannot draw. Run only by name: mvn -B -o test -Dtest=RunApp (Surefire's default includes skip it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Rule
    public TestSupport.ServerRule backend = new TestSupport.ServerRule();

    @Test
    public void run() throws IOException {
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        // the update check is the last request of the start; then let the replies be shown
        TestSupport.waitFor("the update check", () -> backend.server.updateChecks() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = main.getWindow().getDecorView();
        try {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("main screen saved to target/main-screen.png");
        } catch (RuntimeException | LinkageError e) {
            try (PrintWriter out = new PrintWriter("target/main-screen.txt", StandardCharsets.UTF_8.name())) {
                dump(decor, "", out);
            }
            System.out.println("cannot draw (" + e + "): view tree saved to target/main-screen.txt");
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : null;
        out.println(indent + view.getClass().getSimpleName() + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
