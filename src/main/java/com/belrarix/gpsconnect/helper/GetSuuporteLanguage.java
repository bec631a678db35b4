package com.belrarix.gpsconnect.helper;

import android.content.Context;

import java.util.Locale;

/**
 * Tells whether the device supports a language, given its name as listed in
 * R.array.Choose_LanguageList (in English or in the language itself).
 */
public class GetSuuporteLanguage {

	public static boolean isSupported(Context context, String languageName) {
		for (Locale locale : Locale.getAvailableLocales()) {
			if (languageName.equalsIgnoreCase(locale.getDisplayLanguage(Locale.ENGLISH))
					|| languageName.equalsIgnoreCase(locale.getDisplayLanguage(locale))) {
				return true;
			}
		}
		return false;
	}
}
