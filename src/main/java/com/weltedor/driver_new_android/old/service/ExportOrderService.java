/*
 * Exports a filtered list of orders to an .xls file in the public Downloads folder and reports
 * results through ExportOrderStatusEvent objects posted on the default EventBus. A caller binds to
 * the service, gets the instance through the binder and calls startExportOrder. That method checks
 * the storage permission and sends one HTTP request built from the filter parameters. On a success
 * code, a single-thread executor turns the order list into string rows (processData) and writes
 * them into a copy of the bundled template workbook (completeExportOrder). A permission, network,
 * response-code, empty-result or writing failure instead posts an event with status false and a
 * message.
 */
package com.weltedor.driver_new_android.old.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.weltedor.driver_new_android.old.bean.YundanEntity;
import com.weltedor.driver_new_android.old.event.ExportOrderStatusEvent;
import com.weltedor.driver_new_android.util.HttpUtils;
import com.weltedor.driver_new_android.util.SharedPreferenceUtils;
import com.weltedor.tools.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * description：导出订单Excel的服务
 */
public class ExportOrderService extends Service {

    /**
     * One binder instance is returned for every bind; it only hands back this service so callers
     * can invoke startExportOrder directly.
     */
    private final IBinder iBinder = new ExportOrderServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * 外部可调用此方法，开始导出订单明细
     *
     * @param context   用于检查存储权限
     * @param state     订单状态
     * @param cp        车牌号
     * @param goodsId   货源id
     * @param orderNum  订单号
     * @param fa        发货地址
     * @param to        收货地址
     * @param name      司机信息
     * @param dateType  日期类型
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public void startExportOrder(Context context, int state, String cp, String goodsId, String orderNum, String fa, String to, String name, int dateType, String beginTime, String endTime) {
        // Without write permission, nothing is requested: a failure event is posted and the method
        // returns, so callers learn the outcome only through the event bus.
        if (!PermissionX.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ExportOrderStatusEvent event = new ExportOrderStatusEvent();
            event.setStatus(false);
            event.setInfo("文件存储权限异常，请检查权限");
            EventBus.getDefault().post(event);
            return;
        }
        // The callbacks of this anonymous HttpUtils subclass handle the request sent by clicent()
        // at the end; parameters are added after construction and before that call.
        HttpUtils httpUtils = new HttpUtils("https://orders.example:8181/fr-rest/tFleetOrder/getOrderList") {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a request error only a failure event is posted and no file is created.
                ExportOrderStatusEvent event = new ExportOrderStatusEvent();
                event.setStatus(false);
                event.setInfo("当前您的网络状态不佳，订单导出失败");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(String response, int id) {
                // The whole body is parsed into YundanEntity. A code of 0 counts as success; any
                // other code posts the same message as a network error.
                YundanEntity entity = new Gson().fromJson(response, YundanEntity.class);
                if (entity.getCode() == 0) {
                    // 在新线程中整理数据并写入excel
                    ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
                    // Row building and file writing run on a separate thread rather than in this
                    // callback. The executor holds only this task, and shutdown() right after lets
                    // the task finish before the thread is released.
                    fixedThreadPool.execute(() -> {
                        ArrayList<ArrayList<String>> strArr = processData(entity.getResult().getList());
                        completeExportOrder(state, beginTime, endTime, strArr);
                    });
                    fixedThreadPool.shutdown();
                } else {
                    ExportOrderStatusEvent event = new ExportOrderStatusEvent();
                    event.setStatus(false);
                    event.setInfo("当前您的网络状态不佳，订单导出失败");
                    EventBus.getDefault().post(event);
                }
            }
        };
        // The captain id stored in shared preferences scopes the query, and pageIndex 1 with limit
        // 10000 asks for up to 10000 orders in a single page.
        httpUtils.addParam("captainId", SharedPreferenceUtils.getString("id"));
        httpUtils.addParam("pageIndex", "1");
        httpUtils.addParam("limit", "10000");
        // State 8 is requested as 9, while the title and file name still use getStateStr(8), which
        // falls to the default label.
        if (state == 8) {
            httpUtils.addParam("state", "9");//状态8按9请求
        } else {
            httpUtils.addParam("state", String.valueOf(state));
        }
        // Text filters are added only when non-empty, whereas dateType, beginTime and endTime are
        // added unconditionally.
        if (!TextUtils.isEmpty(cp)) {
            httpUtils.addParam("carPlateNum", cp);
        }
        if (!TextUtils.isEmpty(fa)) {
            httpUtils.addParam("formAddress", fa);
        }
        if (!TextUtils.isEmpty(to)) {
            httpUtils.addParam("toAddress", to);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            httpUtils.addParam("shipperGoodId", goodsId);
        }
        if (!TextUtils.isEmpty(orderNum)) {
            httpUtils.addParam("orderNum", orderNum);
        }
        if (!TextUtils.isEmpty(name)) {
            httpUtils.addParam("driverInfo", name);
        }
        httpUtils.addParam("dateType", String.valueOf(dateType));
        httpUtils.addParam("beginTime", beginTime);
        httpUtils.addParam("endTime", endTime);
        // Sends the request built above; the outcome arrives in onError or onResponse.
        httpUtils.clicent();
    }

