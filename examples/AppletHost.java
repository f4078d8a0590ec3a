/*
 * Zastupuje hostitele appletu (appletviewer nebo Java plug-in prohlizece),
 * ktereho soucasna JDK ani prohlizece uz nemaji: vytvori Main a spusti ho
 * jako applet, jako by to udelal hostitel.
 *
 * Spusteni po sestaveni:  java -cp target/security-1.0.jar examples/AppletHost.java
 */
public class AppletHost {
	public static void main(String[] args) {
		Main applet = new Main();
		applet.init();
		applet.start();
	}
}
