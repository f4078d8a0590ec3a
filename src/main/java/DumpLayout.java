import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Layout, ktery nechava komponenty tam, kam je umistilo setBounds.
 *
 * Komponenta s nulovou sirkou i vyskou dostane svou preferovanou velikost,
 * komponenta se zadanou velikosti si ji ponecha.
 * 
 */
public class DumpLayout implements LayoutManager {
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
		* Velikost komponenty - zadana, nebo preferovana, je-li nulova.
		*/
	private Dimension size(Component comp) {
		Dimension d = comp.getSize();
		if(d.width==0 && d.height==0)
			d = comp.getPreferredSize();
		return d;
	}

	/**
		* Kontejner obsahne vsechny sve komponenty.
		*/
	public Dimension preferredLayoutSize(Container parent) {
		Dimension result = new Dimension(0,0);
		Component[] comps = parent.getComponents();
		for(int i=0; i<comps.length; i++) {
			Dimension d = size(comps[i]);
			result.width = Math.max(result.width,comps[i].getX()+d.width);
			result.height = Math.max(result.height,comps[i].getY()+d.height);
		}
		return result;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	/**
		* Komponenty zustanou na svem miste, jen nulova velikost 
		* se nahradi preferovanou.
		*/
	public void layoutContainer(Container parent) {
		Component[] comps = parent.getComponents();
		for(int i=0; i<comps.length; i++)
			comps[i].setSize(size(comps[i]));
	}
}
