import java.applet.Applet;
import java.io.File;

/**
 * Hlavni trida algoritmu Blowfish, spousti applet nebo aplikaci.
 *
 * Podle zadaneho argumentu (jmena souboru) se nastavi i klic.
 * 
 */
public class Main extends Applet { 
	/**
		* Defaultni heslo
		*/
	static final String DEFAULT_PASSWORD = "tajny klic";
	/**
	* Aplikace/Applet
	*/
	static Gui gui;

	/**
		* Inicializace algoritmu a GUI.
		*
		* @param klic   klic, nebo null pro defaultni heslo
		*/
	private static void run(int klic[]) {
		byte[] b;
		if(klic==null) {
			// klic je nastaven na default
			b = DEFAULT_PASSWORD.getBytes(); 
			klic = new int[b.length]; 
			for (int i=0; i<b.length; i++) 
				klic[i]=b[i];
		}
		// Inicializuju blowfish algoritmus
		Blowfish alg = new Blowfish();
		alg.setData( 0L, 0L );
		// Graficke uzivatelske rozhrani (okno)
		gui = new Gui(alg,"blowfish.dat",klic);
	}

	/**
		* Aplikace Blowfish.
		*
		* @param args   args[0] => jmeno souboru s klicem
		*/
	public static void main(String args[]) {
		try {
			int klic[];
			if (args.length==0)
				klic=null;
			else
				klic=Blowfish.loadKey(new File(args[0]));
			run(klic);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
		* Applet Blowfish.
		*
		*/
	public void init() {
		run(null);
	}
}
