package com.weltedor.driver_new_android.oil.activity;

public class PetrolStationRoutePlanActivity {
}
