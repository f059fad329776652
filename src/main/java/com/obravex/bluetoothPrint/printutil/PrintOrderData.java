/*
 * Builds a printed order ticket as a list of byte chunks from the order JSON held in the static
 * printData. getPrintData parses that JSON and picks a 58 mm or 80 mm writer from its argument. It
 * then emits chunks in order: the writer's initial output, the QR image rows for the order number,
 * then all remaining text, taken when the writer is closed. Callers must assign printData first; a
 * null or empty value yields null, and a failure while writing yields an empty list.
 */
package com.obravex.bluetoothPrint.printutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.obravex.util.JsonMapUtils;
import com.obravex.zxing.utils.CreateQRImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PrintOrderData implements PrintDataMaker {
    /**
     * Static, so every instance reads the same order JSON; it must be set before getPrintData is
     * called.
     */
    public static String printData = "";

    private int width;
    private int height;
    Context btService;
    private String qr;

    /**
     * Only width and height are used when printing; they go to the writer constructor.
     */
    public PrintOrderData(Context btService, String qr, int width, int height) {
        this.qr = qr;
        this.width = width;
        this.height = height;
        this.btService = btService;
    }

    /**
     * The argument is compared with 58 to choose the 58 mm writer; any other value selects the 80
     * mm writer.
     */
    @Override
    public List<byte[]> getPrintData(int type) {
        List<byte[]> data = new ArrayList<byte[]>();
        if (printData == null || printData.equalsIgnoreCase(""))
            return null;

        // Parsing runs before the try, so a missing "order" or "goodsList" key (toString on null)
        // throws out of this method instead of returning an empty list.
        Map<String, Object> map = JsonMapUtils.getMap(printData);
        Map<String, Object> mapOrder = JsonMapUtils.getMap(map.get("order").toString());
        List<Map<String, Object>> goodsList = JsonMapUtils.getList(mapOrder.get("goodsList").toString());

        try {
            am.util.printer.PrinterWriter printer;

            if (type == 58) {
                // The writer constructors take the stored height first, then the width.
                printer = new am.util.printer.PrinterWriter58mm(height, width);
            } else {
                printer = new am.util.printer.PrinterWriter80mm(height, width);
            }
            printer.setAlignCenter();

            // Whatever the writer holds so far becomes the first chunk, so it precedes the QR
            // image chunks added next.
            data.add(printer.getDataAndReset());//重置打印机默认样式

            String no;
            // QR content example: logisticsNum "7100045" and orderId "55000801" give
            // "7100045-55000801"; without logisticsNum it becomes "-55000801".
            if (mapOrder.get("logisticsNum") != null) {
                no = mapOrder.get("logisticsNum") + "-" + mapOrder.get("orderId");
            } else {
                no = "-" + mapOrder.get("orderId");
            }

            Bitmap bitmap = CreateQRImage.createQRCodeBitmap(no, 250, 250);
            // The image is converted to byte chunks before the bitmap is recycled, and those
            // chunks go straight into data rather than through the writer.
            ArrayList<byte[]> imageByte = PrinterUtils.decodeBitmapToDataList(bitmap, 120);
            if (bitmap != null) {
                bitmap.recycle();
            }
            data.addAll(imageByte);

            //订单号
            printer.setAlignLeft();
            printer.setEmphasizedOn();
            printer.setFontSize(1);
            String shortNo;
            // Keeps the last six characters of each id and parses them as ints, dropping leading
            // zeros: "7100045" and "55000801" give "100045-801". A logisticsNum of six or fewer
            // characters is left out, giving just "801". An orderId shorter than six characters,
            // or a non-digit suffix, throws, and the catch turns that into an empty list.
            if (mapOrder.get("logisticsNum") != null && mapOrder.get("logisticsNum").toString().length() > 6) {
                shortNo = Integer.parseInt(mapOrder.get("logisticsNum").toString().substring(mapOrder.get("logisticsNum").toString().length() - 6, mapOrder.get
                        ("logisticsNum").toString().length())) + "-" + Integer.parseInt(mapOrder.get("orderId").toString().substring(mapOrder.get
                        ("orderId").toString().length() - 6, mapOrder.get("orderId").toString().length()));
            } else {
                shortNo = (Integer.parseInt(mapOrder.get("orderId").toString().substring(mapOrder.get("orderId").toString().length() - 6, mapOrder.get
                        ("orderId").toString().length()))) + "";
            }
            printer.print("订单号：" + shortNo);
            printer.setEmphasizedOff();

            printer.printLineFeed();
            printer.printLineFeed();

            //店铺名称
            printer.setAlignCenter();
            printer.setEmphasizedOn();
            printer.setFontSize(1);
            printer.print("添菜");
            printer.setEmphasizedOff();
            printer.printLineFeed();

            //打印时间
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
            printer.printLineFeed();

            printer.printLine();
            printer.printLineFeed();

            //用户信息
            printer.setAlignLeft();
            printer.print("用户姓名: " + mapOrder.get("name"));
            printer.printLineFeed();
            printer.print("联系方式：" + mapOrder.get("phone"));
            printer.printLineFeed();
            // Both the print time and this delivery time come from the current clock, not from a
            // value in the order.
            printer.print("派送时间：" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
            printer.printLineFeed();

            printer.printLine();
            printer.printLineFeed();

            //订单备注
            printer.setAlignLeft();
            printer.print("备注：无");
            printer.printLineFeed();

            printer.printLine();
            printer.printLineFeed();

            //订单信息
            printer.setAlignCenter();
            printer.print("商品信息");
            printer.printLineFeed();

            //商品名称价格表头
            printer.printInOneLine("名称", "价格", 0);
            printer.printLineFeed();

            //商品清单
            for (int i = 0; i < goodsList.size(); i++) {
                // Each goods entry prints "title *quantity" on the left and its price on the right
                // of one line, using the raw map values.
                Map<String, Object> detailMap = goodsList.get(i);
                printer.printInOneLine(detailMap.get("title") + " *" + detailMap.get("quantity"), "￥" + detailMap.get("price"), 0);
                printer.printLineFeed();
            }

            printer.printLine();
            printer.printLineFeed();

            //结算信息
            printer.setAlignLeft();
            // Amounts are printed as the raw map values after the currency sign, with no number
            // formatting.
            printer.printInOneLine("商品合计：", "￥" + mapOrder.get("priceGoods"), 0);
            printer.printInOneLine("优惠金额：", "￥0.00", 0);
            printer.printInOneLine("配送费：", "￥" + mapOrder.get("priceShipping"), 0);
            printer.printInOneLine("总计金额：", "￥" + mapOrder.get("priceTotal"), 0);
            printer.printLineFeed();

            printer.printLine();
            printer.printLineFeed();

            //结束语
            printer.setAlignCenter();
            printer.print("谢谢惠顾，祝您购物愉快！");
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();

            printer.feedPaperCutPartial();// 前馈走纸到切刀切纸位置

            // Everything written since the first chunk, including the paper-cut command, is
            // returned as one final chunk.
            data.add(printer.getDataAndClose());

        } catch (Exception e) {
            // Any failure discards the chunks gathered so far, including the QR image, so the
            // caller gets an empty list.
            data = new ArrayList<byte[]>();
        }

        return data;
    }
}
