package com.zenronix.security.common.constant;

/**
 * 业务公共常量
 */
public class BusiConstants {
    /**
     * 服务成功返回码
     */
    public static final String RSP_SUCCESS_CODE = "0000";

    /**
     * 服务成功描述
     */
    public static final String RSP_SUCCESS_DESC = "服务调用成功";
    /**
     * 服务失败返回码
     */
    public static final String RSP_ERROR_CODE = "8888";

    /**
     * 服务失败描述
     */
    public static final String RSP_ERROR_DESC = "服务调用失败";

    /**
     * 禁止访问状态码
     */
    public static final String FORBIDDEN_CODE = "403";

    /**
     * 无访问权限提示
     */
    public static final String FORBIDDEN_DESC = "没有权限，请联系管理员授权";
}
