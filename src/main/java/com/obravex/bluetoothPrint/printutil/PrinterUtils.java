/*
 * Turns a bitmap into ESC/POS raster commands, one dark pixel per set bit. The image is cut into
 * horizontal bands of at most parting rows. Each band becomes a self-contained GS v 0 command with
 * its own header, so the list can be sent chunk by chunk. A null bitmap gives an empty list.
 */
package com.obravex.bluetoothPrint.printutil;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Description：图片转 ESC/POS 光栅位图指令（GS v 0）
 */
public class PrinterUtils {

    /**
     * 每 parting 行为一段指令，深色像素为 1
     */
    public static ArrayList<byte[]> decodeBitmapToDataList(Bitmap bitmap, int parting) {
        ArrayList<byte[]> data = new ArrayList<byte[]>();
        if (bitmap == null) {
            return data;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a 250-pixel width needs (250 + 7) / 8 = 32 bytes.
        int widthBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += parting) {
            // The last band may be shorter: height 250 with parting 120 gives bands of 120, 120
            // and 10 rows.
            int rows = Math.min(parting, height - top);
            // Eight header bytes, then the bits; byte 3 stays 0, the normal-density mode.
            byte[] command = new byte[8 + widthBytes * rows];
            command[0] = 0x1D;
            command[1] = 0x76;
            command[2] = 0x30;
            // Width in bytes and row count are each written low byte first.
            command[4] = (byte) (widthBytes % 256);
            command[5] = (byte) (widthBytes / 256);
            command[6] = (byte) (rows % 256);
            command[7] = (byte) (rows / 256);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = pixels[(top + y) * width + x];
                    // Weighted luminance from 0 to 255; pixels below 128 count as dark and are
                    // printed.
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    if (gray < 128) {
                        // The leftmost pixel of each group of eight goes into the most significant
                        // bit.
                        command[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            data.add(command);
        }
        return data;
    }
}
