/*
 * These tests call the panels' handler methods directly. On focus loss a valid value is stored and
 * reported once, while an invalid one restores the fields from the stored value and reports
 * nothing. Key handlers only update the other fields and never store or report.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Frame;

import org.junit.Test;

/** Vstup do poli panelu: spatna hodnota vrati puvodni a nic nehlasi. */
public class PanelTest {
	/**
	 * JUnit makes a new instance for each test, so the count starts at 0.
	 */
	int notified;

	@Test
	public void dataPanelTakesOnlyEightBytes() {
		Frame f = new Frame();
		DataPanel dp = new DataPanel();
		f.add(dp);
		f.pack(); // pole s peerem, jako v okne programu
		dp.getObservable().addObserver((o, a) -> notified++);
		// The bytes 0, 10, 13 and 9 are control bytes, which dataToText shows as U+2400 plus the
		// byte. setData shows the data but does not report it.
		int[] data = { 0, 10, 13, 65, 127, 133, 255, 9 };
		dp.setData(data);
		assertEquals(0, notified);
		dp.textTF_focus(); // ridici znaky projdou textovym polem beze zmeny
		assertArrayEquals(data, dp.getData());
		assertEquals(1, notified);

		// The first string has 15 digits, the second has non-hex digits and the third starts with
		// a minus sign. Each must be rejected, and the stored hex is shown again.
		for (String bad : new String[] { "000A0D417F85FF0", "000A0D417F85FFXY", "-000000100000000" }) {
			dp.hexTF.setText(bad);
			dp.hexTF_focus();
			assertEquals("000A0D417F85FF09", dp.hexTF.getText());
		}
		// A 7-character string fails the length check. U+010D is above 255 and outside U+2400 to
		// U+241F, so dataFromText returns null and the key handler shows "-".
		for (String bad : new String[] { "ABCDEFG", "ABCDEFG\u010d" }) {
			dp.textTF.setText(bad);
			dp.textTF_key();
			assertEquals("-", dp.hexTF.getText());
			dp.textTF_focus();
			assertArrayEquals(data, dp.getData());
		}
		assertEquals("000A0D417F85FF09", dp.hexTF.getText());
		assertEquals(1, notified);

		// A valid text value updates the hex field at once.
		dp.textTF.setText("ABCDEFGH");
		dp.textTF_key();
		assertEquals("4142434445464748", dp.hexTF.getText());
		f.dispose();
	}

	/**
	 * 4294967296 is 2^32, one more than the largest 32-bit unsigned value. "102" has a non-binary
	 * digit and "XYZ" is not hex. All three keep the value 5 and report nothing. A key handler
	 * only updates the other fields, while focus loss stores the value and reports it once.
	 */
	@Test
	public void bitPanelTakesOnly32BitNumbers() {
		BitPanel bp = new BitPanel("X:", 5);
		bp.getObservable().addObserver((o, a) -> notified++);
		bp.hexTF.setText("XYZ");
		bp.hexTF_focus();
		bp.decadicTF.setText("4294967296");
		bp.decadicTF_focus();
		bp.binaryTF.setText("102");
		bp.binaryTF_focus();
		assertEquals(5, bp.getNumber());
		assertEquals("00000005", bp.hexTF.getText());
		assertEquals(0, notified);

		bp.hexTF.setText("FF");
		bp.hexTF_key();
		assertEquals("255", bp.decadicTF.getText());
		bp.hexTF_focus();
		assertEquals(255, bp.getNumber());
		assertEquals(1, notified);
	}
}
