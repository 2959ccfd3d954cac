/*
 * Launches one activity chosen by the activity and extras system properties, lets its work run,
 * draws it at phone size, saves the picture and prints the texts it shows. The run starts
 * StubServer, builds the intent, sets the activity up, idles the main looper for about a second,
 * then measures and lays out the decor view at 720 by 1280 px, which 360dp by 640dp gives at
 * xhdpi's double density. It draws the view into a bitmap under native graphics, writes
 * target/<simple name>.png, and prints the visible texts.
 */
package com.fenvolin.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.apps.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app the way its host does (README): not a test, mvn test leaves it out.
 * mvn test -Dtest=Start [-Dactivity=com.syletor.apps.UI.Login.LoginActivity] [-Dextras=title=Venues,index=int:1]
 * Starts the server stand-in, launches the activity with the extras, lays it out at phone size, writes target/<Activity>.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        String name = System.getProperty("activity", "com.fenvolin.apps.UI.Login.LoginActivity");
        // The component's package stays fixed; only the class comes from the property.
        Intent intent = new Intent().setClassName("com.fenvolin.apps", name);
        String extras = System.getProperty("extras", "");
        // Splits pairs on commas, then at the first '='; a pair without '=' is skipped, such as
        // the one empty string an unset property gives. "title=Venues,index=int:1" yields String
        // title "Venues" and int index 1.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
                if (value.startsWith("int:")) {
                    // The "int:" prefix is stripped and the rest parsed; a value that is not a
                    // number throws NumberFormatException.
                    intent.putExtra(key, Integer.parseInt(value.substring(4)));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Fifty rounds of idle plus a 20 ms sleep give network threads about one second of wall
        // time to post their answers.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist, as it does in a Maven build.
        String png = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + name + ", screen written to " + png + "; its texts:");
        print(root);
    }

    private static void print(View view) {
        // Walks depth-first; a view that is not VISIBLE is skipped together with all its children,
        // and an empty TextView prints its hint in brackets instead.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
