/*
 * Decodes every QR symbol that a MultiFinder detects in the image's matrix, using the decoder
 * inherited from BaseDecoder, and turns each success into a QR_CODE ScanResult. Each result gets
 * metadata for byte segments, error-correction level, structured-append sequence and parity, and a
 * symbology identifier. A symbol that fails with ReadError is skipped, and the loop goes on to the
 * next one. mergeStructuredAppend then folds all structured-append results into one merged result,
 * placed after the others.
 */
package app.qrcode;

import app.scan.split.MultiDecoder;

import results.DecodedCode;
import results.DetectedCode;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import barcode.CodeFormat;
import barcode.HintKey;
import barcode.ImageSource;
import barcode.MetadataKey;
import barcode.NotFoundError;
import barcode.Point;
import barcode.ReadError;
import barcode.ScanResult;

import qrdecoder.PointListener;
import qrdetector.MultiFinder;
import qrreader.BaseDecoder;

/**
 * This implementation can detect and decode multiple QR Codes in an image.
 */
public final class MultiQrDecoder extends BaseDecoder implements MultiDecoder {
  public static final ScanResult[] EMPTY_RESULTS = new ScanResult[0];
  public static final Point[] EMPTY_POINTS = new Point[0];

  @Override
  public ScanResult[] decodeMultiple(ImageSource image) throws NotFoundError {
    return decodeMultiple(image, null);
  }

  @Override
  public ScanResult[] decodeMultiple(ImageSource image, Map<HintKey, ?> hints) throws NotFoundError {
    List<ScanResult> results = new ArrayList<>();
    MultiFinder finder = new MultiFinder(image.getMatrix(), 0);
    for (DetectedCode codes : finder.detectMulti(hints)) {
      try {
        // A ReadError raised anywhere in this block drops only this symbol, and the loop moves on
        // to the next one.
        DecodedCode decoderResult = decoder.decode(codes.bits, hints);
        Point[] points = codes.points;
        Object otherMetadata = decoderResult.otherMetadata;
        // Decoder metadata that implements PointListener may adjust the points array before it is
        // stored in the result.
        if (otherMetadata instanceof PointListener) {
          ((PointListener) otherMetadata).adjustPoints(points);
        }
        ScanResult result = new ScanResult(decoderResult.text, decoderResult.rawBytes, points,
            CodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
          result.putMetadata(MetadataKey.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
          result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
          result.putMetadata(MetadataKey.STRUCTURED_APPEND_SEQUENCE, decoderResult.structuredAppendSequenceNumber);
          result.putMetadata(MetadataKey.STRUCTURED_APPEND_PARITY, decoderResult.structuredAppendParity);
        }
        // The identifier is the literal ]Q followed by the decoder's modifier; for example,
        // modifier 1 gives ]Q1.
        result.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.symbologyModifier);
        results.add(result);
      } catch (ReadError ignored) {
        // ignore and continue 
      }
    }

    // With nothing decoded, the method skips merging and returns the shared zero-length array.
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      results = mergeStructuredAppend(results);
      // Passing the zero-length array makes toArray allocate a new ScanResult array of the right
      // size.
      return results.toArray(EMPTY_RESULTS);
    }
  }

  /**
   * Splits results on whether they carry STRUCTURED_APPEND_SEQUENCE; non-SA results keep their
   * order, and the SA ones become one result appended last. Example: A(seq 1), B(no SA), C(seq 0)
   * gives [B, merged C+A].
   */
  public static List<ScanResult> mergeStructuredAppend(List<ScanResult> results) {
    boolean hasSACodes = false;
    // first, separate Structured Append codes into a temporary list
    // because they need to be sorted before merging
    List<ScanResult> newResults = new ArrayList<>();
    List<ScanResult> saResults = new ArrayList<>();
    for (ScanResult result : results) {
      if (result.metadata.containsKey(MetadataKey.STRUCTURED_APPEND_SEQUENCE)) {
        hasSACodes = true;
        saResults.add(result);
      } else {
        newResults.add(result);
      }
    }
    // if structured append codes are not detected then just return
    if (!hasSACodes) {
      // Without SA codes, the caller's own list is returned, not a copy.
      return results;
    }

    // it is SA code(s), let's merge
    Collections.sort(saResults, new SequenceComparator(0));
    StringBuilder concatedText = new StringBuilder();
    ByteArrayOutputStream rawBytes = new ByteArrayOutputStream();
    ByteArrayOutputStream byteSegments = new ByteArrayOutputStream();
    for (ScanResult saResult : saResults) {
      concatedText.append(saResult.text);
      rawBytes.write(saResult.rawBytes, 0, saResult.rawBytes.length);
      @SuppressWarnings("unchecked")
      Iterable<byte[]> iterable = (Iterable<byte[]>) saResult.metadata.get(MetadataKey.BYTE_SEGMENTS);
      // null when the result carries no byte segments
      if (iterable != null) {
        // The byte segments of every SA result are flattened into one buffer, in sequence order.
        for (byte[] segment : iterable) {
          byteSegments.write(segment, 0, segment.length);
        }
      }
    }

    // The merged result has no points, and it gets none of the error-correction level, SA or
    // symbology metadata of its parts.
    ScanResult newResult = new ScanResult(concatedText.toString(), rawBytes.toByteArray(), EMPTY_POINTS, CodeFormat.QR_CODE);
    // Byte segments are attached only if at least one byte was gathered, wrapped as a
    // single-element list.
    if (byteSegments.size() > 0) {
      newResult.putMetadata(MetadataKey.BYTE_SEGMENTS, Collections.singletonList(byteSegments.toByteArray()));
    }
    newResults.add(newResult);
    return newResults;
  }

  /**
   * Orders results by their Integer STRUCTURED_APPEND_SEQUENCE value, so every compared result
   * must carry that key.
   */
  public static final class SequenceComparator implements Comparator<ScanResult>, Serializable {
    public SequenceComparator() {
    }

    @Override
    public int compare(ScanResult a, ScanResult b) {
      int aNumber = (Integer) a.metadata.get(MetadataKey.STRUCTURED_APPEND_SEQUENCE);
      int bNumber = (Integer) b.metadata.get(MetadataKey.STRUCTURED_APPEND_SEQUENCE);
      return Integer.compare(aNumber, bNumber);
    }

    public SequenceComparator(int i) {
    }
  }
}
