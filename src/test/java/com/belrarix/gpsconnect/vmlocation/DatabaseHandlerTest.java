package com.belrarix.gpsconnect.vmlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private DatabaseHandler db;

    @Before
    public void open() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedPlacesKeepOneActiveStatus() {
        LocationTable home = db.addandReturnLocationData(new LocationTable("Home", "10.5", "20.5", 1));
        db.addLocationData(new LocationTable("Work", "11.5", "21.5", 0));
        assertEquals("Home", db.getLocationDataUsingStatusId(1).getLocationName());

        db.updateAllLocationStatusId(0);
        assertNull(db.getLocationDataUsingStatusId(1));
        db.updateLocationStatusId(home.getLocationID(), 1);
        assertEquals(home.getLocationID(), db.getLocationDataUsingStatusId(1).getLocationID());

        db.deleteLocationData(home.getLocationID());
        assertNull(db.getLocationDataUsingId(home.getLocationID()));
        assertEquals(1, db.getLocationDataCount());
    }

    @Test
    public void recentSearchesComeNewestFirstAndTrimOldest() {
        for (int i = 1; i <= 4; i++)
            db.addRecentSearchLocationData(new Recent_Locations("P" + i, "1." + i, "2." + i, "Street " + i));
        assertTrue(db.isRecentsearchPlaceFound("P1"));
        db.deleteFirstRow();
        assertFalse(db.isRecentsearchPlaceFound("P1"));
        List<Recent_Locations> last3 = db.getlast_3_Recentsearch_Locations();
        assertEquals("P4", last3.get(0).getLocationName());
        assertEquals(3, last3.size());
        assertEquals(1, db.deleteRecentSearchPlacesUsingName("P3"));
        assertEquals(2, db.getRecentSearchPlaces_Count());
    }

    @Test
    public void recentLocationsKeepSourceAndStoredId() {
        db.addRecendsavedLocationData(new Recent_Locations(7, "Fav", "1.0", "2.0", "SAVEDFAVOURITE"));
        db.addRecendsavedLocationData(new Recent_Locations(8, "Loc", "3.0", "4.0", "SAVEDLOCATION"));
        Recent_Locations newest = db.getlast_3_Recentsaved_Locations().get(0);
        assertEquals("Loc", newest.getLocationName());
        assertEquals(8, newest.getLocationID());
        assertEquals("SAVEDLOCATION", newest.getLocationAddress());

        db.deleteTopRowinRecentSL();
        assertFalse(db.isRecentSavedLocationFound("Fav"));
        db.deleteusingID_and_locationfrom(8, "SAVEDLOCATION");
        assertEquals(0, db.getRecentSavedLocations_Count());
    }

    @Test
    public void favouritesKeepVisibilityAndActiveStatus() {
        db.addfavourteplacesdata(new FAVORITE_PLACES("cafe", "Cafe A", "Road 1", "1.0", "2.0", "icon", 1));
        FAVORITE_PLACES fav = db.getAllFavoriteplacesData().get(0);
        db.updateFavouritePlaceVisibility(fav.getlocationid(), 0);
        db.updateFavouriteStatusId(fav.getlocationid(), 1);
        FAVORITE_PLACES active = db.getFavouritePlaceDataUsingStatusId(1);
        assertEquals("Cafe A", active.getPlacename());
        assertEquals(0, active.getVisibiltiy());
        db.updateAllFavouriteplacesStatusId(0);
        assertNull(db.getFavouritePlaceDataUsingStatusId(1));
        db.deletefavPlaces_Location(fav.getlocationid());
        assertEquals(0, db.getAllFavoriteplacesData().size());
    }
}
