package unnamed;

/**
 * These are a set of hints that you may pass to Writers to specify their behavior.
 *
 */
public enum EncodeHint {

  /**
   * Specifies what degree of error correction to use, for example in QR Codes.
   */
  ERROR_CORRECTION,

  /**
   * Specifies what character encoding to use where applicable.
   */
  CHARACTER_SET,

  /**
   * Specifies margin to use when generating the barcode.
   */
  MARGIN,

  /**
   * Specifies whether to use compact mode for PDF417.
   */
  PDF417_COMPACT,

  /**
   * Specifies what compaction mode to use for PDF417.
   */
  PDF417_COMPACTION,

  /**
   * Specifies the number of rows and columns for PDF417.
   */
  PDF417_DIMENSIONS,

}
