// Stand-in for the printer writer library, which can't be had here: 58 mm paper, 32 columns.
package am.util.printer;

public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int height, int width) {
        super(32, height, width);
    }
}
