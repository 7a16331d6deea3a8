/*
 * Endpoints the test drives. Some echo validated input, some throw to exercise error handling, and
 * some return what AuthUtils reads from the user header. The item endpoints persist through
 * ItemMapper and read the row back. Handlers return plain objects or throw; the R error bodies the
 * test expects come from the starter's handling.
 */
package com.welbetec.example;

import com.welbetec.base.error.BizException;
import com.welbetec.spring.cloud.starter.util.AuthUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {

    private final ItemMapper itemMapper;

    public ExampleController(ItemMapper itemMapper) {
        this.itemMapper = itemMapper;
    }

    @PostMapping("/models")
    public ExampleModel create(@Valid @RequestBody ExampleModel model) {
        return model;
    }

    @GetMapping("/models")
    public ExampleModel query(@Valid ExampleModel model) {
        return model;
    }

    @GetMapping("/biz")
    public String biz() {
        throw BizException.of("业务异常示例");
    }

    @GetMapping("/system")
    public String system() {
        // The test expects this text to be absent from the response, with SYSTEM_ERROR's message
        // shown instead.
        throw new IllegalStateException("系统异常示例");
    }

    @GetMapping("/user")
    public Map<String, Object> user() {
        // LinkedHashMap keeps the keys in the order they are put.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userNo", AuthUtils.getUserNo());
        user.put("orgNo", AuthUtils.getOrgNo());
        user.put("deptNo", AuthUtils.getDeptNo());
        user.put("parentOrgNo", AuthUtils.getParentOrgNo());
        user.put("userExtMap", AuthUtils.getUserExtMap());
        return user;
    }

    @GetMapping("/area")
    public String area(@RequestParam(required = false) String areaCode,
                       @RequestParam(required = false) List<String> areaCodeList) {
        return AuthUtils.getUserAreaAuth(areaCode, areaCodeList);
    }

    @PostMapping("/items")
    public Item insert(@RequestBody Item item) {
        itemMapper.insert(item);
        // Reads the row back by the id insert set, so the response shows the fields filled in on
        // insert.
        return itemMapper.selectById(item.getId());
    }

    @PutMapping("/items/{id}")
    public Item update(@PathVariable Long id, @RequestBody Item item) {
        // The body carries no id, so the path value is set before updateById.
        item.setId(id);
        itemMapper.updateById(item);
        return itemMapper.selectById(id);
    }
}
