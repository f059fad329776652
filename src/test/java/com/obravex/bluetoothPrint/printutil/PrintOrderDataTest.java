/*
 * Checks the byte chunks PrintOrderData builds for an order ticket. A 58 mm ticket has five
 * chunks: printer reset with center alignment, a QR raster, and GBK text ending in a paper cut.
 * Empty data, a short order id and the 80 mm width are covered as well.
 */
package com.obravex.bluetoothPrint.printutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintOrderDataTest {

    private static final String ORDER = "{\"order\":{\"orderId\":\"20261212000123\",\"logisticsNum\":\"8800000000456\","
            + "\"name\":\"张三\",\"phone\":\"13800000000\",\"priceGoods\":\"30.00\",\"priceShipping\":\"5.00\",\"priceTotal\":\"35.00\","
            + "\"goodsList\":[{\"title\":\"青菜\",\"quantity\":2,\"price\":\"10.00\"},{\"title\":\"豆腐\",\"quantity\":1,\"price\":\"10.00\"}]}}";

    private static List<byte[]> print(String order, int type) {
        // printData is static, so each call replaces the order every PrintOrderData instance
        // reads.
        PrintOrderData.printData = order;
        return new PrintOrderData(RuntimeEnvironment.getApplication(), "", 250, 250).getPrintData(type);
    }

    @Test
    public void ticketFor58mm() throws Exception {
        List<byte[]> chunks = print(ORDER, 58);
        assertEquals(5, chunks.size());
        // ESC @ resets the printer, and ESC a 1 centers what follows.
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x61, 1}, chunks.get(0));
        byte[] qr = chunks.get(1);
        // GS v 0 header with 32 bytes per row, matching (250 + 7) / 8, and 120 rows in this band.
        assertArrayEquals(new byte[]{0x1D, 0x76, 0x30, 0, 32, 0, 120, 0}, java.util.Arrays.copyOf(qr, 8));
        int dark = 0;
        for (int i = 8; i < qr.length; i++) {
            dark += Integer.bitCount(qr[i] & 0xFF);
        }
        // More than 1000 set bits shows that QR modules were drawn rather than a blank image.
        assertTrue(dark > 1000);
        String text = new String(chunks.get(4), "GBK");
        // The number joins the last three digits of logisticsNum and orderId: 8800000000456 and
        // 20261212000123 give 456-123.
        assertTrue(text.contains("订单号：456-123"));
        assertTrue(text.contains("用户姓名: 张三"));
        // On 58 mm an item line fills 32 GBK bytes: 青菜 *2 takes 7, Chinese characters counting two
        // each, then 18 spaces, then ￥10.00 at 7.
        assertTrue(text.contains("青菜 *2" + " ".repeat(18) + "￥10.00"));
        assertTrue(text.contains("豆腐 *1" + " ".repeat(18) + "￥10.00"));
        // Same width for the total line: 10 bytes of label, 15 spaces and 7 for ￥35.00.
        assertTrue(text.contains("总计金额：" + " ".repeat(15) + "￥35.00"));
        assertTrue(text.contains("-".repeat(32)));
        byte[] end = chunks.get(4);
        // The ticket ends with GS V 66 0, which feeds and cuts the paper.
        assertArrayEquals(new byte[]{0x1D, 0x56, 66, 0}, java.util.Arrays.copyOfRange(end, end.length - 4, end.length));
    }

    @Test
    public void emptyDataShortIdAndWidth() throws Exception {
        // Empty or null order data yields null rather than an empty list.
        assertNull(print("", 58));
        assertNull(print(null, 58));
        // An order id as short as 123 gives an empty list instead of a ticket.
        assertTrue(print(ORDER.replace("20261212000123", "123"), 58).isEmpty());
        // At 80 mm the lines widen to 48 bytes, for an item 7 + 34 + 7.
        String text = new String(print(ORDER, 80).get(4), "GBK");
        assertTrue(text.contains("青菜 *2" + " ".repeat(34) + "￥10.00"));
        assertTrue(text.contains("-".repeat(48)));
    }
}
