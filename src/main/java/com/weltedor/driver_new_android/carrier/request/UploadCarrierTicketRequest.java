/*
 * Uploads or edits the pictures and fields of one carrier invoice; the edit flag given to the
 * constructor picks the endpoint, and picture URLs go out as one comma-joined string.
 */
package com.weltedor.driver_new_android.carrier.request;

import android.content.Context;

import com.weltedor.driver_new_android.request.DriverHostRequest;

import java.util.List;

/**
 * @description: 上传或修改承运人发票
 */
public class UploadCarrierTicketRequest extends DriverHostRequest {

    /**
     * Fixed at construction, so one instance always targets the same endpoint.
     */
    private final boolean IS_EDIT;

    public UploadCarrierTicketRequest(Context context, String tTicketCarrierId, boolean isEdit, List<String> picList, String invoiceCode, String invoiceNumber, String invoicingDate,int invoiceType) {
        super(context);
        IS_EDIT = isEdit;
        addParam("tTicketCarrierId", tTicketCarrierId);
        // 图片地址以逗号拼接
        StringBuilder sb = new StringBuilder();
        // Adds a comma before each item after the first: ["a","b","c"] gives "a,b,c", one item
        // gives itself, an empty list gives "". picList must not be null, since size() is called
        // on it.
        for (int i = 0; i < picList.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            String picUrl = picList.get(i);
            sb.append(picUrl);
        }
        addParam("pic", sb.toString());
        // invoiceCode is sent under "fphm" and invoiceNumber under "fpdm".
        addParam("fphm", invoiceCode);
        addParam("fpdm", invoiceNumber);
        addParam("invoicingDate", invoicingDate);
        addParam("fplx",invoiceType);
    }

    @Override
    public String getUrl() {
        return IS_EDIT ? "tTicketCarrier/updateTicket" : "tTicketCarrier/uploadTicket";
    }
}
