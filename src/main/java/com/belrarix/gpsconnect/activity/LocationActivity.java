/*
 * Shows three swipeable tabs: a table of saved locations read from the database, a list of
 * public-place categories that starts a nearby search, and a list of favourite places. It works
 * hand in hand with the static StandardRouteActivity.mapObject, reading its settings and updating
 * its map, labels and tracker when locations are deleted or favourites added. A category click
 * runs GooglePlaces_AsyncTask, which fills mPublicPlace_ResultArrayList and a status string.
 * onPostExecute then opens a results dialog, whose map fragment calls back into onMapReady to draw
 * and zoom markers. Tapping a result marker's info window can save that place as a favourite,
 * which refreshes the result list, the favourites tab and the main map.
 */
package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.FavouritePlacesCustomInfoWindowAdapter;
import com.belrarix.gpsconnect.adapter.MyFavouriteList_Adapter;
import com.belrarix.gpsconnect.adapter.NearestPlcaeDetails_Adapter;
import com.belrarix.gpsconnect.adapter.PublicPlacesCategoryListAdapter;
import com.belrarix.gpsconnect.adapter.SwipeyTabsAdapter;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.ShareLocationManager;
import com.belrarix.gpsconnect.model.SwipeyTabFragment;
import com.belrarix.gpsconnect.model.SwipeyTabs;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.GetPlacesList;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import com.belrarix.gpsconnect.vmlocation.Places;
import com.belrarix.gpsconnect.vmlocation.Places_Constant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing OnMapReadyCallback lets display_nearest_Places pass this activity to getMapAsync,
 * so the result map arrives in onMapReady.
 */
