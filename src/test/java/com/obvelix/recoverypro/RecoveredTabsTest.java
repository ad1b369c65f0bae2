/*
 * These tests check the tabs that list recovered files. recover() runs the scan, sets every row's
 * "selected" column directly in the database, and runs Ajudamatornar until it starts its next
 * screen, so TableRecovered holds both files. The first test reads the Images tab's drawn rows,
 * then its sort and search, the viewer intent a tap on a row's icon starts, and the empty Others
 * tab. The second test presses each way out, answers the dialogs where one is asked, and checks
 * which activity starts; after the hardware back key the TableRecovered table must no longer
 * exist.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The recovered tabs list what came back and open it; their ways out. */
@RunWith(RobolectricTestRunner.class)
public class RecoveredTabsTest {
    /**
     * Both files are expected under the target's recovered folder, /mnt/extsd/recovered.
     */
    private static final String BMP = "/mnt/extsd/recovered/_hoto.bmp";
    private static final String PNG = "/mnt/extsd/recovered/_mage.png";

    @Test
    public void recoveredFilesAreListedAndATapViewsThem() throws Exception {
        recover();
        ImagesTabRecoveredActivity images = Robolectric.buildActivity(ImagesTabRecoveredActivity.class).setup().get();
        PickTest.loaded(images, null);
        // Each row shows the bare name, the full recovered path and the size, in the same size
        // forms as the scan's rows.
        assertEquals(List.of("_hoto.bmp|" + BMP + "|12.05 KB", "_mage.png|" + PNG + "|" + Host.PNG.length + " bytes"),
                rows(images));
        // Waits, with a limit of 20, for a non-empty thumbnail of the png in
        // MainActivity.thumbsFolder; the test checks the png thumbnail only.
        Host.until(() -> new File(MainActivity.thumbsFolder, "_mage_thumb.png").length() > 0, 20);

        ((Spinner) images.findViewById(R.id.spinnersortby)).setSelection(2); // size
        // The tab's own adapter field is passed as the old adapter, so the wait ends once the
        // reload has set another.
        PickTest.loaded(images, images.adapter);
        assertTrue(rows(images).get(0).startsWith("_mage.png|"));
        images.searchBox.setText("mage");
        // The search "mage" leaves the one png row.
        PickTest.loaded(images, images.adapter);
        assertEquals(1, images.getListAdapter().getCount());
        ((Spinner) images.findViewById(R.id.spinnersortby)).setSelection(1); // a new order keeps the search
        // Changing the order reloads the list but keeps the search, so one row remains.
        PickTest.loaded(images, images.adapter);
        assertEquals(1, images.getListAdapter().getCount());
        assertTrue(rows(images).get(0).startsWith("_mage.png|"));

        // A click on the row's icon, not the row itself, starts an ACTION_VIEW intent with the
        // recovered file's Uri and the type image/png.
        row(images, 0).findViewById(R.id.iconlist).performClick();
        Intent view = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(PNG)), view.getData());
        assertEquals("image/png", view.getType());

        OthersTabRecoveredActivity others = Robolectric.buildActivity(OthersTabRecoveredActivity.class).setup().get();
        assertEquals(0, PickTest.loaded(others, null).getCount());
    }

    @Test
    public void backBackFolderAndHomeAskThenLeave() throws Exception {
        recover();
        ImagesTabRecoveredActivity tab = tab();
        // Back asks with BackDialog; the negative answer keeps the tab and starts nothing.
        tab.findViewById(R.id.BackButton).performClick();
        answer(tab, R.string.BackDialog, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(tab).getNextStartedActivity());
        tab.findViewById(R.id.BackButton).performClick();
        // The positive answer finishes the tab and returns to Elquemostraperaelegir.
        answer(tab, R.string.BackDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Elquemostraperaelegir.class.getName(), next(tab));

        tab = tab();
        tab.findViewById(R.id.RecoveredFolderButton).performClick();
        answer(tab, R.string.ExitDialog, AlertDialog.BUTTON_POSITIVE);
        // The recovered-folder button asks with ExitDialog; yes opens Borratsegur and sets
        // MainActivity.scanCompleted.
        assertEquals(Borratsegur.class.getName(), next(tab));
        assertTrue(MainActivity.scanCompleted);

        tab = tab();
        tab.findViewById(R.id.MainButton).performClick();
        // The main button asks nothing and goes straight to DashBoardActivity.
        assertEquals(DashBoardActivity.class.getName(), next(tab));

        tab = tab();
        // The hardware back key is sent through onKeyDown and asks with ExitDialog rather than
        // BackDialog.
        tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(tab, R.string.ExitDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Elquemostraperaelegir.class.getName(), next(tab));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.DATA + "/.databases/.Recovery.db", null,
                SQLiteDatabase.OPEN_READONLY);
        // After that exit the table is gone from sqlite_master, so moveToFirst finds no row.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'TableRecovered'", null)) {
            assertFalse(c.moveToFirst());
        }
        db.close();
    }

    /** The scan's rows, both picked, recovered by Ajudamatornar as in RecoveryTest. */
    private static void recover() throws Exception {
        PickTest.scanned();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.DATA + "/.databases/.Recovery.db", null,
                SQLiteDatabase.OPEN_READWRITE);
        // Every row is marked directly in the table, bypassing the checkboxes that PickTest
        // checks.
        db.execSQL("UPDATE TableRecoverables SET selected = 1");
        db.close();
        Ajudamatornar recovery = Robolectric.buildActivity(Ajudamatornar.class).setup().get();
        // Waits, with a limit of 60, until the recovery has started its next screen, then drops
        // that intent.
        Host.until(() -> shadowOf(recovery).peekNextStartedActivity() != null, 60);
        shadowOf(recovery).getNextStartedActivity();
    }

    private static ImagesTabRecoveredActivity tab() throws InterruptedException {
        ImagesTabRecoveredActivity tab = Robolectric.buildActivity(ImagesTabRecoveredActivity.class).setup().get();
        // Each call builds a new tab and waits for its first adapter, so each exit in the second
        // test starts from a fresh screen.
        PickTest.loaded(tab, null);
        return tab;
    }

    private static void answer(ImagesTabRecoveredActivity tab, int message, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tab.getString(message), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // The main looper is idled so the dismissal has run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String next(ImagesTabRecoveredActivity tab) {
        // Every way out must finish the tab before the started activity's class name is returned.
        assertTrue(tab.isFinishing());
        return shadowOf(tab).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(ImagesTabRecoveredActivity tab, int i) {
        return tab.getListAdapter().getView(i, null, tab.getListView());
    }

    /** "name|shown path|size" of each row as the adapter draws it. */
    private static List<String> rows(ImagesTabRecoveredActivity tab) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < tab.getListAdapter().getCount(); i++) {
            View row = row(tab, i);
            rows.add(((TextView) row.findViewById(R.id.filename)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.path)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.size)).getText());
        }
        return rows;
    }
}
