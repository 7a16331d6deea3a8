package com.welbetec.spring.cloud.starter.vo;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户接口返回的视图
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserDetail {
    /**
     * 用户ID
     */
    private Long userId;

    /**
     * 用户编码
     */
    private String userNo;

    /**
     * 用户姓名
     */
    private String userFullname;

    /**
     * 用户昵称
     */
    private String userNickname;

    /**
     * 用户头像
     */
    private String userHeadPhoto;

    /**
     * 用户手机号
     */
    private String userMobile;

    /**
     * 用户邮箱
     */
    private String userEmail;

    /**
     * 用户状态
     */
    private Integer userState;

    /**
     * 默认组织编码
     */
    private String primaryOrgNo;

    /**
     * 组织编码
     */
    private String orgNo;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 组织简称
     */
    private String orgAbbr;

    /**
     * 组织描述
     */
    private String orgDesc;

    /**
     * 组织级别
     */
    private Integer orgLevel;

    /**
     * 部门编码
     */
    private String deptNo;

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 部门简称
     */
    private String deptAbbr;

    /**
     * 部门描述
     */
    private String deptDesc;

    /**
     * 部门级别
     */
    private Integer deptLevel;

    /**
     * 上级组织编码
     */
    private String parentOrgNo;

    /**
     * 用户扩展属性Map
     */
    private Map<String,String> userExtMap;
}
