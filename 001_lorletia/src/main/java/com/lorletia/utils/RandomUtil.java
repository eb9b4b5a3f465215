package com.lorletia.utils;

import java.util.UUID;

public class RandomUtil {
    /**
     * A new random salt for a password.
     */
    public static String makeSalt() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
