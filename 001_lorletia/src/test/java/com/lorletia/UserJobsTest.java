/*
 * Drives the user endpoints over HTTP with the helpers inherited from ServiceTest, and checks both
 * the JSON replies and the rows the endpoints leave in the user table through jdbc. The tests
 * cover registration, the name check, login, the profile read and update, and the listing of head
 * photos from files written under the directory that COS_STUB_DIR names. Later steps in a test
 * build on data that its own earlier register or login calls created.
 */
package com.lorletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.lorletia.utils.MD5Util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class UserJobsTest extends ServiceTest {

    @Test
    void registerStoresASaltedPasswordAndRefusesATakenName() throws Exception {
        assertEquals(200, (int) postJson("/register", "{'username':'ann','password':'pw'}").read("$.code"));
        // Registering the same name a second time must fail with the taken-name message.
        // checkUsername must give that same message for a taken name and code 200 for a free one.
        assertEquals("该用户名已被注册", postJson("/register", "{'username':'ann','password':'pw'}").read("$.msg"));
        assertEquals("该用户名已被注册", post("/checkUsername", "username", "ann").read("$.msg"));
        assertEquals(200, (int) post("/checkUsername", "username", "bob").read("$.code"));
        // The stored password is not "pw" itself. Recomputing MD5Util.makePwd with the row's own
        // salt must reproduce it, so the salt has to be saved in the same row.
        Map<String, Object> row = jdbc.queryForMap("SELECT password, salt FROM user WHERE username = 'ann'");
        assertEquals(MD5Util.makePwd("pw", (String) row.get("salt")), row.get("password"));
    }

    @Test
    void loginTellsUnknownUserAndWrongPassword() throws Exception {
        postJson("/register", "{'username':'ann','password':'pw'}");
        assertEquals("ann", post("/login", "username", "ann", "password", "pw").read("$.data.username"));
        assertEquals("用户不存在", post("/login", "username", "nobody", "password", "pw").read("$.msg"));
        // An unknown name and a wrong password must get different messages.
        assertEquals("密码错误", post("/login", "username", "ann", "password", "bad").read("$.msg"));
    }

    @Test
    void profileIsReadAndUpdated() throws Exception {
        postJson("/register", "{'username':'ann','password':'pw'}");
        String id = post("/login", "username", "ann", "password", "pw").read("$.data.id");
        // The update sends a new password, yet the login below uses the old "pw" and must return
        // the same id. The test therefore expects this update to set headPhoto and leave the
        // stored password as it was.
        postJson("/updateUserInfo", "{'id':'" + id + "','headPhoto':'/me.png','password':'new'}");
        assertEquals("/me.png", post("/queryUserInfoByID", "id", id).read("$.data.headPhoto"));
        assertEquals("ann", post("/queryUserInfoByID", "id", id).read("$.data.username"));
        assertEquals(id, post("/login", "username", "ann", "password", "pw").read("$.data.id"));
    }

    @Test
    void headPhotosAreTheNonEmptyFilesUnderHeadphotosInCos() throws Exception {
        // The endpoint is expected to list the files in the headphotos folder under the directory
        // that COS_STUB_DIR names.
        Path folder = Paths.get(System.getenv("COS_STUB_DIR"), "headphotos");
        Files.createDirectories(folder);
        Files.write(folder.resolve("a.png"), new byte[]{1, 2, 3});
        Files.write(folder.resolve("b.png"), new byte[]{4});
        // empty.png has zero bytes and other.png lies outside headphotos, so neither may be
        // listed. The two that are listed come back as names with a leading slash, a before b.
        Files.write(folder.resolve("empty.png"), new byte[0]);
        Files.write(folder.getParent().resolve("other.png"), new byte[]{5});
        assertEquals(List.of("/a.png", "/b.png"), call(get("/getHeadphotos")).read("$.data"));
    }
}
