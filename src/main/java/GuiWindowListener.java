import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 *  Pomocna trida, implementuje reakce na udalosti okna - v teto tride 
 * to je jen reakce na zavreni okna
 */
class GuiWindowListener extends WindowAdapter {
	/**
	 *  CS: okno, ktere spravuje
	 *	EN: window to manage
	 */
	private final Gui gui;

	/**
	 *  CS: inicializace
	 *  EN: init
	 */
	GuiWindowListener(Gui gui) {
		this.gui=gui;
	}

	/**
	 *  CS: reakce na zavreni okna
	 *  EN: window is closing
	 */
	public void windowClosing(WindowEvent ev) {
		gui.done();
	}
}
