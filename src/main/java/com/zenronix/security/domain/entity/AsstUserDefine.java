/*
 * Maps one row of asst_user_define for MyBatis-Plus. It is Serializable so the record can be
 * stored in the Redis cache. LoginUser wraps an instance and reads its userName and password for
 * Spring Security's username and password check. The tests store passwords as {noop}pw or as
 * {bcrypt} followed by a BCrypt hash, and both authenticate.
 */
package com.zenronix.security.domain.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * 用户(asst_user_define)表实体，缓存在 Redis 中
 */
@TableName("asst_user_define")
public class AsstUserDefine implements Serializable {

    /**
     * A fixed serial version keeps serialized instances already in the cache readable after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    @TableId("USER_ID")
    private Long userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户全名
     */
    private String fullName;

    /**
     * 租户id
     */
    private Long tenantId;

    /**
     * 租户组id
     */
    private Long tenantGroupId;

    /**
     * 年龄
     */
    private String age;

    /**
     * 密码，带编码前缀，如 {bcrypt}
     */
    private String password;

    /**
     * The primary key; TestRows also uses it as the key for clearing this user's cached entries.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getTenantGroupId() {
        return tenantGroupId;
    }

    public void setTenantGroupId(Long tenantGroupId) {
        this.tenantGroupId = tenantGroupId;
    }

    /**
     * Age is kept as text; the test rows store it as '30'.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * LoginUser.getPassword returns this unchanged, so the encoder prefix reaches the password
     * check as stored.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
