/*
 * Shows one unsigned 32-bit value at once in hexadecimal, decimal and binary text fields under a
 * title, and keeps the three fields in step. Each key release reparses the edited field and
 * rewrites only the other two, without storing anything. Losing focus either commits a valid value
 * into number and passes it to observers as a Long, or restores all fields from the last committed
 * value. The value -1 marks an invalid or unset number and is shown as a dash.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class BitPanel extends Panel {
  Label titleLB;
  Panel panelPN;
  TextField hexTF, decadicTF, binaryTF;

 // number is -1, when incorrect value (32bit only!)
 long number;

 BugfixedObservable oBO;

 /**
  * All constructors share this setup; the text fields must exist before guiUpdate fills them, so
  * the order of these steps matters.
  */
 private void init(String title, long number) {
  this.number = number;

  oBO = new BugfixedObservable();

  hexTF = new TextField(8);
  decadicTF = new TextField(10);
  binaryTF = new TextField(32);
  titleLB = new Label(title);

  guiUpdate(number);

  hexTF.addKeyListener(new KeyAdapter() {
   public void keyReleased(KeyEvent e) { hexTF_key(); }
  });

  hexTF.addFocusListener(new FocusAdapter() {
   public void focusLost(FocusEvent e) { hexTF_focus(); }
  });

  decadicTF.addKeyListener(new KeyAdapter() {
   public void keyReleased(KeyEvent e) { decadicTF_key(); }
  });

  decadicTF.addFocusListener(new FocusAdapter() {
   public void focusLost(FocusEvent e) { decadicTF_focus(); }
  });

  binaryTF.addKeyListener(new KeyAdapter() {
   public void keyReleased(KeyEvent e) { binaryTF_key(); }
  });

  binaryTF.addFocusListener(new FocusAdapter() {
   public void focusLost(FocusEvent e) { binaryTF_focus(); }
  });

  // Hex sits at the left and decimal at the right of the first row, and binary gets a row of its
  // own beneath them.
  panelPN = new Panel();
  panelPN.setLayout(new BorderLayout());
  panelPN.add(hexTF, BorderLayout.WEST);
  panelPN.add(decadicTF, BorderLayout.EAST);

  setLayout(new GridBagLayout());
  GridBagConstraints c = new GridBagConstraints();
  add(titleLB, c);
  c.gridwidth = GridBagConstraints.REMAINDER;
  c.weightx = 1.0;
  c.anchor = GridBagConstraints.EAST;
  add(panelPN, c);
  c.anchor = GridBagConstraints.WEST;
  add(binaryTF, c);
 }

public BitPanel() {
 init("", -1);
}

public BitPanel(String title) {
 init(title, -1);
}

public BitPanel(String title, long number) {
 init(title, number);
}

public long getNumber() {
 return number;
}

/**
 * Does not notify observers; only commits made when a field loses focus do.
 */
public void setNumber(long number) {
 this.number = number;
 guiUpdate(number);
}

public void setEditable(boolean is) {
 hexTF.setEditable(is);
 decadicTF.setEditable(is);
 binaryTF.setEditable(is);
}

public void setTitle(String title) {
 titleLB.setText(title);
}

public BugfixedObservable getObservable() {
 return oBO;
}

// *****************************************************************************

protected void guiUpdate(boolean hex, boolean dec, boolean bin, long number) {
 // The flags choose which fields are rewritten, so the field being typed in keeps its text; -1
 // shows a dash in each chosen field.
 if (number != -1) {
  if (hex) hexTF.setText(numberToHex(number));
  if (dec) decadicTF.setText(String.valueOf(number));
  if (bin) binaryTF.setText(numberToBin(number));
 } else {
  if (hex) hexTF.setText("-");
  if (dec) decadicTF.setText("-");
  if (bin) binaryTF.setText("-");
 }
}

protected void guiUpdate(long number) {
 guiUpdate(true, true, true, number);
}

// *****************************************************************************
// konverzni funkce
// konverze 32bit cisla na binarni/hexa zobrazeni
// cteni z textu a vraceni jako 32-bit cislo (spatnost == -1)

private static String fillZeroes(String s, int len) {
 // Left-pads s with '0' to len characters, e.g. "1F" with len 8 gives dif 6 and "0000001F"; s must
 // not be longer than len.
 char[] c = new char[len];
 for (int i = 0; i < len; i++) c[i] = '0';
 int dif = len - s.length();
 for (int i = 0; i < s.length(); i++) c[i + dif] = s.charAt(i);
 return new String(c);
}

public static String numberToHex(long number) {
 return fillZeroes(Long.toString(number, 16).toUpperCase(), 8);
}

public static String numberToBin(long number) {
 return fillZeroes(Long.toString(number, 2), 32);
}

public static String numberToDec(long number) {
 // Values outside 0..4294967295 (2^32 - 1) are shown as a dash.
 if ((number > 4294967295L) || (number < 0)) return "-";
 else return Long.toString(number);
}

private static long numberFromStr(String s, int base) {
 try {
  long result = Long.valueOf(s, base).longValue();
  // Text that does not parse, or that gives a value above 2^32 - 1 (e.g. hex "100000000"), yields
  // -1.
  if (result <= 4294967295L) return result;
  else return -1;
 } catch (NumberFormatException e) {
  return -1;
 }
}

public static long numberFromHex(String s) {
 return numberFromStr(s, 16);
}

public static long numberFromBin(String s) {
 return numberFromStr(s, 2);
}

public static long numberFromDec(String s) {
 return numberFromStr(s, 10);
}

// Listenery na udalosti z klavesnice a focusu
// klavesnice akualizuje ihned ostatni zobrazeni

protected void hexTF_key() {
 // The stored number stays unchanged while typing; only the decimal and binary views follow the
 // edit.
 guiUpdate(false, true, true, numberFromHex(hexTF.getText()));
}

protected void decadicTF_key() {
 guiUpdate(true, false, true, numberFromDec(decadicTF.getText()));
}

void binaryTF_key() {
 guiUpdate(true, true, false, numberFromBin(binaryTF.getText()));
}

protected void hexTF_focus() {
 // A valid entry becomes the committed number and is sent to observers; invalid text restores all
 // three fields from the previous number and discards the edit.
 long num = numberFromHex(hexTF.getText());
 if (num != -1) {
  setNumber(num);
  oBO.setChanged();
  oBO.notifyObservers(new Long(num));
 } else guiUpdate(number);
}

protected void decadicTF_focus() {
 // Same commit-or-revert rule as the hex field, parsing base 10.
 long num = numberFromDec(decadicTF.getText());
 if (num != -1) {
  setNumber(num);
  oBO.setChanged();
  oBO.notifyObservers(new Long(num));
 } else guiUpdate(number);
}

protected void binaryTF_focus() {
 // Same commit-or-revert rule, parsing base 2.
 long num = numberFromBin(binaryTF.getText());
 if (num != -1) {
  setNumber(num);
  oBO.setChanged();
  oBO.notifyObservers(new Long(num));
 } else guiUpdate(number);
}

}
