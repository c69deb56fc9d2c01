/*
 * Calls the ADMIN-only endpoint as three callers. An anonymous caller gets a 403 with the JSON
 * body from AuthenticationEntryPointImpl. A token for a user granted ADMIN gets 200, and a token
 * for a BASE_USER user gets 403.
 */
package com.zenronix.security.handle;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.zenronix.security.TestRows;
import com.zenronix.security.common.constant.BusiConstants;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 受 hasRole('ADMIN') 保护的方法：匿名得到 JSON 拒绝，持 ADMIN 角色的用户通过
 */
@SpringBootTest
@AutoConfigureMockMvc
class AuthenticationEntryPointImplTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private TestRows testRows;

    /**
     * Signs the test tokens with the key that the running application verifies against.
     */
    @Value("${jwt.secret}")
    private String secret;

    @Test
    void securedMethodRefusesWithoutAdminRole() throws Exception {
        // With no token the request goes to the entry point. Inside rsp the description appears as
        // rsp_desc because of Rsp's snake-case naming.
        mockMvc.perform(get("/test/admin"))
                .andExpect(status().isForbidden())
                .andExpect(jsonPath("$.status").value(BusiConstants.FORBIDDEN_CODE))
                .andExpect(jsonPath("$.msg").value(BusiConstants.FORBIDDEN_DESC))
                .andExpect(jsonPath("$.rsp.rsp_desc").value(BusiConstants.FORBIDDEN_DESC));

        testRows.user(9101L, "admin_user", "{noop}pw");
        testRows.role(9101L, "ADMIN", 9101L, "/admin");
        testRows.grant(9101L, 9101L);
        // ADMIN role code becomes ROLE_ADMIN, which hasRole('ADMIN') requires.
        mockMvc.perform(get("/test/admin").header("auth-token", TestRows.token(9101L, secret)))
                .andExpect(status().isOk());

        testRows.user(9102L, "base_user", "{noop}pw");
        testRows.role(9102L, "BASE_USER", 9102L, "/base");
        testRows.grant(9102L, 9102L);
        // The user is authenticated but lacks the role, and only the status is checked here, not
        // the body.
        mockMvc.perform(get("/test/admin").header("auth-token", TestRows.token(9102L, secret)))
                .andExpect(status().isForbidden());
    }
}
