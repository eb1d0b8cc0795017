package unnamed;

import java.util.Map;

/**
 * <p>Implementations of this interface can encode an arbitrary string into an image of a 1D
 * or 2D barcode, as a {@link BitGrid}.</p>
 *
 */
public interface BarcodeEncoder {

  /**
   * Encode a barcode.
   *
   * @param contents The contents to encode in the barcode
   * @param format The barcode format to generate
   * @param width The preferred width in pixels
   * @param height The preferred height in pixels
   * @param hints Additional parameters to supply to the encoder
   * @return {@link BitGrid} representing encoded barcode image
   */
  BitGrid encode(String contents,
                 CodeFormat format,
                 int width,
                 int height,
                 Map<EncodeHint, ?> hints) throws QrWriterException;

}
