/*
 * These tests drive the whole program through Main.main or Main.init and through Gui's fields,
 * calling listeners directly instead of sending real input. A button that opens a modal dialog is
 * pressed on helper thread t. modal() polls until t is blocked in a modal wait and a dialog of the
 * wanted class is showing; the test then acts in that dialog and joins t. closeAll disposes every
 * window after each test, so the next start finds none left.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Ulohy programu tak, jak je spoji Main a Gui (bezi pod X displejem).
 * Modalni dialogy blokuji vlakno, ktere je ukaze, proto se oteviraji 
 * ve vlastnim vlakne a testy maji casovy limit.
 */
public class GuiTest {
	static {
		// Souborovy dialog AWT: dialog GTK bezi ve vlastnim vlakne a jeho
		// zavreni behem otevirani JDK zablokuje.
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
	}

	/**
	 * Each test gets a fresh directory for its key files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void closeAll() {
		for (Window w : Window.getWindows()) w.dispose();
	}

	/**
	 * The event carries the command a real one would carry: the button's action command or the
	 * text field's current text. Every ActionListener runs synchronously on the calling thread,
	 * not through the event queue. Any component other than a Button or TextField causes a
	 * ClassCastException in the cast.
	 */
	static void action(Component c) {
		String command = c instanceof Button ? ((Button) c).getActionCommand() : ((TextField) c).getText();
		ActionEvent e = new ActionEvent(c, ActionEvent.ACTION_PERFORMED, command);
		for (ActionListener l : c.getListeners(ActionListener.class)) l.actionPerformed(e);
	}

	/**
	 * Only the listeners are called, and focus does not actually move.
	 */
	static void focusLost(Component c) {
		for (FocusListener l : c.getFocusListeners()) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
	}

