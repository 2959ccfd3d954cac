/*
 * Helpers the tests use to read toasts and dialogs, to check which views are shown, to run the
 * main looper until a condition holds, and to replace the app's server or the default uncaught
 * exception handler.
 */
package com.fenvolin.apps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the tests read off the screen. */
public class TestUtil {

    /** The text of the latest toast, whether made by Toast.makeText or by utilcodex's ToastUtils (its own view). */
    public static String toast() {
        // Idles first, so a toast posted from a callback is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // The text is null for a toast that has its own view, so the fallback reads that view's
        // android.R.id.message TextView.
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    /** The latest dialog, if it is showing. */
    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null, which lets callers wait for a loading dialog to close.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** At each index, the view of the screen's own id family is shown and the other family's is not (the theme hides it). */
    public static void onlyShown(View root, int[] own, int[] other, int... at) {
        for (int i : at) {
            // isShown is true only if the view and all its ancestors are visible; an id missing
            // from root makes findViewById return null and the call fails.
            assertTrue(root.findViewById(own[i]).isShown());
            assertFalse(root.findViewById(other[i]).isShown());
        }
    }

    /** How many shown views match. */
    public static int shown(View view, Predicate<View> match) {
        // A hidden view stops the count for its whole subtree, so match is tested only on shown
        // views.
        if (!view.isShown()) {
            return 0;
        }
        int count = match.test(view) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), match);
        }
        return count;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds (OkHttp callbacks post to it from their own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The ten-second deadline is wall-clock time; the condition is checked before each idle,
        // so one that already holds returns after a single idle.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the work that met the condition posted after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * In the stand-in's place (stop it first, start it again after), at the app's server address: a server that answers
     * every request with the status and body given, once go is counted down.
     */
    public static HttpServer server(int status, String body, CountDownLatch go) throws IOException {
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        // Binds the host and port of server_address, so nothing else may hold that port; backlog 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext("/", ex -> {
            try {
                // Holds each request until go reaches zero, and a latch made with count 0 answers
                // at once. With no executor set, the handler runs on the server's dispatch thread,
                // so later requests wait too.
                go.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and still answers.
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // -1 tells HttpServer there is no body; it is used when body is empty.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        return server;
    }

    /** What escapes any thread from now on (an OkHttp callback's exception would end the app). */
    public static List<Throwable> crashes() {
        // Copy-on-write, because other threads add to the list while the test reads it. The
        // handler applies to every thread in the JVM until a caller sets it back, as NewsTest does
        // with null.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }
}
