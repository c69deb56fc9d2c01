/*
 * User lookup by id or name and menu permissions by id, plus eviction of cached user records and
 * permission sets.
 */
package com.zenronix.security.service;

import com.zenronix.security.domain.entity.AsstUserDefine;

import java.util.Set;

public interface UserDefineService {

    AsstUserDefine queryUserById(Long userId);
    AsstUserDefine queryUserByName(String userName);
    Set<String> queryUserMenuPermsByUserId(Long userId);
    void clearUserInfoCache(Long userId);
    void clearUserMenuPermsCache(Long userId);
    void clearAllUserMenuPermsCache();
}
