/*
 * Prepares database rows for the tests and signs tokens for them. The usual order is user, then
 * role, then grant. user clears the user's cached entries, but role and grant do not, so later
 * changes stay hidden behind any cached result until it is cleared. token produces the header
 * value that the token filter accepts when the secret matches jwt.secret.
 */
package com.zenronix.security;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.zenronix.security.service.RoleDefineService;
import com.zenronix.security.service.UserDefineService;

import java.util.Date;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * 测试数据：向 MariaDB 写入用户、角色和菜单行，并签发测试令牌
 */
@Component
public class TestRows {

    private final JdbcTemplate jdbcTemplate;

    private final UserDefineService userDefineService;

    private final RoleDefineService roleDefineService;

    public TestRows(JdbcTemplate jdbcTemplate, UserDefineService userDefineService,
                    RoleDefineService roleDefineService) {
        this.jdbcTemplate = jdbcTemplate;
        this.userDefineService = userDefineService;
        this.roleDefineService = roleDefineService;
    }

    /**
     * 写入用户，先删去同 id 或同名的旧行、其角色关系和缓存
     */
    public void user(long userId, String userName, String password) {
        // Drops the user's old role grants first, so a rerun starts with no roles and a later
        // grant is not added next to stale ones.
        jdbcTemplate.update("DELETE FROM asst_role_user_relation WHERE USER_ID = ?", userId);
        // Also matches by name, so a leftover row that reuses the name under another id is removed
        // and a login by name finds only this row.
        jdbcTemplate.update("DELETE FROM asst_user_define WHERE USER_ID = ? OR USER_NAME = ?", userId, userName);
        // Tenant and tenant group are fixed at 1, age is '30', and the full name repeats the user
        // name.
        jdbcTemplate.update("INSERT INTO asst_user_define (USER_ID, USER_NAME, FULL_NAME, TENANT_ID, TENANT_GROUP_ID, AGE, PASSWORD) "
                + "VALUES (?, ?, ?, 1, 1, '30', ?)", userId, userName, userName, password);
        // The services cache the user record, menu permissions and role codes by user id in Redis.
        // Without these three calls, reads would keep returning the data from an earlier run.
        userDefineService.clearUserInfoCache(userId);
        userDefineService.clearUserMenuPermsCache(userId);
        roleDefineService.clearUserRoleCodesCache(userId);
    }

    /**
     * 写入带一个菜单的角色，先删去同 id 的旧行
     */
    public void role(long roleId, String roleCode, long menuId, String menuUrl) {
        // Removes link rows before the role and menu rows they point to.
        jdbcTemplate.update("DELETE FROM asst_role_menu_relation WHERE ROLE_ID = ?", roleId);
        jdbcTemplate.update("DELETE FROM asst_role_define WHERE ROLE_ID = ?", roleId);
        jdbcTemplate.update("DELETE FROM asst_menu_info WHERE MENU_ID = ?", menuId);
        jdbcTemplate.update("INSERT INTO asst_role_define (ROLE_ID, ROLE_CODE) VALUES (?, ?)", roleId, roleCode);
        jdbcTemplate.update("INSERT INTO asst_menu_info (MENU_ID, MENU_URL) VALUES (?, ?)", menuId, menuUrl);
        // Each role gets exactly one menu, so its permissions are that single URL.
        jdbcTemplate.update("INSERT INTO asst_role_menu_relation (ROLE_ID, MENU_ID) VALUES (?, ?)", roleId, menuId);
    }

    /**
     * 把角色授予用户
     */
    public void grant(long userId, long roleId) {
        // Neither this nor role clears any cache. UserCacheTest depends on that to show a stale
        // cached result.
        jdbcTemplate.update("INSERT INTO asst_role_user_relation (ROLE_ID, USER_ID) VALUES (?, ?)", roleId, userId);
    }

    /**
     * 用给定密钥签发 前缀@JWT 格式的令牌，一分钟后过期
     */
    public static String token(long userId, String secret) {
        // The value is the prefix "nb@" followed by the JWT. The subject is JSON with tenantId 1,
        // and the expiry is 60,000 ms, which is one minute, after signing.
        return "nb@" + JWT.create()
                .withSubject("{\"userId\":" + userId + ",\"tenantId\":1}")
                .withExpiresAt(new Date(System.currentTimeMillis() + 60_000))
                .sign(Algorithm.HMAC256(secret));
    }
}
