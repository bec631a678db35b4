/*
 * Keeps the app's place data in one local SQLite database with four tables: tracked locations with
 * a status id, favourite places with visibility, status and an image file, recent searches, and
 * recent saved location details. Most methods open the database through the helper, run their
 * statements, map cursor columns to model objects by position and close the database before
 * returning, so calls do not share an open handle. The column positions used when reading follow
 * the order of the CREATE TABLE statements in onCreate. getAllplacesData also refills three static
 * lists that every instance shares.
 */
package com.belrarix.gpsconnect.vmlocation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclass of SQLiteOpenHelper, so the framework calls onCreate the first time the database is
 * opened and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the helper call onUpgrade the next time an existing database is
	 * opened; only an upgrade that starts from version 4 gets special handling there.
	 */
	private static final int DATABASE_VERSION = 5;

	private static final String DATABASE_NAME = "gpsDrivingRouteDataBase";

	/**
	 * Tracked locations table: id is an autoincrement key, lat and lon are stored as text, and
	 * statusid is 0 when an insert does not supply it.
	 */
	private static final String TABLE_LOCATIONS = "locations";
	private static final String KEY_DB_ID = "id";
	private static final String KEY_DB_NAME = "name";
	private static final String KEY_DB_LATITUDE = "lat";
	private static final String KEY_DB_LONGITUDE = "lon";
	private static final String KEY_DB_STATUS_ID = "statusid";

	/**
	 * Column names for favourite_places, public so code outside this class can use them. Their
	 * creation order fixes the cursor positions 0 to 8 that the readers below use.
	 */
	public static final String KEY_CATEGORY = "category";
	public static final String KEY_PLACES_NAME = "place_name";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_LATITUDE = "Latitude";
	public static final String KEY_LONGITUDE = "Longitude";
	public static final String KEY_LOCATION_ID = "Location_id";
	public static final String KEY_VISIBILITY = "visibility";
	public static final String KEY_STATUS = "status";
	public static final String KEY_IMAGE_FILE = "Image_file";
	private static final String TABLE_FAV_PLACE = "favourite_places";

	// ------- RECENT SEARCHES ---------------------
	public static final String KEY_RSP_LOCATIONID = "RSP_locationid";
	/**
	 * KEY_RSP_LOCATIONID just above is the integer primary key of the recent-search table, and the
	 * readers sort on it to find the newest searches.
	 */
	public static final String KEY_RSP_LOCATIONNAME = "RSP_locationName";
	public static final String KEY_RSP_LATITIDE = "RSP_LocationLatitude";
	public static final String KEY_RSP_LONGITUDE = "RSP_LocationLongitude";
	public static final String KEY_RSP_LOCATIONADDRESS = "RSP_LocationAdddress";

	private static final String TABLE_RECENT_SEARCH_PLACES = "Recent_searchPlaces";

	// ------- RECENT SAVED PLACES ---------------------
	public static final String KEY_RSL_LOCATIONID = "RSL_locationid";
	/**
	 * Columns of Recent_LocationDetails. KEY_LOCATIONFROM receives the address field of a
	 * Recent_Locations and KEY_RSL_DB_LOCID receives its id, so one model type serves this table
	 * too.
	 */
	public static final String KEY_RSL_LOCATIONNAME = "RSL_locationName";
	public static final String KEY_RSL_LATITIDE = "RSL_LocationLatitude";
	public static final String KEY_RSL_LONGITUDE = "RSL_LocationLongitude";
	public static final String KEY_LOCATIONFROM = "LocationFrom";
	/**
	 * Same text as KEY_LOCATION_ID, but in a different table, where it is a plain integer column
	 * rather than the key.
	 */
	public static final String KEY_RSL_DB_LOCID = "Location_id";

	// Old table, dropped when upgrading from version 4
	private static final String TABLE_RECENT_SAVED_LOCATION = "Recent_LocationPlaces";

	/**
	 * Recent saved locations live in this table; onCreate creates it, while
	 * TABLE_RECENT_SAVED_LOCATION is only ever dropped.
	 */
	private static final String TABLE_RECENT_LOCATION_DETAILS = "Recent_LocationDetails";

	public DatabaseHandler(Context context) {
		// Passing a null CursorFactory uses the default cursors; the database file is not opened
		// until the first getReadableDatabase or getWritableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The locale is set before the tables are created, so text comparison and sorting follow
		// the device's default locale.
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);

		// IF NOT EXISTS lets onUpgrade call this method again without failing on tables that
		// already exist; those tables keep their layout and their rows.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCATIONS + "("
				+ KEY_DB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_DB_NAME + " TEXT,"
				+ KEY_DB_LATITUDE + " TEXT," + KEY_DB_LONGITUDE + " TEXT,"
				+ KEY_DB_STATUS_ID + " INTEGER DEFAULT 0" + ")";
		db.execSQL(CREATE_CONTACTS_TABLE);

		String CREATE_FAVOURITE_PLACES = "CREATE TABLE IF NOT EXISTS " + TABLE_FAV_PLACE + "(" + KEY_CATEGORY
				+ " VARCHAR, " + KEY_PLACES_NAME + " VARCHAR, " + KEY_ADDRESS + " VARCHAR, " + KEY_LATITUDE + " VARCHAR, "
				+ KEY_LONGITUDE + " VARCHAR, " + KEY_LOCATION_ID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " + KEY_VISIBILITY + "  INTEGER DEFAULT 0, " + KEY_STATUS + " INTEGER DEFAULT 0, " + KEY_IMAGE_FILE +" VARCHAR )";
		db.execSQL(CREATE_FAVOURITE_PLACES);

		String CREATE_RECENT_SEARCH_PLACES = "CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_SEARCH_PLACES + "("
				+ KEY_RSP_LOCATIONID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " + KEY_RSP_LOCATIONNAME + " VARCHAR, "
				+ KEY_RSP_LATITIDE + " VARCHAR, " + KEY_RSP_LONGITUDE + " VARCHAR," +KEY_RSP_LOCATIONADDRESS + " VARCHAR )";
		db.execSQL(CREATE_RECENT_SEARCH_PLACES);

		String CREATE_RECENT_SAVED_LOCATIONS = "CREATE TABLE IF NOT EXISTS " + TABLE_RECENT_LOCATION_DETAILS + "("
				+ KEY_RSL_LOCATIONID + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, " + KEY_RSL_LOCATIONNAME + " VARCHAR, "
				+ KEY_RSL_LATITIDE + " VARCHAR, " + KEY_RSL_LONGITUDE + " VARCHAR, " +KEY_LOCATIONFROM + " VARCHAR, " +KEY_RSL_DB_LOCID + " INTEGER )";
		db.execSQL(CREATE_RECENT_SAVED_LOCATIONS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only an upgrade that starts at version 4 drops the old table; its rows are not copied
		// into Recent_LocationDetails.
		if(oldVersion == 4)
		db.execSQL("DROP TABLE IF EXISTS "+ TABLE_RECENT_SAVED_LOCATION);
		// Running onCreate again adds any table that is missing, such as Recent_LocationDetails
		// after the drop, and leaves the others as they are.
		onCreate(db);
	}

	/**
	 * Inserts one location row and closes the database. The generated id is not read back here;
	 * addandReturnLocationData does that.
	 */
	public void addLocationData(LocationTable locationData) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_DB_NAME, locationData.getLocationName());
		values.put(KEY_DB_LATITUDE, locationData.getLocationLatitude());
		values.put(KEY_DB_LONGITUDE, locationData.getLocationLongitude());
		values.put(KEY_DB_STATUS_ID, locationData.getLocationStatusId());

		db.insert(TABLE_LOCATIONS, null, values);
		db.close();
	}

	/**
	 * Inserts the row, then reads back the first row whose status id, latitude and longitude equal
	 * the inserted ones. For status 1, lat "12.5" and lon "77.6" the query matches statusid '1',
	 * lat '12.5' and lon '77.6'. If an older row already holds these values, that row may be the
	 * one returned. Returns null when nothing matches.
	 */
	public LocationTable addandReturnLocationData(LocationTable locationData) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_DB_NAME, locationData.getLocationName());
		values.put(KEY_DB_LATITUDE, locationData.getLocationLatitude());
		values.put(KEY_DB_LONGITUDE, locationData.getLocationLongitude());
		values.put(KEY_DB_STATUS_ID, locationData.getLocationStatusId());

		db.insert(TABLE_LOCATIONS, null, values);

		Cursor cursor = db.query(TABLE_LOCATIONS, new String[] { KEY_DB_ID,KEY_DB_NAME,KEY_DB_LATITUDE,KEY_DB_LONGITUDE,KEY_DB_STATUS_ID }, KEY_DB_STATUS_ID+"=? AND "+KEY_DB_LATITUDE+"=? AND "+KEY_DB_LONGITUDE+"=?",
				new String[] { String.valueOf(locationData.getLocationStatusId()),String.valueOf(locationData.getLocationLatitude()),String.valueOf(locationData.getLocationLongitude()) }, null, null, null,null);

		LocationTable locationData1 = null;

		if (cursor!=null && cursor.moveToFirst())
		{
			// Id and status are read as strings and parsed, so a null in either column would make
			// Integer.parseInt throw NumberFormatException.
			locationData1 = new LocationTable(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2),cursor.getString(3),Integer.parseInt(cursor.getString(4)));
			cursor.close();
			db.close();
		}
		else
		{
			if (cursor != null) cursor.close();
			db.close();
		}
		return locationData1;
	}

	/**
	 * Returns the first location whose status id equals status_id, or null if there is none. When
	 * several rows match, no ORDER BY decides which one comes first.
	 */
	public LocationTable getLocationDataUsingStatusId(int status_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_LOCATIONS,
				new String[] { KEY_DB_ID, KEY_DB_NAME, KEY_DB_LATITUDE, KEY_DB_LONGITUDE, KEY_DB_STATUS_ID }, KEY_DB_STATUS_ID + "=?",
				new String[] { String.valueOf(status_id) }, null, null, null, null);

		LocationTable locationData = null;

		if (cursor != null && cursor.moveToFirst()) {
			locationData = new LocationTable(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)));
			cursor.close();
			db.close();
		} else {
			if (cursor != null) cursor.close();
			db.close();
		}

		return locationData;
	}

	/**
	 * Looks up one location by its primary key and returns null when the id does not exist.
	 */
	public LocationTable getLocationDataUsingId(int id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_LOCATIONS,
				new String[] { KEY_DB_ID, KEY_DB_NAME, KEY_DB_LATITUDE, KEY_DB_LONGITUDE, KEY_DB_STATUS_ID }, KEY_DB_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);

		LocationTable locationData = null;

		if (cursor != null && cursor.moveToFirst()) {
			locationData = new LocationTable(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), Integer.parseInt(cursor.getString(4)));
			cursor.close();
			db.close();
		} else {
			if (cursor != null) cursor.close();
			db.close();
		}

		return locationData;
	}

	/**
	 * Reads every location. SELECT * yields the columns in creation order (id, name, lat, lon,
	 * statusid), which positions 0 to 4 rely on. An empty table gives an empty list.
	 */
	public List<LocationTable> getAllLocationsData() {
		List<LocationTable> locationDataList = new ArrayList<LocationTable>();
		String selectQuery = "SELECT  * FROM " + TABLE_LOCATIONS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				LocationTable locationData = new LocationTable();
				locationData.setLocationID(Integer.parseInt(cursor.getString(0)));
				locationData.setLocationName(cursor.getString(1));
				locationData.setLocationLatitude(cursor.getString(2));
				locationData.setLocationLongitude(cursor.getString(3));
				locationData.setLocationStatusId(Integer.parseInt(cursor.getString(4)));
				locationDataList.add(locationData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return locationDataList;
	}

	/**
	 * Sets both coordinates of the row whose id equals keyID, which is passed as text. Returns the
	 * number of rows changed, 0 if the id is unknown.
	 */
	public int updateLocationLatLng(String latitude, String longitude, String keyID) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_DB_LATITUDE, latitude);
		values.put(KEY_DB_LONGITUDE, longitude);

		int numRows = db.update(TABLE_LOCATIONS, values, KEY_DB_ID + " = ?", new String[] { keyID });

		db.close();

		return numRows;
	}

	/**
	 * Because id is the primary key, this returns 1 when the row exists and 0 otherwise.
	 */
	public int updateLocationStatusId(int keyID, int newStatusID) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_DB_STATUS_ID, newStatusID);

		int numRows = db.update(TABLE_LOCATIONS, values, KEY_DB_ID + " = ?", new String[] { String.valueOf(keyID) });

		db.close();

		return numRows;
	}

	// updating database
	public int updateAllLocationStatusId(int newStatusID) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_DB_STATUS_ID, newStatusID);

		// A null where clause updates every row, so the return value equals the number of rows in
		// the table.
		int numRows = db.update(TABLE_LOCATIONS, values, null, null);

		db.close();

		return numRows;
	}

	/**
	 * Removes the location with this id and returns 1 if it existed, else 0.
	 */
	public int deleteLocationData(int keyId) {
		SQLiteDatabase db = this.getWritableDatabase();

		int numRows = db.delete(TABLE_LOCATIONS, KEY_DB_ID + " = ?", new String[] { String.valueOf(keyId) });

		db.close();

		return numRows;
	}

	/**
	 * Counts by fetching every row and asking the cursor for its size, so the cost grows with the
	 * table.
	 */
	public int getLocationDataCount() {
		String countQuery = "SELECT  * FROM " + TABLE_LOCATIONS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int numRows = cursor.getCount();
		cursor.close();
		db.close();

		return numRows;
	}

	/**
	 * getReadableDatabase opens the database if it is closed, so this call may open it only to
	 * close it again.
	 */
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	/**
	 * Static lists shared by every instance and refilled by getAllplacesData; index i in each of
	 * the three lists belongs to the same favourite place.
	 */
	public static ArrayList<String> FavouritePlaceName = new ArrayList<String>();
	public static ArrayList<String> FavouriteLatList = new ArrayList<String>();
	public static ArrayList<String> FavouriteLonList = new ArrayList<String>();

	/**
	 * Inserts one favourite. Location_id is generated and status takes its default of 0, since
	 * neither is put in the values.
	 */
	public void addfavourteplacesdata(FAVORITE_PLACES favouriteplacesData) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CATEGORY, favouriteplacesData.getcategory());
		values.put(KEY_PLACES_NAME, favouriteplacesData.getPlacename());
		values.put(KEY_ADDRESS, favouriteplacesData.getaddress());
		values.put(KEY_LATITUDE, favouriteplacesData.getLatitude());
		values.put(KEY_LONGITUDE, favouriteplacesData.getLongitude());
		values.put(KEY_IMAGE_FILE, favouriteplacesData.getImagefile());
		values.put(KEY_VISIBILITY, favouriteplacesData.getVisibiltiy());

		db.insert(TABLE_FAV_PLACE, null, values);
		Log.e("Fav DB ", " Sucessfully inaserted ");

		db.close();
	}

	/**
	 * Maps each favourite_places row by position, following the order in onCreate: category, name,
	 * address, lat, lon, id, visibility, status, image file.
	 */
	public ArrayList<FAVORITE_PLACES> getAllFavoriteplacesData() {
		ArrayList<FAVORITE_PLACES> favouriteplacesList = new ArrayList<FAVORITE_PLACES>();
		String selectQuery = "SELECT  * FROM " + TABLE_FAV_PLACE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				FAVORITE_PLACES favouriteplacesData = new FAVORITE_PLACES();
				favouriteplacesData.setcategory(cursor.getString(0));
				favouriteplacesData.setPlacename(cursor.getString(1));
				favouriteplacesData.setaddress(cursor.getString(2));
				favouriteplacesData.setLatitude(cursor.getString(3));
				favouriteplacesData.setLongitude(cursor.getString(4));
				Log.i("da fav placelongitude", "" + cursor.getString(4));
				favouriteplacesData.setlocationid(cursor.getInt(5));
				favouriteplacesData.setvisibilty(cursor.getInt(6));
				favouriteplacesData.setstatus(cursor.getInt(7));
				favouriteplacesData.setImagefile(cursor.getString(8));
				favouriteplacesList.add(favouriteplacesData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return favouriteplacesList;
	}

	/**
	 * Sets the status of every favourite and returns how many rows changed.
	 */
	public int updateAllFavouriteplacesStatusId(int newStatusID) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_STATUS, newStatusID);

		int numRows = db.update(TABLE_FAV_PLACE, values, null, null);

		db.close();

		return numRows;
	}

	/**
	 * Deletes by the generated Location_id and returns 1 or 0.
	 */
	public int deletefavPlaces_Location(int Location_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		int numRows = db.delete(TABLE_FAV_PLACE, KEY_LOCATION_ID + " = ?", new String[] { String.valueOf(Location_id) });

		db.close();

		return numRows;
	}

	/**
	 * Both ints are written directly into the SQL text. The method returns the visibility argument
	 * as given, not a count of changed rows, so its result does not show whether the id existed.
	 */
	public int updateFavouritePlaceVisibility(int Location_id, int visibility) {

		SQLiteDatabase db = this.getWritableDatabase();

		String SelectQuery = " UPDATE " + TABLE_FAV_PLACE + " SET " + KEY_VISIBILITY + " = " + visibility
				+ " WHERE " + KEY_LOCATION_ID + " = " + Location_id;

		db.execSQL(SelectQuery);

		return visibility;

	}

	/**
	 * The argument is matched against Location_id, not against visibility. Since Location_id is
	 * the primary key, at most one row matches; its visibility column (position 6) is returned, or
	 * 0 when no row has that id.
	 */
	public int getsingleFavouritePlaceVisiblity(int Visibility)

	{

		String selectQuery = "SELECT  * FROM " + TABLE_FAV_PLACE + " WHERE  " + KEY_LOCATION_ID + " = " + Visibility;
		int visibility_status = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {

				visibility_status = cursor.getInt(6);
				Log.e("DB Visibility",""+visibility_status);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		Log.e("DB Visibility",""+visibility_status);
		return visibility_status;

	}

	/**
	 * Sets the status of the favourite whose Location_id is keyID and returns the number of rows
	 * changed.
	 */
	public int updateFavouriteStatusId(int keyID, int newStatusID) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_STATUS, newStatusID);

		int numRows = db.update(TABLE_FAV_PLACE, values, KEY_LOCATION_ID + " = ?", new String[] { String.valueOf(keyID) });

		db.close();

		return numRows;
	}

	/**
	 * Builds Places objects from the favourite rows, using the image file column as the icon, and
	 * refills the static name and coordinate lists in the same pass. The lists are cleared first,
	 * so they never keep entries from an earlier call.
	 */
	public ArrayList<Places> getAllplacesData() {
		ArrayList<Places> placesList = new ArrayList<Places>();
		String selectQuery = "SELECT  * FROM " + TABLE_FAV_PLACE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		FavouriteLonList.clear();
		FavouriteLatList.clear();
		FavouritePlaceName.clear();

		if (cursor.moveToFirst()) {
			do {
				Places favouriteplacesData = new Places();
				favouriteplacesData.setPlacename(cursor.getString(1));
				favouriteplacesData.setAddress(cursor.getString(2));
				favouriteplacesData.setLatitude(cursor.getString(3));
				favouriteplacesData.setLongitude(cursor.getString(4));
				favouriteplacesData.setIcon(cursor.getString(8));
				FavouritePlaceName.add(cursor.getString(1));
				FavouriteLatList.add(cursor.getString(3));
				FavouriteLonList.add(cursor.getString(4));
				placesList.add(favouriteplacesData);

			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return placesList;

	}

	/**
	 * Returns the first favourite whose status equals status_id, or null. The nine columns are
	 * requested explicitly, in the order the constructor takes them.
	 */
	public FAVORITE_PLACES getFavouritePlaceDataUsingStatusId(int status_id) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_FAV_PLACE,
				new String[] { KEY_CATEGORY, KEY_PLACES_NAME, KEY_ADDRESS, KEY_LATITUDE, KEY_LONGITUDE, KEY_LOCATION_ID, KEY_VISIBILITY, KEY_STATUS, KEY_IMAGE_FILE }, KEY_STATUS + "=?",
				new String[] { String.valueOf(status_id) }, null, null, null, null);

		FAVORITE_PLACES favouriteplacesData = null;

		if (cursor != null && cursor.moveToFirst()) {
			
			favouriteplacesData = new FAVORITE_PLACES(cursor.getString(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7), cursor.getString(8));
			cursor.close();
			db.close();
		} else {
			if (cursor != null) cursor.close();
			db.close();
		}

		return favouriteplacesData;
	}

	/**
	 * Adds a recent search; the id is generated, and the logged value is the new row id, or -1 if
	 * the insert failed.
	 */
	public void addRecentSearchLocationData(Recent_Locations recentLocation) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RSP_LOCATIONNAME, recentLocation.getLocationName());
		values.put(KEY_RSP_LATITIDE, recentLocation.getLocationLatitude());
		values.put(KEY_RSP_LONGITUDE, recentLocation.getLocationLongitude());
		values.put(KEY_RSP_LOCATIONADDRESS, recentLocation.getLocationAddress());

		long i = db.insert(TABLE_RECENT_SEARCH_PLACES, null, values);

		Log.i("row inseting", "" + i);

		db.close();
	}

	/**
	 * Counts recent searches the same way getLocationDataCount counts locations.
	 */
	public int getRecentSearchPlaces_Count() {
		String countQuery = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int numRows = cursor.getCount();
		cursor.close();
		db.close();

		return numRows;
	}

	/**
	 * True when at least one recent search has exactly this name. SQL = on text compares with
	 * binary collation here, so case and spacing must match.
	 */
	public Boolean isRecentsearchPlaceFound(String locationName) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_RECENT_SEARCH_PLACES,
				new String[] { KEY_RSP_LOCATIONID, KEY_RSP_LOCATIONNAME, KEY_RSP_LATITIDE, KEY_RSP_LONGITUDE,KEY_RSP_LOCATIONADDRESS }, KEY_RSP_LOCATIONNAME+"=?",
				new String[] { String.valueOf(locationName) }, null, null, null, null);

		Boolean flag;
		if (cursor!=null && cursor.moveToFirst()) {
			cursor.close();
			db.close();
			flag = true;
		}
		else
		{
			if (cursor != null) cursor.close();
			db.close();
			flag = false;
		}
		return flag;
	}

	/**
	 * Newest first: sorting on the autoincrement id in descending order puts the latest insert at
	 * index 0.
	 */
	public ArrayList<Recent_Locations> getallRecentSearch() {
		ArrayList<Recent_Locations> RecentLocationList = new ArrayList<Recent_Locations>();
		String selectQuery = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES + " ORDER BY " + KEY_RSP_LOCATIONID
				+ " DESC ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				Recent_Locations RecentlocationData = new Recent_Locations();
				RecentlocationData.setLocationID(Integer.parseInt(cursor.getString(0)));
				RecentlocationData.setLocationName(cursor.getString(1));
				RecentlocationData.setLocationLatitude(cursor.getString(2));
				RecentlocationData.setLocationLongitude(cursor.getString(3));
				RecentlocationData.setLocationAddress(cursor.getString(4));

				RecentLocationList.add(RecentlocationData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return RecentLocationList;
	}

	/**
	 * Same as getallRecentSearch, but LIMIT 3 caps the result. With rows of ids 1 to 5 it returns
	 * ids 5, 4 and 3; with fewer than three rows it returns all of them.
	 */
	public List<Recent_Locations> getlast_3_Recentsearch_Locations() {

		String select_query = "SELECT * FROM " + TABLE_RECENT_SEARCH_PLACES + " ORDER BY " + KEY_RSP_LOCATIONID
				+ " DESC LIMIT 3";

		List<Recent_Locations> RecentLocationList = new ArrayList<Recent_Locations>();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(select_query, null);

		if (cursor.moveToFirst()) {
			do {
				Recent_Locations RecentlocationData = new Recent_Locations();
				RecentlocationData.setLocationID(Integer.parseInt(cursor.getString(0)));
				RecentlocationData.setLocationName(cursor.getString(1));
				RecentlocationData.setLocationLatitude(cursor.getString(2));
				RecentlocationData.setLocationLongitude(cursor.getString(3));
				RecentlocationData.setLocationAddress(cursor.getString(4));

				RecentLocationList.add(RecentlocationData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return RecentLocationList;
	}

	/**
	 * Deletes the row that the query returns first, located by reading its id column by name. The
	 * query has no ORDER BY, and on an empty table nothing is deleted.
	 */
	public void deleteFirstRow() {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_RECENT_SEARCH_PLACES, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			String rowId = cursor.getString(cursor.getColumnIndex(KEY_RSP_LOCATIONID));
			db.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATIONID+"=?", new String[] { rowId});
		}
		cursor.close();
		db.close();

	}

	/**
	 * Removes every recent search with exactly this name and returns how many rows went;
	 * duplicates are all removed at once.
	 */
	public int deleteRecentSearchPlacesUsingName(String Place_name) {
		SQLiteDatabase db = this.getWritableDatabase();

		int numRows = db.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATIONNAME + " = ?", new String[] { String.valueOf(Place_name) });

		db.close();

		return numRows;
	}




	/**
	 * Stores a Recent_Locations in the saved-details table. Its address goes into LocationFrom and
	 * its id into the Location_id column, while the table's own key is generated.
	 */
	public void addRecendsavedLocationData(Recent_Locations recentLocation) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_RSL_LOCATIONNAME, recentLocation.getLocationName());
		values.put(KEY_RSL_LATITIDE, recentLocation.getLocationLatitude());
		values.put(KEY_RSL_LONGITUDE, recentLocation.getLocationLongitude());
		values.put(KEY_LOCATIONFROM, recentLocation.getLocationAddress());
		values.put(KEY_RSL_DB_LOCID, recentLocation.getLocationID());

		db.insert(TABLE_RECENT_LOCATION_DETAILS, null, values);

		db.close();
	}

	/**
	 * Counts saved detail rows by loading them all into a cursor, like the other count methods.
	 */
	public int getRecentSavedLocations_Count() {
		String countQuery = "SELECT  * FROM " + TABLE_RECENT_LOCATION_DETAILS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int numRows = cursor.getCount();
		cursor.close();
		db.close();

		return numRows;
	}



	/**
	 * True when a saved detail row has exactly this name. Only the existence of a row is used, so
	 * none of the projected columns are read.
	 */
	public Boolean isRecentSavedLocationFound(String locationName) {
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_RECENT_LOCATION_DETAILS,
				new String[] { KEY_RSL_LOCATIONID, KEY_RSL_LOCATIONNAME, KEY_RSL_LATITIDE, KEY_RSL_LONGITUDE,KEY_RSL_DB_LOCID }, KEY_RSL_LOCATIONNAME+"=?",
				new String[] { String.valueOf(locationName) }, null, null, null, null);

		Boolean flag;
		if (cursor!=null && cursor.moveToFirst()) {
			cursor.close();
			db.close();
			flag = true;
		}
		else
		{
			if (cursor != null) cursor.close();
			db.close();
			flag = false;
		}
		return flag;
	}

	/**
	 * Works like deleteFirstRow, but on the saved-details table and its key column.
	 */
	public void deleteTopRowinRecentSL() {

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_RECENT_LOCATION_DETAILS, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			String rowId = cursor.getString(cursor.getColumnIndex(KEY_RSL_LOCATIONID));
			db.delete(TABLE_RECENT_LOCATION_DETAILS, KEY_RSL_LOCATIONID+"=?", new String[] { rowId});
		}
		cursor.close();
		db.close();

	}

	/**
	 * Deletes every saved detail row with exactly this name and returns the count.
	 */
	public int deleteRecentSavedPlacesUsingName(String Place_name) {
		SQLiteDatabase db = this.getWritableDatabase();

		int numRows = db.delete(TABLE_RECENT_LOCATION_DETAILS, KEY_RSL_LOCATIONNAME + " = ?",new String[] { String.valueOf(Place_name) });

		db.close();

		return numRows;
	}

	/**
	 * Returns up to three of the newest saved details, by generated key. Reading reverses the
	 * mapping used on insert: LocationFrom at position 4 goes back into the address field and the
	 * stored Location_id at position 5 into the id, so the table's own key at position 0 is not
	 * returned. A null Location_id would make parseInt throw.
	 */
	public List<Recent_Locations> getlast_3_Recentsaved_Locations() {

		String select_query = "SELECT * FROM " + TABLE_RECENT_LOCATION_DETAILS + " ORDER BY " + KEY_RSL_LOCATIONID
				+ " DESC LIMIT 3";

		List<Recent_Locations> RecentLocationList = new ArrayList<Recent_Locations>();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(select_query, null);

		if (cursor.moveToFirst()) {
			do {
				Recent_Locations RecentlocationData = new Recent_Locations();
				RecentlocationData.setLocationName(cursor.getString(1));
				RecentlocationData.setLocationLatitude(cursor.getString(2));
				RecentlocationData.setLocationLongitude(cursor.getString(3));
				RecentlocationData.setLocationAddress(cursor.getString(4));
				RecentlocationData.setLocationID(Integer.parseInt(cursor.getString(5)));

				RecentLocationList.add(RecentlocationData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		return RecentLocationList;
	}

	/**
	 * Deletes saved detail rows only where both the stored location id and LocationFrom match; a
	 * row with the same id but a different LocationFrom is kept.
	 */
	public void deleteusingID_and_locationfrom(int location_id,String LocationFrom) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_RECENT_LOCATION_DETAILS, KEY_RSL_DB_LOCID + "=? AND " + KEY_LOCATIONFROM + "=?",
				new String[] { String.valueOf(location_id), String.valueOf(LocationFrom) });

		db.close();
	}

}
