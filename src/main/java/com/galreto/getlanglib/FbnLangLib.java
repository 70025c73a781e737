/*
 * Maps the default locale's ISO 639-2 code to the game's language number by searching a fixed
 * table in order.
 */
package com.galreto.getlanglib;

import java.util.Arrays;
import java.util.Locale;

/**
 * The device's language as the game numbers it, in LocalisationStrings' order: English 1, German 2,
 * Spanish 3, French 4, Japanese 5, Russian 6, Korean 7, Chinese 8. Any other language gives 1.
 */
public class FbnLangLib {
	// ISO 639-2 codes, both forms, as LocalisationStrings.getCurrentLocale reads them.
	private static final String[][] LANGUAGES = {
		{ "eng" }, { "ger", "deu" }, { "spa" }, { "fre", "fra" }, { "jpn" }, { "rus" }, { "kor", "ko" }, { "chi", "zho" }
	};

	public int FbnGetLanguageString() {
		// The locale is read on every call, so later changes to the default are seen; for example
		// German reports "deu", which matches row 1 and yields 2.
		String lang = Locale.getDefault().getISO3Language();
		for (int i = 0; i < LANGUAGES.length; i++) {
			if (Arrays.asList(LANGUAGES[i]).contains(lang)) {
				// Table rows are zero-based, so row i is language number i + 1.
				return i + 1;
			}
		}
		return 1;
	}
}
