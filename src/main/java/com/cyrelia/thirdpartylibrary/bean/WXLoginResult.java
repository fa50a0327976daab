/*
 * Holds the reply of the login post: two integer flags and a token. WXEntryActivity receives it as
 * the success body, and WXLogin passes it unchanged to the login callback.
 */
package com.cyrelia.thirdpartylibrary.bean;

import java.io.Serializable;

public class WXLoginResult implements Serializable {
    private int isBoundPhone;
    private int isNewbieGuide;
    private String token;

    public int getIsBoundPhone() {
        return isBoundPhone;
    }

    public void setIsBoundPhone(int isBoundPhone) {
        this.isBoundPhone = isBoundPhone;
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
}
