/*
 * Lists the role codes, each with a display description. Every code string equals its constant's
 * name, and getByCode maps a stored code back to its constant.
 */
package com.zenronix.security.common.constant;

/**
 * 角色编码枚举
 */
public enum RoleCodeEnum {

    /**
     * 超级管理员
     */
    ADMIN("ADMIN", "超级管理员"),

    /**
     * 租户管理员
     */
    TENANT_GROUP_MANAGER("TENANT_GROUP_MANAGER", "租户管理员角色"),

    /**
     * 团队管理员角色
     */
    TENANT_MANAGER("TENANT_MANAGER", "团队管理员角色"),


    /**
     * 开发者角色
     */
    DEV("DEV", "开发者角色"),

    /**
     * 系统管理员
     */
    SYS_MANAGER("SYS_MANAGER", "系统管理员"),

    /**
     * 使用者角色
     */
    BASE_USER("BASE_USER", "使用者（默认）角色");

    private final String code;

    private final String desc;

    RoleCodeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans every constant for an exact, case-sensitive code match. An unknown or null code
     * returns null, so callers must check the result before using it.
     */
    public static RoleCodeEnum getByCode(String code) {
        for (RoleCodeEnum e : RoleCodeEnum.values()) {
            if (e.getCode().equals(code)) {
                return e;
            }
        }
        return null;
    }
}
