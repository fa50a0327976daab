/*
 * Holds one snapshot of plain values as mutable fields with getters and setters, plus four static
 * nested value types: sapling detail, channel configuration, user record and unaccalimed models.
 * The top-level object reaches its nested data only through references: saplingDetail,
 * channelConfig and user are single objects and unaccalimedModels is a list. Each of these stays
 * null until its setter stores one. No method validates, converts or copies anything, so every
 * getter returns exactly what the matching setter last stored, and primitives start at 0 or false.
 * The two boolean fields each have two accessor pairs over the same storage, so a write through
 * either name is seen by both.
 */
package com.cyrelia.dreamwoods.bean;

import java.util.List;

public class HomeBean {

    /**
     * An int that defaults to 0 until set; no unit or range is checked here.
     */
    private int waterTime;
    /**
     * A plain int state value that defaults to 0; this class gives its values no meaning.
     */
    private int turntableState;
    private SaplingDetailBean saplingDetail;
    private ChannelConfigBean channelConfig;
    /**
     * Reached through two accessor pairs, isDayTaskFinish/setDayTaskFinish and
     * isIsDayTaskFinish/setIsDayTaskFinish, which both read and write this one field, so a value
     * set under one name is returned under the other.
     */
    private boolean isDayTaskFinish;
    private UserBean user;
    /**
     * Like isDayTaskFinish, this field has two accessor pairs, isChecked/setChecked and
     * isIsChecked/setIsChecked, that share one storage slot; it is false until either setter runs.
     */
    private boolean isChecked;
    /**
     * Null until setUnaccalimedModels runs. The setter keeps the caller's list reference, so
     * callers must handle both an empty list and null.
     */
    private List<UnaccalimedModelsBean> unaccalimedModels;

    public boolean isDayTaskFinish() {
        return isDayTaskFinish;
    }

