import java.util.Observable;

/**
 * Observable with a public setChanged method.
 */
public class BugfixedObservable extends Observable {
	public void setChanged() {
		super.setChanged();
	}
}
