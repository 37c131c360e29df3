package com.alvinor.killersudoku;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.alvinor.killersudoku.view.SlidingTabLayout;
import com.alvinor.killersudoku.view.SquareButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LevelSelectionActivity extends AppCompatActivity {

    /**
     * The {@link SectionsPagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;

    /**
     * The tab strip shown above the {@link ViewPager}.
     */
    private SlidingTabLayout mSlidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the theme of the current activity
        if (ApplicationUtil.getPreferedTheme(this).equals("AppTheme")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        setContentView(R.layout.activity_level_selection);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Remove the action bar's elevation
            actionBar.setElevation(0);
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Give the SlidingTabLayout the ViewPager
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);

        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up/Home only closes this activity and returns to whatever launched it.
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_level_select_menu, menu);
        return true;
    }

    private static String timerString(final Integer currentTime) {
        // Formats seconds as minutes and seconds, for example 125 becomes "02:05". Minutes are not
        // wrapped into hours, so 3600 gives "60:00". A null argument fails when it is unboxed.
        return String.format("%02d:%02d", currentTime / 60, currentTime % 60);
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position + 1 is the difficulty level, from easy(1) to extreme(4), then daily(5)
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // The page count must match the five title cases below and sections 1..5 in
            // PlaceholderFragment.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_section1).toUpperCase(l);
                case 1:
                    return getString(R.string.title_section2).toUpperCase(l);
                case 2:
                    return getString(R.string.title_section3).toUpperCase(l);
                case 3:
                    return getString(R.string.title_section4).toUpperCase(l);
                case 4:
                    return getString(R.string.title_section5).toUpperCase(l);
            }
            // Only positions 0..4 have titles.
            return null;
        }
    }

    /**
     * A fragment showing the levels of one section.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        private static final String ARG_DIFFICULTY = "difficulty";
        private static final String ARG_LEVEL = "level";

        public RecyclerView mRecyclerView;
        private MyAdapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;

        int sectionNumber;

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            // The field is set directly as well as stored in the arguments. onCreateView reads it
            // back from the arguments, for a fragment recreated by the system through the empty
            // constructor.
            fragment.sectionNumber = sectionNumber;
            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();
            User user = ApplicationUtil.getUser(getActivity());
            // The records and maxLevel are reloaded on every resume so progress made in
            // GameActivity shows up when returning. onCreateView runs before onResume, so mAdapter
            // is already set here.
            switch (sectionNumber) {
                case 1:
                    mAdapter.mSolveRecord = user.getEasyRecord();
                    mAdapter.maxLevel = user.getEasyLevel();
                    break;
                case 2:
                    mAdapter.mSolveRecord = user.getNormalRecord();
                    mAdapter.maxLevel = user.getNormalLevel();
                    break;
                case 3:
                    mAdapter.mSolveRecord = user.getHardRecord();
                    mAdapter.maxLevel = user.getHardLevel();
                    break;
                case 4:
                    mAdapter.mSolveRecord = user.getExtremeRecord();
                    mAdapter.maxLevel = user.getExtremeLevel();
                    break;
                case 5:
                    mAdapter.mSolveRecord = user.getDailyRecord();
                    // 50000 is an arbitrary large number so no daily level is locked
                    mAdapter.maxLevel = 50000;
                    break;
            }
            // A null level for the section ends the whole activity. notifyDataSetChanged still
            // runs afterwards.
            if (mAdapter.maxLevel == null) {
                getActivity().finish();
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_level_selection, container, false);
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);

            // Recyclerview part
            mRecyclerView = rootView.findViewById(R.id.my_recycler_view);

            // Calling setHasFixedSize() indicates that the RecyclerView's size does not depend on its content.
            mRecyclerView.setHasFixedSize(true);

            // Set the number of columns in the grid.
            int columns = getResources().getInteger(R.integer.level_span_count);
            mLayoutManager = new GridLayoutManager(getActivity(), columns);
            mRecyclerView.setLayoutManager(mLayoutManager);

            User user = ApplicationUtil.getUser(getActivity());
            Log.d("com.alvinor.killersudoku", user.toString());

            // setting up all the data for the recycler view
            String gameDifficulty = null;
            // An unknown section number leaves it at 0, so only the locked cell shows.
            Integer maxLevelReached = 0;
            switch (sectionNumber) {
                case 1:
                    maxLevelReached = user.getEasyLevel();
                    gameDifficulty = "EASY";
                    break;
                case 2:
                    maxLevelReached = user.getNormalLevel();
                    gameDifficulty = "NORMAL";
                    break;
                case 3:
                    maxLevelReached = user.getHardLevel();
                    gameDifficulty = "HARD";
                    break;
                case 4:
                    maxLevelReached = user.getExtremeLevel();
                    gameDifficulty = "EXTREME";
                    break;
                case 5:
                    // The daily tab has no unlock limit, so 50000 keeps every daily level at or
                    // below maxLevel in openGame.
                    maxLevelReached = 50000;
                    gameDifficulty = "DAILY";
            }

            if (sectionNumber == 5) {
                mAdapter = new MyAdapter(null, user.getDailyRecord(), maxLevelReached, gameDifficulty, true, getActivity());
            }
            else if (sectionNumber == 4) {
                mAdapter = new MyAdapter(null, user.getExtremeRecord(), maxLevelReached, gameDifficulty, false, getActivity());
            }
            else if (sectionNumber == 3) {
                mAdapter = new MyAdapter(null, user.getHardRecord(), maxLevelReached, gameDifficulty, false, getActivity());
            }
            else if (sectionNumber == 2) {
                mAdapter = new MyAdapter(null, user.getNormalRecord(), maxLevelReached, gameDifficulty, false, getActivity());
            }
            else if (sectionNumber == 1) {
                mAdapter = new MyAdapter(null, user.getEasyRecord(), maxLevelReached, gameDifficulty, false, getActivity());
            }
            else {
                // Any section number outside 1..5 falls back to the easy records, while
                // gameDifficulty stays null.
                mAdapter = new MyAdapter(null, user.getEasyRecord(), maxLevelReached, gameDifficulty, false, getActivity());
            }

            mRecyclerView.setAdapter(mAdapter);

            return rootView;
        }

        public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

            public Integer maxLevel;
            public List<SudokuSolveRecord> mSolveRecord;
            private String difficulty;
            private boolean isDaily;
            private Context context;

            // Provide a suitable constructor (depends on the kind of data set)
            public MyAdapter(List<SudokuData> sudokuDataList, List<SudokuSolveRecord> sudokuRecordList, Integer maxLevelReached, String gameDifficulty, boolean daily, Context context) {
                mSolveRecord = sudokuRecordList;
                maxLevel = maxLevelReached;
                isDaily = daily;
                difficulty = gameDifficulty;
                this.context = context;
            }

            @Override
            public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // create a new view
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_cardview, parent, false);
                return new ViewHolder(v);
            }

            // Starts the game for the given difficulty and level, or shows a message if the level is still locked.
            private void openGame(String difficulty, Integer levelNumber) {
                // Any level above maxLevel is locked. The message receives levelNumber - 1, which
                // is the highest level that can currently be opened.
                if (levelNumber > maxLevel) {
                    Log.d("com.alvinor.killersudoku", "cannot open game");

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(
                            String.format(getResources().getString(R.string.get_more_message),
                                    levelNumber - 1));
                    builder.create().show();
                }
                else {
                    Intent intent = new Intent(context, GameActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString(ARG_DIFFICULTY, difficulty);
                    extras.putInt(ARG_LEVEL, levelNumber);
                    intent.putExtras(extras);
                    startActivity(intent);
                    Log.d("com.alvinor.killersudoku", "open game");
                }
            }

            // Replace the contents of a view (invoked by the layout manager)
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // - get element from your dataset at this position
                // - replace the contents of the view with that element

                Integer currentLevel;

                if (isDaily) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy MM/dd");
                    // The label is formatted in UTC so the date shown matches the UTC day boundary
                    // used by the level calculation below.
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Position 0 is the current moment and each further position goes back one
                    // day. The 1000L literal makes the product a long, so the multiplication does
                    // not overflow int for large positions.
                    Date today = new Date(System.currentTimeMillis() - position * 24 * 60 * 60 * 1000L);
                    String dateStr = formatter.format(today);
                    holder.levelButton.setText(dateStr);
                    holder.levelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                    // Get Standard date
                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMddZ");
                    Date firstDayOfOv = null;
                    try {
                        firstDayOfOv = myFormat.parse("20170701+0000");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Day index counts whole UTC days since the fixed start date, plus one, so the
                    // start date itself is level 1. For example, a time 2.5 days after the start
                    // gives 2 whole days, so level 3. This must stay in step with getItemCount so
                    // that position 0, which is today, maps to the highest daily level.
                    int dayOfOverView = (int) ((today.getTime() - firstDayOfOv.getTime()) / (1000L * 60 * 60 * 24)) + 1;
                    currentLevel = dayOfOverView;
                }
                else {
                    // Non-daily items are listed newest first. Position 0 is one beyond maxLevel,
                    // so it is locked and shows the "get more" text. Position p (p >= 1) is level
                    // maxLevel - p + 1. For example, with maxLevel 3, positions 0..3 map to levels
                    // 4, 3, 2, 1.
                    currentLevel = maxLevel - position + 1;
                    if (position == 0) {
                        holder.levelButton.setText(R.string.get_more);
                        holder.levelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                    else {
                        holder.levelButton.setText("" + currentLevel);
                        holder.levelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                }

                // The level is copied to a final local so the click listener captures the value
                // for this binding, not a later one.
                final Integer levelId = currentLevel;
                holder.levelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openGame(difficulty, levelId);
                    }
                });

                boolean finished = false;
                int finishedTimeForGivenLevel = 0;

                if (mSolveRecord != null) {
                    for (SudokuSolveRecord sudokuSolveRecord : mSolveRecord) {
                        // If several records share the same level, the last one in the list
                        // decides the time that is shown.
                        if (sudokuSolveRecord.getSudokuLevel().equals(currentLevel)) {
                            finished = true;
                            finishedTimeForGivenLevel = sudokuSolveRecord.finishedTime;
                        }
                    }
                }
                // Both branches must set the text and the icon visibility, because recycled
                // holders keep the state of whatever they showed before.
                if (finished) {
                    String finishTimeShort =  String.format(getResources().getString(R.string.best_time_x_short),
                            timerString(finishedTimeForGivenLevel));
                    holder.finishTime.setText(finishTimeShort);
                    holder.doneIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.finishTime.setText("");
                    holder.doneIcon.setVisibility(View.INVISIBLE);
                }
            }

            // Return the size of your dataset (invoked by the layout manager)
            @Override
            public int getItemCount() {
                if (isDaily) {
                    int dayOfOverView;
                    try {
                        // Get Standard date
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMddZ");
                        Date firstDayOfOv = myFormat.parse("20170701+0000");

                        Date today = new Date(System.currentTimeMillis());
                        // The item count equals today's day index, so positions 0..count-1 cover
                        // every day from today back to the start date. This uses the same
                        // arithmetic as onBindViewHolder.
                        dayOfOverView = (int) ((today.getTime() - firstDayOfOv.getTime()) / (1000L * 60*60*24)) + 1;
                        Log.d("com.alvinor.killersudoku", "" + dayOfOverView);

                        return dayOfOverView;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the start date cannot be parsed, the daily tab shows no items at all.
                        return 0;
                    }

                }
                else {
                    // One extra cell is added on top of levels 1..maxLevel for the locked "get
                    // more" entry at position 0.
                    return maxLevel + 1;
                }
            }

            // Provide a reference to the views for each data item
            // Complex data items may need more than one view per item, and
            // you provide access to all the views for a data item in a view holder
            public class ViewHolder extends RecyclerView.ViewHolder {
                SquareButton levelButton;
                ImageView doneIcon;
                TextView finishTime;

                public ViewHolder(View v) {
                    super(v);
                    levelButton = v.findViewById(R.id.leaderButton);
                    doneIcon = v.findViewById(R.id.imageView);
                    finishTime = v.findViewById(R.id.finishTimeView);
                }
            }

        }
    }
}
