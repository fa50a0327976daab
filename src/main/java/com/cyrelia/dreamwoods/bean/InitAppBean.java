/*
 * Holds a set of int flags and counters, one channel configuration object and a list of adv
 * configuration entries, all as plain mutable fields behind getters and setters. The nested
 * ChannelConfigBean and AdvConfigListBean are static, so they are built on their own and attached
 * through setChannelConfig and setAdvConfigList. Nothing is validated or copied: getters return
 * exactly what was stored, ints default to 0 and references default to null.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

public class InitAppBean {

    /**
     * Typed as this file's own ChannelConfigBean, not HomeBean's, so a HomeBean channel
     * configuration cannot be stored here without copying its fields.
     */
    private ChannelConfigBean channelConfig;
    private int receiveState;
    /**
     * Has the same name and type as isNewbieGuide in HomeBean.UserBean, but the two are separate
     * fields and nothing keeps them equal.
     */
    private int isNewbieGuide;
    private int isHelpedComeIn;
    private int waterValue;
    private int watchVideoNumber;
    private int shareNumber;
    /**
     * Named remindStatus here while HomeBean.UserBean uses remindState; the two fields are
     * unrelated.
     */
    private int remindStatus;
    /**
     * Null until set, so readers of getAdvConfigList must handle both an empty list and null.
     */
    private List<AdvConfigListBean> advConfigList;

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(int shareNumber) {
        this.shareNumber = shareNumber;
    }

    public ChannelConfigBean getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(ChannelConfigBean channelConfig) {
        this.channelConfig = channelConfig;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public int getIsNewbieGuide() {
        return isNewbieGuide;
    }

    public void setIsNewbieGuide(int isNewbieGuide) {
        this.isNewbieGuide = isNewbieGuide;
    }

    public int getIsHelpedComeIn() {
        return isHelpedComeIn;
    }

    public void setIsHelpedComeIn(int isHelpedComeIn) {
        this.isHelpedComeIn = isHelpedComeIn;
    }

    public int getWaterValue() {
        return waterValue;
    }

    public void setWaterValue(int waterValue) {
        this.waterValue = waterValue;
    }

    public int getWatchVideoNumber() {
        return watchVideoNumber;
    }

    public void setWatchVideoNumber(int watchVideoNumber) {
        this.watchVideoNumber = watchVideoNumber;
    }

    /**
     * Returns the stored list reference, so changes made to it are visible through this bean.
     */
    public List<AdvConfigListBean> getAdvConfigList() {
        return advConfigList;
    }

    public void setAdvConfigList(List<AdvConfigListBean> advConfigList) {
        this.advConfigList = advConfigList;
    }

    /**
     * Declares the same eleven fields as HomeBean.ChannelConfigBean in a different order, yet it
     * is a separate type, so instances of the two are not interchangeable.
     */
    public static class ChannelConfigBean {

        private int id;
        private String channelCode;
        private String channelName;
        private String callbackUrl;
        private int callbackStatus;
        private int channelSwitchStatus;
        private String appVersion;
        private String addTime;
        private String updateTime;
        private String channelSubCode;
        private String channelSubName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public void setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
        }

        public int getCallbackStatus() {
            return callbackStatus;
        }

        public void setCallbackStatus(int callbackStatus) {
            this.callbackStatus = callbackStatus;
        }

        public int getChannelSwitchStatus() {
            return channelSwitchStatus;
        }

        public void setChannelSwitchStatus(int channelSwitchStatus) {
            this.channelSwitchStatus = channelSwitchStatus;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getChannelSubCode() {
            return channelSubCode;
        }

        public void setChannelSubCode(String channelSubCode) {
            this.channelSubCode = channelSubCode;
        }

        public String getChannelSubName() {
            return channelSubName;
        }

        public void setChannelSubName(String channelSubName) {
            this.channelSubName = channelSubName;
        }
    }

    /**
     * Type of each entry in advConfigList. advEnable is an int, not a boolean, so callers test it
     * against numbers, and nothing here checks that advCode or advKey are non-null.
     */
    public static class AdvConfigListBean {

        private int id;
        private String advCode;
        private String advKey;
        private int advEnable;
        private String addTime;
        private String advMark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdvCode() {
            return advCode;
        }

        public void setAdvCode(String advCode) {
            this.advCode = advCode;
        }

        public String getAdvKey() {
            return advKey;
        }

        public void setAdvKey(String advKey) {
            this.advKey = advKey;
        }

        public int getAdvEnable() {
            return advEnable;
        }

        public void setAdvEnable(int advEnable) {
            this.advEnable = advEnable;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAdvMark() {
            return advMark;
        }

        public void setAdvMark(String advMark) {
            this.advMark = advMark;
        }
    }
}
