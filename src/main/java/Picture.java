import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
	* Komponenta zobrazujici obrazek, napr. schema rundy.
	*/
public class Picture extends Canvas {
	/**
		* Image s daty obrazku.
		*/
	Image img;

	/**
		* Inicializace obrázku a vykreslení.
		*
		* @param src   odkud se nahraji data obrazku.
		*/
	public Picture(String src) {
		img = getToolkit().getImage(
			getClass().getClassLoader().getResource(src));
		repaint();
	}

	/**
		* Vykresleni obrazku.
		*/
	public void paint(Graphics g) {
		Dimension d = getSize();
		if(img!=null) {
			g.drawImage(img,0,0,d.width-1,d.height-1,this);
		} else {
			System.out.println("Obr\u00e1zek nebyl na\u010dten.");
		}
	}
}
