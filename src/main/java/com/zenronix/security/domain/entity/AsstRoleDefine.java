/*
 * Maps one row of asst_role_define for MyBatis-Plus, with ROLE_ID as the primary key and a role
 * code such as ADMIN or DEV.
 */
package com.zenronix.security.domain.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

/**
 * 角色(asst_role_define)表实体
 */
@TableName("asst_role_define")
public class AsstRoleDefine {

    /**
     * 角色id
     */
    @TableId("ROLE_ID")
    private Long roleId;

    /**
     * 角色编码，见 RoleCodeEnum
     */
    private String roleCode;

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    /**
     * The tests show a user granted a role with code ADMIN passing hasRole('ADMIN'), because
     * LoginUser adds the ROLE_ prefix to each code.
     */
    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }
}
