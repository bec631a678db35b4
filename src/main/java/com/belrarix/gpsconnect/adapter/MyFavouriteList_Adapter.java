/*
 * Binds a list of saved favourite places to rows that show name, degree coordinates and address,
 * with delete, show/hide and share buttons. Each button carries its row position as a tag, so its
 * listener looks up the matching FAVORITE_PLACES in the same list the adapter holds. Delete and
 * hide update DatabaseHandler first, then change the map screen through the static
 * StandardRouteActivity.mapObject. A place whose status is 1 also has the route source and target
 * cleared and the map redrawn. After deleting or hiding such an active place,
 * LocationActivity.locationObj.display_favourite_Places() rebuilds the list. Share builds a
 * plain-text description and hands it to a system chooser.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.LocationActivity;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;

import java.util.ArrayList;

/**
 * Needs an Activity because it uses that activity's inflater and starts the share chooser from its
 * context.
 */
public class MyFavouriteList_Adapter extends ArrayAdapter<FAVORITE_PLACES> {

	private LayoutInflater inflator;
	/**
	 * The same list given to ArrayAdapter, so removing an item here also removes it from the
	 * adapter's data.
	 */
	public ArrayList<FAVORITE_PLACES> Favourite_Places_List;
	private Context context;
	/**
	 * The adapter's own screen height is used only for the map padding after a delete; row button
	 * sizes come from mapObject instead.
	 */
	int dScreenSizeWidth,dScreenSizeHeight;
	Boolean xlarge,large;
	DatabaseHandler db;
	AlertDialogManager alert;

