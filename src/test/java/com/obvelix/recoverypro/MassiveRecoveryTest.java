/*
 * Drives massive recovery end to end. typeScreen() builds a fresh card, allows the dashboard,
 * confirms the massive dialog, picks the target on MainActivity and opens TypeSpecific, whose Next
 * starts Asaco with the chosen type. Asaco's worker carves the card in the background. The tests
 * wait on the static Asaco.recoveryThread and read the folder named from MainActivity.targetPath,
 * "/recovered-", the activity's dateTime and ".1". Static fields such as TypeSpecific.fileType and
 * MainActivity.recoveredFolder carry state between screens, so each test rebuilds the whole chain
 * first.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Massive recovery: choose a type, carve the run's card into the recovered folder. */
@RunWith(RobolectricTestRunner.class)
public class MassiveRecoveryTest {

    /** Dashboard (licence allowed by hand), massive button and Yes, MainActivity's Next. */
    private static TypeSpecific typeScreen() throws Exception {
        // A new card image for each test, so one test's carving cannot leave files for another.
        Host.card();
        DashBoardActivity dashboard = Host.allowedDashboard();
        dashboard.findViewById(R.id.btn_massive_recovery).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a dialog button answers through the looper
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The mode label confirms that MainActivity was opened in massive mode.
        assertEquals(main.getString(R.string.Recuperaciomasiva), main.modeLabel.getText().toString());
        MainActivity.targetSpinner.setSelection(1); // the target volume, /mnt/extsd
        shadowOf(Looper.getMainLooper()).idle();
        // The source is left as it is; only the target is chosen before Next.
        MainActivity.nextButton.performClick();
        return Robolectric.buildActivity(TypeSpecific.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static Intent next(TypeSpecific types, String type) {
        ((EditText) types.findViewById(R.id.filterfiletype)).setText(type);
        types.findViewById(R.id.NextButton).performClick();
        return shadowOf(types).getNextStartedActivity();
    }

    /** Waits for the carver's end and returns the recovered folder's files. */
    private static List<byte[]> carved(Asaco asaco) throws Exception {
        // The thread is static and set by Asaco, so the null check covers a worker not yet
        // started; the wait lasts up to 120 s.
        Host.until(() -> Asaco.recoveryThread != null && !Asaco.recoveryThread.isAlive(), 120);
        // The folder name ends in .1, as in targetPath/recovered-<dateTime>.1.
        File folder = new File(MainActivity.targetPath + "/recovered-" + asaco.dateTime + ".1");
        List<byte[]> files = new ArrayList<>();
        for (File file : folder.listFiles()) {
            files.add(Files.readAllBytes(file.toPath()));
        }
        return files;
    }

    private static boolean holds(List<byte[]> files, byte[] data) {
        // Matches on whole contents, so a file counts only if it is byte-identical.
        return files.stream().anyMatch(f -> Arrays.equals(f, data));
    }

    @Test
    public void chooseType() throws Exception {
        TypeSpecific types = typeScreen();
        // An unknown type starts nothing and shows the filetypeError dialog.
        assertNull(next(types, "xyz"));
        assertEquals(types.getString(R.string.filetypeError),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Intent carve = next(types, "png");
        assertEquals(Asaco.class.getName(), carve.getComponent().getClassName());
        // The accepted type is kept in the static TypeSpecific.fileType.
        assertEquals("png", TypeSpecific.fileType);
    }

    @Test
    public void carveEverything() throws Exception {
        Intent carve = next(typeScreen(), "png");
        TypeSpecific.fileType = ""; // no screen gives it: the runnable's everything branch
        // Remembered so the end dialog can be told apart from older ones.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Asaco asaco = Robolectric.buildActivity(Asaco.class, carve).setup().get();
        List<byte[]> files = carved(asaco);
        // Exactly two files come back: the two deleted pictures, each equal byte for byte.
        assertEquals(2, files.size());
        assertTrue(holds(files, Host.BMP));
        assertTrue(holds(files, Host.PNG));
        // The label ends with the textefile text followed by the count, here 2. The label is
        // updated through the looper, which is why this is a wait.
        Host.until(() -> ((TextView) asaco.findViewById(R.id.TextRecoveryMasiu)).getText().toString()
                .endsWith(asaco.getString(R.string.textefile) + 2), 10);
        String shown = ((TextView) asaco.findViewById(R.id.TextRecoveryMasiu)).getText().toString();
        System.out.println("Asaco shows: " + shown.replace('\n', '|'));

        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before, 10);
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(asaco.getString(R.string.RecoveryThreadNotification), shadowOf(end).getMessage().toString());
        end.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Borratsegur browser = Robolectric.buildActivity(Borratsegur.class,
                shadowOf(asaco).getNextStartedActivity()).setup().get();
        String folder = MainActivity.targetPath + "/recovered-" + asaco.dateTime + ".1";
        // The end dialog's negative button opens the browser in the recovered folder, which lists
        // the same names sorted case-insensitively.
        assertEquals(folder, browser.eventHandler.lister.getCurrentDir());
        List<String> names = new ArrayList<>(Arrays.asList(new File(folder).list()));
        names.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(names, EventHandler.items);
        // The label's first line is the last file's name, so it must be one of the folder's names.
        assertTrue(names.contains(shown.split("\n")[0])); // the last file's name, as photorec named it
    }

    @Test
    public void carveOneTypeBehind() throws Exception {
        Intent carve = next(typeScreen(), "BMP"); // any case passes; the carver gets it lower-cased
        ActivityController<Asaco> controller = Robolectric.buildActivity(Asaco.class, carve).setup();
        controller.pause().stop(); // not in front: the end posts the notification
        List<byte[]> files = carved(controller.get());
        // Only the BMP is carved, and it equals Host.BMP byte for byte.
        assertEquals(1, files.size());
        assertArrayEquals(Host.BMP, files.get(0));
        NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 3's content intent opens the browser. The folder is also kept in
        // MainActivity.recoveredFolder, and scanFinished is set.
        Notification note = shadowOf(manager).getNotification(3);
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals(Borratsegur.class.getName(), open.getComponent().getClassName());
        assertEquals(MainActivity.targetPath + "/recovered-" + controller.get().dateTime + ".1", MainActivity.recoveredFolder);
        assertTrue(Asaco.scanFinished);
    }

    @Test
    public void stopBeforeTheCarverAndViewRecovered() throws Exception {
        Asaco asaco = Robolectric.buildActivity(Asaco.class, next(typeScreen(), "png")).setup().get();
        // The threads are kept in locals, so the wait below checks these thread objects whatever
        // the static fields hold later.
        Thread worker = Asaco.recoveryThread;
        Thread watcher = Asaco.monitorThread;
        Host.until(() -> running("/app_/.../.escoltar"), 3); // the carver waits 4 s before it starts
        // Stop is clicked while the carver process is still waiting to start.
        asaco.findViewById(R.id.Stopsearchprocess).performClick();
        // Both the worker and the monitor thread must end within 10 s, and the carver process must
        // be gone.
        Host.until(() -> !worker.isAlive() && !watcher.isAlive(), 10);
        assertFalse(running("/app_/.../.escoltar"));
        String folder = MainActivity.targetPath + "/recovered-" + asaco.dateTime + ".1";
        // Stopped before carving, so no folder is created, yet the button still opens the browser
        // and sets recoveredFolder to that path.
        assertFalse(new File(folder).exists());
        asaco.findViewById(R.id.RecoveredFolderButton).performClick();
        Intent open = shadowOf(asaco).getNextStartedActivity();
        assertEquals(Borratsegur.class.getName(), open.getComponent().getClassName());
        assertEquals(folder, MainActivity.recoveredFolder);
    }

    /** Whether one of this run's own processes runs the command. */
    private static boolean running(String command) {
        // Looks at every descendant process of this JVM; a command line that cannot be read counts
        // as an empty string.
        return ProcessHandle.current().descendants()
                .anyMatch(p -> p.info().commandLine().orElse("").contains(command));
    }
}
