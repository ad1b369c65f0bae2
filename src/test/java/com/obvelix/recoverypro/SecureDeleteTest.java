/*
 * These tests drive the secure-delete browser, Borratsegur, opened through the dashboard button
 * after Host.allowedDashboard(). Each test writes files under the storage root, then reads the
 * static EventHandler.items (bare names of the shown folder) and EventHandler.selectedItems (full
 * paths of checked files). Rows are drawn through the list adapter at the index a name has in
 * items, and taps are sent with performItemClick at that same position. Erase and secure erase run
 * in the background, so the tests poll items until the listing changes. Each file then leaves a
 * closed ProgressDialog, which progress() finds among the dialogs that ShadowDialog records.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/** The secure-delete browser opened from the dashboard on the storage root. */
@RunWith(RobolectricTestRunner.class)
public class SecureDeleteTest {
    /** The storage root the dashboard's button opens; under Robolectric a temp folder of the run. */
    private final File root = Environment.getExternalStorageDirectory();

    @Test
    public void browseListsRowsOpensFoldersAndChecksFiles() throws Exception {
        Host.put(new File(root, "notes.txt"), Host.KEPT);
        Host.put(new File(root, "photo.png"), Host.PNG);
        Host.put(new File(root, "sub/inner.txt"), Host.KEPT);
        Borratsegur browser = open();
        // The root's two files and its folder are listed by bare name in this order.
        assertEquals(Arrays.asList("notes.txt", "photo.png", "sub"), EventHandler.items);
        // A file row shows its size with "bytes" followed by permission flags; the png's detail
        // text is not checked.
        assertRow(browser, "notes.txt", "17.00 bytes  | -rw", R.drawable.text);
        assertRow(browser, "photo.png", null, R.drawable.image);
        // A folder row shows the number of items it holds, here 1, and its own flags.
        assertRow(browser, "sub", "1 items | -drw", R.drawable.folder);

        // A tap toggles a file: the first tap adds its full path and shows the checksingle mark,
        // and the second tap removes the path and hides the mark.
        tap(browser, "notes.txt");
        assertEquals(List.of(new File(root, "notes.txt").getPath()), EventHandler.selectedItems);
        assertEquals(View.VISIBLE, row(browser, "notes.txt").findViewById(R.id.checksingle).getVisibility());
        tap(browser, "notes.txt");
        assertTrue(EventHandler.selectedItems.isEmpty());
        assertEquals(View.GONE, row(browser, "notes.txt").findViewById(R.id.checksingle).getVisibility());

        // Tapping a folder opens it: items is replaced by that folder's contents.
        tap(browser, "sub");
        assertEquals(List.of("inner.txt"), EventHandler.items);
        assertRow(browser, "inner.txt", "17.00 bytes  | -rw", R.drawable.text);
    }