	public MyFavouriteList_Adapter(Activity context, ArrayList<FAVORITE_PLACES> Favourite_Places_List) 
	{
		super(context,R.layout.place_details_list , Favourite_Places_List);
		this.context = context;
		this.Favourite_Places_List=Favourite_Places_List;
		inflator = context.getLayoutInflater();
		db = new DatabaseHandler(context);
		alert = new AlertDialogManager();

		DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

		// Masks the screen layout's size bits, so exactly one of xlarge or large can be true, or
		// neither on smaller screens.
		xlarge=((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK)==
				Configuration.SCREENLAYOUT_SIZE_XLARGE);
		large=((context.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK)==
				Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		protected ImageView Delete_Imageview,VisibiltyImageview,ShareImageview;
		protected TextView NameTextView,LatLngTextView,AddressTextView;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;

		// Sizes, text styles and holder are set only when a row is first inflated; recycled rows
		// keep them and are just rebound below.
		if (view == null) {
			view = inflator.inflate(R.layout.place_details_list, null);
			holder = new ViewHolder();
			// Button sizes are based on the map activity's screen width and height, so mapObject
			// must already be set.
			int sWidth = StandardRouteActivity.mapObject.dScreenSizeWidth;
			int sHeight = StandardRouteActivity.mapObject.dScreenSizeHeight;
			holder.NameTextView = (TextView) view.findViewById(R.id.place_nameTextview);
			holder.LatLngTextView = (TextView) view.findViewById(R.id.LatLngDegreeTextview);
			holder.AddressTextView = (TextView) view.findViewById(R.id.addressTextview);
			if(large || xlarge)
			{
				holder.NameTextView.setTextAppearance(context, R.style.style_tLarge);
				holder.NameTextView.setTypeface(null, Typeface.BOLD);
				holder.LatLngTextView.setTextAppearance(context, R.style.style_tMedium);
				holder.AddressTextView.setTextAppearance(context, R.style.style_tMedium);	
			}
			holder.Delete_Imageview = (ImageView) view.findViewById(R.id.delete_button);
			// Each button is a square one tenth of the width with 1% margins, e.g. width 1080 and
			// height 1920 give 108 px squares, 10 px side margins and 19 px top and bottom
			// margins.
			LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams((sWidth/10), (sWidth/10));
			mLLParams.weight = 1;
			mLLParams.setMargins(sWidth/100, sHeight/100, sWidth/100, sHeight/100);
			holder.Delete_Imageview.setLayoutParams(mLLParams);

			holder.VisibiltyImageview = (ImageView) view.findViewById(R.id.visibility_button);
			LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams((sWidth/10), (sWidth/10));
			mLLParams1.weight = 1;
			mLLParams1.setMargins(sWidth/100, sHeight/100, sWidth/100, sHeight/100);
			holder.VisibiltyImageview.setLayoutParams(mLLParams1);
			
			
			holder.ShareImageview = (ImageView) view.findViewById(R.id.share_button);
			LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams((sWidth/10), (sWidth/10));
			mLLParams2.weight = 1;
			mLLParams2.setMargins(sWidth/100, sHeight/100, sWidth/100, sHeight/100);
			holder.ShareImageview.setLayoutParams(mLLParams2);

			// The holder goes under the plain tag that getTag reads back for recycled rows; each
			// child view is also stored under its own id key.
			view.setTag(holder);
			view.setTag(R.id.place_nameTextview, holder.NameTextView);
			view.setTag(R.id.LatLngDegreeTextview, holder.LatLngTextView);
			view.setTag(R.id.addressTextview, holder.AddressTextView);
			view.setTag(R.id.delete_button, holder.Delete_Imageview);
			view.setTag(R.id.visibility_button, holder.VisibiltyImageview);
			view.setTag(R.id.share_button, holder.ShareImageview);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Positions are re-tagged on every bind because a recycled row may now show a different
		// place.
		holder.Delete_Imageview.setTag(position);
		holder.VisibiltyImageview.setTag(position);
		holder.ShareImageview.setTag(position);
		holder.NameTextView.setText(Html.fromHtml("<b>"+Favourite_Places_List.get(position).getPlacename()+"</b>"));
		// Latitude and longitude are stored as strings and parsed here; an unparsable value throws
		// while binding.
		holder.LatLngTextView.setText(Html.fromHtml(StandardRouteActivity.mapObject.calculateLatLng_degree(Double.parseDouble(Favourite_Places_List.get(position).getLatitude()),Double.parseDouble(Favourite_Places_List.get(position).getLongitude()))));
		holder.AddressTextView.setText(Favourite_Places_List.get(position).getaddress());
		holder.AddressTextView.setGravity(StandardRouteActivity.mapObject.gravity_dirction);
		holder.Delete_Imageview.setImageResource(R.drawable.icon_delete);
		holder.ShareImageview.setImageResource(R.drawable.icon_share);

		// Visibility 0 shows the hide icon, any other value the show icon.
		if(Favourite_Places_List.get(position).getVisibiltiy()==0)
		{	
			holder.VisibiltyImageview.setImageResource(R.drawable.icon_hide);
			if(Favourite_Places_List.get(position).getstatus() == 0)
			{
			}
		}
		else
		{
			holder.VisibiltyImageview.setImageResource(R.drawable.icon_show);
		}


		holder.Delete_Imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The position comes from the clicked button's tag, not from getView's argument,
				// so it matches the row currently shown.
				final int position = Integer.parseInt(""+v.getTag());

				AlertDialog.Builder DeleteFavAlert = new AlertDialog.Builder(context);
				DeleteFavAlert.setMessage(context.getResources().getString(R.string.text_Marker_DeleteFavouriteMsg));
				DeleteFavAlert.setCancelable(true);
				DeleteFavAlert.setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Yes),
						new DialogInterface.OnClickListener(){public void onClick(
								final DialogInterface dialog, final int id){
							{

								// Recent-place entries are removed by name before the favourite
								// itself is removed by location id.
								db.deleteRecentSavedPlacesUsingName(Favourite_Places_List.get(position).getPlacename());
								// The rest runs only when the database reports at least one
								// deleted row; otherwise the list and map are left untouched.
								if(db.deletefavPlaces_Location(Favourite_Places_List.get(position).getlocationid())>0){

									// Status 1 marks the place used by the current route, so
									// deleting it clears all statuses, the saved source and
									// target, the labels and the route, then redraws.
									if(Favourite_Places_List.get(position).getstatus() ==1)
									{
										StandardRouteActivity.mapObject.isActiveTargetChanged = true;
										StandardRouteActivity.mapObject.mapView.setPadding(0, 0, 0, 0);	
										db.deleteusingID_and_locationfrom(Favourite_Places_List.get(position).getlocationid(),"SAVEDFAVOURITE");
										
										db.updateAllFavouriteplacesStatusId(0);
										db.updateAllLocationStatusId(0);
										
										StandardRouteActivity.mapObject.selectedSourceLocation = null;
										StandardRouteActivity.mapObject.SelectedTargetLocation = null;
										StandardRouteActivity.mapObject.activeSourceLatLng = null;
										StandardRouteActivity.mapObject.activeTargetLatLng = null;
										Preferences.saveSourceLocation(context, null);
										Preferences.saveTargetLocation(context, null);
										// Bottom padding is 15% of the screen height, e.g. 288 px
										// on a 1920 px screen.
										StandardRouteActivity.mapObject.mapView.setPadding(0, 0, 0, (int)(dScreenSizeHeight*0.15));
										StandardRouteActivity.mapObject.tv_StartingPlaceName.setText(context.getResources().getString(R.string.text_RouteIns_From));
										StandardRouteActivity.mapObject.tv_EndPlaceName.setText(context.getResources().getString(R.string.text_RouteIns_To));
									
										// redrawMap does not redraw the favourites.
										StandardRouteActivity.mapObject.Remove_Place_Marker(Favourite_Places_List.get(position).getlocationid());
										StandardRouteActivity.mapObject.redrawMap();
									}else
									{
										// A place that isn't active only needs its map marker
										// removed.
										StandardRouteActivity.mapObject.Remove_Place_Marker(Favourite_Places_List.get(position).getlocationid());	
									}

									Log.d("location delete"," success.. tag="+Favourite_Places_List.get(position).getstatus());
									// The item is removed only after every lookup by position
									// above, since removal shifts later items down.
									Favourite_Places_List.remove(position);
									LocationActivity.locationObj.display_favourite_Places();

									}dialog.cancel();
							}
						}});	
				DeleteFavAlert.setNegativeButton(context.getResources().getString(R.string.text_AlertOption_No),
						new DialogInterface.OnClickListener(){public void onClick(
								final DialogInterface dialog, final int id){
							dialog.cancel();}});
				DeleteFavAlert.show();
			}
		});



		holder.VisibiltyImageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Showing needs no confirmation; hiding the active place asks first because it
				// also clears the route.
				final int position = Integer.parseInt(""+v.getTag());

				if(Favourite_Places_List.get(position).getVisibiltiy()==0)
				{
					db.updateFavouritePlaceVisibility(Favourite_Places_List.get(position).getlocationid(), 1);
					Favourite_Places_List.get(position).setvisibilty(1);
					LatLng markerPosition = new LatLng(Double.parseDouble(Favourite_Places_List.get(position).getLatitude()),Double.parseDouble(Favourite_Places_List.get(position).getLongitude()));					
					((ImageView) v).setImageResource(R.drawable.icon_show);
					// This three-field snippet of locationid, status and 1 is read by the
					// info-window adapter as an ordinary marker, with the place's status as its
					// flag.
					String sSnippt = Favourite_Places_List.get(position).getlocationid()+"@##@"+Favourite_Places_List.get(position).getstatus()+"@##@"+1;
					StandardRouteActivity.mapObject.mFavPlacesMarker.add(StandardRouteActivity.mapObject.mapView.addMarker(new MarkerOptions().position(markerPosition).title(Favourite_Places_List.get(position).getPlacename()).snippet(sSnippt).draggable(false).icon(BitmapDescriptorFactory.fromResource(R.drawable.favourite_marker))));
				}
				else
				{	
					// Status 1 means hiding this place also ends the current route, so the change
					// waits for confirmation.
					if(Favourite_Places_List.get(position).getstatus() ==1)
					{
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context); 
						alertDialog.setTitle(context.getResources().getString(R.string.text_Title_Attention)); 
						alertDialog.setMessage(context.getResources().getString(R.string.text_Marker_HideMsg)); 
						alertDialog.setIcon(R.drawable.tab_info_light); 

						alertDialog.setPositiveButton(context.getResources().getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() 
						{ 
							@Override 
							public void onClick(DialogInterface dialog, int which) 
							{ 
								// Clears the active status on every favourite, then hides this one
								// and updates the in-memory item to match the database.
								db.updateAllFavouriteplacesStatusId(0);
								db.updateFavouritePlaceVisibility(Favourite_Places_List.get(position).getlocationid(), 0);
								Favourite_Places_List.get(position).setstatus(0);
								Favourite_Places_List.get(position).setvisibilty(0);
								StandardRouteActivity.mapObject.isActiveTargetChanged = true;
								StandardRouteActivity.mapObject.mapView.setPadding(0, 0, 0, 0);	
								LocationActivity.locationObj.display_favourite_Places();
								StandardRouteActivity.mapObject.selectedSourceLocation = null;
								StandardRouteActivity.mapObject.SelectedTargetLocation = null;
								Preferences.saveSourceLocation(StandardRouteActivity.mapObject, null);
								StandardRouteActivity.mapObject.Remove_Place_Marker(Favourite_Places_List.get(position).getlocationid());
								Preferences.saveTargetLocation(StandardRouteActivity.mapObject, null);	
								StandardRouteActivity.mapObject.redrawMap();

							} 
						}); 

						alertDialog.setNegativeButton(context.getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() { 
							@Override 
							public void onClick(DialogInterface dialog, int which) { 
								dialog.cancel();
							} 
						}); 
						alertDialog.show();
					}
					else
					{
						// Non-active place: the database, the item, the icon and the map marker
						// are all updated at once without a dialog.
						db.updateFavouritePlaceVisibility(Favourite_Places_List.get(position).getlocationid(), 0);
						Favourite_Places_List.get(position).setvisibilty(0);
						((ImageView) v).setImageResource(R.drawable.icon_hide);
						StandardRouteActivity.mapObject.Remove_Place_Marker(Favourite_Places_List.get(position).getlocationid());
					}
				}

			}
		});

		holder.ShareImageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position from the tag written during binding.
				final int position = (Integer) v.getTag();
				share_favouriteplace(position);
			}
		});



		return view;
	}


	public void share_favouriteplace(int fav_position) {

		// Combines coordinates, name and address with a Google Maps query link built from the same
		// latitude and longitude strings.
		String share_LocationURL = "\n To view this location on google maps:  \nhttps://maps.google.com/maps?q="+Favourite_Places_List.get(fav_position).getLatitude()+","+Favourite_Places_List.get(fav_position).getLongitude()+" ( "+Favourite_Places_List.get(fav_position).getPlacename()+" )";
		String sharing_Address = "\nAddress \n - - - - - - - - - - - -\n"+Favourite_Places_List.get(fav_position).getPlacename()+"\n\t "+Favourite_Places_List.get(fav_position).getaddress()+"\n";
		String sharing_latlng = "\n\tLatitude : "+Favourite_Places_List.get(fav_position).getLatitude()+"\n\tLongitude : "+Favourite_Places_List.get(fav_position).getLongitude()+"\n";
		String sharing_text = "\n\n\n\n\nThis Location details was shared through '"+context.getResources().getString(R.string.appName)+"' app.\n To view and download that app click the following Link \n"+context.getResources().getString(R.string.share_play_text);


		String shareLocationURL = "Favourite Places Details "+sharing_latlng+sharing_Address+share_LocationURL+"\n"+sharing_text;

		// ACTION_SEND with text/plain lets any app that accepts text receive it, and createChooser
		// makes the user pick one each time.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		 sharingIntent.setType("text/plain");
		 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " Sharing Favorite Place Details ");
		 sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLocationURL);
		Log.e("entering",""+sharingIntent);
		context.startActivity(Intent.createChooser(sharingIntent, "Share Location using "));
	

	}





}
