/*
 * Builds and shows a language picker listing the languages GetSuuporteLanguage accepts plus the
 * device language, with the saved choice pre-checked. The static selectedLanguage is shared by the
 * setup code and the listeners. The radio group listener updates it on each tap, and only the
 * dismiss listener persists it through Preferences and tells StandardRouteActivity.mapObject to
 * apply it, or to run checkfirst on first launch when nothing changed.
 */
package com.belrarix.gpsconnect.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomDialogManager {
	
	/**
	 * Reset from Preferences on each call, overwritten by taps, and read when the dialog is
	 * dismissed.
	 */
	static String selectedLanguage;
	
	public static void customdialogchooselanguage(final Context context,final boolean isFirstLaunch) {

		// get languages
		final ArrayList<String> tLanguageList1=new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.Choose_LanguageList)));
		final ArrayList<String> arraylist_LanguageCode1=new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.Choose_LanguageCode)));
		final ArrayList<String> arraylist_LanguageCode=new ArrayList<String>();
		final ArrayList<String> tLanguageList=new ArrayList<String>();
		
		// Filters the two resource arrays in step so that index i of the name list and of the code
		// list keep naming the same language. The code array must be at least as long as the name
		// array.
		for(int i=0;i<tLanguageList1.size();i++){
			if(GetSuuporteLanguage.isSupported(context, tLanguageList1.get(i))){
				arraylist_LanguageCode.add(arraylist_LanguageCode1.get(i));
				tLanguageList.add(tLanguageList1.get(i));
			}
		}
		
		selectedLanguage=Preferences.getSelectedLanguage(context);
		String deviceDefaultName=Preferences.getDeviceLanguageName(context);
		String deviceDefaultCode=Preferences.getDeviceLanguageCode(context);
		
		// get already selected language code
		if (selectedLanguage==null) {
			// With nothing saved, the device code becomes the choice. Because the saved value is
			// still null at dismissal, the first dismissal saves it and calls
			// changeSelectedLanguage even if the user tapped nothing.
			selectedLanguage=deviceDefaultCode;
		}
		
		// When the device language is not among the supported codes, it is inserted first in both
		// lists, keeping them aligned.
		if (!arraylist_LanguageCode.contains(deviceDefaultCode)){
			arraylist_LanguageCode.add(0, deviceDefaultCode);
			tLanguageList.add(0, deviceDefaultName);
		}
		
		final Dialog dialog_chooselanguage = new Dialog(context, R.style.InstructionDialog);
		dialog_chooselanguage.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_chooselanguage.setContentView(R.layout.chooselanguage);
		dialog_chooselanguage.setCancelable(true);
		
		final RadioButton[] radiobutton_language = new RadioButton[tLanguageList.size()];

		final RadioGroup radiogroup_chooselanguage = (RadioGroup) dialog_chooselanguage.findViewById(R.id.radiogroup_chooselanguage);

		for (int i=0;i<tLanguageList.size();i++)
		{   
			radiobutton_language[i]  = new RadioButton(context);
			radiobutton_language[i].setText(tLanguageList.get(i));
			// Ids are the list indexes 0..n-1, which lets the change listener map the checked id
			// back to a code.
			radiobutton_language[i].setId(i);
			radiobutton_language[i].setTextAppearance(context,R.style.style_tMedium);
			if (arraylist_LanguageCode.get(i).equals(selectedLanguage)) {
				radiobutton_language[i].setChecked(true);
			}
			else {
				radiobutton_language[i].setChecked(false);
			}

			RadioGroup.LayoutParams mRGParams = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			radiogroup_chooselanguage.addView(radiobutton_language[i],mRGParams);
		}

		//Close

		ImageView imageView_ins_close=(ImageView)dialog_chooselanguage.findViewById(R.id.imageView_close_chooselanguage);	
		// The close icon is a square of 10% of screen width with 3% margins; for a 1080-pixel
		// width that is 108 pixels with 32-pixel margins after truncation.
		RelativeLayout.LayoutParams closeimageview_params=new RelativeLayout.LayoutParams((int)(StandardRouteActivity.mapObject.dScreenSizeWidth*0.1),(int) (StandardRouteActivity.mapObject.dScreenSizeWidth*0.1));
		closeimageview_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeimageview_params.setMargins((int) (StandardRouteActivity.mapObject.dScreenSizeWidth*0.03),(int) (StandardRouteActivity.mapObject.dScreenSizeWidth*0.03),(int) (StandardRouteActivity.mapObject.dScreenSizeWidth*0.03),(int) (StandardRouteActivity.mapObject.dScreenSizeWidth*0.03));
		imageView_ins_close.setLayoutParams(closeimageview_params);

		imageView_ins_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog_chooselanguage.dismiss();
			}
		});

		radiogroup_chooselanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				// Reads the group's checked id rather than the checkedId argument and stores the
				// code at the matching index; nothing is saved until dismissal.
				final int selectedId = radiogroup_chooselanguage.getCheckedRadioButtonId();

				for (int i=0;i<tLanguageList.size();i++)
				{ 

					if (radiobutton_language[i].getId()==selectedId){
						selectedLanguage=arraylist_LanguageCode.get(i);
						break;
					}
				}
			}
		});
		
		dialog_chooselanguage.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissal by the close icon or by cancelling ends here. A changed choice is
				// saved and applied, and in that case checkfirst is not called from here even on
				// first launch.
				if (!selectedLanguage.equals(Preferences.getSelectedLanguage(context))) {
					Preferences.saveSelectedLanguage(context,selectedLanguage );
					StandardRouteActivity.mapObject.changeSelectedLanguage();
				}
				else{
						if (isFirstLaunch) {
							StandardRouteActivity.mapObject.checkfirst();
					}
				}
			}
		});
		dialog_chooselanguage.show();
	}


}
