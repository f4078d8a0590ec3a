import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/*
 *  Pomocna trida, implementuje reakce na udalost, kdy dane okno 
 * ztraci fokus
 */
class BlowfishDialogFocusListener extends FocusAdapter {
	/**
	 *  CS: dialog, ktery spravuje
	 *	EN: dialog to manage
	 */
	private final BlowfishDialog dialog;

	/**
	 *  CS: inicializace
	 *  EN: init
	 */
	BlowfishDialogFocusListener(BlowfishDialog dialog) {
		this.dialog=dialog;
	}

	/**
	 *  CS: reakce na ztratu fokusu
	 *  EN: focus is lost
	 */
	public void focusLost(FocusEvent ev) {
		dialog.iterTF_focus();
	}
}
