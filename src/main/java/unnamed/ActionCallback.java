package unnamed;

/**
 * Told when something happened, e.g. the last row of a list came into view.
 */
public interface ActionCallback {
	/**
	 * Carries no data; what happened is known from where it was registered.
	 */
	void onAction();
}
