/*
 * Deletes the Redis keys that match a pattern by walking them with SCAN in batches of a set size,
 * then deleting and counting each key one at a time. Statistics start as a no-op collector until
 * withStatisticsCollector swaps one in, and getCacheStatistics reads from whichever collector is
 * current.
 */
package com.zenronix.security.config;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.springframework.data.redis.cache.CacheStatistics;
import org.springframework.data.redis.cache.CacheStatisticsCollector;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.Cursor;
import org.springframework.data.redis.core.ScanOptions;
import org.springframework.lang.Nullable;

/**
 * 使用 SCAN 按模式清理缓存的写入器，其余读写操作为空实现
 */
public class ScanRedisCacheWriter implements RedisCacheWriter {
    private final RedisConnectionFactory connectionFactory;
    /**
     * Passed as the SCAN COUNT hint, which suggests how many keys Redis examines per step but does
     * not cap the results.
     */
    private final long scanBatchSize;
    /**
     * Not final because withStatisticsCollector replaces it; starting as none() lets clean count
     * deletions without a null check.
     */
    private CacheStatisticsCollector statistics;

    public ScanRedisCacheWriter(RedisConnectionFactory connectionFactory,long scanBatchSize){
        this.connectionFactory = connectionFactory;
        this.scanBatchSize = scanBatchSize;
        this.statistics = CacheStatisticsCollector.none();
    }
    @Override
    public void put(@NotNull String name, @NotNull byte[] key, @NotNull byte[] value, @Nullable Duration ttl) {

    }

    @Override
    public byte[] get(@NotNull String name, @NotNull byte[] key) {
        // Returning null makes every lookup through this writer a cache miss.
        return null;
    }

    @Override
    public byte[] putIfAbsent(@NotNull String name, @NotNull byte[] key, @NotNull byte[] value, @Nullable Duration ttl) {
        return null;
    }

    @Override
    public void remove(@NotNull String name, @NotNull byte[] key) {

    }

    @Override
    public void clean(@NotNull String name, @NotNull byte[] pattern) {
        // A fresh connection is taken on each call and released in the finally block, so it is
        // closed even when scanning or deleting fails.
        RedisConnection connection = connectionFactory.getConnection();
        try{
            ScanOptions options = ScanOptions.scanOptions()
                    .match(new String(pattern, StandardCharsets.UTF_8))
                    .count(scanBatchSize)
                    .build();
            Cursor<byte[]> cursor = connection.scan(options);
            while (cursor.hasNext()){
                byte[] key = cursor.next();
                // Each key is deleted as soon as the cursor yields it, instead of first collecting
                // all the matches.
                connection.del(key);
                // Counted once per deleted key under the cache name.
                statistics.incDeletesBy(name,1);
            }
            cursor.close();
        }finally {
            connection.close();
        }
    }

    @Override
    public void clearStatistics(@NotNull String name) {

    }

    @Override
    public @NotNull RedisCacheWriter withStatisticsCollector(@NotNull CacheStatisticsCollector cacheStatisticsCollector) {
        this.statistics = cacheStatisticsCollector;
        // Returns this same writer, so the new collector applies to every existing holder of it.
        return this;
    }

    @Override
    public @NotNull CacheStatistics getCacheStatistics(@NotNull String cacheName) {
        return statistics.getCacheStatistics(cacheName);
    }
}
