/*
 * Exposes admin account endpoints. The two lookups delegate to query services. checkUser,
 * checkPassword and updatePassword each load the Admin row by admin_name and then compare or
 * rewrite the stored hash produced by MD5Util.makePwd with that row's salt. Two different
 * IAdminService types are injected: the com.lorletia.service one serves queryAdmin, and the
 * admin.service one runs EntityWrapper CRUD queries.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.lorletia.admin.entity.Admin;
import com.lorletia.http.Response;
import com.lorletia.service.IAdminService;
import com.lorletia.service.IApiUserService;
import com.lorletia.utils.MD5Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AdminController {
    @Autowired
    private IApiUserService iApiUserService;
    @Autowired
    private IAdminService iAdminService;
    @Autowired
    private com.lorletia.admin.service.IAdminService iAdminCrudService;

    /**
     * 查询用户相关信息
     *
     * @param username 用户名
     * @return
     */
    @PostMapping("/getApiUser")
    public Response getApiUser(@RequestParam String username) {
        return Response.success(iApiUserService.queryApiUser(username));
    }

    @PostMapping("/getUserInfo")
    public Response getUserInfo(@RequestParam String username) {
        return Response.success(iAdminService.queryAdmin(username));
    }

    @PostMapping("/checkUser")
    public Response checkUser(@RequestParam String username, @RequestParam String password) {
        Admin admin = iAdminCrudService.selectOne(new EntityWrapper().where("admin_name={0}", username));
        if ( admin == null) return Response.error("用户名不存在");
        // The submitted password is hashed with the row's own salt, and the result is compared
        // with the stored hash rather than with any plaintext.
        if (MD5Util.makePwd(password, admin.getSalt()).equals(admin.getPassword())) {
            return Response.success("用户校验成功");
        }
        return Response.error("密码错误");
    }

    @PostMapping("/checkPassword")
    public Response checkPassword(@RequestParam String password,@RequestParam String username) {
        Admin admin = iAdminCrudService.selectOne(new EntityWrapper().where("admin_name={0}", username));
        // Unlike checkUser, an unknown user and a wrong password both return a success response
        // carrying false, so callers must read the boolean data and not the response status.
        if (admin != null && MD5Util.makePwd(password, admin.getSalt()).equals(admin.getPassword())) {
            return Response.success("密码正确", true);
        }
        return Response.success("密码错误", false);
    }

    @PostMapping("/updatePassword")
    public Response updatePassword(@RequestParam String newPassword, @RequestParam String username) {
        Admin admin = iAdminCrudService.selectOne(new EntityWrapper().where("admin_name={0}", username));
        if ( admin == null) return Response.error("用户名不存在");
        // The new hash reuses the existing salt, which leaves the salt column unchanged, so later
        // checks in checkUser and checkPassword still hash with that same salt.
        iAdminCrudService.updateForSet("password='"+MD5Util.makePwd(newPassword, admin.getSalt())+"'",
            new EntityWrapper().where("admin_name={0}", username));
        return Response.success("密码修改成功");
    }
}
