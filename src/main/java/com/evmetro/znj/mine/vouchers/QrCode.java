/*
 * Encodes text into a square QR bit matrix with ZXing, then copies it pixel by pixel into an ARGB
 * bitmap whose sides are the given size.
 */
package com.evmetro.znj.mine.vouchers;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Draws a text as a black-on-white QR code bitmap. */
public final class QrCode {
    private QrCode() {
    }

    public static Bitmap create(String text, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] px = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row, so cell (x, y) lands at index y * size + x.
                    px[y * size + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // When encoding fails the caller gets null.
            return null;
        }
    }
}
