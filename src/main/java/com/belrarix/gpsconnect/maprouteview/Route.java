/*
 * Plain holder for six route description strings. The copy constructor copies the field
 * references, and the no-argument constructor sets every field to an empty string rather than
 * null.
 */
package com.belrarix.gpsconnect.maprouteview;

public class Route {
	public String summary,distance,strdist,duration,start_address,end_address;
	
	public Route(String _summary,String _distance,String _strdist,String _duration,String _start_address,String _end_address){
		this.summary=_summary;
		this.distance=_distance;
		this.strdist=_strdist;
		this.duration=_duration;
		this.start_address=_start_address;
		this.end_address=_end_address;
		
	}
	
	public Route(Route t){
		this(t.summary,t.distance,t.strdist,t.duration,t.start_address,t.end_address);
	}
	public Route(){
		end_address="";
		start_address="";
		strdist="";
		duration="";
		distance="";
		summary="";
	}
}
