/*
 * Authenticates each request from its auth-token header. The segment after the first '@' goes to
 * JWTSecurityUtils.checkJWT, and the returned string is parsed as JSON to read userId. The user
 * record, menu URL permissions and role codes are then loaded through the two services into a
 * LoginUser, which is placed in the Spring Security context. Every failure path (no header, parse
 * error, missing or non-positive userId, unknown user) passes the request on with no
 * Authentication set.
 */
package com.zenronix.security.filter;

import com.alibaba.fastjson.JSONObject;
import com.zenronix.security.domain.entity.AsstUserDefine;
import com.zenronix.security.domain.entity.LoginUser;
import com.zenronix.security.service.RoleDefineService;
import com.zenronix.security.service.UserDefineService;
import com.zenronix.security.util.JWTSecurityUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.authentication.WebAuthenticationDetailsSource;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * token过滤器 验证token有效性
 *
 */
@Component
public class JwtAuthenticationTokenFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(JwtAuthenticationTokenFilter.class);


    public final JWTSecurityUtils jwtUtils;

    public final UserDefineService userDefineService;

    public final RoleDefineService roleDefineService;


    public JwtAuthenticationTokenFilter(JWTSecurityUtils jwtUtils, UserDefineService userDefineService,
          RoleDefineService roleDefineService) {
        this.jwtUtils = jwtUtils;
        this.userDefineService = userDefineService;
        this.roleDefineService = roleDefineService;
    }

    @Override
    public void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain filterChain) throws ServletException, IOException {
        // 请求头里取得令牌
        String authToken = request.getHeader("auth-token");
        // token为空 放行下一位
        if (!StringUtils.hasText(authToken)) {
            filterChain.doFilter(request, response);
            return;
        }
        // 令牌校验和获取用户信息
        LoginUser loginUser = new LoginUser();
        Long userId;
        Long tenantId;
        try {
            // 令牌格式为 前缀@JWT，取 @ 之后的部分校验
            String subject = jwtUtils.checkJWT(authToken.split("@")[1]);
            JSONObject jsonObject = JSONObject.parseObject(subject);
            userId =jsonObject.getLong("userId");
            tenantId = jsonObject.getLong("tenantId");
        }catch (Exception e){
            // Only the exception message is logged, at info level. The chain then continues with
            // no Authentication set, so the request proceeds as anonymous.
            log.info("解析token 获取用户权限信息异常 -- > {}", e.getMessage());
            filterChain.doFilter(request,response);
            return;
        }

        // 不空
        if (userId != null && userId > 0L) {
            // 获取用户信息
            AsstUserDefine asstUserDefine = userDefineService.queryUserById(userId);
            if (Objects.isNull(asstUserDefine)) {
                log.info("用户不存在");
                filterChain.doFilter(request, response);
                return;
            }

            // 把完整的信息放入安全校验对象
            loginUser.setUser(asstUserDefine);
            loginUser.setUserId(userId);
            // 放该用户的菜单权限
            Set<String> perms = userDefineService.queryUserMenuPermsByUserId(userId);
            // Null or empty permission and role sets are not stored, so LoginUser keeps whatever
            // values it held before.
            if (!ObjectUtils.isEmpty(perms)) {
                loginUser.setPermissions(perms);
            }

            // 放该用户的角色权限
            Set<String> roles = roleDefineService.queryRoleCodeByUserId(userId);
            if (!CollectionUtils.isEmpty(roles)) {
                loginUser.setRoles(roles);
            }

            // The three-argument constructor marks the token as authenticated. Credentials are
            // null because the JWT already identified the user, and the authorities come from
            // LoginUser.
            UsernamePasswordAuthenticationToken authenticationToken =
                    new UsernamePasswordAuthenticationToken(loginUser, null, loginUser.getAuthorities());
            // The details record the request's remote address and session id.
            authenticationToken.setDetails(new WebAuthenticationDetailsSource().buildDetails(request));

            // 设置用户上下文
            SecurityContextHolder.getContext().setAuthentication(authenticationToken);
            // 放行
            filterChain.doFilter(request, response);
        } else {
            log.info("token userId为空");
            filterChain.doFilter(request, response);
        }
    }
}
