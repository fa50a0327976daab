/*
 * Carries six strings (from, shareDocument, inviteCode, shareQrCode, headPicture, nickname), an
 * int day index and two boolean flags as plain mutable fields. Nothing is validated; strings stay
 * null, the index 0 and the flags false until their setters run.
 */
package com.cyrelia.dreamwoods.bean;

public class ShareBean {

    private String from;
    private String shareDocument;
    private String inviteCode;
    /**
     * Stored as given; this class does not check what form the string takes.
     */
    private String shareQrCode;
    private String headPicture;
    private String nickname;
    /**
     * Defaults to 0 and has no range check, so any int is accepted.
     */
    private int signIndex;//第几天
    private boolean showNewInventTips;//是否显示邀请提示
    /**
     * The getter keeps the is prefix (isTaskShare) and the setter drops it (setTaskShare); both
     * reach this one field.
     */
    private boolean isTaskShare;//是否是分享任务分享

    public boolean isTaskShare() {
        return isTaskShare;
    }

    public void setTaskShare(boolean taskShare) {
        isTaskShare = taskShare;
    }

    public boolean isShowNewInventTips() {
        return showNewInventTips;
    }

    public void setShowNewInventTips(boolean showNewInventTips) {
        this.showNewInventTips = showNewInventTips;
    }

    public int getSignIndex() {
        return signIndex;
    }

    public void setSignIndex(int signIndex) {
        this.signIndex = signIndex;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getShareDocument() {
        return shareDocument;
    }

    public void setShareDocument(String shareDocument) {
        this.shareDocument = shareDocument;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getShareQrCode() {
        return shareQrCode;
    }

    public void setShareQrCode(String shareQrCode) {
        this.shareQrCode = shareQrCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
