/*
 * Role-code lookup by user id, with per-user and all-entries cache eviction.
 */
package com.zenronix.security.service;

import java.util.Set;

public interface RoleDefineService {

    Set<String> queryRoleCodeByUserId(Long userId);
    void clearUserRoleCodesCache(Long userId);
    void clearAllUserRoleCodesCache();
}
