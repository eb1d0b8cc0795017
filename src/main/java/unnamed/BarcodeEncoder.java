package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * <p>Implementations of this interface can encode an arbitrary string into an image of a 1D
 * or 2D barcode, as a {@link BitMatrix}.</p>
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
   * @return {@link BitMatrix} representing encoded barcode image
   */
  BitMatrix encode(String contents,
                 BarcodeFormat format,
                 int width,
                 int height,
                 Map<EncodeHintType, ?> hints) throws WriterException;

}
