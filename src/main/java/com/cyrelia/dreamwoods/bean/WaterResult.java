/*
 * Plain mutable holder that groups three nested static records: sapling progress in
 * SaplingDetailBean, the outcome of one watering in WateringRewardModelBean with its list of
 * TurntableDatasBean entries, and an account snapshot in UserBean. Every member is a direct getter
 * or setter on one field, with no validation, copying or computed values. Callers read or fill
 * each level in turn, for instance getWateringRewardModel().getTurntableDatas().get(0).getValue().
 * Every intermediate object and list is null until its setter runs, so such a chain throws
 * NullPointerException at any missing level.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

public class WaterResult {

    /**
     * All three references start null and none is created by the constructor, so each must be set
     * before its nested getters are called.
     */
    private SaplingDetailBean saplingDetail;
    private WateringRewardModelBean wateringRewardModel;
    private UserBean user;

    public SaplingDetailBean getSaplingDetail() {
        return saplingDetail;
    }

    public void setSaplingDetail(SaplingDetailBean saplingDetail) {
        this.saplingDetail = saplingDetail;
    }

    public WateringRewardModelBean getWateringRewardModel() {
        return wateringRewardModel;
    }

    public void setWateringRewardModel(WateringRewardModelBean wateringRewardModel) {
        this.wateringRewardModel = wateringRewardModel;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so new WaterResult.SaplingDetailBean() needs no outer WaterResult; it is
     * attached with setSaplingDetail.
     */
    public static class SaplingDetailBean {

        /**
         * nowPercentage and nowPercentage100 are independent doubles, and setting one does not
         * update the other. A holder can carry 0.45 and 30.0 at once, so readers must choose which
         * one to use.
         */
        private double nowPercentage;
        private double nowPercentage100;
        /**
         * No relation to the now values is enforced, so a now value above needPercentage100 is
         * stored without complaint.
         */
        private double needPercentage100;
        private String saplingPic;
        private String text;
        /**
         * An int defaulting to 0 when unset, with no range check.
         */
        private int treeGrowingType;
        /**
         * The getter returns the same list reference the setter stored, so changes made through
         * the returned list show up on this bean. It is null until set.
         */
        private List<String> coptwritings;

        public double getNowPercentage() {
            return nowPercentage;
        }

        public void setNowPercentage(double nowPercentage) {
            this.nowPercentage = nowPercentage;
        }

        public double getNowPercentage100() {
            return nowPercentage100;
        }

        public void setNowPercentage100(double nowPercentage100) {
            this.nowPercentage100 = nowPercentage100;
        }

        public int getTreeGrowingType() {
            return treeGrowingType;
        }

        public void setTreeGrowingType(int treeGrowingType) {
            this.treeGrowingType = treeGrowingType;
        }

        public String getSaplingPic() {
            return saplingPic;
        }

        public void setSaplingPic(String saplingPic) {
            this.saplingPic = saplingPic;
        }

        public double getNeedPercentage100() {
            return needPercentage100;
        }

        public void setNeedPercentage100(double needPercentage100) {
            this.needPercentage100 = needPercentage100;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<String> getCoptwritings() {
            return coptwritings;
        }

        public void setCoptwritings(List<String> coptwritings) {
            this.coptwritings = coptwritings;
        }
    }

    /**
     * Result of one watering. Its boolean flags read false and its Strings null until set, so an
     * object nobody filled reads like an unsuccessful result with no message.
     */
    public static class WateringRewardModelBean {

        /**
         * doubleValue and value are Strings while TurntableDatasBean.value is an int, so comparing
         * a reward with a turntable entry means parsing this text first.
         */
        private String doubleValue;
        private String doubleText;
        private String waterId;
        /**
         * The three boolean fields (doSuccess, nextPic, treeIsFinished) use the is prefix for
         * their getters, while every other field here uses get. A caller building getter names by
         * rule must handle both forms.
         */
        private boolean doSuccess;
        private String message;
        private int nextGrowType;
        /**
         * nextPic and nextPicStr are separate fields, and nothing keeps nextPicStr non-null when
         * nextPic is true.
         */
        private boolean nextPic;
        private String nextPicStr;
        private String randomTxt;
        private String text;
        private boolean treeIsFinished;
        /**
         * type and warningId are ints defaulting to 0, so 0 also stands for never set.
         */
        private int type;
        private String value;
        private int warningId;
        /**
         * Null until setTurntableDatas runs. The list is stored and returned by reference, so its
         * order and contents are whatever the setter's caller supplied.
         */
        private List<TurntableDatasBean> turntableDatas;

        public String getDoubleValue() {
            return doubleValue;
        }

        public void setDoubleValue(String doubleValue) {
            this.doubleValue = doubleValue;
        }

        public String getDoubleText() {
            return doubleText;
        }

        public void setDoubleText(String doubleText) {
            this.doubleText = doubleText;
        }

        public String getWaterId() {
            return waterId;
        }

        public void setWaterId(String waterId) {
            this.waterId = waterId;
        }

        public boolean isDoSuccess() {
            return doSuccess;
        }

        public void setDoSuccess(boolean doSuccess) {
            this.doSuccess = doSuccess;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getNextGrowType() {
            return nextGrowType;
        }

        public void setNextGrowType(int nextGrowType) {
            this.nextGrowType = nextGrowType;
        }

        public boolean isNextPic() {
            return nextPic;
        }

        public void setNextPic(boolean nextPic) {
            this.nextPic = nextPic;
        }

        public String getNextPicStr() {
            return nextPicStr;
        }

        public void setNextPicStr(String nextPicStr) {
            this.nextPicStr = nextPicStr;
        }

        public String getRandomTxt() {
            return randomTxt;
        }

        public void setRandomTxt(String randomTxt) {
            this.randomTxt = randomTxt;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isTreeIsFinished() {
            return treeIsFinished;
        }

        public void setTreeIsFinished(boolean treeIsFinished) {
            this.treeIsFinished = treeIsFinished;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getWarningId() {
            return warningId;
        }

        public void setWarningId(int warningId) {
            this.warningId = warningId;
        }

        public List<TurntableDatasBean> getTurntableDatas() {
            return turntableDatas;
        }

        public void setTurntableDatas(List<TurntableDatasBean> turntableDatas) {
            this.turntableDatas = turntableDatas;
        }

        /**
         * One entry of turntableDatas. Entries are independent objects, and duplicate ids or
         * values across them are not detected.
         */
        public static class TurntableDatasBean {

            private String addTime;
            private int id;
            /**
             * Held as an opaque String that nothing here computes or checks.
             */
            private String md5Ch;
            private String showPicValue;
            private String showValue;
            private int type;
            private String updateTime;
            /**
             * An int here, unlike the String value of the enclosing WateringRewardModelBean.
             * showValue and value are two unrelated fields that can disagree.
             */
            private int value;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMd5Ch() {
                return md5Ch;
            }

            public void setMd5Ch(String md5Ch) {
                this.md5Ch = md5Ch;
            }

            public String getShowPicValue() {
                return showPicValue;
            }

            public void setShowPicValue(String showPicValue) {
                this.showPicValue = showPicValue;
            }

            public String getShowValue() {
                return showValue;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Account snapshot carried with the watering result. The class only stores what is set and
     * keeps no link to any other copy, so changing a field here changes nothing elsewhere.
     */
    public static class UserBean {

        private String addTime;
        private String channel;
        private String code;
        /**
         * earn, earnBalance and walletBalance are Strings, so they keep their exact text form.
         * Adding or comparing them needs parsing, and null means unset rather than zero.
         */
        private String earn;
        private String earnBalance;
        private int earnPhase;
        private int fantasyValue;
        private String headPicture;
        private int id;
        /**
         * idCardNumber, phoneNumber and realName are plain Strings with no format check, and the
         * stored text is returned exactly as set.
         */
        private String idCardNumber;
        private String inTime;
        private String inviteCode;
        /**
         * isNewbieGuide and isPlatform are ints, not booleans, read through getIsNewbieGuide and
         * getIsPlatform. Any value is accepted, so code treating them as flags must decide for
         * itself what non-zero values mean.
         */
        private int isNewbieGuide;
        private int isPlatform;
        /**
         * The counters here (luckyDrawNumber, luckyTurntablePlayNumber, plantTreeNumber,
         * playNumber, playTotalNumber, shareNumber) are unbounded ints. Nothing keeps playNumber
         * at or below playTotalNumber, so both are stored as given.
         */
        private int luckyDrawNumber;
        private int luckyTurntablePlayNumber;
        private String mobileDevice;
        private int newMessage;
        private String nickname;
        private String outTime;
        private String phoneNumber;
        private int plantTreeNumber;
        private int playNumber;
        private int playTotalNumber;
        private String realName;
        /**
         * realNameStatus and remindState are ints defaulting to 0, so an unset status reads the
         * same as an explicit 0.
         */
        private int realNameStatus;
        private int remindState;
        private int shareNumber;
        private String shareQrCodeImage;
        private String token;
        private String updateTime;
        private String uuid;
        private String walletBalance;
        /**
         * An int here but a String in SignResult. A value copied from a SignResult needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private int waterValue;
        private String wxOpenid;
        /**
         * wxOpenid and wxUnionid are two separate Strings, with no check that either is set or
         * that they agree.
         */
        private String wxUnionid;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getEarn() {
            return earn;
        }

        public void setEarn(String earn) {
            this.earn = earn;
        }

        public String getEarnBalance() {
            return earnBalance;
        }

        public void setEarnBalance(String earnBalance) {
            this.earnBalance = earnBalance;
        }

        public int getEarnPhase() {
            return earnPhase;
        }

        public void setEarnPhase(int earnPhase) {
            this.earnPhase = earnPhase;
        }

        public int getFantasyValue() {
            return fantasyValue;
        }

        public void setFantasyValue(int fantasyValue) {
            this.fantasyValue = fantasyValue;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getIsNewbieGuide() {
            return isNewbieGuide;
        }

        public void setIsNewbieGuide(int isNewbieGuide) {
            this.isNewbieGuide = isNewbieGuide;
        }

        public int getIsPlatform() {
            return isPlatform;
        }

        public void setIsPlatform(int isPlatform) {
            this.isPlatform = isPlatform;
        }

        public int getLuckyDrawNumber() {
            return luckyDrawNumber;
        }

        public void setLuckyDrawNumber(int luckyDrawNumber) {
            this.luckyDrawNumber = luckyDrawNumber;
        }

        public int getLuckyTurntablePlayNumber() {
            return luckyTurntablePlayNumber;
        }

        public void setLuckyTurntablePlayNumber(int luckyTurntablePlayNumber) {
            this.luckyTurntablePlayNumber = luckyTurntablePlayNumber;
        }

        public String getMobileDevice() {
            return mobileDevice;
        }

        public void setMobileDevice(String mobileDevice) {
            this.mobileDevice = mobileDevice;
        }

        public int getNewMessage() {
            return newMessage;
        }

        public void setNewMessage(int newMessage) {
            this.newMessage = newMessage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public int getPlantTreeNumber() {
            return plantTreeNumber;
        }

        public void setPlantTreeNumber(int plantTreeNumber) {
            this.plantTreeNumber = plantTreeNumber;
        }

        public int getPlayNumber() {
            return playNumber;
        }

        public void setPlayNumber(int playNumber) {
            this.playNumber = playNumber;
        }

        public int getPlayTotalNumber() {
            return playTotalNumber;
        }

        public void setPlayTotalNumber(int playTotalNumber) {
            this.playTotalNumber = playTotalNumber;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public int getRemindState() {
            return remindState;
        }

        public void setRemindState(int remindState) {
            this.remindState = remindState;
        }

        public int getShareNumber() {
            return shareNumber;
        }

        public void setShareNumber(int shareNumber) {
            this.shareNumber = shareNumber;
        }

        public String getShareQrCodeImage() {
            return shareQrCodeImage;
        }

        public void setShareQrCodeImage(String shareQrCodeImage) {
            this.shareQrCodeImage = shareQrCodeImage;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(String walletBalance) {
            this.walletBalance = walletBalance;
        }

        public int getWaterValue() {
            return waterValue;
        }

        public void setWaterValue(int waterValue) {
            this.waterValue = waterValue;
        }

        public String getWxOpenid() {
            return wxOpenid;
        }

        public void setWxOpenid(String wxOpenid) {
            this.wxOpenid = wxOpenid;
        }

        public String getWxUnionid() {
            return wxUnionid;
        }

        public void setWxUnionid(String wxUnionid) {
            this.wxUnionid = wxUnionid;
        }
    }
}
