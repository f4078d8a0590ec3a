import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 *  Pomocna trida, implementuje reakce na udalosti okna - v teto tride 
 * to je jen reakce na zavreni okna
 */
class BlowfishDialogWindowListener extends WindowAdapter {
	/**
	 *  CS: dialog, ktery spravuje
	 *	EN: dialog to manage
	 */
	private final BlowfishDialog dialog;

	/**
	 *  CS: inicializace
	 *  EN: init
	 */
	BlowfishDialogWindowListener(BlowfishDialog dialog) {
		this.dialog=dialog;
	}

	/**
	 *  CS: reakce na zavreni okna
	 *  EN: window is closing
	 */
	public void windowClosing(WindowEvent ev) {
		dialog.done();
	}
}
