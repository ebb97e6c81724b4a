/*
 * Holds one price entry as public string fields and formats the gap between its basePrice and its
 * lvPrice as currency text.
 */
package com.weltedor.driver_new_android.model.refule;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class GunBean {
    public String gunId;
    public String gunName;
    public String isDiyPrice;
    public String skuCode;
    public String skuName;
    public String lvPrice;
    public String basePrice;
    public String uniqueId;
    public String channelPrice;
    public String listedPrice;

    public GunBean() {
    }

    public GunBean(String skuName, String lvPrice, String basePrice) {
        this.skuName = skuName;
        this.lvPrice = lvPrice;
        this.basePrice = basePrice;
    }

    /**
     * Parses both prices as BigDecimal and formats basePrice minus lvPrice with the default
     * locale's currency format. For example, "7.50" and "7.20" give 0.30 in that currency. A null
     * or non-numeric price throws inside the try, so the method returns "" instead.
     */
    public String getDPrice() {
        try {
            BigDecimal data1 = new BigDecimal(basePrice);
            BigDecimal data2 = new BigDecimal(lvPrice);
            String result = NumberFormat.getCurrencyInstance()
                    .format(data1.subtract(data2)).toString();

            return result;
        } catch (Exception e) {
            return "";
        }
    }
}
