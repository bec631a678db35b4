/*
 * Builds an error-report dialog in code, with fields for name, country, device model and
 * description, all sized from the screen dimensions held on StandardRouteActivity.mapObject. When
 * Send is tapped, the listener copies the fields into static strings and marks any required field
 * that is blank. If all required fields are filled, it packs the values and the app name into a
 * JSONObject and hands it to SendErrorReportAsyncTask. That task posts the object through
 * JSONParser and shows a toast based on the returned "status". mContext is set when the dialog is
 * built and read later by the listener and the task, so send_Reportdialog must run before any task
 * starts.
 */
package com.belrarix.gpsconnect.helper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.parser.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Send_Report {
	/**
	 * These fields are static and are replaced by every call to send_Reportdialog, so the send
	 * listener always reads the views of the most recently built dialog.
	 */
	public static EditText name_EditTextview,country_EditTextview,mobile_model_EditTextview,messsage_EditTextview;
	/**
	 * Refilled on each Send tap by concatenating "" with the field text, and kept afterwards as
	 * the last submitted values.
	 */
	public static String  Name_value, county_value ,mobile_model_value,Message_value;

	/**
	 * Copied from StandardRouteActivity.mapObject at the start of each dialog build; most margins
	 * and paddings below divide these, e.g. a width of 1080 gives side margins of 1080/25 = 43 px.
	 */
	public static int dScreenSizeWidth = 0;
	public static int dScreenSizeHeight = 0;
	
	/**
	 * Assigned in send_Reportdialog and used later by the send listener and the async task for
	 * resources, the progress dialog and toasts.
	 */
	Context mContext;
	/**
	 * A single parser instance shared by every task started from this object.
	 */
	JSONParser jsonParser = new JSONParser();
	
	/**
	 * Returns as soon as the dialog is shown; the report is only built and sent later, inside the
	 * Send button's click listener.
	 */
	public void send_Reportdialog(Activity context ) {

		final Dialog dialog = new Dialog(context,R.style.InstructionDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = context;
		// The screenLayout size bits are masked out and compared with the size buckets; large or
		// xlarge selects the bigger text styles for the heading and labels.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		// These two assignments must come before the layout code, because the margins computed
		// from dScreenSizeWidth and dScreenSizeHeight below depend on them.
		dScreenSizeWidth = StandardRouteActivity.mapObject.dScreenSizeWidth;
		dScreenSizeHeight = StandardRouteActivity.mapObject.dScreenSizeHeight;
		
		// Main Relative Layout
		RelativeLayout MainRelative = new RelativeLayout(context);
		MainRelative.setId(R.id.ReportError_rl_main);
		MainRelative.setBackgroundResource(R.drawable.bg_layout_location);
		RelativeLayout.LayoutParams mainrelativeParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The root is attached first; views added to it afterwards still show, because the dialog
		// keeps this same RelativeLayout.
		dialog.setContentView(MainRelative, mainrelativeParams);

		// Header Relative Layout
		RelativeLayout header_relative = new RelativeLayout(context);
		header_relative.setId(R.id.ReportError_rl_header);
		// The header height is a twelfth of the screen height, e.g. 1920 / 12 = 160 px.
		RelativeLayout.LayoutParams hRLParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, StandardRouteActivity.mapObject.dScreenSizeHeight/12);
		MainRelative.addView(header_relative, hRLParams);

		// Heading Textview
		final TextView Heading_Textview = new TextView(context);
		Heading_Textview.setId(R.id.ReportError_tv_headingtextview);
		Heading_Textview.setText(context.getResources().getString(R.string.text_ErrorReport_Title));

		if (large || xlarge) {
			Heading_Textview.setTextAppearance(context, R.style.style_tLarge);
		} else {
			Heading_Textview.setTextAppearance(context, R.style.style_tMedium);
		}
		Heading_Textview.setTextColor(Color.parseColor("#FFFFFF"));
		Heading_Textview.setTypeface(Typeface.SERIF,Typeface.BOLD);
		Heading_Textview.setGravity(Gravity.CENTER);

		RelativeLayout.LayoutParams hRLParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		header_relative.addView(Heading_Textview, hRLParams1);

		// Close Imageview
		final ImageView close_imageview = new ImageView(context);
		close_imageview.setId(R.id.ReportError_iv_closeimageview);
		close_imageview.setBackgroundResource(R.drawable.cls);

		LayoutParams hRLParams2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		hRLParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The top, right and bottom margins are 1% of the screen width, e.g. 1080 * 0.01 = 10 px
		// after the int cast.
		hRLParams2.setMargins(0, (int)(dScreenSizeWidth*0.01), (int)(dScreenSizeWidth*0.01),(int)(dScreenSizeWidth*0.01) );
		header_relative.addView(close_imageview, hRLParams2);
		close_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// ScrollView Layout
		ScrollView mScrollView = new ScrollView(context);
		mScrollView.setId(R.id.ReportError_sv_mainscrollview);
		RelativeLayout.LayoutParams scrollview_LinearParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		scrollview_LinearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The BELOW rule keeps the scrolling form under the header, so the heading and close icon
		// stay fixed while the fields scroll.
		scrollview_LinearParams.addRule(RelativeLayout.BELOW,header_relative.getId());
		MainRelative.addView(mScrollView, scrollview_LinearParams);

		// Linear Layout for Scrollview
		LinearLayout Scrollview_mainLinear = new LinearLayout(context);
		Scrollview_mainLinear.setId(R.id.ReportError_ll_mainscrollviewlinear);
		Scrollview_mainLinear.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams scrollview_LinearParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.addView(Scrollview_mainLinear, scrollview_LinearParams1);
		
		// EditText Linear Layout
		LinearLayout.LayoutParams Textview_editText_Params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// One params object is reused for the name, country and model labels and fields and the
		// description label. Its margins are width/25 on each side and height/50 on top, e.g. 43
		// and 38 px on a 1080x1920 screen.
		Textview_editText_Params.setMargins(dScreenSizeWidth/25, dScreenSizeHeight/50, dScreenSizeWidth/25, 0);

		//Name TextView
		TextView name_Textview = new TextView(context);
		name_Textview.setId(R.id.ReportError_tv_name);
		name_Textview.setText(context.getResources().getString(R.string.text_ErrorReport_Name));
		if (large || xlarge) {
			name_Textview.setTextAppearance(context, R.style.style_tMedium);
		} else {
			name_Textview.setTextAppearance(context, R.style.style_tSmall);
		}
		name_Textview.setTextColor(Color.BLACK);
		Scrollview_mainLinear.addView(name_Textview, Textview_editText_Params);
		// Name Edit Text
		name_EditTextview = new EditText(context);
		name_EditTextview.setId(R.id.ReportError_et_nameEdit);
		name_EditTextview.setHint(context.getResources().getString(R.string.text_ErrorReport_NameHint));
		// IME_ACTION_NEXT lets the keyboard move focus to the next field; only the description,
		// the last field, uses DONE.
		name_EditTextview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		name_EditTextview.setBackgroundResource(R.drawable.shape_searchbox);
		name_EditTextview.setPadding(StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100);
		Scrollview_mainLinear.addView(name_EditTextview, Textview_editText_Params);
		
		//Country TextView
		TextView country_Textview = new TextView(context);
		country_Textview.setId(R.id.ReportError_tv_country);
		country_Textview.setText(context.getResources().getString(R.string.text_ErrorReport_CountryName));
		if (large || xlarge) {
			country_Textview.setTextAppearance(context, R.style.style_tMedium);
		} else {
			country_Textview.setTextAppearance(context, R.style.style_tSmall);
		}
		country_Textview.setTextColor(Color.BLACK);
		Scrollview_mainLinear.addView(country_Textview, Textview_editText_Params);
		// Country Edit Text
		country_EditTextview = new EditText(context);
		country_EditTextview.setId(R.id.ReportError_et_countryedit);
		country_EditTextview.setHint(context.getResources().getString(R.string.text_ErrorReport_CountryNameHint));
		country_EditTextview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		country_EditTextview.setBackgroundResource(R.drawable.shape_searchbox);
		country_EditTextview.setPadding(StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100);
		Scrollview_mainLinear.addView(country_EditTextview, Textview_editText_Params);

		//Mobile Model TextView
		TextView mobile_model_Textview = new TextView(context);
		mobile_model_Textview.setId(R.id.ReportError_tv_mobile_model);
		mobile_model_Textview.setText(context.getResources().getString(R.string.text_ErrorReport_MobileModel));
		if (large || xlarge) {
			mobile_model_Textview.setTextAppearance(context, R.style.style_tMedium);
		} else {
			mobile_model_Textview.setTextAppearance(context, R.style.style_tSmall);
		}
		mobile_model_Textview.setTextColor(Color.BLACK);
		Scrollview_mainLinear.addView(mobile_model_Textview, Textview_editText_Params);
		// Mobile Model Edit Text
		mobile_model_EditTextview = new EditText(context);
		mobile_model_EditTextview.setId(R.id.ReportError_et_mobile_modeledit);
		// Unlike the other fields, which only get hints, this one is prefilled with real text, so
		// the model check passes unless the user clears it.
		mobile_model_EditTextview.setText(get_Device_model());
		mobile_model_EditTextview.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		mobile_model_EditTextview.setBackgroundResource(R.drawable.shape_searchbox);
		mobile_model_EditTextview.setPadding(StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100);
		Scrollview_mainLinear.addView(mobile_model_EditTextview, Textview_editText_Params);

		//Description TextView
		TextView message_Textview = new TextView(context);
		message_Textview.setId(R.id.ReportError_tv_message);
		message_Textview.setText(context.getResources().getString(R.string.text_ErrorReport_Desc));
		if (large || xlarge) {
			message_Textview.setTextAppearance(context, R.style.style_tMedium);
		} else {
			message_Textview.setTextAppearance(context, R.style.style_tSmall);
		}
		message_Textview.setTextColor(Color.BLACK);
		Scrollview_mainLinear.addView(message_Textview, Textview_editText_Params);
		// Description Edit Text
		LinearLayout.LayoutParams Textview_editText_Params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Textview_editText_Params1.setMargins(dScreenSizeWidth/25, dScreenSizeHeight/50, dScreenSizeWidth/25, 0);
		messsage_EditTextview = new EditText(context);
		messsage_EditTextview.setId(R.id.ReportError_et_messageedit);
		messsage_EditTextview.setImeOptions(EditorInfo.IME_ACTION_DONE);
		messsage_EditTextview.setBackgroundResource(R.drawable.shape_searchbox);
		messsage_EditTextview.setHint(context.getResources().getString(R.string.text_ErrorReport_DescHint));
		messsage_EditTextview.setPadding(StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 25,
				StandardRouteActivity.mapObject.dScreenSizeWidth / 100);
		Scrollview_mainLinear.addView(messsage_EditTextview, Textview_editText_Params1);

		//Send Button
		Button send_button = new Button(context);
		send_button.setId(R.id.ReportError_bt_send);
		send_button.setGravity(Gravity.CENTER_HORIZONTAL);
		send_button.setText(context.getResources().getString(R.string.text_ErrorReport_Send));
		send_button.setTextColor(Color.WHITE);
		send_button.setBackgroundResource(R.drawable.glass_button);
		LinearLayout.LayoutParams Textview_editText_Params2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The button wraps its content, so this gravity is what centres it horizontally within the
		// vertical LinearLayout.
		Textview_editText_Params2.gravity = Gravity.CENTER_HORIZONTAL;
		Textview_editText_Params2.setMargins(dScreenSizeWidth / 25, dScreenSizeHeight/50, dScreenSizeWidth/25, 0);
		Scrollview_mainLinear.addView(send_button,Textview_editText_Params2);
		
		send_button.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				
				 // The field text is read fresh on every tap, so edits made after a failed
				 // validation are picked up.
				 Name_value = ""+name_EditTextview.getText();
				 county_value = ""+country_EditTextview.getText();
				 mobile_model_value =""+mobile_model_EditTextview.getText();
				 Message_value = ""+messsage_EditTextview.getText();
				
				// Name, model and description are required; country is optional. trim() makes
				// whitespace-only input count as empty. Each empty required field gets its own
				// error, and the dialog stays open.
				if (Name_value == null || Name_value.trim().length() == 0|| mobile_model_value == null || mobile_model_value.trim().length() == 0||
						Message_value == null || Message_value.trim().length() == 0)
				{
					if (Name_value == null || Name_value.trim().length() == 0) {
						name_EditTextview.setError(mContext.getResources().getString(R.string.text_ErrorReport_Name_errorMsg));
					}
					if (mobile_model_value == null || mobile_model_value.trim().length() == 0) {
					mobile_model_EditTextview.setError("Please Enter Mobile Model Name!!!");
					}
					if (Message_value == null || Message_value.trim().length() == 0) {
						messsage_EditTextview.setError(mContext.getResources().getString(R.string.text_ErrorReport_Desc_errorMsg));
					}
				}else {
					//posting error report details to server
					JSONObject jObject_SedingValues = new JSONObject();
					try
					{
						jObject_SedingValues.put("username", Name_value);
						jObject_SedingValues.put("countryname", county_value);
						jObject_SedingValues.put("mobilemodel", mobile_model_value);
						jObject_SedingValues.put("errormessage", Message_value ); 
						jObject_SedingValues.put("appname",mContext.getResources().getString(R.string.appName));
						// execute() returns immediately and the request runs in the background.
						// The dialog is dismissed right after, without waiting for the reply; the
						// progress dialog and toasts use mContext instead.
						new SendErrorReportAsyncTask().execute(jObject_SedingValues);
					} catch (JSONException e1)
					{
						// If building the JSON fails, nothing is sent, but the dialog is still
						// dismissed below.
						e1.printStackTrace();
					}	
					dialog.dismiss();
				}

			}
		});

		dialog.show();

	}
	//Getting Device Model Name.
	public String get_Device_model(){
		String Manufacture = android.os.Build.MANUFACTURER;
		String Model = android.os.Build.MODEL;
		return Manufacture +" , "+ Model;

	}
	
	/**
	 * As an inner class it reads the outer mContext and jsonParser. onPreExecute shows a blocking
	 * progress dialog, doInBackground performs the POST off the UI thread, and onPostExecute
	 * closes the dialog and reports the outcome.
	 */
	public class SendErrorReportAsyncTask extends
			AsyncTask<JSONObject, Void, JSONObject> {

		/**
		 * Created in onPreExecute and dismissed in onPostExecute; both run on the UI thread, so
		 * the field is set before it is dismissed.
		 */
		ProgressDialog mProgressDialog;

		@Override
		protected void onPostExecute(JSONObject result) {
			mProgressDialog.dismiss();
			try {
				// A null result means the parser returned no object, and the user is asked to
				// resend.
				if(result == null)
				{
					Toast.makeText(mContext," Resend Report", Toast.LENGTH_SHORT).show();
				}
				else if (result.toString() == null) {
					Toast.makeText(mContext," Resend Report", Toast.LENGTH_SHORT).show();
				} else {
					// The reply is reparsed from its text. getString throws JSONException when
					// "status" is absent, which the catch below turns into a "Failed message"
					// toast. Only the exact value "SUCCESS" counts as sent.
					JSONObject jObject = new JSONObject(result.toString());
					String status = jObject.getString("status");
					if (status.equals("SUCCESS")) {
						Toast.makeText(mContext,"Your report sent successfully!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "Resend Report",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(mContext,"Failed message", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {

			// Made non-cancelable so the user cannot close it while the request is still running.
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);

			mProgressDialog.show();
		}

		@Override
		protected JSONObject doInBackground(JSONObject... url) {
			Log.i("Json add friends Details : ", url[0].toString());
			String serverURL= "http://api.gc.example/errorreport.php";
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			// The whole JSON object is serialized into the value of a single form field named
			// "errorreport".
			nameValuePair.add(new BasicNameValuePair("errorreport",
					url[0].toString()));
			// A synchronous request on the worker thread; its result becomes the argument of
			// onPostExecute.
			JSONObject jsonErrorReport = jsonParser.makeHttpRequest(serverURL,
					"POST", nameValuePair);
			return jsonErrorReport;
		}
	}


}
