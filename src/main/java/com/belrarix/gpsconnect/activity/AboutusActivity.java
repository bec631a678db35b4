/*
 * Builds an about screen entirely in code, with the app name and version at the top and a
 * scrolling column of developer text, an ad-removal button, a like and share row, store icons and
 * social-page links below. onCreate reads the store name resource and the display metrics first,
 * because contentAboutUs sizes every view as a fraction of the screen and picks icons and share
 * text by store name. At the end of building, onFacebookProcess starts a background task that
 * fetches a like count over the network and shows it when it arrives, sharing sLikeCount with that
 * task. Tapping the like icon or the count calls likerate, which either opens a page directly or
 * shows a full-screen dialog of store and page links. The static aboutusObject and
 * StandardRouteActivity.mapObject connect this screen with the map screen for premium status and
 * the ad-removal purchase.
 */
package com.belrarix.gpsconnect.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.parser.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutusActivity extends Activity{
	public static AboutusActivity aboutusObject;
	/**
	 * Pixel size of the display, read once in onCreate; nearly every margin, padding and icon size
	 * below is a fraction of these, e.g. on a 1920-pixel-tall screen dScreenSizeHeight/25 gives a
	 * 76-pixel top margin (1920/25 = 76.8, truncated by int division).
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	String sShareURL;
	ImageButton amazon_moreapp_end, play_moreapp_end, samsung_moreapp_end;
	ImageView  closeiv_end;
	/**
	 * Public so it can be reached from outside this class; its visibility is set in updateUI after
	 * the button is built.
	 */
	public Button removeadd_Button;
	ImageButton share_end, rate_end;
	ProgressBar fbLikeProgressBar, FBlikecountProgress;
	TextView likeCountTextView, website_end,facebook_end;
	/**
	 * The "allStore" default is replaced in onCreate by the storeName_text resource, and the
	 * layout branches on "googlePlayApps", "samsungApps", "slideme", "allStore" and, in likerate,
	 * "amazonApps". sLikeCount uses "0" to mean no count is known yet; it is written by the
	 * background task and read on the UI thread afterwards.
	 */
	String sAppStoreName = "allStore", sLikeCount = null ;
	/**
	 * Scale from density-independent units to pixels, used to size the page-link logo at 42 dp.
	 */
	float dDensity = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This static field is overwritten by each new instance and cleared when that screen is
		// destroyed, so it refers to the screen shown, if any.
		aboutusObject = this;
		// Must be read before contentAboutUs runs, since the store-specific visibility and share
		// text at the end of the build depend on it.
		sAppStoreName = getResources().getString(R.string.storeName_text);
		
		//get screen size..
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		dDensity = dDisplayMetrics.density;
		// Building the layout also starts the like-count request, so the network fetch begins as
		// soon as the screen is created.
		setContentView(contentAboutUs());
	}
	
	/**
	 * Returns the root vertical column. Besides building views, it assigns removeadd_Button,
	 * fbLikeProgressBar, likeCountTextView, sShareURL and sLikeCount and starts the like-count
	 * task, so it should be called once per screen and only after the metrics and store name are
	 * set.
	 */
	public LinearLayout contentAboutUs() {
		LinearLayout.LayoutParams mLLParams;

		LinearLayout mLinearLayout = new LinearLayout(this);
		mLinearLayout.setId(R.id.Aboutus_ll_linearLayout);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLinearLayout.setBackgroundResource(R.drawable.bg_layout_location);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);

		TextView appNameTextView = new TextView(this);
		appNameTextView.setId(R.id.Aboutus_tv_appname);
		appNameTextView.setText(getResources().getString(R.string.appName));
		appNameTextView.setTextAppearance(this,R.style.style_tLarge);
		appNameTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		appNameTextView.setTypeface(Typeface.SERIF,Typeface.BOLD);
		appNameTextView.setGravity(Gravity.CENTER);

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Top gap of one twenty-fifth of the screen height above the title, e.g. 76 pixels on a
		// 1920-pixel-tall screen.
		mLLParams.setMargins(0, dScreenSizeHeight/25, 0, 0);
		mLinearLayout.addView(appNameTextView, mLLParams);

		TextView appVersionTextView = new TextView(this);
		appVersionTextView.setId(R.id.Aboutus_tv_appversionName);
		appVersionTextView.setText(getResources().getString(R.string.appVersion)+ " " +getResources().getString(R.string.appVersionName));
		appVersionTextView.setTextAppearance(this,R.style.style_tSmall);
		appVersionTextView.setTextColor(Color.parseColor("#FFFFFF"));
		appVersionTextView.setTypeface(Typeface.SERIF);
		appVersionTextView.setGravity(Gravity.CENTER);

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLinearLayout.addView(appVersionTextView, mLLParams);

		// Everything after the title and version goes inside this ScrollView, so the title stays
		// fixed while the rest scrolls on short screens.
		ScrollView mScrollView = new ScrollView(this);
		mScrollView.setId(R.id.Aboutus_sv_scrollview);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLinearLayout.addView(mScrollView, mLLParams);

		LinearLayout mSVLinearLayout = new LinearLayout(this);
		mSVLinearLayout.setId(R.id.Aboutus_ll_scrollviewlinearlayout);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.addView(mSVLinearLayout, mLLParams);
		
		TextView developerTextView = new TextView(this);
		developerTextView.setId(R.id.Aboutus_tv_developer);
		developerTextView.setText(getResources().getString(R.string.text_Developer_DesignDevelop));
		developerTextView.setTextAppearance(this,R.style.style_tMedium);
		developerTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		developerTextView.setTypeface(Typeface.SERIF);
		developerTextView.setGravity(Gravity.CENTER);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight/25, 0, 0);					
		mSVLinearLayout.addView(developerTextView, mLLParams);

		ImageView developerImageView = new ImageView(this);
		developerImageView.setId(R.id.Aboutus_iv_developer);
		developerImageView.setImageResource(R.drawable.vmlogo);
		mLLParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams.gravity = Gravity.CENTER_HORIZONTAL;
		mLLParams.setMargins(0, dScreenSizeHeight/25, 0, 0);
		mSVLinearLayout.addView(developerImageView, mLLParams);
		
		TextView thanksTextView = new TextView(this);
		thanksTextView.setId(R.id.Aboutus_tv_thanks);
		thanksTextView.setText(getResources().getString(R.string.text_Developer_Thanks));
		thanksTextView.setTextAppearance(this,R.style.style_tMedium);
		thanksTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		thanksTextView.setTypeface(Typeface.SERIF);
		thanksTextView.setGravity(Gravity.CENTER);
		// Equal padding on all sides of one hundredth of the screen height, e.g. 19 pixels for a
		// height of 1920.
		thanksTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100);
		thanksTextView.setBackgroundResource(R.drawable.shape_help_layout);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(dScreenSizeHeight/100, dScreenSizeHeight/20, dScreenSizeHeight/100, 0);
		mSVLinearLayout.addView(thanksTextView,mLLParams);
		
		// The button is created hidden and placed in the scroll column; updateUI is called after
		// it exists because it sets this button's visibility.
		removeadd_Button = new Button(this);
		removeadd_Button.setId(R.id.Aboutus_btn_adRemoval);
		removeadd_Button.setText(getResources().getString(R.string.text_AppStore_RemoveAds));
		removeadd_Button.setTextColor(Color.WHITE);
		removeadd_Button.setBackgroundResource(R.drawable.glass_button);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                				LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight/20, 0, 0);
		mLLParams.gravity = Gravity.CENTER_HORIZONTAL;
		
		removeadd_Button.setGravity(Gravity.CENTER_HORIZONTAL);
		removeadd_Button.setVisibility(View.GONE);
		updateUI();
		removeadd_Button.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
                // Logs an analytics event through the map screen's tracker, asks that screen to
                // start the ad-removal purchase, then closes this screen; this relies on
                // StandardRouteActivity.mapObject being set, and updateUI hides the button when it
                // is null.
                StandardRouteActivity.mapObject.mTracker.send(new HitBuilders.EventBuilder().setCategory(StandardRouteActivity.mapObject.IAP_Analytic_TAG).setAction("Click").setLabel("AboutUs Ad Removal").build());
				StandardRouteActivity.mapObject.AdRemovalButtonClicked();
                AboutusActivity.this.finish();
			}
		});
		
		mSVLinearLayout.addView(removeadd_Button, mLLParams);		

		// One row: the like icon pinned left, the progress bar and the like count both placed
		// right of that icon at the same spot, and the share icon pinned right.
		RelativeLayout fbShareRelativeLayout = new RelativeLayout(this);
		fbShareRelativeLayout.setId(R.id.Aboutus_rl_fbsharelayout);

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight/25, 0, 0);
		
		mSVLinearLayout.addView(fbShareRelativeLayout, mLLParams);
		
		
		ImageView fbLikeImageView = new ImageView(this);
		fbLikeImageView.setId(R.id.Aboutus_iv_fblike);
		fbLikeImageView.setImageResource(R.drawable.like_rate);
		fbLikeImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				likerate();
			}
		});
		// Square icon one sixth of the screen width, e.g. 180 by 180 pixels on a 1080-pixel-wide
		// screen.
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams( dScreenSizeWidth/6, dScreenSizeWidth/6 );
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins(dScreenSizeWidth/25, 0, 0, 0);
		fbShareRelativeLayout.addView(fbLikeImageView, mRLParams);
		
		
		// Indeterminate spinner shown while the like count is being fetched; the task hides it
		// once finished.
		fbLikeProgressBar = new ProgressBar(this);
		fbLikeProgressBar.setId(R.id.Aboutus_pb_fblikeprogressbar);	
		fbLikeProgressBar.setIndeterminate(true);
		mRLParams = new RelativeLayout.LayoutParams( dScreenSizeWidth/10, dScreenSizeWidth/10 );
		mRLParams.addRule(RelativeLayout.RIGHT_OF, fbLikeImageView.getId());
		mRLParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams.setMargins(dScreenSizeWidth/25, 0, 0, 0);
		fbShareRelativeLayout.addView(fbLikeProgressBar, mRLParams);
		
		
		likeCountTextView = new TextView(this);
		likeCountTextView.setId(R.id.Aboutus_tv_fblikecount);
		likeCountTextView.setTextAppearance(this,R.style.style_tMedium);
		likeCountTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		likeCountTextView.setTypeface(Typeface.SERIF);
		// Stays hidden until a like count other than "0" is known.
		likeCountTextView.setVisibility(View.GONE);
		likeCountTextView.setGravity(Gravity.CENTER);
		likeCountTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				likerate();
				
			}
		});
		mRLParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.RIGHT_OF, fbLikeImageView.getId());
		mRLParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams.setMargins(dScreenSizeWidth/25, 0, 0, 0);
		fbShareRelativeLayout.addView(likeCountTextView, mRLParams);
	
		
		ImageView appShareImageView = new ImageView(this);
		appShareImageView.setId(R.id.Aboutus_iv_appshare);
		appShareImageView.setImageResource(R.drawable.emailicon);
		appShareImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares sShareURL as plain text through a system chooser; the text is chosen at
				// the end of contentAboutUs from the store name, and for "slideme" this icon is
				// hidden.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
		    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sShareURL);
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.text_AppStore_Share)));
			}
		});
		RelativeLayout.LayoutParams mright_RLParams = new RelativeLayout.LayoutParams(dScreenSizeWidth/6, dScreenSizeWidth/6);
		mright_RLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mright_RLParams.setMargins(0, 0, dScreenSizeWidth/25, 0);
		fbShareRelativeLayout.addView(appShareImageView, mright_RLParams);

		TextView appStoreTextView = new TextView(this);
		appStoreTextView.setId(R.id.Aboutus_tv_appstore);
		appStoreTextView.setText(getResources().getString(R.string.text_AppStore_DownloadMore));
		appStoreTextView.setTextAppearance(this,R.style.style_tMedium);
		appStoreTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		appStoreTextView.setTypeface(Typeface.SERIF);
		appStoreTextView.setGravity(Gravity.CENTER);
		appStoreTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100);
		appStoreTextView.setBackgroundResource(R.drawable.shape_help_layout);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(dScreenSizeHeight/100, dScreenSizeHeight/25, dScreenSizeHeight/100, 0);
		mSVLinearLayout.addView(appStoreTextView,mLLParams);

		// Horizontal row of store and page icons; each has weight 1, so any spare width is split
		// equally between them.
		LinearLayout appStoreLinearLayout = new LinearLayout(this);
		appStoreLinearLayout.setId(R.id.Aboutus_ll_appstorelayout);
		appStoreLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		appStoreLinearLayout.setGravity(Gravity.CENTER);

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight/15, 0, 0);
		mSVLinearLayout.addView(appStoreLinearLayout, mLLParams);

		// Playstore URL

		ImageView playStoreImageView = new ImageView(this);
		playStoreImageView.setId(R.id.Aboutus_iv_playstore);
		playStoreImageView.setImageResource(R.drawable.playstore);
		playStoreImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					// If no app can handle the URI, startActivity throws and a toast is shown
					// instead.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse(getResources().getString(R.string.moreapp_play_text)));
					startActivity(browserIntent);
				} catch (Exception e) {
					Toast.makeText(AboutusActivity.this, "Error Try Another app store",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		mLLParams = new LinearLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 6);
		mLLParams.weight = 1;
		appStoreLinearLayout.addView(playStoreImageView, mLLParams);

		ImageView samsungStoreImageView = new ImageView(this);
		samsungStoreImageView.setId(R.id.Aboutus_iv_samsungstore);
		samsungStoreImageView.setImageResource(R.drawable.samsungstore);
		samsungStoreImageView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(getResources().getString(R.string.moreapp_samsung_text)));

					startActivity(browserIntent);
				} catch (Exception e) {
					Toast.makeText(AboutusActivity.this, "Error Try again later",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		mLLParams = new LinearLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 6);
		mLLParams.weight = 1;
		appStoreLinearLayout.addView(samsungStoreImageView, mLLParams);
		
		ImageView fbimg = new ImageView(this);
		fbimg.setImageResource(R.drawable.facebook_icon);
	
		mLLParams = new LinearLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 6);
		mLLParams.weight = 1;
		appStoreLinearLayout.addView(fbimg, mLLParams);
		
		fbimg.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Tries the page URI from the ID string first; if starting it throws, it retries
				// with the name URL string.
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.fbPage_GPSDrivingRoute_URL_ID_text)));
					startActivity(browserIntent);

				} catch (Exception e) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.fbPage_GPSDrivingRoute_URL_name_text)));
					startActivity(browserIntent);
				}
				
			}
			
		});
			
		
		TextView websiteTextView = new TextView(this);		
		websiteTextView.setId(R.id.Aboutus_tv_website);
		// The HTML in the resource is turned into styled text, then Linkify makes any web
		// addresses, emails, phone numbers and map addresses it finds clickable.
		Spanned sp2 = Html.fromHtml(getString(R.string.website_text));		
		websiteTextView.setText(sp2);
		Linkify.addLinks(websiteTextView, Linkify.ALL);
		websiteTextView.setTextAppearance(this,R.style.style_tMedium);
		websiteTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		websiteTextView.setTypeface(Typeface.SERIF);
		websiteTextView.setGravity(Gravity.CENTER);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight/50, 0, 0);					
		mSVLinearLayout.addView(websiteTextView, mLLParams);
		
		
		TextView fbPageTextView = new TextView(this);
		fbPageTextView.setId(R.id.Aboutus_tv_fbVirtualmazepage);
		fbPageTextView.setText("ExampleStudio");
		fbPageTextView.setTextAppearance(this,R.style.style_tMedium);
		fbPageTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		fbPageTextView.setTypeface(Typeface.SERIF);
		fbPageTextView.setGravity(Gravity.CENTER);

		// Logo scaled to 42 dp with its height 4 pixels shorter, e.g. at density 2.0 vSize is 84,
		// giving bounds of 84 by 80. setCompoundDrawables uses the bounds set here, so they must
		// be set before it is called; the same drawable is reused for the second page link below.
		Drawable img = getResources().getDrawable( R.drawable.logo_fb_login );
		int vSize = (int)(42 * dDensity)  ;
		img.setBounds( 0, 0, vSize, (vSize-4));
		fbPageTextView.setCompoundDrawables( img, null, null, null );
		
		
		fbPageTextView.setBackgroundResource(R.drawable.shape_fb_login);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

		mLLParams.gravity = Gravity.CENTER_HORIZONTAL;
		mSVLinearLayout.addView(fbPageTextView, mLLParams);	
		
		// Opens the developer page by its ID URI, falling back to the name URL string when the
		// first start throws.
		fbPageTextView.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
			try {

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
							R.string.fbPage_BelraRix_URL_ID_text)));
					startActivity(browserIntent);

				} catch (Exception e) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.fbPage_BelraRix_URL_name_text)));
					startActivity(browserIntent);
				}				
			}		});


		TextView fbGPSDrivingRoutePageTextView = new TextView(this);
		fbGPSDrivingRoutePageTextView.setId(R.id.Aboutus_tv_fbGpsDrivingRoutepage);
		fbGPSDrivingRoutePageTextView.setText(getResources().getString(R.string.appName));
		fbGPSDrivingRoutePageTextView.setTextAppearance(this,R.style.style_tMedium);
		fbGPSDrivingRoutePageTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
		fbGPSDrivingRoutePageTextView.setTypeface(Typeface.SERIF);
		fbGPSDrivingRoutePageTextView.setGravity(Gravity.CENTER);
		fbGPSDrivingRoutePageTextView.setPadding(0, 0, dScreenSizeHeight/100, 0);
		fbGPSDrivingRoutePageTextView.setCompoundDrawables( img, null, null, null );
		fbGPSDrivingRoutePageTextView.setBackgroundResource(R.drawable.shape_fb_login);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mLLParams.gravity = Gravity.CENTER_HORIZONTAL;
		mLLParams.setMargins(0, dScreenSizeHeight/20,0, dScreenSizeHeight/50);
		mSVLinearLayout.addView(fbGPSDrivingRoutePageTextView, mLLParams);
		fbGPSDrivingRoutePageTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				try {

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.fbPage_GPSDrivingRoute_URL_ID_text)));
						startActivity(browserIntent);

					} catch (Exception e) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(getResources().getString(
										R.string.fbPage_GPSDrivingRoute_URL_name_text)));
						startActivity(browserIntent);
					}
				}
			});		

		// Store-specific choices: "googlePlayApps" hides the other store icon, "samsungApps" hides
		// the Play icon, each setting the matching share text; "slideme" hides the share icon, the
		// store heading and the store row; "allStore" keeps every icon and uses the combined share
		// text.
		if (sAppStoreName.equals("googlePlayApps")) {
			samsungStoreImageView.setVisibility(ImageView.GONE);
			sShareURL = getResources().getString(R.string.share_play_text);
			
		} else if (sAppStoreName.equals("samsungApps")) {
			playStoreImageView.setVisibility(ImageView.GONE);
			sShareURL = getResources().getString(R.string.share_samsung_text);
			
		} else if (sAppStoreName.equals("slideme")) {
			appShareImageView.setVisibility(ImageView.GONE);
			appStoreTextView.setVisibility(View.GONE);
			appStoreLinearLayout.setVisibility(View.GONE);
		}
		else if(sAppStoreName.equals("allStore")){
			sShareURL = getResources().getString(R.string.share_all_text);
		}
		// Resetting to "0" here makes onFacebookProcess take its fetch branch each time the layout
		// is built.
		sLikeCount = 0 + "";
		onFacebookProcess();

		return mLinearLayout;
	}
	

	/**
	 * With "0" it starts fbGetLikeAsyncTask and keeps the count hidden; otherwise it shows the
	 * count followed by the suffix string, e.g. "1520" followed by text_Facebook_Likes.
	 */
	public void onFacebookProcess() {	
		if (sLikeCount.equals("0")  || (sLikeCount == null)) {
			Log.d(" getFaceBook_like ", "getFaceBook_like called");
			new fbGetLikeAsyncTask().execute();
			likeCountTextView.setVisibility(View.GONE);
		} 
		else {
			likeCountTextView.setVisibility(View.VISIBLE);
		
			likeCountTextView.setText(sLikeCount + getResources().getString(R.string.text_Facebook_Likes));
		}
	}

	/**
	 * Inner AsyncTask: onPreExecute shows the spinner on the UI thread, doInBackground fetches and
	 * parses the count off the UI thread and stores it in sLikeCount, and onPostExecute runs on
	 * the UI thread afterwards to hide the spinner and show the count.
	 */
	public class fbGetLikeAsyncTask extends AsyncTask<String, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			fbLikeProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
		
			// INVISIBLE keeps the spinner's space in the row, so the count placed at the same spot
			// does not shift anything around it.
			fbLikeProgressBar.setVisibility(View.INVISIBLE);
			if (!sLikeCount.equals("0") && (sLikeCount != null)) {
				Log.d(" setFaceBook_like ", "setFaceBook_like called");
				likeCountTextView.setVisibility(View.VISIBLE);	
				likeCountTextView.setText(sLikeCount + getResources().getString(R.string.text_Facebook_Likes));
			} 
		}

		@Override
		protected Void doInBackground(String ... url) {

			// Fixed Graph API query for link statistics of one page URL; the response is expected
			// to hold the values under a "data" array.
			String stringURL = "https://graph.facebook.com/fql?q=SELECT%20url,%20normalized_url,%20share_count,%20like_count,%20comment_count,%20total_count,%20commentsbox_count,%20comments_fbid,%20click_count%20FROM%20link_stat%20WHERE%20url=%27http://www.facebook.com/examplestudio%27";
			Request request = new Request(stringURL);

			// A null response skips parsing and leaves sLikeCount at "0", so the count stays
			// hidden.
			String jString = request.sendRequest();

			try {
				if (jString != null) {
					// Reads data[0].like_count; getString returns a number as text, e.g.
					// {"data":[{"like_count":1520}]} gives "1520". A missing key, an empty array
					// or bad JSON throws, is caught below, and leaves sLikeCount unchanged.
					JSONObject jObject = new JSONObject(jString);
					
					JSONArray jArray = jObject.getJSONArray("data");
					JSONObject c = jArray.getJSONObject(0);
					sLikeCount = c.getString("like_count");
					
				}
				Log.i("Like Count", sLikeCount);

			} catch (Exception e) {
				Log.w("Error get fb count", "Message");
				e.printStackTrace();
			}
			return null;
		}
	}
	
	/**
	 * For "slideme" it opens the developer page directly, falling back to the name URL when the ID
	 * URI cannot be started. Every other store name gets a full-screen dialog with a rate heading,
	 * store icons and two page links; the dialog can be closed with back.
	 */
	public void likerate() {

		if (sAppStoreName.equals("slideme")) {
			try {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
								R.string.fbPage_BelraRix_URL_ID_text)));
				startActivity(browserIntent);
			} catch (Exception e) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
								R.string.fbPage_BelraRix_URL_name_text)));
				startActivity(browserIntent);
			}
		} else {
			final Dialog showLikeRateDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			showLikeRateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Transparent window background, so only the content layout's own background is
			// visible.
			showLikeRateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			showLikeRateDialog.setCancelable(true);

			LinearLayout.LayoutParams lrLLParams;
			LinearLayout lrLinearLayout = new LinearLayout(this);
			lrLinearLayout.setId(R.id.Aboutus_ll_likeratelayout);
			lrLinearLayout.setOrientation(LinearLayout.VERTICAL);
			lrLinearLayout.setGravity(Gravity.CENTER);
			lrLinearLayout.setBackgroundResource(R.drawable.bg_layout);
			lrLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			showLikeRateDialog.setContentView(lrLinearLayout, lrLLParams);

			TextView lrAppStoreTextView = new TextView(this);
			lrAppStoreTextView.setId(R.id.Aboutus_tv_likerateAppstore);
			lrAppStoreTextView.setText(getResources().getString(R.string.text_AppStore_Rate));
			lrAppStoreTextView.setTextAppearance(this,R.style.style_tMedium);
			lrAppStoreTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
			lrAppStoreTextView.setTypeface(Typeface.SERIF);
			lrAppStoreTextView.setGravity(Gravity.CENTER);
			lrAppStoreTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
			lrAppStoreTextView.setBackgroundResource(R.drawable.shape_help_layout);
			lrLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lrLLParams.setMargins(dScreenSizeHeight/100, 0, dScreenSizeHeight/100, 0);
			lrLinearLayout.addView(lrAppStoreTextView, lrLLParams);

			LinearLayout lrAppStoreLinearLayout = new LinearLayout(this);
			lrAppStoreLinearLayout.setId(R.id.Aboutus_ll_likerateAppstoreLayout);
			lrAppStoreLinearLayout.setOrientation(LinearLayout.VERTICAL);
			lrAppStoreLinearLayout.setGravity(Gravity.CENTER);
			
			
			lrLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lrLLParams.setMargins(0, dScreenSizeHeight/15, 0, 0);
			lrLinearLayout.addView(lrAppStoreLinearLayout, lrLLParams);

			// Playstore URL
			ImageView lrPlayStoreImageView = new ImageView(this);
			lrPlayStoreImageView.setId(R.id.Aboutus_iv_likeratePlaystore);
			lrPlayStoreImageView.setImageResource(R.drawable.playstore);
			lrPlayStoreImageView.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					
					try {
						
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(getResources().getString(
										R.string.app_play_text)));
						startActivity(browserIntent);
						// The dialog is dismissed only after startActivity succeeds; on failure it
						// stays open and a toast is shown.
						showLikeRateDialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(AboutusActivity.this, "Error Try again later",
								Toast.LENGTH_LONG).show();
					}
				}
			});

			// Store icons in the dialog are square at one eighth of the screen height, e.g. 240
			// pixels on a 1920-pixel-tall screen.
			lrLLParams = new LinearLayout.LayoutParams( dScreenSizeHeight / 8,
					dScreenSizeHeight / 8);
			lrAppStoreLinearLayout.addView(lrPlayStoreImageView, lrLLParams);

			ImageView lrSamsungStoreImageView = new ImageView(this);
			lrSamsungStoreImageView.setId(R.id.Aboutus_iv_likerateSamsungstore);
			lrSamsungStoreImageView.setImageResource(R.drawable.samsungstore);
			lrSamsungStoreImageView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						

						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(getResources().getString(
										R.string.app_samsung_text)));
						startActivity(browserIntent);
						showLikeRateDialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(AboutusActivity.this, "Error Try again later",
								Toast.LENGTH_LONG).show();
					}
				}
			});
			lrLLParams = new LinearLayout.LayoutParams( dScreenSizeHeight / 8,
					dScreenSizeHeight / 8);
			lrLLParams.setMargins(0, dScreenSizeHeight/20, 0,
					dScreenSizeHeight/20);
			lrAppStoreLinearLayout.addView(lrSamsungStoreImageView, lrLLParams);
			
			
			TextView fbPageTextView = new TextView(this);
			fbPageTextView.setId(R.id.Aboutus_tv_likeratefbBelrarixPage);
			fbPageTextView.setText("ExampleStudio");
			fbPageTextView.setTextAppearance(this,R.style.style_tMedium);
			fbPageTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
			fbPageTextView.setTypeface(Typeface.SERIF);
			fbPageTextView.setGravity(Gravity.CENTER);
			
		
			// A fresh drawable for this dialog, sized as on the main screen and shared by both
			// page links inside it.
			Drawable img = getResources().getDrawable( R.drawable.logo_fb_login );
			int vSize = (int)(42 * dDensity)  ;
			img.setBounds( 0, 0, vSize, (vSize-4));
			fbPageTextView.setCompoundDrawables( img, null, null, null );

			fbPageTextView.setBackgroundResource(R.drawable.shape_fb_login);
			lrLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lrLLParams.gravity = Gravity.CENTER_HORIZONTAL;
			lrLLParams.setMargins(0, dScreenSizeHeight/20, 0, dScreenSizeHeight/20);
			lrAppStoreLinearLayout.addView(fbPageTextView, lrLLParams);
			fbPageTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				try {

				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(getResources().getString(
									R.string.fbPage_BelraRix_URL_ID_text)));
						startActivity(browserIntent);

					} catch (Exception e) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(getResources().getString(
										R.string.fbPage_BelraRix_URL_name_text)));
						startActivity(browserIntent);
					}
				}
			});

			TextView fbGPSDrivingRoutePageTextView = new TextView(this);
			fbGPSDrivingRoutePageTextView.setId(R.id.Aboutus_tv_likeratefbGpsDrivingRoutePage);
			fbGPSDrivingRoutePageTextView.setText(getResources().getString(R.string.appName));
			fbGPSDrivingRoutePageTextView.setTextAppearance(this,R.style.style_tMedium);
			fbGPSDrivingRoutePageTextView.setTextColor(getResources().getColor(R.color.text_aboutus));
			fbGPSDrivingRoutePageTextView.setTypeface(Typeface.SERIF);
			fbGPSDrivingRoutePageTextView.setGravity(Gravity.CENTER);
			fbGPSDrivingRoutePageTextView.setCompoundDrawables( img, null, null, null );
			fbGPSDrivingRoutePageTextView.setBackgroundResource(R.drawable.shape_fb_login);
			lrLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lrLLParams.gravity = Gravity.CENTER_HORIZONTAL;
			lrLLParams.setMargins(0, 0, 0, dScreenSizeHeight/50);					
			lrAppStoreLinearLayout.addView(fbGPSDrivingRoutePageTextView, lrLLParams);
			fbGPSDrivingRoutePageTextView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					try {

					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(getResources().getString(
										R.string.fbPage_GPSDrivingRoute_URL_ID_text)));
							startActivity(browserIntent);

						} catch (Exception e) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(getResources().getString(
											R.string.fbPage_GPSDrivingRoute_URL_name_text)));
							startActivity(browserIntent);
						}
					}
				});
				
			// Hides the store icons that do not match this build's store; "amazonApps" hides both
			// so only the page links remain, while "allStore" shows both.
			if (sAppStoreName.equals("googlePlayApps")) {
				
				
				lrSamsungStoreImageView.setVisibility(ImageView.GONE);
				
			} else if (sAppStoreName.equals("samsungApps")) {
				lrPlayStoreImageView.setVisibility(ImageView.GONE);
				
			}  else if (sAppStoreName.equals("amazonApps")) {
				lrPlayStoreImageView.setVisibility(ImageView.GONE);
				lrSamsungStoreImageView.setVisibility(ImageView.GONE);
				

			} 
			
			showLikeRateDialog.show();
		}
	}
	
	/**
	 * Sets the ad-removal button's visibility from the map screen's premium flag and from the
	 * store name, with each later step overriding the earlier ones: premium or no map screen gives
	 * GONE, otherwise VISIBLE, and any store name other than "allStore" gives GONE.
	 */
	public void updateUI(){
		if (removeadd_Button!=null){
		// Logs the map screen reference, so the log shows whether it was set when this screen was
		// built.
		Log.e("About us",""+StandardRouteActivity.mapObject);
		if(StandardRouteActivity.mapObject!=null){
		if(StandardRouteActivity.mapObject.mIsPremium){
			removeadd_Button.setVisibility(View.GONE);
		}
		else{
			removeadd_Button.setVisibility(View.VISIBLE);
		}
		}
		else{
			removeadd_Button.setVisibility(View.GONE);
		}
		}
		
		if (!getResources().getString(R.string.storeName_text).equals("allStore")){
			removeadd_Button.setVisibility(View.GONE);
		}
		removeadd_Button.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still points to this instance, so a newer about
		// screen created before this one is destroyed keeps its reference.
		if (aboutusObject == this)
			aboutusObject = null;
		super.onDestroy();
	}
}
