/*
 * Serves category endpoints under /category through ICategoryService. Listing by level and the
 * duplicate-name check both look only at rows with type=1, so the same name may exist once per
 * level. Adding returns the new id, and deleting removes a row by the path id.
 */
package com.lorletia.controller;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.lorletia.category.entity.Category;
import com.lorletia.category.service.ICategoryService;
import com.lorletia.http.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/category")
public class CategoryController {
    @Autowired
    private ICategoryService iCategoryService;

    /**
     * 查询对应分类等级下的分类列表
     * @param level
     * @return
     */
    @PostMapping("/queryListByLevel")
    public Response queryListByLevel(@RequestParam Integer level) {
        // Only type=1 categories at the requested level are returned.
        return Response.success(iCategoryService.selectList(
            new EntityWrapper().
                where("level={0} and type=1", level)));
    }

    /**
     * 添加分类
     * @param category
     * @return
     */
    @PostMapping("/addCategory")
    public Response addCategory(@RequestBody Category category) {
        // The duplicate check matches name and level among type=1 rows, whatever type the incoming
        // category carries; for example, a second "Java" at level 0 is rejected, but a "Java" at
        // level 1 is allowed.
        if (iCategoryService.selectCount(new EntityWrapper().where("name={0} and type=1 and level={1}",
            category.getName(), category.getLevel())) > 0)
            return Response.error("当前分类等级下的分类名已存在");
        iCategoryService.insert(category);
        // Returns the id that insert put on the category object.
        return Response.success((Object) category.getId());
    }

    /**
     * 查询分类信息
     * @param id
     * @return
     */
    @PostMapping("/queryCategory")
    public Response queryCategory(@RequestParam String id) {
        return Response.success(iCategoryService.selectById(id));
    }

    @DeleteMapping("/{id}")
    public Response delete(@PathVariable String id) {
        // deleteById with an id that matches no row still returns success.
        iCategoryService.deleteById(id);
        return Response.success();
    }
}
