/*
 * Plain option item with an id and text; it keeps the interface default for sub text, so its rows
 * show no sub line.
 */
package com.weltedor.tools.widget.info_option_dialog.bean;

import com.weltedor.tools.widget.info_option_dialog.interfaces.InfoOptionData;

public class DefaultOptionDataBean implements InfoOptionData {

    private int infoId;
    private String info;

    public DefaultOptionDataBean() {}

    /**
     * Text-only constructor that sets the id to 0, the same value the no-argument constructor
     * leaves.
     */
    public DefaultOptionDataBean(String info){
        this.infoId = 0 ;
        this.info = info;
    }

    public DefaultOptionDataBean(int infoId,String info){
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
