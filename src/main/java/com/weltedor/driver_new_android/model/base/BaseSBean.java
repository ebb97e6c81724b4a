/*
 * Server reply whose result is plain text, as in the sample, rather than structured data.
 */
package com.weltedor.driver_new_android.model.base;

public class BaseSBean {

    /**
     * code : 10000
     * result : 满足平台规则的免费自助上门安装服务，请您自行联系美容美护商家预约保养时间，预约时请找平台商家。POST技师到现场后，最后以技师实际工作产生的费用为准。客户自行保养爱车的行为，爱车的不合理保养要自行承担后果。POST不承担由此产生的任何纠纷。
     * message : 请自行养车
     */

    public int code;
    public String result;
    public String message;
}
