/*
 * Exercises the small buttons of the dashboard and of other screens under Robolectric. Helpers
 * build each screen the way a user reaches it, click a view, pick up the newest AlertDialog
 * through ShadowAlertDialog and press its buttons. Dialog button handlers run through the main
 * looper, so every press idles the looper before anything is asserted. The helpers depend on one
 * another through static state and files: scan() needs device(), and device() needs Host.card().
 * Started activities are read from a queue, so the helpers clear it before the step they check.
 */
package com.obvelix.recoverypro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The dashboard's small jobs: help, about with the EULA, exit, share-buy-rate, store buttons. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    /**
     * The store page that each share text and each store button is expected to carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obvelix.recoverypro";

    @Test
    public void helpShowsItsDialogClosedByClose() throws Exception {
        DashBoardActivity dashboard = dashboard();
        AlertDialog help = shown(dashboard, R.id.btn_ajuda);
        assertEquals(dashboard.getString(R.string.textehelp), shadowOf(help).getTitle());
        assertEquals(dashboard.getString(R.string.proximament), shadowOf(help).getMessage());
        ImageView icon = help.findViewById(android.R.id.icon);
        // getCreatedFromResId shows that the dialog icon came from the launcher drawable, not from
        // just any image.
        assertEquals(R.drawable.hrpro_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Not cancelable, so back or an outside touch cannot close it; only the Close button in
        // the negative slot does.
        assertFalse(shadowOf(help).isCancelable());
        press(help, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(help.isShowing());
    }

    @Test
    public void aboutShowsTheEulaPageInItsWebView() throws Exception {
        DashBoardActivity dashboard = dashboard();
        AlertDialog about = shown(dashboard, R.id.btn_about);
        String title = dashboard.getString(R.string.app_name) + " " + dashboard.getString(R.string.version);
        assertEquals(title, shadowOf(about).getTitle());
        assertEquals(dashboard.getString(R.string.dashboard_about_text), shadowOf(about).getMessage());
        // The about dialog's custom view is the EULA button itself, so this cast fails if the
        // layout ever wraps the button.
        Button eula = (Button) shadowOf(about).getView();
        assertEquals(dashboard.getString(R.string.dashboard_eula), eula.getText());

        eula.performClick();
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        // The EULA opens in a second dialog; page != about rules out the about dialog being
        // reused.
        assertTrue(page != about && page.isShowing());
        assertEquals(title, shadowOf(page).getTitle());
        WebView web = page.findViewById(R.id.eulaid);
        assertEquals("file:///android_asset/heula.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView only records the URL, so the asset is read directly to prove it holds
        // the licence text.
        String html = new String(dashboard.getAssets().open("heula.html").readAllBytes());
        assertTrue(html.contains("End User Licence Agreement"));
        // The about dialog is closed by its positive button only after the EULA dialog has opened
        // over it.
        press(about, AlertDialog.BUTTON_POSITIVE);
        assertFalse(about.isShowing());
    }

    @Test
    public void exitAsksOnEachScreenNoStaysYesLeaves() throws Exception {
        DashBoardActivity dashboard = dashboard();
        // The first exit is declined before any scan, so No must leave the dashboard running.
        press(shown(dashboard, R.id.exitbutton), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dashboard.isFinishing());
        // A scan ran (Recerca sets the data folder Yes reads); a temp folder and notification 1 stand for its
        // leftovers (nothing in the app creates <data>/temp).
        scan();
        File temp = new File(Host.DATA, "temp");
        Host.put(new File(temp, "part.bin"), Host.KEPT);
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());
        // The test does not write this path, but it must still not exist after Yes.
        File helper = new File(Host.DATA + "/app_/.../.librxmaux-arm7");
        // Yes must delete the temp folder, cancel notification 1, finish the dashboard and move
        // the task back.
        press(shown(dashboard, R.id.exitbutton), AlertDialog.BUTTON_POSITIVE);
        assertFalse(temp.exists());
        assertFalse(helper.exists());
        assertNull(shadowOf(notifications).getNotification(1));
        assertTrue(dashboard.isFinishing());
        assertTrue(shadowOf(dashboard).isTaskMovedToBack());

        MainActivity device = device();
        // On the device screen Yes starts the dashboard, and on the type screen it starts
        // MainActivity; each also moves the task back.
        assertYesNo(device, () -> shown(device, R.id.exitbutton), DashBoardActivity.class);
        assertTrue(device.isFinishing() && shadowOf(device).isTaskMovedToBack());

        TypeSpecific type = Robolectric.buildActivity(TypeSpecific.class).setup().get();
        assertYesNo(type, () -> shown(type, R.id.exitbutton), MainActivity.class);
        assertTrue(shadowOf(type).isTaskMovedToBack());

        ImagesTabActivity tab = Robolectric.buildActivity(ImagesTabActivity.class).setup().get();
        // The tab screen has no exit button, so the callable sends a back key instead. The key
        // must be consumed (true) and must open a dialog newer than the one before it.
        assertYesNo(tab, () -> {
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() != before);
            return ShadowAlertDialog.getLatestAlertDialog();
        }, DashBoardActivity.class);
        assertTrue(tab.isFinishing());
    }

    @Test
    public void shareBuyRateSharesGoesBackAndExits() throws Exception {
        DashBoardActivity dashboard = dashboard();
        // The dashboard button starts the screen through an intent, and that intent is used to
        // build the screen so it gets the same extras.
        dashboard.findViewById(R.id.btn_comparteixcompravota).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        Comparteixcompravota screen = Robolectric.buildActivity(Comparteixcompravota.class, open).setup().get();
        assertShare(screen);
        assertYesNo(screen, () -> shown(screen, R.id.exitbutton), DashBoardActivity.class);
        assertTrue(shadowOf(screen).isTaskMovedToBack());
        // After the exit checks, Back finishes the screen and starts the dashboard.
        screen.findViewById(R.id.backbutton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(DashBoardActivity.class.getName(), next(screen));
    }

    @Test
    public void storeButtonsOfTheScanAndRecoveryScreensOpenTheStorePage() throws Exception {
        Recerca scan = scan();
        // Nothing picked: the recovery screen ends without work.
        Ajudamatornar recovery = Robolectric.buildActivity(Ajudamatornar.class).setup().get();
        // Waits at most 60 s for the recovery worker, so everything it posts exists before the
        // looper is idled below.
        recovery.recoveryThread.join(60000);
        for (Activity screen : new Activity[] {scan, recovery}) {
            // Idling runs whatever the workers posted, and clearing then drops any activity they
            // started. The share and store clicks are then the only queued starts.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(screen).clearNextStartedActivities();
            assertShare(screen);
            // The five store buttons are checked in turn; each must start one ACTION_VIEW on the
            // store page.
            for (int id : new int[] {R.id.DonateButton, R.id.botonpromo1, R.id.botonpromo3, R.id.botonpromo4,
                    R.id.RateButton}) {
                screen.findViewById(id).performClick();
                Intent view = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(Uri.parse(STORE), view.getData());
            }
        }
    }

    /** The screen's Share button: a chooser around a plain-text SEND with the store link. */
    private static void assertShare(Activity screen) {
        screen.findViewById(R.id.ShareButton).performClick();
        // getNextStartedActivity takes the oldest queued start, so callers clear the queue first.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The subject only needs to be non-empty, while the text must contain the store page.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).length() > 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    /** No closes the exit dialog and keeps the screen; Yes leaves: the task goes back and `then` starts. */
    private static void assertYesNo(Activity screen, java.util.concurrent.Callable<AlertDialog> ask,
            Class<?> then) throws Exception {
        // ask is called twice because No dismisses the first dialog and Yes needs a fresh one.
        AlertDialog no = ask.call();
        assertEquals(screen.getString(R.string.ExitDialog), shadowOf(no).getMessage());
        press(no, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(no.isShowing());
        assertFalse(screen.isFinishing());
        // Starts left over from earlier steps are dropped, so next() reads only what Yes started.
        shadowOf(screen).clearNextStartedActivities();
        AlertDialog yes = ask.call();
        press(yes, AlertDialog.BUTTON_POSITIVE);
        assertFalse(yes.isShowing());
        assertEquals(then.getName(), next(screen));
    }

    private static String next(Activity screen) {
        // Returns the class name of the oldest queued started activity and removes it from the
        // queue.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** The dashboard behind the licence stand-in's refusal (dialog 0). */
    private static DashBoardActivity dashboard() throws Exception {
        // Sets the data folder before the dashboard is created, so the dashboard's data folder is
        // Host.DATA.
        Host.phone();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Waits up to 10 s for the licence check's first dialog, so later dialog lookups can
        // compare against it.
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        return dashboard;
    }

    /** The device screen, opened by the dashboard's normal recovery button after the licence's allow answer. */
    private static MainActivity device() throws Exception {
        // Writes a fresh card and mount table, then opens the device screen fully shown.
        Host.card();
        return DeviceChoiceTest.open(true);
    }

    /** The scan screen on the run's card (target /mnt/extsd), after its scan ended. */
    private static Recerca scan() throws Exception {
        MainActivity device = device();
        // In the table Host.card() writes, source 0 is /mnt/sdcard and target 1 is /mnt/extsd.
        // Idling then lets the selection listeners set the paths.
        MainActivity.sourceSpinner.setSelection(0);
        MainActivity.targetSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        device.findViewById(R.id.NextButton).performClick();
        Intent open = shadowOf(device).getNextStartedActivity();
        Recerca scan = Robolectric.buildActivity(Recerca.class, open).setup().get();
        // Waits at most 60 s for the scan worker, so callers get a finished scan.
        scan.scanThread.join(60000);
        return scan;
    }

    private static AlertDialog shown(Activity screen, int button) {
        // The latest dialog before the click is remembered, so an older dialog cannot pass as the
        // new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int which) {
        // performClick queues the dialog's answer, and idling the main looper runs it before the
        // caller asserts.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
