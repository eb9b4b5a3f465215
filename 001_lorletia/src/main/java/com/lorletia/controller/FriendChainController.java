/*
 * Manages friend-chain records under /friend_chain: add, update by id, and two paged reads. get
 * lists every record, while getAdopt lists only status=1 rows. Both sort by create_date descending
 * and pair the page with a total computed under the same condition.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.friend_chain.entity.FriendChain;
import com.lorletia.friend_chain.service.IFriendChainService;
import com.lorletia.http.Response;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/friend_chain")
public class FriendChainController {
    @Autowired
    private IFriendChainService iFriendChainService;

    @PostMapping("/")
    public Response add(@RequestBody FriendChain friendChain) {
        iFriendChainService.insert(friendChain);
        // Returns the id that insert put on the object; the cast selects the data overload of
        // Response.success.
        return Response.success((Object) friendChain.getId());
    }

    @GetMapping("/{pageNo}/{pageSize}")
    public Response get(@PathVariable int pageNo, @PathVariable int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("total", iFriendChainService.selectCount(null));
        map.put("data", iFriendChainService.selectPage(new Page(pageNo, pageSize),
            new EntityWrapper().orderBy("create_date", false)).getRecords());
        return Response.success(map);
    }

    @GetMapping("/getAdopt/{pageNo}/{pageSize}")
    public Response getAdopt(@PathVariable int pageNo, @PathVariable int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The count uses the same status=1 condition as the page query, so the total matches the
        // filtered list; for example, 12 rows with 5 at status=1 give a total of 5.
        map.put("total", iFriendChainService.selectCount(new EntityWrapper().where("status=1")));
        map.put("data", iFriendChainService.selectPage(
            new Page(pageNo, pageSize),
            new EntityWrapper()
                .where("status=1")
                .orderBy("create_date", false))
            .getRecords());
        return Response.success(map);
    }
    @PutMapping("/")
    public Response update(@RequestBody FriendChain friendChain) {
        // The body must carry the id of the row to update; updateById finds the row by that id.
        iFriendChainService.updateById(friendChain);
        return Response.success();
    }
}
