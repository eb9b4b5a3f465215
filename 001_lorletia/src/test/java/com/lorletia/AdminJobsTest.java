/*
 * Checks the admin account endpoints against one admin row inserted before each test. The tests
 * read the account and profile back, verify right, wrong and unknown logins, and confirm that a
 * changed password replaces the old one.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorletia.utils.MD5Util;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminJobsTest extends ServiceTest {

    @BeforeEach
    void admin() {
        // The stored password is makePwd("secret", "salt") with salt 'salt', so a check must hash
        // the sent password with that same salt to match.
        jdbc.update("INSERT INTO admin(id, admin_name, password, salt, email, level, authorities) VALUES ('1', 'boss', ?, 'salt', 'boss@blog', 1, 'ROLE_ADMIN')",
                MD5Util.makePwd("secret", "salt"));
    }

    @Test
    void accountAndProfileAreReadFromTheAdminTable() throws Exception {
        assertEquals("boss", post("/getApiUser", "username", "boss").read("$.data.username"));
        assertEquals("ROLE_ADMIN", post("/getApiUser", "username", "boss").read("$.data.authorities"));
        assertEquals("boss@blog", post("/getUserInfo", "username", "boss").read("$.data.email"));
        assertEquals(1, (int) post("/getUserInfo", "username", "boss").read("$.data.level"));
    }

    @Test
    void checkUserTellsUnknownNameAndWrongPassword() throws Exception {
        assertEquals("用户校验成功", post("/checkUser", "username", "boss", "password", "secret").read("$.msg"));
        assertEquals("用户名不存在", post("/checkUser", "username", "nobody", "password", "secret").read("$.msg"));
        assertEquals("密码错误", post("/checkUser", "username", "boss", "password", "wrong").read("$.msg"));
        assertEquals(true, post("/checkPassword", "username", "boss", "password", "secret").read("$.data"));
        assertEquals(false, post("/checkPassword", "username", "boss", "password", "wrong").read("$.data"));
    }

    @Test
    void changedPasswordThenPasses() throws Exception {
        // Afterwards 'secret' must fail, which shows the update replaced the hash rather than
        // adding a second accepted password.
        post("/updatePassword", "username", "boss", "newPassword", "fresh");
        assertEquals("用户校验成功", post("/checkUser", "username", "boss", "password", "fresh").read("$.msg"));
        assertEquals("密码错误", post("/checkUser", "username", "boss", "password", "secret").read("$.msg"));
    }
}
