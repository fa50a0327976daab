/*
 * Plain mutable data holders for a check-in state: an outer object carries one CheckInBean record,
 * a current day number and a list of CheckInConfigListBean entries. Both nested types are static,
 * so they can be built on their own with new SignBean.CheckInBean() and attached through the outer
 * setters. Every method reads or writes one field directly, with no validation, copying or derived
 * values, so any rule tying the fields together must be kept by the code that fills or reads them.
 * Until a setter runs, object fields read as null and numeric fields as 0.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

public class SignBean {

    /**
     * Null until setCheckIn is called, so readers must check it before calling its getters.
     */
    private CheckInBean checkIn;
    /**
     * Nothing ties this number to checkInConfigList or to checkIn. A value of 9 next to a
     * seven-element list is stored as is, so a caller using it as a list position must bound it
     * itself.
     */
    private int currentCheckInDay;
    /**
     * The getter returns the same list object the setter received, so adding to or removing from
     * the returned list changes what this bean holds. It is null until set, so loops over it need
     * a null check.
     */
    private List<CheckInConfigListBean> checkInConfigList;

    public CheckInBean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(CheckInBean checkIn) {
        this.checkIn = checkIn;
    }

    public int getCurrentCheckInDay() {
        return currentCheckInDay;
    }

    public void setCurrentCheckInDay(int currentCheckInDay) {
        this.currentCheckInDay = currentCheckInDay;
    }

    public List<CheckInConfigListBean> getCheckInConfigList() {
        return checkInConfigList;
    }

    public void setCheckInConfigList(List<CheckInConfigListBean> checkInConfigList) {
        this.checkInConfigList = checkInConfigList;
    }

    /**
     * Static nested record with the same fields as SignResult.CheckInBean, but it is a separate
     * class. One cannot be assigned to the other, and values must be copied getter to setter.
     */
    public static class CheckInBean {

        /**
         * Time fields here are kept as String, so nothing parses or checks their format, and
         * ordering two times means parsing them first.
         */
        private String addTime;
        private int alreadySurplusSupplementSignTimes;
        private int checkInDays;
        /**
         * The seven per-day values are separate int fields, not an array, so code that picks a day
         * by number must map each number to its getter by hand, for example day 4 to getForthDay.
         */
        private int fifthDay;
        private int firstDay;
        private int forthDay;
        private int id;
        private int lastCheckInDay;
        private String lastCheckInTime;
        private int secondDay;
        private int seventhDay;
        private int sixDay;
        private int surplusShareTimes;
        /**
         * Both supplement-sign counters are plain ints with no bound, and a negative value is
         * stored unchanged.
         */
        private int surplusSupplementSignFrequency;
        private int thirdDay;
        private String updateTime;
        private int userId;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getAlreadySurplusSupplementSignTimes() {
            return alreadySurplusSupplementSignTimes;
        }

        public void setAlreadySurplusSupplementSignTimes(int alreadySurplusSupplementSignTimes) {
            this.alreadySurplusSupplementSignTimes = alreadySurplusSupplementSignTimes;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getFifthDay() {
            return fifthDay;
        }

        public void setFifthDay(int fifthDay) {
            this.fifthDay = fifthDay;
        }

        public int getFirstDay() {
            return firstDay;
        }

        public void setFirstDay(int firstDay) {
            this.firstDay = firstDay;
        }

        public int getForthDay() {
            return forthDay;
        }

        public void setForthDay(int forthDay) {
            this.forthDay = forthDay;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLastCheckInDay() {
            return lastCheckInDay;
        }

        public void setLastCheckInDay(int lastCheckInDay) {
            this.lastCheckInDay = lastCheckInDay;
        }

        public String getLastCheckInTime() {
            return lastCheckInTime;
        }

        public void setLastCheckInTime(String lastCheckInTime) {
            this.lastCheckInTime = lastCheckInTime;
        }

        public int getSecondDay() {
            return secondDay;
        }

        public void setSecondDay(int secondDay) {
            this.secondDay = secondDay;
        }

        public int getSeventhDay() {
            return seventhDay;
        }

        public void setSeventhDay(int seventhDay) {
            this.seventhDay = seventhDay;
        }

        public int getSixDay() {
            return sixDay;
        }

        public void setSixDay(int sixDay) {
            this.sixDay = sixDay;
        }

        public int getSurplusShareTimes() {
            return surplusShareTimes;
        }

        public void setSurplusShareTimes(int surplusShareTimes) {
            this.surplusShareTimes = surplusShareTimes;
        }

        public int getSurplusSupplementSignFrequency() {
            return surplusSupplementSignFrequency;
        }

        public void setSurplusSupplementSignFrequency(int surplusSupplementSignFrequency) {
            this.surplusSupplementSignFrequency = surplusSupplementSignFrequency;
        }

        public int getThirdDay() {
            return thirdDay;
        }

        public void setThirdDay(int thirdDay) {
            this.thirdDay = thirdDay;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * One entry of the check-in list. Each instance is independent, and nothing stops two entries
     * from sharing the same checkInDays or id.
     */
    public static class CheckInConfigListBean {

        private int viewType;
        /**
         * addFreeValue and redPacketAmount are Strings while waterValue is an int, yet in
         * SignResult waterValue is a String. Moving a value between the two types needs a
         * conversion such as Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String addFreeValue;
        private String addTime;
        private int checkInDays;
        /**
         * An int defaulting to 0, so an entry whose status was never set cannot be told apart from
         * one set to 0.
         */
        private int checkInStatus;
        private int id;
        private String redPacketAmount;
        private String updateTime;
        private int waterValue;

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getAddFreeValue() {
            return addFreeValue;
        }

        public void setAddFreeValue(String addFreeValue) {
            this.addFreeValue = addFreeValue;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public void setCheckInDays(int checkInDays) {
            this.checkInDays = checkInDays;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public void setCheckInStatus(int checkInStatus) {
            this.checkInStatus = checkInStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRedPacketAmount() {
            return redPacketAmount;
        }

        public void setRedPacketAmount(String redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getWaterValue() {
            return waterValue;
        }

        public void setWaterValue(int waterValue) {
            this.waterValue = waterValue;
        }
    }
}