    @Test
    public void eraseRemovesTheCheckedFilesOnly() throws Exception {
        for (String name : new String[] {"a.txt", "b.txt", "c.txt"}) {
            Host.put(new File(root, name), Host.KEPT);
        }
        Borratsegur browser = open();
        click(browser, R.id.borratbutton);
        // With nothing checked, erasing only warns; assertWarning closes the warning with the
        // negative button.
        assertWarning(browser.getString(R.string.borratdialegarxiusnoseleccionatstitol));

        tap(browser, "a.txt");
        tap(browser, "c.txt");
        click(browser, R.id.borratbutton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Erasing runs off the main thread, so this polls, with a limit of 20, until only b.txt is
        // listed.
        Host.until(() -> EventHandler.items.equals(List.of("b.txt")), 20);

        assertFalse(new File(root, "a.txt").exists());
        assertFalse(new File(root, "c.txt").exists());
        assertTrue(new File(root, "b.txt").exists());
        // The checked set is emptied once the erase ends.
        assertTrue(EventHandler.selectedItems.isEmpty());
        // one progress dialog per file, each naming its own file
        assertEquals(1, progress("Erasing: " + new File(root, "a.txt").getPath()).size());
        assertEquals(1, progress("Erasing: " + new File(root, "c.txt").getPath()).size());
    }

    @Test
    public void secureEraseShredsCheckedFilesAndSkipsFolders() throws Exception {
        // A space in the name stays inside the one path the shredder gets.
        Host.put(new File(root, "my secret.txt"), Host.KEPT);
        Host.put(new File(root, "keep.txt"), Host.KEPT);
        Host.put(new File(root, "dir/inside.txt"), Host.KEPT);
        Borratsegur browser = open();
        click(browser, R.id.borratsegurbutton);
        assertWarning(browser.getString(R.string.borratsegurdialegarxiusnoseleccionatstitol));

        tap(browser, "my secret.txt");
        ListView list = browser.findViewById(R.id.borratfilelist);
        int dir = EventHandler.items.indexOf("dir");
        // A long click is sent on the folder's row; the "skipped (folder)" message checked below
        // shows that the folder reached the secure erase.
        list.getOnItemLongClickListener().onItemLongClick(list, row(browser, "dir"), dir, dir);
        click(browser, R.id.borratsegurbutton);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls, with a limit of 30, until the listing is the folder and the untouched file.
        Host.until(() -> EventHandler.items.equals(List.of("dir", "keep.txt")), 30);

        assertFalse(new File(root, "my secret.txt").exists());
        // The skipped folder keeps its contents.
        assertTrue(new File(root, "dir/inside.txt").exists());
        assertEquals(1, progress(new File(root, "dir").getPath() + " skipped (folder)").size());
        // The empty prefix matches every progress dialog: one for the shredded file and one for
        // the skipped folder.
        assertEquals(2, progress("").size());
        // Neither helper file is left at these paths under Host.DATA after the run.
        assertFalse(new File(Host.DATA + "/app_/.../.shredder").exists());
        assertFalse(new File(Host.DATA + "/app_/.../.librxmaux-arm7").exists());
    }

    @Test
    public void finishClosesTheBrowser() throws Exception {
        Borratsegur browser = open();
        click(browser, R.id.borratfinishbutton);
        // Finish closes the browser without any dialog.
        assertTrue(browser.isFinishing());
    }

    /** Opens the browser as the dashboard's button does, after the licence check has allowed. */
    private static Borratsegur open() throws Exception {
        DashBoardActivity dashboard = Host.allowedDashboard();
        click(dashboard, R.id.btn_borratsegur);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Borratsegur.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Borratsegur.class, next).setup().get();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so dialogs it opens exist when
        // the caller looks for them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View row(Borratsegur browser, String name) {
        ListView list = browser.findViewById(R.id.borratfilelist);
        // A name's index in EventHandler.items is taken as its adapter position; the row is
        // inflated anew each time.
        return list.getAdapter().getView(EventHandler.items.indexOf(name), null, list);
    }

    private static void tap(Borratsegur browser, String name) {
        ListView list = browser.findViewById(R.id.borratfilelist);
        int position = EventHandler.items.indexOf(name);
        // The position serves as both the position and the id of the click.
        list.performItemClick(row(browser, name), position, position);
    }

    private static void assertRow(Borratsegur browser, String name, String details, int icon) {
        View row = row(browser, name);
        assertEquals(name, ((TextView) row.findViewById(R.id.top_view)).getText().toString());
        if (details != null) {
            assertEquals(details, ((TextView) row.findViewById(R.id.bottom_view)).getText().toString());
        }
        ImageView image = row.findViewById(R.id.row_image);
        // The icon is checked by the drawable resource it was created from.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static void assertWarning(String title) {
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals(title, shadowOf(warning).getTitle().toString());
        // The negative button dismisses the warning, and idling lets the dismissal finish.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
    }

    /** The progress dialogs shown and closed again whose message starts with the prefix. */
    private static List<ProgressDialog> progress(String prefix) {
        List<ProgressDialog> found = new ArrayList<>();
        // ProgressDialog.show shows it, and the handlers show it once more: count each dialog once.
        for (Dialog dialog : new LinkedHashSet<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof ProgressDialog progressDialog
                    && shadowOf(progressDialog).getMessage().toString().startsWith(prefix)) {
                // Every matching dialog must already be closed.
                assertFalse(dialog.isShowing());
                found.add(progressDialog);
                System.out.println("progress: " + shadowOf(progressDialog).getMessage());
            }
        }
        return found;
    }
}
