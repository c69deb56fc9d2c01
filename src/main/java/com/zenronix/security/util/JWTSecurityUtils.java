/*
 * Checks HMAC-SHA256 JSON Web Tokens against the shared secret in jwt.secret and returns their
 * subject text.
 */
package com.zenronix.security.util;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * JWT 令牌校验工具，令牌由引入本服务的程序签发
 */
@Component
public class JWTSecurityUtils {

    /**
     * Built once in the constructor and reused for every check.
     */
    private final JWTVerifier verifier;

    public JWTSecurityUtils(@Value("${jwt.secret}") String secret) {
        // A token signed with any other key fails verification; JwtAuthenticationTokenFilterTest
        // shows such a request staying anonymous.
        this.verifier = JWT.require(Algorithm.HMAC256(secret)).build();
    }

    /**
     * 校验令牌的 HMAC 签名和过期时间，返回其 subject
     *
     * @param jwt 令牌
     * @return subject，内容为 {"userId":…,"tenantId":…}
     * @throws com.auth0.jwt.exceptions.JWTVerificationException 令牌格式错误、已过期或签名不符
     */
    public String checkJWT(String jwt) {
        return verifier.verify(jwt).getSubject();
    }
}