	/**
	 * This does what the close box does: it sends windowClosing, and disposing the window is left
	 * to the listeners.
	 */
	static void closeBox(Window w) {
		for (WindowListener l : w.getWindowListeners()) l.windowClosing(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

	/** Vlakno, ktere stisklo tlacitko a ceka v modalnim dialogu. */
	Thread t;

	/** Stiskne tlacitko ve vlastnim vlakne a vrati modalni dialog, ktery otevrelo. */
	<T extends Window> T open(Component c, Class<T> type) throws InterruptedException {
		// Running action on t means a modal show() blocks t and not the test thread.
		t = new Thread(() -> action(c));
		t.start();
		return modal(type);
	}

	/**
		* Pocka na dialog prave teto tridy, az v nem vlakno t ceka: zavrit ho 
		* driv muze i AWT tak, ze show() uz se nevrati.
		*/
	<T extends Window> T modal(Class<T> type) throws InterruptedException {
		// The loop only ends with a return, so a dialog that never appears is caught by the test's
		// timeout.
		while (true) {
			// waiting(t) is checked first, so a dialog that is visible before t enters its modal
			// wait is not returned yet.
			if (waiting(t))
				for (Window w : Window.getWindows())
					if (w.getClass() == type && w.isShowing()) return type.cast(w);
			Thread.sleep(50);
		}
	}

	/**
	 * This returns true once any stack frame of t belongs to java.awt.WaitDispatchSupport. A
	 * thread that has not started or has finished has an empty stack and gives false.
	 */
	static boolean waiting(Thread t) {
		for (StackTraceElement e : t.getStackTrace())
			if (e.getClassName().equals("java.awt.WaitDispatchSupport")) return true;
		return false;
	}

	/** Stiskne OK v dialogu ErrorDialog a vrati jeho zpravu. */
	static String confirm(Dialog d) {
		// This assumes component 0 is the message Label and component 1 is the OK button. The
		// label is read after OK has been pressed.
		action(d.getComponent(1));
		return ((Label) d.getComponent(0)).getText();
	}

	/**
	 * Main.gui is static, so only the window from the latest start is returned.
	 */
	static Gui start(String... args) {
		Main.main(args);
		return Main.gui;
	}

	/**
	 * The file's bytes are the key text that keyTF is expected to show after loading.
	 */
	File keyFile() throws Exception {
		File f = tmp.newFile("key.bin");
		Files.write(f.toPath(), "klic ze souboru".getBytes());
		return f;
	}

	/**
	 * With the default key and the zero block, the test checks the cipher, the round-17 halves and
	 * subkeys K17 and K18. The diagram keeps its preset 640x436 size, K18BP had zero size so
	 * DumpLayout gave it its preferred size, and stredniPN must be at least as tall as the
	 * diagram.
	 */
	@Test
	public void startShowsDefaultKeyAndCipherOfBlockZero() {
		Gui gui = start();
		assertTrue(gui.isShowing());
		assertEquals("Blowfish", gui.getTitle());
		assertEquals("tajny klic", gui.keyTF.getText());
		assertEquals("0000000000000000", gui.plainDP.hexTF.getText());
		assertEquals("D738D0ED75AC1641", gui.cipherDP.hexTF.getText());
		assertEquals("EA140412", gui.L17BP.hexTF.getText());
		assertEquals("EEF3B47E", gui.R17BP.hexTF.getText());
		assertEquals("9FB81253", gui.K17BP.hexTF.getText());
		assertEquals("39CB6493", gui.K18BP.hexTF.getText());
		// DumpLayout: schema si drzi svou velikost, panely dostanou preferovanou
		assertEquals(new Dimension(640, 436), gui.picture.getSize());
		assertEquals(gui.K18BP.getPreferredSize(), gui.K18BP.getSize());
		assertTrue(gui.stredniPN.getHeight() >= 436);
	}

	/**
	 * A file path given as the first argument replaces the default key.
	 */
	@Test
	public void startWithKeyFile() throws Exception {
		Gui gui = start(keyFile().getPath());
		assertEquals("klic ze souboru", gui.keyTF.getText());
		assertEquals("68A714FDCBA36043", gui.cipherDP.hexTF.getText());
	}

	/**
	 * On the applet path, init alone must show the same window as main.
	 */
	@Test
	public void appletInitStartsTheWindowWithDefaultKey() {
		new Main().init();
		assertTrue(Main.gui.isShowing());
		assertEquals("tajny klic", Main.gui.keyTF.getText());
		assertEquals("D738D0ED75AC1641", Main.gui.cipherDP.hexTF.getText());
	}

	/**
	 * On focus loss, "ABCDEFGH" becomes the bytes 41 to 48 hex and the cipher is recomputed.
	 * Pressing Enter in the hex field with zeros brings back the default cipher.
	 */
	@Test
	public void plaintextTypedAsTextOrHexIsEnciphered() {
		Gui gui = start();
		gui.plainDP.textTF.setText("ABCDEFGH");
		focusLost(gui.plainDP.textTF);
		assertEquals("4142434445464748", gui.plainDP.hexTF.getText());
		assertEquals("C9364559D2AC235A", gui.cipherDP.hexTF.getText());
		assertEquals("4D143109", gui.L17BP.hexTF.getText());
		assertEquals("F0FD21CA", gui.R17BP.hexTF.getText());
		gui.plainDP.hexTF.setText("0000000000000000");
		action(gui.plainDP.hexTF);
		assertEquals("D738D0ED75AC1641", gui.cipherDP.hexTF.getText());
	}

	/**
	 * The 60-character key is cut to 56 bytes. An Enter on an empty key field opens a warning, so
	 * it is fired from t. After OK, the key is the single byte 0, and the cipher equals
	 * BlowfishTest's zero-key vector.
	 */
	@Test(timeout = 20000)
	public void keyIsAppliedAndEmptyKeyWarns() throws Exception {
		Gui gui = start();
		gui.keyTF.setText("abc");
		action(gui.applyBT);
		assertEquals("1B906008C1210E1C", gui.cipherDP.hexTF.getText());
		gui.keyTF.setText("k".repeat(60));
		action(gui.applyBT);
		assertEquals(56, gui.key.length);

		gui.keyTF.setText("");
		Dialog hint = open(gui.keyTF, Dialog.class);
		assertEquals("Upozorn\u011bn\u00ed", hint.getTitle());
		assertEquals("Kl\u00ed\u010d nen\u00ed zad\u00e1n, pou\u017eije se pr\u00e1zdn\u00fd kl\u00ed\u010d.", confirm(hint));
		t.join();
		assertArrayEquals(new int[] { 0 }, gui.key);
		assertEquals("4EF997456198DD78", gui.cipherDP.hexTF.getText());
	}

	/** Stiskne Nahrat, v dialogu zapise soubor a stiskne OK. */
	void load(Gui gui, File f) throws InterruptedException {
		// The path is written into the last TextField among the dialog's direct components. This
		// relies on the AWT file dialog that the static block selects.
		FileDialog fd = open(gui.loadBT, FileDialog.class);
		TextField selection = null;
		for (Component c : fd.getComponents())
			if (c instanceof TextField) selection = (TextField) c;
		selection.setText(f.getPath());
		action(okButton(fd));
	}

	/**
	 * This is a depth-first search in component order, and the first Button labelled OK wins. It
	 * returns null if there is none.
	 */
	static Button okButton(Container c) {
		for (Component x : c.getComponents()) {
			Button b = x instanceof Container ? okButton((Container) x) : null;
			if (x instanceof Button && ((Button) x).getLabel().equals("OK")) b = (Button) x;
			if (b != null) return b;
		}
		return null;
	}

	/**
	 * For the missing file, t is still inside the load action and shows an error dialog, which
	 * modal() then finds. After OK, the key stays unchanged.
	 */
	@Test(timeout = 30000)
	public void keyIsLoadedFromChosenFileAndMissingFileIsReported() throws Exception {
		Gui gui = start();
		load(gui, keyFile());
		t.join();
		assertEquals("klic ze souboru", gui.keyTF.getText());
		assertEquals("68A714FDCBA36043", gui.cipherDP.hexTF.getText());

		load(gui, new File(tmp.getRoot(), "neni.bin"));
		Dialog error = modal(Dialog.class);
		assertEquals("Chyba", error.getTitle());
		assertEquals("Soubor s kl\u00ed\u010dem nebyl nalezen", confirm(error));
		t.join();
		assertEquals("klic ze souboru", gui.keyTF.getText());
	}

	/**
	 * Round i shows L(i) on the left and R(i+1) on the right.
	 */
	static void assertRound(BlowfishDialog d, int i) {
		assertEquals(String.valueOf(i), d.iterTF.getText());
		assertEquals("L" + i + ":", d.LiBP.titleLB.getText());
		assertEquals("R" + (i + 1) + ":", d.Ri1BP.titleLB.getText());
	}

	/**
	 * prev at round 1 and next at round 16 leave the round unchanged, and round 16 outputs equal
	 * the main window's L17 and R17. Enter accepts 7, while 0, 17 and a non-number are rejected on
	 * focus loss and 7 is kept. Both konecBT and the close box dispose the dialog and end t's
	 * show().
	 */
	@Test(timeout = 20000)
	public void roundsDialogMovesBetweenRoundsOneToSixteen() throws Exception {
		Gui gui = start();
		BlowfishDialog d = open(gui.iteraceBT, BlowfishDialog.class);
		assertEquals("Blowfish Dialog", d.getTitle());
		assertRound(d, 1);
		action(d.prevBT);
		assertRound(d, 1);
		action(d.nextBT);
		assertRound(d, 2);
		action(d.lastBT);
		assertRound(d, 16);
		assertEquals(gui.L17BP.getNumber(), d.Li1BP.getNumber());
		assertEquals(gui.R17BP.getNumber(), d.Ri1BP.getNumber());
		action(d.nextBT);
		assertRound(d, 16);
		action(d.prevBT);
		assertRound(d, 15);
		action(d.firstBT);
		assertRound(d, 1);
		d.iterTF.setText("7");
		action(d.iterTF);
		assertRound(d, 7);
		for (String bad : new String[] { "0", "17", "x" }) {
			d.iterTF.setText(bad);
			focusLost(d.iterTF);
			assertRound(d, 7);
		}
		action(d.konecBT);
		t.join();
		assertFalse(d.isDisplayable());

		d = open(gui.iteraceBT, BlowfishDialog.class);
		closeBox(d);
		t.join();
		assertFalse(d.isDisplayable());
	}

	/**
	 * OK must dispose the dialog, which lets t return.
	 */
	@Test(timeout = 20000)
	public void aboutDialogClosesWithOk() throws Exception {
		Gui gui = start();
		AboutDialog d = open(gui.aboutBT, AboutDialog.class);
		assertEquals("O programu", d.getTitle());
		action(d.OKBT);
		t.join();
		assertFalse(d.isDisplayable());
	}

	/**
	 * No modal dialog is involved, so the buttons are pressed on the test thread and the result is
	 * checked at once.
	 */
	@Test
	public void quitAndCloseBoxCloseTheMainWindow() {
		Gui gui = start();
		action(gui.konecBT);
		assertFalse(gui.isDisplayable());
		gui = start();
		closeBox(gui);
		assertFalse(gui.isDisplayable());
	}
}
