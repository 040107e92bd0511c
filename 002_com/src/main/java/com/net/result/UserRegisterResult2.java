/*
 * Serializable result with a Boolean success flag and a plain string message in place of a details
 * object.
 */
package com.net.result;

import java.io.Serializable;

public class UserRegisterResult2 implements Serializable {
    private static final long serialVersionUID = 4045270070830512915L;
    //成功与否
    private Boolean msg;
    //错误信息
    public String info;

    public void setMsg(Boolean msg) {
        this.msg = msg;
    }

    /**
     * Boxed Boolean, which is null until set.
     */
    public Boolean getMsg() {
        return msg;
    }
    public void setInfo(String info){
        this.info = info;
    }
    public String getInfo(){
        return info;
    }


}
