/*
 * Drives the level selection screen under Robolectric with a user written straight into shared
 * preferences. It then reads the pager's fragments and their RecyclerView grids to check what each
 * cell shows and which intent or dialog a click produces. storeUser and user set up the stored
 * state before the activity is built. grid idles the main looper so the pager's fragments are
 * attached, and item then scrolls and idles again so the requested holder is bound. The tests
 * change the stored user and then pause/resume or recreate the controller, to check that the grid
 * reloads from storage.
 */
package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionActivityTest {

    /** Stores a user the way the game does, before any screen is up. */
    static void storeUser(User user) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() blocks until the write has finished, so nothing is left pending when the
        // activity is built on the next line of a test.
        context.getSharedPreferences(context.getString(R.string.data_file_key), Context.MODE_PRIVATE).edit()
                .putString(context.getString(R.string.user_data_key), new Gson().toJson(user)).commit();
    }

    /**
     * Builds a user who has reached easy level easyLevel and has one easy record, for solvedLevel
     * in the given seconds. The other difficulties sit at level 1, and every record list is an
     * empty list rather than null.
     */
    static User user(int easyLevel, int solvedLevel, int seconds) {
        User user = new User();
        user.setUserId("player");
        user.setUserName("Player");
        user.setEasyLevel(easyLevel);
        user.setNormalLevel(1);
        user.setHardLevel(1);
        user.setExtremeLevel(1);
        List<SudokuSolveRecord> records = new ArrayList<>();
        SudokuSolveRecord record = new SudokuSolveRecord();
        record.setSudokuLevel(solvedLevel);
        record.setFinishedTime(seconds);
        records.add(record);
        user.setEasyRecord(records);
        user.setNormalRecord(new ArrayList<>());
        user.setHardRecord(new ArrayList<>());
        user.setExtremeRecord(new ArrayList<>());
        user.setDailyRecord(new ArrayList<>());
        return user;
    }

    /**
     * Returns the grid of one tab. The looper is idled first so pending fragment work is done. The
     * tag is the form Android's FragmentPagerAdapter uses for the fragment at each position, built
     * with the pager id. In these tests page 0 is the easy tab and page 4 the daily one.
     */
    private static RecyclerView grid(LevelSelectionActivity activity, int page) {
        shadowOf(Looper.getMainLooper()).idle();
        // If that page's fragment does not exist, findFragmentByTag gives null and the field read
        // throws.
        return ((LevelSelectionActivity.PlaceholderFragment) activity.getFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page)).mRecyclerView;
    }

    private static View item(RecyclerView grid, int position) {
        // RecyclerView keeps view holders only for positions it has laid out, so the position is
        // scrolled into view and the looper idled before the lookup; an off-screen position would
        // otherwise give a null holder.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the level button inside a cell and returns the intent that click started, or null.
     * getNextStartedActivity also removes the intent from the shadow's queue, so each call sees
     * only newer starts.
     */
    private static Intent clickLevel(LevelSelectionActivity activity, View item) {
        item.findViewById(R.id.leaderButton).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void levelGridListsNewestFirstMarksSolvedLevelsAndOpensUnlockedOnes() {
        // Easy level 3 with level 2 solved in 42 seconds: the grid should hold one locked cell in
        // front, then levels 3, 2 and 1, which makes 4 cells.
        storeUser(user(3, 2, 42));
        ActivityController<LevelSelectionActivity> controller = Robolectric.buildActivity(LevelSelectionActivity.class).setup();
        LevelSelectionActivity activity = controller.get();
        RecyclerView easy = grid(activity, 0);
        assertEquals(4, easy.getAdapter().getItemCount());

        // Position 0 is the locked cell offering more levels; its dialog message is formatted with
        // the current easy level, 3.
        View locked = item(easy, 0);
        assertEquals(activity.getString(R.string.get_more), text(locked, R.id.leaderButton));
        locked.findViewById(R.id.leaderButton).performClick();
        assertEquals(String.format(activity.getString(R.string.get_more_message), 3),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // Position 1 is the newest open level, 3, which has no record, so its solved mark stays
        // invisible. Position 2 is level 2, whose 42-second record shows as 00:42.
        View newest = item(easy, 1);
        assertEquals("3", text(newest, R.id.leaderButton));
        assertEquals(View.INVISIBLE, newest.findViewById(R.id.imageView).getVisibility());
        View solved = item(easy, 2);
        assertEquals("2", text(solved, R.id.leaderButton));
        assertEquals(View.VISIBLE, solved.findViewById(R.id.imageView).getVisibility());
        assertEquals(String.format(activity.getString(R.string.best_time_x_short), "00:42"), text(solved, R.id.finishTimeView));

        // The newest level opens the game screen with the difficulty name and the level number as
        // extras.
        Intent game = clickLevel(activity, newest);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("EASY", game.getStringExtra("difficulty"));
        assertEquals(3, game.getIntExtra("level", 0));

        // A user at easy level 4, with level 3 solved in 80 seconds, is stored; after pause and
        // resume the same grid object must show one more cell (5), with level 3, now at position
        // 2, marked solved.
        storeUser(user(4, 3, 80));
        controller.pause().resume();
        assertEquals(5, easy.getAdapter().getItemCount());
        View refreshed = item(easy, 2);
        assertEquals("3", text(refreshed, R.id.leaderButton));
        assertEquals(View.VISIBLE, refreshed.findViewById(R.id.imageView).getVisibility());

        // rotating rebuilds the tabs, each still on its own section
        controller.recreate();
        // controller.get() is the new activity after recreate; its tab 0 grid must still show 5
        // cells and open EASY levels.
        RecyclerView rotated = grid(controller.get(), 0);
        assertEquals(5, rotated.getAdapter().getItemCount());
        assertEquals("EASY", clickLevel(controller.get(), item(rotated, 1)).getStringExtra("difficulty"));
    }

    @Test
    public void tabsFollowThePagerAndTheDailyTabGoesBackToTheFirstDay() throws Exception {
        // A player at level 1 everywhere; only the tab strip and the daily tab matter here.
        storeUser(user(1, 1, 10));
        LevelSelectionActivity activity = Robolectric.buildActivity(LevelSelectionActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The tab views are the children of the first child of sliding_tabs, one per section, so 5
        // children means 5 tabs.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(5, strip.getChildCount());
        assertEquals(activity.getString(R.string.title_section5).toUpperCase(),
                ((TextView) strip.getChildAt(4)).getText().toString());
        assertTrue(strip.getChildAt(0).isSelected());

        // Selection must follow both ways: a tab click moves the pager, and moving the pager marks
        // its tab selected.
        strip.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(strip.getChildAt(4).isSelected());
        pager.setCurrentItem(1);
        assertTrue(strip.getChildAt(1).isSelected());

        // The daily grid has one cell per day and no locked cell, so its count equals today's
        // level, listed newest first. Position 0 opens today's level, and the last position, today
        // - 1, is the first day, labelled with its date and opening level 1.
        RecyclerView daily = grid(activity, 4);
        int today = MainMenuActivityTest.dailyLevel();
        assertEquals(today, daily.getAdapter().getItemCount());
        Intent game = clickLevel(activity, item(daily, 0));
        assertEquals("DAILY", game.getStringExtra("difficulty"));
        assertEquals(today, game.getIntExtra("level", 0));
        View first = item(daily, today - 1);
        assertEquals("2017 07/01", text(first, R.id.leaderButton));
        assertEquals(1, clickLevel(activity, first).getIntExtra("level", 0));
    }
}
