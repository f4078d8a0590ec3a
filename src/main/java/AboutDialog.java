/*
 * Shows a modal information window over a given frame: a bold headline, a panel holding two
 * header-and-value rows, and an OK button that closes the window. The constructor builds and lays
 * out every component, sizes the window with pack and displays it, so creating an instance is all
 * a caller needs to do. Because the dialog is modal, show blocks the caller until the dialog is
 * dismissed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AboutDialog extends Dialog {

  Label mainLB, head1LB, head2LB, authorLB, dateLB;
  Panel infoPN;
  Button OKBT;

public AboutDialog(Frame f) {
 super(f, "O programu", true);
 mainLB = new Label("Ukázka šifrovacího algoritmu Blowfish");
 mainLB.setFont(new Font("SansSerif", Font.BOLD, 16));
 head1LB = new Label("Autor: ");
 head2LB = new Label("Datum: ");
 authorLB = new Label("Petr Svoboda <petr.svoboda@mail.example>");
 dateLB = new Label("15. 5. 2003");

 OKBT = new Button("OK");
 infoPN = new Panel();

 OKBT.addActionListener(new ActionListener() {
  public void actionPerformed(ActionEvent e) { done(); }
 });

 setLayout(new GridBagLayout());
 GridBagConstraints c = new GridBagConstraints();
 c.insets = new Insets(5, 5,5,5);
 // REMAINDER makes each of the three top-level components end its own row, so they stack
 // vertically.
 c.gridwidth = GridBagConstraints.REMAINDER;
 add(mainLB, c);
 c.anchor = GridBagConstraints.WEST;
 add(infoPN, c);
 c.anchor = GridBagConstraints.CENTER;
 c.insets = new Insets(15, 5, 20, 5);
 add(OKBT, c);

 infoPN.setLayout(new GridBagLayout());
 GridBagConstraints c2 = new GridBagConstraints();

 c2.anchor = GridBagConstraints.WEST;
 infoPN.add(head1LB, c2);
 c2.gridwidth = GridBagConstraints.REMAINDER;
 infoPN.add(authorLB, c2);
 // RELATIVE followed by REMAINDER places the second header and its value on one row, matching the
 // first pair.
 c2.gridwidth = GridBagConstraints.RELATIVE;
 infoPN.add(head2LB, c2);
 c2.gridwidth = GridBagConstraints.REMAINDER;
 infoPN.add(dateLB, c2);
 setResizable(false);
 pack();
 show();
}

/**
 * Releases the window and its native resources; the OK button's listener calls it.
 */
protected void done() {
 dispose();
}

}
