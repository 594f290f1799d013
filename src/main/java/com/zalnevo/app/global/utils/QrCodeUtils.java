/*
 * Encodes text with ZXing's MultiFormatWriter into a BitMatrix and paints it into an ARGB_8888
 * bitmap, black where a module is set and white elsewhere. The public QR and Code 128 methods only
 * choose the format and pass size and margin to the shared encode; the three-argument barcode
 * overload uses a margin of 0. A WriterException from the encoder reaches the caller unchanged.
 */
package com.zalnevo.app.global.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes and 1D (Code 128) barcodes drawn black on white.
 */
public class QrCodeUtils {

    public static Bitmap createQrCode(String content, int width, int height, int margin) throws WriterException {
        return encode(content, BarcodeFormat.QR_CODE, width, height, margin);
    }

    public static Bitmap createBarcode(String content, int width, int height, int margin) throws WriterException {
        return encode(content, BarcodeFormat.CODE_128, width, height, margin);
    }

    public static Bitmap createBarcode(String content, int width, int height) throws WriterException {
        return createBarcode(content, width, height, 0);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, int margin)
            throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets content outside ASCII be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        // The bitmap takes the matrix's own size, which can differ from the requested width and
        // height.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: column x of row y sits at y * w + x, the layout setPixels reads
                // with a stride of w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
