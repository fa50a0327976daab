package com.cyrelia.baselibrary.bean;

/**
 * Reply of the auth-status request: whether the channel switch is on (0 = off).
 */
public class AuthBean {

    private int channelSwitchStatus;

    public int getChannelSwitchStatus() {
        return channelSwitchStatus;
    }

    public void setChannelSwitchStatus(int channelSwitchStatus) {
        this.channelSwitchStatus = channelSwitchStatus;
    }
}
