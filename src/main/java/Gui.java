import java.awt.Button;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;

/**
 * Hlavni okno algoritmu Blowfish.
 * 
 * Udalosti:
 * Tlacitko Iterace - otevre dialog Blowfish Dialog
 * 
 */
public class Gui extends Frame implements Observer {
	/**
	 * Defaultni heslo
	 */
	static final String DEFAULT_KEY = "tajny klic";
	/**
		* Instance algoritmu Blowfish.
		*/
	Blowfish blowfish;
	/**
		* Misto, odkud se nacitaji data algoritmu (boxy, konstanty).
		*/
	URL blowfishDataURL;
	/**
		* Klic.
		*/
	int key[];
	/**
	* Tlacitko pro zobrazeni dialogu s iteracemi.
	*/
	Button iteraceBT;
	/**
	* Tlacitko pro ukonceni programu.
	*/
	Button konecBT;
	/**
		* Tlacitko pro zobrazeni dialogu o programu.
		*/
	Button aboutBT;
	/**
		* Tlacitko pro desifrovani.
		*/
	Button decodeBT;
	/**
		* Tlacitko pro pouziti klice.
		*/
	Button applyBT;
	/**
		* Tlacitko pro nacteni klice ze souboru
		*/
	Button loadBT;
	/**
		* Label pro klic.
		*/
	Label keyLB;
	/**
		* TextField, do ktereho se zadava klic.
		*/
	TextField keyTF;
	/** 
		* Komponenta pro zadaný plaintext (8 znaků)
		*/
	DataPanel plainDP;
	/** 
		* Komponenta pro vypsání šifry (8 znaků)
		*/
	DataPanel cipherDP;
	/**
		* R17BP - hodnota R17 bitů
		*/
	BitPanel R17BP;
	/**
		* L17BP - hodnota L17 bitů
		*/
	BitPanel L17BP;
	/**
		* K17BP - hodnota K17 bitů
		*/
	BitPanel K17BP;
	/**
		* K18BP - hodnota K18 bitů
		*/
	BitPanel K18BP;
	/**
		* Horni panel s klicem a plaintextem.
		*/
	Panel horniPN;
	/**
		* Stredni panel se schematem.
		*/
	Panel stredniPN;
	/**
		* Dolni panel se sifrou.
		*/
	Panel dolniPN;
	/**
		* Panel s tlacitky Konec a O programu.
		*/
	Panel actionPN;
	/**
		*  Obrazek schematu.
		*/
	Picture picture;
	/** 
		* Hlasi zmenu v zadavanem plaintextu
		*/
	BugfixedObservable plainBOO;
	/** 
		* Hlasi zmenu v sifre
		*/
	BugfixedObservable cipherBOO;
	/**
		* Inicializace 
		*
		* @param alg   instance algoritmu
		* @param url   misto, odkud se nacitaji data algoritmu (boxy, konstanty)
		* @param klic   defaultni klic
		*/
	public Gui(Blowfish alg, String url, int klic[]) {
		super("Blowfish");
		blowfish = alg;
		key = klic;

		picture = new Picture("main.png");
		
		// Misto s daty blowfishe
		blowfishDataURL = getClass().getClassLoader().getResource(url);

		// Nastaveni barvy okna.
		this.setBackground(new Color(64,128,255));

		// Inicializuji GUI
		iteraceBT = new Button("Uk\u00e1zat");
		decodeBT = new Button("De\u0161ifrovat");
		decodeBT.setVisible( false );
		konecBT = new Button("Konec");
		aboutBT = new Button("O programu");
		keyLB = new Label("Kl\u00ed\u010d: ");
		keyTF = new TextField("",56);
		applyBT = new Button("Pou\u017e\u00edt");
		loadBT = new Button("Nahr\u00e1t");
		plainDP = new DataPanel();
		R17BP = new BitPanel("R17:");
		L17BP = new BitPanel("L17:");
		K17BP = new BitPanel("K17:");
		K18BP = new BitPanel("K18:");
		R17BP.setEditable( false );
		L17BP.setEditable( false );
		K17BP.setEditable( false );
		K18BP.setEditable( false );
		cipherDP = new DataPanel();
		horniPN = new Panel();
		stredniPN = new Panel();
		dolniPN = new Panel();
		actionPN = new Panel();
		
		// Nastaveni klice a naplneni GUI daty
		keyTF_update();
		guiUpdate(plainDP.getData());

		// Observable datovych panelu
		plainBOO = plainDP.getObservable();
		cipherBOO = cipherDP.getObservable();
		
		// Registrace jako observer
		plainBOO.addObserver( this );
		cipherBOO.addObserver( this );
		
		// Reakce na obsluhu udalosti Okna
		addWindowListener(new GuiWindowListener(this));

		// Reakce na udalost - stisk tlacitka
		applyBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				applyBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		loadBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				loadBT_action();
			}
		});
		// Reakce na udalost - potvrzeni klice
		keyTF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				applyBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		decodeBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				decodeBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		konecBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				done();
			}
		});
		// Reakce na udalost - stisk tlacitka
		aboutBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				aboutBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		iteraceBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				iteraceBT_action();
			}
		});

		// Nastavim layout okna
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Horni Panel
		add(horniPN,c);
		// REMAINDER in both directions lets actionPN take the rest of the first row and all rows
		// below, forming a right-hand column.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = GridBagConstraints.REMAINDER;
		add(actionPN,c);
		c.gridx = 0;c.gridy = 1;
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.gridheight = GridBagConstraints.RELATIVE;
		add(stredniPN,c);
		c.gridy = 2;
		add(dolniPN,c);
		
		horniPN.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.insets = new Insets(5,5,5,5);
		c2.anchor = GridBagConstraints.WEST;
		horniPN.add(keyLB,c2);
		horniPN.add(keyTF,c2);
		horniPN.add(applyBT,c2);
		c2.gridwidth = GridBagConstraints.REMAINDER;
		horniPN.add(loadBT,c2);
		c2.gridwidth = GridBagConstraints.RELATIVE;
		c2.gridwidth = GridBagConstraints.REMAINDER;
		c2.insets = new Insets(5,10,0,10);
		c2.anchor = GridBagConstraints.NORTH;
		horniPN.add(plainDP,c2);
		
		stredniPN.setLayout(new DumpLayout());
		iteraceBT.setBounds(300,89,0,0);
		decodeBT.setBounds(550,0,0,0);
		L17BP.setBounds(19,149,0,0);
		R17BP.setBounds(339,149,0,0);
		K17BP.setBounds(150,219,0,0);
		K18BP.setBounds(150,289,0,0);
		picture.setBounds(0,0,640,436);
		stredniPN.add(iteraceBT);
		stredniPN.add(decodeBT);
		stredniPN.add(L17BP);
		stredniPN.add(R17BP);
		stredniPN.add(K17BP);
		stredniPN.add(K18BP);
		// The picture is added last. AWT paints components added earlier on top, so the bit panels
		// and buttons stay visible above the schema image.
		stredniPN.add(picture);

		dolniPN.setLayout(new GridBagLayout());
		GridBagConstraints c3 = new GridBagConstraints();
		c3.insets = new Insets(0,10,10,10);
		c3.anchor = GridBagConstraints.NORTH;
		dolniPN.add(cipherDP,c3);

		actionPN.setLayout(new GridBagLayout());
		GridBagConstraints c4 = new GridBagConstraints();
		c4.gridwidth = GridBagConstraints.REMAINDER;
		c4.anchor = GridBagConstraints.WEST;
		c4.insets = new Insets(5,5,5,5);
		actionPN.add(konecBT,c4);
		c4.insets = new Insets(20,5,20,5);
		actionPN.add(aboutBT,c4);
		
		// Velikost se velice snadno zjisti, kdyz okno zabalim
		pack();

		// A nakonec okno zobrazim
		show();
	}

	/** 
		* Ad. Observer, metoda je volana, kdyz dojde ke změně 
		* v zadávaném plaintextu.
		*/
	public void update( Observable m, Object a ) {
		// Only plaintext changes trigger a recompute. Notifications from cipherBOO are ignored,
		// even though this object is registered with it.
		if ( m == plainBOO ) {
			guiUpdate( plainDP.getData() );
		}
	}

	/**
		* Zasifruje data a zobrazi vysledky.
		*/
	protected void guiUpdate( int[] data ) {
		byte[] b;
		int i;
		b = new byte[key.length]; 
		for (i=0; i<key.length; i++) { 
			// The (byte) cast reverses the +256 done in applyBT_action, e.g. 233 becomes -23. The
			// text shown is then decoded with the default charset.
			b[i]=(byte)key[i];
		}
		// The field is overwritten on every recompute, so key text typed but not applied is lost
		// when the plaintext changes.
		keyTF.setText(new String(b));
		plainDP.setData( data );
		cipherDP.setData( blowfish.cipher(data) );

		L17BP.setNumber( blowfish.getLi1() );
		R17BP.setNumber( blowfish.getRi1() );
		// getIthKey is zero-based here: index 16 is shown as K17 and index 17 as K18.
		K17BP.setNumber( blowfish.getIthKey(16) );
		K18BP.setNumber( blowfish.getIthKey(17) );
	}

	protected void done() {
		// Zavreni okna
		dispose();
	}

	protected void iteraceBT_action() {
		// Nastavi prvni iteraci a zobrazi dialog s iteracemi
		blowfish.iteration(1);
		new BlowfishDialog(this,blowfish);
	}

	private void keyTF_update() {
		try {
			// Nastaveni klice a nacteni dat algoritmu
			blowfish.setKey(blowfishDataURL.openStream(), key);
		} catch(IOException e) {
			new ErrorDialog(this,"Chyba p\u0159i \u010dten\u00ed ze streamu: "+e.getMessage());
		}
	}

	protected void loadBT_action() {
		try {
			FileDialog fd=new FileDialog(this,"Soubor s kl\u00ed\u010dem (max. 56 byt\u016f)",
				FileDialog.LOAD);
			fd.show();
			String klicfile = fd.getFile();
			// A null file name means the dialog was cancelled, and the key stays unchanged.
			if(klicfile!=null) {
				String klicdir= fd.getDirectory();
				// With no directory, the file name is used as-is, relative to the working
				// directory.
				if(klicdir!=null)
					klicfile=klicdir+klicfile;
				try {
					key = Blowfish.loadKey(new File(klicfile));
					// The loaded key is applied first. Then guiUpdate writes it into the text
					// field and recomputes.
					keyTF_update();
					guiUpdate(plainDP.getData());
				} catch(FileNotFoundException e) {
					new ErrorDialog(this,"Soubor s kl\u00ed\u010dem nebyl nalezen");
				} catch(IOException e) {
					new ErrorDialog(this,"Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed souboru s kl\u00ed\u010dem: "
						+e.getMessage());
				}
			}
		} catch(Exception e) {
			new ErrorDialog(this,"Chyba p\u0159i inicializaci dialogu: "
				+e.getMessage());
			e.printStackTrace();
		}
	}

	protected void applyBT_action() {
		// getBytes() uses the platform default charset, so one non-ASCII character may give more
		// than one key byte.
		byte[] b = keyTF.getText().getBytes();
		if(b.length!=0) {
			// Klic ma nejvyse 56 bytu
			int len = Math.min(b.length,56);
			key = new int[len];
			for(int i=0; i<len; i++) {
				// Bytes from getBytes() are signed, so negative values get 256 added to keep each
				// key value in 0..255, e.g. byte -23 becomes 233.
				key[i]=b[i];
				if(key[i]<0)
					key[i]+=256; // prevod bytu na neznamenkovy int
			}
		} else {
			// Empty input still produces a one-element key array rather than an empty one.
			new ErrorDialog(this,ErrorDialog.HINT,"Kl\u00ed\u010d nen\u00ed zad\u00e1n, pou\u017eije se pr\u00e1zdn\u00fd kl\u00ed\u010d.");
			key = new int[1];
			key[0] = 0;
		}
		keyTF_update();
		// Klic zmenen, je treba vse prepocitat
		guiUpdate(plainDP.getData()); 
	}

	protected void decodeBT_action() {
		int[] data;

		data = cipherDP.getData();
		System.out.print("decodeBT_action: data = ");
		// Exactly 8 values are printed, so the cipher data must have at least 8 elements.
		for ( int i = 0; i < 8; i++ ) {
			System.out.print( data[i] + " " );
		}
		System.out.println();
		data = blowfish.decipher(cipherDP.getData());
		System.out.print("decodeBT_action: vysledek = ");
		for ( int i = 0; i < 8; i++ ) {
			System.out.print( data[i] + " " );
		}
		System.out.println();
		blowfish.setData( data );
		// The deciphered block becomes the new plaintext and is ciphered again, so the cipher
		// panel shows ciphertext again.
		guiUpdate( data );
	}

	protected void aboutBT_action() {
		new AboutDialog(this);
	}
} // Gui
