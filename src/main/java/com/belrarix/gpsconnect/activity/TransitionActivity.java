/*
 * Shows a full-screen screen with a centred, bold serif loading message built entirely in code,
 * then at once starts StandardRouteActivity and finishes itself. The screen is left before the
 * user can interact with it, and back presses are ignored while it is up.
 */
package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;

public class TransitionActivity extends Activity {
	
	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout relativeLayout_TransitionMain=new RelativeLayout(this);	
		relativeLayout_TransitionMain.setBackgroundResource(R.drawable.shape_insdialog);
        RelativeLayout.LayoutParams mRLParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout_TransitionMain.setLayoutParams(mRLParams);
        TextView TextView_Loading=new TextView(this);
        TextView_Loading.setText(getResources().getString(R.string.text_TransitionMsg));
       
        // The style is applied first so the color and typeface set on the next lines override
        // whatever the style defines.
        TextView_Loading.setTextAppearance(this,R.style.style_tLarge);	
        TextView_Loading.setTextColor(getResources().getColor(R.color.text_aboutus));
        TextView_Loading.setTypeface(Typeface.SERIF,Typeface.BOLD);
        TextView_Loading.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams mRLParams1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout_TransitionMain.addView(TextView_Loading,mRLParams1);
		setContentView(relativeLayout_TransitionMain);
		// Starting the next screen and calling finish inside onCreate removes this activity from
		// the back stack, so backing out of the route screen never returns here.
		Intent in =new Intent(this,StandardRouteActivity.class);
		startActivity(in);
		finish();
	}
    
	/**
	 * Disable back button when user press Back
	 */
	@Override
	public void onBackPressed() {
	}


}
