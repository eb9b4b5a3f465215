/*
 * Adds diary entries and pages through them under /diary. The paged read returns the total row
 * count alongside one page of entries, newest create_date first. Page numbers start at 1, so
 * /diary/2/10 returns entries 11 to 20 in that order.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.diary.entity.Diary;
import com.lorletia.diary.service.IDiaryService;
import com.lorletia.http.Response;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/diary")
public class DiaryController {
    @Autowired
    private IDiaryService iDiaryService;

    @PostMapping("/")
    public Response add(@RequestBody Diary diary) {
        iDiaryService.insert(diary);
        // Returns the id that insert put on the diary object; the cast selects the data overload
        // of Response.success.
        return Response.success((Object) diary.getId());
    }

    @GetMapping("/{pageNo}/{pageSize}")
    public Response get(@PathVariable int pageNo, @PathVariable int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // The total counts all diary rows, matching the unfiltered page query below.
        map.put("total", iDiaryService.selectCount(null));
        map.put("data", iDiaryService.selectPage(new Page(pageNo, pageSize), new EntityWrapper().orderBy("create_date", false)).getRecords());
        return Response.success(map);
    }
}
