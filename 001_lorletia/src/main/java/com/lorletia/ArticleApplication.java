/*
 * Builds the dashboard statistics the admin front end reads from Redis. main starts Spring and
 * then the hutool cron scheduler, fetches this class's own managed bean and runs setIndexDash
 * once. setIndexDash counts rows through the article, category, system-log and article-comment
 * services. It writes each count into the Redis hash "indexDashBoard", together with a per-day map
 * of system-log rows and the top five articles. IndexController reads the same hash and calls
 * setIndexDash again whenever the hash comes back empty.
 */
package com.lorletia;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.cron.CronUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.lorletia.article.service.IArticleService;
import com.lorletia.article_comment.service.IArticleCommentService;
import com.lorletia.category.service.ICategoryService;
import com.lorletia.systemlogs.service.ISystemLogsService;
import com.lorletia.utils.ApplicationContextUtil;
import com.lorletia.utils.RedisUtil;

import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.stereotype.Component;

@SpringBootApplication
@EnableFeignClients
@Component("ArticleApplication")
public class ArticleApplication {
    private IArticleService iArticleService;
    private ICategoryService iCategoryService;
    private ISystemLogsService iSystemLogsService;
    @Autowired
    private IArticleCommentService iArticleCommentService;

    public static void main(String[] args) {
        SpringApplication.run(ArticleApplication.class, args);
        CronUtil.start();
        // The bean is looked up by the name given in @Component so that setIndexDash runs on the
        // instance whose services were injected; a plain new ArticleApplication() would have null
        // service fields.
        ArticleApplication articleApplication = (ArticleApplication) ApplicationContextUtil.getBean("ArticleApplication");
        articleApplication.setIndexDash();
        System.out.println("启动成功 ！");
    }

    @Autowired
    public void setArticleService(IArticleService articleService) { this.iArticleService = articleService; }

    @Autowired
    public void setCategoryService(ICategoryService categoryService) { this.iCategoryService = categoryService; }

    @Autowired
    public void setSystemLogsService(ISystemLogsService systemLogsService) { this.iSystemLogsService = systemLogsService; }

    private static final Log log = LogFactory.get();

    //将数据库统计数据写入到redis里面去，之后前端直接从redis里面取数据
    public void setIndexDash() {
        log.info("将数据统计写入redis的定时任务启动" + DateUtil.now());
        // Every run writes the same hash fields again, so each field holds only the latest value
        // and nothing accumulates between runs.
        RedisUtil redisUtil = RedisUtil.init();
        String kname = "indexDashBoard";
        // selectCount(null) applies no condition and counts every row of the table.
        redisUtil.hset(kname, "articleNumber", iArticleService.selectCount(null));
        redisUtil.hset(kname, "categoryNumber", iCategoryService.selectCount(null));
        //统计访问量
        redisUtil.hset(kname, "visits", iSystemLogsService.selectCount(null));
        // Only comment rows with type=2 are counted; the zrlyl and jrlyl counts below use the same
        // type=2 filter, limited to yesterday and today.
        redisUtil.hset(kname, "remarkNumber", iArticleCommentService.selectCount(new EntityWrapper().where("type=2")));
        // zr covers yesterday from beginOfDay to endOfDay inclusive, while jr below has only a
        // lower bound at the start of today, so jr also includes any rows dated later than now.
        redisUtil.hset(kname, "zr", iSystemLogsService.selectCount(new EntityWrapper().where("create_date >= {0} and create_date <= {1}",
            DateUtil.beginOfDay(DateUtil.yesterday()), DateUtil.endOfDay(DateUtil.yesterday()))));
        redisUtil.hset(kname, "jr", iSystemLogsService.selectCount(new EntityWrapper().where("create_date >= {0}",
            DateUtil.beginOfDay(DateUtil.date()))));
        redisUtil.hset(kname, "zrlyl", iArticleCommentService.selectCount(new EntityWrapper().where("create_date >= {0} and create_date <= {1} and type=2",
            DateUtil.beginOfDay(DateUtil.yesterday()), DateUtil.endOfDay(DateUtil.yesterday()))));
        redisUtil.hset(kname, "jrlyl", iArticleCommentService.selectCount(new EntityWrapper().where("create_date >= {0} and type=2",
            DateUtil.beginOfDay(DateUtil.date()))));

        // A TreeMap sorts its keys as strings; yyyy-MM-dd date keys therefore come out oldest
        // first, and the label used for today begins with a non-ASCII character, so it sorts after
        // every key that starts with a digit.
        Map<String,Object> map = new TreeMap<>();
        // i runs from 7 down to 0, which is eight days. For i = 7 down to 1 the key is that day's
        // date string from toDateStr, and for i = 0 the fixed label for today is used instead.
        for (int i=7; i>=0; i--) {
            Date date = DateUtil.offset(DateUtil.date(), DateField.DAY_OF_MONTH, -i);
            //判断i是否等于0，等于则是今天
            if (i == 0) {
                map.put("今天", iSystemLogsService.selectCount(new EntityWrapper().where("create_date >= {0} and create_date <= {1}",
                    DateUtil.beginOfDay(date), DateUtil.endOfDay(date))));
                break;
            }
            //将时间转成字符串
            map.put(DateUtil.beginOfDay(date).toDateStr(),
                iSystemLogsService.selectCount(new EntityWrapper().where("create_date >= {0} and create_date <= {1}",
                    DateUtil.beginOfDay(date), DateUtil.endOfDay(date))));
        }
        // The whole map is stored as one hash field value rather than as separate fields.
        redisUtil.hset(kname, "7tq", map);
        // q5p holds the first page of five type=0 articles, sorted by count, then praise, comments
        // and collections, all descending; getRecords keeps the rows and drops the paging totals.
        redisUtil.hset(kname, "q5p", iArticleService.selectPage(new Page(1,5), new EntityWrapper().where("type=0").orderBy("count", false).orderBy("praise", false)
            .orderBy("comments", false).orderBy("collections", false)).getRecords());
    }
}
