package unnamed;

import java.util.Map;

/**
 * 调用不同的条形码编码器来对文字进行编码
 *
 */
public final class QrEncoder implements BarcodeEncoder {

  @Override
  public BitGrid encode(String contents, CodeFormat format, int width, int height,
                        Map<EncodeHint, ?> hints) throws QrWriterException {
    BarcodeEncoder encoder;
    // A new encoder is created on every call, so no encoder state carries over between calls.
    switch (format) {
      case EAN_8:
        encoder = new Ean8Encoder();
        break;
      case EAN_13:
        encoder = new Ean13Encoder();
        break;
      case UPC_A:
        encoder = new UpcAEncoder();
        break;
      case QR_CODE:
        encoder = new QrCodeEncoder();
        break;
      case CODE_39:
        encoder = new Code39Encoder();
        break;
      case CODE_128:
        encoder = new Code128Encoder();
        break;
      case ITF:
        encoder = new ItfEncoder();
        break;
      case PDF_417:
        encoder = new Pdf417Encoder();
        break;
      case CODABAR:
        encoder = new CodabarEncoder();
        break;
      default:
        // Formats with no case here fail with IllegalArgumentException, not QrWriterException.
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    return encoder.encode(contents, format, width, height, hints);
  }
}
