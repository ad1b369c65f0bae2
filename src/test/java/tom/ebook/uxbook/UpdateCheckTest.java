/*
 * Tests the update check that Logo triggers, against a local HTTP server built for each scenario.
 * serve writes seeded random APK bytes into a fresh temp folder, starts an UpdateServer offering
 * them as a given version, and points the app at it through a system property. One test accepts an
 * offer and checks the finished progress dialog and the installer intent. The other checks that
 * version 1 asks nothing, that a missing file leads to a retry dialog, and that a later start
 * installs the saved file. Background work is awaited by idling the main looper in a polling loop.
 */
package tom.ebook.uxbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.obvelix.recoverypro.Logo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import tom.ebook.uxbook.stub.UpdateServer;

/** The update check Logo starts, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * serve fills this and assertSaved compares against it, so a saved file must match the last
     * bytes served byte for byte.
     */
    private final byte[] apk = new byte[70000];
    private File served;
    private UpdateServer server;

    @After
    public void stopServer() {
        // Both tests call serve, so server is set here; clearing the property keeps this server's
        // address out of the next test.
        server.stop();
        System.clearProperty(WebInterface.INFO_PROPERTY);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        serve("recoverypro-2.apk", 2, true);
        startLogo();
        // The check runs on a background thread, so the dialog only appears while until idles the
        // looper.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(offer).getTitle() + " - " + shadowOf(offer).getMessage());
        assertEquals("Update available", shadowOf(offer).getTitle().toString());
        assertEquals("Version 2.0 is available. Download and install it now?", shadowOf(offer).getMessage().toString());

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the click queued before the progress dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent install = installIntent();
        // installIntent has already returned, so the download is over: progress 100 and the dialog
        // dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertSaved(install, "recoverypro-2.apk");
    }

    @Test
    public void sameVersionAsksNothingAndAFailedDownloadOffersRetry() throws Exception {
        serve("recoverypro-1.apk", 1, true);
        startLogo();
        // With no dialog to wait for, this waits until no VersionCheckThread is alive. The extra
        // idle then shows anything it posted before asserting none.
        until(() -> !checking());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // present is false, so the server answers 404 for the APK and the download fails.
        serve("recoverypro-3.apk", 3, false);
        startLogo();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry dialog is a new AlertDialog, so waiting for the latest to differ from the
        // offer finds it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(retry).getTitle() + " - " + shadowOf(retry).getMessage());
        assertEquals("Download failed", shadowOf(retry).getTitle().toString());
        assertFalse(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "update/recoverypro-3.apk")
                .exists());

        // the server has the file now: Retry downloads again
        Files.write(new File(served, "recoverypro-3.apk").toPath(), apk);
        // Writing into served is enough, because the running server reads the folder on every
        // request.
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertSaved(installIntent(), "recoverypro-3.apk");

        // started again once it is saved: straight to the installer, no dialog
        startLogo();
        assertSaved(installIntent(), "recoverypro-3.apk");
        // The latest alert dialog is still the retry dialog, so this start raised no offer.
        assertSame(retry, ShadowAlertDialog.getLatestAlertDialog());
    }

    private void serve(String name, int versionCode, boolean present) throws Exception {
        if (server != null) {
            server.stop();
        }
        // Each call gets a new temp folder, so a file from an earlier scenario is never served.
        served = Files.createTempDirectory("update").toFile();
        // apk is refilled even when present is false, so the later write in the retry scenario
        // uses these same seeded bytes.
        new Random(versionCode).nextBytes(apk);
        if (present) {
            Files.write(new File(served, name).toPath(), apk);
        }
        server = UpdateServer.start(served, name, versionCode, versionCode + ".0");
        System.setProperty(WebInterface.INFO_PROPERTY, server.infoAddress());
    }

    private static void startLogo() {
        Robolectric.buildActivity(Logo.class).setup();
    }

    private void assertSaved(Intent install, String name) throws Exception {
        System.out.println("Install intent: " + install + " type " + install.getType());
        // The intent's data URI path is the saved file, checked for name and content.
        File saved = new File(install.getData().getPath());
        System.out.println("Saved: " + saved + " (" + saved.length() + " bytes)");
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(name, saved.getName());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    /** The next VIEW intent started (Logo also starts the dashboard). */
    private static Intent installIntent() throws InterruptedException {
        // A one-element array, because the lambda may only capture effectively final locals.
        Intent[] found = new Intent[1];
        until(() -> {
            // Each poll removes one started intent, so non-VIEW ones such as the dashboard start
            // are discarded until a VIEW arrives.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean checking() {
        // A check counts as running while any live thread is a VersionCheckThread.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof VersionCheckThread);
    }

    /** Runs the main looper until the condition holds (as Host.until, which is the app package's). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit. Each round idles the main looper, then sleeps 50 ms so background
        // threads can progress and post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
