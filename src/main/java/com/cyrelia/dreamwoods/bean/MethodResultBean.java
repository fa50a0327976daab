package com.cyrelia.dreamwoods.bean;

/**
 * Reply to a Flutter channel call, sent as JSON {success, message, data}.
 */
public class MethodResultBean {

    private boolean success;
    private String message;
    public Object data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
