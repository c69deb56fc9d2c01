/*
 * Runs the application's AuthenticationManager against a stored BCrypt password. On success the
 * principal is a LoginUser whose authorities hold the menu URL and the ROLE_-prefixed role code. A
 * wrong password and an unknown user name both fail with BadCredentialsException.
 */
package com.zenronix.security.filter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.zenronix.security.TestRows;
import com.zenronix.security.domain.entity.LoginUser;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * 用户名密码认证：SecurityConfig 的认证管理器
 */
@SpringBootTest
class SecurityConfigTest {

    /**
     * The manager set up by SecurityConfig, the same one a login request would use.
     */
    @Autowired
    private AuthenticationManager authenticationManager;

    @Autowired
    private TestRows testRows;

    @Test
    void authenticatesStoredPassword() {
        // The {bcrypt} prefix tells the password check which encoder to use for this hash.
        testRows.user(9201L, "login_user", "{bcrypt}" + new BCryptPasswordEncoder().encode("right-pw"));
        testRows.role(9201L, "ADMIN", 9201L, "/user/list");
        testRows.grant(9201L, 9201L);

        Authentication authentication = authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken("login_user", "right-pw"));
        // The principal is the LoginUser built from the stored row, not the plain user name.
        LoginUser loginUser = (LoginUser) authentication.getPrincipal();
        assertThat(loginUser.getUserId()).isEqualTo(9201L);
        // ADMIN becomes ROLE_ADMIN, and the menu URL is kept as it is.
        assertThat(AuthorityUtils.authorityListToSet(authentication.getAuthorities()))
                .containsExactlyInAnyOrder("ROLE_ADMIN", "/user/list");

        // A wrong password is reported as BadCredentialsException.
        assertThatThrownBy(() -> authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken("login_user", "wrong-pw")))
                .isInstanceOf(BadCredentialsException.class);

        // 不存在的用户名：与密码不符一样是凭证错误
        assertThatThrownBy(() -> authenticationManager.authenticate(
                new UsernamePasswordAuthenticationToken("no_such_user", "right-pw")))
                .isInstanceOf(BadCredentialsException.class);
    }
}
