/*
 * Delegates user and menu-permission queries to the mapper, caching lookups by id in the userInfo
 * and userMenuPerms caches. Lookup by name goes straight to the mapper uncached. The empty clear
 * methods only carry eviction annotations, so they take effect when called through the Spring
 * bean.
 */
package com.zenronix.security.service.impl;

import com.zenronix.security.domain.entity.AsstUserDefine;
import com.zenronix.security.mapper.UserDefineMapper;
import com.zenronix.security.service.UserDefineService;

import java.util.Set;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class UserDefineServiceImpl implements UserDefineService {

    private final UserDefineMapper userDefineMapper;

    public UserDefineServiceImpl(UserDefineMapper userDefineMapper) {
        this.userDefineMapper = userDefineMapper;
    }

    /**
     * Null ids and missing users are not cached, so a user added later is found on the next call.
     */
    @Override
    @Cacheable(value = "userInfo", key = "#userId", unless = "#userId == null || #result == null")
    public AsstUserDefine queryUserById(Long userId){
        return userDefineMapper.queryUserById(userId);
    }

    @Override
    public AsstUserDefine queryUserByName(String userName){
        return userDefineMapper.queryUserByName(userName);
    }

    /**
     * The unless condition checks only the id, so whatever the mapper returns for a real id is
     * cached, empty sets included.
     */
    @Override
    @Cacheable(value = "userMenuPerms", key = "#userId", unless = "#userId == null")
    public Set<String> queryUserMenuPermsByUserId(Long userId){
        if(userId == null){
            return null;
        }
        return userDefineMapper.queryUserMenuPermsByUserId(userId);
    }

    // 清除指定用户的用户信息缓存
    @Override
    @CacheEvict(value = "userInfo", key = "#userId")
    public void clearUserInfoCache(Long userId) {
        // 空实现，仅用于标记缓存失效
    }

    // 清除指定用户的权限缓存
    @Override
    @CacheEvict(value = "userMenuPerms", key = "#userId")
    public void clearUserMenuPermsCache(Long userId) {
        // 空实现，仅用于标记缓存失效
    }

    // 清除所有用户的权限缓存
    @Override
    @CacheEvict(value = "userMenuPerms", allEntries = true)
    public void clearAllUserMenuPermsCache() {
        // 空实现，仅用于标记缓存失效
    }
}