    /**
     * The parameter name differs from the field name, so the bare name on the left can only mean
     * the instance field and needs no this.
     */
    public void setDayTaskFinish(boolean dayTaskFinish) {
        isDayTaskFinish = dayTaskFinish;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getTurntableState() {
        return turntableState;
    }

    public void setTurntableState(int turntableState) {
        this.turntableState = turntableState;
    }

    public SaplingDetailBean getSaplingDetail() {
        return saplingDetail;
    }

    public void setSaplingDetail(SaplingDetailBean saplingDetail) {
        this.saplingDetail = saplingDetail;
    }

    public ChannelConfigBean getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(ChannelConfigBean channelConfig) {
        this.channelConfig = channelConfig;
    }

    /**
     * Returns the same field as isDayTaskFinish, so the two getters never disagree.
     */
    public boolean isIsDayTaskFinish() {
        return isDayTaskFinish;
    }

    /**
     * Writes the same field as setDayTaskFinish, so the last call through either setter wins.
     */
    public void setIsDayTaskFinish(boolean isDayTaskFinish) {
        this.isDayTaskFinish = isDayTaskFinish;
    }

    public int getWaterTime() {
        return waterTime;
    }

    public void setWaterTime(int waterTime) {
        this.waterTime = waterTime;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Shares its storage with isChecked, so both getters always return the same value.
     */
    public boolean isIsChecked() {
        return isChecked;
    }

    /**
     * Overwrites the value stored by setChecked, and setChecked likewise overwrites this one.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes what this bean holds; the result is null if no list was ever set.
     */
    public List<UnaccalimedModelsBean> getUnaccalimedModels() {
        return unaccalimedModels;
    }

    public void setUnaccalimedModels(List<UnaccalimedModelsBean> unaccalimedModels) {
        this.unaccalimedModels = unaccalimedModels;
    }

    /**
     * Static nested type, so it can be created and filled without an enclosing HomeBean and
     * attached later with setSaplingDetail.
     */
    public static class SaplingDetailBean {

        /**
         * nowPercentage, nowPercentage100 and needPercentage100 are stored independently. No code
         * here derives one from another or bounds them, so any consistency between them depends on
         * whoever sets them.
         */
        private double nowPercentage;
        private double nowPercentage100;
        /**
         * An int type code that defaults to 0; this class does not interpret its values.
         */
        private int treeGrowingType;
        private String saplingPic;
        private double needPercentage100;
        private String text;
        /**
         * Null until set; the getter hands back the same list reference the setter received.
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
     * A separate type from InitAppBean.ChannelConfigBean, although both declare the same eleven
     * fields. An instance of one cannot be used where the other is expected, so moving values
     * between them means copying each field.
     */
    public static class ChannelConfigBean {

        private int id;
        private String channelCode;
        private String channelName;
        private String callbackUrl;
        /**
         * callbackStatus and channelSwitchStatus are ints that default to 0; this class defines
         * and checks no state values for them.
         */
        private int callbackStatus;
        private int channelSwitchStatus;
        private String channelSubCode;
        private String channelSubName;
        private String appVersion;
        /**
         * addTime and updateTime are kept as raw strings and never parsed here, so their format is
         * whatever the setter was given.
         */
        private String addTime;
        private String updateTime;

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
    }

    /**
     * Static nested holder for one user's record. Each field is read and written only through its
     * own getter and setter, and there are no cross-field rules. Counts such as playNumber and
     * playTotalNumber, or balances such as walletBalance and earnBalance, are therefore not kept
     * in step by this class.
     */
    public static class UserBean {

        private int id;
        private String uuid;
        private String nickname;
        private String headPicture;
        private String realName;
        /**
         * Stored as given, with no formatting or length check; realName and phoneNumber are
         * handled the same way.
         */
        private String idCardNumber;
        private String addTime;
        private String updateTime;
        private String channel;
        private int earnPhase;
        private int fantasyValue;
        /**
         * walletBalance, earn and earnBalance are Strings, so any arithmetic needs parsing by the
         * caller, and that parsing fails on null or non-numeric text.
         */
        private String walletBalance;
        private int waterValue;
        private int shareNumber;
        private int newMessage;
        private String mobileDevice;
        private int remindState;
        private int plantTreeNumber;
        private String inviteCode;
        private int playNumber;
        private int luckyDrawNumber;
        /**
         * isPlatform, realNameStatus and isNewbieGuide are ints rather than booleans, so callers
         * compare them against numbers, and their getters are named getIs... rather than is....
         */
        private int isPlatform;
        private int realNameStatus;
        private String wxUnionid;
        private String wxOpenid;
        private int isNewbieGuide;
        /**
         * Held as a plain String with ordinary accessors; nothing in this class clears or masks
         * it.
         */
        private String token;
        private int playTotalNumber;
        private String code;
        private String earn;
        private String earnBalance;
        /**
         * A percentage kept as a String, unlike the double percentages in SaplingDetailBean, so it
         * must be parsed before it is used in a calculation.
         */
        private String myBonusTreeProgressPercent;
        /**
         * inTime and outTime are raw strings like addTime and updateTime, and no order between
         * them is checked.
         */
        private String inTime;
        private String outTime;
        private String phoneNumber;
        private String shareQrCodeImage;
        private int luckyTurntablePlayNumber;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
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

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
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

        public int getShareNumber() {
            return shareNumber;
        }

        public void setShareNumber(int shareNumber) {
            this.shareNumber = shareNumber;
        }

        public int getNewMessage() {
            return newMessage;
        }

        public void setNewMessage(int newMessage) {
            this.newMessage = newMessage;
        }

        public String getMobileDevice() {
            return mobileDevice;
        }

        public void setMobileDevice(String mobileDevice) {
            this.mobileDevice = mobileDevice;
        }

        public int getRemindState() {
            return remindState;
        }

        public void setRemindState(int remindState) {
            this.remindState = remindState;
        }

        public int getPlantTreeNumber() {
            return plantTreeNumber;
        }

        public void setPlantTreeNumber(int plantTreeNumber) {
            this.plantTreeNumber = plantTreeNumber;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getPlayNumber() {
            return playNumber;
        }

        public void setPlayNumber(int playNumber) {
            this.playNumber = playNumber;
        }

        public int getLuckyDrawNumber() {
            return luckyDrawNumber;
        }

        public void setLuckyDrawNumber(int luckyDrawNumber) {
            this.luckyDrawNumber = luckyDrawNumber;
        }

        public int getIsPlatform() {
            return isPlatform;
        }

        public void setIsPlatform(int isPlatform) {
            this.isPlatform = isPlatform;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }

        public String getWxUnionid() {
            return wxUnionid;
        }

        public void setWxUnionid(String wxUnionid) {
            this.wxUnionid = wxUnionid;
        }

        public String getWxOpenid() {
            return wxOpenid;
        }

        public void setWxOpenid(String wxOpenid) {
            this.wxOpenid = wxOpenid;
        }

        public int getIsNewbieGuide() {
            return isNewbieGuide;
        }

        public void setIsNewbieGuide(int isNewbieGuide) {
            this.isNewbieGuide = isNewbieGuide;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getPlayTotalNumber() {
            return playTotalNumber;
        }

        public void setPlayTotalNumber(int playTotalNumber) {
            this.playTotalNumber = playTotalNumber;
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

        public String getMyBonusTreeProgressPercent() {
            return myBonusTreeProgressPercent;
        }

        public void setMyBonusTreeProgressPercent(String myBonusTreeProgressPercent) {
            this.myBonusTreeProgressPercent = myBonusTreeProgressPercent;
        }

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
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

        public String getShareQrCodeImage() {
            return shareQrCodeImage;
        }

        public void setShareQrCodeImage(String shareQrCodeImage) {
            this.shareQrCodeImage = shareQrCodeImage;
        }

        public int getLuckyTurntablePlayNumber() {
            return luckyTurntablePlayNumber;
        }

        public void setLuckyTurntablePlayNumber(int luckyTurntablePlayNumber) {
            this.luckyTurntablePlayNumber = luckyTurntablePlayNumber;
        }
    }

    /**
     * Type of each element in unaccalimedModels. unaccalimedValue is a String and value is an int,
     * and the class keeps no link between them, so the two may differ.
     */
    public static class UnaccalimedModelsBean {

        /**
         * An int that defaults to 0; this class defines no unit for it.
         */
        private int unaccalimedTime;
        private String unaccalimedValue;
        private int value;

        public int getUnaccalimedTime() {
            return unaccalimedTime;
        }

        public void setUnaccalimedTime(int unaccalimedTime) {
            this.unaccalimedTime = unaccalimedTime;
        }

        public String getUnaccalimedValue() {
            return unaccalimedValue;
        }

        public void setUnaccalimedValue(String unaccalimedValue) {
            this.unaccalimedValue = unaccalimedValue;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
