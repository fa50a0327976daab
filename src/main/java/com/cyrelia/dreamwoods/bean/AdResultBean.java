package com.cyrelia.dreamwoods.bean;

/**
 * Reply to a Flutter ad call, sent as JSON {success, message}.
 */
public class AdResultBean {

    private boolean success;
    private String message;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
