/*
 * Holds one row of a categorized message list: a type id, an icon as an int, a title and an unread
 * count that callers update through its setter.
 */
package com.weltedor.tools.bean;

/*分类消息列表详情*/
public class ClassifiedMessageListDataBean {

    private int classifiedMessageId;/*消息类型id*/

    private int classifiedMessagePic;/*消息图标*/

    private String classifiedMessageTitle;/*消息标题*/

    private int unreadMessageNum;/*消息未读数量*/

    /**
     * Leaves every field at its Java default, so the title is null until it is set.
     */
    public ClassifiedMessageListDataBean() {
    }

    /**
     * Starts the unread count at zero, so a row built this way shows no unread messages until
     * setUnreadMessageNum is called.
     */
    public ClassifiedMessageListDataBean(int classifiedMessageId, int classifiedMessagePic, String classifiedMessageTitle) {
        this.classifiedMessageId = classifiedMessageId;
        this.classifiedMessagePic = classifiedMessagePic;
        this.classifiedMessageTitle = classifiedMessageTitle;
        this.unreadMessageNum = 0;
    }

    public int getClassifiedMessageId() {
        return classifiedMessageId;
    }

    public void setClassifiedMessageId(int classifiedMessageId) {
        this.classifiedMessageId = classifiedMessageId;
    }

    public int getClassifiedMessagePic() {
        return classifiedMessagePic;
    }

    public void setClassifiedMessagePic(int classifiedMessagePic) {
        this.classifiedMessagePic = classifiedMessagePic;
    }

    public String getClassifiedMessageTitle() {
        return classifiedMessageTitle;
    }

    public void setClassifiedMessageTitle(String classifiedMessageTitle) {
        this.classifiedMessageTitle = classifiedMessageTitle;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public void setUnreadMessageNum(int unreadMessageNum) {
        this.unreadMessageNum = unreadMessageNum;
    }
}
