/*
 * Shows a six-tab leaderboard screen and lets the current user change their display name. onCreate
 * applies the night-mode preference, attaches a ViewPager of PlaceholderFragment pages to a
 * SlidingTabLayout, and fetches a Leaderboard from the server behind a progress dialog. On success
 * the data is stored on the SectionsPagerAdapter, and notifyDataSetChanged makes the pager call
 * getItemPosition on each live page, which pushes the new Leaderboard into that page's refresh.
 * Each page picks one of the Leaderboard's lists by section number and binds it to a RecyclerView
 * through MyAdapter. A long press on the user's own row opens changeName, which updates the server
 * and renames that user's rows in every list.
 */
package com.alvinor.killersudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvinor.killersudoku.api.SudokuServerApi;
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.model.Leaderboard;
import com.alvinor.killersudoku.model.SudokuSolveRecordDetail;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.alvinor.killersudoku.view.SlidingTabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The pager adapter holds the only activity-level reference to the fetched Leaderboard, and pages
 * read it from there when they build their views.
 */
public class LeaderboardActivity extends AppCompatActivity {
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    private SlidingTabLayout mSlidingTabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference is read and applied before setContentView, so the chosen night mode is in
        // effect when the layout inflates; any value other than "AppTheme" selects night mode.
        String theme = ApplicationUtil.getPreferedTheme(this);
        if (theme.equals("AppTheme")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        setContentView(R.layout.activity_level_selection);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Zero elevation removes the action bar's shadow above the tab strip.
            actionBar.setElevation(0);
        }

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager(), null);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mSlidingTabLayout = findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);

        // Enabling Up / Back navigation
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog pd = ProgressDialog.show(this,
                getResources().getString(R.string.load_title),
                getResources().getString(R.string.load_message));

        // Captured so the anonymous callbacks can reach the activity, since inside them "this" is
        // the Callback.
        final Activity mainActive = this;

        SudokuServerApi api = SudokuServerApiUtil.getSudokuServerApi();
        // The request is asynchronous: onCreate returns at once, and one of the two methods below
        // runs later with the result.
        api.getLeaderboard(new Callback<Leaderboard>() {
            @Override
            public void success(Leaderboard leaderboard, Response response) {
                // The response can arrive after the screen is gone, with its dialog and tabs.
                if (mainActive.isDestroyed()) {
                    return;
                }
                pd.dismiss();
                // Storing the data on the adapter rather than on a single page means pages created
                // later, including recreated ones, also see it.
                mSectionsPagerAdapter.leaderboard = leaderboard;
                // notifyDataSetChanged makes the ViewPager ask getItemPosition about each existing
                // page, and that override refreshes the page with this Leaderboard.
                mSectionsPagerAdapter.notifyDataSetChanged();
            }
            @Override
            public void failure(RetrofitError error) {
                if (mainActive.isDestroyed()) {
                    return;
                }
                // On failure the adapter's leaderboard stays null, so every page keeps showing its
                // empty view.
                pd.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                builder.setMessage(R.string.network_error_message)
                        .setTitle(R.string.network_error);

                AlertDialog dialog = builder.create();
                // The error dialog is skipped when the activity is finishing, and the error is
                // then dropped.
                if (!mainActive.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here; it finishes the activity instead of navigating to a
        // parent screen, and every other item goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Null until the fetch succeeds; public so the callbacks, changeName and
         * PlaceholderFragment.onCreateView can read or replace it.
         */
        public Leaderboard leaderboard;

        public SectionsPagerAdapter(FragmentManager fm, Leaderboard leaderboard) {
            super(fm);
            this.leaderboard = leaderboard;
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions 0 to 5 become section numbers 1 to 6, which
            // PlaceholderFragment.refresh maps to a list; position 4, for example, is section 5,
            // today's daily challenge.
            return PlaceholderFragment.newInstance(position + 1, leaderboard);
        }

        @Override
        public int getCount() {
            // Fixed at six to match the six cases in getPageTitle and in
            // PlaceholderFragment.refresh.
            return 6;
        }

        @Override
        public int getItemPosition(Object object){
            Log.i("com.alvinor.sudoku", "getItemPosition");
            // The cast relies on every page coming from getItem; the null check only covers a null
            // object.
            PlaceholderFragment fragment = (PlaceholderFragment) object;
            if (fragment != null) {
                fragment.refresh(leaderboard);
            }
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are upper-cased with the default locale; position 5 uses the daily history
            // title, and any position outside 0 to 5 yields null.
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
                case 5:
                    return getString(R.string.daily_challenge_history).toUpperCase(l);
            }
            return null;
        }
    }
    /**
     * Opens a dialog prefilled with the stored user name; OK sends the new name to the server and
     * Cancel only closes the dialog. It is reached from a long press on the current user's row in
     * MyAdapter.
     */
    public void changeName() {
        final User user = ApplicationUtil.getUser(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.change_name_dialog, null);
        // Final so the OK listener can read the text as it stands when the button is pressed.
        final EditText editText = dialogView.findViewById(R.id.edit_usernameview);
        editText.setText(user.getUserName());
        final Activity mainActive = this;
        builder.setView(dialogView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        SudokuServerApi api = SudokuServerApiUtil.getSudokuServerApi();
                        // Names longer than 16 characters are rejected locally with an error
                        // dialog and no request; a name of exactly 16 characters passes, and so
                        // does an empty one.
                        if (editText.getText().toString().length() > 16) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                            builder.setMessage(R.string.name_too_long_message)
                                    .setTitle(R.string.name_too_long);
                            AlertDialog dialog = builder.create();
                            if (!mainActive.isFinishing()) {
                                dialog.show();
                            }
                        } else {
                            final ProgressDialog pd = ProgressDialog.show(mainActive,
                                    getResources().getString(R.string.load_title),
                                    getResources().getString(R.string.load_message));
                            // The text is sent exactly as typed, without trimming.
                            api.updateUsername(user.getUserId(),
                                    editText.getText().toString(), new Callback<User>() {
                                        @Override
                                        public void success(User userObject, Response response) {
                                            pd.dismiss();
                                            // Saves the User the server returned, so later getUser
                                            // calls and the own-row check in MyAdapter use the
                                            // updated values.
                                            ApplicationUtil.saveUser(mainActive, userObject);
                                            // Each of the six lists is walked and every row whose
                                            // user id matches gets the new name, so all tabs show
                                            // it without a new fetch; reading leaderboard here is
                                            // sound because the long press only comes from a row
                                            // of a loaded list.
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard
                                                            .getDailyChallenge()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard
                                                            .getDailyChallengeHistory()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard.getEasy()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard.getHard()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard.getNormal()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            for (SudokuSolveRecordDetail detail :
                                                    mSectionsPagerAdapter.leaderboard.getExtreme()) {
                                                if (detail.getUserId().equals(userObject.getUserId())) {
                                                    detail.setUsername(userObject.getUserName());
                                                }
                                            }
                                            // Makes the pager refresh each live page through
                                            // getItemPosition, so the renamed rows are bound
                                            // again.
                                            mSectionsPagerAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // On failure the stored user and the lists stay as
                                            // they were.
                                            pd.dismiss();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActive);
                                            builder.setMessage(R.string.network_error_message)
                                                    .setTitle(R.string.network_error);

                                            AlertDialog dialog = builder.create();
                                            if (!mainActive.isFinishing()) {
                                                dialog.show();
                                            }
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // The title and message are set on the same builder that holds the custom view, so all
        // three appear in one dialog.
        builder.setMessage(R.string.change_name_message)
                .setTitle(R.string.change_name);

        AlertDialog dialog = builder.create();
        // As with the other dialogs, nothing is shown while the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * The view fields stay null until onCreateView runs, and refresh writes to them, so
         * refresh may only run after the view exists.
         */
        private RecyclerView mRecyclerView;
        private MyAdapter mAdapter;
        private RecyclerView.LayoutManager mLayoutManager;
        private TextView headlineTextView;
        private View emptyView;
        /**
         * The list chosen from the leaderboard for this page's section; refresh hands the same
         * reference to MyAdapter.
         */
        private List<SudokuSolveRecordDetail> listDetail;
        private String difficult;
        /**
         * After refresh exactly one of these three flags is true, and it picks how MyAdapter
         * formats each row.
         */
        private boolean dailyChallengeToday;
        private boolean dailyChallengeHistory;
        private boolean numberOfCompleted;
        /**
         * 1 to 6, set from the pager position plus one.
         */
        int sectionNumber;
        /**
         * Null before the fetch succeeds, in which case listDetail is null and the empty view
         * shows.
         */
        Leaderboard leaderboard;

        /**
         * The no-argument constructor lets the system recreate the fragment; it then restores its
         * state from the arguments in onCreateView.
         */
        public PlaceholderFragment() {
        }
        /**
         * Binds one card per record, choosing the text, colours and text size from the section
         * flags and marking the current user's row.
         */
        public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
            Context context;
            String userId;
            String difficulty;
            boolean dailyChallengeToday;
            boolean dailyChallengeHistory;
            boolean numberOfCompleted;
            /**
             * May be null, which getItemCount treats as zero rows.
             */
            List<SudokuSolveRecordDetail> listDetail;

            public MyAdapter(String userId, String difficulty, boolean dailyChallengeToday,
                             boolean dailyChallengeHistory, boolean numberOfCompleted,
                             List<SudokuSolveRecordDetail> listDetail, Context context) {
                this.userId             = userId;
                this.difficulty         = difficulty;
                this.dailyChallengeToday    = dailyChallengeToday;
                this.dailyChallengeHistory  = dailyChallengeHistory;
                this.numberOfCompleted  = numberOfCompleted;
                this.listDetail         = listDetail;
                this.context            = context;
            }

            @Override
            public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_cardview, parent, false);
                return new ViewHolder(v);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                String username = listDetail.get(position).getUsername();
                // Compares the stored user's id with each record's id, so userId must not be null.
                if (userId.equals(listDetail.get(position).getUserId())) {
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.md_theme_secondaryContainer));
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.md_theme_onSecondaryContainer));
                    holder.resultTextView.setTextColor(context.getResources().getColor(R.color.md_theme_onSecondaryContainer));
                    // Only the user's own row gets a long-press action; returning false leaves the
                    // event unconsumed.
                    holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            ((LeaderboardActivity)context).changeName();
                            return false;
                        }
                    });
                    // The name gets a space and the localized "you" string appended, on the user's
                    // own row only.
                    username += " " + context.getResources().getString(R.string.you);
                } else {
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.md_theme_secondaryContainer));
                    holder.nameTextView.setTextColor(context.getResources().getColor(R.color.md_theme_onSecondaryContainer));
                    holder.resultTextView.setTextColor(context.getResources().getColor(R.color.md_theme_onSecondaryContainer));
                    // Clearing the listener matters because holders are recycled: a holder that
                    // last showed the user's own row would otherwise still open the rename dialog.
                    holder.cardView.setOnLongClickListener(null);
                }
                // This flag is checked first. The row shows its rank and the stored level minus
                // one, so the first row with level 12 reads "1. name" and "11".
                if (numberOfCompleted) {
                    holder.nameTextView.setText((position + 1) + ". " + username);
                    holder.resultTextView.setText(String.valueOf(listDetail.get(position).getSudokuLevel() - 1));
                    holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (dailyChallengeToday) {
                    holder.nameTextView.setText((position + 1) + ". " + username);
                    // Today's challenge rows show their rank and the finish time formatted by
                    // timerString.
                    holder.resultTextView.setText(timerString(listDetail.get(position).getFinishedTime()));
                    holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (dailyChallengeHistory) {
                    // History rows count days from a fixed base day parsed with an explicit +0000
                    // offset. Level 1 is the base day and level 3 is two days later, and the
                    // result is formatted in UTC so the day does not shift with the device's time
                    // zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddZ");
                    try {
                        Date date = sdf.parse("20170701+0000");
                        sdf = new SimpleDateFormat("yyyy/MM/dd");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // The 24L makes the product long arithmetic, so large levels do not
                        // overflow int milliseconds; level 3 adds 2 × 86,400,000 ms.
                        Date forDate = new Date(date.getTime() + 24L*60*60*1000 * (listDetail.get(position).getSudokuLevel() - 1));
                        holder.nameTextView.setText(sdf.format(forDate) + ": " + username);
                        holder.resultTextView.setText(timerString(listDetail.get(position).getFinishedTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // History rows use smaller text because the name carries a date prefix.
                    holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }

            @Override
            public int getItemCount() {
                // A null list counts as no rows, so refresh can pass a list that is not loaded
                // yet.
                if(listDetail == null) {
                    return 0;
                } else {
                    return listDetail.size();
                }
            }

            public class ViewHolder extends RecyclerView.ViewHolder {
                public CardView cardView;
                public TextView nameTextView;
                public TextView resultTextView;
                /**
                 * The ids must exist in leaderboard_cardview, or the fields stay null and binding
                 * fails.
                 */
                public ViewHolder(View itemView) {
                    super(itemView);
                    cardView = itemView.findViewById(R.id.record_cardview);
                    nameTextView = itemView.findViewById(R.id.name_textview);
                    resultTextView = itemView.findViewById(R.id.result_textview);
                }
            }
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber, Leaderboard leaderboard) {
            // The section number goes both into the arguments, which survive recreation, and into
            // the field for use right away; the leaderboard passed in is whatever the adapter
            // holds at that moment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            fragment.sectionNumber = sectionNumber;
            fragment.leaderboard = leaderboard;
            return fragment;
        }

        /**
         * Called from SectionsPagerAdapter.getItemPosition with the adapter's current data.
         */
        public void refresh(Leaderboard leaderboard) {
            this.leaderboard = leaderboard;
            refresh();
        }

        /**
         * Maps the section number to a headline, the three display flags and one leaderboard list,
         * then builds a new MyAdapter each time instead of updating the old one, and finally
         * toggles between the list and the empty view.
         */
        public void refresh() {
            String headLine = "";
            // The stored user must not be null, since its toString and its id are both used below.
            User user = ApplicationUtil.getUser(getActivity());
            Log.d("com.alvinor.sudoku", user.toString());
            switch (sectionNumber) {
                case 1:
                    headLine = getResources().getString(R.string.leaderboard_message_highest_level);
                    difficult = "EASY";
                    dailyChallengeToday = false;
                    dailyChallengeHistory = false;
                    numberOfCompleted = true;
                    listDetail = (leaderboard == null) ? null : leaderboard.getEasy();
                    break;
                case 2:
                    headLine = getResources().getString(R.string.leaderboard_message_highest_level);
                    difficult = "NORMAL";
                    dailyChallengeToday = false;
                    dailyChallengeHistory = false;
                    numberOfCompleted = true;
                    listDetail = (leaderboard == null) ? null : leaderboard.getNormal();
                    break;
                case 3:
                    headLine = getResources().getString(R.string.leaderboard_message_highest_level);
                    difficult = "HARD";
                    dailyChallengeToday = false;
                    dailyChallengeHistory = false;
                    numberOfCompleted = true;
                    listDetail = (leaderboard == null) ? null : leaderboard.getHard();
                    break;
                case 4:
                    headLine = getResources().getString(R.string.leaderboard_message_highest_level);
                    difficult = "EXTREME";
                    dailyChallengeToday = false;
                    dailyChallengeHistory = false;
                    numberOfCompleted = true;
                    listDetail = (leaderboard == null) ? null : leaderboard.getExtreme();
                    break;
                case 5:
                    // Today's date is formatted in UTC, the same zone the history rows use.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String currentDate = sdf.format(new Date(System.currentTimeMillis()));
                    // The alternate headline is used only when a loaded leaderboard has an empty
                    // daily list; before any data arrives the normal headline shows.
                    if (leaderboard != null && leaderboard.getDailyChallenge().size() == 0) {
                        headLine = String.format(getResources().getString(R.string.leaderboard_message_today_dc_b),
                                currentDate);
                    } else {
                        headLine = String.format(getResources().getString(R.string.leaderboard_message_today_dc), currentDate);
                    }
                    difficult = "DAILY";
                    dailyChallengeToday = true;
                    dailyChallengeHistory = false;
                    numberOfCompleted = false;
                    listDetail = (leaderboard == null) ? null : leaderboard.getDailyChallenge();
                    break;
                case 6:
                    headLine = getResources().getString(R.string.leaderboard_message_history_dc);
                    difficult = "DAILY";
                    dailyChallengeToday = false;
                    dailyChallengeHistory = true;
                    numberOfCompleted = false;
                    listDetail = (leaderboard == null) ? null : leaderboard.getDailyChallengeHistory();
                    break;
            }
            headlineTextView.setText(headLine);
            mAdapter = new MyAdapter(user.getUserId(), difficult,
                    dailyChallengeToday, dailyChallengeHistory,
                    numberOfCompleted, listDetail, getActivity());
            mRecyclerView.setAdapter(mAdapter);

            // A null list and an empty list both hide the RecyclerView and show the empty view.
            if (listDetail == null || listDetail.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_leaderboard, container, false);
            mRecyclerView = rootView.findViewById(R.id.my_recycler_view);
            headlineTextView = rootView.findViewById(R.id.headline_text);
            emptyView = rootView.findViewById(R.id.empty_view);
            // A fragment that the system rebuilt, after a rotation, has only its arguments and the
            // adapter's leaderboard to go on.
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
            // The cast requires LeaderboardActivity as host; its adapter is created in onCreate,
            // but the adapter's leaderboard may still be null here.
            leaderboard = ((LeaderboardActivity) getActivity()).mSectionsPagerAdapter.leaderboard;

            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            mRecyclerView.setHasFixedSize(true);

            // use a linear layout manager
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);

            // Runs last because it needs the views found above and the section number read from
            // the arguments.
            refresh();

            return rootView;
        }
    }

    /**
     * Splits a count of seconds into minutes and seconds, each padded to two digits; 125 gives
     * "02:05", and 3725 gives "62:05" because minutes are never carried into hours.
     */
    private static String timerString(Integer secondsSpent) {
        int minutes = secondsSpent / 60;
        int seconds = secondsSpent % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
