/*
 * Drives the profile screen under Robolectric. The main menu is started first against the StandIn
 * server, so a user exists and any queued records have been sent. While a request is under way the
 * latest dialog is a ProgressDialog; waitForAnswer polls until it is something else. answer types
 * into a dialog's field, presses its positive button and idles the looper so the reply is handled.
 * The tests check the figures the profile shows, moving a player to another install with a
 * passcode, and changing the name.
 */
package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * ProgressDialog is itself an AlertDialog, so this cast also succeeds on the progress dialog;
     * call waitForAnswer first when a server reply is expected.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for the server's answer: the latest dialog is no longer the progress dialog. */
    private static void waitForAnswer() throws Exception {
        // The wait also ends when there is no dialog at all, since null is not a ProgressDialog.
        StandIn.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
    }

    private static void answer(AlertDialog dialog, String input, int id) {
        ((EditText) dialog.findViewById(id)).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsNameLevelsCompletedAndAverageTimes() throws Exception {
        // Two hard wins, level 1 in 70 seconds and level 2 in 75, are queued and then sent by the
        // second start before the profile opens.
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        MainMenuActivityTest.queueRecord(menu, "HARD", 1, 70);
        MainMenuActivityTest.queueRecord(menu, "HARD", 2, 75);
        MainMenuActivityTest.startMainMenu();

        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(ApplicationUtil.getUser(activity).getUserName(), text(activity, R.id.username_textview));
        // The ids ending in 3 hold hard's figures: 2 levels, and the mean of 70 and 75, which is
        // 72.5, shown as 72 seconds, 01:12. Those ending in 1 hold easy's, which has no records: 0
        // levels and 00:00.
        assertEquals(String.format(activity.getString(R.string.complete_x_levels), 2), text(activity, R.id.completeLevelstext3));
        assertEquals(String.format(activity.getString(R.string.best_time_x), "01:12"), text(activity, R.id.besttimetext3));
        assertEquals(String.format(activity.getString(R.string.complete_x_levels), 0), text(activity, R.id.completeLevelstext1));
        assertEquals(String.format(activity.getString(R.string.best_time_x), "00:00"), text(activity, R.id.besttimetext1));
    }

    @Test
    public void passcodeMadeHereLoadsThisPlayerElsewhereAndAWrongOneIsRefused() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        User player = ApplicationUtil.getUser(menu);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Creating a passcode asks the server, then shows the code in the passcode dialog's field
        // as six digits.
        MainMenuActivityTest.click(activity, R.string.create_passcode);
        waitForAnswer();
        assertEquals(activity.getString(R.string.passcode_title), shadowOf(latestAlert()).getTitle().toString());
        String passcode = ((EditText) latestAlert().findViewById(R.id.edit_passcodeview)).getText().toString();
        assertTrue(passcode.matches("\\d{6}"));

        // Clearing the stored user makes the next start create a new account, acting as a second
        // install with a different id.
        ApplicationUtil.saveUser(menu, null);
        MainMenuActivity otherDevice = MainMenuActivityTest.startMainMenu();
        assertNotEquals(player.getUserId(), ApplicationUtil.getUser(otherDevice).getUserId());
        ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        MainMenuActivityTest.click(other, R.string.input_passcode);
        // A wrong code is refused with the invalid-passcode title.
        answer(latestAlert(), "wrong", R.id.edit_passcodeview);
        waitForAnswer();
        assertEquals(other.getString(R.string.invalid_passcode), shadowOf(latestAlert()).getTitle().toString());

        MainMenuActivityTest.click(other, R.string.input_passcode);
        answer(latestAlert(), passcode, R.id.edit_passcodeview);
        // With the right code the stored user becomes the first player. The wait is needed because
        // the load finishes asynchronously, and the name on screen follows it.
        StandIn.waitFor(() -> player.getUserId().equals(ApplicationUtil.getUser(otherDevice).getUserId()));
        assertEquals(player.getUserName(), text(other, R.id.username_textview));
    }

    @Test
    public void changeNameRefusesLongNamesAndShowsTheNewOne() throws Exception {
        MainMenuActivityTest.startMainMenu();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        MainMenuActivityTest.click(activity, R.string.change_name);
        // A 19-character name is refused with the too-long title; the 3-character "Ace" is then
        // accepted, shown and stored.
        answer(latestAlert(), "A name far too long", R.id.edit_usernameview);
        assertEquals(activity.getString(R.string.name_too_long), shadowOf(latestAlert()).getTitle().toString());

        MainMenuActivityTest.click(activity, R.string.change_name);
        answer(latestAlert(), "Ace", R.id.edit_usernameview);
        StandIn.waitFor(() -> "Ace".equals(text(activity, R.id.username_textview)));
        assertEquals("Ace", ApplicationUtil.getUser(activity).getUserName());
    }
}
