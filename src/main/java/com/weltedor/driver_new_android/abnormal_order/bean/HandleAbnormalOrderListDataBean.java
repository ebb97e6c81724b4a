/*
 * Holds one fixed handling option for an abnormal waybill. Every field is final and set only
 * through the constructors, and each getter returns its field unchanged.
 */
package com.weltedor.driver_new_android.abnormal_order.bean;

/**
 * 异常运单的一种处理方式（HandleAbnormalOrderMethodsConfig 中的固定条目）：标记、标题、说明、
 * 补充提示、按钮文字，以及是否显示“重新检测”按钮
 */
public class HandleAbnormalOrderListDataBean {

    private final String tag;
    private final String title;
    private final String content;
    private final String desc;
    private final String btnText;
    private final boolean showCheckOrder;

    /**
     * Short form for options without a supplementary hint. desc is null here, so readers must
     * allow for a missing desc, and the recheck button stays hidden.
     */
    public HandleAbnormalOrderListDataBean(String tag, String title, String content, String btnText) {
        this(tag, title, content, null, btnText, false);
    }

    public HandleAbnormalOrderListDataBean(String tag, String title, String content, String desc, String btnText, boolean showCheckOrder) {
        this.tag = tag;
        this.title = title;
        this.content = content;
        this.desc = desc;
        this.btnText = btnText;
        this.showCheckOrder = showCheckOrder;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtnText() {
        return btnText;
    }

    public boolean isShowCheckOrder() {
        return showCheckOrder;
    }
}
