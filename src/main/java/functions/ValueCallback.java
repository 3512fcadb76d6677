package functions;

/**
 * Receives one value, such as a response or a list, once it is available.
 */
public interface ValueCallback {
    void invoke(Object value);
}