public class LocationActivity extends AppCompatActivity implements
        OnMapReadyCallback {

    // Database declaration
    DatabaseHandler dbConnection;

    /**
     * Set from the tapped delete button's tag and read later by the confirmation dialog's Yes
     * handler. Because it is a field and not a local, a second delete tap before confirming
     * replaces the ID the dialog will act on.
     */
    int keyId;

    /**
     * Copied from StandardRouteActivity.mapObject in onCreate and OR'ed with CENTER_VERTICAL for
     * the text cells built in createObjects, so horizontal alignment follows the main screen's
     * setting.
     */
    public int gravity_dirction;

    // connection detector
    ConnectionDetector cd;
    /**
     * Shared helper for the no-internet alert in create_places and the status alerts in
     * onPostExecute.
     */
    AlertDialogManager alert = new AlertDialogManager();

    // Screen size
    public int dScreenSizeWidth, dScreenSizeHeight;
    /**
     * Set in onCreate to XLARGE, LARGE, NORMAL or SMALL. Each XLARGE or LARGE check in this class
     * picks a bigger text style. It is null until onCreate runs, and createObjects and
     * display_nearest_Places call equals on it.
     */
    public String sScreenSize = null;

    // font type
    String fontPath = "fonts/DigitalRegular.ttf";
    Typeface mTypeface;

    /**
     * The tab strip and the pager share one adapter. onCreate makes the tab strip the pager's
     * page-change listener, and each tab's click listener moves the pager, so the two stay in step
     * in both directions.
     */
    private SwipeyTabs mTabs;
    private ViewPager mViewPager;

    /**
     * Assigned in onCreate so this instance can be reached through a static field. It keeps
     * pointing at the latest created instance.
     */
    public static LocationActivity locationObj;

    // Location tab declaration
    public ViewGroup viewMyLocation;


    /**
     * Filled by createObjects with four rows per saved location, and cleared by redrawEverything
     * before each refill. It stays null until createViewMyLocation inflates the tab.
     */
    public TableLayout myLocation_TableLayout;


    // Public places category tab declaration
    public ViewGroup viewPublicPlacesList;
    public ListView listView_PublicPlacesCategoery;
    /**
     * The first holds the Places_Constant name with spaces turned into underscores, which is what
     * the search and favourite records use. The second holds the localized label from the string
     * array, which is only shown in the results dialog heading.
     */
    public String mPublicPlace_SelectedCategoery, mPublicPlace_SelectedCategoery_Locale;
    /**
     * Points at the list inside the most recent results dialog. The info-window Yes handler resets
     * its adapter after adding a favourite, and the map and list buttons toggle its visibility.
     */
    ListView listview_RouteInfo;
    public PublicPlacesCategoryListAdapter publicPlacesCategoryListAdapter;
    /**
     * Results of the last nearby search. Marker snippets store an index into this list, so the
     * index read back in the info-window handler only matches while the list is unchanged since
     * the markers were drawn.
     */
    ArrayList<Places> mPublicPlace_ResultArrayList;

    // Nearest place details declaration
    NearestPlcaeDetails_Adapter NearestPlaceList_adapter;
    /**
     * Reset to UNKNOWN_ERROR at the start of every background search and compared by
     * onPostExecute. Only OK leads to the results dialog; any other value shows an alert, and an
     * unlisted value gets the unknown-error text.
     */
    public String mPublicPlace_ServerStatus = "OK";
    /**
     * This view and mapview_button are taken from each new results dialog in
     * display_nearest_Places. onMapReady attaches a listener to mapview_button, so the dialog must
     * be built before the map callback fires, which the getMapAsync call order ensures.
     */
    RelativeLayout mapviewRelativelayout;
    GoogleMap mapView_PublicPlaces;
    Button mapview_button;
    /**
     * Markers currently on the results map, with the my-location marker first. draw_marker_places
     * removes and refills them, and zoomMarkers_places fits the camera to all their positions.
     */
    private final ArrayList<Marker> publicPlace_Marker = new ArrayList<Marker>();
    MyFavouriteList_Adapter placeDetailsListAdpter;

    // Favourite place tab declaration
    public ViewGroup viewMyFavourite;
    /**
     * Created by createViewMyFavouritePlaceList. display_favourite_Places sets a new adapter on
     * it, so that method needs the favourites tab to have been built first.
     */
    public ListView listView_MyFavourite;

    /**
     * The swipe hint on the location tab. It is hidden at once if the preference says so, and
     * hidden by createViewMyFavouritePlaceList the first time the favourites tab is built while
     * the preference is still true.
     */
    public TextView textview_SwipeAlertMsg;





    // Action Bar Title Declration
    ActionBar actionBar;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupToolbar and the pager lookups below, since they
        // find views in this layout.
        setContentView(R.layout.activity_location_swipeytabs);

        // Published before anything else in onCreate, so it is available while the remaining setup
        // runs.
        locationObj = LocationActivity.this;

        // Create database connections
        dbConnection = new DatabaseHandler(this);

        // connection detector class
        cd = new ConnectionDetector(LocationActivity.this);

        // Starting the authentication process
        cd.Authentication_process("all");

        setupToolbar();


        // Reads a field of StandardRouteActivity.mapObject, so that activity's static instance
        // must already exist when this screen is created.
        gravity_dirction = StandardRouteActivity.mapObject.gravity_dirction;

        // Full-screen mode hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Here we want to get the screen width and height
        DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
        // Raw pixel sizes drive most paddings and widths below. For a 1080 by 1920 screen,
        // horizontal row padding is 1080/100 = 10 px, top padding 1920/100 = 19 px, text columns
        // are 1080/2.7 = 400 px, and icon buttons are 1080/10 = 108 px square.
        dScreenSizeWidth = dDisplayMetrics.widthPixels;
        dScreenSizeHeight = dDisplayMetrics.heightPixels;

        // Here we want to get the screen size
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                sScreenSize = "XLARGE";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sScreenSize = "LARGE";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sScreenSize = "NORMAL";
                break;
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sScreenSize = "SMALL";
                break;
            default:
                sScreenSize = "NORMAL";
        }


        mTypeface = Typeface.createFromAsset(getAssets(), fontPath);

        // The three tab titles are written into the shared Constans.TITLES array before the
        // adapter is created, because the adapter reads that array for both page count and tab
        // labels.
        Constans.TITLES[0] = getString(R.string.text_MyLocationTab);
        Constans.TITLES[1] = getString(R.string.text_SearchPlaceTab);
        Constans.TITLES[2] = getString(R.string.text_MyFavourtieTab);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabs = (SwipeyTabs) findViewById(R.id.swipeytabs);
        // One adapter serves both the pager, which asks it for fragments, and the SwipeyTabs
        // strip, which asks it for tab views.
        SwipeyTabsPagerAdapter adapter = new SwipeyTabsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabs.setAdapter(adapter);

        mViewPager.setOnPageChangeListener(mTabs);
        // Starts on the saved-locations tab, index 0.
        mViewPager.setCurrentItem(0);

    }

    /**
     * Installs the toolbar as action bar with an up arrow and the locations title. The up arrow
     * comes back as android.R.id.home in onOptionsItemSelected, which closes this screen.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar= getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.action_locations));

    }

    /**
     * The home item finishes this activity and returns true. Every other item goes to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }



    /**
     * Page count and tab labels both come from Constans.TITLES, so page N's fragment and tab N's
     * label always refer to the same title.
     */
    private class SwipeyTabsPagerAdapter extends FragmentPagerAdapter implements SwipeyTabsAdapter {
        private final Context mContext;

        public SwipeyTabsPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(final int position) {
            Log.e("Swipy item", "" + position);

            // FragmentPagerAdapter calls getItem only when no fragment for the position exists yet
            // in the fragment manager, so each page's fragment is created once and then reused.
            return SwipeyTabFragment.newInstance(Constans.TITLES[position]);

        }

        @Override
        public int getCount() {
            return Constans.TITLES.length;
        }

        @Override
        public TextView getTab(final int position, SwipeyTabs root) {
            // Inflated against root for layout params but not attached; the SwipeyTabs strip
            // decides where the returned view goes.
            TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.swipey_tab_indicator, root, false);

            view.setText(Constans.TITLES[position]);
            // The tab text style is fixed to the medium style, regardless of screen size.
            view.setTextAppearance(LocationActivity.this, R.style.style_tMedium);

            // The listener captures the final position, so tapping tab 2 always selects page 2 of
            // the pager.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("swipe clicing", "" + position);
                    mViewPager.setCurrentItem(position);
                }
            });
            return view;
        }
    }

    /**
     * Runs after display_nearest_Places asks the dialog's map fragment for its map. It stores the
     * map, wires the info-window favourite prompt and the map button, then draws the search-result
     * markers.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mapView_PublicPlaces = googleMap;

        mapView_PublicPlaces.getUiSettings().setZoomControlsEnabled(true);
        // Zoom buttons are shown and the map toolbar is hidden.
        mapView_PublicPlaces.getUiSettings().setMapToolbarEnabled(false);

        mapView_PublicPlaces.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                // Snippets hold fields joined by the @##@ separator. A result marker has index
                // then status, so "3@##@0" splits to ["3","0"]: result 3, not yet a favourite. The
                // my-location snippet ends in @##@-1@##@-1, so its second field is "-1" and no
                // prompt appears. Markers with no snippet are ignored.
                final String sSnippet = marker.getSnippet();

                if (sSnippet != null) {
                    final String[] snippetDetails = sSnippet.split("@##@");

                    // The prompt only appears for status "0". Markers already saved carry "1" and
                    // do nothing when tapped.
                    if (snippetDetails[1].equals("0")) {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LocationActivity.this);
                        // Setting Dialog Title
                        alertDialog.setTitle(getResources().getString(R.string.text_Title_Attention));

                        // Setting Dialog Message
                        alertDialog.setMessage(getResources().getString(R.string.text_Places_AddFavouritePlace));

                        // Setting Icon to Dialog

                        alertDialog.setIcon(R.drawable.tab_info_light);

                        // Setting Positive "Yes" Button
                        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Turns the snippet's first field back into an index into the
                                // result list. For snippet "3@##@0" this reads element 3.
                                int place_position = Integer.parseInt(snippetDetails[0]);
                             
                                // Builds the favourite record from the selected category in its
                                // underscored form and the chosen result's name, address,
                                // coordinates and icon, with a final argument of 1.
                                FAVORITE_PLACES favouriteplaces = new FAVORITE_PLACES(mPublicPlace_SelectedCategoery, mPublicPlace_ResultArrayList.get(place_position).getPlacename(), mPublicPlace_ResultArrayList.get(place_position).getaddress(), mPublicPlace_ResultArrayList.get(place_position).getlatitude(), mPublicPlace_ResultArrayList.get(place_position).getLongitude(), mPublicPlace_ResultArrayList.get(place_position).getIcon(), 1);

                                // After saving, the result list adapter is rebuilt from the same
                                // results and the favourites tab list is reloaded from the
                                // database, so both views reflect the new favourite.
                                dbConnection.addfavourteplacesdata(favouriteplaces);

                                NearestPlaceList_adapter = new NearestPlcaeDetails_Adapter(LocationActivity.this, mPublicPlace_ResultArrayList);
                                listview_RouteInfo.setAdapter(NearestPlaceList_adapter);
                                NearestPlaceList_adapter.notifyDataSetChanged();
                                display_favourite_Places();

                                // updating Marker Color
                                StandardRouteActivity.mapObject.drawPublicPlacesMarker();

                                // Rewriting the status field to 1 makes a second tap on this
                                // marker skip the prompt. The icon swap matches what
                                // draw_marker_places uses for saved places.
                                marker.setSnippet(snippetDetails[0] + "@##@1");
                                marker.setIcon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.favourite_marker_2));
                                marker.hideInfoWindow();
                                // GoogleAnalytics
                                StandardRouteActivity.mapObject.mTracker
                                        .send(new HitBuilders.EventBuilder()
                                                .setCategory("MapButton")
                                                .setAction("Adding Places")
                                                .setLabel("My fav added(from Marker Info window)")
                                                .build());

                                // Closes the prompt after the save, the refreshes and the
                                // analytics event have run.
                                dialog.cancel();


                            }
                        });

                        // Setting Negative "NO" Button
                        alertDialog.setNegativeButton(getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // Showing Alert Message
                        alertDialog.show();
                    }
                }

            }
        });


        // The custom adapter decides how info windows for these markers are rendered.
        mapView_PublicPlaces.setInfoWindowAdapter(new FavouritePlacesCustomInfoWindowAdapter(
                LocationActivity.this));


        // The map button shows the map, hides the list and redraws the markers, which also re-runs
        // the zoom-to-fit. Nothing happens if the map is already visible.
        mapview_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mapviewRelativelayout.getVisibility() != View.VISIBLE) {

                    mapviewRelativelayout.setVisibility(View.VISIBLE);
                    // hiding the listview
                    listview_RouteInfo.setVisibility(View.GONE);
                    draw_marker_places();
                }

            }
        });

        // The first marker draw happens here, once the map object exists.
        draw_marker_places();
    }

    /**
     * Inflates the saved-locations tab without a parent and keeps its table and swipe hint in
     * fields. redrawEverything then fills the table from the database before the view is returned.
     */
    public ViewGroup createViewMyLocation(LayoutInflater inflater) {

        viewMyLocation = (ViewGroup) inflater.inflate(
                R.layout.loctions, null);

        myLocation_TableLayout = (TableLayout) viewMyLocation
                .findViewById(R.id.list_table);

        textview_SwipeAlertMsg = (TextView) viewMyLocation
                .findViewById(R.id.alert_message_textview);
        // The hint stays visible only while the stored preference is true.
        if (!Preferences.getSwiping_alertMessage_visible(StandardRouteActivity.mapObject)) {
            textview_SwipeAlertMsg.setVisibility(View.GONE);
        }

        redrawEverything();

        return viewMyLocation;

    }

    /**
     * Inflates the category tab, keeps its list in a field, and lets create_places fill it and
     * attach the click handler before the view is returned.
     */
    public ViewGroup createViewPublicPlaceList(LayoutInflater inflater) {

        viewPublicPlacesList = (ViewGroup) inflater.inflate(
                R.layout.places_categoery, null);

        listView_PublicPlacesCategoery = (ListView) viewPublicPlacesList
                .findViewById(R.id.listview_publicplacescategoery);

        create_places();
        return viewPublicPlacesList;

    }

    /**
     * Inflates the favourites tab and fills its list from the database.
     */
    public ViewGroup createViewMyFavouritePlaceList(LayoutInflater inflater) {

        viewMyFavourite = (ViewGroup) inflater.inflate(
                R.layout.favourute_places, null);

        // The first time this tab is built while the preference is true, the preference is cleared
        // and the location tab's hint is hidden. This uses textview_SwipeAlertMsg, so the location
        // tab view must already exist in that case.
        if (Preferences.getSwiping_alertMessage_visible(StandardRouteActivity.mapObject)) {
            Preferences.setSwiping_alertMessage_visible(StandardRouteActivity.mapObject,
                    false);
            textview_SwipeAlertMsg.setVisibility(View.GONE);
        }

        listView_MyFavourite = (ListView) viewMyFavourite
                .findViewById(R.id.ListView_favPlaces);

        display_favourite_Places();
        return viewMyFavourite;

    }

    /**
     * Removes every row from the location table, if it exists, before createObjects adds rows
     * again, so rows are never duplicated after a delete.
     */
    public void redrawEverything() {

        if (myLocation_TableLayout != null) {
            myLocation_TableLayout.invalidate();
            myLocation_TableLayout.removeAllViews();
            myLocation_TableLayout.refreshDrawableState();
        }

        // Filling the Table with any values
        createObjects();

    }

    /**
     * For each saved location it appends four rows: name, latitude with a delete button, longitude
     * with a share button, then a divider. Rows and buttons are tagged with the location ID so
     * click handlers can find the database record again.
     */
    public void createObjects() {

        // filling the data into the table
        List<LocationTable> locationDatas = dbConnection.getAllLocationsData();
        Log.e("Location details", locationDatas + "");
        // Formats coordinates with at most six decimal places and no trailing zeros. For example,
        // 12.3456789 becomes "12.345679" and 12.5 becomes "12.5".
        DecimalFormat df = new DecimalFormat("###.######");
        Double Latitude_db;
        Double Longitude_db;

        // With a null or empty list nothing is added, so after redrawEverything the table is left
        // empty.
        if (locationDatas != null && locationDatas.size() > 0) {

            Log.e("Location data", "there is datas are predent");

            for (LocationTable locationData : locationDatas) {

                Log.i("Reading data", locationData.getLocationID() + ", " + locationData.getLocationName() + ", " + locationData.getLocationLatitude() + ", " + locationData.getLocationLongitude() + ", " + locationData.getLocationStatusId()

                );

                TableRow tableRow1 = new TableRow(this);

                // For the first row of each group the bottom padding is half the top padding: on a
                // 1920-pixel-tall screen that is 19 px above and 9 px below.
                tableRow1.setPadding(dScreenSizeWidth / 100, dScreenSizeHeight / 100, dScreenSizeWidth / 100, dScreenSizeHeight / 200);
                tableRow1.setTag(locationData.getLocationID());
                TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
                rowParams.width = LayoutParams.MATCH_PARENT;
                rowParams.height = LayoutParams.WRAP_CONTENT;

                tableRow1.setSelected(true);

                TextView labelLocationTextView = new TextView(this);
                labelLocationTextView.setText(getResources().getString(R.string.text_LocationTab_Location));
                labelLocationTextView.setTextAppearance(this, R.style.style_tSmall);

                // The small style is applied first and replaced on large and extra-large screens,
                // because the last setTextAppearance call wins. The same pattern repeats for every
                // cell below.
                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    labelLocationTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                labelLocationTextView.setTypeface(Typeface.SERIF, Typeface.BOLD);
                labelLocationTextView.setSingleLine(true);
                labelLocationTextView.setTextColor(Color.WHITE);

                TableRow.LayoutParams rowColumn_Params = new TableRow.LayoutParams();
                // Each text column is the screen width divided by 2.7, so two columns take about
                // 74 percent of the width: 400 px each on a 1080-pixel-wide screen.
                rowColumn_Params.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow1.addView(labelLocationTextView, rowColumn_Params);


                TextView nameLocationTextView = new TextView(this);
                nameLocationTextView.setText("" + locationData.getLocationName());

                nameLocationTextView.setTextAppearance(this, R.style.style_tSmall);

                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    nameLocationTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                nameLocationTextView.setTypeface(Typeface.SANS_SERIF);
                nameLocationTextView.setSingleLine(true);
                nameLocationTextView.setTextColor(Color.WHITE);

                TableRow.LayoutParams rowColumn_Params1 = new TableRow.LayoutParams();
                rowColumn_Params1.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params1.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params1.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow1.addView(nameLocationTextView, rowColumn_Params1);

                tableRow1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
                myLocation_TableLayout.addView(tableRow1, rowParams);


                TableRow tableRow2 = new TableRow(this);
                tableRow2.setPadding(dScreenSizeWidth / 100, dScreenSizeHeight / 200, dScreenSizeWidth / 100, dScreenSizeHeight / 200);
                tableRow2.setTag(locationData.getLocationID());

                TableRow.LayoutParams rowColumn_Params2 = new TableRow.LayoutParams();
                rowColumn_Params2.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params2.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params2.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                TextView labelLatitudeTextView = new TextView(this);
                labelLatitudeTextView.setText(getResources().getString(R.string.text_LocationTab_Latitude));
                labelLatitudeTextView.setTextAppearance(this, R.style.style_tSmall);

                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    labelLatitudeTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                labelLatitudeTextView.setTypeface(Typeface.SERIF, Typeface.BOLD);
                labelLatitudeTextView.setSingleLine(true);
                labelLatitudeTextView.setTextColor(Color.WHITE);

                TableRow.LayoutParams rowColumn_Params3 = new TableRow.LayoutParams();

                rowColumn_Params3.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow2.addView(labelLatitudeTextView, rowColumn_Params3);

                TextView valueLatitudeTextView = new TextView(this);

                // Stored coordinates are strings. parseDouble throws NumberFormatException on a
                // value that is not a number, and no handler in this method catches it.
                Latitude_db = Double.parseDouble(locationData.getLocationLatitude());

                valueLatitudeTextView.setText("" + df.format(Latitude_db));
                valueLatitudeTextView.setTextAppearance(this, R.style.style_tSmall);

                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    valueLatitudeTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                valueLatitudeTextView.setTypeface(Typeface.SANS_SERIF);
                valueLatitudeTextView.setSingleLine(true);
                valueLatitudeTextView.setTextColor(Color.WHITE);

                TableRow.LayoutParams rowColumn_Params4 = new TableRow.LayoutParams();
                rowColumn_Params4.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params4.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params4.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow2.addView(valueLatitudeTextView, rowColumn_Params4);

                // deletion button
                Button deleteButton = new Button(this);
                deleteButton.setBackgroundResource(R.drawable.icon_delete);
                deleteButton.setSingleLine(true);
                // The button's own tag carries the location ID, which the listener reads back with
                // an Integer cast.
                deleteButton.setTag(locationData.getLocationID());

                TableRow.LayoutParams rowColumn_Params5 = new TableRow.LayoutParams();
                // The button is a square one tenth of the screen width on each side: 108 by 108 px
                // at 1080 wide.
                rowColumn_Params5.width = dScreenSizeWidth / 10;
                rowColumn_Params5.height = dScreenSizeWidth / 10;
                rowColumn_Params5.gravity = Gravity.CENTER;

                tableRow2.addView(deleteButton, rowColumn_Params5);

                deleteButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        Log.i("delete data", "------- delete clicked --------");
                        // The ID is copied to the field so the Yes handler, which runs later, can
                        // use it.
                        keyId = (Integer) v.getTag();

                        AlertDialog.Builder deleteAlert = new AlertDialog.Builder(LocationActivity.this);
                        deleteAlert.setMessage(getResources().getString(R.string.text_Marker_DeleteMsg));
                        deleteAlert.setCancelable(true);

                        deleteAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The record is fetched again by ID. If it is gone,
                                        // nothing is deleted and the dialog simply closes.
                                        LocationTable LocationDataStatus = dbConnection.getLocationDataUsingId(keyId);
                                        if (LocationDataStatus != null) {
                                            int status_in = LocationDataStatus._statusId;
                                            Log.e("in Location", "Delete Marker status" + status_in);

                                            // Recent saved places with the same name are removed
                                            // before the location row itself.
                                            dbConnection.deleteRecentSavedPlacesUsingName(LocationDataStatus._name);

                                            // Returns how many rows were deleted. Only a count
                                            // above zero leads to the map and table updates.
                                            int db = dbConnection.deleteLocationData(keyId);
                                            if (db > 0) {

                                                // Status 1 marks the location in use on the route
                                                // screen, so deleting it clears the route's source
                                                // and target. It also resets every favourite and
                                                // location status to 0 and removes the matching
                                                // SAVEDLOCATION entry.
                                                if (status_in == 1) {

                                                    StandardRouteActivity.mapObject.selectedSourceLocation = null;
                                                    StandardRouteActivity.mapObject.SelectedTargetLocation = null;
                                                    StandardRouteActivity.activeSourceLatLng = null;
                                                    StandardRouteActivity.activeTargetLatLng = null;

                                                    dbConnection.updateAllFavouriteplacesStatusId(0);
                                                    dbConnection.updateAllLocationStatusId(0);
                                                    dbConnection.deleteusingID_and_locationfrom(keyId, "SAVEDLOCATION");


                                                    // The route's From and To labels and the stored
                                                    // source and target go back to their empty state.
                                                    // The bottom map padding is set to 15 percent of
                                                    // screen height, which is 288 px on a
                                                    // 1920-pixel-tall screen.
                                                    StandardRouteActivity.mapObject.tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From));
                                                    StandardRouteActivity.mapObject.tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To));
                                                    Preferences.saveSourceLocation(LocationActivity.this, null);
                                                    Preferences.saveTargetLocation(LocationActivity.this, null);
                                                    StandardRouteActivity.mapObject.isActiveTargetChanged = true;
                                                    StandardRouteActivity.mapObject.mapView.setPadding(0, 0, 0, (int) (dScreenSizeHeight * .15));

                                                    // redrawMap does not redraw the saved places.
                                                    StandardRouteActivity.mapObject.RemoveLocationMarker(keyId);
                                                    // redrawMap runs after the marker removal, for the
                                                    // active-location case only.
                                                    StandardRouteActivity.mapObject
                                                            .redrawMap();
                                                } else {

                                                    // Remove the location marker from the map
                                                    StandardRouteActivity.mapObject.RemoveLocationMarker(keyId);
                                                }

                                                // Rebuilds the table so the deleted location's four
                                                // rows disappear.
                                                redrawEverything();
                                                Log.d("location delete", " success.. tag=" + keyId);
                                                // GoogleAnalytics
                                                StandardRouteActivity.mapObject.mTracker
                                                        .send(new HitBuilders.EventBuilder()
                                                                .setCategory("MapButton")
                                                                .setAction("Delete Places")
                                                                .setLabel("My Location Deleted(from location page)")
                                                                .build());

                                            }
                                        }

                                        // The dialog is closed whether or not the delete went
                                        // ahead.
                                        dialog.cancel();
                                    }
                                });

                        deleteAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        deleteAlert.show();
                    }
                });

                // Added after the button listener is set, completing the latitude row.
                myLocation_TableLayout.addView(tableRow2, rowParams);


                TableRow tableRow3 = new TableRow(this);
                // For the longitude row the bottom padding is the larger one, mirroring the name
                // row above it.
                tableRow3.setPadding(dScreenSizeWidth / 100, dScreenSizeHeight / 200, dScreenSizeWidth / 100, dScreenSizeHeight / 100);
                tableRow3.setTag(locationData.getLocationID());
                TableRow.LayoutParams rowParams1 = new TableRow.LayoutParams();
                rowParams1.width = LayoutParams.MATCH_PARENT;
                rowParams1.height = LayoutParams.WRAP_CONTENT;

                TextView labelLongitudeTextView = new TextView(this);
                labelLongitudeTextView.setTextAppearance(this, R.style.style_tSmall);
                labelLongitudeTextView.setText(getResources().getString(R.string.text_LocationTab_Longitude));

                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    labelLongitudeTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                labelLongitudeTextView.setTypeface(Typeface.SERIF, Typeface.BOLD);
                labelLongitudeTextView.setSingleLine(true);
                labelLongitudeTextView.setTextColor(Color.WHITE);

                TableRow.LayoutParams rowColumn_Params6 = new TableRow.LayoutParams();


                rowColumn_Params6.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params6.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params6.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow3.addView(labelLongitudeTextView, rowColumn_Params6);

                TextView valueLongitudeTextView = new TextView(this);

                Longitude_db = Double.parseDouble(locationData.getLocationLongitude());
                valueLongitudeTextView.setText("" + df.format(Longitude_db));

                valueLongitudeTextView.setTextAppearance(this, R.style.style_tSmall);

                if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
                    valueLongitudeTextView.setTextAppearance(this, R.style.style_tMedium);
                }

                valueLongitudeTextView.setTypeface(Typeface.SANS_SERIF);
                valueLongitudeTextView.setSingleLine(true);
                valueLongitudeTextView.setTextColor(Color.WHITE);
                // Sets the text view's width to five ems.
                valueLongitudeTextView.setEms(5);

                TableRow.LayoutParams rowColumn_Params7 = new TableRow.LayoutParams();
                rowColumn_Params7.width = (int) ((double) dScreenSizeWidth / 2.7);
                rowColumn_Params7.height = LayoutParams.WRAP_CONTENT;
                rowColumn_Params7.gravity = Gravity.CENTER_VERTICAL | gravity_dirction;

                tableRow3.addView(valueLongitudeTextView, rowColumn_Params7);

                // Share button
                Button shareButton = new Button(this);
                shareButton.setBackgroundResource(R.drawable.icon_share);
                shareButton.setSingleLine(true);
                shareButton.setTag(locationData.getLocationID());

                TableRow.LayoutParams rowColumn_Params8 = new TableRow.LayoutParams();
                rowColumn_Params8.width = dScreenSizeWidth / 10;
                rowColumn_Params8.height = dScreenSizeWidth / 10;
                rowColumn_Params8.gravity = Gravity.CENTER;

                tableRow3.addView(shareButton, rowColumn_Params8);

                shareButton.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.i("share clicked", "------- share location data to friends ------");
                        // This local keyId hides the field of the same name, so sharing never
                        // changes the ID a pending delete dialog will use.
                        int keyId = (Integer) v.getTag();
                        // To get single local data from row_id

                        LocationTable LocationDataStatus = dbConnection.getLocationDataUsingId(keyId);
                        if (LocationDataStatus != null) {
                            // The stored name and coordinate strings go to the share helper. An
                            // analytics event is sent only when the record exists.
                            ShareLocationManager.find_location_address(LocationActivity.this,
                                    LocationDataStatus.getLocationName(), LocationDataStatus.getLocationLatitude(), LocationDataStatus.getLocationLongitude()
                            );

                            // GoogleAnalytics
                            StandardRouteActivity.mapObject.mTracker
                                    .send(new HitBuilders.EventBuilder()
                                            .setCategory("MapButton")
                                            .setAction("Share Places")
                                            .setLabel("My Location Shared(from location page)")
                                            .build());

                        }

                    }
                });

                myLocation_TableLayout.addView(tableRow3, rowParams1);

                // A thin divider row closes each location group. Its vertical padding is
                // height/800, which is 2 px on a 1920-pixel-tall screen.
                TableRow tableRow4 = new TableRow(this);


                tableRow4.setBackgroundResource(R.drawable.divider);
                tableRow4.setPadding(0, dScreenSizeHeight / 800, 0, dScreenSizeHeight / 800);

                TableRow.LayoutParams rowParams2 = new TableRow.LayoutParams();
                rowParams2.width = LayoutParams.MATCH_PARENT;
                rowParams2.height = LayoutParams.WRAP_CONTENT;


                TextView line = new TextView(this);
                // Text size 1 keeps the placeholder text view from adding height beyond the
                // padding.
                line.setTextSize(1);
                line.setLayoutParams(new TableRow.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


                tableRow4.addView(line);


                myLocation_TableLayout.addView(tableRow4, rowParams2);

            }
        } else {
            // Logs the no-data case; the table keeps whatever redrawEverything left, which is
            // nothing.
            Log.e("Location data", "there is datas are null");
        }

        Log.d("row state", "9");

    }

    /**
     * The list shows localized category names from the Places_API_List array. The clicked position
     * is used to index both that array and Places_Constant.Plces, so the two must be in the same
     * order and Plces at least as long.
     */
    public void create_places() {

        final String[] tPublicPlacesCategory = getResources()
                .getStringArray(R.array.Places_API_List);

        ArrayList<String> placesCategory_arraylist = new ArrayList<String>(
                Arrays.asList(tPublicPlacesCategory));

        publicPlacesCategoryListAdapter = new PublicPlacesCategoryListAdapter(
                LocationActivity.this, placesCategory_arraylist);
        listView_PublicPlacesCategoery.setAdapter(publicPlacesCategoryListAdapter);

        publicPlacesCategoryListAdapter.notifyDataSetChanged();

        // click listener for Public place category
        listView_PublicPlacesCategoery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                StandardRouteActivity.mapObject.mTracker
                        .send(new HitBuilders.EventBuilder()
                                .setCategory("MapButton")
                                .setAction("click")
                                .setLabel("Public Places")
                                .build());

                // Keeps the internal category name for the search and the localized label for the
                // dialog heading.
                mPublicPlace_SelectedCategoery = Places_Constant.Plces[position];
                mPublicPlace_SelectedCategoery_Locale = tPublicPlacesCategory[position];

                // Spaces become underscores, and doInBackground later lowercases the name. For
                // example, "Bus Station" becomes "Bus_Station" here and is sent as "bus_station".
                mPublicPlace_SelectedCategoery = mPublicPlace_SelectedCategoery.replace(" ", "_");


                // The search starts only when there is a connection and a known current location.
                // Otherwise a toast or an internet alert is shown and nothing is fetched.
                boolean isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent == true) {

                    if (StandardRouteActivity.MyLocationLatLng != null) {
                        // make a google search using MyLocation
                        new GooglePlaces_AsyncTask().execute();
                    } else {

                        Toast.makeText(LocationActivity.this, getResources().getString(
                                R.string.text_MyLocationNotFound),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Internet connection is not present Ask user to
                    // connect to Internet
                    alert.showInternetAlertMessage(LocationActivity.this);
                }


            }
        });
    }

    /**
     * onPreExecute shows a blocking progress dialog, doInBackground fetches places off the UI
     * thread, and onPostExecute closes the dialog and either shows the results or an alert chosen
     * from the status. The String parameters are not read, so the task is started with no
     * arguments.
     */
    class GooglePlaces_AsyncTask extends AsyncTask<String, Void, Void> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(Void result) {

            try {

                // The progress dialog is closed before the status is checked, so it never stays
                // open when an alert is shown.
                mProgressDialog.cancel();

                // Only OK opens the results dialog. display_nearest_Places reads
                // mPublicPlace_ResultArrayList, which the background step filled.
                if (mPublicPlace_ServerStatus.equals("OK")) {
                    Log.e("MyAsyncTask", "sucess Preexected");
                    mProgressDialog.cancel();
                    display_nearest_Places();

                } else if (mPublicPlace_ServerStatus.equals("ZERO_RESULTS")) {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_NotFound),
                            false);

                } else if (mPublicPlace_ServerStatus.equals("UNKNOWN_ERROR")) {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_UnknownError),
                            false);

                } else if (mPublicPlace_ServerStatus.equals("OVER_QUERY_LIMIT")) {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_OverQueryLimit),
                            false);

                } else if (mPublicPlace_ServerStatus.equals("REQUEST_DENIED")) {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_RequestDenied),
                            false);

                } else if (mPublicPlace_ServerStatus.equals("INVALID_REQUEST")) {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_InvalidRequest),
                            false);

                } else {

                    alert.showAlertDialog(
                            LocationActivity.this,
                            getResources().getString(R.string.text_Title_Info),
                            getResources().getString(
                                    R.string.text_Places_UnknownError),
                            false);
                }

            } catch (Exception e) {
                // An exception while showing the results or an alert is only logged.
                Log.e("PostExecute error", " " + e);
            }

        }

        @Override
        protected void onPreExecute() {

            try {
                // The progress dialog cannot be cancelled by the user; only onPostExecute closes
                // it.
                mProgressDialog = new ProgressDialog(LocationActivity.this);
                mProgressDialog.setMessage(getResources().getString(
                        R.string.text_ProgressBar_Loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

            } catch (Exception e) {
                Log.e("Pre Exception Error", " " + e);
            }

        }

        @Override
        protected Void doInBackground(String... url) {
            try {

                // The location is passed as one "latitude,longitude" string. The status stays an
                // unknown error unless the reply gives one. Any exception is only logged, and the
                // result list then keeps its previous value.
                mPublicPlace_ServerStatus = "UNKNOWN_ERROR";
                // The request takes the Places_api string resource, the current location, the
                // lowercased category and the route screen's language code. MyLocationLatLng is
                // read again here, after it was checked in the click handler.
                GetPlacesList get_place = new GetPlacesList(getResources()
                        .getString(R.string.Places_api),
                        StandardRouteActivity.MyLocationLatLng.latitude
                                + ","
                                + StandardRouteActivity.MyLocationLatLng.longitude,
                        mPublicPlace_SelectedCategoery.toLowerCase(),
                        StandardRouteActivity.language_code);

                // Replaces the shared result list, so any earlier index stored in a marker snippet
                // now refers to this new list.
                mPublicPlace_ResultArrayList = get_place.getResult();

            } catch (Exception e) {
                Log.v("route finder error", "" + e);
            }

            return null;
        }
    }

    public void display_nearest_Places() {

        // Shows the nearby search results in a dialog with a list and a map view; the map markers
        // are drawn once the map is ready.
        final Dialog dialog = new Dialog(this, R.style.InstructionDialog);
        // The dialog is shown without a title bar, using its own heading view instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.places_list);

        // These two fields are reassigned for every new dialog so onMapReady and the button
        // handlers act on the views of the dialog now on screen.
        mapviewRelativelayout = (RelativeLayout) dialog
                .findViewById(R.id.mapview_relativelayout);

        mapview_button = (Button) dialog.findViewById(R.id.mapview_button);
        final Button listview_button = (Button) dialog
                .findViewById(R.id.listview_button);

        ImageView mylocation_publicplaces = (ImageView) dialog
                .findViewById(R.id.imageView_myLocation_public_places);

        TextView SelectcategryTextview = (TextView) dialog
                .findViewById(R.id.heading);

        // Shows the localized category name after the nearest-places prefix.
        SelectcategryTextview.setText(getString(R.string.text_SearchPlaceTab_Nearest) + " "
                + mPublicPlace_SelectedCategoery_Locale);

        // The heading is large and bold on large screens, and medium and bold otherwise.
        if (sScreenSize.equals("XLARGE") || sScreenSize.equals("LARGE")) {
            SelectcategryTextview.setTextAppearance(this, R.style.style_tLarge);
            SelectcategryTextview.setTypeface(null, Typeface.BOLD);
        } else {
            SelectcategryTextview.setTextAppearance(this, R.style.style_tMedium);
            SelectcategryTextview.setTypeface(null, Typeface.BOLD);
        }

        ImageView closeImageview = (ImageView) dialog
                .findViewById(R.id.closeImageview);

        closeImageview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing, not cancelling, triggers the dismiss listener below that removes the
                // map fragment.
                dialog.dismiss();
            }
        });

        listview_RouteInfo = (ListView) dialog
                .findViewById(R.id.Places_List);

        // The list shows the same result list that the markers index into.
        NearestPlaceList_adapter = new NearestPlcaeDetails_Adapter(
                LocationActivity.this, mPublicPlace_ResultArrayList);
        listview_RouteInfo.setAdapter(NearestPlaceList_adapter);

        NearestPlaceList_adapter.notifyDataSetChanged();

        ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapview_PublicPlaces)).getMapAsync(this);

        mylocation_publicplaces.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Zoom level 18 is a close, street-level view. Without a known location only a
                // short toast is shown.
                if (StandardRouteActivity.MyLocationLatLng != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory
                            .newLatLngZoom(
                                    StandardRouteActivity.MyLocationLatLng, 18);
                    mapView_PublicPlaces.animateCamera(cameraUpdate);
                } else {
                    Toast.makeText(LocationActivity.this, getResources().getString(
                                    R.string.text_MyLocationNotAvailable),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        listview_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // switch to the list view
                if (listview_RouteInfo.getVisibility() != View.VISIBLE) {

                    mapviewRelativelayout.setVisibility(View.GONE);
                    listview_RouteInfo.setVisibility(View.VISIBLE);

                }

            }
        });

        // On dismiss, the map container is emptied and the map fragment is removed from the
        // fragment manager. commitAllowingStateLoss lets the removal go through even after the
        // activity state has been saved. Any exception here is swallowed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

                mapviewRelativelayout.removeAllViews();

                try {
                    android.support.v4.app.Fragment fragment = LocationActivity.this.getSupportFragmentManager()
                            .findFragmentById(R.id.mapview_PublicPlaces);
                    FragmentTransaction ft = LocationActivity.this
                            .getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                }

            }
        });

        dialog.show();

    }

    /**
     * Every earlier marker is removed first. Then a my-location marker is added, and one marker
     * for each search result, using a different icon and status for results already saved as
     * favourites. The camera is zoomed to fit only when there are results.
     */
    public void draw_marker_places() {

        String Ssnippet;

        if (publicPlace_Marker.size() > 0) {
            // Removing old Markers
            for (Marker mMarker : publicPlace_Marker) {
                mMarker.remove();
            }
            // clear the list
            publicPlace_Marker.clear();
        }

        // adding marker for my location
        LatLng places_map_Mylocation = new LatLng(
                StandardRouteActivity.currentUserLocation.getLatitude(),
                StandardRouteActivity.currentUserLocation.getLongitude());

        // The my-location snippet pads two -1 fields after the accuracy text, so the info-window
        // handler never sees status "0" for this marker.
        Ssnippet = getResources().getString(
                R.string.text_Markers_AccurateTo)
                + " "
                + StandardRouteActivity.currentUserLocation.getAccuracy()
                + " "
                + getResources().getString(
                R.string.text_Markers_AccurateTo_Meters)
                + "@##@-1@##@-1";

        publicPlace_Marker.add(mapView_PublicPlaces
                .addMarker(new MarkerOptions()
                        .position(places_map_Mylocation)
                        .title(getResources().getString(
                                R.string.text_Markers_MyLocation))
                        .snippet(Ssnippet)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.mylocationdot))));
        // With no results, only the my-location marker is shown and no zoom happens.
        if (mPublicPlace_ResultArrayList != null) {

            ArrayList<Places> DB_NearestPlaceList = dbConnection
                    .getAllplacesData();

            for (int i = 0; i < mPublicPlace_ResultArrayList.size(); i++) {

                int markerPin = R.drawable.favourite_marker;
                int status = 0;

                // Result coordinates are strings, parsed here for the marker position.
                LatLng places_marker_postion = new LatLng(
                        Double.parseDouble(mPublicPlace_ResultArrayList
                                .get(i).latitude), Double
                        .parseDouble(mPublicPlace_ResultArrayList
                                .get(i).longitude));

                // A result counts as a favourite only if its name, latitude and longitude strings
                // all exactly equal a database row. The loop stops at the first match. For
                // example, "Cafe" at "1.0","2.0" matches a row with the same three strings, but
                // not one stored as "1.00".
                for (Places places : DB_NearestPlaceList) {

                    if (places
                            .getPlacename()
                            .equals(mPublicPlace_ResultArrayList
                                    .get(i).Place_name)
                            && places
                            .getlatitude()
                            .equals(mPublicPlace_ResultArrayList
                                    .get(i).latitude)
                            && places
                            .getLongitude()
                            .equals(mPublicPlace_ResultArrayList
                                    .get(i).longitude)) {

                        markerPin = R.drawable.favourite_marker_2;
                        status = 1;
                        break;
                    }

                    else {

                        markerPin = R.drawable.favourite_marker;
                        status = 0;

                    }
                }
                // The snippet stores the list index and the status, for example "5@##@1" for saved
                // result 5.
                Ssnippet = i + "@##@" + status;
                publicPlace_Marker
                        .add(mapView_PublicPlaces
                                .addMarker(new MarkerOptions()
                                        .position(places_marker_postion)
                                        .snippet(Ssnippet)
                                        .title(mPublicPlace_ResultArrayList
                                                .get(i).Place_name)
                                        .draggable(false)
                                        .icon(BitmapDescriptorFactory
                                                .fromResource(markerPin))));
            }
            // Called once after all markers are added, so the bounds include every result and the
            // my-location marker.
            zoomMarkers_places();

        }
    }

    /**
     * newLatLngBounds needs the map view to have a size, so the camera move waits for a global
     * layout pass of the map fragment's view. The listener removes itself on its first call, so
     * the zoom runs once per call of this method.
     */
    public void zoomMarkers_places() {

        if (publicPlace_Marker.size() > 0) {

            Fragment map_Fragment = getSupportFragmentManager()
                    .findFragmentById(R.id.mapview_PublicPlaces);

            final View mView = map_Fragment.getView();

            if (mView.getViewTreeObserver().isAlive()) {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressLint("NewApi")
                            public void onGlobalLayout() {

                                try {
                                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                                    for (Marker mMarker : publicPlace_Marker) {
                                        // The bounds grow to contain every marker in the list, the
                                        // my-location marker included.
                                        builder.include(mMarker.getPosition());
                                    }

                                    LatLngBounds bounds = builder.build();

                                    // Below API 16 only the older method name exists for removing
                                    // the listener.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        mView.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(
                                                        this);
                                    } else {
                                        mView.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(
                                                        this);
                                    }

                                    // Padding is one eighth of the screen width, which is 135 px
                                    // on a 1080-pixel-wide screen, keeping edge markers away from
                                    // the map border.
                                    int padding = dScreenSizeWidth / 8;

                                    CameraUpdate cu = CameraUpdateFactory
                                            .newLatLngBounds(bounds, padding);
                                    mapView_PublicPlaces.animateCamera(cu);
                                } catch (Exception e) {
                                    Log.i("Catch Error Log ",
                                            "Zoom Markers method");
                                    // Any failure while building bounds or moving the camera is
                                    // logged, and the camera stays where it was.
                                    e.printStackTrace();
                                }
                            }
                        });
            }

        }

    }

    /**
     * A new adapter is built from a fresh database read each time, so the favourites list always
     * reflects the current table contents.
     */
    public void display_favourite_Places() {

        placeDetailsListAdpter = new MyFavouriteList_Adapter(
                LocationActivity.this,
                dbConnection
                        .getAllFavoriteplacesData());

        listView_MyFavourite.setAdapter(placeDetailsListAdpter);
        placeDetailsListAdpter.notifyDataSetChanged();

    }

}
