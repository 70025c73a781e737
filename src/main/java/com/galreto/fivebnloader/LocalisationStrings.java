/*
 * Holds the loader's user-facing messages in eight languages and picks one table from the device's
 * default locale. Every array keeps the same eight slots in the same order, so one index gives the
 * same message in any language: 0 download title, 1 verification title, 2 no network, 3 not enough
 * space, 4 "available" prefix, 5 "need" prefix, 6 resource identification error, 7 close-button
 * label. getCurrentLocale must run before CurrentLanguage is read.
 */
package com.galreto.fivebnloader;

import java.util.Locale;

public class LocalisationStrings {
	private static String[] En = { 
		"Download resources", 
		"Verification resources", 
		"Sorry, but network connection is not available. Please check your Internet connection!",
		"Not enough free space on the sdcard!", 
		"Available: ", 
		"Need: ", 
		"Identification error of the resource file", 
		"Close loader"
	};

	private static String[] De = { 
		"Download-Ressourcen", 
		"Verification Ressourcen",
		"Sorry, aber Netzwerkverbindung ist nicht verfügbar. Bitte überprüfen Sie Ihre Internet-Verbindung!",
		"Nicht genügend freier Speicherplatz auf der SD-Karte!", 
		"Verfügbar: ", 
		"Brauchen Sie: ", 
		"Identification Fehler der Ressource-Datei", 
		"Close Loader"
	};

	private static String[] Es = { 
		"Recursos loading", 
		"Desembalaje de los recursos",
		"Lo siento, pero la conexión de red no está disponible. Por favor, compruebe su conexión a Internet!",
		"No hay suficiente espacio libre en la sdcard", 
		"Disponible: ", 
		"Necesidad: ", 
		"Error de identificación del archivo de recursos", 
		"Cerrar cargador"
	};

	private static String[] Fr = { 
		"Ressources chargement", 
		"Déballage des ressources",
		"Désolé, mais la connexion réseau n'est pas disponible. Veuillez vérifier votre connexion Internet!",
		"Espace libre insuffisant sur \u200b\u200bla carte SD!", 
		"Disponible: ", 
		"Besoin d': ", 
		"Erreur d'identification du fichier de ressource", 
		"Fermer loader"
	};

	private static String[] Jp = { 
		"リソースのロード", 
		"リソースの開梱",
		"申し訳ありませんが、ネットワーク接続が利用できません。インターネット接続を確認してください！",
		"SDカードに十分な空き容量はありません！", 
		"利用可能 ", 
		"必要性 ", 
		"リソースファイルの識別エラー", 
		"閉じるローダー"
	};

	private static String[] Ru = { 
		"Загрузка ресурсов", 
		"Проверка ресурсов",
		"Извините, но сетевое подключение недоступно. Пожалуйста, проверьте подключение к Интернету!",
		"Недостаточно свободного места на SD карте!", 
		"Доступно: ", 
		"Нужно: ", 
		"Ошибка идентификации файла ресурсов", 
		"Закрыть загрузчик"
	};


	private static String[] Ko = { 
		"다운로드 리소스", 
		"검증 자원",
		"미안하지만, 네트워크 연결을 사용할 수 없습니다. 인터넷 연결을 확인하시기 바랍니다!",
		"SDCARD에 충분한 여유 공간이 없습니다!", 
		"사용 가능한 ", 
		"필요 ", 
		"리소스 파일의 식별 오류", 
		"닫기 로더"
	};

	private static String[] Zh = { 
		"下載資源", 
		"核查資源",
		"很遺憾，但網絡連接不可用，請檢查您的互聯網連接！",
		"沒有足夠的自由空間在SD卡上！", 
		"：", 
		"極品", 
		"識別錯誤的資源文件", 
		"關閉裝載機"
	};
	
	/**
	 * Starts as an empty array, so indexing it before getCurrentLocale has run throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] CurrentLanguage = new String[0];

	public static void getCurrentLocale() {
		// getISO3Language yields a three-letter code. Both three-letter forms are tested for
		// German, French and Chinese, so a German locale reporting "deu" still selects De.
		String lang = Locale.getDefault().getISO3Language();

		if (lang.equals("rus")) 
			CurrentLanguage = Ru;
		else if (lang.equals("spa")) 
			CurrentLanguage = Es;
		else if (lang.equals("ger") || lang.equals("deu")) 
			CurrentLanguage = De;
		else if (lang.equals("jpn")) 
			CurrentLanguage = Jp;
		else if (lang.equals("fre") || lang.equals("fra")) 
			CurrentLanguage = Fr;
		else if (lang.equals("kor") || lang.equals("ko")) 
			CurrentLanguage = Ko;
		else if (lang.equals("chi") || lang.equals("zho")) 
			CurrentLanguage = Zh;
		else
			CurrentLanguage = En;
	}
}
