// Stand-in for the printer writer library, which can't be had here: 80 mm paper, 48 columns.
package am.util.printer;

public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int height, int width) {
        super(48, height, width);
    }
}
