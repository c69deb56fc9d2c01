/*
 * Test endpoints for the security tests. One returns the current LoginUser as JSON, so an
 * anonymous request gets an empty body. The other is guarded by hasRole('ADMIN') and needs the
 * ROLE_ADMIN authority that LoginUser builds from the ADMIN role code.
 */
package com.zenronix.security;

import com.zenronix.security.domain.entity.LoginUser;
import com.zenronix.security.util.SecurityUtils;

import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 测试用控制器，扮演引入本服务的程序
 */
@RestController
public class TestController {

    /**
     * 当前请求的登录用户，匿名时为空
     */
    @GetMapping("/test/login-user")
    public LoginUser loginUser() {
        return SecurityUtils.getLoginUser();
    }

    /**
     * 仅超级管理员可访问
     */
    @PreAuthorize("hasRole('ADMIN')")
    @GetMapping("/test/admin")
    public String admin() {
        // Reached only after the ROLE_ADMIN check passes, so a 200 with this body shows the role
        // was granted.
        return "ok";
    }
}
