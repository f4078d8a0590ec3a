import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog pro zobrazeni stavu algoritmu Blowfish.
 * 
 * Udalosti:
 * Tlacitko Konec - ukonci tento dialog
 * 
 */
public class BlowfishDialog extends Dialog {
	/**
		* Instance algoritmu.
		*/
	Blowfish blowfish;
	/**
	* Hlavni panel s Feistelovym schematem rundy.
	*/
	Panel blowfishPN;
	/**
		* panel s tlactiky.
		*/
	Panel akcniPN;
	/**
	* L-BP - leva cast dat rundy
	*/
	BitPanel LiBP;
	/**
		* R-BP - prava cast dat rundy
		*/
	BitPanel RiBP;
	/**
		* K-BP - klic aktualni rundy
		*/
	BitPanel KiBP;
	/**
		* S1BP - S-box c. 1
		*/
	BitPanel S1BP;
	/**
		* S2BP - S-box c. 2
		*/
	BitPanel S2BP;
	/**
		* S3BP - S-box c. 3
		*/
	BitPanel S3BP;
	/**
		* S4BP - S-box c. 4
		*/
	BitPanel S4BP;
	/**
		* Li1BP - leva cast dat dalsi rundy
		*/
	BitPanel Li1BP;
	/**
		* Ri1BP - prava cast dat dalsi rundy
		*/
	BitPanel Ri1BP;
	/**
		* Tl. prvni rundy
		*/
	Button firstBT;
	/**
		* Tl. predchozi rundy
		*/
	Button prevBT;
	/**
		* Tl. dalsi rundy
		*/
	Button nextBT;
	/**
		* Tl. posledni rundy
		*/
	Button lastBT;
	/**
		* Tl. zavreni dialogu.
		*/
	Button konecBT;
	/**
		* TF pro volbu iterace.
		*/
	TextField iterTF;
	/**
		* Obrazek Feistelova schematu.
		*/
	Picture picture;
	/**
		* Inicializace
		*
		*/
	public BlowfishDialog(Frame parent, Blowfish alg) {
		// Je to modalni dialog.
		super(parent,"Blowfish Dialog",true);

		// Instance algoritmu
		blowfish = alg;

		// Inicializace GUI
		LiBP = new BitPanel("L-:");
		RiBP = new BitPanel("R-:");
		KiBP = new BitPanel("K-:");
		S1BP = new BitPanel();
		S2BP = new BitPanel();
		S3BP = new BitPanel();
		S4BP = new BitPanel();
		Li1BP = new BitPanel("L -+1:");
		Ri1BP = new BitPanel("R -+1:");
		iterTF = new TextField("1",2);
		LiBP.setEditable(false);
		RiBP.setEditable(false);
		KiBP.setEditable(false);
		S1BP.setEditable(false);
		S2BP.setEditable(false);
		S3BP.setEditable(false);
		S4BP.setEditable(false);
		Li1BP.setEditable(false);
		Ri1BP.setEditable(false);
		firstBT = new Button("Prvn\u00ed iterace");	
		prevBT = new Button("P\u0159edchoz\u00ed iterace");	
		nextBT = new Button("Dal\u0161\u00ed iterace");	
		lastBT = new Button("Posledn\u00ed iterace");	
		konecBT = new Button("Zav\u0159\u00edt");
		blowfishPN = new Panel();
		akcniPN = new Panel();
		picture = new Picture("blowfish.png");

		// Nahrani dat z alg. do GUI
		guiUpdate();

		// Reakce na udalost okna - zavreni
		addWindowListener(new BlowfishDialogWindowListener(this));

		// Reakce na udalost - stisk tlacitka
		konecBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				done();
			}
		});
		// Reakce na udalost - stisk tlacitka
		firstBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				firstBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		prevBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				prevBT_action();
			}
		});
		// Reakce na udalost - ztrata fokusu
		iterTF.addFocusListener(new BlowfishDialogFocusListener(this));
		// Reakce na udalost - potvrzeni textu
		iterTF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				iterTF_focus();
			}
		});
		// Reakce na udalost - stisk tlacitka
		nextBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				nextBT_action();
			}
		});
		// Reakce na udalost - stisk tlacitka
		lastBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				lastBT_action();
			}
		});

		// Vnitrni rozlozeni hlavniho GUI
		blowfishPN.setLayout(new DumpLayout());
		LiBP.setBounds(19,9,0,0);
		RiBP.setBounds(339,9,0,0);
		KiBP.setBounds(170,83,0,0);
		S1BP.setBounds(140,160,0,0);
		S2BP.setBounds(140,220,0,0);
		S3BP.setBounds(140,280,0,0);
		S4BP.setBounds(140,340,0,0);
		Ri1BP.setBounds(19,419,0,0);
		Li1BP.setBounds(339,419,0,0);
		picture.setBounds(0,0,640,480);
		blowfishPN.add(LiBP);
		blowfishPN.add(RiBP);
		blowfishPN.add(KiBP);
		blowfishPN.add(S1BP);
		blowfishPN.add(S2BP);
		blowfishPN.add(S3BP);
		blowfishPN.add(S4BP);
		blowfishPN.add(Li1BP);
		blowfishPN.add(Ri1BP);
		blowfishPN.add(picture);
		// Vnitrni rozlozeni akcniho panelu
		akcniPN.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2,2,2,2);
		akcniPN.add(firstBT, c);
		akcniPN.add(prevBT, c);
		akcniPN.add(iterTF, c);
		akcniPN.add(nextBT, c);
		akcniPN.add(lastBT, c);
		c.insets = new Insets(20,2,20,2);
		akcniPN.add(konecBT, c);

		// Rozmisteni panelu ve vnejsim okne
		setLayout(new BorderLayout());
		add(blowfishPN,"West");
		add(akcniPN,"East");

		// GUI zabalim a zobrazim dialog
		pack();
		show();
	}

	protected void done() {
		// Zavreni dialogu
		dispose();
	}

	protected void guiUpdate() {
		LiBP.setNumber(blowfish.getLi());
		RiBP.setNumber(blowfish.getRi());
		KiBP.setNumber(blowfish.getKi());
		S1BP.setNumber(blowfish.getS1());
		S2BP.setNumber(blowfish.getS2());
		S3BP.setNumber(blowfish.getS3());
		S4BP.setNumber(blowfish.getS4());
		Li1BP.setNumber(blowfish.getLi1());
		Ri1BP.setNumber(blowfish.getRi1());
		LiBP.setTitle("L"+blowfish.getIteration()+":");
		RiBP.setTitle("R"+blowfish.getIteration()+":");
		KiBP.setTitle("K"+blowfish.getIteration()+":");
		Li1BP.setTitle("L"+(blowfish.getIteration()+1)+":");
		Ri1BP.setTitle("R"+(blowfish.getIteration()+1)+":");
		iterTF.setText(Integer.toString(blowfish.getIteration()));
	}

	protected void firstBT_action() {
		blowfish.iteration(1);
		guiUpdate();
	}

	protected void prevBT_action() {
		blowfish.previousIteration();
		guiUpdate();
	}

	protected void iterTF_focus() {
		try {
			blowfish.iteration(Integer.valueOf(iterTF.getText()).intValue());
		} catch(NumberFormatException e) {
			return;
		} finally {
			guiUpdate();
		}
	}

	protected void nextBT_action() {
		blowfish.nextIteration();
		guiUpdate();
	}

	protected void lastBT_action() {
		blowfish.iteration(16);
		guiUpdate();
	}
}
