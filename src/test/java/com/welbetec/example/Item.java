/*
 * Table row for the audit-fill test. Fields marked INSERT are filled only on insert, and
 * INSERT_UPDATE fields on both insert and update. The test expects a handler to fill them using
 * the user header.
 */
package com.welbetec.example;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

@Data
public class Item {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String name;

    @TableField(fill = FieldFill.INSERT)
    private Integer sortSn;

    @TableField(fill = FieldFill.INSERT)
    private Boolean isValid;

    @TableField(fill = FieldFill.INSERT)
    private String creator;

    @TableField(fill = FieldFill.INSERT)
    private Long gmtCreate;

    /**
     * The test expects empty text on insert and the user's number on update.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String modifier;

    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Long gmtModified;

    @TableField(fill = FieldFill.INSERT)
    private String invalider;

    @TableField(fill = FieldFill.INSERT)
    private Long gmtInvalid;

    @TableField(fill = FieldFill.INSERT)
    private Integer version;
}
