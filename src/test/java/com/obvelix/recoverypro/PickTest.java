/*
 * These tests run the real scan once through scanned(), then build single tab activities with
 * Robolectric and check them through two views: the rows the list adapter draws, and the
 * "selected" column of TableRecoverables. Each sort or search change makes the tab set a new
 * adapter, so loaded() is given the previous adapter and returns only once it has been replaced.
 * The select-all checkbox starts Dialogchecking, and checking() runs that screen to its hand-back
 * before the database is read. The last test checks that the Recovery button warns when nothing is
 * checked and starts Ajudamatornar once a row is.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The chooser's tabs list the scan's rows, sort, search, check and recover. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {

    @Test
    public void rowsAreListedSortedSearchedAndChecked() throws Exception {
        // Every test starts from the two rows the scan writes, _hoto.bmp as _id 1 and _mage.png as
        // _id 2.
        scanned();
        ImagesTabActivity images = Robolectric.buildActivity(ImagesTabActivity.class).setup().get();
        // A null "before" waits for the first adapter; each later call passes the adapter it
        // replaces.
        ListAdapter list = loaded(images, null);
        // The default order draws _hoto.bmp first, and the two sizes are printed in different
        // forms: "12.05 KB" for the bmp and the raw byte count of Host.PNG for the png.
        assertEquals(List.of("/_hoto.bmp|12.05 KB", "/_mage.png|" + Host.PNG.length + " bytes"), rows(images));

        // The spinner is a static field of ImagesTabActivity, so the selection acts on the tab
        // built last.
        ImagesTabActivity.sortSpinner.setSelection(2); // size
        list = loaded(images, list);
        assertEquals("/_mage.png", rows(images).get(0).split("\\|")[0]);
        // Typing into the search box reloads the list with only the rows whose names contain
        // "hoto".
        images.searchBox.setText("hoto");
        list = loaded(images, list);
        assertEquals(List.of("/_hoto.bmp|12.05 KB"), rows(images));
        ImagesTabActivity.sortSpinner.setSelection(1); // a new order keeps the search
        list = loaded(images, list);
        assertEquals(List.of("/_hoto.bmp|12.05 KB"), rows(images));
        // Sort by size again and clear the search, so that position 1 below is _hoto.bmp.
        ImagesTabActivity.sortSpinner.setSelection(2);
        list = loaded(images, list);
        images.searchBox.setText("");
        loaded(images, list);

        // box() draws row 1 anew, and its click writes selected = 1 for _id 1 only, giving [1, 0].
        box(images, 1).performClick(); // _hoto.bmp (size order: png first)
        assertEquals(List.of(1, 0), selected());
        assertTrue(box(images, 1).isChecked());
        // A second click on the same row clears the mark and returns the column to [0, 0].
        box(images, 1).performClick();
        assertEquals(List.of(0, 0), selected());
    }

    @Test
    public void selectAllMarksThatTabsRowsAndRecoverNeedsACheckedRow() throws Exception {
        scanned();
        ImagesTabActivity images = Robolectric.buildActivity(ImagesTabActivity.class).setup().get();
        loaded(images, null);
        // Clicking checkAll marks nothing by itself; it starts Dialogchecking, which checking()
        // runs before the column is read.
        ImagesTabActivity.checkAll.performClick();
        checking(images);
        assertEquals(List.of(1, 1), selected());
        // The row view is drawn fresh by getView, so its checkbox reflects the database after the
        // update.
        assertTrue(box(images, 0).isChecked()); // a row drawn again shows the new state

        images = Robolectric.buildActivity(ImagesTabActivity.class).setup().get();
        loaded(images, null);
        // A new tab shows checkAll as checked when every row is selected, so the next click clears
        // them.
        assertTrue(ImagesTabActivity.checkAll.isChecked());
        ImagesTabActivity.checkAll.performClick(); // clears
        checking(images);
        assertEquals(List.of(0, 0), selected());

        // The Others tab holds none of the card's rows: its select-all marks none of them.
        OthersTabActivity others = Robolectric.buildActivity(OthersTabActivity.class).setup().get();
        // The Others tab draws no rows for this card.
        assertEquals(0, loaded(others, null).getCount());
        OthersTabActivity.checkAll.performClick();
        checking(others);
        // Select-all on an empty tab leaves both image rows at 0.
        assertEquals(List.of(0, 0), selected());

        others.findViewById(R.id.RecoveryButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(others.getString(R.string.Nohiharesseleccionat), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative answer starts no activity.
        assertNull(shadowOf(others).getNextStartedActivity());

        images = Robolectric.buildActivity(ImagesTabActivity.class).setup().get();
        loaded(images, null);
        // The previous step cleared every row, so this fresh Images tab warns as well.
        images.findViewById(R.id.RecoveryButton).performClick();
        assertEquals(images.getString(R.string.Nohiharesseleccionat),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        box(images, 0).performClick();
        images.findViewById(R.id.RecoveryButton).performClick();
        // With one row checked, Recovery starts Ajudamatornar and finishes the tab.
        assertEquals(Ajudamatornar.class.getName(), shadowOf(images).getNextStartedActivity().getComponent().getClassName());
        assertTrue(images.isFinishing());
    }

    /** The scan as the app runs it: the device screen with the card and the target, Next, the scan. */
    static void scanned() throws Exception {
        Host.card();
        Recerca scan = ScanTest.startScan();
        // Waits, with a limit of 60, until the scan has started its next screen.
        Host.until(() -> shadowOf(scan).peekNextStartedActivity() != null, 60);
        // The intent is taken and dropped, so later reads of this shadow's started activities find
        // nothing left from the scan.
        shadowOf(scan).getNextStartedActivity(); // the chooser, which the tests build tab by tab
    }

    /** The "selected" column of rows 1 (_hoto.bmp) and 2 (_mage.png). */
    static List<Integer> selected() {
        List<Integer> values = new ArrayList<>();
        // Read-only is enough here; the helper only reads the column.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.DATA + "/.databases/.Recovery.db", null,
                SQLiteDatabase.OPEN_READONLY);
        // Ordering by _id makes index 0 row 1 (_hoto.bmp) and index 1 row 2 (_mage.png).
        try (Cursor c = db.rawQuery("SELECT selected FROM TableRecoverables ORDER BY _id", null)) {
            while (c.moveToNext()) {
                values.add(c.getInt(0));
            }
        }
        db.close();
        return values;
    }

    /** Waits until the load task has set a list adapter other than the given one. */
    static ListAdapter loaded(ListActivity tab, ListAdapter before) throws InterruptedException {
        // The comparison is by identity, so an equal but new adapter still ends the wait.
        Host.until(() -> tab.getListAdapter() != null && tab.getListAdapter() != before, 10);
        return tab.getListAdapter();
    }

    private static View row(ListActivity tab, int i) {
        // A null convertView makes the adapter inflate a new row, so every call reflects the
        // current state rather than a recycled view.
        return tab.getListAdapter().getView(i, null, tab.getListView());
    }

    private static CheckBox box(ListActivity tab, int i) {
        return row(tab, i).findViewById(R.id.bcheck);
    }

    /** "name|size" of each row as the adapter draws it. */
    private static List<String> rows(ListActivity tab) {
        List<String> rows = new ArrayList<>();
        // The count is read from the current adapter, so the rows match the last completed load.
        for (int i = 0; i < tab.getListAdapter().getCount(); i++) {
            View row = row(tab, i);
            rows.add(((TextView) row.findViewById(R.id.filename)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.size)).getText());
        }
        return rows;
    }

    /** Runs the checking screen the tab opened; it hands back to the chooser. */
    private static void checking(Activity tab) throws InterruptedException {
        Intent intent = shadowOf(tab).getNextStartedActivity();
        // The tab's select-all must have started Dialogchecking; the screen is then built from
        // that same intent.
        assertEquals(Dialogchecking.class.getName(), intent.getComponent().getClassName());
        Dialogchecking dialog = Robolectric.buildActivity(Dialogchecking.class, intent).setup().get();
        // Waits, with a limit of 10, until Dialogchecking has started its next screen, then checks
        // that it hands back to Elquemostraperaelegir and finishes itself.
        Host.until(() -> shadowOf(dialog).peekNextStartedActivity() != null, 10);
        assertEquals(Elquemostraperaelegir.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
