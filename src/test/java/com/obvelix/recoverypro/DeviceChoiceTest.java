/*
 * Checks MainActivity's device choice against mount tables written under Host.HOME. It covers the
 * entries of the two spinners, the static paths and file system set when a device is chosen, and
 * Next's refusals. Each screen is reached through the allowed dashboard, and a spinner choice
 * takes effect only after the main looper is idled. open() and choose() are also used by
 * DashboardJobsTest.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Choosing the devices: MainActivity, opened by the dashboard's selective-recovery button. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChoiceTest {

    /** The run's mount table fills both spinners; choosing sets the paths; Next starts the scan. */
    @Test
    public void mountTableFillsTheSpinnersAndNextStartsTheScan() throws Exception {
        Host.card();
        MainActivity main = open(true);
        assertEquals(List.of("/mnt/sdcard", "/mnt/extsd"), entries(MainActivity.sourceSpinner));
        assertEquals(List.of("/mnt/sdcard", "/mnt/extsd"), entries(MainActivity.targetSpinner));

        choose(MainActivity.sourceSpinner, 0);
        choose(MainActivity.targetSpinner, 1);
        // Choosing source 0 takes the device column of its mount line (the card image) as the
        // source path and its mount point as the scan path.
        assertEquals(Host.CARD.getPath(), MainActivity.sourcePath);
        assertEquals("/mnt/sdcard", MainActivity.scanPath);
        assertEquals("vfat", MainActivity.sourceFileSystem);
        // The target path is the chosen mount point plus /recovered, and a .thumbs folder is
        // created inside it.
        assertEquals("/mnt/extsd/recovered", MainActivity.targetPath);
        assertTrue(new File("/mnt/extsd/recovered/.thumbs").isDirectory());

        main.findViewById(R.id.NextButton).performClick();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Recerca.class.getName(), next.getComponent().getClassName());
    }

    /** Next's refusals: no device in the table; nothing chosen yet; an ext card in selective mode. */
    @Test
    public void nextRefusesWithoutDevicesOrChoiceAndSelectiveRefusesExt() throws Exception {
        Host.card();
        // An empty mount table leaves both spinners without entries.
        mounts("");
        MainActivity main = open(true);
        View next = main.findViewById(R.id.NextButton);
        assertEquals(main.getString(R.string.MainActivityNoDevice), dialogAfter(next::performClick));
        // The refusal's negative button closes the screen; until waits at most 5 s for it to
        // finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.until(main::isFinishing, 5);

        // The table has five lines but the spinners list four mount points, because the tmpfs line
        // at /mnt/secure is left out.
        mounts(Host.CARD.getPath() + " /mnt/sdcard vfat rw,relatime 0 0\n"
                + "/dev/block/mmcblk1p2 /mnt/extcard ext4 rw,relatime 0 0\n"
                + "/dev/block/sda1 /mnt/usbdisk ntfs rw,relatime 0 0\n"
                + "tmpfs /mnt/secure tmpfs rw,relatime 0 0\n"
                + "/dev/block/vold/179:33 /mnt/extsd vfat rw,relatime 0 0\n");
        // Resumed but not yet laid out: the spinners have not chosen their first entries.
        main = open(false);
        assertEquals(List.of("/mnt/sdcard", "/mnt/extcard", "/mnt/usbdisk", "/mnt/extsd"), entries(MainActivity.sourceSpinner));
        // Rows drawn before a choice hide their icon; drawn again after one, they show it.
        View source = MainActivity.sourceSpinner.getAdapter().getView(2, null, MainActivity.sourceSpinner);
        View target = MainActivity.targetSpinner.getAdapter().getView(2, null, MainActivity.targetSpinner);
        assertEquals(View.INVISIBLE, icon(MainActivity.sourceSpinner, source));
        assertEquals(View.INVISIBLE, icon(MainActivity.targetSpinner, target));
        View nextButton = main.findViewById(R.id.NextButton);
        assertEquals(main.getString(R.string.SelectDevicesCorrectly), dialogAfter(nextButton::performClick));
        assertFalse(main.isFinishing());

        // Position 1 is /mnt/extcard (ext4). Selective mode answers with a dialog, still records
        // the file system and disables Next.
        assertEquals(main.getString(R.string.Nomesespodenescanetjarfatambselectiu),
                dialogAfter(() -> choose(MainActivity.sourceSpinner, 1)));
        assertEquals("ext4", MainActivity.sourceFileSystem);
        assertFalse(nextButton.isEnabled());
        // Picking the FAT entry again re-enables Next.
        choose(MainActivity.sourceSpinner, 0);
        assertTrue(nextButton.isEnabled());
        // After the target is chosen, icon() redraws the rows saved above by passing them back as
        // the reused view.
        choose(MainActivity.targetSpinner, 3);
        assertEquals(View.VISIBLE, icon(MainActivity.sourceSpinner, source));
        assertEquals(View.VISIBLE, icon(MainActivity.targetSpinner, target));
    }

    private static int icon(Spinner spinner, View row) {
        // Passing the row as the convert view redraws that same view, so its icon shows the
        // current state of the choice.
        return spinner.getAdapter().getView(2, row, spinner).findViewById(R.id.dropdowniconlist).getVisibility();
    }

    /** Dashboard with the licence's allow answer, then its selective-recovery button. */
    static MainActivity open(boolean shown) throws Exception {
        DashBoardActivity dashboard = Host.allowedDashboard();
        dashboard.findViewById(R.id.btn_normal_recovery).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        // shown runs the full setup. Otherwise the activity is only created, started and resumed,
        // never made visible, so nothing is laid out.
        return shown ? main.setup().get() : main.create().start().resume().get();
    }

    static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling lets the spinner's selection listener run, which is where the screen sets its
        // paths.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Object> entries(Spinner spinner) {
        List<Object> entries = new ArrayList<>();
        // Entries are read from the adapter in the adapter's own order.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            entries.add(spinner.getAdapter().getItem(i));
        }
        return entries;
    }

    /** The message of the dialog that the action shows (the screen's own start dialog is older). */
    private static String dialogAfter(Runnable action) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // assertNotSame fails if the action showed no dialog, since the latest dialog would then
        // still be the screen's start dialog.
        assertNotSame(before, shown);
        return String.valueOf(shadowOf(shown).getMessage());
    }

    /** The run's own mount table, in place of the one Host.card() wrote. */
    private static void mounts(String table) throws Exception {
        // Overwrites the mount file that Host.card() wrote; it must be written before open() for
        // the screen to list it.
        Host.put(new File(Host.HOME, "mounts"), table.getBytes());
    }
}
