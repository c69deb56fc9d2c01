/*
 * Adapts a stored user, its menu URLs and its role codes to Spring Security's UserDetails.
 * Authorities are rebuilt from the two sets on every call, so changing either set changes what
 * later checks see. Credentials come from the wrapped AsstUserDefine, which must be set before
 * they are read.
 */
package com.zenronix.security.domain.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * 登录用户身份权限
 */
public class LoginUser implements UserDetails {

    /**
     * A fixed serial version for the Serializable contract inherited from UserDetails.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户信息
     */
    private AsstUserDefine user;

    /**
     * 菜单权限（菜单地址）
     */
    private Set<String> permissions;

    /**
     * 角色编码
     */
    private Set<String> roles;

    /**
     * Lets the object be created empty and filled through the setters.
     */
    public LoginUser() {
    }

    /**
     * Keeps the given sets as they are, without copying them, so later changes to those sets show
     * up in getAuthorities.
     */
    public LoginUser(Long userId, AsstUserDefine user, Set<String> permissions, Set<String> roles) {
        this.userId = userId;
        this.user = user;
        this.permissions = permissions;
        this.roles = roles;
    }

    /**
     * 菜单地址原样作为权限，角色编码加 ROLE_ 前缀，供 hasAuthority / hasRole 判断
     */
    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // A new list on each call. For example, permissions {"/user/list"} and roles {"DEV"} give
        // "/user/list" and "ROLE_DEV", which is what the token filter test expects.
        List<GrantedAuthority> authorities = new ArrayList<>();
        // A null set is skipped, so a user with neither set gets an empty list instead of an
        // error.
        if (permissions != null) {
            permissions.forEach(perm -> authorities.add(new SimpleGrantedAuthority(perm)));
        }
        if (roles != null) {
            roles.forEach(role -> authorities.add(new SimpleGrantedAuthority("ROLE_" + role)));
        }
        return authorities;
    }

    @Override
    public String getPassword() {
        // Reads the wrapped record, so user must not be null when Spring Security compares
        // passwords.
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getUserName();
    }

    @Override
    public boolean isAccountNonExpired() {
        // Expiry, locking, credential expiry and enabling are not tracked here, and each of these
        // four checks returns true.
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public AsstUserDefine getUser() {
        return user;
    }

    public void setUser(AsstUserDefine user) {
        this.user = user;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }
}
