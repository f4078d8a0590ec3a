import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog pro zobrazeni mensiho problemu (notice, hint, warning),
 * nebo zobrazeni chyboveho hlaseni
 * 
 */
public class ErrorDialog {
	/**
		* Konstanty pro oznaceni typu dialogu
		*/
	static final int NOTICE = 1;
	static final int HINT = 2;
	static final int WARNING = 3;
	static final int ERROR = 4;
	/**
		* Vlastni okno, pokud dialog nema rodice
		*/
	Frame myFrame = null;
	/**
		* Modalni dialog nad rodicovskym oknem
		*/
	Dialog myDialog = null;
	/**
		* Tlacitko pro zavreni dialogu
		*/
	Button okBT;
	/**
		* Label s popiskem
		*/
	Label popisLB;
	/**
		*  Konstruktor pro pripad, kdy dialog ma byt nad oknem.
		*
		* @param parent   rodicovska komponenta
		* @param typ   typ dialogu
		* @param msg   zobrazovana zprava
		*/
	public ErrorDialog(Frame parent, int typ, String msg) {
		myDialog = new Dialog(parent,true);
		runDialog(typ,msg);
	}
	/**
		*  Konstruktor pro pripad, kdy dialog ma byt nad oknem.
		*
		* Pouzije se Error dialog, ktery oznamuje chybu.
		*
		* @param parent   rodicovska komponenta
		* @param msg   zobrazovana zprava
		*/
	public ErrorDialog(Frame parent, String msg) {
		myDialog = new Dialog(parent,true);
		runDialog(ERROR,msg);
	}
	/**
		*  Konstruktor pro pripad, kdy aplikace jeste nema zadne okno.
		*
		* @param mon   zarizeni, ktere se pouzije k vykreslovani
		*               dialogu
		* @param typ   typ dialogu
		* @param msg   zobrazovana zprava
		*/
	public ErrorDialog(GraphicsConfiguration mon, int typ, String msg) {
		myFrame = new Frame(mon);
		runDialog(typ,msg);
	}
	/**
		*  Konstruktor pro pripad, kdy aplikace jeste nema zadne okno.
		* Pouzije se Error dialog, ktery oznamuje chybu.
		*
		* @param mon   zarizeni, ktere se pouzije k vykreslovani
		*               dialogu
		* @param msg   zobrazovana zprava
		*/
	public ErrorDialog(GraphicsConfiguration mon, String msg) {
		myFrame = new Frame(mon);
		runDialog(ERROR,msg);
	}

	private void runDialog(String name, String msg) {
		Window gui;

		System.out.println("dialog: "+msg);

		if (myFrame != null) {
			myFrame.setTitle(name);
			myFrame.setResizable(false);
			gui = myFrame; 
		} else {
			myDialog.setTitle(name);
			myDialog.setResizable(false);
			gui = myDialog; 
		}

		// Nastaveni layoutu hlavniho panelu
		gui.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;

		popisLB = new Label(msg);
		okBT = new Button("OK");

		// Reakce na udalost - stisk tlacitka
		okBT.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				okBT_action();
			}
		});

		c.insets = new Insets(10,10,5,10);
		gui.add(popisLB,c);
		c.insets = new Insets(5,10,10,10);
		gui.add(okBT,c);

		// Velikost se velice snadno zjisti, kdyz okno zabalim
		gui.pack();

		// A nakonec okno zobrazim
		gui.show();
	}

	private void runDialog(int typ, String msg) {
		switch(typ) {
			case NOTICE:
				runDialog("Pozn\u00e1mka",msg);
				break;
			case HINT:
				runDialog("Upozorn\u011bn\u00ed",msg);
				break;
			case WARNING:
				runDialog("Varov\u00e1n\u00ed",msg);
				break;
			case ERROR:
				runDialog("Chyba",msg);
				break;
			default:
				runDialog("Dialog",msg);
				break;
		}
	}
	
	/**
		* Reakce na stisk tlacitka.
		*/
	void okBT_action() {
		if (myFrame!=null) {
			myFrame.dispose();
		} else {
			myDialog.dispose();
		}
	}
}
