/*
 * Runs the main menu under Robolectric against the local server that StandIn starts. It covers
 * start-up through splash, account creation, puzzle download and the network error dialog, then
 * the toolbar items and buttons. Start-up work goes through AsyncTask, so startMainMenu and the
 * tests poll with StandIn.waitFor, which idles the main looper, until the toolbar or a dialog
 * appears. Several tests start the menu twice: the first start makes a user, the test edits stored
 * state through ApplicationUtil (for example queued solve records), and the second start shows how
 * the game reconciles that state with the server. The static helpers click, queueRecord,
 * startMainMenu and dailyLevel are shared with the other test classes.
 */
package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDelegate;

import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.SudokuSolveRecordSubmission;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Before
    public void setUp() throws Exception {
        // Makes sure a server is running and its address is in the sudoku.server property before
        // any activity starts.
        StandIn.start();
    }

    @After
    public void resetNightMode() {
        // The default night mode is static state in AppCompatDelegate, so without this the theme
        // test would leave later tests starting in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Starts the launcher and waits for the main menu. */
    static MainMenuActivity startMainMenu() throws Exception {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The toolbar exists only once start-up has finished and the menu layout has replaced the
        // splash, so its appearance marks the end of start-up.
        StandIn.waitFor(() -> activity.findViewById(R.id.topAppBar) != null);
        return activity;
    }

    @Test
    public void firstStartCreatesUserStoresPuzzlesAndShowsMainMenu() throws Exception {
        // start-up is held back until the splash has been seen
        List<Runnable> startUp = new ArrayList<>();
        // Every AsyncTask is collected in startUp instead of running, so setup() returns with only
        // the splash fragment on screen.
        ShadowPausedAsyncTask.overrideExecutor(startUp::add);
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fragment));
        // The normal executor is restored before the held tasks are handed to it, so any tasks
        // they start run at once rather than landing in the list.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        startUp.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

        StandIn.waitFor(() -> activity.findViewById(R.id.topAppBar) != null);
        // The splash is gone once the menu shows. A new user starts at easy level 1, and level 1
        // of each of the four difficulties is stored locally.
        assertNull(activity.findViewById(R.id.fragment));
        User user = ApplicationUtil.getUser(activity);
        assertEquals(Integer.valueOf(1), user.getEasyLevel());
        SudokuDbHelper db = new SudokuDbHelper(activity);
        for (String difficulty : new String[]{"EASY", "NORMAL", "HARD", "EXTREME"}) {
            assertNotNull(db.readSudokuData(1, difficulty));
        }
        // No dialog at all on a first start, neither an error nor a prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterStartDownloadsTheStoredUserAndTheDailyPuzzle() throws Exception {
        MainMenuActivity first = startMainMenu();
        User user = ApplicationUtil.getUser(first);
        String name = user.getUserName();
        // The local name is overwritten and saved. If the second start kept the stored copy, the
        // name would still read "stale copy"; the test expects the server's name under the same
        // user id.
        user.setUserName("stale copy");
        ApplicationUtil.saveUser(first, user);

        MainMenuActivity later = startMainMenu();
        User downloaded = ApplicationUtil.getUser(later);
        assertEquals(user.getUserId(), downloaded.getUserId());
        assertEquals(name, downloaded.getUserName());
        // The second start also stores today's daily puzzle, under level dailyLevel() and
        // difficulty DAILY.
        assertNotNull(new SudokuDbHelper(later).readSudokuData(dailyLevel(), "DAILY"));
    }

    @Test
    public void withoutServerTheNetworkErrorDialogShowsAndDismissingItTriesAgain() throws Exception {
        // With the server down, start-up fails and a dialog appears. The server is restarted in
        // finally, on the same port, so the retry below can reach it and a timed-out wait does not
        // leave later tests without a server.
        StandIn.stop();
        MainMenuActivity activity;
        try {
            activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            StandIn.restart();
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.network_error_message),
                shadowOf(dialog).getMessage().toString());
        // No toolbar: start-up stopped at the error.
        assertNull(activity.findViewById(R.id.topAppBar));

        // Dismissing the dialog starts again; with the server back, the main menu appears and a
        // user is stored.
        dialog.dismiss();
        StandIn.waitFor(() -> activity.findViewById(R.id.topAppBar) != null);
        assertNotNull(ApplicationUtil.getUser(activity));
    }

    @Test
    public void pendingSolveRecordsAreSentAtStart() throws Exception {
        MainMenuActivity first = startMainMenu();
        // One easy level-1 win in 95 seconds is queued. The next start must send it, so the user
        // comes back at easy level 2 with that time, the queue is empty and the level 2 easy
        // puzzle is fetched.
        queueRecord(first, "EASY", 1, 95);

        MainMenuActivity later = startMainMenu();
        User user = ApplicationUtil.getUser(later);
        assertEquals(Integer.valueOf(2), user.getEasyLevel());
        assertEquals(Integer.valueOf(95), user.getEasyRecord().get(0).getFinishedTime());
        assertTrue(ApplicationUtil.getPendingSubmission(later).isEmpty());
        assertNotNull(new SudokuDbHelper(later).readSudokuData(2, "EASY"));
    }

    @Test
    public void aRecordTheServerRefusesWaitsBehindTheNetworkErrorDialog() throws Exception {
        MainMenuActivity first = startMainMenu();
        queueRecord(first, "EASY", 1, 95);
        List<SudokuSolveRecordSubmission> pending = ApplicationUtil.getPendingSubmission(first);
        // A user id the server has no account for makes it refuse the record.
        pending.get(0).setUserId("a player the server does not know");
        ApplicationUtil.savePendingSubmission(first, pending);

        // Start-up stops at the network error dialog instead of the menu.
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.network_error_message), shadowOf(dialog).getMessage().toString());
        assertNull(activity.findViewById(R.id.topAppBar));

        // Dismissing retries. The wait ends when a newer dialog appears, and the refused record
        // must still be queued rather than dropped, so the queue still holds exactly 1.
        dialog.dismiss();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals(1, ApplicationUtil.getPendingSubmission(activity).size());
    }

    @Test
    public void rateUsDialogShowsOnceAfterMoreThanFiftyLevels() throws Exception {
        MainMenuActivity first = startMainMenu();
        // A win at easy level 47 is queued; once the next start sends it, the rate-us dialog is
        // expected and the fact that it was shown is stored.
        queueRecord(first, "EASY", 47, 60);

        MainMenuActivity later = startMainMenu();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(later.getString(R.string.rate_us_message), shadowOf(dialog).getMessage().toString());
        assertTrue(ApplicationUtil.haveEverShowRateUs(later));

        // Clearing the shadow's record of dialogs means the null below proves the third start
        // showed none.
        ShadowDialog.reset();
        startMainMenu();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void themeItemStoresTheOtherThemeAndRecreates() throws Exception {
        MainMenuActivity activity = startMainMenu();
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        // Menu item 1 is the theme item; in the light theme it offers the dark one.
        assertEquals(activity.getString(R.string.action_dark_theme), toolbar.getMenu().getItem(1).getTitle().toString());

        // The action stores the other theme's name. A fresh start then reads it, turns night mode
        // on, and the item offers the light theme instead.
        toolbar.getMenu().performIdentifierAction(R.id.action_change_theme, 0);
        assertEquals("AppThemeDark", ApplicationUtil.getPreferedTheme(activity));
        MainMenuActivity recreated = startMainMenu();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        MaterialToolbar newToolbar = recreated.findViewById(R.id.topAppBar);
        assertEquals(activity.getString(R.string.action_light_theme), newToolbar.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void profileItemAndMenuButtonsStartTheirScreens() throws Exception {
        MainMenuActivity activity = startMainMenu();
        MaterialToolbar toolbar = activity.findViewById(R.id.topAppBar);
        toolbar.getMenu().performIdentifierAction(R.id.action_profile, 0);
        // nextStarted removes each intent from the queue, so each check sees the screen started by
        // the click just before it.
        assertEquals(ProfileActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        click(activity, R.string.new_game);
        assertEquals(LevelSelectionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity, R.string.leaderboard);
        assertEquals(LeaderboardActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The daily challenge button skips the level list and opens today's daily level directly.
        click(activity, R.string.daily_challenge);
        Intent daily = nextStarted(activity);
        assertEquals(GameActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("DAILY", daily.getStringExtra("difficulty"));
        assertEquals(dailyLevel(), daily.getIntExtra("level", 0));
        // Tutorial and more games both start ACTION_VIEW intents, not the game's own screens.
        click(activity, R.string.tutorial);
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
        click(activity, R.string.more_game);
        assertEquals(Intent.ACTION_VIEW, nextStarted(activity).getAction());
    }

    private static Intent nextStarted(MainMenuActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks the button showing the given text, as a player would. */
    static void click(android.app.Activity activity, int text) {
        // performClick returns true only when a click listener ran, so the assert also fails for a
        // button that has no listener. A missing button gives a NullPointerException instead.
        assertTrue(findButton(activity.getWindow().getDecorView(), activity.getString(text)).performClick());
    }

    /**
     * Depth-first search in child order that returns the first Button whose text equals the given
     * string, or null when none matches.
     */
    private static View findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a solve record to those waiting to be sent. */
    static void queueRecord(MainMenuActivity activity, String difficulty, int level, int seconds) {
        SudokuSolveRecordSubmission submission = new SudokuSolveRecordSubmission();
        // The record carries the stored user's id, so a user must already exist, as it does after
        // startMainMenu.
        submission.setUserId(ApplicationUtil.getUser(activity).getUserId());
        submission.setDifficulty(difficulty);
        submission.setSudokuLevel(level);
        submission.setFinishedTime(seconds);
        List<SudokuSolveRecordSubmission> pending = ApplicationUtil.getPendingSubmission(activity);
        // When getPendingSubmission gives null, a new list is started. The whole list is then
        // saved back, replacing the stored one.
        if (pending == null) {
            pending = new ArrayList<>();
        }
        pending.add(submission);
        ApplicationUtil.savePendingSubmission(activity, pending);
    }

    /** Today's daily level: whole UTC days since 2017-07-01, counted from 1. */
    static int dailyLevel() throws Exception {
        // Day one's midnight is parsed in UTC. The gap in milliseconds is divided by the 86400000
        // milliseconds in a day, truncated to whole days, and 1 is added. For example, any moment
        // on day one gives 0 + 1 = 1, and any moment on the next UTC day gives 2.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return (int) ((new Date().getTime() - format.parse("20170701").getTime()) / 86400000L) + 1;
    }
}
