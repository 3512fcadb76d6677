package functions;

/**
 * Runs once an action has finished.
 */
public interface ActionCallback {
    void invoke();
}
