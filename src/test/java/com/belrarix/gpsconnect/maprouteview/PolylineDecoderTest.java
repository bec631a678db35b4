package com.belrarix.gpsconnect.maprouteview;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.List;

public class PolylineDecoderTest {

    @Test
    public void decodesPointsWithNegativeDeltas() {
        // The example from the encoded polyline format's description.
        List<LatLng> points = PolylineDecoder.decodePoints("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).latitude, 1e-9);
        assertEquals(-120.2, points.get(0).longitude, 1e-9);
        assertEquals(40.7, points.get(1).latitude, 1e-9);
        assertEquals(-120.95, points.get(1).longitude, 1e-9);
        assertEquals(43.252, points.get(2).latitude, 1e-9);
        assertEquals(-126.453, points.get(2).longitude, 1e-9);
    }

    @Test(expected = StringIndexOutOfBoundsException.class)
    public void truncatedInputThrows() {
        PolylineDecoder.decodePoints("_p~iF");
    }
}
