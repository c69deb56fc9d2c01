/*
 * Sends requests to /test/login-user with and without an auth-token header and checks the
 * LoginUser that the filter puts on the request. A valid token for a stored user yields its
 * record, menu URL, role and derived authorities. A missing token, a foreign signature or an
 * unknown user id each leaves the request anonymous with an empty body.
 */
package com.zenronix.security.filter;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.zenronix.security.TestRows;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * auth-token 令牌认证：请求的登录用户来自令牌中的用户id
 */
@SpringBootTest
@AutoConfigureMockMvc
class JwtAuthenticationTokenFilterTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private TestRows testRows;

    /**
     * Same property that JWTSecurityUtils verifies with, so tokens signed here are accepted.
     */
    @Value("${jwt.secret}")
    private String secret;

    @Test
    void tokenSetsLoginUser() throws Exception {
        // The {noop} prefix stores the password unencoded; this test never checks it.
        testRows.user(9001L, "token_user", "{noop}pw");
        testRows.role(9001L, "DEV", 9001L, "/user/list");
        // Granted after user() has cleared the caches and before any query, so the first lookup
        // reads the fresh rows.
        testRows.grant(9001L, 9001L);

        // 有效令牌：用户、菜单权限和角色
        mockMvc.perform(get("/test/login-user").header("auth-token", TestRows.token(9001L, secret)))
                .andExpect(jsonPath("$.userId").value(9001))
                .andExpect(jsonPath("$.user.userName").value("token_user"))
                .andExpect(jsonPath("$.permissions").value(containsInAnyOrder("/user/list")))
                .andExpect(jsonPath("$.roles").value(containsInAnyOrder("DEV")))
                .andExpect(jsonPath("$.authorities[*].authority").value(containsInAnyOrder("/user/list", "ROLE_DEV")));

        // 无令牌、签名密钥不符：匿名
        mockMvc.perform(get("/test/login-user")).andExpect(content().string(""));
        // A bad signature produces an anonymous request rather than an error response. The next
        // request, for user id 9009 which has no row, also ends anonymous even though its token is
        // valid.
        mockMvc.perform(get("/test/login-user").header("auth-token", TestRows.token(9001L, "another-secret")))
                .andExpect(content().string(""));

        // 表中没有的用户id：匿名
        mockMvc.perform(get("/test/login-user").header("auth-token", TestRows.token(9009L, secret)))
                .andExpect(content().string(""));
    }
}
