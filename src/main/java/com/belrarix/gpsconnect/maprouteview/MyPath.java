/*
 * Holds an ordered list of Step objects and one Route, which starts with all-empty fields until
 * editRoute replaces it.
 */
package com.belrarix.gpsconnect.maprouteview;

import java.util.ArrayList;

public class MyPath {
	
	public ArrayList<Step> steps=new ArrayList<Step>(); 
    private Route route= new Route();
	public void addStep(Step s){
		this.steps.add(s);
	}
	public void editRoute(Route r){
		this.route=r;
	}
	public Route getRoute(){
		return this.route;
	}
	
	/**
	 * Returns the live list, so callers' changes affect this path directly.
	 */
	public ArrayList<Step> getStep(){
		return this.steps;
	}
}
