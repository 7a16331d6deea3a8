/*
 * Drives the example app through MockMvc to check what the starter adds: beans from
 * auto-configuration, R-shaped error bodies, Swagger descriptions listing enum pairs, audit fields
 * filled on insert and update, and the current user and area check read from the user header. Each
 * test sends real requests and matches JSON paths or bodies of the response.
 */
package com.welbetec.example;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.welbetec.spring.cloud.starter.component.exception.GlobalException;
import com.welbetec.spring.cloud.starter.component.swagger.config.SwaggerPluginConfig;
import com.welbetec.spring.cloud.starter.handler.EntityMetaObjectHandler;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
class ExampleApplicationTest {

    /**
     * URL-encoded JSON of a user, sent as the user header; later tests expect userNo u001 and the
     * area 330100 in userExtMap back.
     */
    private static final String USER = URLEncoder.encode("{\"userId\":7,\"userNo\":\"u001\",\"orgNo\":\"o1\","
            + "\"deptNo\":\"d1\",\"parentOrgNo\":\"p1\",\"userExtMap\":{\"area\":\"330100\"}}", StandardCharsets.UTF_8);

    @Autowired
    private MockMvc mvc;

    @Test
    void startsThroughAutoConfiguration(@Autowired ApplicationContext context) {
        // getBean throws when no bean of the type exists, so each line fails the test if
        // auto-configuration did not register that bean.
        context.getBean(GlobalException.class);
        context.getBean(SwaggerPluginConfig.class);
        context.getBean(EntityMetaObjectHandler.class);
    }

    @Test
    void validationErrorsAnswerFailureWithConstraintMessage() throws Exception {
        // Both requests lack name: one has an empty JSON body, the other has only the status
        // query. The NotBlank message is expected with code 400.
        expectR(mvc.perform(post("/models").contentType(MediaType.APPLICATION_JSON).content("{}")), 400, "名称不能为空");
        expectR(mvc.perform(get("/models").param("status", "ENABLED")), 400, "名称不能为空");
    }

    @Test
    void businessAndSystemErrors() throws Exception {
        // BizException keeps its own message with FAILURE's 400. The IllegalStateException's text
        // is expected to be replaced by SYSTEM_ERROR's 500 and message.
        expectR(mvc.perform(get("/biz")), 400, "业务异常示例");
        expectR(mvc.perform(get("/system")), 500, "系统异常");
    }

