/*
 * These tests check that Ajudamatornar copies the rows marked in TableRecoverables into the
 * target's recovered folder and records them. picked() runs the scan, deletes any recovered files
 * left from an earlier run, and applies the given SQL update to make the pick. The first test
 * compares the copied bytes with Host.BMP and Host.PNG and reads back the TableRecovered rows. The
 * second test makes row 1's stored size one byte too large and stops the screen; it waits for a
 * notification and expects no file and no record.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Ajudamatornar recovers the checked rows into the target's recovered folder. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    private final File bmp = new File(Host.TARGET, "recovered/_hoto.bmp");
    private final File png = new File(Host.TARGET, "recovered/_mage.png");

    @Test
    public void checkedRowsAreRecoveredAndRecorded() throws Exception {
        picked("UPDATE TableRecoverables SET selected = 1");
        Ajudamatornar recovery = Robolectric.buildActivity(Ajudamatornar.class).setup().get();
        Host.until(() -> shadowOf(recovery).peekNextStartedActivity() != null, 60);

        assertEquals(Elquemostraloquehapassat.class.getName(),
                shadowOf(recovery).getNextStartedActivity().getComponent().getClassName());
        // The status text names the last file tried, here the png, which is the second row.
        assertEquals("Trying to recover _mage.png", recovery.recoverThreadText.getText().toString());
        assertArrayEquals(Host.BMP, Files.readAllBytes(bmp.toPath()));
        assertArrayEquals(Host.PNG, Files.readAllBytes(png.toPath()));
        // Each record keeps the scan's inode (3 and 4), the name, the full target path, the type
        // and the byte count.
        assertEquals(List.of("3|_hoto.bmp|" + bmp + "|bmp|" + Host.BMP.length,
                "4|_mage.png|" + png + "|png|" + Host.PNG.length), recovered());
    }

    @Test
    public void sizeMismatchLeavesNoFileAndAHiddenScreenNotifies() throws Exception {
        // Only row 1 is picked, and its stored size is made one byte larger than the real file.
        picked("UPDATE TableRecoverables SET selected = 1, size = size + 1 WHERE _id = 1");
        // The screen is created, started and stopped without ever resuming, so the result must
        // arrive as a notification.
        Robolectric.buildActivity(Ajudamatornar.class).create().start().stop();
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits, with a limit of 60, until any notification has been posted.
        Host.until(() -> !shadowOf(notes).getAllNotifications().isEmpty(), 60);

        assertFalse(bmp.exists());
        assertFalse(png.exists());
        // Neither file exists and no record is written; the png was never picked.
        assertEquals(List.of(), recovered());
    }

    /** The scan's rows, with the pick made by the given update; no recovered file left over. */
    private void picked(String pick) throws Exception {
        PickTest.scanned();
        // The old results are removed so that the byte and exists checks only see files from this
        // run.
        bmp.delete();
        png.delete();
        SQLiteDatabase db = database();
        db.execSQL(pick);
        db.close();
    }

    private static SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(Host.DATA + "/.databases/.Recovery.db", null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /** TableRecovered rows as "inode|path|pathtarget|type|size". */
    private static List<String> recovered() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = database();
        try (Cursor c = db.rawQuery("SELECT inode, path, pathtarget, type, size FROM TableRecovered ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3)
                        + "|" + c.getLong(4));
            }
        }
        db.close();
        return rows;
    }
}
