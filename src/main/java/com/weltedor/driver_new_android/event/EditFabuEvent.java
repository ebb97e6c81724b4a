package com.weltedor.driver_new_android.event;

/**
 * 编辑发布
 */

public class EditFabuEvent {
}
