/*
 * Contract for turning data into a list of printer byte chunks.
 */
package com.obravex.bluetoothPrint.printutil;

import java.util.List;

public interface PrintDataMaker {
    List<byte[]> getPrintData(int width);
}
