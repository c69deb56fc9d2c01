/*
 * Checks the Redis caching around user menu permissions and role codes. A cached result survives
 * database changes until it is cleared. Clearing every user's role codes removes the entry stored
 * under each user id. ScanRedisCacheWriter.clean deletes only the keys that match the given
 * pattern.
 */
package com.zenronix.security.service.impl;

import static org.assertj.core.api.Assertions.assertThat;

import com.zenronix.security.TestRows;
import com.zenronix.security.config.ScanRedisCacheWriter;
import com.zenronix.security.service.RoleDefineService;
import com.zenronix.security.service.UserDefineService;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Redis 缓存：用户权限和角色的查询结果及其清除
 */
@SpringBootTest
class UserCacheTest {

    @Autowired
    private UserDefineService userDefineService;

    @Autowired
    private RoleDefineService roleDefineService;

    @Autowired
    private TestRows testRows;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private RedisConnectionFactory connectionFactory;

    @Test
    void menuPermsServedFromCacheUntilCleared() {
        testRows.user(9301L, "cache_user", "{noop}pw");
        testRows.role(9301L, "DEV", 9301L, "/a");
        testRows.role(9302L, "SYS_MANAGER", 9302L, "/b");
        testRows.grant(9301L, 9301L);
        // The first query loads "/a" from the database and caches it under user 9301.
        assertThat(userDefineService.queryUserMenuPermsByUserId(9301L)).containsExactly("/a");

        // grant does not clear caches, so the cached result stays stale.
        testRows.grant(9301L, 9302L);
        // Still only "/a", which shows the result is served from the cache.
        assertThat(userDefineService.queryUserMenuPermsByUserId(9301L)).containsExactly("/a");

        userDefineService.clearUserMenuPermsCache(9301L);
        // After clearing, the query reads the database again and sees both granted roles.
        assertThat(userDefineService.queryUserMenuPermsByUserId(9301L)).containsExactlyInAnyOrder("/a", "/b");
    }

    @Test
    void clearAllRoleCodesRemovesEveryUsersEntry() {
        testRows.user(9311L, "cache_user1", "{noop}pw");
        testRows.user(9312L, "cache_user2", "{noop}pw");
        // These calls fill the cache. The key is the cache name, two colons, then the user id, as
        // in userRoleCodes::9311.
        roleDefineService.queryRoleCodeByUserId(9311L);
        roleDefineService.queryRoleCodeByUserId(9312L);
        assertThat(redisTemplate.hasKey("userRoleCodes::9311")).isTrue();
        assertThat(redisTemplate.hasKey("userRoleCodes::9312")).isTrue();

        // Must remove every user's entry, not just one id.
        roleDefineService.clearAllUserRoleCodesCache();
        assertThat(redisTemplate.hasKey("userRoleCodes::9311")).isFalse();
        assertThat(redisTemplate.hasKey("userRoleCodes::9312")).isFalse();
    }

    @Test
    void scanWriterCleansMatchingKeysOnly() {
        redisTemplate.opsForValue().set("scanTest::1", "x");
        redisTemplate.opsForValue().set("scanTest::2", "x");
        redisTemplate.opsForValue().set("scanKeep::1", "x");

        // The first argument is the cache name and the second is the key pattern as UTF-8 bytes.
        // The writer is given the connection factory and 1 as built here.
        new ScanRedisCacheWriter(connectionFactory, 1).clean("scanTest", "scanTest::*".getBytes(StandardCharsets.UTF_8));

        assertThat(redisTemplate.hasKey("scanTest::1")).isFalse();
        assertThat(redisTemplate.hasKey("scanTest::2")).isFalse();
        // scanKeep::1 survives because it does not match scanTest::*.
        assertThat(redisTemplate.hasKey("scanKeep::1")).isTrue();
        // Removes the surviving key so it does not carry over into other runs.
        redisTemplate.delete("scanKeep::1");
    }
}
