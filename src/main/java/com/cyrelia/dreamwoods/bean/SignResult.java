/*
 * Plain mutable result holder with four top-level values and a nested CheckInBean record, each
 * reached only through a getter and setter that read or write the field directly. Nothing is
 * checked or derived, and fields read as null or 0 until a setter runs.
 */
package com.cyrelia.dreamwoods.bean;

public class SignResult {

    /**
     * Typed as SignResult.CheckInBean, not SignBean.CheckInBean, even though both declare the same
     * fields. Passing one where the other is expected does not compile, so sharing data means
     * copying each field.
     */
    private CheckInBean checkIn;
    /**
     * Kept as text, so an amount keeps its exact written form, such as "0.50" with its trailing
     * zero. Summing or comparing amounts needs the caller to parse them first, for instance into
     * BigDecimal.
     */
    private String redPacketAmount;
    /**
     * Stored as a String here but as an int in SignBean.CheckInConfigListBean and
     * WaterResult.UserBean. Arithmetic on it needs parsing first, and an unset value is null
     * rather than 0.
     */
    private String waterValue;
    /**
     * Defaults to 0 when never set, so a reader cannot tell an unset type from an explicit 0.
     */
    private int type;
    private String addFreeValue;

    public CheckInBean getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(CheckInBean checkIn) {
        this.checkIn = checkIn;
    }

    public String getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(String redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public String getWaterValue() {
        return waterValue;
    }

    public void setWaterValue(String waterValue) {
        this.waterValue = waterValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddFreeValue() {
        return addFreeValue;
    }

    public void setAddFreeValue(String addFreeValue) {
        this.addFreeValue = addFreeValue;
    }

    /**
     * Matches SignBean.CheckInBean field for field, but the two classes share no code. A field
     * added to one is not seen through the other.
     */
    public static class CheckInBean {

        private String addTime;
        private int alreadySurplusSupplementSignTimes;
        private int checkInDays;
        /**
         * The seven day counts are individual fields, so reading day n means choosing among seven
         * getters; for example, n = 6 maps to getSixDay.
         */
        private int fifthDay;
        private int firstDay;
        private int forthDay;
        private int id;
        private int lastCheckInDay;
        /**
         * Times are held as Strings with no parsing, so a malformed value is stored without error
         * and fails only where a caller parses it.
         */
        private String lastCheckInTime;
        private int secondDay;
        private int seventhDay;
        private int sixDay;
        private int surplusShareTimes;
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
}
