/*
 * Static access to the current authentication in SecurityContextHolder and to its principal as a
 * LoginUser.
 */
package com.zenronix.security.util;

import com.zenronix.security.domain.entity.LoginUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class SecurityUtils {

    private static final Logger log = LoggerFactory.getLogger(SecurityUtils.class);

    public static LoginUser getLoginUser(){
        // A missing authentication or a principal of another type fails the cast chain, is logged
        // at info level and yields null.
        try {
            return (LoginUser)getAuthentication().getPrincipal();
        }catch (Exception e){
            log.info("获取用户信息异常：{}", e.getMessage());
            return null;
        }
    }

    public static Authentication getAuthentication(){
        return SecurityContextHolder.getContext().getAuthentication();
    }

}
