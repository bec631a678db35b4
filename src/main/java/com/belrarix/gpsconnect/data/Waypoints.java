/*
 * Holds one named waypoint, with its coordinates kept as strings; the name and both coordinates
 * can be replaced after construction.
 */
package com.belrarix.gpsconnect.data;

public class Waypoints{

    String waypointlatitude;
    String waypointlongitude;
    String waypointName;

    /**
     * The arguments come in the order name, latitude, longitude, which differs from the order the
     * fields are declared in.
     */
    public Waypoints(String wpName,String wpLat,String wpLng){
        this.waypointlatitude=wpLat;
        this.waypointlongitude=wpLng;
        this.waypointName=wpName;
    }
    /**
     * Return latitude of the waypoints
     */

    public String getWaypointLatitude() {
        return waypointlatitude;
    }
    /**
     * Despite its name, this setter changes only the latitude; the longitude has its own setter.
     */
    public void setWaypointLatLng(String lat) {
        this.waypointlatitude=lat;
    }

    /**
     * Return longitude of the waypoints
     */
    public String getWaypointLongitude() {
        return waypointlongitude;
    }
    public void setWaypointLongitude(String lng){
        this.waypointlongitude=lng;
    }
    public String getWaypointName() {
        return waypointName;
    }
    public void setWaypointName(String wpName) {
       this.waypointName=wpName;
    }
}
