/*
 * Wraps every API reply as a status string, a message and a nested Rsp payload typed by T and A.
 * Jackson names the properties through ApiPropertyNamingStrategy and leaves null fields out of the
 * JSON.
 */
package com.zenronix.security.common.annotation.base;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.io.Serializable;

/**
 * 基础响应类
 * 统一数据返回格式
 *
 * @param <T> 入参响应数据
 * @param <A> 出参响应数据
 */
@JsonNaming(ApiPropertyNamingStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseRsp<T, A>  implements Serializable {

    private String status;

    private String msg;

    private Rsp<T,A> rsp;

    /**
     * Sets all three fields at once. The no-argument constructor and the setters also let a JSON
     * library build an instance and fill its fields one at a time.
     */
    public BaseRsp(String status, String msg, Rsp<T,A> rsp) {
        this.status = status;
        this.msg = msg;
        this.rsp = rsp;
    }

    public BaseRsp() {
    }

    @Override
    public String toString() {
        return "BaseRsp{status='" + this.status + "', msg='" + this.msg + "', txid='" + this.rsp + "}";
    }

    public String getStatus() {
        return this.status;
    }

    public String getMsg() {
        return this.msg;
    }

    public Rsp<T,A> getRsp() {
        return this.rsp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRsp(Rsp<T,A> rsp) {
        this.rsp = rsp;
    }
}