    /**
     * Flattens each order into a row of 25 strings, where the sheet's column j receives entry j. A
     * null or empty list yields an empty outer list, which completeExportOrder reports as having
     * no data.
     */
    private ArrayList<ArrayList<String>> processData(List<YundanEntity.ResultBean.ListBean> beans) {
        ArrayList<ArrayList<String>> strArrs = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                YundanEntity.ResultBean.ListBean listBean = beans.get(i);
                ArrayList<String> strArr = new ArrayList<>();
                strArr.add(listBean.getOrderNum());
                strArr.add(listBean.getShipperGoodsFormProvince());
                strArr.add(listBean.getShipperGoodsFormCity());
                strArr.add(listBean.getShipperGoodsFormArea());
                strArr.add(listBean.getShipperGoodsFormAdderss());
                strArr.add(listBean.getShipperGoodsFormPeople());
                strArr.add(listBean.getShipperGoodsToProvince());
                strArr.add(listBean.getShipperGoodsToCity());
                strArr.add(listBean.getShipperGoodsToArea());
                strArr.add(listBean.getShipperGoodsToAddress());
                strArr.add(listBean.getShipperGoodsToPeople());
                strArr.add(listBean.getShipperGoodsDetailTypeName());
                strArr.add(listBean.getDriverName());
                strArr.add(listBean.getDriverPlateNumber());
                // Timestamps are in milliseconds. Zero or a negative value means unset and adds an
                // empty string, so every row keeps 25 entries and later columns stay aligned; a
                // positive value becomes yyyy-MM-dd HH:mm:ss.
                long created = listBean.getOrderCreateTime();
                if (created > 0) {
                    strArr.add(DateUtils.formatDateFromTimeMillis("yyyy-MM-dd HH:mm:ss", created));
                } else {
                    strArr.add("");
                }
                long arrived = listBean.getOrderArriveTime();
                if (arrived > 0) {
                    strArr.add(DateUtils.formatDateFromTimeMillis("yyyy-MM-dd HH:mm:ss", arrived));
                } else {
                    strArr.add("");
                }
                strArr.add(listBean.getLoadAmount());
                strArr.add(listBean.getUnloadAmount());
                strArr.add(listBean.getShipperQuantity());
                // Unit price is the only field converted with String.valueOf; the other getters
                // are added as they return.
                strArr.add(String.valueOf(listBean.getShipperGoodsUnitPrice()));
                strArr.add(listBean.getTotalAmount());
                long pay = listBean.getCompanyPayDriverTime();
                if (pay > 0) {
                    strArr.add(DateUtils.formatDateFromTimeMillis("yyyy-MM-dd HH:mm:ss", pay));
                } else {
                    strArr.add("");
                }
                strArr.add(listBean.getShipperGoodsActualExes());
                strArr.add(listBean.getCollectionDriverName());
                strArr.add(listBean.getCollectionDriverPhone());
                strArrs.add(strArr);
            }
        }
        return strArrs;
    }

    /**
     * Writes the rows into sheet 0 of a copy of the order_template.xls asset, then posts success
     * or failure. It runs on the executor thread, so these events are posted from that thread.
     */
    private void completeExportOrder(int state, String start, String end, ArrayList<ArrayList<String>> strArrs) {
        // An empty result posts a no-data event and returns before any stream is opened or file
        // created.
        if (strArrs.size() <= 0) {
            ExportOrderStatusEvent event = new ExportOrderStatusEvent();
            event.setStatus(false);
            event.setInfo("所选条件无订单数据，无需导出");
            EventBus.getDefault().post(event);
            return;
        }
        // 设置输出的单元格的编码
        WorkbookSettings workbookSettings = new WorkbookSettings();
        workbookSettings.setEncoding("UTF-8");
        WritableWorkbook workbook = null;
        InputStream input = null;
        OutputStream out = null;
        try {
            // 这里读取APP中assets目录下的模板文件用于写数据
            input = getAssets().open("order_template.xls");

            // The file name combines the state label with a yyyyMMddHHmmss timestamp, so exports
            // made in different seconds get different names.
            String time = DateUtils.formatDate("yyyyMMddHHmmss", new Date());
            String fileName = "示例物流订单明细(" + getStateStr(state) + ")" + time + ".xls";
            // From Android 10 the file is inserted into MediaStore Downloads and written through
            // the returned Uri. Older versions write directly into the public Downloads directory,
            // which relies on the storage permission checked earlier.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                //android 10及以上通过MediaStore写入下载目录
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.MIME_TYPE, "application/xls");
                values.put(MediaStore.Downloads.TITLE, fileName);
                Uri mUri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                out = getContentResolver().openOutputStream(mUri, "rw");
            } else {
                out = new FileOutputStream(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName));
            }
            // Copies the template into a writable workbook bound to out; the sheet contents reach
            // the stream only at write().
            workbook = Workbook.createWorkbook(out, Workbook.getWorkbook(input), workbookSettings);
            WritableSheet sheet = workbook.getSheet(0);
            // Row 0 holds the title: the state label plus the begin and end strings, in bold
            // 18-point text, centred, with thin borders.
            WritableFont font18 = new WritableFont(WritableFont.createFont("黑体"), 18, WritableFont.BOLD);
            WritableCellFormat cellFormat1 = new WritableCellFormat(font18);
            cellFormat1.setAlignment(Alignment.CENTRE);
            cellFormat1.setVerticalAlignment(VerticalAlignment.CENTRE);
            cellFormat1.setBorder(Border.ALL, BorderLineStyle.THIN);
            sheet.addCell(new Label(0, 0, getStateStr(state) + "订单明细   (" + start + "至" + end + ")", cellFormat1));
            // One shared format for all data cells: centred, thin-bordered and wrapping.
            WritableCellFormat fmt = new WritableCellFormat();
            fmt.setAlignment(Alignment.CENTRE);
            fmt.setVerticalAlignment(VerticalAlignment.CENTRE);
            fmt.setBorder(Border.ALL, BorderLineStyle.THIN);
            fmt.setWrap(true);

            int size = strArrs.size();

            // Data row i goes to sheet row i + 2, so rows 0 and 1 are never written by the loop.
            // The extra pass at i == size writes the total line right after the last data row:
            // with 3 orders, the data fill rows 2 to 4 and i += 2 puts the total in row 5.
            for (int i = 0; i <= size; i++) {
                if (i == size) {
                    sheet.addCell(new Label(0, i += 2, "总计 " + size + " 条数据"));
                    break;
                }
                ArrayList<String> texts = strArrs.get(i);
                for (int j = 0; j < texts.size(); j++) {
                    sheet.addCell(new Label(j, i + 2, texts.get(j), fmt));
                }
                // Each data row's height is set to 600 in jxl's twentieths of a point, which is 30
                // points.
                sheet.setRowView(i + 2, 600);
            }
            // write() and close() flush the workbook to out. Setting workbook to null afterwards
            // stops the finally block from closing it a second time.
            workbook.write();
            workbook.close();
            workbook = null;
            ExportOrderStatusEvent event = new ExportOrderStatusEvent();
            event.setStatus(true);
            // The success message is posted only after the workbook is closed. Any exception above
            // posts the generic failure instead.
            event.setInfo("订单已导出到 手机存储/" + Environment.DIRECTORY_DOWNLOADS + File.separator + fileName);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
            ExportOrderStatusEvent event = new ExportOrderStatusEvent();
            event.setStatus(false);
            event.setInfo("功能异常，请稍后再试");
            EventBus.getDefault().post(event);
        } finally {
            // A workbook still open is closed before the output and template streams, and a
            // failure in any close here is only logged.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {
                try {
                    // 关闭流
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps states 1 to 7 to their labels; every other value, including 0 and 8, gets the default
     * label.
     */
    private String getStateStr(int state) {
        String stateStr = "";
        switch (state) {
            case 1:
                stateStr = "运输中";
                break;
            case 2:
                stateStr = "待收货";
                break;
            case 3:
                stateStr = "待支付";
                break;
            case 4:
                stateStr = "支付中";
                break;
            case 5:
                stateStr = "支付失败";
                break;
            case 6:
                stateStr = "待收款";
                break;
            case 7:
                stateStr = "已完成";
                break;
            default:
                stateStr = "已取消";
                break;
        }
        return stateStr;
    }

    /**
     * The binder handed out by onBind. getService returns the enclosing instance, so a bound
     * caller calls its methods directly.
     */
    public class ExportOrderServiceBinder extends Binder {

        public ExportOrderService getService() {
            return ExportOrderService.this;
        }
    }
}
