/*
 * Request and response model whose annotations drive validation and the Swagger descriptions the
 * tests check.
 */
package com.welbetec.example;

import io.swagger.annotations.ApiModelProperty;

import java.time.DayOfWeek;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class ExampleModel {

    @ApiModelProperty("状态")
    private StatusEnum status;

    /**
     * notes names StatusEnum so this Integer field gets its value - name list.
     */
    @ApiModelProperty(value = "类型", notes = "com.welbetec.example.StatusEnum")
    private Integer type;

    @ApiModelProperty("星期")
    private DayOfWeek day;

    @NotBlank(message = "名称不能为空")
    @ApiModelProperty("名称")
    private String name;
}
