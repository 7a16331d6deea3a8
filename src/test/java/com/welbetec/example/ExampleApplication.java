/*
 * Starts the example app. Its own scan covers only com.welbetec.example, so starter beans must
 * come from auto-configuration. MapperScan registers ItemMapper, and Swagger 2 docs are turned on.
 */
package com.welbetec.example;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import springfox.documentation.swagger2.annotations.EnableSwagger2WebMvc;

/**
 * 示例应用：只通过自动配置获得 starter
 */
@SpringBootApplication
@EnableSwagger2WebMvc
@MapperScan("com.welbetec.example")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
