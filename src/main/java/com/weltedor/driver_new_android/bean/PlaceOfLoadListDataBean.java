package com.weltedor.driver_new_android.bean;

import java.util.List;

/**
 * Node of a selectable tree. nextData holds the child nodes and is null when no children were
 * given. A node's selected flag is its own and is separate from its children.
 */
public class PlaceOfLoadListDataBean {

    private int type;// 类型
    private String code;// 编号
    private String content;// 名称
    private List<PlaceOfLoadListDataBean> nextData;// 下级列表数据
    private boolean isSelected;// 是否被选中

    /**
     * 构造器
     *
     * @param type    类型
     * @param content 名称
     */
    public PlaceOfLoadListDataBean(int type, String content) {
        // Constructors without a code use "" rather than null, so getCode never returns null
        // through them.
        this(type, "", content, null);
    }

    /**
     * 构造器
     *
     * @param type    类型
     * @param code    编号
     * @param content 名称
     */
    public PlaceOfLoadListDataBean(int type, String code, String content) {
        this(type, code, content, null);
    }

    /**
     * 构造器
     *
     * @param type     类型
     * @param content  名称
     * @param nextData 下级列表数据
     */
    public PlaceOfLoadListDataBean(int type, String content, List<PlaceOfLoadListDataBean> nextData) {
        this(type, "", content, nextData, false);
    }

    /**
     * 构造器
     *
     * @param type     类型
     * @param code     编号
     * @param content  名称
     * @param nextData 下级列表数据
     */
    public PlaceOfLoadListDataBean(int type, String code, String content, List<PlaceOfLoadListDataBean> nextData) {
        this(type, code, content, nextData, false);
    }

    /**
     * 构造器
     *
     * @param type       类型
     * @param code       编号
     * @param content    名称
     * @param nextData   下级列表数据
     * @param isSelected 是否被选中
     */
    public PlaceOfLoadListDataBean(int type, String code, String content, List<PlaceOfLoadListDataBean> nextData, boolean isSelected) {
        // Every shorter constructor ends up here, with isSelected false unless it is passed in.
        this.type = type;
        this.code = code;
        this.content = content;
        this.nextData = nextData;
        this.isSelected = isSelected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * May be null for a leaf, so check before iterating.
     */
    public List<PlaceOfLoadListDataBean> getNextData() {
        return nextData;
    }

    public void setNextData(List<PlaceOfLoadListDataBean> nextData) {
        this.nextData = nextData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changes only this node. Children keep their own selection state.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
