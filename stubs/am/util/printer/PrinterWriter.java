// Stand-in for the printer writer library, which can't be had here: it writes ESC/POS commands
// for text (GBK, a Chinese character two columns wide) into a byte buffer.
package am.util.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class PrinterWriter {

    private ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private final int columns;
    private int fontSize;

    /**
     * height and width size images in the library; this stand-in prints text only.
     */
    protected PrinterWriter(int columns, int height, int width) {
        this.columns = columns;
        write(0x1B, 0x40);
    }

    private void write(int... bytes) {
        for (int b : bytes) {
            bos.write(b);
        }
    }

    public void setAlignLeft() {
        write(0x1B, 0x61, 0);
    }

    public void setAlignCenter() {
        write(0x1B, 0x61, 1);
    }

    public void setEmphasizedOn() {
        write(0x1B, 0x45, 1);
    }

    public void setEmphasizedOff() {
        write(0x1B, 0x45, 0);
    }

    /**
     * 0 is normal; each step widens and heightens the characters by one.
     */
    public void setFontSize(int size) {
        fontSize = size;
        write(0x1D, 0x21, size << 4 | size);
    }

    public void print(String text) throws IOException {
        bos.write(text.getBytes("GBK"));
    }

    public void printLineFeed() {
        write(0x0A);
    }

    public void printLine() throws IOException {
        print("-".repeat(columns / (fontSize + 1)));
    }

    /**
     * left at the start and right at the end of one line, in the given font size.
     */
    public void printInOneLine(String left, String right, int textSize) throws IOException {
        setFontSize(textSize);
        int spaces = columns / (textSize + 1) - left.getBytes("GBK").length - right.getBytes("GBK").length;
        print(left + " ".repeat(Math.max(1, spaces)) + right);
    }

    public void feedPaperCutPartial() {
        write(0x1D, 0x56, 66, 0);
    }

    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    public byte[] getDataAndClose() throws IOException {
        byte[] data = bos.toByteArray();
        bos.close();
        bos = null;
        return data;
    }
}
