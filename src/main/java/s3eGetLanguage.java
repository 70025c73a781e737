/*
 * Wraps a language lookup object; the getter returns its integer result, or 1 until init runs.
 */
import com.galreto.getlanglib.FbnLangLib;

class s3eGetLanguage {
	FbnLangLib langLib;
	
	public void s3eGetLanguage_init(){
		langLib = new FbnLangLib();
	}

	public int s3eGetLanguage_getlanguage(){
		if (langLib != null) {
			return langLib.FbnGetLanguageString();
		} else {
			return 1; // fallback when not initialized
		}
	}
}
