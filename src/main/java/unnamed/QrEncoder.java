/*
 * Chooses a ZXing writer from the requested barcode format and hands the whole encoding to it,
 * passing contents, size and hints through unchanged. A new writer is created on every call, so no
 * state is kept between calls.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * 调用不同的条形码编码器来对文字进行编码
 *
 */
public final class QrEncoder implements BarcodeEncoder {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                        Map<EncodeHintType, ?> hints) throws WriterException {
    Writer encoder;
    // Nine formats have a writer here; for example, QR_CODE selects QRCodeWriter, and its
    // BitMatrix is returned as is. A null format makes the switch throw NullPointerException
    // before any case is checked.
    switch (format) {
      case EAN_8:
        encoder = new EAN8Writer();
        break;
      case EAN_13:
        encoder = new EAN13Writer();
        break;
      case UPC_A:
        encoder = new UPCAWriter();
        break;
      case QR_CODE:
        encoder = new QRCodeWriter();
        break;
      case CODE_39:
        encoder = new Code39Writer();
        break;
      case CODE_128:
        encoder = new Code128Writer();
        break;
      case ITF:
        encoder = new ITFWriter();
        break;
      case PDF_417:
        encoder = new PDF417Writer();
        break;
      case CODABAR:
        encoder = new CodaBarWriter();
        break;
      default:
        // Formats with no case here fail with IllegalArgumentException, not WriterException.
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // The chosen writer handles size and hints, and it throws WriterException for contents its
    // format cannot hold.
    return encoder.encode(contents, format, width, height, hints);
  }
}
