// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary;

import android.os.Environment;

import java.io.File;

public class Constants {

    /** The folder the app keeps its own pictures in (cropped photos). */
    public static String MAIN_PATH = Environment.getExternalStorageDirectory().getPath() + "/basiclibrary";

    /** A new picture name on every call; makes MAIN_PATH if it is not there yet. */
    public static String getPhotoName() {
        new File(MAIN_PATH).mkdirs();
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }
}
