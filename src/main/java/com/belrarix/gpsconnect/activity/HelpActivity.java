package com.belrarix.gpsconnect.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.belrarix.gpsconnect.R;

public class HelpActivity extends AppCompatActivity  {

	WebView help_List_webview;
	String help_Webdata;
	String notGetResult;

    int tDataSize = 12;
	ProgressBar pbLoading;

boolean doubleBackToExitPressedOnce = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		// The fullscreen flag hides the status bar for this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        help_List_webview = (WebView)findViewById(R.id.help_webview);
        pbLoading = (ProgressBar)findViewById(R.id.pbLoading);
        
        String link="http://help.example/iphone/drivingroutefinder/gethelpdetails_android.php?langcode=en&appname=gdrandroid";

        help_List_webview.loadUrl(link);
        // pbLoading stays visible until this client reports a page as finished.
        help_List_webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				pbLoading.setVisibility(View.GONE);
			}
        	

        });

		setupToolbar();

	}

	private void setupToolbar() {

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_helpActivity);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.show();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(getResources().getString(R.string.text_LeftPanel_Help));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returning true with nothing inflated shows an empty menu. The toolbar home arrow is
		// still handled in onOptionsItemSelected.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

			boolean onclick = false;
			switch (item.getItemId()) {

				case android.R.id.home: // app icon in action bar clicked; close
										// this screen.
					finish();
					onclick = true;
					break;

				default:

					onclick = super.onOptionsItemSelected(item);
			}
			return onclick;
		}

	@Override
	public void onBackPressed() {
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	public class MyAsyncTask extends AsyncTask<String, Void, Void> {

		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {

			// A failure while building or showing the dialog is logged and does not stop the task.
			try {
				mProgressDialog = new ProgressDialog(HelpActivity.this);
				mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			} catch (Exception e) {
				Log.e("Pre Exception Error", " " + e);
			}

		}

		@Override
		protected Void doInBackground(String... url) {

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {


		}

	}

}
