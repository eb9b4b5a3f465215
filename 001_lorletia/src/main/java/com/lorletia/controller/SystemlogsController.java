/*
 * Exposes system log records under /systemlogs: create, list a page newest first together with a
 * total count, and delete by id. Each endpoint maps directly onto one or two ISystemLogsService
 * calls and wraps the result in Response.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.http.Response;
import com.lorletia.systemlogs.entity.SystemLogs;
import com.lorletia.systemlogs.service.ISystemLogsService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/systemlogs")
public class SystemlogsController {
    @Autowired
    private ISystemLogsService iSystemLogsService;

    @PostMapping(value = "/")
    public Response postSystemlogs(@RequestBody SystemLogs systemLogs) {
        iSystemLogsService.insert(systemLogs);
        // The cast makes Java pick the success overload that takes Object. The caller gets back
        // only the id assigned on insert.
        return Response.success((Object) systemLogs.getId());
    }

    @GetMapping(value = "/{pageNo}/{pageSize}")
    public Response getSystemlogs(@PathVariable int pageNo, @PathVariable int pageSize) {
        Map<String, Object> data = new HashMap<>();
        // A null wrapper adds no condition, so the total covers every log row.
        data.put("total", iSystemLogsService.selectCount(null));
        // selectMapsPage returns each row as a column-to-value map rather than a SystemLogs
        // object, ordered by create_date descending.
        data.put("data", iSystemLogsService.selectMapsPage(
                new Page<>(pageNo, pageSize),
                new EntityWrapper<SystemLogs>()
                        .orderBy("create_date", false)).getRecords()
        );
        return Response.success(data);
    }

    @DeleteMapping(value = "/{id}")
    public Response delete(@PathVariable String id) {
        iSystemLogsService.deleteById(id);
        return Response.success();
    }
}
