/*
 * Starts a Spring Boot application that registers the mapper interfaces in the mapper package,
 * leaves out Druid's data source auto-configuration, and turns on scheduled tasks, servlet
 * component scanning, annotation-driven transactions and caching.
 */
package com.zenronix.security;

import com.alibaba.druid.spring.boot.autoconfigure.DruidDataSourceAutoConfigure;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 *<p>
 * 项目起动类
 * </p>
 */
@MapperScan(value = "com.zenronix.security.mapper")
@SpringBootApplication(exclude = {DruidDataSourceAutoConfigure.class})
@EnableScheduling
@ServletComponentScan
@EnableTransactionManagement
@EnableCaching
public class NbChatAdminApplication {
    private static final Logger log = LoggerFactory.getLogger(NbChatAdminApplication.class);
    public static void main(String[] args) {
        // Builds the application context from this class's annotations and passes the command-line
        // arguments through, so they can override configuration properties.
        SpringApplication.run(NbChatAdminApplication.class, args);
    }

}
