/*
 * User profile: ids and contact details, account flags stored as 0/1 ints, trial fields and
 * company fields. Only name has a setter, so the display name can change locally while every other
 * field stays as parsed.
 */
package com.miravan.vcs.data.bean.resultmodel.RS_User;

/**
 * 用户信息(GET user): entId>0为企业用户; userType 1-企业 2-个人; bindWx/bindMobile 0-否 1-是; 试用企业带tryOrder和tryPrompt; 企业用户带工号/公司/部门/职位
 */
public class UserInfo {
    private int userId;
    private String name;
    private String mobile;
    private String email;
    /**
     * An absent key leaves 0, which means not an enterprise user; any positive id means an
     * enterprise user.
     */
    private int entId;
    private int userType;
    private int bindWx;
    private int bindMobile;
    /**
     * Unlike the int flags this is a real boolean, and tryPrompt is the text that goes with it.
     */
    private boolean tryOrder;
    private String tryPrompt;
    private String empno;
    private String orgName;
    private String deptStr;
    private String position;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getEntId() {
        return entId;
    }

    public int getUserType() {
        return userType;
    }

    public int getBindWx() {
        return bindWx;
    }

    public int getBindMobile() {
        return bindMobile;
    }

    public boolean isTryOrder() {
        return tryOrder;
    }

    public String getTryPrompt() {
        return tryPrompt;
    }

    public String getEmpno() {
        return empno;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDeptStr() {
        return deptStr;
    }

    public String getPosition() {
        return position;
    }
}
