/*
 * Runs the MyBatis-Plus code generator from the console. main builds the global, data source,
 * package and strategy settings. Along the way it asks three questions in order: which database to
 * use (through scannerDataSource), the module name, then the tables. Any bad answer throws and
 * stops the run before mpg.execute(). Output goes under the working directory, existing files are
 * kept, and no controllers are generated.
 */
package com.lorletia;

import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.exceptions.MybatisPlusException;
import com.baomidou.mybatisplus.generator.AutoGenerator;
import com.baomidou.mybatisplus.generator.config.DataSourceConfig;
import com.baomidou.mybatisplus.generator.config.GlobalConfig;
import com.baomidou.mybatisplus.generator.config.PackageConfig;
import com.baomidou.mybatisplus.generator.config.StrategyConfig;
import com.baomidou.mybatisplus.generator.config.TemplateConfig;
import com.baomidou.mybatisplus.generator.config.converts.MySqlTypeConvert;
import com.baomidou.mybatisplus.generator.config.po.TableFill;
import com.baomidou.mybatisplus.generator.config.rules.DbColumnType;
import com.baomidou.mybatisplus.generator.config.rules.DbType;
import com.baomidou.mybatisplus.generator.config.rules.NamingStrategy;
import com.baomidou.mybatisplus.toolkit.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MpGenerator {

    /**
     * <p>
     * 读取控制台内容
     * </p>
     */
    public static String scanner(String tip) {
        // Each call opens its own Scanner on System.in, and next() returns one
        // whitespace-delimited token, so an answer such as "a b" yields just "a".
        Scanner scanner = new Scanner(System.in);
        StringBuilder help = new StringBuilder();
        help.append("请输入" + tip + "：");
        System.out.println(help.toString());
        if (scanner.hasNext()) {
            String ipt = scanner.next();
            if (StringUtils.isNotEmpty(ipt)) {
                return ipt;
            }
        }
        throw new MybatisPlusException("请输入正确的" + tip + "！");
    }

    /**
     * Fills the account and URL of dsc from one number typed at the console: 0 picks the localhost
     * database, 1 the remote server, and any other number throws.
     */
    public static void scannerDataSource(DataSourceConfig dsc) {
        Scanner scanner = new Scanner(System.in);
        System.out.println("请选择登录的数据库：(0：本地数据库，1：服务器数据库)");
        if (scanner.hasNext()) {
            // A token that is not an integer makes nextInt throw its own InputMismatchException,
            // not the message below.
            int type = scanner.nextInt();
            if (type == 0) {
                dsc.setUsername("root");
                dsc.setPassword("<DB_PASSWORD>");
                dsc.setUrl("jdbc:mysql://localhost:3306/blog_db?useUnicode=true&characterEncoding=utf8&useSSL=false&serverTimezone=GMT&allowPublicKeyRetrieval=true");
                return;
            } else if (type == 1) {
                dsc.setUsername("root");
                dsc.setPassword("<DB_PASSWORD>");
                dsc.setUrl("jdbc:mysql://203.0.113.10:3306/blog_db?useUnicode=true&characterEncoding=utf8");
                return;
            }
        }
        throw new MybatisPlusException("请输入正确的数字！");
    }

    public static void main(String[] args) {
        // 代码生成器
        AutoGenerator mpg = new AutoGenerator();

        // 全局配置
        GlobalConfig gc = new GlobalConfig();
        gc.setAuthor("Example Author");
        // Resolved against the JVM working directory, so running from /work writes to
        // /work/core_database/src/main/java.
        String oPath = System.getProperty("user.dir");
        gc.setOutputDir(oPath + "/core_database/src/main/java");
        gc.setFileOverride(false);
        gc.setActiveRecord(true);// 不需要ActiveRecord特性的请改为false
        gc.setEnableCache(false);// XML 二级缓存
        gc.setBaseResultMap(true);// XML ResultMap
        gc.setBaseColumnList(false);// XML columList
        mpg.setGlobalConfig(gc);

        // 数据源配置
        DataSourceConfig dsc = new DataSourceConfig();
        dsc.setDbType(DbType.MYSQL);
        // Renames datetime to "String" before delegating, so the parent converter never sees the
        // datetime type name. Every other type passes through unchanged, and each converted name
        // is printed.
        dsc.setTypeConvert(new MySqlTypeConvert() {
            @Override
            public DbColumnType processTypeConvert(String fieldType) {
                if (fieldType.equals("datetime")) {
                    fieldType = "String";
                }
                System.out.println("转换类型：" + fieldType);
                return super.processTypeConvert(fieldType);
            }

        });
        dsc.setDriverName("com.mysql.jdbc.Driver");
        // Prompts here, so a wrong database choice fails before the module and table questions are
        // asked.
        scannerDataSource(dsc);
        mpg.setDataSource(dsc);

        // 包配置，生成目标的目录
        PackageConfig pc = new PackageConfig();
        pc.setParent("com.lorletia");
        // The module name becomes a package segment under com.lorletia, for example "article"
        // giving com.lorletia.article.
        pc.setModuleName(scanner("模块名"));
        pc.setEntity("entity");
        pc.setController(null);// 不生成controller
        mpg.setPackageInfo(pc);
        mpg.setTemplate(new TemplateConfig().setController(null));// 控制器模板为空才不生成controller

        // 策略配置
        StrategyConfig strategy = new StrategyConfig();
        strategy.setTablePrefix("");//设置表的前缀，设置为空
        strategy.setNaming(NamingStrategy.underline_to_camel);//表下划线转驼峰
        List<TableFill> tableFillList = new ArrayList<>();
        // Generated entities get fill markers: create_date is filled on insert, and update_date on
        // insert and on update.
        tableFillList.add(new TableFill("create_date", FieldFill.INSERT));
        tableFillList.add(new TableFill("update_date", FieldFill.INSERT_UPDATE));
        strategy.setTableFillList(tableFillList);
        strategy.setRestControllerStyle(true);
        // Read as one token, so the list must contain no spaces, e.g. article,category.
        String tables = scanner("表名,以逗号隔开需要生成的表");
        if (tables.length() != 0){
            // A single trailing comma is cut off: "article,category," becomes "article,category"
            // and then the include list {article, category}.
            if (tables.charAt(tables.length() - 1) == ',')
                tables = tables.substring(0, tables.length() - 1);
            strategy.setInclude(tables.split(",")); // 需要生成的表
        }
        strategy.setControllerMappingHyphenStyle(true);
        mpg.setStrategy(strategy);
        mpg.execute();
    }

}
