/*
 * Serializable result that pairs a Boolean success flag, reached only through its accessors, with
 * a public registration-details object.
 */
package com.net.result;

import java.io.Serializable;

public class UserRegisterResult implements Serializable {
    private static final long serialVersionUID = 4045270070830512915L;
    //成功与否
    private Boolean msg;
    public UserRegisterInfoResult info;

    public void setMsg(Boolean msg) {
        this.msg = msg;
    }

    /**
     * Returns the boxed value, which is null until set.
     */
    public Boolean getMsg() {
        return msg;
    }

}
