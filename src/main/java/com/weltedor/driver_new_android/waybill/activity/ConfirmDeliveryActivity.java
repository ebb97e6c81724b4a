package com.weltedor.driver_new_android.waybill.activity;

public class ConfirmDeliveryActivity {
}
