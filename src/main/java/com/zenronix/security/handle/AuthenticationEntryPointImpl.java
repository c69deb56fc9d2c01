/*
 * Answers requests that Spring Security treats as unauthenticated. It logs the path, sets a 403
 * status and writes the project's standard error body as JSON in place of the default response.
 * AuthenticationEntryPointImplTest checks the status and the JSON fields.
 */
package com.zenronix.security.handle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenronix.security.common.constant.BusiConstants;
import com.zenronix.security.common.constant.Constants;
import com.zenronix.security.util.ServiceStandardUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.stereotype.Component;

/**
 * 认证失败处理类 返回无权限的 JSON 响应
 */
@Component
public class AuthenticationEntryPointImpl implements AuthenticationEntryPoint {

    private static final Logger log = LoggerFactory.getLogger(AuthenticationEntryPointImpl.class);

    /**
     * Injected so the output follows the application's Jackson setup and the naming annotations on
     * the response types.
     */
    private final ObjectMapper objectMapper;

    public AuthenticationEntryPointImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response,
                         AuthenticationException e) throws IOException {
        // Only the request URI is logged, not the exception.
        log.info("请求访问：{}，认证失败，无法访问系统资源", request.getRequestURI());
        // Uses 403 rather than 401; the anonymous case in AuthenticationEntryPointImplTest expects
        // isForbidden.
        response.setStatus(HttpStatus.FORBIDDEN.value());
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        // Sets the charset explicitly so the non-ASCII descriptions are encoded as the header
        // declares.
        response.setCharacterEncoding(Constants.UTF8);
        // The test reads this body as status and msg at the top level and rsp.rsp_desc inside, all
        // carrying the FORBIDDEN constants.
        response.getWriter().write(objectMapper.writeValueAsString(
                ServiceStandardUtil.createErrorRspStatusDescV2(BusiConstants.FORBIDDEN_CODE, BusiConstants.FORBIDDEN_DESC)));
    }
}
