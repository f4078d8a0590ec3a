import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Komponenta pro 8 bytu dat (blok algoritmu Blowfish).
 *
 * Data zobrazuje jako 8 znaku a jako 16 hexa cislic, protoze sifra 
 * byva malokdy tisknutelna. Psani do jednoho pole hned aktualizuje 
 * druhe, opusteni pole (nebo Enter) data prevezme a ohlasi zmenu.
 * 
 */
public class DataPanel extends Panel {
	/**
		* Pole pro data jako znaky a jako hexa cislice.
		*/
	TextField textTF, hexTF;
	/**
		* 8 bytu dat (0-255), v poradi, v jakem je cte Blowfish.intsToLongs
		*/
	int[] data;
	/**
		* Hlasi zmenu dat
		*/
	BugfixedObservable oBO;

	/**
		* Inicializace, data jsou nulova.
		*/
	public DataPanel() {
		data = new int[8];
		oBO = new BugfixedObservable();
		textTF = new TextField(8);
		hexTF = new TextField(16);

		guiUpdate(true, true, data);

		// Reakce na udalosti z klavesnice a focusu
		textTF.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) { textTF_key(); }
		});
		textTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) { textTF_focus(); }
		});
		textTF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { textTF_focus(); }
		});
		hexTF.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) { hexTF_key(); }
		});
		hexTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) { hexTF_focus(); }
		});
		hexTF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { hexTF_focus(); }
		});

		add(textTF);
		add(hexTF);
	}

	public int[] getData() {
		return data;
	}

	/**
		* Zobrazi data, zmenu nehlasi.
		*/
	public void setData(int[] data) {
		this.data = data;
		guiUpdate(true, true, data);
	}

	public BugfixedObservable getObservable() {
		return oBO;
	}

	protected void guiUpdate(boolean text, boolean hex, int[] data) {
		if (data != null) {
			if (text) textTF.setText(dataToText(data));
			if (hex) hexTF.setText(dataToHex(data));
		} else {
			if (text) textTF.setText("-");
			if (hex) hexTF.setText("-");
		}
	}

	// *************************************************************************
	// konverzni funkce
	// konverze 8 bytu na 8 znaku/16 hexa cislic, ridici znaky (0-31) jako
	// jejich symboly U+2400-U+241F, aby je textove pole nezmenilo
	// cteni z textu a vraceni jako 8 bytu (spatnost == null)

	public static String dataToText(int[] data) {
		char[] c = new char[8];
		for (int i = 0; i < 8; i++) c[i] = (char) (data[i] < 32 ? 0x2400 + data[i] : data[i]);
		return new String(c);
	}

	public static String dataToHex(int[] data) {
		long[] x = Blowfish.intsToLongs(data);
		return BitPanel.numberToHex(x[0]) + BitPanel.numberToHex(x[1]);
	}

	public static int[] dataFromText(String s) {
		if (s.length() != 8) return null;
		int[] result = new int[8];
		for (int i = 0; i < 8; i++) {
			result[i] = s.charAt(i);
			if ((result[i] >= 0x2400) && (result[i] < 0x2420)) result[i] -= 0x2400;
			else if (result[i] > 255) return null;
		}
		return result;
	}

	public static int[] dataFromHex(String s) {
		if (s.length() != 16) return null;
		long a = BitPanel.numberFromHex(s.substring(0, 8));
		long b = BitPanel.numberFromHex(s.substring(8));
		if ((a < 0) || (b < 0)) return null;
		return Blowfish.longsToInts(a, b);
	}

	// Listenery na udalosti z klavesnice a focusu
	// klavesnice aktualizuje ihned druhe zobrazeni,
	// focus (a Enter) data prevezme, nebo vrati puvodni

	protected void textTF_key() {
		guiUpdate(false, true, dataFromText(textTF.getText()));
	}

	protected void hexTF_key() {
		guiUpdate(true, false, dataFromHex(hexTF.getText()));
	}

	protected void textTF_focus() {
		takeData(dataFromText(textTF.getText()));
	}

	protected void hexTF_focus() {
		takeData(dataFromHex(hexTF.getText()));
	}

	private void takeData(int[] d) {
		if (d != null) {
			setData(d);
			oBO.setChanged();
			oBO.notifyObservers(d);
		} else guiUpdate(true, true, data);
	}
}
