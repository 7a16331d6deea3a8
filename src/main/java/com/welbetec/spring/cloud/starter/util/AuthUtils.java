/*
 * Static accessors for the current caller, all read from a URL-encoded JSON "user" header on the
 * current request. Each getter calls getUserDetail again, which re-reads and re-parses the header.
 * When no user can be read, each getter returns a default: an empty string for most text fields,
 * null for the id, department level, parent org and extension map, and -1 for org level.
 * getUserAreaAuth uses the "area" extension entry to check a requested area against the caller's.
 */
package com.welbetec.spring.cloud.starter.util;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.welbetec.base.error.BizException;
import com.welbetec.spring.cloud.starter.context.HttpContext;
import com.welbetec.spring.cloud.starter.vo.UserDetail;
import com.welbetec.utils.StringUtils;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthUtils.class);

    /**
     * 获取用户基础信息
     *
     * @return Long  用户ID
     */
    public static Long getUserId() {
        UserDetail user = getUserDetail();
        // Null rather than a sentinel id when no user is present.
        return user == null ? null : user.getUserId();
    }

    /**
     * 获取用户工号
     *
     * @return 工号
     */
    public static String getUserNo() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserNo();
    }

    /**
     * 获取用户姓名
     *
     * @return String
     */
    public static String getUserFullname() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserFullname();
    }

    /**
     * 获取用户昵称
     *
     * @return String
     */
    public static String getUserNickname() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserNickname();
    }

    /**
     * 获取用户头像地址
     *
     * @return String
     */
    public static String getUserHeadPhoto() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserHeadPhoto();
    }

    /**
     * 获取用户手机号
     *
     * @return String
     */
    public static String getUserMobile() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserMobile();
    }

    /**
     * 获取用户邮箱
     *
     * @return String
     */
    public static String getUserEmail() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getUserEmail();
    }

    /**
     * 获取主组织编码
     *
     * @return String   获取主组织编码
     */
    public static String getPrimaryOrgNo() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getPrimaryOrgNo();
    }
    /**
     * 获取组织编码
     *
     * @return String   获取组织编码
     */
    public static String getOrgNo() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getOrgNo();
    }

    /**
     * 获取组织名称
     *
     * @return String  获取组织名称
     */
    public static String getOrgName() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getOrgName();
    }

    /**
     * 获取组织简称
     *
     * @return String  获取组织简称
     */
    public static String getOrgAbbr() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getOrgAbbr();
    }

    /**
     * 获取组织描述
     *
     * @return String  获取组织描述
     */
    public static String getOrgDesc() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getOrgDesc();
    }

    /**
     * 获取组织级别
     *
     * @return Integer  获取组织级别
     */
    public static Integer getOrgLevel() {
        UserDetail user = getUserDetail();
        // Unlike getDeptLevel, this defaults to -1 rather than null.
        return user == null ? -1 : user.getOrgLevel();
    }

    /**
     * 获取部门编码
     *
     * @return String  获取部门编码
     */
    public static String getDeptNo() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getDeptNo();
    }

    /**
     * 获取部门名称
     *
     * @return String  获取部门名称
     */
    public static String getDeptName() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getDeptName();
    }

    /**
     * 获取部门简称
     *
     * @return String  获取部门简称
     */
    public static String getDeptAbbr() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getDeptAbbr();
    }

    /**
     * 获取部门描述
     *
     * @return String  获取部门描述
     */
    public static String getDeptDesc() {
        UserDetail user = getUserDetail();
        return user == null ? "" : user.getDeptDesc();
    }

    /**
     * 获取部门级别
     *
     * @return Integer  获取部门级别
     */
    public static Integer getDeptLevel() {
        UserDetail user = getUserDetail();
        return user == null ? null : user.getDeptLevel();
    }

    /**
     * 获取上级组织编码
     *
     * @return String  获取上级组织编码
     */
    public static String getParentOrgNo() {
        UserDetail user = getUserDetail();
        // Defaults to null, unlike most other text getters, which return an empty string.
        return user == null ? null : user.getParentOrgNo();
    }

    /**
     * 获取用户扩展信息
     *
     * @return Map  获取用户扩展信息
     */
    public static Map<String, String> getUserExtMap() {
        UserDetail user = getUserDetail();
        return user == null ? null : user.getUserExtMap();
    }

    /**
     * 获取用户区域扩展信息
     *
     * @return String  获取用户区域
     */
    public static String getUserArea() {
        Map<String, String> map = getUserExtMap();
        // Reads the "area" key of the extension map. The result is null when there is no user, no
        // map or no such key.
        return map == null ? null : map.get("area");
    }

    /**
     * 权限判断并返回当前用户区域
     *
     * @param areaCode     区域code
     * @param areaCodeList 区域codeList
     * @return String  返回当前用户区域
     */
    public static String getUserAreaAuth(String areaCode, List<String> areaCodeList) {
        // A blank or missing user area skips both checks and is returned as is, so a caller
        // without an area is not restricted.
        String userArea = getUserArea();
        if (StringUtils.isNotBlank(userArea)) {
            // A requested single area must equal the user's area, e.g. user "east" asking for
            // "west" is rejected with a business error.
            if (StringUtils.isNotBlank(areaCode) && !userArea.equals(areaCode)) {
                throw BizException.of("用户区域权限与查询的区域不一致");
            }

            // A non-empty requested list must contain the user's area: with user "east",
            // ["east","north"] passes and ["north"] throws. A blank code or an empty list is not
            // checked.
            if (CollectionUtils.isNotEmpty(areaCodeList) && !areaCodeList.contains(userArea)) {
                throw BizException.of("用户区域权限与查询的区域集合不一致");
            }

            if (CollectionUtils.isNotEmpty(areaCodeList) && areaCodeList.contains(userArea)) {
                return userArea;
            }
        }
        return userArea;
    }

    /**
     * 获取用户信息
     *
     * @return UserDetail  获取用户信息
     */
    public static UserDetail getUserDetail() {
        UserDetail userDetail = null;
        try {
            // The header value is URL-decoded as UTF-8, parsed with Hutool into a JSON object,
            // then mapped onto UserDetail by property name.
            String userDetailStr = HttpContext.getRequest().getHeader("user");
            userDetailStr = URLDecoder.decode(userDetailStr, "UTF-8");
            JSONObject json = JSONUtil.parseObj(userDetailStr);
            userDetail = json.toBean(UserDetail.class);
        } catch (Exception e) {
            return null;
        }
        return userDetail;
    }

}
