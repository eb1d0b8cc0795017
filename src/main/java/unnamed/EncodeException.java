package unnamed;

/**
 * Base exception that skips filling in the stack trace, which is costly on Android.
 */
public abstract class EncodeException extends Exception {

  EncodeException() {
    // do nothing
  }

  /**
   * Returning null skips capturing the stack, so these exceptions carry none.
   */
  @Override
  public final Throwable fillInStackTrace() {
    return null;
  }
}
