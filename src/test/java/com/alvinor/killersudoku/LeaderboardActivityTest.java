/*
 * Drives LeaderboardActivity through Robolectric after records are queued and the main menu is
 * started through MainMenuActivityTest's helpers, with StandIn.start() run before each test. page
 * switches to a tab and returns its fragment's view, row scrolls that tab's list to find the entry
 * whose name contains a text, and name, result and headline read the texts that the assertions
 * compare. Each test that stops StandIn restarts it in finally, so a failure there does not carry
 * over to later tests.
 */
package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvinor.killersudoku.util.ApplicationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static View page(LeaderboardActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is the one a FragmentPagerAdapter gives each page fragment: android:switcher:,
        // then the pager id, a colon and the position. The fragment exists only once the pager has
        // shown that page, which is why setCurrentItem and idle come first.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** The row of the given text in a tab, scrolled into view, or null. */
    private static View row(View page, String text) {
        RecyclerView list = page.findViewById(R.id.my_recycler_view);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and the looper idled before the lookup, because
            // findViewHolderForAdapterPosition only finds rows that are laid out.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // Matching with contains lets callers pass the name with its suffix, or a label that
            // ends in it.
            if (name(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.name_textview)).getText().toString();
    }

    private static String result(View row) {
        return ((TextView) row.findViewById(R.id.result_textview)).getText().toString();
    }

    private static String headline(View page) {
        return ((TextView) page.findViewById(R.id.headline_text)).getText().toString();
    }

    private static LeaderboardActivity openLoaded() throws Exception {
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
        View easy = page(activity, 0);
        // Loaded means the easy tab's list holds at least one row.
        StandIn.waitFor(() -> ((RecyclerView) easy.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String utcDate(long time) {
        // Formats in UTC, so the expected headline follows the UTC day whatever the machine's time
        // zone is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    @Test
    public void tabsFillFromTheServer() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        int today = MainMenuActivityTest.dailyLevel();
        MainMenuActivityTest.queueRecord(menu, "EASY", 1, 20);
        MainMenuActivityTest.queueRecord(menu, "DAILY", today, 30);
        MainMenuActivityTest.queueRecord(menu, "DAILY", 1, 50);
        // The menu is started again after queueing, and the leaderboard rows checked below depend
        // on this.
        MainMenuActivityTest.startMainMenu();
        String me = ApplicationUtil.getUser(menu).getUserName();
        // Own rows show the name, then a space, then the you string.
        String you = me + " " + menu.getString(R.string.you);

        LeaderboardActivity activity = openLoaded();
        View easy = page(activity, 0);
        assertEquals(activity.getString(R.string.leaderboard_message_highest_level), headline(easy));
        // Tab 0 shows the highest easy level reached, 1, and tab 1 shows 0 for this user.
        assertEquals("1", result(row(easy, you)));
        assertEquals("0", result(row(page(activity, 1), you)));

        View daily = page(activity, 4);
        assertEquals(String.format(activity.getString(R.string.leaderboard_message_today_dc), utcDate(System.currentTimeMillis())),
                headline(daily));
        // Daily results are times, so 30 seconds shows as 00:30.
        assertEquals("00:30", result(row(daily, you)));

        View history = page(activity, 5);
        // Tab 5 lists the earlier daily record under a day label, with its 50 seconds shown as
        // 00:50.
        View first = row(history, "2017/07/01: " + you);
        assertNotNull(first);
        assertEquals("00:50", result(first));
    }

    @Test
    public void afterRotatingEveryTabShowsItsOwnSection() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        MainMenuActivityTest.queueRecord(menu, "DAILY", 2, 50);
        MainMenuActivityTest.startMainMenu();
        String you = ApplicationUtil.getUser(menu).getUserName() + " " + menu.getString(R.string.you);
        // Page 5 is chosen without animation before recreating, so the restored pager starts on a
        // tab other than the first.
        ActivityController<LeaderboardActivity> controller = Robolectric.buildActivity(LeaderboardActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.pager)).setCurrentItem(5, false);

        controller.recreate();
        View history = page(controller.get(), 5);
        StandIn.waitFor(() -> ((RecyclerView) history.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount() > 0);
        // After recreation, tab 5 must still hold the daily history and tab 0 the easy section,
        // rather than fragments swapped between positions.
        assertNotNull(row(history, "2017/07/02: " + you));
        View easy = page(controller.get(), 0);
        assertEquals(menu.getString(R.string.leaderboard_message_highest_level), headline(easy));
        assertNotNull(row(easy, you));
    }

    @Test
    public void leavingBeforeTheServerAnswersIsNoCrash() throws Exception {
        MainMenuActivityTest.startMainMenu();
        StandIn.stop();
        // Once StandIn is stopped, its port, read from the sudoku.server property, is bound here,
        // so the activity's request lands on a socket that the test answers by hand.
        try (ServerSocket slowServer = new ServerSocket(URI.create(System.getProperty("sudoku.server")).getPort())) {
            // The activity is torn down before any reply exists.
            Robolectric.buildActivity(LeaderboardActivity.class).setup().pause().stop().destroy();
            try (Socket request = slowServer.accept()) {
                BufferedReader headers = new BufferedReader(new InputStreamReader(request.getInputStream()));
                // Reads request lines up to the blank line that ends the headers, then answers
                // with a two-byte JSON body and closes the connection.
                while (!headers.readLine().isEmpty()) {
                }
                request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\n"
                        + "Content-Length: 2\r\nConnection: close\r\n\r\n{}").getBytes());
            }
            long end = System.currentTimeMillis() + 15000;
            // Polls until the main looper has work queued, that is, the reply reaching the
            // destroyed activity, and fails after 15 seconds; idle then runs it, and the test
            // passes if that throws nothing.
            while (shadowOf(Looper.getMainLooper()).isIdle()) {
                assertTrue("no answer", System.currentTimeMillis() < end);
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            StandIn.restart();
        }
    }

    @Test
    public void withoutServerTheNetworkErrorDialogShows() throws Exception {
        MainMenuActivityTest.startMainMenu();
        StandIn.stop();
        LeaderboardActivity activity;
        try {
            activity = Robolectric.buildActivity(LeaderboardActivity.class).setup().get();
            // ProgressDialog is a subclass of AlertDialog, so it is excluded in order to wait past
            // the loading dialog for the error.
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        } finally {
            StandIn.restart();
        }
        assertEquals(activity.getString(R.string.network_error_message),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void longPressOnOwnRowRenamesInEveryTab() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        String you = " " + menu.getString(R.string.you);
        String me = ApplicationUtil.getUser(menu).getUserName();
        LeaderboardActivity activity = openLoaded();

        row(page(activity, 0), me + you).findViewById(R.id.record_cardview).performLongClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.change_name), shadowOf(rename).getTitle().toString());
        ((EditText) rename.findViewById(R.id.edit_usernameview)).setText("Seventeen letters");
        // Seventeen letters is 17 characters, one more than the name that is accepted below.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.name_too_long),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        row(page(activity, 0), me + you).findViewById(R.id.record_cardview).performLongClick();
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_usernameview)).setText("Sixteen letters!");
        // Sixteen letters! is exactly 16 characters.
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rename finishes asynchronously, so the test waits for the saved user to carry the
        // new name before it checks tabs 0 and 3.
        StandIn.waitFor(() -> "Sixteen letters!".equals(ApplicationUtil.getUser(activity).getUserName()));
        assertNotNull(row(page(activity, 0), "Sixteen letters!" + you));
        assertNotNull(row(page(activity, 3), "Sixteen letters!" + you));
    }
}
