/*
 * Drives the LoadBase download screen against a local HTTP server. Each test points the
 * "load.server" preference at the server's port, has Start launch LoadBase for a result, and
 * clicks through the steps with the main looper run after each click. Because downloading runs in
 * the background, the tests poll until the expected state appears. They cover a full download of
 * six files, a cancel that leaves a .tmp part behind, a server that does not answer, and missing
 * storage or too little space.
 */
package com.evrivo.mondadori.global.italian_german;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivo.server.BaseServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class LoadBaseTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    HttpServer server;
    Activity caller;
    Intent request;

    /**
     * stop(0) closes the server at once without waiting for open exchanges, so the next test can
     * start a new one.
     */
    @After public void stop() { if (server != null) server.stop(0); }

    // LoadBase as LicenseCheckTask starts it, the setting pointing at the server's port.
    LoadBase open(int port, boolean room) {
        Start.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("load.server", "http://127.0.0.1:" + port).commit();
        if (room) ShadowStatFs.registerStats(StreamingBase.folder(RuntimeEnvironment.getApplication()), 1000, 1000, 1000);
        caller = Robolectric.buildActivity(Start.class).setup().get();
        request = new Intent(caller, LoadBase.class);
        // The request is started with code 1 so that its result can later be fed back to the
        // caller.
        caller.startActivityForResult(request, 1);
        return Robolectric.buildActivity(LoadBase.class, request).setup().get();
    }

    static void click(LoadBase b, int... ids) {
        for (int id : ids) { b.findViewById(id).performClick(); ShadowLooper.idleMainLooper(); }
    }

    /**
     * Goes from the first page through mode one and the following pages to the download step, step
     * 4 as the first test checks.
     */
    static void walk(LoadBase b) { click(b, R.id.load_continue, R.id.load_mode_one, R.id.load_next, R.id.load_next, R.id.load_next); }

    /**
     * Polls up to 2000 times 10 ms, about 20 s, and runs the looper each time so that progress
     * posted from the background reaches the screen. It then asserts, so a timeout fails the test.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(done.getAsBoolean());
    }

    static String text(LoadBase b, int id) { return ((TextView) b.findViewById(id)).getText().toString(); }

    @Test public void loadsEveryFileAndReturns() throws Exception {
        File dir = tmp.newFolder();
        Resources r = RuntimeEnvironment.getApplication().getResources();
        String[] names = r.getStringArray(R.array.load_files);
        // The first four files take the base sizes, and the fifth and sixth take the first size of
        // option one and option two.
        int[] sizes = Arrays.copyOf(r.getIntArray(R.array.load_base_sizes), 6);
        sizes[4] = r.getIntArray(R.array.load_option_one_sizes)[0];
        sizes[5] = r.getIntArray(R.array.load_option_two_sizes)[0];
        // Each file is filled with zeros to its expected length, so the check after the download
        // only has to compare lengths.
        for (int i = 0; i < 6; i++) Files.write(new File(dir, names[i]).toPath(), new byte[sizes[i]]);
        // Port 0 lets the system pick a free port, which is then read back.
        server = BaseServer.start(0, dir);
        ShadowEnvironment.setExternalStorageState("mounted");
        LoadBase b = open(server.getAddress().getPort(), true);

        click(b, R.id.load_continue);
        assertEquals(View.VISIBLE, b.primaryLayout.getVisibility());
        assertFalse(b.nextButton.isEnabled());
        String size = text(b, R.id.load_size);
        // This click on option two drops its file from the total, so the total is the sum of the
        // other five sizes, and the size label changes with it.
        click(b, R.id.load_option_two);
        assertEquals(Arrays.stream(sizes).sum() - sizes[5], b.totalSize);
        assertNotEquals(size, text(b, R.id.load_size));
        // A second click adds option two back, and choosing a mode enables Next.
        click(b, R.id.load_option_two, R.id.load_mode_two);
        assertTrue(b.nextButton.isEnabled());
        click(b, R.id.load_next);
        assertEquals(b.confirmText, b.titleView.getText().toString());
        // Starting the action moves to step 1 and shows the second layout.
        click(b, R.id.load_action);
        assertEquals(1, b.step);
        assertEquals(View.VISIBLE, b.secondaryLayout.getVisibility());
        walk(b);
        assertEquals(4, b.step);

        // On a mobile network the dialog asks; ticked, it is not asked again.
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(mobile).getView()).setChecked(true);
        mobile.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(b::isFinishing);
        assertTrue(Start.getPreferences(b).getBoolean("load.accepted", false));
        // Every file has its full length and no .tmp part is left. The status reads "Downloaded",
        // the secondary progress is 100 and the result is RESULT_OK.
        for (int i = 0; i < 6; i++) assertEquals(sizes[i], new File(StreamingBase.folder(b), names[i]).length());
        assertEquals(0, StreamingBase.folder(b).list((d, n) -> n.endsWith(".tmp")).length);
        assertTrue(text(b, R.id.load_status).startsWith("Downloaded"));
        assertEquals(100, b.streamingBase.progressBar.getSecondaryProgress());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // Handing RESULT_OK back to Start does not close it.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertFalse(caller.isFinishing());
    }

    @Test public void cancelStopsAndLeavesThePart() throws Exception {
        // A server that announces 16 MiB (1 << 24) but writes 1 KiB every 5 ms without end, so the
        // download is still running when cancel is clicked. The write fails once the client goes
        // away, which ends the handler.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", e -> {
            e.sendResponseHeaders(200, 1 << 24);
            try (OutputStream o = e.getResponseBody()) { while (true) { o.write(new byte[1024]); o.flush(); Thread.sleep(5); } }
            catch (Exception x) { e.close(); }
        });
        server.start();
        ShadowEnvironment.setExternalStorageState("mounted");
        // Accepting mobile downloads in advance lets walk() run straight into the download without
        // the question.
        Start.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("load.accepted", true).commit();
        LoadBase b = open(server.getAddress().getPort(), true);
        walk(b);
        // Waiting for the first bytes makes the cancel land in the middle of a file.
        until(() -> b.streamingBase.bytesExisting > 0);
        click(b, R.id.load_cancel);
        // Once the action button is enabled again, the download has stopped; the screen stays
        // open.
        until(b.actionButton::isEnabled);
        assertFalse(b.isFinishing());
        File folder = StreamingBase.folder(b);
        // The partial file stays as .tmp and the final name is never written.
        assertTrue(new File(folder, "base_1.dat.tmp").exists());
        assertFalse(new File(folder, "base_1.dat").exists());
        // The part left behind makes the next start open LoadBase to finish it.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        until(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        assertEquals(LoadBase.class.getName(), shadowOf(start).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(1, shadowOf(start).peekNextStartedActivityForResult().requestCode);
    }

    @Test public void serverStoppedTriesThreeTimesThenShowsTheError() throws Exception {
        // The server is started and stopped at once to get a port where nothing listens.
        server = BaseServer.start(0, tmp.getRoot());
        int port = server.getAddress().getPort();
        server.stop(0);
        ShadowEnvironment.setExternalStorageState("mounted");
        Start.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("load.accepted", true).commit();
        LoadBase b = open(port, true);
        long started = System.currentTimeMillis();
        walk(b);
        until(() -> shadowOf(b).getDialogById(2) != null);
        // The error dialog with id 2 appears only after at least 6000 ms of retries, and the
        // action button can be used again.
        assertTrue(System.currentTimeMillis() - started >= 6000);
        Dialog error = shadowOf(b).getDialogById(2);
        assertTrue(error.isShowing());
        assertTrue(shadowOf((AlertDialog) error).getMessage().toString().contains(b.errorMessage));
        assertTrue(b.actionButton.isEnabled());
    }

    @Test public void noStorageThenTooLittleSpace() throws Exception {
        // Port 1 and no registered space: with storage unmounted, the action reads "Show text" and
        // dialog 3 shows. Once storage is mounted, Next shows the space dialog 4, and its OK
        // returns to step 1.
        LoadBase b = open(1, false);
        walk(b);
        assertEquals("Show text", b.actionButton.getText().toString());
        assertTrue(shadowOf(b).getDialogById(3).isShowing());
        ShadowEnvironment.setExternalStorageState("mounted");
        click(b, R.id.load_next);
        AlertDialog space = (AlertDialog) shadowOf(b).getDialogById(4);
        assertTrue(space.isShowing());
        space.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, b.step);
        assertEquals(View.VISIBLE, b.secondaryLayout.getVisibility());
    }
}
