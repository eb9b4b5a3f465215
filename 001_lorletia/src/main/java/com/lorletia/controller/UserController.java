/*
 * Manages user accounts. Registration rejects a taken username, then stores an MD5Util hash of the
 * password made with a fresh per-user salt. Login fetches the user by name and recomputes that
 * hash with the stored salt to compare. Profile updates by id keep the password and salt out of
 * the change. getHeadphotos lists non-empty files under "/headphotos/" in a storage bucket through
 * COSService.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.lorletia.http.Response;
import com.lorletia.user.entity.User;
import com.lorletia.user.service.IUserService;
import com.lorletia.utils.MD5Util;
import com.lorletia.utils.RandomUtil;
import com.lorletia.utils.tenxunyuncos.COSService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserController {
    @Autowired
    private IUserService iUserService;

    @PostMapping("/register")
    public Response register(@RequestBody User user) {
        // The same username check backs checkUsername, which lets a client test a name before
        // registering.
        if (iUserService.selectCount(
                new EntityWrapper<User>().where("username={0}",
                        user.getUsername())) > 0) {
            return Response.error("该用户名已被注册");
        }

        // The salt is stored beside the hash, since login needs it to rebuild the same hash from
        // the typed password.
        String salt = RandomUtil.makeSalt();
        user.setSalt(salt);
        user.setPassword(MD5Util.makePwd(user.getPassword(), salt));
        iUserService.insert(user);
        return Response.success();
    }

    @PostMapping("/login")
    public Response login(@RequestParam String username, @RequestParam String password) {
        User user = iUserService.selectOne(
                new EntityWrapper<User>().where("username={0}",
                        username));
        if (user == null) {
            return Response.error("用户不存在");
        }

        // Matching means the hash of the given password with the stored salt equals the stored
        // hash; plain passwords are never compared.
        if (!user.getPassword().equals(MD5Util.makePwd(password, user.getSalt()))) {
            return Response.error("密码错误");
        }

        return Response.success(user);
    }

    @PostMapping("/checkUsername")
    public Response checkUsername(@RequestParam String username) {
        if (iUserService.selectCount(
                new EntityWrapper<User>().where("username={0}",
                        username)) > 0) {
            return Response.error("该用户名已被注册");
        }
        return Response.success();
    }

    @PostMapping("/queryUserInfoByID")
    public Response queryUserInfoByID(@RequestParam String id) {
        return Response.success(iUserService.selectById(id));
    }

    @PostMapping("/updateUserInfo")
    public Response updateUserInfo(@RequestBody User user) {
        // Under MyBatis-Plus's default not-null field strategy, null fields are left out of the
        // UPDATE, so this endpoint cannot change the password or salt.
        user.setPassword(null);
        user.setSalt(null);
         iUserService.update(user,
                 new EntityWrapper<User>().where("id={0}",
                         user.getId()));
        return Response.success();
    }

    @GetMapping("/getHeadphotos")
    public Response getHeadphotos(){
        String bucketName = "examplebucket-1250000000";
        new COSService();
        List<Map<String, Object>> files = COSService.getFiles(bucketName,"/headphotos/");
        List<String> headphotos = new ArrayList<>();
        files.forEach(item -> {
            // Entries whose fileSize is 0 are skipped. The value is cast to long, so it must
            // arrive boxed as a Long.
            if ((long) item.get("fileSize") != 0){
                // The returned path starts at the key's first "/": a key "headphotos/a.png"
                // becomes "/a.png".
                headphotos.add(item.get("key").toString().substring(item.get("key").toString().indexOf("/")));
            }
        });
        return Response.success(headphotos);
    }
}
