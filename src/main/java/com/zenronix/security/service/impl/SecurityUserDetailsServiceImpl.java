/*
 * Builds the Spring Security principal for a login name. The user row comes from the user service,
 * then menu permissions and role codes are fetched by that user's id. All three are wrapped in a
 * LoginUser.
 */
package com.zenronix.security.service.impl;

import com.zenronix.security.domain.entity.AsstUserDefine;
import com.zenronix.security.domain.entity.LoginUser;
import com.zenronix.security.service.RoleDefineService;
import com.zenronix.security.service.UserDefineService;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service
public class SecurityUserDetailsServiceImpl implements UserDetailsService {

    private static final Logger log = LoggerFactory.getLogger(SecurityUserDetailsServiceImpl.class);

    final UserDefineService userDefineService;

    final RoleDefineService roleDefineService;

    public SecurityUserDetailsServiceImpl(UserDefineService userDefineService, RoleDefineService roleDefineService) {
        this.userDefineService = userDefineService;
        this.roleDefineService = roleDefineService;
    }

    @Override
    public UserDetails loadUserByUsername(String username){
        AsstUserDefine user = userDefineService.queryUserByName(username);
        // Throwing here follows the UserDetailsService contract, which expects an exception rather
        // than a null return for an unknown name.
        if (user == null) {
            throw new UsernameNotFoundException("用户不存在");
        }

        // A user row with a null id yields null permission and role sets instead of querying, and
        // LoginUser receives them as they are.
        Set<String> perms = (user.getUserId() == null) ? null : userDefineService.queryUserMenuPermsByUserId(user.getUserId());
        Set<String> roles = (user.getUserId() == null) ? null : roleDefineService.queryRoleCodeByUserId(user.getUserId());

        return new LoginUser(user.getUserId(), user, perms, roles);
    }
}
