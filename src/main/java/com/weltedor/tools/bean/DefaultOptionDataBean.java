/*
 * A plain InfoOptionData made of an id and display text. The one-argument constructor sets the id
 * to 0 for options that need only text.
 */
package com.weltedor.tools.bean;

import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

public class DefaultOptionDataBean implements InfoOptionData {

    private int infoId;/*数据id*/

    private String info; /*显示内容*/

    /**
     * Leaves infoId at 0 and info null until the setters run.
     */
    public DefaultOptionDataBean(){}

    public DefaultOptionDataBean(String info){
        this.infoId = 0;
        this.info = info;
    }

    public DefaultOptionDataBean(int infoId, String info){
        this.infoId = infoId;
        this.info = info;
    }

    @Override
    public int getInfoId() {
        return infoId;
    }

    @Override
    public String getInfo() {
        return info;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
