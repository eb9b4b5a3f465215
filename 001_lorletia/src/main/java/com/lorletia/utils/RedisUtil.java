/*
 * Wraps the context's redisTemplate bean in a lazily created singleton. init builds the instance
 * once, and the constructor switches the template to UTF-8 string keys and hash keys and JSON
 * values. The hash and list helpers pass straight through to that template, and callers reach an
 * instance only through init.
 */
package com.lorletia.utils;

import java.util.List;
import java.util.Map;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * Redis operations over the context's RedisTemplate, with plain string keys and JSON values.
 */
public class RedisUtil {
    private static RedisUtil redisUtil;
    private final RedisTemplate<Object, Object> redisTemplate;

    @SuppressWarnings("unchecked")
    private RedisUtil() {
        // The setters below act on the template getBean returns, changing how that template writes
        // and reads keys and values.
        redisTemplate = (RedisTemplate<Object, Object>) ApplicationContextUtil.getBean("redisTemplate");
        GenericJackson2JsonRedisSerializer json = new GenericJackson2JsonRedisSerializer();
        redisTemplate.setKeySerializer(StringRedisSerializer.UTF_8);
        redisTemplate.setHashKeySerializer(StringRedisSerializer.UTF_8);
        redisTemplate.setValueSerializer(json);
        redisTemplate.setHashValueSerializer(json);
    }

    /**
     * synchronized stops two first callers from each building an instance.
     */
    public static synchronized RedisUtil init() {
        if (redisUtil == null) {
            redisUtil = new RedisUtil();
        }
        return redisUtil;
    }

    public void hset(String key, String item, Object value) {
        redisTemplate.opsForHash().put(key, item, value);
    }

    public Object hget(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    /**
     * hasKey can answer null, so Boolean.TRUE.equals maps null to false instead of unboxing it.
     */
    public boolean hasKey(String key) {
        return Boolean.TRUE.equals(redisTemplate.hasKey(key));
    }

    public Map<Object, Object> hmget(String key) {
        return redisTemplate.opsForHash().entries(key);
    }

    public void hdel(String key, Object... items) {
        redisTemplate.opsForHash().delete(key, items);
    }

    public void lSet(String key, Object value) {
        redisTemplate.opsForList().rightPush(key, value);
    }

    public List<Object> lGet(String key, long start, long end) {
        return redisTemplate.opsForList().range(key, start, end);
    }
}
