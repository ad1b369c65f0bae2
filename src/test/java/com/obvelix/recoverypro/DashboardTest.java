/*
 * Walks the launch path once. The Logo splash starts the dashboard and finishes. The dashboard,
 * built from that intent, sets its static data folder and helper directory, shows the unlicensed
 * dialog, and its buttons start the expected screens or open the expected dialogs. The test ends
 * with the allow answer, which sets the rooted flag, and with Quit, which finishes the dashboard.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash hands over to the dashboard, its buttons are wired, the licence refusal shows dialog 0. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void logoOpensTheDashboardWhoseButtonsAreWiredAndTheRefusalShowsDialogZero() throws Exception {
        Host.phone();
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        // peek leaves the intent queued, so the get on the next line still returns it.
        Host.until(() -> shadowOf(logo).peekNextStartedActivity() != null, 10);
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        // Building from the splash's intent gives the dashboard the same start it gets on a
        // device.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        assertEquals(Host.DATA, DashBoardActivity.dataDir);
        assertTrue(DashBoardActivity.helperFile.isDirectory());
        // The stand-in's denial goes through LicenseCallback.b() to showDialog(0).
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals(dashboard.getString(R.string.dashboard_unlicensed_title), shadowOf(refusal).getTitle());
        assertEquals(dashboard.getString(R.string.dashboard_unlicensed_body), shadowOf(refusal).getMessage());
        // Not cancelable, so Quit is the only way out of the refusal.
        assertFalse(shadowOf(refusal).isCancelable());
        assertEquals(dashboard.getString(R.string.dashboard_quit),
                refusal.getButton(AlertDialog.BUTTON_NEGATIVE).getText());

        // Each button sets a static mode flag before starting its screen, and each flag is checked
        // right after the start.
        assertEquals(MainActivity.class, started(dashboard, R.id.btn_normal_recovery));
        assertTrue(DashBoardActivity.selectiveRecovery);
        assertEquals(Borratsegur.class, started(dashboard, R.id.btn_borratsegur));
        assertTrue(DashBoardActivity.eraseFromDashboard);
        assertEquals(Comparteixcompravota.class, started(dashboard, R.id.btn_comparteixcompravota));
        // Massive recovery first asks in a dialog; only its Yes sets the flag and starts
        // MainActivity.
        assertEquals(dashboard.getString(R.string.Descripcionderecuperaciomasiva),
                dialog(dashboard, R.id.btn_massive_recovery).getMessage());
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(DashBoardActivity.massiveRecovery);
        assertEquals(MainActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(dashboard.getString(R.string.textehelp), dialog(dashboard, R.id.btn_ajuda).getTitle());
        assertEquals(dashboard.getString(R.string.dashboard_about_text),
                dialog(dashboard, R.id.btn_about).getMessage());
        assertEquals(dashboard.getString(R.string.ExitDialog), dialog(dashboard, R.id.exitbutton).getMessage());
        // Opening the exit dialog by itself must not finish the dashboard.
        assertFalse(dashboard.isFinishing());

        // The allow answer checks root through the real su; the refusal's Quit closes the dashboard.
        new LicenseCallback(dashboard, (byte) 0).a();
        // The allow answer comes after the refusal dialog has shown, and it sets the static rooted
        // flag.
        assertTrue(DashBoardActivity.rooted);
        // The refusal dialog is still on screen after the allow answer, and its Quit finishes the
        // dashboard.
        press(refusal, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dashboard.isFinishing());
    }

    private static Class<?> started(Activity screen, int button) throws ClassNotFoundException {
        screen.findViewById(button).performClick();
        // The class name is turned into a Class so it can be compared with class literals.
        return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the shadow of the new, showing dialog, after checking that the click did not leave
     * an older dialog as the latest.
     */
    private static ShadowAlertDialog dialog(Activity screen, int button) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(button).performClick();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown != before && shown.isShowing());
        return shadowOf(shown);
    }
}
