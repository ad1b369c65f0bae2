/*
 * Drives the app from launch under Robolectric and prints what appears, with no assertions. It
 * builds the Logo activity and waits for it to start another activity. It then builds the
 * dashboard from that same intent and waits for an alert dialog. Finally it prints the dashboard's
 * button labels and the dialog's title, message and buttons.
 */
package com.obvelix.recoverypro;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: the phone here is Robolectric. It does the host's part, starts the
 * splash, lets it hand over to the dashboard and prints what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.phone();
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        // Peeking leaves the intent queued, so getNextStartedActivity on the next line can still
        // take it.
        Host.until(() -> shadowOf(logo).peekNextStartedActivity() != null, 10);
        Intent next = shadowOf(logo).getNextStartedActivity();
        System.out.println("Logo hands over to " + next.getComponent().getShortClassName());
        // Building from the captured intent hands the dashboard whatever extras Logo put into it.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        // The dialog is raised after the dashboard starts, so it is awaited before anything is
        // printed.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        System.out.println("Dashboard buttons:");
        for (int id : new int[] {R.id.btn_normal_recovery, R.id.btn_massive_recovery, R.id.btn_borratsegur,
                R.id.btn_ajuda, R.id.btn_comparteixcompravota, R.id.btn_about, R.id.exitbutton}) {
            Button button = dashboard.findViewById(id);
            System.out.println("  [" + button.getText() + "]");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Licence check answers: " + shadowOf(dialog).getTitle() + " - "
                + shadowOf(dialog).getMessage());
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL,
                AlertDialog.BUTTON_NEGATIVE}) {
            TextView button = dialog.getButton(which);
            // Unused dialog buttons can be null or have empty text; both are skipped.
            if (button != null && button.getText().length() > 0) {
                System.out.println("  [" + button.getText() + "]");
            }
        }
    }
}
