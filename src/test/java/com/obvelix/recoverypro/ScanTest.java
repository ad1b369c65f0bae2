/*
 * These tests run the scan screen, Recerca, the way the app reaches it: startScan() opens the
 * device screen through DeviceChoiceTest, picks source entry 0 and target entry 1, presses Next,
 * and builds Recerca from the intent this produces. The first test checks the two rows written to
 * TableRecoverables, the status views and the next screen. The second test builds a larger FAT
 * image holding 1000 deleted files and rewrites the mounts file so that /mnt/sdcard resolves to
 * it. It then presses Stop while the listing is still running and checks that the lister process
 * is killed and that only part of the rows are kept.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The scan (Recerca), started by Next on the device screen with the card and the target chosen. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** The card's two deleted files become rows and are shown; the chooser is the next screen. */
    @Test
    public void scanListsTheDeletedFilesThenOpensTheChooser() throws Exception {
        Host.card();
        Recerca scan = startScan();
        Host.until(() -> shadowOf(scan).peekNextStartedActivity() != null, 60);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Elquemostraperaelegir.class.getName(), next.getComponent().getClassName());

        List<String> rows = rows();
        // Printed so that a failing run shows the whole table.
        System.out.println("TableRecoverables (inode path type size state selected): " + rows);
        // Columns are inode, path, type, size, estatdelarxiu and selected; both rows start with
        // estatdelarxiu 0 and selected 0.
        assertEquals(List.of("3 _hoto.bmp bmp " + Host.BMP.length + " 0 0",
                "4 _mage.png png " + Host.PNG.length + " 0 0"), rows);
        // The name view ends with the last path scanned, and the count view with the number found,
        // 2.
        assertTrue(Recerca.searchThreadNameView.getText().toString().endsWith(" /mnt/sdcard/_mage.png"));
        assertTrue(Recerca.searchThreadCountView.getText().toString().endsWith("2"));
    }

    /** Stop during a long listing ends the lister; the rows found so far stay, then the chooser. */
    @Test
    public void stopEndsTheListerAndKeepsTheRowsFound() throws Exception {
        Host.card();
        File card = manyDeleted(1000);
        // The first line mounts the new image at /mnt/sdcard, and the second keeps the target path
        // mounted so the target choice still applies.
        Host.put(new File(Host.HOME, "mounts"), (card.getPath() + " /mnt/sdcard vfat rw,relatime 0 0\n"
                + "/dev/block/vold/179:33 " + Host.TARGET.getPath() + " vfat rw,relatime 0 0\n").getBytes());
        Recerca scan = startScan();
        // Waits until a path under many/ is shown, so that Stop arrives while the lister is still
        // producing rows.
        Host.until(() -> Recerca.searchThreadNameView.getText().toString().contains("/mnt/sdcard/many/"), 60);
        // The lister is found among this JVM's descendant processes by the "/.datdev-arm7 " text
        // in its command line.
        ProcessHandle lister = ProcessHandle.current().descendants()
                .filter(p -> p.info().commandLine().orElse("").contains("/.datdev-arm7 ")).findFirst().get();

        scan.findViewById(R.id.Stopsearchprocess).performClick();
        // The Robolectric shadow records the pid passed to the kill; the next wait checks that the
        // process has really exited.
        assertTrue(ShadowProcess.wasKilled((int) lister.pid()));
        Host.until(() -> !lister.isAlive(), 10);
        Host.until(() -> shadowOf(scan).peekNextStartedActivity() != null, 30);
        assertEquals(Elquemostraperaelegir.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        List<String> rows = rows();
        System.out.println("Stopped after " + Recerca.foundCount + " shown, " + rows.size() + " rows kept");
        // Rows kept are at least as many as the count shown, at least one was shown, and the
        // listing stopped before all 1000.
        assertTrue(rows.size() >= Recerca.foundCount && Recerca.foundCount > 0 && rows.size() < 1000);
        // Files written as fN.txt come back as _N.txt, with the first letter shown as an
        // underscore as with _hoto.bmp.
        assertTrue(rows.get(0).matches("\\d+ many/_\\d+\\.txt txt \\d+ 0 0"));
    }

    /** Dashboard, device screen with the card as source and /mnt/extsd as target, Next. */
    static Recerca startScan() throws Exception {
        MainActivity main = DeviceChoiceTest.open(true);
        DeviceChoiceTest.choose(MainActivity.sourceSpinner, 0);
        DeviceChoiceTest.choose(MainActivity.targetSpinner, 1);
        main.findViewById(R.id.NextButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Recerca.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Recerca.class, next).setup().get();
    }

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.DATA + "/.databases/.Recovery.db", null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT inode, path, type, size, estatdelarxiu, selected"
                + " FROM TableRecoverables ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getLong(3)
                        + " " + c.getInt(4) + " " + c.getInt(5));
            }
        } finally {
            db.close();
        }
        return rows;
    }

    /** A larger FAT card whose folder "many" holds the given number of deleted files. */
    private static File manyDeleted(int count) throws Exception {
        File card = new File(Host.HOME, "many.img");
        // Any image from an earlier run is removed first, so that mkfs.vfat -C can create the file
        // anew.
        card.delete();
        // Creates a FAT image file of 4096 blocks.
        Host.run("mkfs.vfat", "-C", card.getPath(), "4096");
        File files = Files.createTempDirectory("many").toFile();
        for (int i = 0; i < count; i++) {
            Host.put(new File(files, "many/f" + i + ".txt"), ("file " + i + "\n").getBytes());
        }
        // mcopy -s copies the folder and everything in it into the image as ::many.
        Host.run("mcopy", "-s", "-i", card.getPath(), new File(files, "many").getPath(), "::many");
        // mdel removes every file in many but leaves the folder, so its entries stay in the image
        // as deleted ones.
        Host.run("mdel", "-i", card.getPath(), "::many/*");
        return card;
    }
}
