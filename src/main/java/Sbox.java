import java.util.Random;

/**
 * Implementace substitucniho boxu (S-boxu) s 256 polozkami.
 *
 * Kazdy box muze byt na vstupu inicializovan vlastnimi daty.
 * 
 */
public class Sbox {
	/**
		* Konfigurace boxu je ulozena zde.
		*/
	long[] S;

	/**
		* Alokace pole boxu, volana ze vsech konstruktoru.
		*/
	private void init() {
		S = new long[256];
	}

	/**
		* Konstruktor bez parametru, box se naplni nahodne.
		*
		*/
	public Sbox() {
		init();
		setRandomConfiguration();
	}

	/**
		* Konstruktor, umoznujici prevzit preinicializovanou konfiguraci.
		*
		* @param configuration   inicializace boxu
		*/
	public Sbox(long[] configuration) {
		init();
		setConfiguration(configuration);
	}

	/**
		* Konfigurace boxu.
		*
		* @param configuration   hodnoty boxu (256 polozek)
		*/
	public void setConfiguration(long[] configuration) {
		int i;

		for(i=0; i<256; i++)
			S[i]=configuration[i];
	}

	/**
		* @return   konfigurace S boxu.
		*/
	public long[] getConfiguration() {
		return S;
	}

	/**
		* Nastaveni nahodne konfigurace.
		*/
	public void setRandomConfiguration() {
		int i;
		Random r  = new Random();

		for(i=0; i<256; i++)
			S[i]=Blowfish.random(r);
	}

	/**
		* Transformace hodnoty pomoci tohoto boxu.
		*
		* @param x   vstupni hodnota (0-255)
		*
		* @return   hodnota prevedena pomoci tohoto s-boxu
		*/
	public long transform(int x) {
		return S[x];
	}
}
