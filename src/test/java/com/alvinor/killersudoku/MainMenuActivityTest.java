package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void firstStartCreatesUserStoresPuzzlesAndShowsMainMenu() throws Exception {
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.fragment));

        StandIn.waitFor(() -> activity.findViewById(R.id.topAppBar) != null);
        assertNull(activity.findViewById(R.id.fragment));
        User user = ApplicationUtil.getUser(activity);
        assertEquals(Integer.valueOf(1), user.getEasyLevel());
        SudokuDbHelper db = new SudokuDbHelper(activity);
        for (String difficulty : new String[]{"EASY", "NORMAL", "HARD", "EXTREME"}) {
            assertNotNull(db.readSudokuData(1, difficulty));
        }
    }
}
