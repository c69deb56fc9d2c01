/*
 * Holds the result code, description, data rows and optional total that sit inside a BaseRsp.
 * Jackson writes its properties through ApiPropertyNamingStrategy and leaves out null ones, so
 * rspCode appears as rsp_code and an unset total is not written at all. ServiceStandardUtilTest
 * shows both JSON forms.
 */
package com.zenronix.security.common.annotation.base;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonNaming;

import java.io.Serializable;
import java.util.List;

/**
 * 响应内容
 * BaseRsp 中的执行结果、数据和总数
 *
 * @param <T> 入参响应数据
 * @param <A> 出参响应数据
 */
@JsonNaming(ApiPropertyNamingStrategy.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rsp<T, A> implements Serializable {

    private String rspCode;

    private String rspDesc;

    /**
     * The element type comes from T, so each row keeps the type chosen by the caller that builds
     * the response.
     */
    private List<T> data;

    /**
     * Boxed so it can stay null and be dropped from the JSON. For a paged response built from two
     * rows, ServiceStandardUtilTest expects it to be 2.
     */
    private Long total;

    public String getRspCode() {
        return this.rspCode;
    }

    public String getRspDesc() {
        return this.rspDesc;
    }

    public List<T> getData() {
        return this.data;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public void setRspDesc(String rspDesc) {
        this.rspDesc = rspDesc;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
