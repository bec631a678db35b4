/*
 * Stand-in for Google Play services' GeoDataApi (Google's Places server cannot be reached here):
 * predictions and places come from the platform Geocoder. A prediction's place id is its full
 * address text, which getPlaceById looks up again. All lookups of one app go to one Geocoder,
 * which getGeocoder hands out, e.g. for a test to give it answers.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GeoDataApi {
    private static final int MAX_RESULTS = 5;

    private Context geocoderContext;
    private Geocoder geocoder;

    GeoDataApi() {
    }

    /** The Geocoder that the lookups for the given context's app use. */
    public synchronized Geocoder getGeocoder(Context context) {
        Context application = context.getApplicationContext();
        if (geocoder == null || geocoderContext != application) {
            geocoderContext = application;
            geocoder = new Geocoder(application);
        }
        return geocoder;
    }

    /** The bounds only bias the real service; the Geocoder is asked without them. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
            final GoogleApiClient client, final String query, LatLngBounds bounds, final AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>(new Callable<AutocompletePredictionBuffer>() {
            @Override
            public AutocompletePredictionBuffer call() {
                List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
                Lookup lookup = new Lookup(getGeocoder(client.getContext()), query);
                for (Address address : lookup.addresses) {
                    // A cities filter leaves out street addresses.
                    if (filter == null || filter.typeFilter != AutocompleteFilter.TYPE_FILTER_CITIES
                            || address.getThoroughfare() == null) {
                        predictions.add(new AutocompletePrediction(text(address)));
                    }
                }
                return new AutocompletePredictionBuffer(lookup.status, predictions);
            }
        });
    }

    public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
        return new PendingResult<PlaceBuffer>(new Callable<PlaceBuffer>() {
            @Override
            public PlaceBuffer call() {
                List<Place> places = new ArrayList<Place>();
                for (String placeId : placeIds) {
                    Lookup lookup = new Lookup(getGeocoder(client.getContext()), placeId);
                    if (!lookup.status.isSuccess()) {
                        return new PlaceBuffer(lookup.status, places);
                    }
                    Address found = null;
                    for (Address address : lookup.addresses) {
                        if (found == null || text(address).equals(placeId)) {
                            found = address;
                        }
                    }
                    if (found != null) {
                        String name = found.getFeatureName() != null ? found.getFeatureName() : text(found);
                        places.add(new Place(new LatLng(found.getLatitude(), found.getLongitude()), name, text(found)));
                    }
                }
                return new PlaceBuffer(new Status(Status.SUCCESS, null), places);
            }
        });
    }

    /** The address lines joined, else the feature name. */
    private static String text(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
        }
        return text.length() > 0 ? text.toString() : String.valueOf(address.getFeatureName());
    }

    /** One Geocoder search by name, waited for. */
    private static final class Lookup implements Geocoder.GeocodeListener {
        private final CountDownLatch done = new CountDownLatch(1);
        List<Address> addresses = new ArrayList<Address>();
        Status status = new Status(Status.SUCCESS, null);

        Lookup(Geocoder geocoder, String name) {
            geocoder.getFromLocationName(name, MAX_RESULTS, this);
            try {
                if (!done.await(60, TimeUnit.SECONDS)) {
                    status = new Status(Status.ERROR, "timeout");
                }
            } catch (InterruptedException e) {
                status = new Status(Status.ERROR, "interrupted");
            }
        }

        @Override
        public void onGeocode(List<Address> found) {
            addresses = found;
            done.countDown();
        }

        @Override
        public void onError(String message) {
            status = new Status(Status.ERROR, message);
            done.countDown();
        }
    }
}