    @Test
    void swaggerModelPropertiesListEnumPairs() throws Exception {
        // IBaseEnum fields list value - name pairs such as 1 - 启用. type gets the same list from
        // the class named in its notes. DayOfWeek is not an IBaseEnum, so it keeps its plain
        // description.
        String model = "$.definitions.ExampleModel.properties.";
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath(model + "status.description").value("状态：1 - 启用，0 - 停用"))
                .andExpect(jsonPath(model + "status.enum", contains("1", "0")))
                .andExpect(jsonPath(model + "type.description").value("类型：1 - 启用，0 - 停用"))
                .andExpect(jsonPath(model + "day.description").value("星期"))
                .andExpect(jsonPath(model + "name.description").value("名称"));
    }

    @Test
    void swaggerQueryParametersListEnumPairs() throws Exception {
        // Query parameters list status by constant name, ENABLED - 启用, ending in a line break tag,
        // while type still lists values; the filter yields an array, hence contains.
        String params = "$.paths['/models'].get.parameters[?(@.name == '%s')].";
        mvc.perform(get("/v2/api-docs"))
                .andExpect(jsonPath(params.formatted("status") + "description", contains("状态：ENABLED - 启用，DISABLED - 停用<br/>")))
                .andExpect(jsonPath(params.formatted("status") + "enum[*]", contains("ENABLED", "DISABLED")))
                .andExpect(jsonPath(params.formatted("type") + "description", contains("类型：1 - 启用，0 - 停用")))
                .andExpect(jsonPath(params.formatted("day") + "description", contains("星期")));
    }

    @Test
    void auditFieldsFilledOnInsertAndUpdate() throws Exception {
        // Taken before any request, so both gmtCreate and later gmtModified must be at least this
        // value.
        long start = System.currentTimeMillis();
        // Insert with the user header. creator comes from userNo. sortSn, isValid and version
        // start at 1, true and 1. Modifier and invalider get empty text and zero time.
        mvc.perform(post("/items").header("user", USER).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"a\"}"))
                .andExpect(jsonPath("$.sortSn").value(1))
                .andExpect(jsonPath("$.isValid").value(true))
                .andExpect(jsonPath("$.creator").value("u001"))
                .andExpect(jsonPath("$.gmtCreate").value(greaterThanOrEqualTo(start)))
                .andExpect(jsonPath("$.modifier").value(""))
                .andExpect(jsonPath("$.gmtModified").value(0))
                .andExpect(jsonPath("$.invalider").value(""))
                .andExpect(jsonPath("$.gmtInvalid").value(0))
                .andExpect(jsonPath("$.version").value(1));
        // Without the header, creator is empty text; the id read back here is used for the update.
        Integer id = JsonPath.read(mvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"b\"}"))
                .andExpect(jsonPath("$.creator").value(""))
                .andReturn().getResponse().getContentAsString(), "$.id");
        // Update with the user header sets modifier and gmtModified but leaves creator as
        // inserted, empty.
        mvc.perform(put("/items/" + id).header("user", USER).contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"c\"}"))
                .andExpect(jsonPath("$.creator").value(""))
                .andExpect(jsonPath("$.modifier").value("u001"))
                .andExpect(jsonPath("$.gmtModified").value(greaterThanOrEqualTo(start)));
    }

    @Test
    void currentUserFromHeader() throws Exception {
        // Strict match: exactly these five fields as sent in the header, with userId not among
        // them.
        mvc.perform(get("/user").header("user", USER))
                .andExpect(content().json("{\"userNo\":\"u001\",\"orgNo\":\"o1\",\"deptNo\":\"d1\",\"parentOrgNo\":\"p1\","
                        + "\"userExtMap\":{\"area\":\"330100\"}}", true));
    }

    @Test
    void noOrBadUserHeaderGivesEmptyValues() throws Exception {
        // A missing or unparseable header gives empty text for userNo, orgNo and deptNo, but null
        // for parentOrgNo and userExtMap.
        String empty = "{\"userNo\":\"\",\"orgNo\":\"\",\"deptNo\":\"\",\"parentOrgNo\":null,\"userExtMap\":null}";
        mvc.perform(get("/user")).andExpect(content().json(empty, true));
        mvc.perform(get("/user").header("user", "not-json")).andExpect(content().json(empty, true));
    }

    @Test
    void areaPermission() throws Exception {
        // The user's area is 330100, so a single code of 110000 fails, and a list holding none of
        // it fails with the list message.
        expectR(mvc.perform(get("/area").param("areaCode", "110000").header("user", USER)), 400, "用户区域权限与查询的区域不一致");
        expectR(mvc.perform(get("/area").param("areaCodeList", "110000", "120000").header("user", USER)),
                400, "用户区域权限与查询的区域集合不一致");
        // When the list contains 330100, even beside 110000, the check passes and the body is
        // 330100.
        mvc.perform(get("/area").param("areaCode", "330100").param("areaCodeList", "330100", "110000").header("user", USER))
                .andExpect(content().string("330100"));
        // Without a user header, no area check fails and the body is empty.
        mvc.perform(get("/area").param("areaCode", "110000")).andExpect(content().string(""));
    }

    /**
     * Asserts an R error body: the given code and msg, with data null.
     */
    private static void expectR(ResultActions result, int code, String msg) throws Exception {
        result.andExpect(jsonPath("$.code").value(code))
                .andExpect(jsonPath("$.msg").value(msg))
                .andExpect(jsonPath("$.data", nullValue()));
    }
}
