package unnamed;

/**
 * Shared singleton instance, so no new exception object is created each time it is thrown.
 */
public final class PreallocatedEncodeException extends EncodeException {

  /**
   * One instance serves every throw; fillInStackTrace returns null, so it carries no stack trace.
   */
  private static final PreallocatedEncodeException INSTANCE = new PreallocatedEncodeException();

  private PreallocatedEncodeException() {
    // do nothing
  }

  public static PreallocatedEncodeException getInstance() {
    return INSTANCE;
  }
}
