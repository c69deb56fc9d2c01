/*
 * Serves role codes from the mapper through the userRoleCodes cache, keyed by user id. The two
 * empty methods exist only so their eviction annotations run when they are invoked through the
 * Spring bean.
 */
package com.zenronix.security.service.impl;

import com.zenronix.security.mapper.RoleDefineMapper;
import com.zenronix.security.service.RoleDefineService;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class RoleDefineServiceImpl implements RoleDefineService {

    @Autowired
    private RoleDefineMapper roleDefineMapper;

    @Override
    @Cacheable(value = "userRoleCodes", key = "#userId", unless = "#result == null")
    public Set<String> queryRoleCodeByUserId(Long userId) {
        // A null id returns null without querying, and the unless condition keeps that null out of
        // the cache.
        if(userId == null){
            return null;
        }

        return roleDefineMapper.queryRoleCodeByUserId(userId);
    }

    // 清除指定用户的角色缓存
    @Override
    @CacheEvict(value = "userRoleCodes", key = "#userId")
    public void clearUserRoleCodesCache(Long userId) {
        // 空实现，仅用于标记缓存失效
    }

    // 清除所有用户的角色缓存
    @Override
    @CacheEvict(value = "userRoleCodes", allEntries = true)
    public void clearAllUserRoleCodesCache() {
        // 空实现，仅用于标记缓存失效
    }
}
