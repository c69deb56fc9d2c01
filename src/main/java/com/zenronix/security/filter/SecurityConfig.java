/*
 * Builds a stateless Spring Security setup: CSRF is off, no HTTP session is used, and every path
 * is permitted at the URL level. JwtAuthenticationTokenFilter runs ahead of
 * UsernamePasswordAuthenticationFilter, so the token-derived Authentication is in the context
 * before that filter and everything after it. Because the URL rules are open, any restriction must
 * come from the method-level @PreAuthorize, @PostAuthorize and @Secured checks that the class
 * annotation enables. Authentication failures are sent to AuthenticationEntryPointImpl.
 */
package com.zenronix.security.filter;

import com.zenronix.security.handle.AuthenticationEntryPointImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Spring Security 配置类
 *
 */
@EnableMethodSecurity(prePostEnabled = true, securedEnabled = true)
@Configuration
public class SecurityConfig {

    private final AuthenticationEntryPointImpl unauthorizedHandler;

    private final UserDetailsService userDetailsService;

    private final JwtAuthenticationTokenFilter authenticationTokenFilter;

    public SecurityConfig(AuthenticationEntryPointImpl unauthorizedHandler,
                          UserDetailsService userDetailsService, JwtAuthenticationTokenFilter authenticationTokenFilter) {
        this.unauthorizedHandler = unauthorizedHandler;
        this.userDetailsService = userDetailsService;
        this.authenticationTokenFilter = authenticationTokenFilter;
    }

    /**
     * 生成认证管理器
     *
     * @return 认证管理器
     */
    @Bean
    public AuthenticationManager authenticationManager(){
        // The provider looks up accounts through the injected UserDetailsService. A
        // ProviderManager wrapping this single provider is returned for username-and-password
        // authentication.
        DaoAuthenticationProvider daoAuthenticationProvider = new DaoAuthenticationProvider();
        //设置UserDetailsService
        daoAuthenticationProvider.setUserDetailsService(userDetailsService);

        return new ProviderManager(daoAuthenticationProvider);
    }

    /**
     * 生成过滤链
     *
     * @param httpSecurity http设置
     * @return 过滤链设置
     * @throws Exception 异常
     */
    @Bean
    protected SecurityFilterChain filterChain(HttpSecurity httpSecurity) throws Exception {
        // With STATELESS, no session carries the security context from one request to the next, so
        // the JWT filter must rebuild it on every request. The exception handling routes
        // authentication failures raised in the chain to the entry point.
        return httpSecurity
                // 禁用跨站请求伪造
                .csrf().disable()
                // 认证失败处理
                .exceptionHandling(exception -> exception.authenticationEntryPoint(unauthorizedHandler))
                // 基于token，所以不需要session
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                // 放行所有的访问路径 直接进token验证
                .authorizeHttpRequests(requests ->
                                        // 例如，permitAll() 方法用于允许任何用户访问，authenticated() 方法用于要求已验证的用户才能访问等。
                                        requests.antMatchers("/**").permitAll()
                )
                /**
                 * authenticationTokenFilter 验证JWT令牌,并将其转换为 Authentication 对象，并将其存储在 SecurityContext 中。
                 * 将一个自定义的JwtAuthenticationTokenFilter过滤器添加到标准的UsernamePasswordAuthenticationFilter之前
                 */
                .addFilterBefore(authenticationTokenFilter, UsernamePasswordAuthenticationFilter.class)
                .build();
    }
}
