package com.belrarix.gpsconnect.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.SwipeyTabsAdapter;
import com.belrarix.gpsconnect.data.FriendIDNameData;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.data.SearchFriendsData;
import com.belrarix.gpsconnect.fragments.FriendRequestProcess;
import com.belrarix.gpsconnect.fragments.MyFriendProcess;
import com.belrarix.gpsconnect.fragments.SearchFriendProcess;
import com.belrarix.gpsconnect.model.FriendsSwipyTabFragment;
import com.belrarix.gpsconnect.model.SwipeyTabs;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three swipeable tabs. The TITLES order fixes the page indices used by setMenuIcons and
 * call_refresh: 0 MY FRIENDS, 1 SEARCH, 2 FRIEND REQUESTS.
 */
public class FriendsTabActivity extends AppCompatActivity {
    private static final String[] TITLES = new String[]{"MY FRIENDS", "SEARCH", "FRIEND REQUESTS"};

    private SwipeyTabs mTabs;
    public ViewPager mFriendsViewPager;
    public boolean isMyFriendLoaded = false;
    public ArrayList<MyFriendsDetails> myFriendsArrayList = new ArrayList<>();
    public ArrayList<SearchFriendsData> defaultSearchFriendArrayList = new ArrayList<>();
    public ArrayList<SearchFriendsData> searchFriendArrayList = new ArrayList<>();
    public ArrayList<FriendIDNameData> requestSendbyMeArrayList = new ArrayList<>();
    public ArrayList<FriendIDNameData> requestReceivedtoMeArrayList = new ArrayList<>();
    public MyFriendProcess myfProcess;
    public FriendRequestProcess frProcess;
    public SearchFriendProcess sfProcess;

    ActionBar actionBar;
    ViewPagerAdapter adapter;
    Menu option_menu;
    public Tracker mTracker;
    public static TabLayout tabLayout;
    public static FriendsTabActivity friendsTabObj;


    /**
     * Returns the instance stored by the latest onCreate, or null if none has run yet.
     */
    public static FriendsTabActivity getInstance() {
        return friendsTabObj;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_tab);
        setupToolbar();
        friendsTabObj = FriendsTabActivity.this;
        GPSFriendsLocatorGoogleAnalytics application = (GPSFriendsLocatorGoogleAnalytics) getApplication();
        // getTracker caches by name, so this is the same Tracker every caller gets for
        // APP_TRACKER.
        mTracker = application.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
        mTracker.setScreenName("GC_P_Friends Activity");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        mTracker.enableExceptionReporting(true);

        sfProcess = new SearchFriendProcess(FriendsTabActivity.this, "39", "chennai");
        // This flag is set before the first search starts. redrawFriendsActivity repeats the
        // default city search only while it is false and no default results are held.
        sfProcess.isSearchProcess = true;
        sfProcess.callAsyncTask(Preferences.getObject(FriendsTabActivity.this).getProfileCity(), true);

        // Both must exist before redrawFriendsActivity runs, since it calls into each of them.
        myfProcess = new MyFriendProcess(FriendsTabActivity.this);
        frProcess = new FriendRequestProcess(FriendsTabActivity.this);


        mFriendsViewPager = (ViewPager) findViewById(R.id.friendstab_Viewpager);

        mTabs = (SwipeyTabs) findViewById(R.id.swipeytabs);
        // One adapter feeds both the pager and the tab strip, so pages and tab labels stay in
        // step.
        SwipeyTabsPagerAdapter adapter = new SwipeyTabsPagerAdapter(this, getSupportFragmentManager());
        mFriendsViewPager.setAdapter(adapter);
        mTabs.setAdapter(adapter);
        // mTabs gets the page change callbacks so the tab strip follows swipes.
        mFriendsViewPager.setOnPageChangeListener(mTabs);
        mFriendsViewPager.addOnPageChangeListener(mPageChangeLisntener);
        mFriendsViewPager.setCurrentItem(1);
        redrawFriendsActivity();

        // Wraps whatever default handler is current, so uncaught exceptions go to mTracker and are
        // then passed on. No layer is added when the current handler is already a reporter.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter)) {
            Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(mTracker, Thread.getDefaultUncaughtExceptionHandler(), FriendsTabActivity.this);
            Thread.setDefaultUncaughtExceptionHandler(myHandler);
        }

    }

    /**
     * Returns the pager to SEARCH, reloads friends and requests, and marks the search as default.
     * It repeats the city search only when it is not already running and has no results.
     */
    public void redrawFriendsActivity() {
        mFriendsViewPager.setCurrentItem(1);
        myfProcess.callrunnable();
        sfProcess.isDefault = true;
        if (!sfProcess.isSearchProcess && defaultSearchFriendArrayList.size() == 0)
            sfProcess.callAsyncTask(Preferences.getObject(FriendsTabActivity.this).getProfileCity(), true);
        frProcess.callRequestAsyncTask();
    }

    ViewPager.OnPageChangeListener mPageChangeLisntener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setMenuIcons();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.friendstab_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle("Friends");
    }

    /**
     * The first menu matches page 1: refresh is hidden and request is shown. setMenuIcons changes
     * this as pages change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.friendspage_menu, menu);
        option_menu = menu;
        MenuItem item_refresh = option_menu.findItem(R.id.action_refresh);
        MenuItem item_request = option_menu.findItem(R.id.action_request);
        item_refresh.setVisible(false);
        item_request.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.friendspage_menu, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onclick = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_refresh:
                call_refresh();
                break;
            case R.id.action_request:
                call_refresh();
                break;
            default:
                onclick = super.onOptionsItemSelected(item);
        }
        return onclick;
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored option_menu. Page 2 shows refresh, page 1
     * shows request, and page 0 shows neither.
     */
    public void setMenuIcons() {
        if (option_menu != null) {
            MenuItem item_refresh = option_menu.findItem(R.id.action_refresh);
            MenuItem item_friendRequest = option_menu.findItem(R.id.action_request);
            if (mFriendsViewPager.getCurrentItem() == 2) {
                item_refresh.setVisible(true);
                item_friendRequest.setVisible(false);
            } else if (mFriendsViewPager.getCurrentItem() == 1) {
                item_refresh.setVisible(false);
                item_friendRequest.setVisible(true);
            } else if (mFriendsViewPager.getCurrentItem() == 0) {
                item_refresh.setVisible(false);
                item_friendRequest.setVisible(false);
            }
        }

    }

    /**
     * Both menu items land here, and the current page decides the action. Page 0 does nothing, and
     * only the SEARCH action sends an analytics event.
     */
    private void call_refresh() {
        if (mFriendsViewPager.getCurrentItem() == 2) {
            frProcess.refresh_List();
        } else if (mFriendsViewPager.getCurrentItem() == 1) {
            sfProcess.send_frind_request();
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("MapButton")
                    .setAction("Shown")
                    .setLabel("Full Route Instruction")
                    .build());
        }
    }


    private class SwipeyTabsPagerAdapter extends FragmentPagerAdapter implements SwipeyTabsAdapter {
        private final Context mContext;


        public SwipeyTabsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is held yet;
            // the position also indexes TITLES.
            return FriendsSwipyTabFragment.newInstance(TITLES[position], position);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public TextView getTab(final int position, SwipeyTabs root) {
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.swipey_tab_indicator, root, false);
            view.setText(TITLES[position]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFriendsViewPager.setCurrentItem(position);
                }
            });
            return view;
        }
    }


    //View Pager Adapter
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The two lists are parallel: addFragment appends to both, so index i holds a fragment and
         * its title. Positions past the added count throw IndexOutOfBoundsException.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {

            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        // add the fragment method
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
